/*
 * Targets ConstraintLayout, found by class name and possibly null, as a group view with view type
 * 1.
 */
package viewtypes

import android.view.View
import reflection.ClassLookup
import app.wireframe.GroupViewHandler

class ConstraintLayoutBoundsProvider : GroupViewHandler() {
    val layoutClass: Class<*>? = ClassLookup.find("androidx.constraintlayout.widget.ConstraintLayout")

    override fun getViewType(view: View): Int = 1
    override val viewClass: Class<*>? get() = layoutClass
}
