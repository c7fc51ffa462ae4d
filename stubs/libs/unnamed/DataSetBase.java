package unnamed;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry), under the name the app uses: a data set of entries; H0 = the number of entries.
 */
public interface DataSetBase<T> {

    int H0();
}
