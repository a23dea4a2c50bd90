/*
 * Handles appcompat's nested menu drop-down list, named with '$'; the parent's DropDownListView
 * lookup also runs first.
 */
package viewtypes;

import reflection.ClassLookup;

public final class MenuDropDownListViewType extends DropDownListViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.widget.MenuPopupWindow$MenuDropDownListView");
	
	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
