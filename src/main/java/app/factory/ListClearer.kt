package app.factory

/** Clears a list it was handed. */
interface ListClearer {
    fun clearList(list: Any)
}
