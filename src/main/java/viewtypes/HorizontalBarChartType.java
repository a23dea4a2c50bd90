/*
 * Refines BarChartType for the horizontal bar chart class; building one performs both the BarChart
 * and the HorizontalBarChart name lookups.
 */
package viewtypes;

import reflection.ClassLookup;

public final class HorizontalBarChartType extends BarChartType {

    // com/github/mikephil/charting/charts/HorizontalBarChart
    public final Class horizontalBarChartClass =
            ClassLookup.find("com.github.mikephil.charting.charts.HorizontalBarChart");

    @Override public Class getViewClass() {
        return horizontalBarChartClass;
    }
}
