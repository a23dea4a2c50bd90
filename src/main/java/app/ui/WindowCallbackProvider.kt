package app.ui

import android.view.Window

/** Reads and replaces a window's Window.Callback. */
interface WindowCallbackProvider {
    fun getWindowCallback(): Window.Callback?
    fun setWindowCallback(callback: Window.Callback?)
}
