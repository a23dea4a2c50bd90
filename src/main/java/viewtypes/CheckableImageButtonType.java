/*
 * Maps Material's internal CheckableImageButton. Because it extends AppCompatImageButtonType,
 * construction also runs that parent's appcompat class lookup before this one.
 */
package viewtypes;

import reflection.ClassLookup;

public final class CheckableImageButtonType extends AppCompatImageButtonType {

    // com/google/android/material/internal/CheckableImageButton
    public final Class checkableImageButtonClass =
            ClassLookup.find("com.google.android.material.internal.CheckableImageButton");

    @Override public Class getViewClass() {
        return checkableImageButtonClass;
    }
}
