package values

/** A provided holder of one value. */
class ProvidedValue(@JvmField val value: Int)
