package viewtypes;

import reflection.ClassLookup;

/**
 * Parent of MenuDropDownListViewType and FrameworkMenuDropDownListViewType, so both also run
 * this lookup.
 */
public class DropDownListViewType extends ListViewType {

    // androidx/appcompat/widget/DropDownListView
    public final Class dropDownListViewClass =
            ClassLookup.find("androidx.appcompat.widget.DropDownListView");

    @Override public Class getViewClass() {
        return dropDownListViewClass;
    }
}
