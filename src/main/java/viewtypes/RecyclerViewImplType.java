/*
 * Reports ViewPager2's nested RecyclerViewImpl class, resolved by name, on top of
 * RecyclerViewInspector.
 */
package viewtypes;

import reflection.ClassLookup;

public final class RecyclerViewImplType extends RecyclerViewInspector
{
	public final Class viewClass = ClassLookup.find("androidx.viewpager2.widget.ViewPager2$RecyclerViewImpl");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
