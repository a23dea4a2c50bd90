/*
 * Supplies RatingBarBoundsProvider with the appcompat rating bar class, which is looked up by name
 * during construction and returned unchanged.
 */
package viewtypes;

import reflection.ClassLookup;

public final class AppCompatRatingBarType extends RatingBarBoundsProvider {

    // androidx/appcompat/widget/AppCompatRatingBar
    public final Class appCompatRatingBarClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatRatingBar");

    @Override public Class getViewClass() {
        return appCompatRatingBarClass;
    }
}
