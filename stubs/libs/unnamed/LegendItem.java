package unnamed;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry), under the name the app uses: one legend entry (label, colour; c = the width of its
 * colour square in pixels).
 */
public class LegendItem {

    public String label;
    public int color;
    public float c;

    public LegendItem(String label, int color, float formSize) {
        this.label = label;
        this.color = color;
        this.c = formSize;
    }
}
