/*
 * Holds graduation counts as independent int fields. These are a current-month count, twelve
 * monthly counts, four quarterly counts, a Zy and a Gk count for each month and quarter, and
 * last-month, year and last-year counts. Every field starts at 0 and has only a plain getter and
 * setter. Nothing in the class adds, checks or copies one field into another, so a reader must
 * fetch the exact figure it needs rather than expect totals to agree.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生毕业统计表（SchoolReportData 的一部分，今年与去年各一份）。
 * 各数按服务端记录原样保存，不由其他数相加得出。
 */
public class StudentGraduateReport extends Identity {
	/**
	 * monthGraduate is not tied to any of the twelve named month fields. Setting it to 7 leaves
	 * the matching named month at whatever was last set, 0 by default, so the two can disagree.
	 */
	private int monthGraduate = 0;//本月毕业
	/**
	 * The named months run January to December. If they are fed to ReportData.addValue in that
	 * order, January becomes x 0 and December x 11.
	 */
	private int januaryGraduate = 0;//一月毕业
	private int februaryGraduate = 0;//二月毕业
	private int marchGraduate = 0;//三月毕业
	private int aprilGraduate = 0;//四月毕业
	private int mayGraduate = 0;//五月毕业
	private int juneGraduate = 0;//六月毕业
	private int julyGraduate = 0;//七月毕业
	private int augustGraduate = 0;//八月毕业
	private int septemberGraduate = 0;//九月毕业
	private int octoberGraduate = 0;//十月毕业
	private int novemberGraduate = 0;//十一月毕业
	private int decemberGraduate = 0;//十二月毕业
	/**
	 * Quarter counts are stored, not summed. With January 4, February 3 and March 5 set and no
	 * quarter setter called, getFirstQuarterGraduate still returns 0, not 12.
	 */
	private int firstQuarterGraduate = 0;//第一季度毕业
	private int secondQuarterGraduate = 0;//第二季度毕业
	private int thirdQuarterGraduate = 0;//第三季度毕业
	private int fourthQuarterGraduate = 0;//第四季度毕业

	/**
	 * These getters are in alphabetical order of name, not calendar order, so April comes before
	 * August and quarter getters sit among the months. Look a getter up by name rather than by
	 * position.
	 */
	public int getAprilGraduate() {
		return aprilGraduate;
	}

	public int getAugustGraduate() {
		return augustGraduate;
	}

	public int getDecemberGraduate() {
		return decemberGraduate;
	}

	public int getFebruaryGraduate() {
		return februaryGraduate;
	}

	public int getFirstQuarterGraduate() {
		return firstQuarterGraduate;
	}

	public int getFourthQuarterGraduate() {
		return fourthQuarterGraduate;
	}

	/**
	 * January's getter comes after the quarter getters because of the alphabetical order. Reading
	 * methods in file order does not give months in sequence.
	 */
	public int getJanuaryGraduate() {
		return januaryGraduate;
	}

	public int getJulyGraduate() {
		return julyGraduate;
	}

	public int getJuneGraduate() {
		return juneGraduate;
	}

	public int getMarchGraduate() {
		return marchGraduate;
	}

	public int getMayGraduate() {
		return mayGraduate;
	}

	/**
	 * getMonthGraduate returns only its own field. It never falls back to a named month when that
	 * field is 0.
	 */
	public int getMonthGraduate() {
		return monthGraduate;
	}

	public int getNovemberGraduate() {
		return novemberGraduate;
	}

	public int getOctoberGraduate() {
		return octoberGraduate;
	}

	public int getSecondQuarterGraduate() {
		return secondQuarterGraduate;
	}

	public int getSeptemberGraduate() {
		return septemberGraduate;
	}

	public int getThirdQuarterGraduate() {
		return thirdQuarterGraduate;
	}

	/**
	 * Setters store the value as given with no range check. A negative or very large count is kept
	 * and returned unchanged by the matching getter.
	 */
	public void setAprilGraduate(int aprilGraduate) {
		this.aprilGraduate = aprilGraduate;
	}

	public void setAugustGraduate(int augustGraduate) {
		this.augustGraduate = augustGraduate;
	}

	public void setDecemberGraduate(int decemberGraduate) {
		this.decemberGraduate = decemberGraduate;
	}

	public void setFebruaryGraduate(int februaryGraduate) {
		this.februaryGraduate = februaryGraduate;
	}

	/**
	 * Setting a quarter does not change its three months, and setting a month does not change its
	 * quarter.
	 */
	public void setFirstQuarterGraduate(int firstQuarterGraduate) {
		this.firstQuarterGraduate = firstQuarterGraduate;
	}

	public void setFourthQuarterGraduate(int fourthQuarterGraduate) {
		this.fourthQuarterGraduate = fourthQuarterGraduate;
	}

	public void setJanuaryGraduate(int januaryGraduate) {
		this.januaryGraduate = januaryGraduate;
	}

	public void setJulyGraduate(int julyGraduate) {
		this.julyGraduate = julyGraduate;
	}

	public void setJuneGraduate(int juneGraduate) {
		this.juneGraduate = juneGraduate;
	}

	public void setMarchGraduate(int marchGraduate) {
		this.marchGraduate = marchGraduate;
	}

	public void setMayGraduate(int mayGraduate) {
		this.mayGraduate = mayGraduate;
	}

	/**
	 * Calling this setter does not move the previous value into lastMonthGraduate. Both must be
	 * set on their own.
	 */
	public void setMonthGraduate(int monthGraduate) {
		this.monthGraduate = monthGraduate;
	}

	public void setNovemberGraduate(int novemberGraduate) {
		this.novemberGraduate = novemberGraduate;
	}

	public void setOctoberGraduate(int octoberGraduate) {
		this.octoberGraduate = octoberGraduate;
	}

	public void setSecondQuarterGraduate(int secondQuarterGraduate) {
		this.secondQuarterGraduate = secondQuarterGraduate;
	}

	public void setSeptemberGraduate(int septemberGraduate) {
		this.septemberGraduate = septemberGraduate;
	}

	public void setThirdQuarterGraduate(int thirdQuarterGraduate) {
		this.thirdQuarterGraduate = thirdQuarterGraduate;
	}

	/**
	 * A second set of fields, declared quarters first and then January to December. Each quarter
	 * and each month has one Zy and one Gk field, giving 8 quarter fields and 24 month fields. No
	 * field holds a Zy plus Gk sum, and the plain fields are not derived from them:
	 * januaryZyGraduate 6 and januaryGkGraduate 2 leave januaryGraduate at its own value, 0 if
	 * never set.
	 */
	private int firstQuarterZyGraduate = 0;//一季度自营毕业
	private int firstQuarterGkGraduate = 0;//一季度挂靠毕业
	private int secondQuarterZyGraduate = 0;//二季度自营毕业
	private int secondQuarterGkGraduate = 0;//二季度挂靠毕业
	private int thirdQuarterZyGraduate = 0;//三季度自营毕业
	private int thirdQuarterGkGraduate = 0;//三季度挂靠毕业
	private int fourthQuarterZyGraduate = 0;//四季度自营毕业
	private int fourthQuarterGkGraduate = 0;//四季度挂靠毕业
	/**
	 * Monthly Zy and Gk fields are also independent of the quarterly ones. Setting all three
	 * first-quarter months does not fill firstQuarterZyGraduate or firstQuarterGkGraduate.
	 */
	private int januaryZyGraduate = 0;//一月自营毕业
	private int januaryGkGraduate = 0;//一月挂靠毕业
	private int februaryZyGraduate = 0;//二月自营毕业
	private int februaryGkGraduate = 0;//二月挂靠毕业
	private int marchZyGraduate = 0;//三月自营毕业
	private int marchGkGraduate = 0;//三月挂靠毕业
	private int aprilZyGraduate = 0;//四月自营毕业
	private int aprilGkGraduate = 0;//四月挂靠毕业
	private int mayZyGraduate = 0;//五月自营毕业
	private int mayGkGraduate = 0;//五月挂靠毕业
	private int juneZyGraduate = 0;//六月自营毕业
	private int juneGkGraduate = 0;//六月挂靠毕业
	private int julyZyGraduate = 0;//七月自营毕业
	private int julyGkGraduate = 0;//七月挂靠毕业
	private int augustZyGraduate = 0;//八月自营毕业
	private int augustGkGraduate = 0;//八月挂靠毕业
	private int septemberZyGraduate = 0;//九月自营毕业
	private int septemberGkGraduate = 0;//九月挂靠毕业
	private int octoberZyGraduate = 0;//十月自营毕业
	private int octoberGkGraduate = 0;//十月挂靠毕业
	private int novemberZyGraduate = 0;//十一月自营毕业
	private int novemberGkGraduate = 0;//十一月挂靠毕业
	private int decemberZyGraduate = 0;//十二月自营毕业
	private int decemberGkGraduate = 0;//十二月挂靠毕业

	/**
	 * From here each getter is directly followed by its setter. They come in the same order as the
	 * fields above: quarters first, then January to December, Zy before Gk.
	 */
	public int getFirstQuarterZyGraduate() {
		return firstQuarterZyGraduate;
	}
	public void setFirstQuarterZyGraduate(int firstQuarterZyGraduate) {
		this.firstQuarterZyGraduate = firstQuarterZyGraduate;
	}
	public int getFirstQuarterGkGraduate() {
		return firstQuarterGkGraduate;
	}
	public void setFirstQuarterGkGraduate(int firstQuarterGkGraduate) {
		this.firstQuarterGkGraduate = firstQuarterGkGraduate;
	}
	public int getSecondQuarterZyGraduate() {
		return secondQuarterZyGraduate;
	}
	public void setSecondQuarterZyGraduate(int secondQuarterZyGraduate) {
		this.secondQuarterZyGraduate = secondQuarterZyGraduate;
	}
	public int getSecondQuarterGkGraduate() {
		return secondQuarterGkGraduate;
	}
	public void setSecondQuarterGkGraduate(int secondQuarterGkGraduate) {
		this.secondQuarterGkGraduate = secondQuarterGkGraduate;
	}
	public int getThirdQuarterZyGraduate() {
		return thirdQuarterZyGraduate;
	}
	public void setThirdQuarterZyGraduate(int thirdQuarterZyGraduate) {
		this.thirdQuarterZyGraduate = thirdQuarterZyGraduate;
	}
	public int getThirdQuarterGkGraduate() {
		return thirdQuarterGkGraduate;
	}
	public void setThirdQuarterGkGraduate(int thirdQuarterGkGraduate) {
		this.thirdQuarterGkGraduate = thirdQuarterGkGraduate;
	}
	public int getFourthQuarterZyGraduate() {
		return fourthQuarterZyGraduate;
	}
	public void setFourthQuarterZyGraduate(int fourthQuarterZyGraduate) {
		this.fourthQuarterZyGraduate = fourthQuarterZyGraduate;
	}
	public int getFourthQuarterGkGraduate() {
		return fourthQuarterGkGraduate;
	}
	public void setFourthQuarterGkGraduate(int fourthQuarterGkGraduate) {
		this.fourthQuarterGkGraduate = fourthQuarterGkGraduate;
	}
	/**
	 * The monthly Zy and Gk accessors start here and run to December in calendar order, unlike the
	 * alphabetical block above.
	 */
	public int getJanuaryZyGraduate() {
		return januaryZyGraduate;
	}
	public void setJanuaryZyGraduate(int januaryZyGraduate) {
		this.januaryZyGraduate = januaryZyGraduate;
	}
	public int getJanuaryGkGraduate() {
		return januaryGkGraduate;
	}
	public void setJanuaryGkGraduate(int januaryGkGraduate) {
		this.januaryGkGraduate = januaryGkGraduate;
	}
	public int getFebruaryZyGraduate() {
		return februaryZyGraduate;
	}
	public void setFebruaryZyGraduate(int februaryZyGraduate) {
		this.februaryZyGraduate = februaryZyGraduate;
	}
	public int getFebruaryGkGraduate() {
		return februaryGkGraduate;
	}
	public void setFebruaryGkGraduate(int februaryGkGraduate) {
		this.februaryGkGraduate = februaryGkGraduate;
	}
	public int getMarchZyGraduate() {
		return marchZyGraduate;
	}
	public void setMarchZyGraduate(int marchZyGraduate) {
		this.marchZyGraduate = marchZyGraduate;
	}
	public int getMarchGkGraduate() {
		return marchGkGraduate;
	}
	public void setMarchGkGraduate(int marchGkGraduate) {
		this.marchGkGraduate = marchGkGraduate;
	}
	public int getAprilZyGraduate() {
		return aprilZyGraduate;
	}
	public void setAprilZyGraduate(int aprilZyGraduate) {
		this.aprilZyGraduate = aprilZyGraduate;
	}
	public int getAprilGkGraduate() {
		return aprilGkGraduate;
	}
	public void setAprilGkGraduate(int aprilGkGraduate) {
		this.aprilGkGraduate = aprilGkGraduate;
	}
	public int getMayZyGraduate() {
		return mayZyGraduate;
	}
	public void setMayZyGraduate(int mayZyGraduate) {
		this.mayZyGraduate = mayZyGraduate;
	}
	public int getMayGkGraduate() {
		// Like every setter in this class, these store the int as given with no check against the
		// plain monthly total.
		return mayGkGraduate;
	}
	public void setMayGkGraduate(int mayGkGraduate) {
		this.mayGkGraduate = mayGkGraduate;
	}
	public int getJuneZyGraduate() {
		return juneZyGraduate;
	}
	public void setJuneZyGraduate(int juneZyGraduate) {
		this.juneZyGraduate = juneZyGraduate;
	}
	public int getJuneGkGraduate() {
		return juneGkGraduate;
	}
	public void setJuneGkGraduate(int juneGkGraduate) {
		this.juneGkGraduate = juneGkGraduate;
	}
	public int getJulyZyGraduate() {
		return julyZyGraduate;
	}
	public void setJulyZyGraduate(int julyZyGraduate) {
		this.julyZyGraduate = julyZyGraduate;
	}
	public int getJulyGkGraduate() {
		return julyGkGraduate;
	}
	public void setJulyGkGraduate(int julyGkGraduate) {
		this.julyGkGraduate = julyGkGraduate;
	}
	public int getAugustZyGraduate() {
		return augustZyGraduate;
	}
	public void setAugustZyGraduate(int augustZyGraduate) {
		this.augustZyGraduate = augustZyGraduate;
	}
	public int getAugustGkGraduate() {
		return augustGkGraduate;
	}
	public void setAugustGkGraduate(int augustGkGraduate) {
		this.augustGkGraduate = augustGkGraduate;
	}
	public int getSeptemberZyGraduate() {
		return septemberZyGraduate;
	}
	public void setSeptemberZyGraduate(int septemberZyGraduate) {
		this.septemberZyGraduate = septemberZyGraduate;
	}
	public int getSeptemberGkGraduate() {
		return septemberGkGraduate;
	}
	public void setSeptemberGkGraduate(int septemberGkGraduate) {
		this.septemberGkGraduate = septemberGkGraduate;
	}
	public int getOctoberZyGraduate() {
		return octoberZyGraduate;
	}
	public void setOctoberZyGraduate(int octoberZyGraduate) {
		this.octoberZyGraduate = octoberZyGraduate;
	}
	public int getOctoberGkGraduate() {
		return octoberGkGraduate;
	}
	public void setOctoberGkGraduate(int octoberGkGraduate) {
		this.octoberGkGraduate = octoberGkGraduate;
	}
	public int getNovemberZyGraduate() {
		return novemberZyGraduate;
	}
	public void setNovemberZyGraduate(int novemberZyGraduate) {
		this.novemberZyGraduate = novemberZyGraduate;
	}
	public int getNovemberGkGraduate() {
		return novemberGkGraduate;
	}
	public void setNovemberGkGraduate(int novemberGkGraduate) {
		this.novemberGkGraduate = novemberGkGraduate;
	}
	/**
	 * December's Zy and Gk pair closes the second set.
	 */
	public int getDecemberZyGraduate() {
		return decemberZyGraduate;
	}
	public void setDecemberZyGraduate(int decemberZyGraduate) {
		this.decemberZyGraduate = decemberZyGraduate;
	}
	public int getDecemberGkGraduate() {
		return decemberGkGraduate;
	}
	public void setDecemberGkGraduate(int decemberGkGraduate) {
		this.decemberGkGraduate = decemberGkGraduate;
	}

	/**
	 * Three more stored counts. None is rolled over or computed: setMonthGraduate never shifts a
	 * value into lastMonthGraduate, and setYearGraduate never moves the old value into
	 * lastYearGraduate.
	 */
	private int lastMonthGraduate = 0;//上月毕业
	/**
	 * yearGraduate is not summed from months or quarters. With twelve monthly fields adding up to
	 * 30, it still returns 0 unless set.
	 */
	private int yearGraduate = 0;//本年度毕业
	private int lastYearGraduate = 0;//上年度毕业

	public int getLastMonthGraduate() {
		return lastMonthGraduate;
	}
	public void setLastMonthGraduate(int lastMonthGraduate) {
		this.lastMonthGraduate = lastMonthGraduate;
	}
	/**
	 * This returns only the stored yearGraduate. A caller that wants the sum of the months must
	 * add the monthly getters itself.
	 */
	public int getYearGraduate() {
		return yearGraduate;
	}
	public void setYearGraduate(int yearGraduate) {
		this.yearGraduate = yearGraduate;
	}
	/**
	 * lastYearGraduate lives in this same object, next to the current-year fields. It is set and
	 * read on its own.
	 */
	public int getLastYearGraduate() {
		return lastYearGraduate;
	}
	public void setLastYearGraduate(int lastYearGraduate) {
		this.lastYearGraduate = lastYearGraduate;
	}
}
