/*
 * Handles the appcompat AlertDialogLayout through LinearLayoutCompatType, with getViewClass
 * returning the class that construction looked up by name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class AlertDialogLayoutType extends LinearLayoutCompatType {

    // androidx/appcompat/widget/AlertDialogLayout
    public final Class alertDialogLayoutClass =
            ClassLookup.find("androidx.appcompat.widget.AlertDialogLayout");

    @Override public Class getViewClass() {
        return alertDialogLayoutClass;
    }
}
