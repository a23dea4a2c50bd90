package render

import android.graphics.Color

/** Colour tests for sampled grids. */
object ColorPredicate {
    @JvmField
    val ALPHA_NON_ZERO: (Int) -> Boolean = { Color.alpha(it) != 0 }
}
