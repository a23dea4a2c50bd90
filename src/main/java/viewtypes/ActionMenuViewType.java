/*
 * Reuses LinearLayoutCompatType behavior for the appcompat ActionMenuView, resolving that class by
 * name when the handler is constructed.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ActionMenuViewType extends LinearLayoutCompatType {

    // androidx/appcompat/widget/ActionMenuView
    public final Class actionMenuViewClass =
            ClassLookup.find("androidx.appcompat.widget.ActionMenuView");

    @Override public Class getViewClass() {
        return actionMenuViewClass;
    }
}
