package errors

/** A when over a closed set met a value outside it. */
class UnmatchedCaseException : RuntimeException()
