/*
 * Frame layout that sends its touch and key dispatch through a Window.Callback, which by default
 * is a wrapper in internal mode that calls back into the superDispatch methods.
 */
package app.view.capture

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import android.widget.FrameLayout

class CaptureFrameLayout(context: Context) : FrameLayout(context) {

    @JvmField
    var callback: Window.Callback = WindowCallbackWrapper(this)

    /**
     * These reach FrameLayout's own dispatch, so the wrapper can finish an event without calling
     * dispatchTouchEvent or dispatchKeyEvent again, which would route back to callback.
     */
    fun superDispatchTouchEvent(ev: MotionEvent) = super.dispatchTouchEvent(ev)
    fun superDispatchKeyEvent(event: KeyEvent) = super.dispatchKeyEvent(event)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return callback.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return callback.dispatchKeyEvent(event)
    }

}
