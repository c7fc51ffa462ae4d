/*
 * Holds registration counts as plain int fields, each with a getter and a setter, and does no
 * arithmetic of its own. Each named period (today, yesterday, this and last month, this and last
 * quarter, the two half-years, this and last year) has a total, a Zy count and a Gk count. The
 * calendar months and the numbered quarters keep only a total. Every field starts at 0 and none is
 * derived from another, so an unset count and a true zero look the same to callers.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 客户报名人数的统计
 */
public class CustomerRegisterReport extends Identity {

	/** 今天报名 */
	private int todayRegister;

	/** 今天自营报名 */
	private int todayZyRegister;

	/** 今天挂靠报名 */
	private int todayGkRegister;

	/** 昨天报名 */
	private int yesterdayRegister;

	/** 昨天自营报名 */
	private int yesterdayZyRegister;

	/** 昨天挂靠报名 */
	private int yesterdayGkRegister;

	/** 本月报名 */
	private int monthRegister;

	/** 本月自营报名 */
	private int monthZyRegister;

	/** 本月挂靠报名 */
	private int monthGkRegister;

	/** 上月报名 */
	private int lastMonthRegister;

	/** 上月自营报名 */
	private int lastMonthZyRegister;

	/** 上月挂靠报名 */
	private int lastMonthGkRegister;

	/** 本季度报名 */
	private int quarterRegister;

	/** 本季度自营报名 */
	private int quarterZyRegister;

	/** 本季度挂靠报名 */
	private int quarterGkRegister;

	/** 上季度报名 */
	private int lastQuarterRegister;

	/** 上季度自营报名 */
	private int lastQuarterZyRegister;

	/** 上季度挂靠报名 */
	private int lastQuarterGkRegister;

	/** 上半年报名 */
	private int firstHalfYearRegister;

	/** 上半年自营报名 */
	private int firstHalfYearZyRegister;

	/** 上半年挂靠报名 */
	private int firstHalfYearGkRegister;

	/** 下半年报名 */
	private int secondHalfYearRegister;

	/** 下半年自营报名 */
	private int secondHalfYearZyRegister;

	/** 下半年挂靠报名 */
	private int secondHalfYearGkRegister;

	/** 今年报名 */
	private int yearRegister;

	/** 今年自营报名 */
	private int yearZyRegister;

	/** 今年挂靠报名 */
	private int yearGkRegister;

	/** 去年报名 */
	private int lastYearRegister;

	/** 去年自营报名 */
	private int lastYearZyRegister;

	/** 去年挂靠报名 */
	private int lastYearGkRegister;

	/** 一月报名 */
	private int januaryRegister;

	/** 二月报名 */
	private int februaryRegister;

	/** 三月报名 */
	private int marchRegister;

	/** 四月报名 */
	private int aprilRegister;

	/** 五月报名 */
	private int mayRegister;

	/** 六月报名 */
	private int juneRegister;

	/** 七月报名 */
	private int julyRegister;

	/** 八月报名 */
	private int augustRegister;

	/** 九月报名 */
	private int septemberRegister;

	/** 十月报名 */
	private int octoberRegister;

	/** 十一月报名 */
	private int novemberRegister;

	/** 十二月报名 */
	private int decemberRegister;

	/** 一季度报名 */
	private int firstQuarterRegister;

	/** 二季度报名 */
	private int secondQuarterRegister;

	/** 三季度报名 */
	private int thirdQuarterRegister;

	/** 四季度报名 */
	private int fourthQuarterRegister;

	/**
	 * Returns todayRegister alone. For example, with todayZyRegister 4 and todayGkRegister 1 set
	 * and the total never set, this still returns 0, not 5.
	 */
	public int getTodayRegister() {
		return todayRegister;
	}

	public void setTodayRegister(int todayRegister) {
		this.todayRegister = todayRegister;
	}

	/**
	 * The split setters accept any int, negative ones too, and leave the matching total untouched.
	 */
	public int getTodayZyRegister() {
		return todayZyRegister;
	}

	public void setTodayZyRegister(int todayZyRegister) {
		this.todayZyRegister = todayZyRegister;
	}

	public int getTodayGkRegister() {
		return todayGkRegister;
	}

	public void setTodayGkRegister(int todayGkRegister) {
		this.todayGkRegister = todayGkRegister;
	}

	/**
	 * Today's values are never moved into the yesterday fields; each yesterday count is set on its
	 * own.
	 */
	public int getYesterdayRegister() {
		return yesterdayRegister;
	}

	public void setYesterdayRegister(int yesterdayRegister) {
		this.yesterdayRegister = yesterdayRegister;
	}

	public int getYesterdayZyRegister() {
		return yesterdayZyRegister;
	}

	public void setYesterdayZyRegister(int yesterdayZyRegister) {
		this.yesterdayZyRegister = yesterdayZyRegister;
	}

	public int getYesterdayGkRegister() {
		return yesterdayGkRegister;
	}

	public void setYesterdayGkRegister(int yesterdayGkRegister) {
		this.yesterdayGkRegister = yesterdayGkRegister;
	}

	/**
	 * monthRegister is separate from the named month fields, so setting marchRegister to 9 leaves
	 * monthRegister unchanged.
	 */
	public int getMonthRegister() {
		return monthRegister;
	}

	public void setMonthRegister(int monthRegister) {
		this.monthRegister = monthRegister;
	}

	public int getMonthZyRegister() {
		return monthZyRegister;
	}

	public void setMonthZyRegister(int monthZyRegister) {
		this.monthZyRegister = monthZyRegister;
	}

	/**
	 * monthGkRegister sits beside monthZyRegister with nothing derived from either. A share such
	 * as 3 of a total of 12, which is a quarter, has to be worked out by the caller.
	 */
	public int getMonthGkRegister() {
		return monthGkRegister;
	}

	public void setMonthGkRegister(int monthGkRegister) {
		this.monthGkRegister = monthGkRegister;
	}

	/**
	 * Comparisons such as month over last month are left to callers. Stored values of 15 and 10
	 * give a difference of 5, and an unset last month reads 0.
	 */
	public int getLastMonthRegister() {
		return lastMonthRegister;
	}

	public void setLastMonthRegister(int lastMonthRegister) {
		this.lastMonthRegister = lastMonthRegister;
	}

	public int getLastMonthZyRegister() {
		return lastMonthZyRegister;
	}

	public void setLastMonthZyRegister(int lastMonthZyRegister) {
		this.lastMonthZyRegister = lastMonthZyRegister;
	}

	public int getLastMonthGkRegister() {
		return lastMonthGkRegister;
	}

	public void setLastMonthGkRegister(int lastMonthGkRegister) {
		this.lastMonthGkRegister = lastMonthGkRegister;
	}

	/**
	 * quarterRegister is not one of the four numbered quarter fields and is never copied into
	 * them.
	 */
	public int getQuarterRegister() {
		return quarterRegister;
	}

	public void setQuarterRegister(int quarterRegister) {
		this.quarterRegister = quarterRegister;
	}

	public int getQuarterZyRegister() {
		return quarterZyRegister;
	}

	public void setQuarterZyRegister(int quarterZyRegister) {
		this.quarterZyRegister = quarterZyRegister;
	}

	public int getQuarterGkRegister() {
		return quarterGkRegister;
	}

	public void setQuarterGkRegister(int quarterGkRegister) {
		this.quarterGkRegister = quarterGkRegister;
	}

	public int getLastQuarterRegister() {
		return lastQuarterRegister;
	}

	public void setLastQuarterRegister(int lastQuarterRegister) {
		this.lastQuarterRegister = lastQuarterRegister;
	}

	public int getLastQuarterZyRegister() {
		return lastQuarterZyRegister;
	}

	public void setLastQuarterZyRegister(int lastQuarterZyRegister) {
		this.lastQuarterZyRegister = lastQuarterZyRegister;
	}

	public int getLastQuarterGkRegister() {
		return lastQuarterGkRegister;
	}

	public void setLastQuarterGkRegister(int lastQuarterGkRegister) {
		this.lastQuarterGkRegister = lastQuarterGkRegister;
	}

	/**
	 * Half-year fields are not summed from quarters or months, so firstHalfYearRegister need not
	 * match januaryRegister through juneRegister added up.
	 */
	public int getFirstHalfYearRegister() {
		return firstHalfYearRegister;
	}

	public void setFirstHalfYearRegister(int firstHalfYearRegister) {
		this.firstHalfYearRegister = firstHalfYearRegister;
	}

	public int getFirstHalfYearZyRegister() {
		return firstHalfYearZyRegister;
	}

	public void setFirstHalfYearZyRegister(int firstHalfYearZyRegister) {
		this.firstHalfYearZyRegister = firstHalfYearZyRegister;
	}

	public int getFirstHalfYearGkRegister() {
		return firstHalfYearGkRegister;
	}

	public void setFirstHalfYearGkRegister(int firstHalfYearGkRegister) {
		this.firstHalfYearGkRegister = firstHalfYearGkRegister;
	}

	/**
	 * The class knows no current date, so this returns whatever was last set.
	 */
	public int getSecondHalfYearRegister() {
		return secondHalfYearRegister;
	}

	public void setSecondHalfYearRegister(int secondHalfYearRegister) {
		this.secondHalfYearRegister = secondHalfYearRegister;
	}

	public int getSecondHalfYearZyRegister() {
		return secondHalfYearZyRegister;
	}

	public void setSecondHalfYearZyRegister(int secondHalfYearZyRegister) {
		this.secondHalfYearZyRegister = secondHalfYearZyRegister;
	}

	public int getSecondHalfYearGkRegister() {
		return secondHalfYearGkRegister;
	}

	public void setSecondHalfYearGkRegister(int secondHalfYearGkRegister) {
		this.secondHalfYearGkRegister = secondHalfYearGkRegister;
	}

	/**
	 * yearRegister is stored on its own: halves of 30 and 20 do not make it 50, and it stays 0
	 * until setYearRegister is called.
	 */
	public int getYearRegister() {
		return yearRegister;
	}

	public void setYearRegister(int yearRegister) {
		this.yearRegister = yearRegister;
	}

	/**
	 * The Zy and Gk year counts are not checked against yearRegister. For example, a total of 50
	 * with Zy 30 and Gk 30 is stored as given.
	 */
	public int getYearZyRegister() {
		return yearZyRegister;
	}

	public void setYearZyRegister(int yearZyRegister) {
		this.yearZyRegister = yearZyRegister;
	}

	public int getYearGkRegister() {
		return yearGkRegister;
	}

	public void setYearGkRegister(int yearGkRegister) {
		this.yearGkRegister = yearGkRegister;
	}

	/**
	 * Last year's fields mirror this year's layout, and nothing links the two years.
	 */
	public int getLastYearRegister() {
		return lastYearRegister;
	}

	public void setLastYearRegister(int lastYearRegister) {
		this.lastYearRegister = lastYearRegister;
	}

	public int getLastYearZyRegister() {
		return lastYearZyRegister;
	}

	public void setLastYearZyRegister(int lastYearZyRegister) {
		this.lastYearZyRegister = lastYearZyRegister;
	}

	public int getLastYearGkRegister() {
		return lastYearGkRegister;
	}

	public void setLastYearGkRegister(int lastYearGkRegister) {
		this.lastYearGkRegister = lastYearGkRegister;
	}

	/**
	 * Months carry no Zy or Gk split, and there is no accessor that takes a month number, so month
	 * 10 is read through getOctoberRegister.
	 */
	public int getJanuaryRegister() {
		return januaryRegister;
	}

	public void setJanuaryRegister(int januaryRegister) {
		this.januaryRegister = januaryRegister;
	}

	public int getFebruaryRegister() {
		return februaryRegister;
	}

	public void setFebruaryRegister(int februaryRegister) {
		this.februaryRegister = februaryRegister;
	}

	public int getMarchRegister() {
		return marchRegister;
	}

	public void setMarchRegister(int marchRegister) {
		this.marchRegister = marchRegister;
	}

	public int getAprilRegister() {
		return aprilRegister;
	}

	public void setAprilRegister(int aprilRegister) {
		this.aprilRegister = aprilRegister;
	}

	/**
	 * Each month setter writes one field only; setting mayRegister changes neither monthRegister
	 * nor secondQuarterRegister.
	 */
	public int getMayRegister() {
		return mayRegister;
	}

	public void setMayRegister(int mayRegister) {
		this.mayRegister = mayRegister;
	}

	public int getJuneRegister() {
		return juneRegister;
	}

	public void setJuneRegister(int juneRegister) {
		this.juneRegister = juneRegister;
	}

	public int getJulyRegister() {
		return julyRegister;
	}

	public void setJulyRegister(int julyRegister) {
		this.julyRegister = julyRegister;
	}

	public int getAugustRegister() {
		return augustRegister;
	}

	public void setAugustRegister(int augustRegister) {
		this.augustRegister = augustRegister;
	}

	/**
	 * Nothing checks that the monthly totals add up to yearRegister or to either half-year.
	 */
	public int getSeptemberRegister() {
		return septemberRegister;
	}

	public void setSeptemberRegister(int septemberRegister) {
		this.septemberRegister = septemberRegister;
	}

	public int getOctoberRegister() {
		return octoberRegister;
	}

	public void setOctoberRegister(int octoberRegister) {
		this.octoberRegister = octoberRegister;
	}

	public int getNovemberRegister() {
		return novemberRegister;
	}

	public void setNovemberRegister(int novemberRegister) {
		this.novemberRegister = novemberRegister;
	}

	public int getDecemberRegister() {
		return decemberRegister;
	}

	public void setDecemberRegister(int decemberRegister) {
		this.decemberRegister = decemberRegister;
	}

	/**
	 * Quarter totals are independent of the months. For example, januaryRegister 2,
	 * februaryRegister 3 and marchRegister 4 still leave firstQuarterRegister at 0 until it is
	 * set.
	 */
	public int getFirstQuarterRegister() {
		return firstQuarterRegister;
	}

	public void setFirstQuarterRegister(int firstQuarterRegister) {
		this.firstQuarterRegister = firstQuarterRegister;
	}

	public int getSecondQuarterRegister() {
		return secondQuarterRegister;
	}

	public void setSecondQuarterRegister(int secondQuarterRegister) {
		this.secondQuarterRegister = secondQuarterRegister;
	}

	public int getThirdQuarterRegister() {
		return thirdQuarterRegister;
	}

	public void setThirdQuarterRegister(int thirdQuarterRegister) {
		this.thirdQuarterRegister = thirdQuarterRegister;
	}

	/**
	 * Like every field here, this is a primitive int, so callers never get null and need no null
	 * check.
	 */
	public int getFourthQuarterRegister() {
		return fourthQuarterRegister;
	}

	public void setFourthQuarterRegister(int fourthQuarterRegister) {
		this.fourthQuarterRegister = fourthQuarterRegister;
	}
}
