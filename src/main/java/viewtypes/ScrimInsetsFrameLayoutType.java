/*
 * Handles Material's internal ScrimInsetsFrameLayout through FrameLayoutType. NavigationViewType
 * subclasses it, so this lookup also runs for every NavigationViewType built.
 */
package viewtypes;

import reflection.ClassLookup;

public class ScrimInsetsFrameLayoutType extends FrameLayoutType {

    // com/google/android/material/internal/ScrimInsetsFrameLayout
    public final Class scrimInsetsFrameLayoutClass =
            ClassLookup.find("com.google.android.material.internal.ScrimInsetsFrameLayout");

    @Override public Class getViewClass() {
        return scrimInsetsFrameLayoutClass;
    }
}
