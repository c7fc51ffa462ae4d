package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): a data set of entries and their number.
 */
public interface IDataSet<T> {

    int getEntryCount();
}
