/*
 * Holds training-stock counts for untrained students and stages one to three, as a total row plus
 * Zy and Gk rows. Each of the 12 private int fields starts at 0, and its own getter and setter
 * store any int unchanged.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 培训库存统计（SchoolReportData 的一部分）：首页培训模块的未培训与各阶段在培人数，另分自营、挂靠。
 */
public class TrainStockReport extends Identity {

	/**
	 * The fields run row by row: the total row first, then the zy-prefixed row, then the
	 * gk-prefixed row, each in the order wpx, jd1, jd2, jd3. The accessors below follow the same
	 * order, and no row is summed from the others.
	 */
	private int wpx = 0;//未培训
	private int jd1 = 0;//阶段一
	private int jd2 = 0;//阶段二
	private int jd3 = 0;//阶段三
	private int zywpx = 0;//自营未培训
	private int zyjd1 = 0;//自营阶段一
	private int zyjd2 = 0;//自营阶段二
	private int zyjd3 = 0;//自营阶段三
	private int gkwpx = 0;//挂靠未培训
	private int gkjd1 = 0;//挂靠阶段一
	private int gkjd2 = 0;//挂靠阶段二
	private int gkjd3 = 0;//挂靠阶段三

	public int getWpx() {
		return wpx;
	}
	public void setWpx(int wpx) {
		this.wpx = wpx;
	}
	public int getJd1() {
		return jd1;
	}
	public void setJd1(int jd1) {
		this.jd1 = jd1;
	}
	public int getJd2() {
		return jd2;
	}
	public void setJd2(int jd2) {
		this.jd2 = jd2;
	}
	public int getJd3() {
		return jd3;
	}
	public void setJd3(int jd3) {
		this.jd3 = jd3;
	}
	public int getZywpx() {
		return zywpx;
	}
	public void setZywpx(int zywpx) {
		this.zywpx = zywpx;
	}
	public int getZyjd1() {
		return zyjd1;
	}
	public void setZyjd1(int zyjd1) {
		this.zyjd1 = zyjd1;
	}
	public int getZyjd2() {
		return zyjd2;
	}
	public void setZyjd2(int zyjd2) {
		this.zyjd2 = zyjd2;
	}
	public int getZyjd3() {
		return zyjd3;
	}
	public void setZyjd3(int zyjd3) {
		this.zyjd3 = zyjd3;
	}
	public int getGkwpx() {
		return gkwpx;
	}
	public void setGkwpx(int gkwpx) {
		this.gkwpx = gkwpx;
	}
	public int getGkjd1() {
		return gkjd1;
	}
	public void setGkjd1(int gkjd1) {
		this.gkjd1 = gkjd1;
	}
	public int getGkjd2() {
		return gkjd2;
	}
	public void setGkjd2(int gkjd2) {
		this.gkjd2 = gkjd2;
	}
	public int getGkjd3() {
		return gkjd3;
	}
	public void setGkjd3(int gkjd3) {
		this.gkjd3 = gkjd3;
	}
}
