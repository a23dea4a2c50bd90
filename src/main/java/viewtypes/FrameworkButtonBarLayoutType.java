/*
 * Handles the internal framework ButtonBarLayout, distinct from ButtonBarLayoutType's appcompat
 * class, and treats it as a LinearLayoutType after a by-name lookup.
 */
package viewtypes;

import reflection.ClassLookup;

public final class FrameworkButtonBarLayoutType extends LinearLayoutType {

    // com/android/internal/widget/ButtonBarLayout
     public final Class frameworkButtonBarLayoutClass =
            ClassLookup.find("com.android.internal.widget.ButtonBarLayout");

    @Override public Class getViewClass() {
        return frameworkButtonBarLayoutClass;
    }
}
