package app.ui

import android.view.View

/** Told of each window root view that is added to or removed from the window manager. */
interface ViewCallback {
    fun onViewAttached(view: View)
    fun onViewDetached(view: View)
}
