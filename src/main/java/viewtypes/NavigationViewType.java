package viewtypes;

import reflection.ClassLookup;

/**
 * Construction also runs ScrimInsetsFrameLayoutType's lookup before this class's own field.
 */
public final class NavigationViewType extends ScrimInsetsFrameLayoutType {

    // com/google/android/material/navigation/NavigationView
    public final Class navigationViewClass =
            ClassLookup.find("com.google.android.material.navigation.NavigationView");

    @Override public Class getViewClass() {
        return navigationViewClass;
    }
}
