package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the value axis on the left or right of a chart.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
