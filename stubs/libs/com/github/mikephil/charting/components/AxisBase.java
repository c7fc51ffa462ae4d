package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): an axis with its grid colour, axis line width, maximum, minimum, axis line, grid
 * lines, labels, granularity, label count, label formatter and dashed grid lines.
 */
public class AxisBase extends ComponentBase {

    protected int gridColor = 0xFFCCCCCC;
    protected float axisLineWidth = 1f;
    protected Float maximum;
    protected Float minimum;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected float granularity = 0f;
    protected int labelCount = 6;
    protected ValueFormatter formatter;
    protected float[] dash;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength};
    }

    public float minimumOr(float fallback) {
        return minimum != null ? minimum : fallback;
    }

    public float maximumOr(float fallback) {
        return maximum != null ? maximum : fallback;
    }

    public boolean drawsAxisLine() {
        return drawAxisLine;
    }

    public boolean drawsGridLines() {
        return drawGridLines;
    }

    public boolean drawsLabels() {
        return drawLabels;
    }

    public int gridColor() {
        return gridColor;
    }

    public float axisLineWidth() {
        return axisLineWidth;
    }

    public int labelCount() {
        return labelCount;
    }

    public DashPathEffect dashEffect() {
        return dash == null ? null : new DashPathEffect(dash, 0);
    }

    /** Distance between labels from min to max: at most labelCount labels, a multiple of the granularity. */
    public float step(float min, float max) {
        float step = (max - min) / Math.max(1, labelCount - 1);
        if (granularity > 0) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        return step > 0 ? step : 1;
    }

    /** The label shown for a value: the formatter's text, or the number. */
    public String label(float value) {
        if (formatter != null) {
            return formatter.getAxisLabel(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
