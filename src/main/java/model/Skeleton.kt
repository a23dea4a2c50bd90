package model

import android.graphics.Rect
import core.ColorValue

/** A shape of an embedded Flutter view's wireframe: 1 for text, 0 for a box. */
data class Skeleton(val type: Int, val color: ColorValue, val rect: Rect, val opaque: Boolean)
