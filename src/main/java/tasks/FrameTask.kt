package tasks

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import app.capture.CaptureStep
import app.capture.CaptureAction
import app.capture.CaptureSession
import app.capture.OffsetAction
import app.ui.CountingBarrier
import capture.DependencyRegistry
import model.SceneCollection

/** The screenshot of one frame, on the capture thread: renders each window and copies its SurfaceViews into their
 * bitmaps, composes them (surfaces behind their window) into the screenshot, masks it, and hands it with its frame to
 * the sink on the main thread; the bitmaps are freed after. */
internal class FrameTask(private val session: CaptureSession, kind: Int, private val frame: SceneCollection) : () -> Any? {
    override fun invoke(): Any? {
        var screenshot: Bitmap? = null
        try {
            val captures = session.windowCaptures
            val barrier = CountingBarrier(captures.sumOf { 1 + it.surfaceCaptures.size })
            for (capture in captures) {
                CaptureAction(barrier, session, capture.view, capture, 0).invoke()
                for (surface in capture.surfaceCaptures) CaptureAction(barrier, session, surface.view, surface, 1).invoke()
                capture.captured = true
            }
            barrier.await()
            val composed = session.cachedBitmap!!
            val canvas = session.canvas
            canvas.setBitmap(composed)
            composed.eraseColor(Color.TRANSPARENT)
            for (capture in captures) {
                for (surface in capture.surfaceCaptures) canvas.drawBitmap(surface.bitmap, null, surface.viewDescription.rect, null)
                val rect = capture.windowDescription.rect
                canvas.drawBitmap(capture.bitmap, rect.left.toFloat(), rect.top.toFloat(), null)
            }
            val offset = DependencyRegistry.wireframeStore.offset
            val mask = OffsetAction(session, offset.x, offset.y, 0)
            (session.masks as List<*>?)?.forEach { mask.invoke(Rect(it as Rect)) }
            canvas.setBitmap(null)
            screenshot = composed.copy(Bitmap.Config.ARGB_8888, false)
        } finally {
            CaptureStep(session, 0).invoke()
            Handler(Looper.getMainLooper()).post { finish(screenshot) }
        }
        return screenshot
    }

    /** On the main thread: the screenshot goes to the sink, the captured frame becomes the base and a frame queued
     * meanwhile goes to the sink without one. */
    private fun finish(screenshot: Bitmap?) {
        val pipeline = DependencyRegistry.wireframeStore.sink
        if (screenshot != null) DependencyRegistry.frameSink.onScreenshot(frame, screenshot)
        pipeline.capturingFrame = null
        pipeline.baseFrame = if (screenshot != null) frame else null
        pipeline.queuedFrame?.let { DependencyRegistry.frameSink.submit(it, false) }
        pipeline.queuedFrame = null
        DependencyRegistry.captureState.busy = false
    }
}
