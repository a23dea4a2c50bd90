/*
 * Holds one frame's id, color grid, bounds and visibility; flags stays zero.
 */
package app.layout

import android.graphics.Rect
import app.ui.ColorGrid

class FrameStyle(id: Int, colors: ColorGrid, rect: Rect, visible: Boolean) {
    val flags: Int = 0
    val id: Int = id
    val colors: ColorGrid = colors
    val rect: Rect = rect
    val visible: Boolean = visible
}
