package text

object StringBuilders {

    /** Appends the value and the closing char, and returns the built string. */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Any?, end: Char): String {
        sb.append(value)
        sb.append(end)
        return sb.toString()
    }
}
