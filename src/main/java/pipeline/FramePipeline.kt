package pipeline

import capture.DependencyRegistry
import model.SceneCollection
import signals.FrameSignal

/** The frames of the screenshot pipeline: the base, the one being captured and one queued meanwhile. */
class FramePipeline {
    @JvmField var baseFrame: SceneCollection? = null
    @JvmField var capturingFrame: SceneCollection? = null
    @JvmField var queuedFrame: SceneCollection? = null
    val signal: FrameSignal get() = DependencyRegistry.frameSink
}
