/*
 * Immutable pair of a float x index and a value. Both are fixed at construction.
 */
package unnamed;

/**
 * 报表折线上的一个点：x是序号（从0起的月份或季度），value是数值。
 */
public class ReportPoint {

	private final float x;
	private final float value;

	public ReportPoint(float x, float value) {
		this.x = x;
		this.value = value;
	}

	public float getX() {
		return x;
	}

	public float getValue() {
		return value;
	}
}
