package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the horizontal axis. V = keep the first and last labels inside the chart, W = its position.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    protected boolean avoidFirstLastClipping;
    protected XAxisPosition position = XAxisPosition.TOP;

    public void V(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    public void W(XAxisPosition position) {
        this.position = position;
    }
}
