package app.ads.overlay

import android.view.View
import app.ui.ItemListener
import app.ui.ViewAddedAdapter
import app.ui.ViewDispatcher

/** Hands root views found added or removed (kind 6: by a list swap) to the window listeners. */
class CaptureHelper(kind: Int) : ItemListener<View> {
    private val dispatcher = ViewDispatcher()

    override fun onAdded(item: View) = dispatcher.dispatchToListeners(item, ViewAddedAdapter)

    override fun onRemoved(item: View) = dispatcher.dispatchRemoved(item)
}
