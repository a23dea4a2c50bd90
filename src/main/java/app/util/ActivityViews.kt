package app.util

import android.app.Activity
import android.view.View

/** View lookups for an Activity. */
object ActivityViews {
    /** The Activity's decor view, or null while it has none. */
    fun findDecorView(activity: Activity): View? = activity.window?.peekDecorView()
}
