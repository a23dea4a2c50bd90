package app.capture

import android.graphics.Bitmap
import android.view.View
import model.ViewDescription
import model.WindowDescription

/** Draws a window's views into a bitmap. */
interface WindowRenderer {
    fun render(view: View, windowDescription: WindowDescription, viewDescription: ViewDescription, bitmap: Bitmap)
}
