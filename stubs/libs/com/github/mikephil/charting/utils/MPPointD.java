package com.github.mikephil.charting.utils;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): a point in pixels on the chart view (x, y).
 */
public class MPPointD {

    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
