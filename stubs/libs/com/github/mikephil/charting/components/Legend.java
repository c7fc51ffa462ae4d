package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartComponent;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the legend row under a chart, one coloured square and label per line. setFormSize = size of
 * the square (dp), l() = the entries.
 */
public class Legend extends ChartComponent {

    protected float formSize = 8f;
    private final List<LegendEntry> entries = new ArrayList<LegendEntry>();

    public void setFormSize(float size) {
        formSize = size;
    }

    public List<LegendEntry> l() {
        return entries;
    }

    public float getFormSize() {
        return formSize;
    }
}
