/*
 * Maps Material's ShapeableImageView onto AppCompatImageViewType; each construction performs the
 * parent's appcompat image view lookup, then this one.
 */
package viewtypes;

import reflection.ClassLookup;

public final class ShapeableImageViewType extends AppCompatImageViewType {

    // com/google/android/material/imageview/ShapeableImageView
    public final Class shapeableImageViewClass =
            ClassLookup.find("com.google.android.material.imageview.ShapeableImageView");

    @Override public Class getViewClass() {
        return shapeableImageViewClass;
    }
}
