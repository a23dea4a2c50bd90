/*
 * Maps Material's internal NavigationMenuItemView onto LinearLayoutCompatType, with the lookup
 * done in an explicit constructor rather than a field initializer.
 */
package viewtypes;

import reflection.ClassLookup;

public final class NavigationMenuItemViewType extends LinearLayoutCompatType {

    // com/google/android/material/internal/NavigationMenuItemView
    public final Class navigationMenuItemViewClass;

    /**
     * Runs after the superclass is set up; the two lookups happen in this order on every
     * construction.
     */
    public NavigationMenuItemViewType() {
        // The result of this lookup is not kept.
        ClassLookup.find("com.google.android.material.internal.ForegroundLinearLayout");
        navigationMenuItemViewClass =
                ClassLookup.find("com.google.android.material.internal.NavigationMenuItemView");
    }

    @Override public Class getViewClass() {
        return navigationMenuItemViewClass;
    }
}
