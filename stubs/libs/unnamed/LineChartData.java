package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for part of the chart library com.github.mikephil.charting (not served by any
 * registry), under the name the app uses: the data of a line chart, one data set per line.
 */
public class LineChartData {

    private final List<LineStyleDataSet> dataSets = new ArrayList<LineStyleDataSet>();

    public LineChartData(List<LineStyleDataSet> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public List<LineStyleDataSet> getDataSets() {
        return dataSets;
    }
}
