package viewtypes;

import reflection.ClassLookup;

/**
 * Parent of MenuDropDownListViewType, so that subclass also runs this lookup.
 */
public class DropDownListViewType extends ListViewType {

    // androidx/appcompat/widget/DropDownListView
    public final Class dropDownListViewClass =
            ClassLookup.find("androidx.appcompat.widget.DropDownListView");

    @Override public Class getViewClass() {
        return dropDownListViewClass;
    }
}
