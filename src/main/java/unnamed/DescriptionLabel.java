/*
 * Chart component holding description text, a point and an alignment that defaults to right.
 */
package unnamed;

import android.graphics.Paint;

import com.github.mikephil.charting.components.ComponentBase;

/**
 * 图表组件 - 描述文本
 */
public class DescriptionLabel extends ComponentBase {
    public ChartPoint description;
    public String labelText = "Description Label";
    public Paint.Align alignment = Paint.Align.RIGHT;

    public DescriptionLabel() {
        // Sets textSize, inherited from ComponentBase, to 8 dp converted to pixels.
        textSize = DensityUtils.dpToPx(8.0F);
    }

    public ChartPoint getDescription() {
        return description;
    }

    public String getLabelText() {
        return labelText;
    }

    public Paint.Align getAlignment() {
        return alignment;
    }
}
