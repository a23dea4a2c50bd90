package capture

import android.graphics.Bitmap
import model.Frame
import signals.FrameSignal

/** Where the captured frames and screenshots end: it keeps the last of each and counts the captures. */
class FrameSink : FrameSignal {
    @Volatile var lastFrame: Frame? = null
    @Volatile var lastScreenshot: Bitmap? = null
    @Volatile var capturesStarted = 0
    @Volatile var framesProcessed = 0

    fun submit(frame: Frame, hasBase: Boolean) {
        lastFrame = frame
    }

    fun onScreenshot(frame: Frame, screenshot: Bitmap) {
        lastScreenshot = screenshot
    }

    override fun onCaptureStart() {
        capturesStarted++
    }

    override fun onFrameProcessed() {
        framesProcessed++
    }
}
