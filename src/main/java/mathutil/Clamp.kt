/*
 * Caps an int at a maximum: atMost(12, 10) gives 10, atMost(3, 10) gives 3.
 */
package mathutil

object Clamp {
    fun atMost(value: Int, max: Int): Int = value.coerceAtMost(max)
}
