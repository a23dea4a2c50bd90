/*
 * Group handler for the platform's internal ListMenuItemView class, which is resolved by name for
 * each instance.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;

import reflection.ClassLookup;

public final class InternalListMenuItemViewType extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("com.android.internal.view.menu.ListMenuItemView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
