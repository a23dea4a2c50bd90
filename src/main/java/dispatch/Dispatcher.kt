package dispatch

/** A dispatcher made for its owner. */
class Dispatcher(owner: Any)
