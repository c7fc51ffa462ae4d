/*
 * Holds consultation counts as plain int fields, each with a getter and a setter, and does no
 * arithmetic of its own. Each named period (today, yesterday, this and last month, this and last
 * quarter, the two half-years, this and last year) carries a total plus a Zy and a Gk count. The
 * calendar months and the numbered quarters carry only a total. Every field is independent, so a
 * caller that needs a sum or a share must compute it from the getters.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 客户咨询人数的统计
 */
public class CustomerPreRegisterReport extends Identity {

	/** 今天咨询 */
	private int todayReport;

	/** 今天自营咨询 */
	private int todayZyReport;

	/** 今天挂靠咨询 */
	private int todayGkReport;

	/** 昨天咨询 */
	private int yesterdayReport;

	/** 昨天自营咨询 */
	private int yesterdayZyReport;

	/** 昨天挂靠咨询 */
	private int yesterdayGkReport;

	/** 本月咨询 */
	private int monthReport;

	/** 本月自营咨询 */
	private int monthZyReport;

	/** 本月挂靠咨询 */
	private int monthGkReport;

	/** 上月咨询 */
	private int lastMonthReport;

	/** 上月自营咨询 */
	private int lastMonthZyReport;

	/** 上月挂靠咨询 */
	private int lastMonthGkReport;

	/** 本季度咨询 */
	private int quarterReport;

	/** 本季度自营咨询 */
	private int quarterZyReport;

	/** 本季度挂靠咨询 */
	private int quarterGkReport;

	/** 上季度咨询 */
	private int lastQuarterReport;

	/** 上季度自营咨询 */
	private int lastQuarterZyReport;

	/** 上季度挂靠咨询 */
	private int lastQuarterGkReport;

	/** 上半年咨询 */
	private int firstHalfYearReport;

	/** 上半年自营咨询 */
	private int firstHalfYearZyReport;

	/** 上半年挂靠咨询 */
	private int firstHalfYearGkReport;

	/** 下半年咨询 */
	private int secondHalfYearReport;

	/** 下半年自营咨询 */
	private int secondHalfYearZyReport;

	/** 下半年挂靠咨询 */
	private int secondHalfYearGkReport;

	/** 今年咨询 */
	private int yearReport;

	/** 今年自营咨询 */
	private int yearZyReport;

	/** 今年挂靠咨询 */
	private int yearGkReport;

	/** 去年咨询 */
	private int lastYearReport;

	/** 去年自营咨询 */
	private int lastYearZyReport;

	/** 去年挂靠咨询 */
	private int lastYearGkReport;

	/** 一月咨询 */
	private int januaryReport;

	/** 二月咨询 */
	private int februaryReport;

	/** 三月咨询 */
	private int marchReport;

	/** 四月咨询 */
	private int aprilReport;

	/** 五月咨询 */
	private int mayReport;

	/** 六月咨询 */
	private int juneReport;

	/** 七月咨询 */
	private int julyReport;

	/** 八月咨询 */
	private int augustReport;

	/** 九月咨询 */
	private int septemberReport;

	/** 十月咨询 */
	private int octoberReport;

	/** 十一月咨询 */
	private int novemberReport;

	/** 十二月咨询 */
	private int decemberReport;

	/** 一季度咨询 */
	private int firstQuarterReport;

	/** 二季度咨询 */
	private int secondQuarterReport;

	/** 三季度咨询 */
	private int thirdQuarterReport;

	/** 四季度咨询 */
	private int fourthQuarterReport;

	/**
	 * Returns only its own field and is not the sum of the Zy and Gk counts. For example, if only
	 * todayZyReport = 3 and todayGkReport = 2 were set, this still returns 0.
	 */
	public int getTodayReport() {
		return todayReport;
	}

	public void setTodayReport(int todayReport) {
		this.todayReport = todayReport;
	}

	/**
	 * The split setters accept any int, negative ones included, and never touch the matching
	 * total.
	 */
	public int getTodayZyReport() {
		return todayZyReport;
	}

	public void setTodayZyReport(int todayZyReport) {
		this.todayZyReport = todayZyReport;
	}

	public int getTodayGkReport() {
		return todayGkReport;
	}

	public void setTodayGkReport(int todayGkReport) {
		this.todayGkReport = todayGkReport;
	}

	/**
	 * Nothing rolls today's values into these fields; the yesterday counts are set on their own
	 * and stay 0 until then.
	 */
	public int getYesterdayReport() {
		return yesterdayReport;
	}

	public void setYesterdayReport(int yesterdayReport) {
		this.yesterdayReport = yesterdayReport;
	}

	public int getYesterdayZyReport() {
		return yesterdayZyReport;
	}

	public void setYesterdayZyReport(int yesterdayZyReport) {
		this.yesterdayZyReport = yesterdayZyReport;
	}

	public int getYesterdayGkReport() {
		return yesterdayGkReport;
	}

	public void setYesterdayGkReport(int yesterdayGkReport) {
		this.yesterdayGkReport = yesterdayGkReport;
	}

	/**
	 * monthReport is a field of its own and is not looked up from the twelve named month fields;
	 * nothing links it to whichever month it covers.
	 */
	public int getMonthReport() {
		return monthReport;
	}

	public void setMonthReport(int monthReport) {
		this.monthReport = monthReport;
	}

	public int getMonthZyReport() {
		return monthZyReport;
	}

	public void setMonthZyReport(int monthZyReport) {
		this.monthZyReport = monthZyReport;
	}

	public int getMonthGkReport() {
		return monthGkReport;
	}

	public void setMonthGkReport(int monthGkReport) {
		this.monthGkReport = monthGkReport;
	}

	/**
	 * A change such as this month minus last month is left to callers. With 12 and 8 stored the
	 * result is 4, but with lastMonthReport unset it would be 12, since unset fields read 0.
	 */
	public int getLastMonthReport() {
		return lastMonthReport;
	}

	public void setLastMonthReport(int lastMonthReport) {
		this.lastMonthReport = lastMonthReport;
	}

	/**
	 * The last-month split is stored the same way, and lastMonthZyReport + lastMonthGkReport is
	 * only a sum the caller can form.
	 */
	public int getLastMonthZyReport() {
		return lastMonthZyReport;
	}

	public void setLastMonthZyReport(int lastMonthZyReport) {
		this.lastMonthZyReport = lastMonthZyReport;
	}

	public int getLastMonthGkReport() {
		return lastMonthGkReport;
	}

	public void setLastMonthGkReport(int lastMonthGkReport) {
		this.lastMonthGkReport = lastMonthGkReport;
	}

	/**
	 * quarterReport and the four numbered quarter fields are distinct, and setting one never
	 * updates another.
	 */
	public int getQuarterReport() {
		return quarterReport;
	}

	public void setQuarterReport(int quarterReport) {
		this.quarterReport = quarterReport;
	}

	public int getQuarterZyReport() {
		return quarterZyReport;
	}

	public void setQuarterZyReport(int quarterZyReport) {
		this.quarterZyReport = quarterZyReport;
	}

	public int getQuarterGkReport() {
		return quarterGkReport;
	}

	public void setQuarterGkReport(int quarterGkReport) {
		this.quarterGkReport = quarterGkReport;
	}

	public int getLastQuarterReport() {
		return lastQuarterReport;
	}

	public void setLastQuarterReport(int lastQuarterReport) {
		this.lastQuarterReport = lastQuarterReport;
	}

	public int getLastQuarterZyReport() {
		return lastQuarterZyReport;
	}

	public void setLastQuarterZyReport(int lastQuarterZyReport) {
		this.lastQuarterZyReport = lastQuarterZyReport;
	}

	public int getLastQuarterGkReport() {
		return lastQuarterGkReport;
	}

	public void setLastQuarterGkReport(int lastQuarterGkReport) {
		this.lastQuarterGkReport = lastQuarterGkReport;
	}

	/**
	 * The half-year fields are not derived from the quarter or month fields, so
	 * firstHalfYearReport need not equal januaryReport through juneReport added up.
	 */
	public int getFirstHalfYearReport() {
		return firstHalfYearReport;
	}

	public void setFirstHalfYearReport(int firstHalfYearReport) {
		this.firstHalfYearReport = firstHalfYearReport;
	}

	public int getFirstHalfYearZyReport() {
		return firstHalfYearZyReport;
	}

	public void setFirstHalfYearZyReport(int firstHalfYearZyReport) {
		this.firstHalfYearZyReport = firstHalfYearZyReport;
	}

	public int getFirstHalfYearGkReport() {
		return firstHalfYearGkReport;
	}

	public void setFirstHalfYearGkReport(int firstHalfYearGkReport) {
		this.firstHalfYearGkReport = firstHalfYearGkReport;
	}

	public int getSecondHalfYearReport() {
		return secondHalfYearReport;
	}

	public void setSecondHalfYearReport(int secondHalfYearReport) {
		this.secondHalfYearReport = secondHalfYearReport;
	}

	/**
	 * The class has no notion of the current date, so this returns whatever was last set, whatever
	 * the time of year.
	 */
	public int getSecondHalfYearZyReport() {
		return secondHalfYearZyReport;
	}

	public void setSecondHalfYearZyReport(int secondHalfYearZyReport) {
		this.secondHalfYearZyReport = secondHalfYearZyReport;
	}

	public int getSecondHalfYearGkReport() {
		return secondHalfYearGkReport;
	}

	public void setSecondHalfYearGkReport(int secondHalfYearGkReport) {
		this.secondHalfYearGkReport = secondHalfYearGkReport;
	}

	/**
	 * yearReport is stored rather than computed as firstHalfYearReport + secondHalfYearReport. For
	 * example, with halves of 40 and 25 stored and the year unset, it still returns 0.
	 */
	public int getYearReport() {
		return yearReport;
	}

	public void setYearReport(int yearReport) {
		this.yearReport = yearReport;
	}

	public int getYearZyReport() {
		return yearZyReport;
	}

	public void setYearZyReport(int yearZyReport) {
		this.yearZyReport = yearZyReport;
	}

	public int getYearGkReport() {
		return yearGkReport;
	}

	public void setYearGkReport(int yearGkReport) {
		this.yearGkReport = yearGkReport;
	}

	/**
	 * Last year's counts use the same total, Zy and Gk layout as this year's, and nothing compares
	 * them or derives one from the other.
	 */
	public int getLastYearReport() {
		return lastYearReport;
	}

	public void setLastYearReport(int lastYearReport) {
		this.lastYearReport = lastYearReport;
	}

	public int getLastYearZyReport() {
		return lastYearZyReport;
	}

	public void setLastYearZyReport(int lastYearZyReport) {
		this.lastYearZyReport = lastYearZyReport;
	}

	public int getLastYearGkReport() {
		return lastYearGkReport;
	}

	public void setLastYearGkReport(int lastYearGkReport) {
		this.lastYearGkReport = lastYearGkReport;
	}

	/**
	 * Monthly counts have no Zy or Gk split, and there is no accessor that takes a month number,
	 * so mapping month 3 to a value means calling getMarchReport.
	 */
	public int getJanuaryReport() {
		return januaryReport;
	}

	public void setJanuaryReport(int januaryReport) {
		this.januaryReport = januaryReport;
	}

	public int getFebruaryReport() {
		return februaryReport;
	}

	public void setFebruaryReport(int februaryReport) {
		this.februaryReport = februaryReport;
	}

	public int getMarchReport() {
		return marchReport;
	}

	public void setMarchReport(int marchReport) {
		this.marchReport = marchReport;
	}

	public int getAprilReport() {
		return aprilReport;
	}

	public void setAprilReport(int aprilReport) {
		this.aprilReport = aprilReport;
	}

	/**
	 * Each month setter writes exactly one field; setting mayReport changes neither monthReport
	 * nor secondQuarterReport.
	 */
	public int getMayReport() {
		return mayReport;
	}

	public void setMayReport(int mayReport) {
		this.mayReport = mayReport;
	}

	public int getJuneReport() {
		return juneReport;
	}

	public void setJuneReport(int juneReport) {
		this.juneReport = juneReport;
	}

	public int getJulyReport() {
		return julyReport;
	}

	public void setJulyReport(int julyReport) {
		this.julyReport = julyReport;
	}

	public int getAugustReport() {
		return augustReport;
	}

	public void setAugustReport(int augustReport) {
		this.augustReport = augustReport;
	}

	public int getSeptemberReport() {
		return septemberReport;
	}

	public void setSeptemberReport(int septemberReport) {
		this.septemberReport = septemberReport;
	}

	public int getOctoberReport() {
		return octoberReport;
	}

	public void setOctoberReport(int octoberReport) {
		this.octoberReport = octoberReport;
	}

	public int getNovemberReport() {
		return novemberReport;
	}

	public void setNovemberReport(int novemberReport) {
		this.novemberReport = novemberReport;
	}

	public int getDecemberReport() {
		return decemberReport;
	}

	public void setDecemberReport(int decemberReport) {
		this.decemberReport = decemberReport;
	}

	/**
	 * Like the months, the numbered quarters store only totals.
	 */
	public int getFirstQuarterReport() {
		return firstQuarterReport;
	}

	public void setFirstQuarterReport(int firstQuarterReport) {
		this.firstQuarterReport = firstQuarterReport;
	}

	public int getSecondQuarterReport() {
		return secondQuarterReport;
	}

	public void setSecondQuarterReport(int secondQuarterReport) {
		this.secondQuarterReport = secondQuarterReport;
	}

	/**
	 * thirdQuarterReport is independent of julyReport, augustReport and septemberReport; with
	 * those set to 5, 6 and 7, it still reads 0 until it is set itself.
	 */
	public int getThirdQuarterReport() {
		return thirdQuarterReport;
	}

	public void setThirdQuarterReport(int thirdQuarterReport) {
		this.thirdQuarterReport = thirdQuarterReport;
	}

	public int getFourthQuarterReport() {
		return fourthQuarterReport;
	}

	public void setFourthQuarterReport(int fourthQuarterReport) {
		this.fourthQuarterReport = fourthQuarterReport;
	}
}
