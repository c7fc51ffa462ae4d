package com.github.mikephil.charting.components;

import java.util.List;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the legend row under a chart, one coloured square and label per line; the form size is the
 * size of the square (dp).
 */
public class Legend extends ComponentBase {

    protected float formSize = 8f;
    private LegendEntry[] entries = new LegendEntry[0];

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setEntries(List<LegendEntry> entries) {
        this.entries = entries.toArray(new LegendEntry[entries.size()]);
    }

    public LegendEntry[] getEntries() {
        return entries;
    }

    public float getFormSize() {
        return formSize;
    }
}
