/*
 * Maps Material's MaterialButton on top of AppCompatButtonType; creating one runs the parent's
 * appcompat button lookup first, then this one.
 */
package viewtypes;

import reflection.ClassLookup;

public final class MaterialButtonType extends AppCompatButtonType {

    // com/google/android/material/button/MaterialButton
    public final Class materialButtonClass =
            ClassLookup.find("com.google.android.material.button.MaterialButton");

    @Override public Class getViewClass() {
        return materialButtonClass;
    }
}
