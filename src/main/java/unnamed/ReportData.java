/*
 * Builds one chart series in which each value gets its position in insertion order as its x.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表的一条折线：按月份或季度顺序加入的数值，第n个数值的x为n（从0起）。
 */
public class ReportData {

	private final List<ReportPoint> points = new ArrayList<ReportPoint>();

	/** 在线尾加一个点 */
	public void addValue(float value) {
		// x is the list size before the add, so the first value gets x 0 and the third gets x 2.
		// getPoints returns this same list, so adding to it directly skips this numbering.
		points.add(new ReportPoint(points.size(), value));
	}

	public List<ReportPoint> getPoints() {
		return points;
	}
}
