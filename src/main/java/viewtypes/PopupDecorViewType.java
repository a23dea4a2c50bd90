/*
 * Maps PopupWindow's nested PopupDecorView, found by its binary name with '$', onto the frame
 * layout handler.
 */
package viewtypes;

import reflection.ClassLookup;

public final class PopupDecorViewType extends FrameLayoutType {

    // android/widget/PopupWindow$PopupDecorView
    public final Class popupDecorViewClass =
            ClassLookup.find("android.widget.PopupWindow$PopupDecorView");

    @Override public Class getViewClass() {
        return popupDecorViewClass;
    }
}
