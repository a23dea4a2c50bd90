package viewtypes

import android.view.View
import reflection.lookup

/**
 * Targets the Compose holder for embedded views, built on ComposeHandler rather than
 * GroupViewHandler.
 */
class ViewFactoryHolderHandler  : ComposeHandler() {

    override fun getOverlayType(view: View) = 1
    private val viewFactoryClass = lookup("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override fun getTargetClass() = viewFactoryClass
}
