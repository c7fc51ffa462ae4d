package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): told when a tap picks a data point (f) or clears the
 * pick (g).
 */
public interface OnChartValueSelectedListener {

    void f(Entry e, Highlight h);

    void g();
}
