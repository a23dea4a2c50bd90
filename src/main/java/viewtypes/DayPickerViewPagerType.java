/*
 * Maps the framework's DayPickerViewPager onto PagerBaseType; the class is looked up by name
 * instead of being referenced directly.
 */
package viewtypes;

import reflection.ClassLookup;

public final class DayPickerViewPagerType extends PagerBaseType {

    // android/widget/DayPickerViewPager
    public final Class dayPickerViewPagerClass =
            ClassLookup.find("android.widget.DayPickerViewPager");

    @Override public Class getViewClass() {
        return dayPickerViewPagerClass;
    }
}
