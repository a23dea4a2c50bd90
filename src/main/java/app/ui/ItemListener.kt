package app.ui

/** Told of each element that an observed collection gains or loses. */
interface ItemListener<T> {
    fun onAdded(item: T)
    fun onRemoved(item: T)
}
