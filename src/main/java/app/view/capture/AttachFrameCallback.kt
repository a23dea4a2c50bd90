package app.view.capture

import android.app.Activity
import android.view.Choreographer
import android.view.View
import app.reflect.ActivityResolver
import app.util.ActivityViews
import com.SMARTXAAS.PlayPerk.R

/**
 * Re-posts itself every frame while the root view has a parent, resetting the wrappers when the
 * view's Activity changes.
 */
class AttachFrameCallback(val rootView: View) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        // Once the view has no parent the chain ends, because nothing below runs to re-post.
        if (rootView.parent == null) return

        val activity = ActivityResolver.findActivity(rootView)
        val expectedActivity = rootView.getTag(R.id.sl_tag_window_callback_expected_activity) as? Activity

        if (expectedActivity != activity) {
            // The Activity was changed.
            val windowCallbacks = rootView
                .getTag(R.id.sl_tag_window_callback_expected_callbacks) as? MutableList<*>
            // The new Activity becomes the baseline, so the reset runs once per change, not every
            // frame.
            rootView.setTag(R.id.sl_tag_window_callback_expected_activity, activity)
            rootView.setTag(R.id.sl_tag_window_callback_expected_callbacks, null)
            if (windowCallbacks != null) {
                rootView.removeWindowCallbacks()
                windowCallbacks.clear()
            }
        }

        // check again on the next frame (at least 1 ms on, so that a host which runs frames at once
        // is not held in a loop)
        choreographer.postFrameCallbackDelayed(this, 1)

        // check and wrap window callbacks
        if ((activity
                ?.let { ActivityViews.findDecorView(it) }
                ?.getTag(R.id.sl_tag_activity_state) as? ActivityState) == ActivityState.RESUMED
        ) {
            rootView.wrapWindowCallbacks()
        }

    }

}
