package capture

import android.graphics.Bitmap
import model.SceneCollection
import signals.FrameSignal

/** Where the captured frames and screenshots end: it keeps the last of each. */
class FrameSink : FrameSignal {
    @Volatile var lastFrame: SceneCollection? = null
    @Volatile var lastScreenshot: Bitmap? = null

    fun submit(frame: SceneCollection, hasBase: Boolean) {
        lastFrame = frame
    }

    fun onScreenshot(frame: SceneCollection, screenshot: Bitmap) {
        lastScreenshot = screenshot
    }

    override fun onCaptureStart() {}

    override fun onFrameProcessed() {}
}
