/*
 * Reports the appcompat AppCompatButton class, looked up by name per instance; MaterialButtonType
 * subclasses it and so inherits this lookup.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatButtonType extends ButtonBaseType {

    // androidx/appcompat/widget/AppCompatButton
    public final Class appCompatButtonClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatButton");

    @Override public Class getViewClass() {
        return appCompatButtonClass;
    }
}
