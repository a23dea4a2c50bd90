/*
 * Robolectric tests for DeferredAction, whose first constructor argument picks what run() does.
 * Action 0 updates a flag on a player session and sends listener event 23 only when the value
 * changes. Action 1 shows the soft keyboard, through the view's WindowInsetsController or through
 * InputMethodManager depending on the flag and the SDK level. Actions 2 and 3 pass a Boolean to a
 * channel result and to another object. The keyboard tests share a proxy insets controller that
 * records show() calls into `shown`.
 */
package app.capture2

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import channel.ChannelResult
import com.google.android.gms.internal.measurement.d5_2
import io.appmetrica.analytics.impl.Kb
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import player.ListenerEvent
import player.SessionHolder

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {

    private val shown = mutableListOf<Any?>()
    /**
     * A dynamic proxy in place of the platform insets controller. Only show() is recorded, and
     * every call returns null, which suits its void methods.
     */
    private val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WindowInsetsController::class.java)) { _, method, args ->
        if (method.name == "show") shown.add(args[0])
        null
    } as WindowInsetsController

    private fun keyboardView(): Pair<View, InputMethodManager> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Overriding getWindowInsetsController lets the test see the insets path without a real
        // window controller.
        val view = object : View(activity) {
            override fun getWindowInsetsController() = controller
        }
        activity.setContentView(view)
        return view to activity.getSystemService(InputMethodManager::class.java)!!
    }

    @Test
    fun flagChangeSendsEvent23OnlyOnChange() {
        val session = SessionHolder()
        val events = mutableListOf<Pair<Int, ListenerEvent>>()
        session.core.listeners.add { id, event -> events.add(id to event) }
        val holder = d5_2(null, 0, session)

        DeferredAction(0, holder, true).run()
        // Running again with the same value sends nothing, so after two runs there is one event.
        DeferredAction(0, holder, true).run()
        assertTrue(session.core.flagEnabled)
        assertEquals(1, events.size)
        assertEquals(23, events[0].first)
        assertTrue(events[0].second.value)

        // Changing the flag to false sends a second event that carries false.
        DeferredAction(0, holder, false).run()
        assertEquals(2, events.size)
        assertFalse(events[1].second.value)
    }

    @Test
    fun keyboardThroughInsetsControllerOrInputMethodManager() {
        val (view, imm) = keyboardView()
        // With the flag set on the current SDK, the keyboard is requested by insets type ime(),
        // and InputMethodManager is not used.
        DeferredAction(1, view, true).run()
        assertEquals(listOf<Any?>(WindowInsets.Type.ime()), shown)
        assertFalse(shadowOf(imm).isSoftInputVisible)

        // Without the flag the keyboard is asked of the InputMethodManager.
        DeferredAction(1, view, false).run()
        // The insets controller was not called a second time.
        assertEquals(1, shown.size)
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun keyboardBeforeApi30UsesTheActivityWindow() {
        val (view, imm) = keyboardView()
        val sdk = Build.VERSION.SDK_INT
        // Forces SDK level 29, and the finally block restores the real value so later tests are
        // not affected.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            DeferredAction(1, view, true).run()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Below level 30, the insets controller is skipped even with the flag set, yet the
        // keyboard still shows through InputMethodManager.
        assertTrue(shown.isEmpty())
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun pluginResultAndAnalyticsFlag() {
        val replies = mutableListOf<Any?>()
        // Action 2 passes the Boolean to success(); error() and notImplemented() are left empty.
        DeferredAction(2, object : ChannelResult {
            override fun success(result: Any?) { replies.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = Unit
            override fun notImplemented() = Unit
        }, true).run()
        assertEquals(listOf<Any?>(true), replies)

        val kb = Kb()
        DeferredAction(3, kb, true).run()
        // After action 3 runs with true, the object's enabled flag reads true.
        assertTrue(kb.enabled)
    }
}
