/*
 * Targets the chart library's BarChart class, found by name and possibly null, with a view type of
 * 2 that subclasses cannot change.
 */
package viewtypes

import android.view.View
import reflection.ClassLookup
import app.wireframe.GroupViewHandler

open class BarChartBoundsProvider : GroupViewHandler() {
    val chartClass: Class<*>? = ClassLookup.find("com.github.mikephil.charting.charts.BarChart")

    final override fun getViewType(view: View): Int = 2
    override val viewClass: Class<*>? get() = chartClass
}
