/*
 * Handles the appcompat Toolbar as a plain GroupViewHandler, with its class looked up by name per
 * instance.
 */
package viewtypes;

import reflection.ClassLookup;
import app.wireframe.GroupViewHandler;

public final class ToolbarType extends GroupViewHandler {

    // androidx/appcompat/widget/Toolbar
    public final Class toolbarClass =
            ClassLookup.find("androidx.appcompat.widget.Toolbar");

    @Override public Class getViewClass() {
        return toolbarClass;
    }
}
