package app.ui

import android.content.res.Resources
import kotlin.math.roundToInt

/** The screen density, and dp to px. */
object DensityUtils {
    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * density).roundToInt()
}
