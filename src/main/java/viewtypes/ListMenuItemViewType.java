/*
 * Group handler for the AppCompat ListMenuItemView class, which is resolved by name for each
 * instance.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;

import reflection.ClassLookup;

public final class ListMenuItemViewType extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("androidx.appcompat.view.menu.ListMenuItemView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
