/*
 * Builds highlights for a pie chart from an entry index in its single data set.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

public class PieChartRenderer extends ChartRenderer<PieChart>  {
    
    public PieChartRenderer(PieChart chart) {
    	
        super(chart);
        
    }

    @Override
    public Highlight createHighlight(int position, float dx, float dy) {
    	
        ChartDataSet dataset = chart.getData().getDataSet();

        // position is passed on without a range check here.
        ChartEntry entry = dataset.getEntryForIndex(position);
        
        // pie chart always highlights the first data set
        return new Highlight(position, entry.getValue(), dx, dy, 0, dataset.getAxisDependency());
    }

 
}
