package store

/** The stored value that kind 24 supplies; it must be set before it is supplied. */
object StoreHolder {
    lateinit var value: Any
}
