package viewtypes

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.wireframe.GroupViewHandler
import com.google.android.gms.internal.auth.Helpers
import model.PositionedShape
import reflection.ClassLookup

class TabIndicatorHandler  : GroupViewHandler() {

    private val tabIndicatorClass = ClassLookup.find("com.google.android.material.tabs.TabLayout\$SlidingTabIndicator")
    override val viewClass: Class<*>? get() = tabIndicatorClass

    /**
     * Adds the tab layout's selected-tab indicator, after the base class's results.
     */
    override fun addElevationSkeletons(root: View, decorations: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(root, decorations)
        // Views that are not ViewGroups get only the base class's decorations.
        if (root !is ViewGroup) return
        // The indicator drawable belongs to the parent TabLayout, which draws it into this view.
        val indicator = try{
            Helpers.readField(root.parent, "tabSelectedIndicator") as Drawable?
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
        Helpers.addIfNotNull(indicator?.let { DrawableUtils.toSkeleton(it, null) }, decorations)
    }
}
