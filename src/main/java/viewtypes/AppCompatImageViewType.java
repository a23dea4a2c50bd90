/*
 * Ties the appcompat image view class to ImageViewBaseType; the name lookup runs per instance,
 * including for ShapeableImageViewType subclass instances.
 */
package viewtypes;

import reflection.ClassLookup;

public class AppCompatImageViewType extends ImageViewBaseType {

    // androidx/appcompat/widget/AppCompatImageView
    public final Class appCompatImageViewClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatImageView");

    @Override public Class getViewClass() {
        return appCompatImageViewClass;
    }
}
