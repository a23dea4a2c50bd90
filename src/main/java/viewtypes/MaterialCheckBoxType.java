/*
 * Ends the check box chain that runs from CheckBoxType through AppCompatCheckBoxType to this
 * class, and returns the MaterialCheckBox class looked up by name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class MaterialCheckBoxType extends AppCompatCheckBoxType {

    // com/google/android/material/checkbox/MaterialCheckBox
    public final Class materialCheckBoxClass =
            ClassLookup.find("com.google.android.material.checkbox.MaterialCheckBox");

    @Override public Class getViewClass() {
        return materialCheckBoxClass;
    }
}
