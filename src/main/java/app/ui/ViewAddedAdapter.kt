package app.ui

import android.view.View

/** Dispatches an added root view as attached. */
object ViewAddedAdapter : (ViewCallback, View) -> Unit {
    override fun invoke(callback: ViewCallback, view: View) = callback.onViewAttached(view)
}
