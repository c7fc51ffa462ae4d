/*
 * Holds school-quit counts as independent int fields. These are a current-month count, twelve
 * monthly counts, four quarterly counts, Zy and Gk counts per month and quarter, and a last-month
 * count. There are no year totals. Every field starts at 0 and has only a plain getter and setter,
 * and nothing here adds, checks or copies one field into another, so a reader must fetch the exact
 * figure it needs.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生退学统计表（SchoolReportData 的一部分，今年与去年各一份）。
 * 各数按服务端记录原样保存，不由其他数相加得出。
 */
public class StudentQuitSchoolReport extends Identity {
	/**
	 * monthQuitSchool is not linked to any named month. Setting it to 3 leaves the matching named
	 * month at its own value, 0 by default.
	 */
	private int monthQuitSchool = 0;//本月退学
	/**
	 * If the named months are fed to ReportData.addValue from January to December, January becomes
	 * x 0 and December x 11.
	 */
	private int januaryQuitSchool = 0;//一月退学
	private int februaryQuitSchool = 0;//二月退学
	private int marchQuitSchool = 0;//三月退学
	private int aprilQuitSchool = 0;//四月退学
	private int mayQuitSchool = 0;//五月退学
	private int juneQuitSchool = 0;//六月退学
	private int julyQuitSchool = 0;//七月退学
	private int augustQuitSchool = 0;//八月退学
	private int septemberQuitSchool = 0;//九月退学
	private int octoberQuitSchool = 0;//十月退学
	private int novemberQuitSchool = 0;//十一月退学
	/**
	 * The November Gk count is declared here among the plain totals, between November and
	 * December. Its accessors, getNovemberGkQuitSchool and setNovemberGkQuitSchool, are in this
	 * first block too.
	 */
	private int novemberGkQuitSchool = 0;//十一月挂靠退学
	private int decemberQuitSchool = 0;//十二月退学
	/**
	 * Quarter counts are stored, not summed. With January 2, February 1 and March 4 set,
	 * getFirstQuarterQuitSchool still returns 0 unless its own setter was called.
	 */
	private int firstQuarterQuitSchool = 0;//第一季度退学
	private int secondQuarterQuitSchool = 0;//第二季度退学
	private int thirdQuarterQuitSchool = 0;//第三季度退学
	private int fourthQuarterQuitSchool = 0;//第四季度退学

	/**
	 * These getters are in alphabetical order of name, not calendar order, so quarter getters and
	 * getNovemberGkQuitSchool sit among the months. Find one by name rather than position.
	 */
	public int getAprilQuitSchool() {
		return aprilQuitSchool;
	}

	public int getAugustQuitSchool() {
		return augustQuitSchool;
	}

	public int getDecemberQuitSchool() {
		return decemberQuitSchool;
	}

	public int getFebruaryQuitSchool() {
		return februaryQuitSchool;
	}

	public int getFirstQuarterQuitSchool() {
		return firstQuarterQuitSchool;
	}

	public int getFourthQuarterQuitSchool() {
		return fourthQuarterQuitSchool;
	}

	public int getJanuaryQuitSchool() {
		return januaryQuitSchool;
	}

	public int getJulyQuitSchool() {
		return julyQuitSchool;
	}

	public int getJuneQuitSchool() {
		return juneQuitSchool;
	}

	public int getMarchQuitSchool() {
		return marchQuitSchool;
	}

	public int getMayQuitSchool() {
		return mayQuitSchool;
	}

	public int getMonthQuitSchool() {
		return monthQuitSchool;
	}

	/**
	 * This returns the November Gk count declared in the first block. It is separate from
	 * getNovemberQuitSchool and adds nothing to it.
	 */
	public int getNovemberGkQuitSchool() {
		return novemberGkQuitSchool;
	}

	public int getNovemberQuitSchool() {
		return novemberQuitSchool;
	}

	public int getOctoberQuitSchool() {
		return octoberQuitSchool;
	}

	public int getSecondQuarterQuitSchool() {
		return secondQuarterQuitSchool;
	}

	public int getSeptemberQuitSchool() {
		return septemberQuitSchool;
	}

	public int getThirdQuarterQuitSchool() {
		return thirdQuarterQuitSchool;
	}

	/**
	 * Setters store the value as given with no range check. A negative count is kept and returned
	 * unchanged.
	 */
	public void setAprilQuitSchool(int aprilQuitSchool) {
		this.aprilQuitSchool = aprilQuitSchool;
	}

	public void setAugustQuitSchool(int augustQuitSchool) {
		this.augustQuitSchool = augustQuitSchool;
	}

	public void setDecemberQuitSchool(int decemberQuitSchool) {
		this.decemberQuitSchool = decemberQuitSchool;
	}

	public void setFebruaryQuitSchool(int februaryQuitSchool) {
		this.februaryQuitSchool = februaryQuitSchool;
	}

	/**
	 * Setting a quarter leaves its three months unchanged, and setting a month leaves its quarter
	 * unchanged.
	 */
	public void setFirstQuarterQuitSchool(int firstQuarterQuitSchool) {
		this.firstQuarterQuitSchool = firstQuarterQuitSchool;
	}

	public void setFourthQuarterQuitSchool(int fourthQuarterQuitSchool) {
		this.fourthQuarterQuitSchool = fourthQuarterQuitSchool;
	}

	public void setJanuaryQuitSchool(int januaryQuitSchool) {
		this.januaryQuitSchool = januaryQuitSchool;
	}

	public void setJulyQuitSchool(int julyQuitSchool) {
		this.julyQuitSchool = julyQuitSchool;
	}

	public void setJuneQuitSchool(int juneQuitSchool) {
		this.juneQuitSchool = juneQuitSchool;
	}

	public void setMarchQuitSchool(int marchQuitSchool) {
		this.marchQuitSchool = marchQuitSchool;
	}

	public void setMayQuitSchool(int mayQuitSchool) {
		this.mayQuitSchool = mayQuitSchool;
	}

	/**
	 * This setter does not move the previous value into lastMonthQuitSchool.
	 */
	public void setMonthQuitSchool(int monthQuitSchool) {
		this.monthQuitSchool = monthQuitSchool;
	}

	/**
	 * Setting the November Gk count changes neither novemberQuitSchool nor novemberZyQuitSchool.
	 */
	public void setNovemberGkQuitSchool(int novemberGkQuitSchool) {
		this.novemberGkQuitSchool = novemberGkQuitSchool;
	}

	public void setNovemberQuitSchool(int novemberQuitSchool) {
		this.novemberQuitSchool = novemberQuitSchool;
	}

	public void setOctoberQuitSchool(int octoberQuitSchool) {
		this.octoberQuitSchool = octoberQuitSchool;
	}

	public void setSecondQuarterQuitSchool(int secondQuarterQuitSchool) {
		this.secondQuarterQuitSchool = secondQuarterQuitSchool;
	}

	public void setSeptemberQuitSchool(int septemberQuitSchool) {
		this.septemberQuitSchool = septemberQuitSchool;
	}

	public void setThirdQuarterQuitSchool(int thirdQuarterQuitSchool) {
		this.thirdQuarterQuitSchool = thirdQuarterQuitSchool;
	}

	/**
	 * A second set of fields, quarters first and then months. Each quarter has a Zy and a Gk
	 * field, and each month has both except November, which has only its Zy field here because its
	 * Gk field is in the first block. That gives 8 quarter fields and 23 month fields. No field
	 * holds a Zy plus Gk sum, and the plain totals are not derived from them.
	 */
	private int firstQuarterZyQuitSchool = 0;//一季度自营退学
	private int firstQuarterGkQuitSchool = 0;//一季度挂靠退学
	private int secondQuarterZyQuitSchool = 0;//二季度自营退学
	private int secondQuarterGkQuitSchool = 0;//二季度挂靠退学
	private int thirdQuarterZyQuitSchool = 0;//三季度自营退学
	private int thirdQuarterGkQuitSchool = 0;//三季度挂靠退学
	private int fourthQuarterZyQuitSchool = 0;//四季度自营退学
	private int fourthQuarterGkQuitSchool = 0;//四季度挂靠退学
	/**
	 * Monthly Zy and Gk fields are independent of the quarterly ones. Filling all three
	 * first-quarter months leaves firstQuarterZyQuitSchool and firstQuarterGkQuitSchool at 0.
	 */
	private int januaryZyQuitSchool = 0;//一月自营退学
	private int januaryGkQuitSchool = 0;//一月挂靠退学
	private int februaryZyQuitSchool = 0;//二月自营退学
	private int februaryGkQuitSchool = 0;//二月挂靠退学
	private int marchZyQuitSchool = 0;//三月自营退学
	private int marchGkQuitSchool = 0;//三月挂靠退学
	private int aprilZyQuitSchool = 0;//四月自营退学
	private int aprilGkQuitSchool = 0;//四月挂靠退学
	private int mayZyQuitSchool = 0;//五月自营退学
	private int mayGkQuitSchool = 0;//五月挂靠退学
	private int juneZyQuitSchool = 0;//六月自营退学
	private int juneGkQuitSchool = 0;//六月挂靠退学
	private int julyZyQuitSchool = 0;//七月自营退学
	private int julyGkQuitSchool = 0;//七月挂靠退学
	private int augustZyQuitSchool = 0;//八月自营退学
	private int augustGkQuitSchool = 0;//八月挂靠退学
	private int septemberZyQuitSchool = 0;//九月自营退学
	private int septemberGkQuitSchool = 0;//九月挂靠退学
	private int octoberZyQuitSchool = 0;//十月自营退学
	private int octoberGkQuitSchool = 0;//十月挂靠退学
	private int novemberZyQuitSchool = 0;//十一月自营退学
	private int decemberZyQuitSchool = 0;//十二月自营退学
	private int decemberGkQuitSchool = 0;//十二月挂靠退学

	/**
	 * From here each getter is directly followed by its setter, in field order: quarters first,
	 * then January to December, Zy before Gk.
	 */
	public int getFirstQuarterZyQuitSchool() {
		return firstQuarterZyQuitSchool;
	}
	public void setFirstQuarterZyQuitSchool(int firstQuarterZyQuitSchool) {
		this.firstQuarterZyQuitSchool = firstQuarterZyQuitSchool;
	}
	public int getFirstQuarterGkQuitSchool() {
		return firstQuarterGkQuitSchool;
	}
	public void setFirstQuarterGkQuitSchool(int firstQuarterGkQuitSchool) {
		this.firstQuarterGkQuitSchool = firstQuarterGkQuitSchool;
	}
	public int getSecondQuarterZyQuitSchool() {
		return secondQuarterZyQuitSchool;
	}
	public void setSecondQuarterZyQuitSchool(int secondQuarterZyQuitSchool) {
		this.secondQuarterZyQuitSchool = secondQuarterZyQuitSchool;
	}
	public int getSecondQuarterGkQuitSchool() {
		return secondQuarterGkQuitSchool;
	}
	public void setSecondQuarterGkQuitSchool(int secondQuarterGkQuitSchool) {
		this.secondQuarterGkQuitSchool = secondQuarterGkQuitSchool;
	}
	public int getThirdQuarterZyQuitSchool() {
		return thirdQuarterZyQuitSchool;
	}
	public void setThirdQuarterZyQuitSchool(int thirdQuarterZyQuitSchool) {
		this.thirdQuarterZyQuitSchool = thirdQuarterZyQuitSchool;
	}
	public int getThirdQuarterGkQuitSchool() {
		return thirdQuarterGkQuitSchool;
	}
	public void setThirdQuarterGkQuitSchool(int thirdQuarterGkQuitSchool) {
		this.thirdQuarterGkQuitSchool = thirdQuarterGkQuitSchool;
	}
	public int getFourthQuarterZyQuitSchool() {
		return fourthQuarterZyQuitSchool;
	}
	public void setFourthQuarterZyQuitSchool(int fourthQuarterZyQuitSchool) {
		this.fourthQuarterZyQuitSchool = fourthQuarterZyQuitSchool;
	}
	public int getFourthQuarterGkQuitSchool() {
		return fourthQuarterGkQuitSchool;
	}
	public void setFourthQuarterGkQuitSchool(int fourthQuarterGkQuitSchool) {
		this.fourthQuarterGkQuitSchool = fourthQuarterGkQuitSchool;
	}
	/**
	 * The monthly Zy and Gk accessors start here and run in calendar order.
	 */
	public int getJanuaryZyQuitSchool() {
		return januaryZyQuitSchool;
	}
	public void setJanuaryZyQuitSchool(int januaryZyQuitSchool) {
		this.januaryZyQuitSchool = januaryZyQuitSchool;
	}
	public int getJanuaryGkQuitSchool() {
		return januaryGkQuitSchool;
	}
	public void setJanuaryGkQuitSchool(int januaryGkQuitSchool) {
		this.januaryGkQuitSchool = januaryGkQuitSchool;
	}
	public int getFebruaryZyQuitSchool() {
		return februaryZyQuitSchool;
	}
	public void setFebruaryZyQuitSchool(int februaryZyQuitSchool) {
		this.februaryZyQuitSchool = februaryZyQuitSchool;
	}
	public int getFebruaryGkQuitSchool() {
		return februaryGkQuitSchool;
	}
	public void setFebruaryGkQuitSchool(int februaryGkQuitSchool) {
		this.februaryGkQuitSchool = februaryGkQuitSchool;
	}
	public int getMarchZyQuitSchool() {
		return marchZyQuitSchool;
	}
	public void setMarchZyQuitSchool(int marchZyQuitSchool) {
		this.marchZyQuitSchool = marchZyQuitSchool;
	}
	public int getMarchGkQuitSchool() {
		return marchGkQuitSchool;
	}
	public void setMarchGkQuitSchool(int marchGkQuitSchool) {
		this.marchGkQuitSchool = marchGkQuitSchool;
	}
	public int getAprilZyQuitSchool() {
		return aprilZyQuitSchool;
	}
	public void setAprilZyQuitSchool(int aprilZyQuitSchool) {
		this.aprilZyQuitSchool = aprilZyQuitSchool;
	}
	public int getAprilGkQuitSchool() {
		return aprilGkQuitSchool;
	}
	public void setAprilGkQuitSchool(int aprilGkQuitSchool) {
		this.aprilGkQuitSchool = aprilGkQuitSchool;
	}
	public int getMayZyQuitSchool() {
		return mayZyQuitSchool;
	}
	public void setMayZyQuitSchool(int mayZyQuitSchool) {
		this.mayZyQuitSchool = mayZyQuitSchool;
	}
	public int getMayGkQuitSchool() {
		return mayGkQuitSchool;
	}
	public void setMayGkQuitSchool(int mayGkQuitSchool) {
		this.mayGkQuitSchool = mayGkQuitSchool;
	}
	public int getJuneZyQuitSchool() {
		return juneZyQuitSchool;
	}
	public void setJuneZyQuitSchool(int juneZyQuitSchool) {
		this.juneZyQuitSchool = juneZyQuitSchool;
	}
	public int getJuneGkQuitSchool() {
		return juneGkQuitSchool;
	}
	public void setJuneGkQuitSchool(int juneGkQuitSchool) {
		this.juneGkQuitSchool = juneGkQuitSchool;
	}
	public int getJulyZyQuitSchool() {
		return julyZyQuitSchool;
	}
	public void setJulyZyQuitSchool(int julyZyQuitSchool) {
		this.julyZyQuitSchool = julyZyQuitSchool;
	}
	public int getJulyGkQuitSchool() {
		return julyGkQuitSchool;
	}
	public void setJulyGkQuitSchool(int julyGkQuitSchool) {
		this.julyGkQuitSchool = julyGkQuitSchool;
	}
	public int getAugustZyQuitSchool() {
		return augustZyQuitSchool;
	}
	public void setAugustZyQuitSchool(int augustZyQuitSchool) {
		this.augustZyQuitSchool = augustZyQuitSchool;
	}
	public int getAugustGkQuitSchool() {
		return augustGkQuitSchool;
	}
	public void setAugustGkQuitSchool(int augustGkQuitSchool) {
		this.augustGkQuitSchool = augustGkQuitSchool;
	}
	public int getSeptemberZyQuitSchool() {
		return septemberZyQuitSchool;
	}
	public void setSeptemberZyQuitSchool(int septemberZyQuitSchool) {
		this.septemberZyQuitSchool = septemberZyQuitSchool;
	}
	public int getSeptemberGkQuitSchool() {
		return septemberGkQuitSchool;
	}
	public void setSeptemberGkQuitSchool(int septemberGkQuitSchool) {
		this.septemberGkQuitSchool = septemberGkQuitSchool;
	}
	public int getOctoberZyQuitSchool() {
		return octoberZyQuitSchool;
	}
	public void setOctoberZyQuitSchool(int octoberZyQuitSchool) {
		this.octoberZyQuitSchool = octoberZyQuitSchool;
	}
	public int getOctoberGkQuitSchool() {
		return octoberGkQuitSchool;
	}
	public void setOctoberGkQuitSchool(int octoberGkQuitSchool) {
		this.octoberGkQuitSchool = octoberGkQuitSchool;
	}
	/**
	 * Only November's Zy accessors appear here. For November's Gk value, use
	 * getNovemberGkQuitSchool from the first block.
	 */
	public int getNovemberZyQuitSchool() {
		return novemberZyQuitSchool;
	}
	public void setNovemberZyQuitSchool(int novemberZyQuitSchool) {
		this.novemberZyQuitSchool = novemberZyQuitSchool;
	}
	/**
	 * December's Zy and Gk pair closes the second set. Like the others, they store ints with no
	 * check against decemberQuitSchool.
	 */
	public int getDecemberZyQuitSchool() {
		return decemberZyQuitSchool;
	}
	public void setDecemberZyQuitSchool(int decemberZyQuitSchool) {
		this.decemberZyQuitSchool = decemberZyQuitSchool;
	}
	public int getDecemberGkQuitSchool() {
		return decemberGkQuitSchool;
	}
	public void setDecemberGkQuitSchool(int decemberGkQuitSchool) {
		this.decemberGkQuitSchool = decemberGkQuitSchool;
	}

	/**
	 * A stored count that is never rolled over or derived. setMonthQuitSchool does not shift a
	 * value into it, and this class has no year totals.
	 */
	private int lastMonthQuitSchool = 0;//上月退学

	public int getLastMonthQuitSchool() {
		return lastMonthQuitSchool;
	}
	public void setLastMonthQuitSchool(int lastMonthQuitSchool) {
		this.lastMonthQuitSchool = lastMonthQuitSchool;
	}
}
