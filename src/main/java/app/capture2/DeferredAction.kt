/*
 * Runs one small action chosen by kind, each taking one payload and a boolean flag. Kind 0 updates
 * a player core's flag and notifies its listeners. Kind 1 either goes through a window insets
 * controller or asks InputMethodManager to show the soft input for a view. Kind 2 reports the flag
 * as a channel result. Other kinds pass the payload and flag to Kb.a. The payload is cast per
 * branch, so it must match the kind.
 */
package app.capture2

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.t0_2
import channel.ChannelResult
import com.google.android.gms.internal.measurement.d5_2
import content.SystemServices
import io.appmetrica.analytics.impl.Kb
import player.ListenerEvent
import player.SessionHolder

class DeferredAction(
    private val kind: Int,
    private val payload: Any?,
    private val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val session = (payload as d5_2).c as SessionHolder
                val core = session.core
                // The event is sent only when the value actually changes, so repeating the same
                // flag sends no event 23.
                if (core.flagEnabled != flag) {
                    core.flagEnabled = flag
                    core.listeners.sendEvent(23, ListenerEvent(0, flag))
                }
                return
            }
            1 -> {
                val view = payload as View
                if (flag) {
                    // On API 30 and up, the controller comes from t0_2.c. On older versions, the
                    // code walks the context's wrapper chain to the first Activity and builds a
                    // compat controller on that Activity's window. A view whose context chain
                    // holds no Activity yields null and falls through to InputMethodManager.
                    val controller = if (Build.VERSION.SDK_INT >= 30) {
                        t0_2.c(view)
                    } else {
                        var ctx = view.getContext()
                        var window: Window? = null
                        while (ctx is ContextWrapper) {
                            if (ctx is Activity) {
                                window = ctx.getWindow()
                                break
                            }
                            ctx = ctx.getBaseContext()
                        }
                        if (window != null) WindowInsetsControllerCompat(window, view) else null
                    }
                    if (controller != null) {
                        controller.a.R()
                        return
                    }
                }
                // This runs when the flag is false or no controller was found.
                val imm = SystemServices.get(view.getContext(), InputMethodManager::class.java)
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                return
            }
            2 -> {
                val result = payload as ChannelResult
                result.success(flag)
                return
            }
            else -> {
                val it = payload as Kb
                Kb.a(it, flag)
                return
            }
        }
    }
}
