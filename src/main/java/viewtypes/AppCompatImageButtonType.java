/*
 * Maps the appcompat image button class, resolved by name in each instance, onto
 * ImageButtonBaseType; CheckableImageButtonType extends it further.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatImageButtonType extends ImageButtonBaseType {

    // androidx/appcompat/widget/AppCompatImageButton
    public final Class appCompatImageButtonClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatImageButton");

    @Override public Class getViewClass() {
        return appCompatImageButtonClass;
    }
}
