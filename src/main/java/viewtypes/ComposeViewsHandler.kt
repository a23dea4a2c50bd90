package viewtypes

import android.view.View
import app.wireframe.GroupViewHandler
import reflection.lookup

class ComposeViewsHandler : GroupViewHandler() {
    private val composeViewsClass = lookup("androidx.compose.ui.platform.AndroidViewsHandler")
    override fun getTargetClass() = composeViewsClass

    /**
     * Uses overlay type 1, like the RecyclerView and view-holder handlers.
     */
    override fun getOverlayType(view: View) = 1
}
