/*
 * Handles PopupWindow's nested PopupViewContainer as a FrameLayoutType, alongside
 * PopupDecorViewType, which targets the other nested popup class.
 */
package viewtypes;

import reflection.ClassLookup;

public final class PopupViewContainerType extends FrameLayoutType {

    // android/widget/PopupWindow$PopupViewContainer
    public final Class popupViewContainerClass =
            ClassLookup.find("android.widget.PopupWindow$PopupViewContainer");

    @Override public Class getViewClass() {
        return popupViewContainerClass;
    }
}
