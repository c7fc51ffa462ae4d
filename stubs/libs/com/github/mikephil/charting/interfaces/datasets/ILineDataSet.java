package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): settings a line chart renderer reads from a data set of Entry points: line, circle,
 * dash, value and mode styling.
 */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    int getColor(int index);

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    float getHighlightLineWidth();

    boolean isDrawValuesEnabled();

    LineDataSet.Mode getMode();

    int getColorCount();

    ValueFormatter getValueFormatter();

    boolean isVisible();

    int getCircleCount();
}
