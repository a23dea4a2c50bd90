package dispatch

/** A dispatcher made for its owner. */
class Dispatcher(@JvmField val owner: Any)
