package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): a data set of entries; H0 = the number of entries.
 */
public interface IDataSet<T> {

    int H0();
}
