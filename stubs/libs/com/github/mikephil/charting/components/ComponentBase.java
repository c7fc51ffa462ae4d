package com.github.mikephil.charting.components;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry): a chart component (axis, legend, description) with its
 * on/off switch, text colour and text size (sp).
 */
public class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = 0xFF555555;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int textColor() {
        return textColor;
    }

    public float textSizeSp() {
        return textSize;
    }
}
