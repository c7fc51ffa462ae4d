/*
 * Bar-specific read accessors over a ChartDataSet of BarEntry values, covering stack labels and
 * count, colors, the visible-count limit and borders.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public interface BarDataSetExt extends ChartDataSet<BarEntry> {

    String[] getStackLabels();

    int getStackCount();

    int getMaxVisibleCount();

    int getBarColor();

    int getHighlightColor();

    float getBarBorderWidth();

    boolean isDrawBorders();
}
