/*
 * Group handler for the ViewPager2 widget class, which is resolved by name for each instance.
 */
package viewtypes;

import app.wireframe.GroupViewHandler;
import reflection.ClassLookup;

public final class ViewPager2Type extends GroupViewHandler
{
	public final Class viewClass = ClassLookup.find("androidx.viewpager2.widget.ViewPager2");

	@Override
	public final Class getViewClass()
	{
		return viewClass;
	}
}
