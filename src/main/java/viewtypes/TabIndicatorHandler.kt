package viewtypes

import android.view.View
import android.view.ViewGroup
import reflection.lookup

class TabIndicatorHandler  : ViewGroupHandler() {

    private val tabIndicatorClass = lookup("com.google.android.material.tabs.TabLayout\$SlidingTabIndicator")
    override fun getTargetClass() = tabIndicatorClass

    /**
     * Adds one null decoration per matched ViewGroup, after the base class's results.
     */
    override fun collectDecorations(root: View, decorations: ArrayList<Any?>) {
        super.collectDecorations(root, decorations)
        // Views that are not ViewGroups get only the base class's decorations.
        if (root !is ViewGroup) return
        try{
            root.parent
        }catch (e:Exception){
            e.printStackTrace()
        }
        addDecoration(null, decorations)
    }
}
