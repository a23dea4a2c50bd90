/*
 * Handles the swiperefreshlayout CircleImageView as an ImageViewBaseType, returning the class that
 * a by-name lookup yields at construction.
 */
package viewtypes;

import reflection.ClassLookup;

public final class CircleImageViewType extends ImageViewBaseType {

    // androidx/swiperefreshlayout/widget/CircleImageView
    public final Class circleImageViewClass =
            ClassLookup.find("androidx.swiperefreshlayout.widget.CircleImageView");

    @Override public Class getViewClass() {
        return circleImageViewClass;
    }
}
