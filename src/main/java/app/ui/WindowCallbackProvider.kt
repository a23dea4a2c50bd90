package app.ui

import android.view.Window

/** Reads and replaces a window's Window.Callback. */
interface WindowCallbackProvider {
    fun getCallback2(): Window.Callback?
    fun setCallback2(callback: Window.Callback?)
}
