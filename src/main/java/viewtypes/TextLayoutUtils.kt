package viewtypes

import android.graphics.Rect
import android.text.Layout
import app.ui.ColorGrid
import model.PositionedShape
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min

object TextLayoutUtils {
    /** Hands each of the first [maxLines] lines (all of them when negative) to [consumer]. */
    @JvmStatic
    fun forEachLine(layout: Layout, maxLines: Int, consumer: (Layout, Int) -> Unit) {
        val count = if (maxLines < 0) layout.lineCount else min(layout.lineCount, maxLines)
        for (line in 0 until count) consumer(layout, line)
    }
}

/** Adds one text shape per line that holds something, at (x, y) plus the line's place in the layout. */
class LineBoundsCollector(
    private val x: Int,
    private val y: Ref.IntRef,
    private val shapes: ArrayList<PositionedShape>,
) : (Layout, Int) -> Unit {
    override fun invoke(layout: Layout, line: Int) {
        val left = layout.getLineLeft(line)
        val right = layout.getLineRight(line)
        if (right <= left) return
        val rect = Rect(x + left.toInt(), y.element + layout.getLineTop(line), x + ceil(right).toInt(),
            y.element + layout.getLineBottom(line))
        shapes.add(PositionedShape(PositionedShape.TEXT, rect, ColorGrid(layout.paint.color)))
    }
}
