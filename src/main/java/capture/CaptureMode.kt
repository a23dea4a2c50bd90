package capture

/** What the per-frame capture records: nothing, wireframes, or wireframes and screenshots. */
enum class CaptureMode { NONE, WIREFRAME, WIREFRAME_SCREENSHOT }
