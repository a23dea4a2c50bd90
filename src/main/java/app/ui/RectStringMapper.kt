package app.ui

import android.graphics.Rect

/**
 * Used as the transform when Region2 prints its rectangles; the text is Rect.toString().
 */
object RectStringMapper : (Rect) -> String {

    override fun invoke(p1: Rect): String = p1.toString()
}
