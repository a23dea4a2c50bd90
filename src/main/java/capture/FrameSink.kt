package capture

import android.graphics.Bitmap
import model.Frame
import signals.FrameSignal

/** Where the captured frames and screenshots end: it keeps the last of each. */
class FrameSink : FrameSignal {
    @Volatile var lastFrame: Frame? = null
    @Volatile var lastScreenshot: Bitmap? = null

    fun submit(frame: Frame, hasBase: Boolean) {
        lastFrame = frame
    }

    fun onScreenshot(frame: Frame, screenshot: Bitmap) {
        lastScreenshot = screenshot
    }

    override fun onCaptureStart() {}

    override fun onFrameProcessed() {}
}
