package unnamed;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry), under the name the app uses: a point in pixels on the chart view (c = x, d = y).
 */
public class PixelPoint {

    public double c;
    public double d;

    public PixelPoint(double x, double y) {
        this.c = x;
        this.d = y;
    }
}
