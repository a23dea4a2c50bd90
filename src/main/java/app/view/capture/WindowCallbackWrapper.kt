/*
 * A window callback that sits in front of a delegate and reports input to
 * CaptureListeners.listeners. In window mode it wraps a root view's existing callback and reports
 * touch, key and generic motion events, unless Helpers.isSecureWindow flags the root view; in that
 * case events are only passed on. In internal mode it serves a CaptureFrameLayout with no
 * delegate. It sends touch and key events back to the layout's superDispatch methods and reports
 * nothing.
 */
package app.view.capture

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import app.view.input.MotionEventHelper
import app.view.listeners.CaptureListeners
import com.google.android.gms.internal.auth.Helpers

/**
 * This class forwards input events received by a root view to the registered capture listeners.
 */
class WindowCallbackWrapper : DelegatingWindowCallback {

    /**
     * Set once by whichever constructor runs, to IC_MODE_WINDOW or IC_MODE_INTERNAL.
     */
    val mode: Int
    val rootView: View

    constructor(rootView: View, callback: Window.Callback?) : super(callback) {
        mode = IC_MODE_WINDOW
        this.rootView = rootView
    }

    /** Constructor used by [CaptureFrameLayout]. */
    constructor(recorder: CaptureFrameLayout) : super(null) {
        // Internal mode has no delegate, so touch and key events go back to the layout instead of
        // to super.
        mode = IC_MODE_INTERNAL
        this.rootView = recorder
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        if (mode == IC_MODE_INTERNAL) {
            return (rootView as CaptureFrameLayout).superDispatchTouchEvent(motionEvent)
        }
        return if (Helpers.isSecureWindow(rootView)) {
            super.dispatchTouchEvent(motionEvent)
        } else {
            var target: View? = null
            val dispatched: Boolean
            // For up or cancel events, the touch target is looked up before dispatch and kept only
            // if dispatch consumed the event. For other events, it is looked up only after a
            // dispatch that consumed the event.
            if (MotionEventHelper.isUpOrCancel(motionEvent)) {
                target = MotionEventHelper.findTouchTarget(rootView)
                dispatched = super.dispatchTouchEvent(motionEvent)
                if (!dispatched) {
                    target = null
                }
            } else {
                dispatched = super.dispatchTouchEvent(motionEvent)
                if (dispatched) {
                    target = MotionEventHelper.findTouchTarget(rootView)
                }
            }
            // Listeners get every non-secure touch event, including unconsumed ones, which arrive
            // with a null target.
            for (listener in CaptureListeners.listeners) {
                listener.onTouchEvent(motionEvent, rootView, target)
            }
            return dispatched
        }
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        if (mode == IC_MODE_INTERNAL) {
            return (rootView as CaptureFrameLayout).superDispatchKeyEvent(keyEvent)
        }
        // Key listeners are told before the delegate dispatches, so they see each non-secure key
        // event whether or not it is consumed.
        if (!Helpers.isSecureWindow(rootView)) {
            for (listener in CaptureListeners.listeners) {
                listener.onKeyEvent(rootView, keyEvent)
            }
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    override fun dispatchGenericMotionEvent(motionEvent: MotionEvent): Boolean {
        if (mode == IC_MODE_INTERNAL) {
            return super.dispatchGenericMotionEvent(motionEvent)
        }
        if (!Helpers.isSecureWindow(rootView)) {
            for (listener in CaptureListeners.listeners) {
                listener.onGenericMotionEvent(rootView, motionEvent)
            }
        }
        return super.dispatchGenericMotionEvent(motionEvent)
    }

    companion object {
        /** Wraps the window callback of a root view and reports its events. */
        private const val IC_MODE_WINDOW = 1

        /** Forwards touch and key events to the default dispatch of a [CaptureFrameLayout]. */
        private const val IC_MODE_INTERNAL = 0
    }
}
