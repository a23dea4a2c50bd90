package app.view.capture

import android.view.View
import app.reflect.ActivityResolver
import app.ui.ViewCallback
import app.view.listeners.CaptureListeners
import capture.CaptureStats
import com.SMARTXAAS.PlayPerk.R
import com.google.android.gms.internal.auth.Helpers

class ViewAttachListener : ViewCallback {

    override fun onViewAttached(view: View) {
        if (Helpers.isSecureWindow(view).not()) {
            for (l in CaptureListeners.listeners) {
                l.onViewAttached(view)
            }
        }
        // skip the reference and observer views
        if (CaptureStats.isMarked(view)) {
            return
        }
        // pick the Activity this view belongs to
        val activity = ActivityResolver.findActivity(view)

        // Store activity within the view, and use it again to determine if the Activity changed
        view.setTag(R.id.sl_tag_window_callback_expected_activity, activity)

        // The frame watcher is created only when wrapping succeeds, so a view that was not wrapped
        // has nothing to unwrap on detach.
        if (view.wrapWindowCallbacks()) {
            // prepare listener to unwrap
            val frameCallback = AttachFrameCallback(view)
            // The tag lets onViewDetached find and cancel this exact frame callback.
            view.setTag(R.id.sl_tag_window_callback_frame_callback, frameCallback)
            choreographer.postFrameCallback(frameCallback)
        }
    }

    /**
     * Clearing the Activity tag here means a later attach stores a fresh baseline before any
     * comparison.
     */
    override fun onViewDetached(view: View) {
        if (Helpers.isSecureWindow(view).not()) {
            for (l in CaptureListeners.listeners) {
                l.onViewDetached(view)
            }
        }
        // clear the stored activity
        view.setTag(R.id.sl_tag_window_callback_expected_activity, null)

        // remove/unwrap callbacks here
        val oldCallback = view
            .getTag(R.id.sl_tag_window_callback_frame_callback) as? AttachFrameCallback

        // No stored frame callback means wrapping never succeeded for this view, so there is
        // nothing to remove.
        if (oldCallback != null) {
            // detach frame listener and remove wrappers
            choreographer.removeFrameCallback(oldCallback)
            view.setTag(R.id.sl_tag_window_callback_frame_callback, null)
            (view.getTag(R.id.sl_tag_window_callback_expected_callbacks) as? MutableList<*>)
                ?.let { windowCallbacks ->
                    view.removeWindowCallbacks()
                    windowCallbacks.clear()
                    view.setTag(R.id.sl_tag_window_callback_expected_callbacks, null)
                }
        }
    }

}
