package app.view.capture

import android.app.Activity
import app.util.ActivityViews
import com.SMARTXAAS.PlayPerk.R

/** The lifecycle state last seen for an Activity. */
enum class ActivityState { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

/** Records the state on the Activity's decor view, where AttachFrameCallback reads it. */
fun registerActivityState(activity: Activity, state: ActivityState) {
    ActivityViews.findDecorView(activity)?.setTag(R.id.sl_tag_activity_state, state)
}
