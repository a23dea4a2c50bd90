/*
 * Adds only a view class to GroupViewHandler: the framework DayPickerView, resolved by name when
 * the handler is constructed.
 */
package viewtypes;

import reflection.ClassLookup;
import app.wireframe.GroupViewHandler;

public final class DayPickerViewType extends GroupViewHandler {

    // android/widget/DayPickerView
    public final Class dayPickerViewClass =
            ClassLookup.find("android.widget.DayPickerView");

    @Override public Class getViewClass() {
        return dayPickerViewClass;
    }
}
