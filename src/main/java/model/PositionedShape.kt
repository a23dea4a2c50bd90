package model

import android.graphics.Rect
import app.ui.ColorGrid
import wireframe.WireframeElement

/**
 * One wireframe shape: its kind, its bounds, its colours, its corner radius, its shadow and whether
 * it hides what lies under it.
 */
data class PositionedShape(
    val type: Int,
    val bounds: Rect,
    val color: ColorGrid,
    val radius: Float = 0f,
    val shadowMode: ShapeShadow? = null,
    val opaque: Boolean = radius == 0f && color.allOpaque(),
) : WireframeElement {
    companion object {
        const val RECT = 0
        const val TEXT = 1
    }
}
