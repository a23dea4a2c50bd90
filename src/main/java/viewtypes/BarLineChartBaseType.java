package viewtypes;

import reflection.ClassLookup;

public class BarLineChartBaseType extends BarChartBoundsProvider
{
	/**
	 * Resolved by name per instance; returned from getViewClass.
	 */
	public final Class viewClass = ClassLookup.find("com.github.mikephil.charting.charts.BarLineChartBase");

	@Override
	public Class getViewClass()
	{
		return viewClass;
	}
}
