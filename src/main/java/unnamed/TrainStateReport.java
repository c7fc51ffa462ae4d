/*
 * Holds per-stage counts of students by their training-hours state. The main part is a 4 by 4
 * grid: the stages wbb, k1, k2 and k3 against four states. A fifth state for each stage is
 * declared separately. Each of the 20 values is a private int that starts at 0 and has its own
 * getter and setter, with no checks and no link between values.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 培训状态统计：各阶段学员的学时按 未达标、已达标、已上报、已签章 分列的人数。
 * 各数按服务端记录原样保存。
 */
public class TrainStateReport extends Identity {
	/**
	 * Each name is built as stage prefix, then xs, then a state suffix: wdb, ydb, ysb or yqz. For
	 * example, k2xsysb is the k2 stage in the ysb state.
	 */
	private int wbbxswdb = 0;//未报备学时未达标
	private int wbbxsydb = 0;//未报备学时已达标
	private int wbbxsysb = 0;//未报备学时已上报
	private int wbbxsyqz = 0;//未报备学时已签章
	private int k1xswdb = 0;//科目一学时未达标
	private int k1xsydb = 0;//科目一学时已达标
	private int k1xsysb = 0;//科目一学时已上报
	private int k1xsyqz = 0;//科目一学时已签章
	private int k2xswdb = 0;//科目二学时未达标
	private int k2xsydb = 0;//科目二学时已达标
	private int k2xsysb = 0;//科目二学时已上报
	private int k2xsyqz = 0;//科目二学时已签章
	private int k3xswdb = 0;//科目三学时未达标
	private int k3xsydb = 0;//科目三学时已达标
	private int k3xsysb = 0;//科目三学时已上报
	private int k3xsyqz = 0;//科目三学时已签章

	/**
	 * Getters are sorted alphabetically by method name, so yqz comes before ysb within each stage.
	 */
	public int getK1xswdb() {
		return k1xswdb;
	}

	public int getK1xsydb() {
		return k1xsydb;
	}

	public int getK1xsyqz() {
		return k1xsyqz;
	}

	public int getK1xsysb() {
		return k1xsysb;
	}

	public int getK2xswdb() {
		return k2xswdb;
	}

	public int getK2xsydb() {
		return k2xsydb;
	}

	public int getK2xsyqz() {
		return k2xsyqz;
	}

	public int getK2xsysb() {
		return k2xsysb;
	}

	public int getK3xswdb() {
		return k3xswdb;
	}

	public int getK3xsydb() {
		return k3xsydb;
	}

	public int getK3xsyqz() {
		return k3xsyqz;
	}

	public int getK3xsysb() {
		return k3xsysb;
	}

	public int getWbbxswdb() {
		return wbbxswdb;
	}

	public int getWbbxsydb() {
		return wbbxsydb;
	}

	public int getWbbxsyqz() {
		return wbbxsyqz;
	}

	public int getWbbxsysb() {
		return wbbxsysb;
	}

	/**
	 * Setters follow the same alphabetical order and store any int unchanged.
	 */
	public void setK1xswdb(int k1xswdb) {
		this.k1xswdb = k1xswdb;
	}

	public void setK1xsydb(int k1xsydb) {
		this.k1xsydb = k1xsydb;
	}

	public void setK1xsyqz(int k1xsyqz) {
		this.k1xsyqz = k1xsyqz;
	}

	public void setK1xsysb(int k1xsysb) {
		this.k1xsysb = k1xsysb;
	}

	public void setK2xswdb(int k2xswdb) {
		this.k2xswdb = k2xswdb;
	}

	public void setK2xsydb(int k2xsydb) {
		this.k2xsydb = k2xsydb;
	}

	public void setK2xsyqz(int k2xsyqz) {
		this.k2xsyqz = k2xsyqz;
	}

	public void setK2xsysb(int k2xsysb) {
		this.k2xsysb = k2xsysb;
	}

	public void setK3xswdb(int k3xswdb) {
		this.k3xswdb = k3xswdb;
	}

	public void setK3xsydb(int k3xsydb) {
		this.k3xsydb = k3xsydb;
	}

	public void setK3xsyqz(int k3xsyqz) {
		this.k3xsyqz = k3xsyqz;
	}

	public void setK3xsysb(int k3xsysb) {
		this.k3xsysb = k3xsysb;
	}

	public void setWbbxswdb(int wbbxswdb) {
		this.wbbxswdb = wbbxswdb;
	}

	public void setWbbxsydb(int wbbxsydb) {
		this.wbbxsydb = wbbxsydb;
	}

	public void setWbbxsyqz(int wbbxsyqz) {
		this.wbbxsyqz = wbbxsyqz;
	}

	public void setWbbxsysb(int wbbxsysb) {
		this.wbbxsysb = wbbxsysb;
	}

	/**
	 * This fifth state, suffix xsqz, is declared apart from the 16-field grid and has its own
	 * getter and setter pairs in field order.
	 */
	private int wbbxsxsqz = 0;//未报班学时已签字
	private int k1xsxsqz = 0;//科一学时已签字
	private int k2xsxsqz = 0;//科二学时已签字
	private int k3xsxsqz = 0;//科三学时已签字

	public int getWbbxsxsqz() {
		return wbbxsxsqz;
	}
	public void setWbbxsxsqz(int wbbxsxsqz) {
		this.wbbxsxsqz = wbbxsxsqz;
	}
	public int getK1xsxsqz() {
		return k1xsxsqz;
	}
	public void setK1xsxsqz(int k1xsxsqz) {
		this.k1xsxsqz = k1xsxsqz;
	}
	public int getK2xsxsqz() {
		return k2xsxsqz;
	}
	public void setK2xsxsqz(int k2xsxsqz) {
		this.k2xsxsqz = k2xsxsqz;
	}
	public int getK3xsxsqz() {
		return k3xsxsqz;
	}
	public void setK3xsxsqz(int k3xsxsqz) {
		this.k3xsxsqz = k3xsxsqz;
	}
}
