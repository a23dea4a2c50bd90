package viewtypes

import android.view.View
import shapes.PositionedShape
import util.CaptureUtils

class AppBarLayoutBoundsProvider : LinearLayoutType() {
    /**
     * The class is resolved by name and may be null.
     */
    val layoutClass: Class<*>? = CaptureUtils.findClass("com.google.android.material.appbar.AppBarLayout")

    /**
     * This only delegates, so the linear layout extras are kept unchanged.
     */
    override fun collectExtraBounds(view: View, result: ArrayList<PositionedShape>) {
        super.collectExtraBounds(view, result)
    }

    override val viewClass: Class<*>? get() = layoutClass
}
