package app.store

/** A provided holder of one value. */
class Holder(@JvmField val value: Int)
