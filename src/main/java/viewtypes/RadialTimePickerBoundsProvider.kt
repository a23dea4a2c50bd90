package viewtypes

import android.view.View
import util.CaptureUtils
import app.wireframe.GroupViewHandler

class RadialTimePickerBoundsProvider : GroupViewHandler() {
    /**
     * This class is not in the public SDK, so it is resolved by name and may be null.
     */
    val pickerClass: Class<*>? = CaptureUtils.findClass("android.widget.RadialTimePickerView")

    override fun getViewType(view: View): Int = 2
    override val viewClass: Class<*>? get() = pickerClass
}
