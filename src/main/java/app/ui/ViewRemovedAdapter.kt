package app.ui

import android.view.View

/** Dispatches a removed root view as detached. */
object ViewRemovedAdapter : (ViewCallback, View) -> Unit {
    override fun invoke(callback: ViewCallback, view: View) = callback.onViewDetached(view)
}
