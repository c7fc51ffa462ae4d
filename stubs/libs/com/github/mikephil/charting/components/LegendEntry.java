package com.github.mikephil.charting.components;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): one legend entry (label, colour; formSize = the width of its
 * colour square in pixels).
 */
public class LegendEntry {

    public String label;
    public int formColor;
    public float formSize;

    public LegendEntry(String label, int formColor, float formSize) {
        this.label = label;
        this.formColor = formColor;
        this.formSize = formSize;
    }
}
