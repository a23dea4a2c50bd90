/*
 * Targets the framework's RadialTimePickerView, looked up by name and possibly null, as a group
 * view with type 2.
 */
package viewtypes

import android.view.View
import reflection.ClassLookup
import app.wireframe.GroupViewHandler

class RadialTimePickerBoundsProvider : GroupViewHandler() {
    val pickerClass: Class<*>? = ClassLookup.find("android.widget.RadialTimePickerView")

    override fun getViewType(view: View): Int = 2
    override val viewClass: Class<*>? get() = pickerClass
}
