package app.ui

import android.view.Choreographer

/** Each frame, puts the observed list back if the window manager's list was swapped, then waits for the next frame. */
class ListSwapFrameCallback : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        WindowManagerHook.observeViews()
        WindowManagerHook.choreographer.postFrameCallback(this)
    }
}
