/*
 * Maps the Material AppBarLayout class, found by name and so possibly null, and draws skeletons
 * exactly as LinearLayoutType does.
 */
package viewtypes

import android.view.View
import model.PositionedShape
import reflection.ClassLookup

class AppBarLayoutBoundsProvider : LinearLayoutType() {
    val layoutClass: Class<*>? = ClassLookup.find("com.google.android.material.appbar.AppBarLayout")

    override fun addDrawableSkeletons(view: View, result: ArrayList<PositionedShape>) {
        super.addDrawableSkeletons(view, result)
    }

    override val viewClass: Class<*>? get() = layoutClass
}
