/*
 * Covers the internal framework AlertDialogLayout as a LinearLayoutType. It is separate from
 * AlertDialogLayoutType, which targets the appcompat class of the same simple name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class FrameworkAlertDialogLayoutType extends LinearLayoutType {

    // com/android/internal/widget/AlertDialogLayout
    public final Class frameworkAlertDialogLayoutClass =
            ClassLookup.find("com.android.internal.widget.AlertDialogLayout");

    @Override public Class getViewClass() {
        return frameworkAlertDialogLayoutClass;
    }
}
