/*
 * Maps Material's TextInputEditText onto AppCompatEditTextType, looking the class up by name when
 * constructed and returning it from getViewClass.
 */
package viewtypes;

import reflection.ClassLookup;

public final class TextInputEditTextType extends AppCompatEditTextType {

    // com/google/android/material/textfield/TextInputEditText
    public final Class textInputEditTextClass =
            ClassLookup.find("com.google.android.material.textfield.TextInputEditText");

    @Override public Class getViewClass() {
        return textInputEditTextClass;
    }
}
