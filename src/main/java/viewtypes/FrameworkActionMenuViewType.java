/*
 * Covers the platform android.widget.ActionMenuView, as opposed to ActionMenuViewType's appcompat
 * one, via LinearLayoutType and a name lookup.
 */
package viewtypes;

import reflection.ClassLookup;

public final class FrameworkActionMenuViewType extends LinearLayoutType {

    // android/widget/ActionMenuView
    public final Class frameworkActionMenuViewClass =
            ClassLookup.find("android.widget.ActionMenuView");

    @Override public Class getViewClass() {
        return frameworkActionMenuViewClass;
    }
}
