package pipeline

import capture.DependencyRegistry
import model.Frame
import signals.FrameSignal

/** The frames of the screenshot pipeline: the base, the one being captured and one queued meanwhile. */
class FramePipeline {
    @JvmField var baseFrame: Frame? = null
    @JvmField var capturingFrame: Frame? = null
    @JvmField var queuedFrame: Frame? = null
    val signal: FrameSignal get() = DependencyRegistry.frameSink
}
