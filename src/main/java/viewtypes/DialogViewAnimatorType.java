/*
 * Narrows ViewAnimatorType from the platform ViewAnimator to the internal DialogViewAnimator
 * class, looked up by name on construction.
 */
package viewtypes;

import reflection.ClassLookup;

public final class DialogViewAnimatorType extends ViewAnimatorType {

    // com/android/internal/widget/DialogViewAnimator
    public final Class dialogViewAnimatorClass =
            ClassLookup.find("com.android.internal.widget.DialogViewAnimator");

    @Override public Class getViewClass() {
        return dialogViewAnimatorClass;
    }
}
