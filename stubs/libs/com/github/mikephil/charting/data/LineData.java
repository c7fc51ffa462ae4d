package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): the data of a line chart, one data set per line.
 */
public class LineData {

    private final List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

    public LineData(List<ILineDataSet> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
