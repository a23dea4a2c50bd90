package app.view.capture

import android.view.View
import android.view.Window
import com.SMARTXAAS.PlayPerk.R
import com.google.android.gms.internal.auth.Helpers

/** The window of a root (decor) view, or null for a root view that has none. */
private fun View.window(): Window? = Helpers.readField(this, "mWindow") as? Window

/**
 * Puts a WindowCallbackWrapper in front of the root view's window callback, unless one is there
 * already or the window has no callback; the wrapper is listed in the view's expected callbacks.
 * True when it wrapped.
 */
fun View.wrapWindowCallbacks(): Boolean {
    val window = window() ?: return false
    val callback = window.callback
    if (callback == null || callback is WindowCallbackWrapper) return false
    val wrapper = WindowCallbackWrapper(this, callback)
    window.callback = wrapper
    @Suppress("UNCHECKED_CAST")
    val wrappers = getTag(R.id.sl_tag_window_callback_expected_callbacks) as? MutableList<Window.Callback>
        ?: ArrayList<Window.Callback>().also { setTag(R.id.sl_tag_window_callback_expected_callbacks, it) }
    wrappers.add(wrapper)
    return true
}

/** Puts back the callback that the window's wrapper stands in front of. */
fun View.removeWindowCallbacks() {
    val window = window() ?: return
    val callback = window.callback
    if (callback is WindowCallbackWrapper) window.callback = callback.delegate
}
