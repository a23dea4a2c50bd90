package spec

/** What a failed specification does: throw, log, or stay quiet. */
enum class VerificationMode {
    STRICT,
    LOG,
    QUIET,
}
