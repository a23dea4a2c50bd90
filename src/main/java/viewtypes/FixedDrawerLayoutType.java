/*
 * Maps the drawerlayout FixedDrawerLayout onto DrawerLayoutBaseType, using the class its name
 * lookup returns when this handler is constructed.
 */
package viewtypes;

import reflection.ClassLookup;

public final class FixedDrawerLayoutType extends DrawerLayoutBaseType {

    // androidx/drawerlayout/widget/FixedDrawerLayout
    public final Class fixedDrawerLayoutClass =
            ClassLookup.find("androidx.drawerlayout.widget.FixedDrawerLayout");

    @Override public Class getViewClass() {
        return fixedDrawerLayoutClass;
    }
}
