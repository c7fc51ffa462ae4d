package com.github.mikephil.charting.utils;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): a point in pixels on the chart view (c = x, d = y).
 */
public class MPPointD {

    public double c;
    public double d;

    public MPPointD(double x, double y) {
        this.c = x;
        this.d = y;
    }
}
