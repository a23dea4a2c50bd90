package app.view.capture

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import app.view.listeners.CaptureListener
import app.view.listeners.CaptureListeners
import com.SMARTXAAS.PlayPerk.R
import im.crisp.client.external.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InputCaptureTest {
    private val events = mutableListOf<Pair<String, Any?>>()
    private val listener = object : CaptureListener {
        override fun onActivityResumed(activity: Activity) { events += "resumed" to activity }
        override fun onActivityStopped(activity: Activity) { events += "stopped" to activity }
        override fun onViewAttached(view: View) { events += "attached" to view }
        override fun onViewDetached(view: View) { events += "detached" to view }
        override fun onTouchEvent(event: MotionEvent, root: View, target: View?) {
            events += "touch${event.actionMasked}" to target
        }
        override fun onKeyEvent(root: View, event: KeyEvent) { events += "key" to event.keyCode }
        override fun onGenericMotionEvent(root: View, event: MotionEvent) { events += "generic" to root }
    }

    @Before
    fun register() {
        CaptureListeners.listeners.add(listener)
    }

    @After
    fun unregister() { CaptureListeners.listeners.remove(listener) }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun touch(view: View, action: Int, x: Float = 10f, y: Float = 10f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun firstButton(view: View): View? = if (view is Button && view.isShown && view.width > 0) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstButton(g.getChildAt(it)) } }

    @Test
    fun launcherWindowIsTrackedAndItsInputCaptured() {
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val activity = controller.get()
        val decor = activity.window.decorView
        assertTrue("attached" to decor in events)
        assertTrue(activity.window.callback is WindowCallbackWrapper)
        assertEquals(ActivityState.RESUMED, decor.getTag(R.id.sl_tag_activity_state))

        val button = firstButton(decor)!!
        val at = IntArray(2).also(button::getLocationInWindow)
        ShadowLog.clear()
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + 1f, at[1] + 1f)
        touch(decor, MotionEvent.ACTION_UP, at[0] + 1f, at[1] + 1f)
        assertTrue("touch0" to button in events && "touch1" to button in events)
        assertTrue(ShadowLog.getLogsForTag("SR_Touch").any { it.msg.endsWith("on $button") })
        decor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        assertTrue("key" to KeyEvent.KEYCODE_A in events)

        controller.pause().stop().destroy()
        assertTrue("stopped" to activity in events && "detached" to decor in events)
        assertFalse(activity.window.callback is WindowCallbackWrapper)
    }

    @Test
    fun activityChangeUnwrapsAndResumeWrapsAgain() {
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val activity = controller.get()
        val decor = activity.window.decorView
        controller.pause()
        decor.setTag(R.id.sl_tag_window_callback_expected_activity, Activity())
        frames()
        assertSame(activity, activity.window.callback)
        assertSame(activity, decor.getTag(R.id.sl_tag_window_callback_expected_activity))
        controller.resume()
        frames()
        assertTrue(activity.window.callback is WindowCallbackWrapper)
        controller.pause().stop().destroy()
    }

    @Test
    fun secureWindowAndReferenceViewsAreLeftAlone() {
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val activity = controller.get()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        events.clear()
        touch(activity.window.decorView, MotionEvent.ACTION_DOWN)
        assertTrue(events.isEmpty())

        val reference = View(activity).apply { id = R.id.sl_reference_view }
        ViewAttachListener().onViewAttached(reference)
        assertNull(reference.getTag(R.id.sl_tag_window_callback_expected_activity))
        controller.pause().stop().destroy()
    }
}
