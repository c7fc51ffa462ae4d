package com.github.mikephil.charting.components;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): one legend entry (label, colour; c = the width of its
 * colour square in pixels).
 */
public class LegendEntry {

    public String label;
    public int color;
    public float c;

    public LegendEntry(String label, int color, float formSize) {
        this.label = label;
        this.color = color;
        this.c = formSize;
    }
}
