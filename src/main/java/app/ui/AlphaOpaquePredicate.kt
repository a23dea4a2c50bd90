package app.ui

import android.graphics.Color

/** True for a fully opaque colour. */
object AlphaOpaquePredicate : (Int) -> Boolean {
    override fun invoke(color: Int): Boolean = Color.alpha(color) == 255
}
