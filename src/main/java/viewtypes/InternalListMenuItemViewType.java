package viewtypes;

import reflection.ClassLookup;

public final class InternalListMenuItemViewType extends ViewGroupHandler
{
	/**
	 * Framework-internal class, absent from the public SDK, so reached by name.
	 */
	public final Class viewClass = ClassLookup.findClass("com.android.internal.view.menu.ListMenuItemView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
