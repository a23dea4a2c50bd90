package capture

/** Whether a screenshot capture is under way or about to start. */
class CaptureState {
    @Volatile
    @JvmField
    var busy = false
}
