package viewtypes

import android.graphics.Point
import android.view.View
import app.wireframe.GroupViewHandler
import reflection.lookup

class ViewPagerHandler : GroupViewHandler(){

    private val viewPagerClass = lookup("androidx.viewpager.widget.ViewPager")

    override fun getTargetClass() = viewPagerClass

    /**
     * Offset is the pager's own scrollX and scrollY, in pixels.
     */
    override fun getScrollOffset(view: View): Point {
        return Point(view.scrollX, view.scrollY)
    }
}
