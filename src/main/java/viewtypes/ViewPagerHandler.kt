/*
 * Handler for the ViewPager class, found by name, whose scroll offset is the view's current
 * scrollX and scrollY as a Point.
 */
package viewtypes

import android.graphics.Point
import android.view.View
import app.wireframe.GroupViewHandler
import reflection.ClassLookup

class ViewPagerHandler : GroupViewHandler(){

    private val viewPagerClass = ClassLookup.find("androidx.viewpager.widget.ViewPager")

    override val viewClass: Class<*>? get() = viewPagerClass

    override fun getScrollOffset(view: View): Point {
        return Point(view.scrollX, view.scrollY)
    }
}
