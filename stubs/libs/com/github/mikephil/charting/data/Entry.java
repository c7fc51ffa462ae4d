package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * one data point, its x and y values.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
