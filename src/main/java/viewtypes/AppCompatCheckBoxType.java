/*
 * Narrows CheckBoxType to the appcompat check box class, found by name at construction;
 * MaterialCheckBoxType builds on it.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatCheckBoxType extends CheckBoxType {

    // androidx/appcompat/widget/AppCompatCheckBox
    public final Class appCompatCheckBoxClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatCheckBox");

    @Override public Class getViewClass() {
        return appCompatCheckBoxClass;
    }
}
