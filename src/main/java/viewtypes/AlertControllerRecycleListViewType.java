/*
 * Reports AlertController's nested RecycleListView class, resolved by name, on top of
 * ListViewType.
 */
package viewtypes;

import reflection.ClassLookup;

public final class AlertControllerRecycleListViewType extends ListViewType
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.app.AlertController$RecycleListView");
	
	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
