package capture

import model.SceneCollection
import stats.FrameStats

/** Told of each frame whose windows changed. */
interface WireframeListener {
    fun onNewWireframe(frame: SceneCollection, stats: FrameStats)
}
