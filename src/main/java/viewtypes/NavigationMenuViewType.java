package viewtypes;

import reflection.ClassLookup;

public final class NavigationMenuViewType extends RecyclerViewInspector
{
	/**
	 * Resolved by name per instance; returned from getViewClass.
	 */
	public final Class viewClass = ClassLookup.find("com.google.android.material.internal.NavigationMenuView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
