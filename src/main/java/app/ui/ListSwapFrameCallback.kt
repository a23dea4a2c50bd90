package app.ui

import android.view.Choreographer

/** Each frame, puts the observed list back if the window manager's list was swapped, captures the windows' wireframe,
 * then waits for the next frame. */
class ListSwapFrameCallback : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        WindowManagerHook.observeViews()
        WindowManagerHook.captureFrame()
        // The next frame, at least 1 ms on, so that a host which runs frames at once is not held in a loop.
        WindowManagerHook.choreographer.postFrameCallbackDelayed(this, 1)
    }
}
