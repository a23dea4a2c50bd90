package http

/** HTTP headers as alternating names and values, in the order they were added. */
class Headers(private val namesAndValues: Array<String>) {
    val size: Int get() = namesAndValues.size / 2

    fun name(index: Int): String = namesAndValues[index * 2]

    fun value(index: Int): String = namesAndValues[index * 2 + 1]
}
