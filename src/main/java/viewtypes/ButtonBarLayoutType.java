/*
 * Treats the appcompat ButtonBarLayout as a LinearLayoutType, replacing LinearLayout.class with
 * the class it looks up by name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ButtonBarLayoutType extends LinearLayoutType {

    // androidx/appcompat/widget/ButtonBarLayout
    public final Class buttonBarLayoutClass =
            ClassLookup.find("androidx.appcompat.widget.ButtonBarLayout");

    @Override public Class getViewClass() {
        return buttonBarLayoutClass;
    }
}
