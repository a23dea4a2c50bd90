/*
 * Points SpinnerType at the appcompat spinner class, looked up by name when the handler is
 * created, instead of the platform Spinner.
 */
package viewtypes;

import reflection.ClassLookup;

public final class AppCompatSpinnerType extends SpinnerType {

    // androidx/appcompat/widget/AppCompatSpinner
    public final Class appCompatSpinnerClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatSpinner");

    @Override public Class getViewClass() {
        return appCompatSpinnerClass;
    }
}
