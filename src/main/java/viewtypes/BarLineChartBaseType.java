package viewtypes;

import reflection.ClassLookup;

public class BarLineChartBaseType extends BarChartBoundsProvider
{
	/**
	 * Resolved by name per instance; returned from getTargetClass, not getViewClass.
	 */
	public final Class viewClass = ClassLookup.findClass("com.github.mikephil.charting.charts.BarLineChartBase");

	@Override
	public Class getTargetClass()
	{
		return viewClass;
	}
}
