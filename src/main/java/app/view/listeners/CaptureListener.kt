package app.view.listeners

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

/** Told of the app's Activities, window root views and the input each window receives. */
interface CaptureListener {
    fun onActivityStarted(activity: Activity) {}
    fun onActivityResumed(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
    fun onActivityStopped(activity: Activity) {}
    fun onViewAttached(view: View) {}
    fun onViewDetached(view: View) {}

    /** A touch on the window of root; target is the view that consumed it, or null. */
    fun onTouchEvent(event: MotionEvent, root: View, target: View?) {}
    fun onKeyEvent(root: View, event: KeyEvent) {}
    fun onGenericMotionEvent(root: View, event: MotionEvent) {}
}
