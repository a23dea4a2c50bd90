/*
 * Performs one capture of a view, then releases a shared counting barrier so a waiter can count
 * finished captures. Kind 0 renders a window capture synchronously through the session's window
 * renderer. Any other kind asks PixelCopy to copy a SurfaceView into its bitmap, and the result
 * arrives later at the session copier's listener on its handler. Each branch bumps a counter and
 * adds its elapsed nanoseconds to CaptureStats.
 */
package app.capture

import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import capture.CaptureStats
import app.ui.CountingBarrier

internal class CaptureAction : () -> Unit {

    val barrier: CountingBarrier
    val session: CaptureSession
    val view: View
    val target: CaptureTarget
    val kind: Int

    constructor(barrier: CountingBarrier, session: CaptureSession, view: View, target: CaptureTarget, kind: Int) {
        this.barrier = barrier
        this.session = session
        this.view = view
        this.target = target
        this.kind = kind
    }

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val capture = target as WindowCapture
                CaptureStats.windowCaptureCount++
                val start = System.nanoTime()
                try {
                    session.windowRenderer.render(view, capture.windowDescription, capture.viewDescription, capture.bitmap)
                } finally {
                    CaptureStats.windowCaptureNanos = CaptureStats.windowCaptureNanos + System.nanoTime() - start
                }
                barrier.release()
            }
            else -> {
                val surfaceView = view as SurfaceView
                val capture = target as SurfaceCapture
                CaptureStats.surfaceCaptureCount++
                val start = System.nanoTime()
                try {
                    val copier = session.pixelCopier
                    val bitmap = capture.bitmap
                    // An invalid surface skips the copy, but the barrier is still released.
                    if (surfaceView.holder.surface.isValid) {
                        try {
                            // An IllegalArgumentException from the request is ignored.
                            PixelCopy.request(surfaceView, bitmap, copier.listener, copier.handler)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } finally {
                    // This counts only the time to issue the asynchronous request, not the copy
                    // itself.
                    CaptureStats.surfaceCaptureNanos = CaptureStats.surfaceCaptureNanos + System.nanoTime() - start
                }
                barrier.release()
            }
        }
    }
}
