/*
 * Pairs the appcompat ActionBarContextView with GroupViewHandler: the class is looked up by name
 * once per instance and returned by getViewClass.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;
import reflection.ClassLookup;

public final class ActionBarContextViewType extends GroupViewHandler {

    // androidx/appcompat/widget/ActionBarContextView
    public final Class actionBarContextViewClass =
            ClassLookup.find("androidx.appcompat.widget.ActionBarContextView");

    @Override public Class getViewClass() {
        return actionBarContextViewClass;
    }
}
