/*
 * Treats the framework's TextInputTimePickerView as a RelativeLayoutType, replacing
 * RelativeLayout.class with the class found by name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class TextInputTimePickerViewType extends RelativeLayoutType {

    // android/widget/TextInputTimePickerView
    public final Class textInputTimePickerViewClass =
            ClassLookup.find("android.widget.TextInputTimePickerView");

    @Override public Class getViewClass() {
        return textInputTimePickerViewClass;
    }
}
