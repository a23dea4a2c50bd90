/*
 * Gives TextViewBoundsProvider the appcompat text view class, resolved by name as each instance is
 * built and then returned by getViewClass.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatTextViewType extends TextViewBoundsProvider {

    // androidx/appcompat/widget/AppCompatTextView
    public final Class appCompatTextViewClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatTextView");

    @Override public Class getViewClass() {
        return appCompatTextViewClass;
    }
}
