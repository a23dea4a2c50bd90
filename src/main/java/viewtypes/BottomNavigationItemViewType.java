/*
 * Reports the BottomNavigationItemView class, resolved by name, in place of FrameLayoutType's
 * FrameLayout.
 */
package viewtypes;

import reflection.ClassLookup;

public final class BottomNavigationItemViewType extends FrameLayoutType
{
	public final Class viewClass = ClassLookup.find("com.google.android.material.bottomnavigation.BottomNavigationItemView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
