/*
 * Holds one window's capture: its bitmap, its window and view descriptions, a captured flag and
 * the surface captures inside the window.
 */
package app.capture

import android.graphics.Bitmap
import android.view.View
import model.ViewDescription
import model.WindowDescription
import java.util.LinkedList

internal class WindowCapture : CaptureTarget {

    var captured: Boolean = false
    override lateinit var bitmap: Bitmap
    lateinit var windowDescription: WindowDescription
    lateinit var viewDescription: ViewDescription
    val surfaceCaptures: LinkedList<SurfaceCapture> = LinkedList()

    constructor(view: View) : super(view) {
    }

    /**
     * Recycles each surface bitmap, then the window's own bitmap; throws if that bitmap was never
     * set.
     */
    fun releaseBitmaps() {
        for (surfaceCapture in surfaceCaptures) {
            BitmapRecycler.recycle(surfaceCapture.bitmap)
        }
        BitmapRecycler.recycle(bitmap)
    }
}
