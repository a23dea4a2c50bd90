/*
 * Robolectric tests for screenshot capture, with native graphics so that real pixels can be
 * checked. The first test sets the global DependencyRegistry to screenshot mode with one mask
 * rectangle. It then advances the main looper until a frame reaches frameSink and checks the
 * pixels inside, outside and under the mask. The second test gives a single capture step a window
 * too large for a bitmap and expects false. Because the registry is global, the first test
 * restores the mode and mask provider in a finally block.
 */
package app.capture

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import capture.DependencyRegistry
import capture.MaskProvider
import capture.CaptureMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotTest {
    @Test
    fun theAppsFramesAreScreenshotWithMasks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A TextureView that has no frame yet is drawn as nothing, and the capture goes on.
        val content = FrameLayout(activity).apply {
            setBackgroundColor(Color.WHITE)
            addView(View(activity).apply { setBackgroundColor(Color.RED) }, FrameLayout.LayoutParams(100, 100))
            addView(TextureView(activity), FrameLayout.LayoutParams(50, 50).apply { topMargin = 150 })
        }
        activity.setContentView(content)
        // Clearing the last screenshot makes the loop wait for a new one rather than a frame left
        // from before.
        DependencyRegistry.frameSink.lastScreenshot = null
        DependencyRegistry.mode = CaptureMode.WIREFRAME_SCREENSHOT
        DependencyRegistry.maskProvider = object : MaskProvider {
            // Pixels under this 10×10 rectangle should come out black in the capture.
            override fun onScreenMasksRequested() = listOf(Rect(0, 0, 10, 10))
        }
        try {
            val deadline = System.currentTimeMillis() + 10000
            // Capture runs asynchronously; the loop advances the paused main looper 10 ms at a
            // time and sleeps so background work can finish, giving up after 10 s.
            while (DependencyRegistry.frameSink.lastScreenshot == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }
        } finally {
            DependencyRegistry.mode = CaptureMode.WIREFRAME
            DependencyRegistry.maskProvider = null
        }
        val screenshot = DependencyRegistry.frameSink.lastScreenshot!!
        // The screenshot covers the whole decor view, so the content's offset in the window is
        // added to the pixel coordinates.
        val at = IntArray(2).also { content.getLocationInWindow(it) }
        assertEquals(activity.window.decorView.width, screenshot.width)
        assertEquals(Color.RED, screenshot.getPixel(at[0] + 50, at[1] + 50))
        // (50,50) falls inside the 100×100 red child, while (150,50) lies to its right on the
        // white background.
        assertEquals(Color.WHITE, screenshot.getPixel(at[0] + 150, at[1] + 50))
        assertEquals(Color.BLACK, screenshot.getPixel(5, 5))
    }

    @Test
    fun bitmapAllocationFailing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val root = activity.window.decorView
        // After the looper runs, the wireframe store has an entry for the decor view, and its
        // window data is copied here.
        val window = DependencyRegistry.wireframeStore.windows[root]!!
        val session = CaptureSession()
        // A 100000×100000 rect makes bitmap allocation fail; the step must then return false
        // rather than throw.
        session.pending += WindowTarget(root, window.copy(rect = Rect(0, 0, 100000, 100000)))
        assertFalse(CaptureStep(session, 1).invoke() as Boolean)
    }
}
