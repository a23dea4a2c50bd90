/*
 * Gives GroupViewHandler the Compose UI ComposeView class, found by name on each construction, so
 * getViewClass can report it.
 */
package viewtypes;

import reflection.ClassLookup;
import app.wireframe.GroupViewHandler;

public final class ComposeViewType extends GroupViewHandler {

    // androidx/compose/ui/platform/ComposeView
    public final Class composeViewClass =
            ClassLookup.find("androidx.compose.ui.platform.ComposeView");

    @Override public Class getViewClass() {
        return composeViewClass;
    }
}
