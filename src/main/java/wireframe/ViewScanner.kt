package wireframe

import android.graphics.Rect
import android.view.View
import app.wireframe.WireframeMapper
import model.ViewDescription
import viewtypes.ViewCaptureRegistry

/** ViewCaptureRegistry under the names the frame capture (OverlayHelper) uses. */
object ViewScanner {
    @JvmStatic
    val instance: ViewScanner get() = this

    /** Raised by every handler added to the rules, so the rules get pruned and sorted. */
    @JvmStatic
    var needsSort: Boolean
        get() = ViewCaptureRegistry.needsSort
        set(value) {
            ViewCaptureRegistry.needsSort = value
        }

    @JvmStatic
    val rules: MutableList<WireframeMapper> get() = ViewCaptureRegistry.handlerRegistry

    @JvmStatic
    val location: IntArray get() = ViewCaptureRegistry.tempLocation

    @JvmStatic
    fun isIgnored(view: View): Boolean = ViewCaptureRegistry.isIgnored(view)

    fun scanView(view: View, rect: Rect, clip: Rect, scaleX: Float, scaleY: Float): ViewDescription =
        ViewCaptureRegistry.scanView(view, rect, clip, scaleX, scaleY)
}
