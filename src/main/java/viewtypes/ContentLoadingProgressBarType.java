/*
 * Extends ProgressBarHandler for the androidx core ContentLoadingProgressBar, with the class
 * resolved by name when the handler object is created.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ContentLoadingProgressBarType extends ProgressBarHandler {

    // androidx/core/widget/ContentLoadingProgressBar
    public final Class contentLoadingProgressBarClass =
            ClassLookup.find("androidx.core.widget.ContentLoadingProgressBar");

    @Override public Class getViewClass() {
        return contentLoadingProgressBarClass;
    }
}
