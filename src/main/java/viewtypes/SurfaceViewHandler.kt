/*
 * Maps SurfaceView instances to the SURFACE role and, through the final hasNoVisuals, never
 * reports a surface as having no visuals.
 */
package viewtypes

import android.view.SurfaceView
import android.view.View
import app.wireframe.WireframeMapper
import model.WidgetType

open class SurfaceViewHandler : WireframeMapper() {
    final override fun getViewType(v: View) = 1
    override val viewClass: Class<*>? get() = SurfaceView::class.java

    final override fun hasNoVisuals(v: View): Boolean = false

    override fun getViewRole(view: View): WidgetType {
        return WidgetType.SURFACE
    }
}
