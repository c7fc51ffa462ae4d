package com.github.mikephil.charting.listener;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the kinds of touch gesture a chart reports.
 */
public class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, LONG_PRESS
    }
}
