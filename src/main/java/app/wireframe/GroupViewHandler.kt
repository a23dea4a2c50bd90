package app.wireframe

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import model.ViewDescription
import viewtypes.ChildCapture
import viewtypes.IgnoreCheck
import kotlin.math.roundToInt

/**
 * Maps a view group: its own background and foreground, then each visible child in drawing order,
 * captured through [ChildCapture] into the node's subviews.
 */
open class GroupViewHandler : WireframeMapper() {
    override val viewClass: Class<*>?
        get() = ViewGroup::class.java

    override fun getViewType(view: View): Int = 1

    override fun captureView(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        isIgnored: IgnoreCheck,
        captureChild: ChildCapture
    ): ViewDescription {
        val node = super.captureView(view, viewRect, clipRect, scaleX, scaleY, isIgnored, captureChild)
        if (view !is ViewGroup) return node
        // The children's clip: this group's clip, cut to the group itself when it clips its children.
        val clip = Rect(clipRect)
        if (view.clipChildren && !clip.intersect(viewRect)) return node
        val sx = scaleX * view.scaleX
        val sy = scaleY * view.scaleY
        val subviews = ArrayList<ViewDescription>(view.childCount)
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child.visibility != View.VISIBLE || isIgnored(child)) continue
            // The child's place on screen: its layout position less the scroll, moved and scaled
            // about its pivot, times the scale so far.
            val left = child.left - view.scrollX + child.translationX + child.pivotX * (1 - child.scaleX)
            val top = child.top - view.scrollY + child.translationY + child.pivotY * (1 - child.scaleY)
            val rect = Rect(
                viewRect.left + (left * sx).roundToInt(),
                viewRect.top + (top * sy).roundToInt(),
                viewRect.left + ((left + child.width * child.scaleX) * sx).roundToInt(),
                viewRect.top + ((top + child.height * child.scaleY) * sy).roundToInt()
            )
            // A child wholly outside the clip shows nothing.
            if (!Rect.intersects(rect, clip)) continue
            subviews.add(captureChild(child, rect, Rect(clip), sx, sy))
        }
        return if (subviews.isEmpty()) node else node.copy(subviews = subviews)
    }
}
