package app.capture

import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy

/** Receives the results of SurfaceView pixel copies on its own thread. */
internal class PixelCopier {
    val handler: Handler by lazy { Handler(HandlerThread("PixelCopy").apply { start() }.looper) }
    val listener = PixelCopy.OnPixelCopyFinishedListener { }
}
