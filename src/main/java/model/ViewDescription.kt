package model

import android.graphics.Point
import android.graphics.Rect
import app.bridge.ViewStateHolder

/**
 * One captured view: a node of the wireframe tree. The rect and the shapes are in screen pixels;
 * skeletons lie under the subviews, drawables (the foreground) over them.
 */
data class ViewDescription(
    val id: String,
    val typeName: String,
    val rect: Rect,
    val role: WidgetType?,
    val typeFullName: String,
    val hasFocus: Boolean,
    val offset: Point?,
    val alpha: Float,
    val skeletons: List<PositionedShape>?,
    val drawables: List<PositionedShape>?,
    val subviews: List<ViewDescription>?,
    val typeHint: String?,
    val skeletonless: Boolean,
    val isSensitive: Boolean,
    val holder: ViewStateHolder?,
) {
    val visible: Boolean get() = alpha > 0f
}
