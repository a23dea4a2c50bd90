package app.ui

import android.graphics.Rect

/**
 * Used as the transform when RectRegion prints its rectangles; the text is Rect.toString().
 */
object RectStringMapper : (Rect) -> String {

    override fun invoke(rect: Rect): String = rect.toString()
}
