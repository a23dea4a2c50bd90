/*
 * Runs one of three background jobs chosen by kind, reading the five constructor slots as that
 * job's arguments. Kind 0 flushes and releases an AudioTrack. Kind 1 asks a dispatcher for a
 * wireframe. Any other kind builds a view hierarchy for a thread that is waiting on it. Each
 * branch casts the slots to fixed types, so a caller must pass them in the order that branch reads
 * them, or the cast throws. Kind 0 also shares the AudioSessions lock, counter and executor with
 * the code that submits these tasks.
 */
package app.capture2

import android.media.AudioTrack
import android.os.Handler
import android.view.View
import app.support.DefaultCallbacks
import audio.TrackReleaseListener
import bridge.WireframeCallback
import embedding.FlutterHost
import channel.Dispatcher
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function1
import sync.ReleaseHandle
import timing.Timer

/**
 * Holds up to five arguments for a job. Only the release listener in kind 0 is cast as nullable. A
 * null in any other slot that the chosen branch reads makes its cast throw.
 */
class BackgroundTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val track = this.first as AudioTrack
                val releaseListener = this.second as TrackReleaseListener?
                val handler = this.third as Handler
                val callbacks = this.fourth as DefaultCallbacks
                val release = this.fifth as ReleaseHandle
                try {
                    track.flush()
                    track.release()
                    // The release notice is posted only while the handler's looper thread is still
                    // alive. Mode 0 marks a clean flush and release.
                    if (releaseListener != null && handler.looper.thread.isAlive) {
                        handler.post(TrackReleaseNotice(releaseListener, callbacks, 0))
                    }
                } catch (err: Throwable) {
                    // If flush or release throws, the release notice is still posted, with mode 1,
                    // and the error is then rethrown.
                    if (releaseListener != null && handler.looper.thread.isAlive) {
                        handler.post(TrackReleaseNotice(releaseListener, callbacks, 1))
                    }
                    throw err
                } finally {
                    // The finally block runs on success and on failure. It signals the release
                    // handle first, then lowers the shared session count under the lock. When the
                    // count reaches zero, it shuts down the shared executor and sets it to null.
                    // For example, with a count of 2, two finished tasks bring it to 1 and then to
                    // 0, and only the second task shuts the executor down.
                    release.signal()
                    synchronized(AudioSessions.lock) {
                        AudioSessions.count--
                        if (AudioSessions.count == 0) {
                            AudioSessions.executor!!.shutdown()
                            AudioSessions.executor = null
                        }
                    }
                }
                return
            }
            1 -> {
                val channel = this.first as Dispatcher
                val callback = this.second as Function1<*, *>
                val hierarchy = this.third as FlutterHost
                val timer = this.fourth as Timer
                val view = this.fifth as View
                // This call only sends the getWireframe request. The reply arrives later at
                // WireframeCallback, which holds the callback, host, timer and view.
                channel.call("getWireframe", "arg", WireframeCallback(callback, hierarchy, timer, view))
                return
            }
            else -> {
                val result = this.first as AtomicReference<Any?>
                val view = this.second as View
                val identifiers = this.third as List<*>
                val latch = this.fourth as CountDownLatch
                val logger = this.fifth as ILogger
                try {
                    // Builds a hierarchy with a single root: the given view becomes the root node,
                    // and addChildren adds its descendants, passing the identifiers along.
                    val roots = ArrayList<ViewHierarchyNode>(1)
                    val viewHierarchy = ViewHierarchy("android_view_system", roots)
                    val rootNode = ViewHierarchyEventProcessor.viewToNode(view)
                    roots.add(rootNode)
                    ViewHierarchyEventProcessor.addChildren(view, rootNode, identifiers)
                    result.set(viewHierarchy)
                    // The latch is counted down only on success, after the result is set, so a
                    // thread that reads the result after await sees the finished hierarchy.
                    latch.countDown()
                } catch (err: Throwable) {
                    logger.log(SentryLevel.ERROR, "Failed to process view hierarchy.", err)
                }
                return
            }
        }
    }
}
