package bridge

import android.util.Log
import android.view.View
import app.bridge.ViewStateHolder
import channel.ChannelResult
import embedding.FlutterHost
import timing.Timer

/** Receives the Flutter side's wireframe reply: the decoded node tree goes to the callback, or null when there is
 * none. */
class WireframeCallback(
    private val callback: kotlin.jvm.functions.Function1<*, *>,
    private val owner: FlutterHost,
    private val timer: Timer,
    private val view: View,
) : ChannelResult {
    @Suppress("UNCHECKED_CAST")
    override fun success(result: Any?) {
        val wireframe = (result as HashMap<*, *>?)?.let { decoder.readWireframe(owner, it, false) }
        Log.d("FlutterWireframe", "Wireframe of ${view.javaClass.simpleName} in ${timer.elapsedMillis()} ms")
        (callback as (Any?) -> Any?).invoke(wireframe)
    }

    @Suppress("UNCHECKED_CAST")
    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        Log.w("FlutterWireframe", "$errorCode: $errorMessage")
        (callback as (Any?) -> Any?).invoke(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun notImplemented() {
        (callback as (Any?) -> Any?).invoke(null)
    }

    companion object {
        /** Decodes the replies; it caches each host's platform views. */
        private val decoder = ViewStateHolder(22)
    }
}
