package app.diff

import app.ui.ItemListener

/** Reports how one list became another: the items that left it, then the items that came. */
object ListDiff {
    fun <T> dispatchChanges(old: List<T>, new: List<T>, listener: ItemListener<T>) {
        old.filter { it !in new }.forEach(listener::onRemoved)
        new.filter { it !in old }.forEach(listener::onAdded)
    }
}
