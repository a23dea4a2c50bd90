/*
 * Handles Material's internal FlowLayout as a group. ChipGroupType subclasses it, so this lookup
 * also runs whenever a ChipGroupType is built.
 */
package viewtypes;

import reflection.ClassLookup;
import app.wireframe.GroupViewHandler;

public class FlowLayoutType extends GroupViewHandler {

    // com/google/android/material/internal/FlowLayout
    public final Class flowLayoutClass =
            ClassLookup.find("com.google.android.material.internal.FlowLayout");

    @Override public Class getViewClass() {
        return flowLayoutClass;
    }
}
