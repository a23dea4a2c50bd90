/*
 * Holds a fixed width-by-height grid of ints stored row by row, with value equality over size and
 * contents.
 */
package app.ui

import app.color.ColorFormatter

class ColorGrid(
    val width: Int,
    val height: Int,
    vararg val colors: Int
) : Iterable<Int> {

    init {
        // Any grid must hold exactly width times height colors, so 2x3 needs six.
        require(colors.size == height * width) { "Wrong colors size" }
    }

    /**
     * Builds a 1x1 grid. EMPTY below uses it, so EMPTY holds the single color 0 and is not a
     * zero-size grid.
     */
    constructor(
        color: Int
    ) : this(1, 1, color)

    fun anyMatch(predicate: (Int) -> Boolean): Boolean =
        colors.any(predicate)

    fun allOpaque(): Boolean = colors.all(AlphaOpaquePredicate)

    override fun equals(other: Any?): Boolean =
        this === other || (other is ColorGrid && width == other.width && height == other.height
                && colors.contentEquals(other.colors))

    override fun hashCode(): Int {
        var result: Int = colors.contentHashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun iterator(): Iterator<Int> = colors.iterator()

    override fun toString(): String = buildString {
        append('[')
        for (y in 0 until height) {
            append('[')
            for (x in 0 until width) {
                // Row-major index: with width 3, x 1 and y 2 give 1 + 2*3 = 7.
                append(ColorFormatter.format(colors[x + (y * width)]))
                if (x != width - 1) append(", ")
            }
            append(']')
            if (y != height - 1) append(", ")
        }
        append(']')
    }.let { "Colors(width: $width, height: $height, colors: $it)" }

    companion object {

        val EMPTY: ColorGrid = ColorGrid(0)
    }
}
