/*
 * Maps a chart library's BarChart, found by name, onto BarLineChartBaseType;
 * HorizontalBarChartType derives from it.
 */
package viewtypes;

import reflection.ClassLookup;

public class BarChartType extends BarLineChartBaseType {

    // com/github/mikephil/charting/charts/BarChart
    public final Class barChartClass =
            ClassLookup.find("com.github.mikephil.charting.charts.BarChart");

    @Override public Class getViewClass() {
        return barChartClass;
    }
}
