package speclog

/** The logger that specifications report to. */
class SpecLogger private constructor() {
    companion object {
        @JvmField
        val instance = SpecLogger()
    }
}
