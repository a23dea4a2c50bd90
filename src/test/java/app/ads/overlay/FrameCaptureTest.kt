/*
 * Robolectric tests of frame capture. A listener is registered in DependencyRegistry and the main
 * looper is run. The tests check the frames that come out, that capture stops in the background
 * and resumes after, and how an invisible child or window changes what is kept.
 */
package app.ads.overlay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import capture.DependencyRegistry
import capture.WireframeListener
import common.TreeWalker
import model.SceneCollection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stats.FrameStats
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FrameCaptureTest {
    /**
     * Runs main-looper tasks due within the next 100 ms of fake time; the tests count this as
     * enough for a capture to happen.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun eachFrameOfTheForegroundAppIsCaptured() {
        val told = ArrayList<FrameStats>()
        val listener = object : WireframeListener {
            override fun onNewWireframe(frame: SceneCollection, stats: FrameStats) { told += stats }
        }
        // The listener goes into a shared registry, so it is removed at the end to leave other
        // tests unaffected.
        DependencyRegistry.listeners += listener
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val text = TextView(controller.get()).apply { text = "Hello" }
        controller.get().setContentView(LinearLayout(controller.get()).apply { addView(text) })
        frames()
        val scene = DependencyRegistry.frameSink.lastFrame!!.scenes.single()
        val window = scene.windows.single()
        assertEquals(controller.get().window.decorView.width, scene.rect.width())
        val nodes = ArrayList<String>()
        TreeWalker.walk(window) { nodes += it.typeName }
        assertTrue(nodes.toString(), "TextView" in nodes)
        assertTrue(told.isNotEmpty() && told.last().scanCount >= 1)
        // The app goes to the background: no more frames.
        controller.pause().stop()
        frames()
        // Frames are compared by identity: the same object after more time means no new frame was
        // made, and a different one after resume means capture started again.
        val last = DependencyRegistry.frameSink.lastFrame
        frames()
        assertSame(last, DependencyRegistry.frameSink.lastFrame)
        controller.start().resume()
        frames()
        assertNotSame(last, DependencyRegistry.frameSink.lastFrame)
        DependencyRegistry.listeners -= listener
    }

    @Test
    fun anInvisibleWindowDropsOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val child = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(child, 50, 50) })
        frames()
        val root = activity.window.decorView
        // captureView is true with a visible 50 by 50 child and false once that child is fully
        // transparent.
        assertTrue(OverlayHelper.captureView(root))
        child.alpha = 0f
        assertFalse(OverlayHelper.captureView(root))
        root.visibility = View.INVISIBLE
        frames()
        // Once the root is INVISIBLE the stored windows are empty, yet captureView on that root is
        // still expected to be true.
        assertTrue(DependencyRegistry.wireframeStore.windows.isEmpty())
        assertTrue(OverlayHelper.captureView(root))
    }
}
