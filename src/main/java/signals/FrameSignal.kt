package signals

/** Told when a screenshot capture starts and when a frame was handled without one. */
interface FrameSignal {
    fun onCaptureStart()
    fun onFrameProcessed()
}
