/*
 * Extends GroupViewHandler for the appcompat ActionBarOverlayLayout. Each new instance resolves
 * the class by name, and getViewClass then reports it.
 */
package viewtypes;

import reflection.ClassLookup;
import app.wireframe.GroupViewHandler;

public final class ActionBarOverlayLayoutType extends GroupViewHandler {

    // androidx/appcompat/widget/ActionBarOverlayLayout
    public final Class actionBarOverlayLayoutClass =
            ClassLookup.find("androidx.appcompat.widget.ActionBarOverlayLayout");

    @Override public Class getViewClass() {
        return actionBarOverlayLayoutClass;
    }
}
