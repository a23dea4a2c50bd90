package app.internal

/** Marks a case that must never happen. */
object Unreachable {
    fun fail(value: Any?): Nothing = throw IllegalStateException("Unreachable case: $value")
}
