package viewtypes;

import reflection.ClassLookup;

/**
 * Built after DropDownListViewType's lookup runs; returns the nested framework class instead.
 */
public final class FrameworkMenuDropDownListViewType extends DropDownListViewType {

    // android/widget/MenuPopupWindow$MenuDropDownListView
    public final Class frameworkMenuDropDownListViewClass =
            ClassLookup.find("android.widget.MenuPopupWindow$MenuDropDownListView");

    @Override public Class getViewClass() {
        return frameworkMenuDropDownListViewClass;
    }
}
