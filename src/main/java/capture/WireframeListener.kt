package capture

import model.Frame
import stats.FrameStats

/** Told of each frame whose windows changed. */
interface WireframeListener {
    fun onNewWireframe(frame: Frame, stats: FrameStats)
}
