/*
 * Runs a callback for each WindowManagerHook listener, posting through a Handler when called off
 * the main thread.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View

class ViewDispatcher private constructor(
    private val handler: Handler
) {

    @JvmOverloads
    constructor(looper: Looper = Looper.getMainLooper()) : this(Handler(looper))

    fun dispatchToListeners(view: View, callback: (ViewCallback, View) -> Unit) {
        // Off the main thread the loop is posted to the handler's looper, which is the main one by
        // default.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post {
                WindowManagerHook.listeners.forEach { callback(it, view) }
            }
        } else WindowManagerHook.listeners.forEach { callback(it, view) }
    }

    /**
     * A null view does nothing; a non-View throws ClassCastException.
     */
    fun dispatchRemoved(view: Any?) {
        (view as View?)?.let { dispatchToListeners(it, ViewRemovedAdapter) }
    }
}
