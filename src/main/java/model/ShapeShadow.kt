package model

/** The shadow a shape casts: tone 1 light, 2 dark. */
data class ShapeShadow(val tone: Int)
