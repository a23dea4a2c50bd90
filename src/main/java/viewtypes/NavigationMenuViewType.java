package viewtypes;

import reflection.ClassLookup;

public final class NavigationMenuViewType extends RecyclerViewInspector
{
	/**
	 * Resolved by name per instance; returned from getTargetClass, not getViewClass.
	 */
	public final Class viewClass = ClassLookup.findClass("com.google.android.material.internal.NavigationMenuView");

	@Override
	public final Class getTargetClass()
	{
		return this.viewClass;
	}
}
