package app.factory

/** Clears a list it was handed. */
interface Factory {
    fun clearList(list: Any)
}
