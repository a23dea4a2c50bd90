/*
 * Registers a group handler for Compose's AndroidViewsHandler class, found by name, reporting view
 * type 1 for every instance.
 */
package viewtypes

import android.view.View
import app.wireframe.GroupViewHandler
import reflection.ClassLookup

class ComposeViewsHandler : GroupViewHandler() {
    private val composeViewsClass = ClassLookup.find("androidx.compose.ui.platform.AndroidViewsHandler")
    override val viewClass: Class<*>? get() = composeViewsClass

    override fun getViewType(view: View) = 1
}
