/*
 * Handles the Material TabLayout's nested TabView as a LinearLayoutType, with the class resolved
 * by its binary name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class TabViewType extends LinearLayoutType {

    // com/google/android/material/tabs/TabLayout$TabView
    public final Class tabViewClass =
            ClassLookup.find("com.google.android.material.tabs.TabLayout$TabView");

    @Override public Class getViewClass() {
        return tabViewClass;
    }
}
