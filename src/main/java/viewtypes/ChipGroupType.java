/*
 * Specializes FlowLayoutType for the Material ChipGroup, so each instance performs both the
 * FlowLayout and the ChipGroup name lookups.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ChipGroupType extends FlowLayoutType {

    // com/google/android/material/chip/ChipGroup
    public final Class chipGroupClass =
            ClassLookup.find("com.google.android.material.chip.ChipGroup");

    @Override public Class getViewClass() {
        return chipGroupClass;
    }
}
