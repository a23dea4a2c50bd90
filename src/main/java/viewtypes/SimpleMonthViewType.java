/*
 * Maps the platform's SimpleMonthView class, resolved by name for each instance, through
 * WireframeMapper.
 */
package viewtypes;

import app.wireframe.WireframeMapper;
import reflection.ClassLookup;

public final class SimpleMonthViewType extends WireframeMapper
{
	public final Class viewClass = ClassLookup.find("android.widget.SimpleMonthView");

	@Override
	public final Class getViewClass()
	{
		return this.viewClass;
	}
}
