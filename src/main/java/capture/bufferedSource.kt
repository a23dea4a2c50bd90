package capture

/** What the per-frame capture records: nothing, wireframes, or wireframes and screenshots. */
enum class bufferedSource { NONE, WIREFRAME, WIREFRAME_SCREENSHOT }
