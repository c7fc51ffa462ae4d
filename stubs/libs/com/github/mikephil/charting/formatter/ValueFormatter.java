package com.github.mikephil.charting.formatter;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): turns an axis or data value into the text shown.
 * The chart asks f(value); unless a subclass changes f, that is getFormattedValue(value).
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public String f(float value) {
        return getFormattedValue(value);
    }
}
