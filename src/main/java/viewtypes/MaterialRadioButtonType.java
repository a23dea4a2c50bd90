/*
 * Extends AppCompatRadioButtonType for the Material radio button, so construction runs the
 * parent's setup before this by-name lookup of MaterialRadioButton.
 */
package viewtypes;

import reflection.ClassLookup;

public final class MaterialRadioButtonType extends AppCompatRadioButtonType {

    // com/google/android/material/radiobutton/MaterialRadioButton
    public final Class materialRadioButtonClass =
            ClassLookup.find("com.google.android.material.radiobutton.MaterialRadioButton");

    @Override public Class getViewClass() {
        return materialRadioButtonClass;
    }
}
