/*
 * Handler bound to Compose's ViewFactoryHolder class, looked up by name, reporting view type 1 for
 * every matching view.
 */
package viewtypes

import android.view.View
import app.wireframe.GroupViewHandler
import reflection.ClassLookup

/**
 * Targets the Compose holder for embedded views.
 */
class ViewFactoryHolderHandler  : GroupViewHandler() {

    override fun getViewType(view: View) = 1
    private val viewFactoryClass = ClassLookup.find("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override val viewClass: Class<*>? get() = viewFactoryClass
}
