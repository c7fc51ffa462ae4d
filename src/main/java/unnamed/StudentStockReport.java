/*
 * Holds counts of students in stock for eight measures: all students, unreported, reporting, in
 * exam, and the four subject fields k1 to k4. Each measure has a total and Zy and Gk parts. Every
 * value is a private int that starts at 0 and has one getter and one setter, which store any int
 * with no check.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生库存统计：在籍学员按报备与科目阶段的人数，合计与自营、挂靠各一列。
 * 各数按服务端记录原样保存，合计不由自营与挂靠相加得出。
 */
public class StudentStockReport extends Identity {
	/**
	 * The fields come in triples. Names built from short codes carry the part as a prefix, as in
	 * wbb, zywbb and gkwbb; names ending in Total put Zy or Gk in the middle, as in
	 * studentZyTotal.
	 */
	private int studentTotal = 0;//学员总数
	private int studentZyTotal = 0;//自营学员
	private int studentGkTotal = 0;//挂靠学员
	private int wbb = 0;//未报备
	private int zywbb = 0;//自营未报备
	private int gkwbb = 0;//挂靠未报备
	private int bbz = 0;//报备中
	private int zybbz = 0;//自营报备中
	private int gkbbz = 0;//挂靠报备中
	/**
	 * examTotal and k1 to k4 are kept as separate fields. This class never compares examTotal with
	 * the sum of the four subject counts.
	 */
	private int examTotal = 0;//在考
	private int examZyTotal = 0;//自营在考
	private int examGkTotal = 0;//挂靠在考
	private int k1 = 0;//科目一
	private int zyk1 = 0;//自营科目一
	private int gkk1 = 0;//挂靠科目一
	private int k2 = 0;//科目二
	private int zyk2 = 0;//自营科目二
	private int gkk2 = 0;//挂靠科目二
	private int k3 = 0;//科目三
	private int zyk3 = 0;//自营科目三
	private int gkk3 = 0;//挂靠科目三
	private int k4 = 0;//科目四
	private int zyk4 = 0;//自营科目四
	private int gkk4 = 0;//挂靠科目四

	/**
	 * Getters are sorted alphabetically by method name, so getBbz comes first and getZywbb comes
	 * last. Each returns only its own field.
	 */
	public int getBbz() {
		return bbz;
	}

	public int getExamGkTotal() {
		return examGkTotal;
	}

	public int getExamTotal() {
		return examTotal;
	}

	public int getExamZyTotal() {
		return examZyTotal;
	}

	public int getGkbbz() {
		return gkbbz;
	}

	public int getGkk1() {
		return gkk1;
	}

	public int getGkk2() {
		return gkk2;
	}

	public int getGkk3() {
		return gkk3;
	}

	public int getGkk4() {
		return gkk4;
	}

	public int getGkwbb() {
		return gkwbb;
	}

	public int getK1() {
		return k1;
	}

	public int getK2() {
		return k2;
	}

	public int getK3() {
		return k3;
	}

	public int getK4() {
		return k4;
	}

	public int getStudentGkTotal() {
		return studentGkTotal;
	}

	public int getStudentTotal() {
		return studentTotal;
	}

	public int getStudentZyTotal() {
		return studentZyTotal;
	}

	public int getWbb() {
		return wbb;
	}

	public int getZybbz() {
		return zybbz;
	}

	public int getZyk1() {
		return zyk1;
	}

	public int getZyk2() {
		return zyk2;
	}

	public int getZyk3() {
		return zyk3;
	}

	public int getZyk4() {
		return zyk4;
	}

	public int getZywbb() {
		return zywbb;
	}

	/**
	 * Setters are in the same alphabetical order. A field whose setter is never called keeps 0,
	 * which reads the same as a real zero.
	 */
	public void setBbz(int bbz) {
		this.bbz = bbz;
	}

	public void setExamGkTotal(int examGkTotal) {
		this.examGkTotal = examGkTotal;
	}

	public void setExamTotal(int examTotal) {
		this.examTotal = examTotal;
	}

	public void setExamZyTotal(int examZyTotal) {
		this.examZyTotal = examZyTotal;
	}

	public void setGkbbz(int gkbbz) {
		this.gkbbz = gkbbz;
	}

	public void setGkk1(int gkk1) {
		this.gkk1 = gkk1;
	}

	public void setGkk2(int gkk2) {
		this.gkk2 = gkk2;
	}

	public void setGkk3(int gkk3) {
		this.gkk3 = gkk3;
	}

	public void setGkk4(int gkk4) {
		this.gkk4 = gkk4;
	}

	public void setGkwbb(int gkwbb) {
		this.gkwbb = gkwbb;
	}

	public void setK1(int k1) {
		this.k1 = k1;
	}

	public void setK2(int k2) {
		this.k2 = k2;
	}

	public void setK3(int k3) {
		this.k3 = k3;
	}

	public void setK4(int k4) {
		this.k4 = k4;
	}

	public void setStudentGkTotal(int studentGkTotal) {
		this.studentGkTotal = studentGkTotal;
	}

	public void setStudentTotal(int studentTotal) {
		this.studentTotal = studentTotal;
	}

	public void setStudentZyTotal(int studentZyTotal) {
		this.studentZyTotal = studentZyTotal;
	}

	public void setWbb(int wbb) {
		this.wbb = wbb;
	}

	public void setZybbz(int zybbz) {
		this.zybbz = zybbz;
	}

	public void setZyk1(int zyk1) {
		this.zyk1 = zyk1;
	}

	public void setZyk2(int zyk2) {
		this.zyk2 = zyk2;
	}

	public void setZyk3(int zyk3) {
		this.zyk3 = zyk3;
	}

	public void setZyk4(int zyk4) {
		this.zyk4 = zyk4;
	}

	public void setZywbb(int zywbb) {
		this.zywbb = zywbb;
	}
}
