package app.ui

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import app.reflect.ReflectUtils
import im.crisp.client.external.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WindowManagerHookTest {
    @Test
    fun windowRootsAreReportedAlsoAfterTheListIsSwapped() {
        val events = mutableListOf<Pair<String, View>>()
        val callback = object : ViewCallback {
            override fun onViewAttached(view: View) { events += "attached" to view }
            override fun onViewDetached(view: View) { events += "detached" to view }
        }
        WindowManagerHook.listeners.add(callback)
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val global = WindowManagerGlobal.getInstance()
        val views = ReflectUtils.findField(global.javaClass, "mViews")
        val real = (views.get(global) as ObservedViewList).delegate
        try {
            val decor = controller.get().window.decorView
            val roots = real.toList()
            assertEquals(roots.map { "attached" to it }, events)
            assertTrue(decor in roots)

            events.clear()
            val other = View(decor.context)
            views.set(global, arrayListOf(other))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            assertEquals(roots.map { "detached" to it } + ("attached" to other), events)
            assertTrue(views.get(global) is ObservedViewList)
        } finally {
            WindowManagerHook.listeners.remove(callback)
            // The real list goes back before the screen is destroyed, which removes its window from it.
            views.set(global, real)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            controller.pause().stop().destroy()
        }
    }
}
