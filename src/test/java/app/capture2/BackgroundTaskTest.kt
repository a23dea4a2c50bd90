/*
 * Tests three roles of BackgroundTask, where the first constructor argument selects the job. Role
 * 0 releases AudioTracks through the shared AudioSessions executor, which shuts down once the last
 * release is done. Role 1 asks a Flutter method channel for a wireframe and decodes the reply into
 * a ViewDescription scaled to screen pixels. Role 2 records an Android view tree as a Sentry
 * ViewHierarchy and counts down a latch. The tests run tasks directly with run() and idle the main
 * looper wherever results are posted there.
 */
package app.capture2

import android.app.Application
import android.graphics.Rect
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.TextView
import app.support.DefaultCallbacks
import audio.TrackReleaseListener
import channel.Dispatcher
import embedding.FlutterHost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.h_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.protocol.ViewHierarchy
import model.ViewDescription
import model.PositionedShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.ReleaseHandle
import timing.Timer
import ids.ViewIds
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class BackgroundTaskTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun releasesAudioTracksInTheBackground() {
        val released = ArrayList<Boolean>()
        // Records the failure flag of each release in the order the listener is called.
        val pool = object : TrackReleaseListener { override fun onTrackReleased(config: Any, failed: Boolean) { released += failed } }
        val handles = List(2) { ReleaseHandle() }
        for (handle in handles) {
            val track = AudioTrack.Builder().setAudioFormat(AudioFormat.Builder().setSampleRate(44100)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build()).build()
            AudioSessions.release(BackgroundTask(0, track, pool, Handler(Looper.getMainLooper()), DefaultCallbacks.shared, handle))
        }
        // block waits up to 5 s and returns true only once that handle's track has been released.
        handles.forEach { assertTrue(it.block(5000)) }
        val executor = AudioSessions.executor
        val deadline = System.currentTimeMillis() + 5000
        // The executor reference is cleared asynchronously after the last release, so the test
        // polls for up to 5 s.
        while (AudioSessions.executor != null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The last release shuts the executor down.
        assertEquals(0, AudioSessions.count)
        assertNull(AudioSessions.executor)
        // The executor read earlier was either already gone or has since been shut down.
        assertTrue(executor == null || executor.isShutdown)
        // Release callbacks are posted to the main-looper handler and run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), released)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun decodesAFlutterViewsWireframe() {
        val engine = FlutterEngine()
        val embedded = TextView(app)
        // Registers the TextView as platform view 7, so the child with nativeViewId 7 in the reply
        // resolves to it.
        engine.platformViewsController.addPlatformView(7, object : h_2 { override fun getView() = embedded })
        val channel = Dispatcher("wireframe")
        val reply = hashMapOf(
            "id" to "root", "type" to "Column", "left" to 0.0, "top" to 0.0, "width" to 100.0, "height" to 50.0, "opacity" to 0.5,
            "skeletons" to listOf(hashMapOf("isText" to true, "color" to "#FF0000", "opacity" to 1.0,
                "left" to 1.0, "top" to 2.0, "width" to 10.0, "height" to 4.0)),
            "children" to listOf(hashMapOf("nativeViewId" to 7, "type" to "AndroidView", "isSensitive" to true,
                "left" to 10.0, "top" to 20.0, "width" to 30.0, "height" to 40.0)))
        var asked: String? = null
        // Records which method was called and always answers with the map above.
        channel.setMethodCallHandler { method, _ -> reply.also { asked = method } }
        var wireframe: ViewDescription? = null
        BackgroundTask(1, channel, { w: Any? -> wireframe = w as ViewDescription }, FlutterHost(engine), Timer(), FrameLayout(app)).run()
        assertEquals("getWireframe", asked)
        val root = wireframe!!
        // The 100×50 root at density 3 becomes 300×150 pixels.
        assertEquals(Rect(0, 0, 300, 150), root.rect)
        val text = root.skeletons!!.single()
        assertEquals(PositionedShape.TEXT, text.type)
        // The skeleton (left 1, top 2, width 10, height 4) becomes (3, 6, (1+10)×3 = 33, (2+4)×3 =
        // 18).
        assertEquals(Rect(3, 6, 33, 18), text.bounds)
        // "#FF0000" is parsed as opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), text.color.colors[0])
        // A translucent view makes its shapes and its children not opaque.
        assertFalse(text.opaque)
        val child = root.subviews!!.single()
        // The child's id comes from ViewIds for the embedded view, not from the reply's "id".
        assertEquals(ViewIds.idOf(embedded), child.id)
        // (10, 20, 30, 40) scales to (30, 60, (10+30)×3 = 120, (20+40)×3 = 180).
        assertEquals(Rect(30, 60, 120, 180), child.rect)
        assertTrue(child.isSensitive)
        // No Flutter side answers: the callback gets null.
        wireframe = root
        BackgroundTask(1, Dispatcher("none"), { w: Any? -> wireframe = w as ViewDescription? }, FlutterHost(engine), Timer(), embedded).run()
        assertNull(wireframe)
    }

    @Test
    fun snapshotsTheViewHierarchyForACrashReport() {
        // A FrameLayout holding a TextView and a nested FrameLayout with one more TextView.
        val root = FrameLayout(app).apply { addView(TextView(app)); addView(FrameLayout(app).apply { addView(TextView(app)) }) }
        val result = AtomicReference<Any?>()
        val latch = CountDownLatch(1)
        // A logger that enables every level and discards every message.
        val logger = object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) {}
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) {}
            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {}
            override fun isEnabled(level: SentryLevel?) = true
        }
        BackgroundTask(2, result, root, emptyList<Any>(), latch, logger).run()
        // A zero timeout returns at once, so true proves run() counted the latch down before it
        // returned.
        assertTrue(latch.await(0, TimeUnit.SECONDS))
        val hierarchy = result.get() as ViewHierarchy
        assertEquals("android_view_system", hierarchy.renderingSystem)
        val node = hierarchy.windows!!.single()
        assertEquals("android.widget.FrameLayout", node.type)
        // Children keep their insertion order, and types are fully qualified class names.
        assertEquals(listOf("android.widget.TextView", "android.widget.FrameLayout"), node.children!!.map { it.type })
        assertEquals(1, node.children!![1].children!!.size)
    }
}
