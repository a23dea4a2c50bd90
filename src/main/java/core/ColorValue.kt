package core

/** An ARGB colour. */
data class ColorValue(@JvmField val argb: Int)
