package capture

import android.content.Context
import app.capture.CaptureSession

/** The per-frame capture's shared state: its mode, the frame store, the sink and the screenshot session. */
object DependencyRegistry {
    @JvmField var mode = CaptureMode.NONE
    @JvmField var context: Context? = null
    @JvmField val wireframeStore = WireframeStore()
    @JvmField val captureState = CaptureState()
    @JvmField val frameSink = FrameSink()
    @JvmField val listeners = HashSet<WireframeListener>()
    @JvmField var maskProvider: MaskProvider? = null
    internal val screenshots by lazy { CaptureSession() }
}
