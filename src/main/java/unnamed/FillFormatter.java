/*
 * Picks the y value that a line data set's fill extends to. The fill stops at zero when the set
 * itself spans zero; otherwise it stops at zero or at the chart's y max or min, depending on the
 * signs of all the data.
 */
package unnamed;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class FillFormatter implements FillPositionFormatter {
	
	@Override
	public float getFillLinePosition(ILineDataSet dataSet, LineChartProvider dataProvider) {

		float fillMin = 0f;

		float chartMaxY = dataProvider.getYChartMax();
		float chartMinY = dataProvider.getYChartMin();

		LineData data = dataProvider.getLineData();

		if (dataSet.getYMax() > 0f && dataSet.getYMin() < 0f) {
			fillMin = 0f;
		} else {

			float max, min;

			if (data.getYMax() > 0f)
				max = 0f;
			else
				max = chartMaxY;

			if (data.getYMin() < 0f)
				min = 0f;
			else
				min = chartMinY;

			// Example: a set with y values from 2 to 8 takes min, which is 0 if any data goes
			// below zero (say a minimum of -3) and chartMinY otherwise.
			fillMin = dataSet.getYMin() >= 0 ? min : max;

		}

		return fillMin;
	}
}
