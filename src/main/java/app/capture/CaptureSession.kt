/*
 * Holds the state of one screenshot capture and allocates its bitmaps. tryAllocate first tears the
 * session down through a kind-0 CaptureStep. It then builds a WindowCapture with a bitmap for each
 * pending window whose view is still reachable and attached and that has a window description, and
 * adds a SurfaceCapture for each valid SurfaceView found in that description. Last, it makes one
 * bitmap that spans every window.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.SurfaceView
import app.bridge.ViewStateHolder
import common.TreeWalker
import screenshot.CaptureRunner
import traversal.ViewTraversal

/** The screenshot state: the windows waiting to be captured, their bitmaps while a capture runs, the masks and the
 * composed screenshot. */
internal class CaptureSession {
    val windowCaptures: MutableList<WindowCapture> = ArrayList()
    var cachedBitmap: Bitmap? = null
    var released = true
    val windowRenderer: WindowRenderer = ViewStateHolder(28)
    val pixelCopier = PixelCopier()
    val canvas = Canvas()
    val paint = Paint().apply { color = Color.BLACK }
    var masks: Any? = null
    val runner = CaptureRunner()
    val pending: MutableList<WindowTarget> = ArrayList()

    companion object {
        /** Makes a bitmap for each pending window and each of its valid SurfaceViews, and one for the whole screen.
         * Throws OutOfMemoryError when a bitmap can't be had. */
        fun tryAllocate(session: CaptureSession) {
            // Recycles and drops the previous capture's bitmaps before any new ones are made.
            CaptureStep(session, 0).invoke()
            var width = 1
            var height = 1
            for (target in session.pending) {
                val view = target.viewRef.get()?.takeIf { it.isAttachedToWindow } ?: continue
                val window = target.windowDescription ?: continue
                val capture = WindowCapture(view)
                capture.windowDescription = window
                capture.viewDescription = window.subviews!!.first()
                // Sizes are raised to at least 1 because createBitmap rejects a zero width or
                // height, so a 0×40 window gets a 1×40 bitmap.
                capture.bitmap = Bitmap.createBitmap(window.rect.width().coerceAtLeast(1), window.rect.height().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                session.windowCaptures.add(capture)
                ViewTraversal.traverse(view) { child ->
                    if (child is SurfaceView && ValidSurfaceFilter().invoke(child)) {
                        TreeWalker.find(window, ids.ViewIds.idOf(child))?.let {
                            val surface = SurfaceCapture(child)
                            surface.viewDescription = it
                            surface.bitmap = Bitmap.createBitmap(child.width.coerceAtLeast(1), child.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                            capture.surfaceCaptures.add(surface)
                        }
                    }
                }
                // The screen bitmap reaches the furthest right and bottom edges, starting from
                // 1×1: windows ending at (1080, 600) and (720, 1920) give 1080×1920.
                width = maxOf(width, window.rect.right)
                height = maxOf(height, window.rect.bottom)
            }
            session.cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Set only after every bitmap exists; an OutOfMemoryError before this point leaves the
            // session marked released by the teardown.
            session.released = false
        }
    }
}
