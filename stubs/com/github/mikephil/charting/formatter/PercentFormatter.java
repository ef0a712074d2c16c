// Stand-in for MPAndroidChart's PercentFormatter (the chart library is not served here): slice values as "12.5 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter(PieChart chart) {
    }

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
