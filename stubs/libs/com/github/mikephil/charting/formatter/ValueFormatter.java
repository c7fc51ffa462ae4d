package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): turns an axis or data value into the text shown.
 * The chart asks getAxisLabel(value, axis); unless a subclass changes it, that is
 * getFormattedValue(value).
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
