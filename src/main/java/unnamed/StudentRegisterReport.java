/*
 * Holds one set of registration counts: today, yesterday, this and last month, each calendar
 * month, each fixed quarter, the current and last quarter, each half-year, and this and last year.
 * Most periods come as a total plus a Zy part and a Gk part. Each value is a private int field
 * that starts at 0 and has one getter and one setter. No method reads one field to work out
 * another, and no method checks a value, so callers set and read every count on its own.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生招生情况统计表（SchoolReportData 的一部分，今年与去年各一份）。
 * 各数按服务端记录原样保存，不由其他数相加得出。
 */
public class StudentRegisterReport extends Identity {
	/**
	 * The today, month and year counts below come in up to three forms: a total, a Zy part and a
	 * Gk part. The Zy and Gk parts of yesterdayReg and lastMonthReg are declared in the last field
	 * block further down, not next to their totals.
	 */
	private int todayReg = 0;//今日报名
	private int todayZyReg = 0;//今日自营报名
	private int todayGkReg = 0;//今日挂靠报名
	private int yesterdayReg = 0;//昨日报名
	/**
	 * By their comments, monthReg and lastMonthReg follow the current month, while januaryReg to
	 * decemberReg each name a fixed month. For a report made in March, monthReg and marchReg
	 * describe the same month but are still two separate fields, each set on its own.
	 */
	private int monthReg = 0;//本月报名
	private int monthZyReg = 0;//本月自营报名
	private int monthGkReg = 0;//本月挂靠报名
	private int lastMonthReg = 0;//上月报名
	/**
	 * Only the Zy and Gk parts of the current year sit here. Their total, yearReg, is declared in
	 * the last field block, beside the quarter totals.
	 */
	private int yearZyReg = 0;//今年自营报名
	private int yearGkReg = 0;//今年挂靠报名
	/**
	 * lastYearReg is the total. Its parts, lastYearZyReg and lastYearGkReg, are declared in the
	 * last field block.
	 */
	private int lastYearReg = 0;//去年报名
	/**
	 * There is one field per calendar month rather than an array. A caller that has a month number
	 * must pick the matching accessor itself, for example 3 means getMarchReg. The Zy and Gk parts
	 * of each month are in the second field block.
	 */
	private int januaryReg = 0;//一月报名
	private int februaryReg = 0;//二月报名
	private int marchReg = 0;//三月报名
	private int aprilReg = 0;//四月报名
	private int mayReg = 0;//五月报名
	private int juneReg = 0;//六月报名
	private int julyReg = 0;//七月报名
	private int augustReg = 0;//八月报名
	private int septemberReg = 0;//九月报名
	private int octoberReg = 0;//十月报名
	private int novemberReg = 0;//十一月报名
	private int decemberReg = 0;//十二月报名
	/**
	 * Each of these names a fixed quarter of the year. quarterReg and lastQuarterReg in the last
	 * block are kept apart from these and are never filled from them.
	 */
	private int firstQuarterReg = 0;//第一季度报名
	private int secondQuarterReg = 0;//第二季度报名
	private int thirdQuarterReg = 0;//第三季度报名
	private int fourthQuarterReg = 0;//第四季度报名

	/**
	 * Getters in this block are sorted alphabetically by method name, not by field order. For
	 * example, getMonthGkReg comes before getMonthReg. Each one returns its own field and reads no
	 * other.
	 */
	public int getAprilReg() {
		return aprilReg;
	}

	public int getAugustReg() {
		return augustReg;
	}

	public int getDecemberReg() {
		return decemberReg;
	}

	public int getFebruaryReg() {
		return februaryReg;
	}

	public int getFirstQuarterReg() {
		return firstQuarterReg;
	}

	public int getFourthQuarterReg() {
		return fourthQuarterReg;
	}

	public int getJanuaryReg() {
		return januaryReg;
	}

	public int getJulyReg() {
		return julyReg;
	}

	public int getJuneReg() {
		return juneReg;
	}

	public int getLastMonthReg() {
		return lastMonthReg;
	}

	public int getLastYearReg() {
		return lastYearReg;
	}

	public int getMarchReg() {
		return marchReg;
	}

	public int getMayReg() {
		return mayReg;
	}

	public int getMonthGkReg() {
		return monthGkReg;
	}

	public int getMonthReg() {
		return monthReg;
	}

	public int getMonthZyReg() {
		return monthZyReg;
	}

	public int getNovemberReg() {
		return novemberReg;
	}

	public int getOctoberReg() {
		return octoberReg;
	}

	public int getSecondQuarterReg() {
		return secondQuarterReg;
	}

	public int getSeptemberReg() {
		return septemberReg;
	}

	public int getThirdQuarterReg() {
		return thirdQuarterReg;
	}

	public int getTodayGkReg() {
		return todayGkReg;
	}

	public int getTodayReg() {
		return todayReg;
	}

	public int getTodayZyReg() {
		return todayZyReg;
	}

	public int getYearGkReg() {
		return yearGkReg;
	}

	public int getYearZyReg() {
		return yearZyReg;
	}

	public int getYesterdayReg() {
		return yesterdayReg;
	}

	/**
	 * Setters take any int, including zero and negative values, and store it with no check. A
	 * field whose setter is never called keeps its initial 0, which reads the same as a recorded
	 * zero.
	 */
	public void setAprilReg(int aprilReg) {
		this.aprilReg = aprilReg;
	}

	public void setAugustReg(int augustReg) {
		this.augustReg = augustReg;
	}

	public void setDecemberReg(int decemberReg) {
		this.decemberReg = decemberReg;
	}

	public void setFebruaryReg(int februaryReg) {
		this.februaryReg = februaryReg;
	}

	public void setFirstQuarterReg(int firstQuarterReg) {
		this.firstQuarterReg = firstQuarterReg;
	}

	public void setFourthQuarterReg(int fourthQuarterReg) {
		this.fourthQuarterReg = fourthQuarterReg;
	}

	public void setJanuaryReg(int januaryReg) {
		this.januaryReg = januaryReg;
	}

	public void setJulyReg(int julyReg) {
		this.julyReg = julyReg;
	}

	public void setJuneReg(int juneReg) {
		this.juneReg = juneReg;
	}

	public void setLastMonthReg(int lastMonthReg) {
		this.lastMonthReg = lastMonthReg;
	}

	public void setLastYearReg(int lastYearReg) {
		this.lastYearReg = lastYearReg;
	}

	public void setMarchReg(int marchReg) {
		this.marchReg = marchReg;
	}

	public void setMayReg(int mayReg) {
		this.mayReg = mayReg;
	}

	public void setMonthGkReg(int monthGkReg) {
		this.monthGkReg = monthGkReg;
	}

	public void setMonthReg(int monthReg) {
		this.monthReg = monthReg;
	}

	public void setMonthZyReg(int monthZyReg) {
		this.monthZyReg = monthZyReg;
	}

	public void setNovemberReg(int novemberReg) {
		this.novemberReg = novemberReg;
	}

	public void setOctoberReg(int octoberReg) {
		this.octoberReg = octoberReg;
	}

	public void setSecondQuarterReg(int secondQuarterReg) {
		this.secondQuarterReg = secondQuarterReg;
	}

	public void setSeptemberReg(int septemberReg) {
		this.septemberReg = septemberReg;
	}

	public void setThirdQuarterReg(int thirdQuarterReg) {
		this.thirdQuarterReg = thirdQuarterReg;
	}

	public void setTodayGkReg(int todayGkReg) {
		this.todayGkReg = todayGkReg;
	}

	public void setTodayReg(int todayReg) {
		this.todayReg = todayReg;
	}

	public void setTodayZyReg(int todayZyReg) {
		this.todayZyReg = todayZyReg;
	}

	public void setYearGkReg(int yearGkReg) {
		this.yearGkReg = yearGkReg;
	}

	public void setYearZyReg(int yearZyReg) {
		this.yearZyReg = yearZyReg;
	}

	public void setYesterdayReg(int yesterdayReg) {
		this.yesterdayReg = yesterdayReg;
	}

	/**
	 * These are the Zy and Gk parts of the four fixed quarters, the counterparts of
	 * firstQuarterReg to fourthQuarterReg in the first block.
	 */
	private int firstQuarterZyReg = 0;//一季度自营报名
	private int firstQuarterGkReg = 0;//一季度挂靠报名
	private int secondQuarterZyReg = 0;//二季度自营报名
	private int secondQuarterGkReg = 0;//二季度挂靠报名
	private int thirdQuarterZyReg = 0;//三季度自营报名
	private int thirdQuarterGkReg = 0;//三季度挂靠报名
	private int fourthQuarterZyReg = 0;//四季度自营报名
	private int fourthQuarterGkReg = 0;//四季度挂靠报名
	/**
	 * These are the Zy and Gk parts of each calendar month, paired with januaryReg to decemberReg
	 * in the first block. With januaryReg 12, januaryZyReg 8 and januaryGkReg 3, the getters
	 * return 12, 8 and 3 as set, and nothing adjusts or flags the gap of 1.
	 */
	private int januaryZyReg = 0;//一月自营报名
	private int januaryGkReg = 0;//一月挂靠报名
	private int februaryZyReg = 0;//二月自营报名
	private int februaryGkReg = 0;//二月挂靠报名
	private int marchZyReg = 0;//三月自营报名
	private int marchGkReg = 0;//三月挂靠报名
	private int aprilZyReg = 0;//四月自营报名
	private int aprilGkReg = 0;//四月挂靠报名
	private int mayZyReg = 0;//五月自营报名
	private int mayGkReg = 0;//五月挂靠报名
	private int juneZyReg = 0;//六月自营报名
	private int juneGkReg = 0;//六月挂靠报名
	private int julyZyReg = 0;//七月自营报名
	private int julyGkReg = 0;//七月挂靠报名
	private int augustZyReg = 0;//八月自营报名
	private int augustGkReg = 0;//八月挂靠报名
	private int septemberZyReg = 0;//九月自营报名
	private int septemberGkReg = 0;//九月挂靠报名
	private int octoberZyReg = 0;//十月自营报名
	private int octoberGkReg = 0;//十月挂靠报名
	private int novemberZyReg = 0;//十一月自营报名
	private int novemberGkReg = 0;//十一月挂靠报名
	private int decemberZyReg = 0;//十二月自营报名
	private int decemberGkReg = 0;//十二月挂靠报名

	/**
	 * Unlike the first block, each getter here is followed directly by its setter, in field order.
	 */
	public int getFirstQuarterZyReg() {
		return firstQuarterZyReg;
	}
	public void setFirstQuarterZyReg(int firstQuarterZyReg) {
		this.firstQuarterZyReg = firstQuarterZyReg;
	}
	public int getFirstQuarterGkReg() {
		return firstQuarterGkReg;
	}
	public void setFirstQuarterGkReg(int firstQuarterGkReg) {
		this.firstQuarterGkReg = firstQuarterGkReg;
	}
	public int getSecondQuarterZyReg() {
		return secondQuarterZyReg;
	}
	public void setSecondQuarterZyReg(int secondQuarterZyReg) {
		this.secondQuarterZyReg = secondQuarterZyReg;
	}
	public int getSecondQuarterGkReg() {
		return secondQuarterGkReg;
	}
	public void setSecondQuarterGkReg(int secondQuarterGkReg) {
		this.secondQuarterGkReg = secondQuarterGkReg;
	}
	public int getThirdQuarterZyReg() {
		return thirdQuarterZyReg;
	}
	public void setThirdQuarterZyReg(int thirdQuarterZyReg) {
		this.thirdQuarterZyReg = thirdQuarterZyReg;
	}
	public int getThirdQuarterGkReg() {
		return thirdQuarterGkReg;
	}
	public void setThirdQuarterGkReg(int thirdQuarterGkReg) {
		this.thirdQuarterGkReg = thirdQuarterGkReg;
	}
	public int getFourthQuarterZyReg() {
		return fourthQuarterZyReg;
	}
	public void setFourthQuarterZyReg(int fourthQuarterZyReg) {
		this.fourthQuarterZyReg = fourthQuarterZyReg;
	}
	public int getFourthQuarterGkReg() {
		return fourthQuarterGkReg;
	}
	public void setFourthQuarterGkReg(int fourthQuarterGkReg) {
		this.fourthQuarterGkReg = fourthQuarterGkReg;
	}
	public int getJanuaryZyReg() {
		return januaryZyReg;
	}
	public void setJanuaryZyReg(int januaryZyReg) {
		this.januaryZyReg = januaryZyReg;
	}
	public int getJanuaryGkReg() {
		return januaryGkReg;
	}
	public void setJanuaryGkReg(int januaryGkReg) {
		this.januaryGkReg = januaryGkReg;
	}
	public int getFebruaryZyReg() {
		return februaryZyReg;
	}
	public void setFebruaryZyReg(int februaryZyReg) {
		this.februaryZyReg = februaryZyReg;
	}
	public int getFebruaryGkReg() {
		return februaryGkReg;
	}
	public void setFebruaryGkReg(int februaryGkReg) {
		this.februaryGkReg = februaryGkReg;
	}
	public int getMarchZyReg() {
		return marchZyReg;
	}
	public void setMarchZyReg(int marchZyReg) {
		this.marchZyReg = marchZyReg;
	}
	public int getMarchGkReg() {
		return marchGkReg;
	}
	public void setMarchGkReg(int marchGkReg) {
		this.marchGkReg = marchGkReg;
	}
	public int getAprilZyReg() {
		return aprilZyReg;
	}
	public void setAprilZyReg(int aprilZyReg) {
		this.aprilZyReg = aprilZyReg;
	}
	public int getAprilGkReg() {
		return aprilGkReg;
	}
	public void setAprilGkReg(int aprilGkReg) {
		this.aprilGkReg = aprilGkReg;
	}
	public int getMayZyReg() {
		return mayZyReg;
	}
	public void setMayZyReg(int mayZyReg) {
		this.mayZyReg = mayZyReg;
	}
	public int getMayGkReg() {
		return mayGkReg;
	}
	public void setMayGkReg(int mayGkReg) {
		this.mayGkReg = mayGkReg;
	}
	public int getJuneZyReg() {
		return juneZyReg;
	}
	public void setJuneZyReg(int juneZyReg) {
		this.juneZyReg = juneZyReg;
	}
	public int getJuneGkReg() {
		return juneGkReg;
	}
	public void setJuneGkReg(int juneGkReg) {
		this.juneGkReg = juneGkReg;
	}
	public int getJulyZyReg() {
		return julyZyReg;
	}
	public void setJulyZyReg(int julyZyReg) {
		this.julyZyReg = julyZyReg;
	}
	public int getJulyGkReg() {
		return julyGkReg;
	}
	public void setJulyGkReg(int julyGkReg) {
		this.julyGkReg = julyGkReg;
	}
	public int getAugustZyReg() {
		return augustZyReg;
	}
	public void setAugustZyReg(int augustZyReg) {
		this.augustZyReg = augustZyReg;
	}
	public int getAugustGkReg() {
		return augustGkReg;
	}
	public void setAugustGkReg(int augustGkReg) {
		this.augustGkReg = augustGkReg;
	}
	public int getSeptemberZyReg() {
		return septemberZyReg;
	}
	public void setSeptemberZyReg(int septemberZyReg) {
		this.septemberZyReg = septemberZyReg;
	}
	public int getSeptemberGkReg() {
		return septemberGkReg;
	}
	public void setSeptemberGkReg(int septemberGkReg) {
		this.septemberGkReg = septemberGkReg;
	}
	public int getOctoberZyReg() {
		return octoberZyReg;
	}
	public void setOctoberZyReg(int octoberZyReg) {
		this.octoberZyReg = octoberZyReg;
	}
	public int getOctoberGkReg() {
		return octoberGkReg;
	}
	public void setOctoberGkReg(int octoberGkReg) {
		this.octoberGkReg = octoberGkReg;
	}
	public int getNovemberZyReg() {
		return novemberZyReg;
	}
	public void setNovemberZyReg(int novemberZyReg) {
		this.novemberZyReg = novemberZyReg;
	}
	public int getNovemberGkReg() {
		return novemberGkReg;
	}
	public void setNovemberGkReg(int novemberGkReg) {
		this.novemberGkReg = novemberGkReg;
	}
	public int getDecemberZyReg() {
		return decemberZyReg;
	}
	public void setDecemberZyReg(int decemberZyReg) {
		this.decemberZyReg = decemberZyReg;
	}
	public int getDecemberGkReg() {
		return decemberGkReg;
	}
	public void setDecemberGkReg(int decemberGkReg) {
		this.decemberGkReg = decemberGkReg;
	}

	/**
	 * These are the Zy and Gk parts of yesterdayReg and lastMonthReg, whose totals are in the
	 * first block.
	 */
	private int yesterdayZyReg = 0;//昨日自营报名
	private int lastMonthZyReg = 0;//上月自营报名
	private int yesterdayGkReg = 0;//昨日挂靠报名
	private int lastMonthGkReg = 0;//上月挂靠报名
	/**
	 * By their comments, quarterReg and lastQuarterReg follow the current quarter, whereas
	 * firstQuarterReg to fourthQuarterReg name fixed quarters. The object holds both kinds side by
	 * side and ties none to another.
	 */
	private int quarterReg = 0;//本季度报名
	private int lastQuarterReg = 0;//上季度报名
	/**
	 * yearReg is the total for the current year. Its Zy and Gk parts, yearZyReg and yearGkReg, are
	 * in the first block.
	 */
	private int yearReg = 0;//本年度报名
	private int quarterZyReg = 0;//本季度自营报名
	private int lastQuarterZyReg = 0;//上季度自营报名
	/**
	 * These pair with lastYearReg, which is declared in the first block.
	 */
	private int lastYearZyReg = 0;//上年度自营报名
	private int quarterGkReg = 0;//本季度挂靠报名
	private int lastQuarterGkReg = 0;//上季度挂靠报名
	private int lastYearGkReg = 0;//上年度挂靠报名
	/**
	 * The half-year totals and their parts cover the same months as six monthly fields or two
	 * quarter fields, but each one is set separately.
	 */
	private int firstHalfYearReg = 0;//上半年报名
	private int secondHalfYearReg = 0;//下半年报名
	private int firstHalfYearZyReg = 0;//上半年自营报名
	private int secondHalfYearZyReg = 0;//下半年自营报名
	private int firstHalfYearGkReg = 0;//上半年挂靠报名
	private int secondHalfYearGkReg = 0;//下半年挂靠报名

	/**
	 * As in the block above, each getter here is followed by its setter, in field order.
	 */
	public int getYesterdayZyReg() {
		return yesterdayZyReg;
	}
	public void setYesterdayZyReg(int yesterdayZyReg) {
		this.yesterdayZyReg = yesterdayZyReg;
	}
	public int getLastMonthZyReg() {
		return lastMonthZyReg;
	}
	public void setLastMonthZyReg(int lastMonthZyReg) {
		this.lastMonthZyReg = lastMonthZyReg;
	}
	public int getYesterdayGkReg() {
		return yesterdayGkReg;
	}
	public void setYesterdayGkReg(int yesterdayGkReg) {
		this.yesterdayGkReg = yesterdayGkReg;
	}
	public int getLastMonthGkReg() {
		return lastMonthGkReg;
	}
	public void setLastMonthGkReg(int lastMonthGkReg) {
		this.lastMonthGkReg = lastMonthGkReg;
	}
	public int getQuarterReg() {
		return quarterReg;
	}
	public void setQuarterReg(int quarterReg) {
		this.quarterReg = quarterReg;
	}
	public int getLastQuarterReg() {
		return lastQuarterReg;
	}
	public void setLastQuarterReg(int lastQuarterReg) {
		this.lastQuarterReg = lastQuarterReg;
	}
	public int getYearReg() {
		return yearReg;
	}
	public void setYearReg(int yearReg) {
		this.yearReg = yearReg;
	}
	public int getQuarterZyReg() {
		return quarterZyReg;
	}
	public void setQuarterZyReg(int quarterZyReg) {
		this.quarterZyReg = quarterZyReg;
	}
	public int getLastQuarterZyReg() {
		return lastQuarterZyReg;
	}
	public void setLastQuarterZyReg(int lastQuarterZyReg) {
		this.lastQuarterZyReg = lastQuarterZyReg;
	}
	public int getLastYearZyReg() {
		return lastYearZyReg;
	}
	public void setLastYearZyReg(int lastYearZyReg) {
		this.lastYearZyReg = lastYearZyReg;
	}
	public int getQuarterGkReg() {
		return quarterGkReg;
	}
	public void setQuarterGkReg(int quarterGkReg) {
		this.quarterGkReg = quarterGkReg;
	}
	public int getLastQuarterGkReg() {
		return lastQuarterGkReg;
	}
	public void setLastQuarterGkReg(int lastQuarterGkReg) {
		this.lastQuarterGkReg = lastQuarterGkReg;
	}
	public int getLastYearGkReg() {
		return lastYearGkReg;
	}
	public void setLastYearGkReg(int lastYearGkReg) {
		this.lastYearGkReg = lastYearGkReg;
	}
	public int getFirstHalfYearReg() {
		return firstHalfYearReg;
	}
	public void setFirstHalfYearReg(int firstHalfYearReg) {
		this.firstHalfYearReg = firstHalfYearReg;
	}
	public int getSecondHalfYearReg() {
		return secondHalfYearReg;
	}
	public void setSecondHalfYearReg(int secondHalfYearReg) {
		this.secondHalfYearReg = secondHalfYearReg;
	}
	public int getFirstHalfYearZyReg() {
		return firstHalfYearZyReg;
	}
	public void setFirstHalfYearZyReg(int firstHalfYearZyReg) {
		this.firstHalfYearZyReg = firstHalfYearZyReg;
	}
	public int getSecondHalfYearZyReg() {
		return secondHalfYearZyReg;
	}
	public void setSecondHalfYearZyReg(int secondHalfYearZyReg) {
		this.secondHalfYearZyReg = secondHalfYearZyReg;
	}
	public int getFirstHalfYearGkReg() {
		return firstHalfYearGkReg;
	}
	public void setFirstHalfYearGkReg(int firstHalfYearGkReg) {
		this.firstHalfYearGkReg = firstHalfYearGkReg;
	}
	public int getSecondHalfYearGkReg() {
		return secondHalfYearGkReg;
	}
	public void setSecondHalfYearGkReg(int secondHalfYearGkReg) {
		this.secondHalfYearGkReg = secondHalfYearGkReg;
	}
}
