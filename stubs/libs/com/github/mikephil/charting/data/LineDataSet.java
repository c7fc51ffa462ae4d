/*
 * Holds one line's points and drawing settings; LineChart never reads several of these settings,
 * such as the hole, fill, mode and axis side.
 */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * one line of a line chart, its points and how it is drawn: colour, axis side, values, circle
 * holes, circle radius, line width, circle colour, highlight line width, fill below, circles and
 * mode.
 */
public class LineDataSet implements ILineDataSet {

    /**
     * Only LINEAR exists in this stub; the library also offers stepped and Bézier modes.
     */
    public enum Mode {
        LINEAR
    }

    private final List<Entry> entries = new ArrayList<Entry>();
    private final String label;
    private int color = 0xFF216EDC;
    private int circleColor = 0xFF216EDC;
    private float lineWidth = 1f;
    private float circleRadius = 2f;
    private float highlightLineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled = false;
    private boolean drawValues = true;
    private Mode mode = Mode.LINEAR;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        if (entries != null) {
            this.entries.addAll(entries);
        }
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public List<Entry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public int getColor(int index) {
        return color;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return null;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public int getColorCount() {
        return 1;
    }

    /**
     * This stub gives null when no formatter is set, unlike the library, which falls back to a
     * default formatter.
     */
    @Override
    public ValueFormatter getValueFormatter() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getCircleCount() {
        return drawCircles ? entries.size() : 0;
    }
}
