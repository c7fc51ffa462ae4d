package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the horizontal axis, its position and whether the first and last labels are kept inside the
 * chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    protected boolean avoidFirstLastClipping;
    protected XAxisPosition position = XAxisPosition.TOP;

    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
