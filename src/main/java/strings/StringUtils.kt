/*
 * Joins two strings, the first followed by the second.
 */
package strings

/** String helpers. */
object StringUtils {
    fun concat(first: String, second: String): String = first + second
}
