package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry), under the name the app uses: told when a tap picks a data point (f) or clears the
 * pick (g).
 */
public interface ValueSelectedListener {

    void f(Entry e, Highlight h);

    void g();
}
