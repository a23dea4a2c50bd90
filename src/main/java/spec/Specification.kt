package spec

import speclog.SpecLogger

/** A value to verify, how a failed check is reported, and where it is logged. */
class Specification(val value: Any, val mode: VerificationMode, val logger: SpecLogger)
