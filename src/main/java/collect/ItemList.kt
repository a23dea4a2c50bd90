package collect

/** A read-only list of items. */
class ItemList(items: List<Any?>) : List<Any?> by items
