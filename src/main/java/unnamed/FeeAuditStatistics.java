/*
 * Holds a fee-audit report as a flat set of double totals, one for each pairing of a reporting
 * period with an audit status, plus a year string and a report-type constant. The periods are
 * today and yesterday, each calendar month, this and last month, each of the four quarters, the
 * current and last quarter, both half-years, and this and last year. The three statuses are
 * pending, in audit and passed. Each total starts at 0.0 and changes only through its own setter.
 * No method derives one total from another, so callers fill related totals themselves and may call
 * the accessors in any order.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * Extends Identity, so each instance also carries whatever state that framework class defines;
 * nothing in this class reads or overrides inherited members. FEE_AUDIT_REPORT_FLAG is a fixed
 * output-type marker that callers can read without creating an instance.
 */
public class FeeAuditStatistics extends Identity {
	/**
	 * 输出类型：费用稽核报表
	 */
	public static final String FEE_AUDIT_REPORT_FLAG = "feeAuditReport";
	/**
	 * 年
	 */
	private String year;
	/**
	 * 今日待稽核费用
	 */
	private double todayFeeAuditPendingSum = 0.0d;

	/**
	 * 今日稽核中费用
	 */
	private double todayFeeAuditAuditingSum = 0.0d;

	/**
	 * 今日稽核通过费用
	 */
	private double todayFeeAuditPassSum = 0.0d;

	/**
	 * 昨日待稽核费用
	 */
	private double yesterdayFeeAuditPendingSum = 0.0d;

	/**
	 * 昨日稽核中费用
	 */
	private double yesterdayFeeAuditAuditingSum = 0.0d;

	/**
	 * 昨日稽核通过费用
	 */
	private double yesterdayFeeAuditPassSum = 0.0d;

	/**
	 * 一月待稽核费用
	 */
	private double januaryFeeAuditPendingSum = 0.0d;

	/**
	 * 一月稽核中费用
	 */
	private double januaryFeeAuditAuditingSum = 0.0d;

	/**
	 * 一月稽核通过费用
	 */
	private double januaryFeeAuditPassSum = 0.0d;

	/**
	 * 2月待稽核费用
	 */
	private double februaryFeeAuditPendingSum = 0.0d;

	/**
	 * 2月稽核中费用
	 */
	private double februaryFeeAuditAuditingSum = 0.0d;

	/**
	 * 2月稽核通过费用
	 */
	private double februaryFeeAuditPassSum = 0.0d;

	/**
	 * 3月待稽核费用
	 */
	private double marchFeeAuditPendingSum = 0.0d;

	/**
	 * 3月稽核中费用
	 */
	private double marchFeeAuditAuditingSum = 0.0d;

	/**
	 * 3月稽核通过费用
	 */
	private double marchFeeAuditPassSum = 0.0d;

	/**
	 * 4月待稽核费用
	 */
	private double aprilFeeAuditPendingSum = 0.0d;

	/**
	 * 4月稽核中费用
	 */
	private double aprilFeeAuditAuditingSum = 0.0d;

	/**
	 * 4月稽核通过费用
	 */
	private double aprilFeeAuditPassSum = 0.0d;

	/**
	 * 5月待稽核费用
	 */
	private double mayFeeAuditPendingSum = 0.0d;

	/**
	 * 5月稽核中费用
	 */
	private double mayFeeAuditAuditingSum = 0.0d;

	/**
	 * 5月稽核通过费用
	 */
	private double mayFeeAuditPassSum = 0.0d;

	/**
	 * 6月待稽核费用
	 */
	private double juneFeeAuditPendingSum = 0.0d;

	/**
	 * 6月稽核中费用
	 */
	private double juneFeeAuditAuditingSum = 0.0d;

	/**
	 * 6月稽核通过费用
	 */
	private double juneFeeAuditPassSum = 0.0d;

	/**
	 * 7月待稽核费用
	 */
	private double julyFeeAuditPendingSum = 0.0d;

	/**
	 * 7月稽核中费用
	 */
	private double julyFeeAuditAuditingSum = 0.0d;

	/**
	 * 7月稽核通过费用
	 */
	private double julyFeeAuditPassSum = 0.0d;

	/**
	 * 8月待稽核费用
	 */
	private double augustFeeAuditPendingSum = 0.0d;

	/**
	 * 8月稽核中费用
	 */
	private double augustFeeAuditAuditingSum = 0.0d;

	/**
	 * 8月稽核通过费用
	 */
	private double augustFeeAuditPassSum = 0.0d;

	/**
	 * 9月待稽核费用
	 */
	private double septemberFeeAuditPendingSum = 0.0d;

	/**
	 * 9月稽核中费用
	 */
	private double septemberFeeAuditAuditingSum = 0.0d;

	/**
	 * 9月稽核通过费用
	 */
	private double septemberFeeAuditPassSum = 0.0d;

	/**
	 * 10月待稽核费用
	 */
	private double octoberFeeAuditPendingSum = 0.0d;

	/**
	 * 10月稽核中费用
	 */
	private double octoberFeeAuditAuditingSum = 0.0d;

	/**
	 * 10月稽核通过费用
	 */
	private double octoberFeeAuditPassSum = 0.0d;

	/**
	 * 11月待稽核费用
	 */
	private double novemberFeeAuditPendingSum = 0.0d;

	/**
	 * 11月稽核中费用
	 */
	private double novemberFeeAuditAuditingSum = 0.0d;

	/**
	 * 11月稽核通过费用
	 */
	private double novemberFeeAuditPassSum = 0.0d;

	/**
	 * 12月待稽核费用
	 */
	private double decemberFeeAuditPendingSum = 0.0d;

	/**
	 * 12月稽核中费用
	 */
	private double decemberFeeAuditAuditingSum = 0.0d;

	/**
	 * 12月稽核通过费用
	 */
	private double decemberFeeAuditPassSum = 0.0d;

	/**
	 * 本月待稽核费用
	 */
	private double monthFeeAuditPendingSum = 0.0d;

	/**
	 * 本月稽核中费用
	 */
	private double monthFeeAuditAuditingSum = 0.0d;

	/**
	 * 本月稽核通过费用
	 */
	private double monthFeeAuditPassSum = 0.0d;

	/**
	 * 上月待稽核费用
	 */
	private double lastMonthFeeAuditPendingSum = 0.0d;

	/**
	 * 上月稽核中费用
	 */
	private double lastMonthFeeAuditAuditingSum = 0.0d;

	/**
	 * 上月稽核通过费用
	 */
	private double lastMonthFeeAuditPassSum = 0.0d;

	/**
	 * 第一季度待稽核费用
	 */
	private double firstQuarterFeeAuditPendingSum = 0.0d;

	/**
	 * 第一季度稽核中费用
	 */
	private double firstQuarterFeeAuditAuditingSum = 0.0d;

	/**
	 * 第一季度稽核通过费用
	 */
	private double firstQuarterFeeAuditPassSum = 0.0d;

	/**
	 * 第二季度待稽核费用
	 */
	private double secondQuarterFeeAuditPendingSum = 0.0d;

	/**
	 * 第二季度稽核中费用
	 */
	private double secondQuarterFeeAuditAuditingSum = 0.0d;

	/**
	 * 第二季度稽核通过费用
	 */
	private double secondQuarterFeeAuditPassSum = 0.0d;

	/**
	 * 第三季度待稽核费用
	 */
	private double thirdQuarterFeeAuditPendingSum = 0.0d;

	/**
	 * 第三季度稽核中费用
	 */
	private double thirdQuarterFeeAuditAuditingSum = 0.0d;

	/**
	 * 第三季度稽核通过费用
	 */
	private double thirdQuarterFeeAuditPassSum = 0.0d;

	/**
	 * 第四季度待稽核费用
	 */
	private double fourthQuarterFeeAuditPendingSum = 0.0d;

	/**
	 * 第四季度稽核中费用
	 */
	private double fourthQuarterFeeAuditAuditingSum = 0.0d;

	/**
	 * 第四季度稽核通过费用
	 */
	private double fourthQuarterFeeAuditPassSum = 0.0d;

	/**
	 * 季度待稽核费用
	 */
	private double quarterFeeAuditPendingSum = 0.0d;

	/**
	 * 季度稽核中费用
	 */
	private double quarterFeeAuditAuditingSum = 0.0d;

	/**
	 * 季度稽核通过费用
	 */
	private double quarterFeeAuditPassSum = 0.0d;

	/**
	 * 上季度待稽核费用
	 */
	private double lastQuarterFeeAuditPendingSum = 0.0d;

	/**
	 * 上季度稽核中费用
	 */
	private double lastQuarterFeeAuditAuditingSum = 0.0d;

	/**
	 * 上季度稽核通过费用
	 */
	private double lastQuarterFeeAuditPassSum = 0.0d;

	/**
	 * 上半年待稽核费用
	 */
	private double firstHalfYearFeeAuditPendingSum = 0.0d;

	/**
	 * 上半年稽核中费用
	 */
	private double firstHalfYearFeeAuditAuditingSum = 0.0d;

	/**
	 * 上半年稽核通过费用
	 */
	private double firstHalfYearFeeAuditPassSum = 0.0d;

	/**
	 * 下半年待稽核费用
	 */
	private double secondHalfYearFeeAuditPendingSum = 0.0d;

	/**
	 * 下半年稽核中费用
	 */
	private double secondHalfYearFeeAuditAuditingSum = 0.0d;

	/**
	 * 下半年稽核通过费用
	 */
	private double secondHalfYearFeeAuditPassSum = 0.0d;

	/**
	 * 本年待稽核费用
	 */
	private double yearFeeAuditPendingSum = 0.0d;

	/**
	 * 本年稽核中费用
	 */
	private double yearFeeAuditAuditingSum = 0.0d;

	/**
	 * 本年稽核通过费用
	 */
	private double yearFeeAuditPassSum = 0.0d;

	/**
	 * 去年待稽核费用
	 */
	private double lastYearFeeAuditPendingSum = 0.0d;

	/**
	 * 去年稽核中费用
	 */
	private double lastYearFeeAuditAuditingSum = 0.0d;

	/**
	 * 去年稽核通过费用
	 */
	private double lastYearFeeAuditPassSum = 0.0d;

	/**
	 * The getters are listed alphabetically by period name, not in calendar order. Each one
	 * returns its field unchanged, so before the matching setter is called the result is the 0.0
	 * field initializer.
	 */
	public double getAprilFeeAuditAuditingSum() {
		return aprilFeeAuditAuditingSum;
	}

	/**
	 * April's passed total is kept apart from its pending and in-audit totals, and nothing here
	 * adds them together. A combined April figure must be summed by the caller: for example,
	 * pending 10.0 plus auditing 5.0 plus passed 20.0 gives 35.0.
	 */
	public double getAprilFeeAuditPassSum() {
		return aprilFeeAuditPassSum;
	}

	/**
	 * Returns whatever was last assigned. The setter does not check its argument, so a negative or
	 * NaN value stored earlier comes back exactly as it was stored.
	 */
	public double getAprilFeeAuditPendingSum() {
		return aprilFeeAuditPendingSum;
	}

	/**
	 * Month totals are not tied to a year by this class. The year field is a separate string, and
	 * which calendar year August belongs to depends only on how the caller filled the object.
	 */
	public double getAugustFeeAuditAuditingSum() {
		return augustFeeAuditAuditingSum;
	}

	/**
	 * Reads the same field that setAugustFeeAuditPassSum writes, with no rounding or caching in
	 * between, so the value matches the last double passed in bit for bit.
	 */
	public double getAugustFeeAuditPassSum() {
		return augustFeeAuditPassSum;
	}

	public double getAugustFeeAuditPendingSum() {
		return augustFeeAuditPendingSum;
	}

	/**
	 * By name, December falls in both the fourthQuarter and secondHalfYear groups. Its total is
	 * still read from its own field, and neither aggregate affects it.
	 */
	public double getDecemberFeeAuditAuditingSum() {
		return decemberFeeAuditAuditingSum;
	}

	public double getDecemberFeeAuditPassSum() {
		return decemberFeeAuditPassSum;
	}

	public double getDecemberFeeAuditPendingSum() {
		return decemberFeeAuditPendingSum;
	}

	/**
	 * February's in-audit total stays 0.0 unless set. A month with no fees and a month never
	 * filled in therefore look the same to a reader.
	 */
	public double getFebruaryFeeAuditAuditingSum() {
		return februaryFeeAuditAuditingSum;
	}

	public double getFebruaryFeeAuditPassSum() {
		return februaryFeeAuditPassSum;
	}

	public double getFebruaryFeeAuditPendingSum() {
		return februaryFeeAuditPendingSum;
	}

	/**
	 * Half-year totals are stored, not computed. If a caller sets January through June to 1.0 each
	 * and never sets this field, this getter still returns 0.0 rather than 6.0.
	 */
	public double getFirstHalfYearFeeAuditAuditingSum() {
		return firstHalfYearFeeAuditAuditingSum;
	}

	public double getFirstHalfYearFeeAuditPassSum() {
		return firstHalfYearFeeAuditPassSum;
	}

	public double getFirstHalfYearFeeAuditPendingSum() {
		return firstHalfYearFeeAuditPendingSum;
	}

	/**
	 * Quarter one is a separate stored value. It equals the sum of the January, February and March
	 * getters only if the caller made it so.
	 */
	public double getFirstQuarterFeeAuditAuditingSum() {
		return firstQuarterFeeAuditAuditingSum;
	}

	public double getFirstQuarterFeeAuditPassSum() {
		return firstQuarterFeeAuditPassSum;
	}

	public double getFirstQuarterFeeAuditPendingSum() {
		return firstQuarterFeeAuditPendingSum;
	}

	/**
	 * The fourth-quarter totals follow the same rule as the other quarters: they are read from
	 * their own fields and are never compared with October, November or December.
	 */
	public double getFourthQuarterFeeAuditAuditingSum() {
		return fourthQuarterFeeAuditAuditingSum;
	}

	public double getFourthQuarterFeeAuditPassSum() {
		return fourthQuarterFeeAuditPassSum;
	}

	public double getFourthQuarterFeeAuditPendingSum() {
		return fourthQuarterFeeAuditPendingSum;
	}

	/**
	 * January starts the year, the first quarter and the first half-year by name, yet its value is
	 * independent of the totals for all three periods.
	 */
	public double getJanuaryFeeAuditAuditingSum() {
		return januaryFeeAuditAuditingSum;
	}

	public double getJanuaryFeeAuditPassSum() {
		return januaryFeeAuditPassSum;
	}

	public double getJanuaryFeeAuditPendingSum() {
		return januaryFeeAuditPendingSum;
	}

	/**
	 * July opens the second half-year and the third quarter by name, but no code here carries
	 * July's value into those totals.
	 */
	public double getJulyFeeAuditAuditingSum() {
		return julyFeeAuditAuditingSum;
	}

	public double getJulyFeeAuditPassSum() {
		return julyFeeAuditPassSum;
	}

	public double getJulyFeeAuditPendingSum() {
		return julyFeeAuditPendingSum;
	}

	public double getJuneFeeAuditAuditingSum() {
		return juneFeeAuditAuditingSum;
	}

	public double getJuneFeeAuditPassSum() {
		return juneFeeAuditPassSum;
	}

	public double getJuneFeeAuditPendingSum() {
		return juneFeeAuditPendingSum;
	}

	/**
	 * The last-month totals are relative to a reference date that this class does not hold. The
	 * caller who sets them decides which calendar month they cover, and they may repeat the value
	 * of one of the twelve named month fields.
	 */
	public double getLastMonthFeeAuditAuditingSum() {
		return lastMonthFeeAuditAuditingSum;
	}

	public double getLastMonthFeeAuditPassSum() {
		return lastMonthFeeAuditPassSum;
	}

	public double getLastMonthFeeAuditPendingSum() {
		return lastMonthFeeAuditPendingSum;
	}

	/**
	 * The last-quarter totals are likewise relative. Nothing checks them against the firstQuarter
	 * to fourthQuarter fields, so the two can disagree if the caller fills them from different
	 * data.
	 */
	public double getLastQuarterFeeAuditAuditingSum() {
		return lastQuarterFeeAuditAuditingSum;
	}

	public double getLastQuarterFeeAuditPassSum() {
		return lastQuarterFeeAuditPassSum;
	}

	public double getLastQuarterFeeAuditPendingSum() {
		return lastQuarterFeeAuditPendingSum;
	}

	/**
	 * Last year's totals sit beside the year string with no link between them. getYear does not
	 * change when these are set, so the year they cover is implied only by the caller.
	 */
	public double getLastYearFeeAuditAuditingSum() {
		return lastYearFeeAuditAuditingSum;
	}

	public double getLastYearFeeAuditPassSum() {
		return lastYearFeeAuditPassSum;
	}

	public double getLastYearFeeAuditPendingSum() {
		return lastYearFeeAuditPendingSum;
	}

	public double getMarchFeeAuditAuditingSum() {
		return marchFeeAuditAuditingSum;
	}

	public double getMarchFeeAuditPassSum() {
		return marchFeeAuditPassSum;
	}

	public double getMarchFeeAuditPendingSum() {
		return marchFeeAuditPendingSum;
	}

	public double getMayFeeAuditAuditingSum() {
		return mayFeeAuditAuditingSum;
	}

	public double getMayFeeAuditPassSum() {
		return mayFeeAuditPassSum;
	}

	public double getMayFeeAuditPendingSum() {
		return mayFeeAuditPendingSum;
	}

	/**
	 * The current-month totals are held apart from the named months, so a report can show both the
	 * current month and, say, March without the two being reconciled here.
	 */
	public double getMonthFeeAuditAuditingSum() {
		return monthFeeAuditAuditingSum;
	}

	public double getMonthFeeAuditPassSum() {
		return monthFeeAuditPassSum;
	}

	public double getMonthFeeAuditPendingSum() {
		return monthFeeAuditPendingSum;
	}

	public double getNovemberFeeAuditAuditingSum() {
		return novemberFeeAuditAuditingSum;
	}

	public double getNovemberFeeAuditPassSum() {
		return novemberFeeAuditPassSum;
	}

	public double getNovemberFeeAuditPendingSum() {
		return novemberFeeAuditPendingSum;
	}

	public double getOctoberFeeAuditAuditingSum() {
		return octoberFeeAuditAuditingSum;
	}

	public double getOctoberFeeAuditPassSum() {
		return octoberFeeAuditPassSum;
	}

	public double getOctoberFeeAuditPendingSum() {
		return octoberFeeAuditPendingSum;
	}

	/**
	 * The current-quarter totals mirror the last-quarter ones, and neither is cross-checked
	 * against the four numbered quarter fields.
	 */
	public double getQuarterFeeAuditAuditingSum() {
		return quarterFeeAuditAuditingSum;
	}

	public double getQuarterFeeAuditPassSum() {
		return quarterFeeAuditPassSum;
	}

	public double getQuarterFeeAuditPendingSum() {
		return quarterFeeAuditPendingSum;
	}

	/**
	 * Second half-year totals are independent stored values. Adding the July to December getters
	 * gives a binary double result, for example 0.1 + 0.2 yields 0.30000000000000004, so a caller
	 * comparing that sum with this field should not expect exact equality.
	 */
	public double getSecondHalfYearFeeAuditAuditingSum() {
		return secondHalfYearFeeAuditAuditingSum;
	}

	public double getSecondHalfYearFeeAuditPassSum() {
		return secondHalfYearFeeAuditPassSum;
	}

	public double getSecondHalfYearFeeAuditPendingSum() {
		return secondHalfYearFeeAuditPendingSum;
	}

	/**
	 * Like every quarter total here, this reads one field only. Changing April, May or June
	 * afterwards leaves it as it was.
	 */
	public double getSecondQuarterFeeAuditAuditingSum() {
		return secondQuarterFeeAuditAuditingSum;
	}

	public double getSecondQuarterFeeAuditPassSum() {
		return secondQuarterFeeAuditPassSum;
	}

	public double getSecondQuarterFeeAuditPendingSum() {
		return secondQuarterFeeAuditPendingSum;
	}

	public double getSeptemberFeeAuditAuditingSum() {
		return septemberFeeAuditAuditingSum;
	}

	public double getSeptemberFeeAuditPassSum() {
		return septemberFeeAuditPassSum;
	}

	public double getSeptemberFeeAuditPendingSum() {
		return septemberFeeAuditPendingSum;
	}

	/**
	 * Third-quarter totals stay at 0.0 until set, even when July, August and September already
	 * hold non-zero values.
	 */
	public double getThirdQuarterFeeAuditAuditingSum() {
		return thirdQuarterFeeAuditAuditingSum;
	}

	public double getThirdQuarterFeeAuditPassSum() {
		return thirdQuarterFeeAuditPassSum;
	}

	public double getThirdQuarterFeeAuditPendingSum() {
		return thirdQuarterFeeAuditPendingSum;
	}

	/**
	 * Today and yesterday are the shortest periods kept. Like every other total they default to
	 * 0.0, so a zero result cannot distinguish an unset day from a day with no fees.
	 */
	public double getTodayFeeAuditAuditingSum() {
		return todayFeeAuditAuditingSum;
	}

	public double getTodayFeeAuditPassSum() {
		return todayFeeAuditPassSum;
	}

	public double getTodayFeeAuditPendingSum() {
		return todayFeeAuditPendingSum;
	}

	/**
	 * Returns the year as a string. Unlike the totals this field has no initializer, so it is null
	 * until setYear is called. No parsing or format check is done, so any text may come back.
	 */
	public String getYear() {
		return year;
	}

	/**
	 * The annual in-audit total is its own field and is not derived from the monthly, quarterly or
	 * half-year in-audit values.
	 */
	public double getYearFeeAuditAuditingSum() {
		return yearFeeAuditAuditingSum;
	}

	public double getYearFeeAuditPassSum() {
		return yearFeeAuditPassSum;
	}

	public double getYearFeeAuditPendingSum() {
		return yearFeeAuditPendingSum;
	}

	/**
	 * Yesterday's in-audit total is not rolled over from today's. Moving today's figures to
	 * yesterday, if wanted, takes explicit setter calls by the caller.
	 */
	public double getYesterdayFeeAuditAuditingSum() {
		return yesterdayFeeAuditAuditingSum;
	}

	public double getYesterdayFeeAuditPassSum() {
		return yesterdayFeeAuditPassSum;
	}

	public double getYesterdayFeeAuditPendingSum() {
		return yesterdayFeeAuditPendingSum;
	}

	/**
	 * Setters overwrite rather than add: calling this with 5.0 and then 3.0 leaves 3.0. A caller
	 * accumulating several records must add to the getter result itself, for example setX(getX() +
	 * amount).
	 */
	public void setAprilFeeAuditAuditingSum(double aprilFeeAuditAuditingSum) {
		this.aprilFeeAuditAuditingSum = aprilFeeAuditAuditingSum;
	}

	/**
	 * Replaces April's passed total only. April's pending and in-audit totals, and every quarter
	 * or half-year total, keep their current values.
	 */
	public void setAprilFeeAuditPassSum(double aprilFeeAuditPassSum) {
		this.aprilFeeAuditPassSum = aprilFeeAuditPassSum;
	}

	public void setAprilFeeAuditPendingSum(double aprilFeeAuditPendingSum) {
		this.aprilFeeAuditPendingSum = aprilFeeAuditPendingSum;
	}

	public void setAugustFeeAuditAuditingSum(double augustFeeAuditAuditingSum) {
		this.augustFeeAuditAuditingSum = augustFeeAuditAuditingSum;
	}

	public void setAugustFeeAuditPassSum(double augustFeeAuditPassSum) {
		this.augustFeeAuditPassSum = augustFeeAuditPassSum;
	}

	public void setAugustFeeAuditPendingSum(double augustFeeAuditPendingSum) {
		this.augustFeeAuditPendingSum = augustFeeAuditPendingSum;
	}

	/**
	 * Accepts any double for December's in-audit total, with no range or sign check. The value is
	 * visible at once through the matching getter.
	 */
	public void setDecemberFeeAuditAuditingSum(
			double decemberFeeAuditAuditingSum) {
		this.decemberFeeAuditAuditingSum = decemberFeeAuditAuditingSum;
	}

	public void setDecemberFeeAuditPassSum(double decemberFeeAuditPassSum) {
		this.decemberFeeAuditPassSum = decemberFeeAuditPassSum;
	}

	public void setDecemberFeeAuditPendingSum(double decemberFeeAuditPendingSum) {
		this.decemberFeeAuditPendingSum = decemberFeeAuditPendingSum;
	}

	public void setFebruaryFeeAuditAuditingSum(double februaryFeeAuditAuditingSum) {
		this.februaryFeeAuditAuditingSum = februaryFeeAuditAuditingSum;
	}

	public void setFebruaryFeeAuditPassSum(double februaryFeeAuditPassSum) {
		this.februaryFeeAuditPassSum = februaryFeeAuditPassSum;
	}

	public void setFebruaryFeeAuditPendingSum(double februaryFeeAuditPendingSum) {
		this.februaryFeeAuditPendingSum = februaryFeeAuditPendingSum;
	}

	/**
	 * Assigning a half-year total changes only that field. The month and quarter totals it covers
	 * by name keep whatever they held.
	 */
	public void setFirstHalfYearFeeAuditAuditingSum(
			double firstHalfYearFeeAuditAuditingSum) {
		this.firstHalfYearFeeAuditAuditingSum = firstHalfYearFeeAuditAuditingSum;
	}

	public void setFirstHalfYearFeeAuditPassSum(
			double firstHalfYearFeeAuditPassSum) {
		this.firstHalfYearFeeAuditPassSum = firstHalfYearFeeAuditPassSum;
	}

	public void setFirstHalfYearFeeAuditPendingSum(
			double firstHalfYearFeeAuditPendingSum) {
		this.firstHalfYearFeeAuditPendingSum = firstHalfYearFeeAuditPendingSum;
	}

	/**
	 * Setting quarter one does not spread the value over January to March, and it does not update
	 * the first half-year or yearly totals.
	 */
	public void setFirstQuarterFeeAuditAuditingSum(
			double firstQuarterFeeAuditAuditingSum) {
		this.firstQuarterFeeAuditAuditingSum = firstQuarterFeeAuditAuditingSum;
	}

	public void setFirstQuarterFeeAuditPassSum(
			double firstQuarterFeeAuditPassSum) {
		this.firstQuarterFeeAuditPassSum = firstQuarterFeeAuditPassSum;
	}

	public void setFirstQuarterFeeAuditPendingSum(
			double firstQuarterFeeAuditPendingSum) {
		this.firstQuarterFeeAuditPendingSum = firstQuarterFeeAuditPendingSum;
	}

	public void setFourthQuarterFeeAuditAuditingSum(
			double fourthQuarterFeeAuditAuditingSum) {
		this.fourthQuarterFeeAuditAuditingSum = fourthQuarterFeeAuditAuditingSum;
	}

	public void setFourthQuarterFeeAuditPassSum(
			double fourthQuarterFeeAuditPassSum) {
		this.fourthQuarterFeeAuditPassSum = fourthQuarterFeeAuditPassSum;
	}

	public void setFourthQuarterFeeAuditPendingSum(
			double fourthQuarterFeeAuditPendingSum) {
		this.fourthQuarterFeeAuditPendingSum = fourthQuarterFeeAuditPendingSum;
	}

	/**
	 * January's in-audit total is written directly. Callers that also keep quarter or year totals
	 * must update those separately to keep them consistent.
	 */
	public void setJanuaryFeeAuditAuditingSum(double januaryFeeAuditAuditingSum) {
		this.januaryFeeAuditAuditingSum = januaryFeeAuditAuditingSum;
	}

	public void setJanuaryFeeAuditPassSum(double januaryFeeAuditPassSum) {
		this.januaryFeeAuditPassSum = januaryFeeAuditPassSum;
	}

	public void setJanuaryFeeAuditPendingSum(double januaryFeeAuditPendingSum) {
		this.januaryFeeAuditPendingSum = januaryFeeAuditPendingSum;
	}

	public void setJulyFeeAuditAuditingSum(double julyFeeAuditAuditingSum) {
		this.julyFeeAuditAuditingSum = julyFeeAuditAuditingSum;
	}

	public void setJulyFeeAuditPassSum(double julyFeeAuditPassSum) {
		this.julyFeeAuditPassSum = julyFeeAuditPassSum;
	}

	public void setJulyFeeAuditPendingSum(double julyFeeAuditPendingSum) {
		this.julyFeeAuditPendingSum = julyFeeAuditPendingSum;
	}

	public void setJuneFeeAuditAuditingSum(double juneFeeAuditAuditingSum) {
		this.juneFeeAuditAuditingSum = juneFeeAuditAuditingSum;
	}

	public void setJuneFeeAuditPassSum(double juneFeeAuditPassSum) {
		this.juneFeeAuditPassSum = juneFeeAuditPassSum;
	}

	public void setJuneFeeAuditPendingSum(double juneFeeAuditPendingSum) {
		this.juneFeeAuditPendingSum = juneFeeAuditPendingSum;
	}

	/**
	 * Overwrites the last-month in-audit total. Because no reference date is stored, calling this
	 * again after a month boundary is the caller's job.
	 */
	public void setLastMonthFeeAuditAuditingSum(
			double lastMonthFeeAuditAuditingSum) {
		this.lastMonthFeeAuditAuditingSum = lastMonthFeeAuditAuditingSum;
	}

	public void setLastMonthFeeAuditPassSum(double lastMonthFeeAuditPassSum) {
		this.lastMonthFeeAuditPassSum = lastMonthFeeAuditPassSum;
	}

	public void setLastMonthFeeAuditPendingSum(double lastMonthFeeAuditPendingSum) {
		this.lastMonthFeeAuditPendingSum = lastMonthFeeAuditPendingSum;
	}

	public void setLastQuarterFeeAuditAuditingSum(
			double lastQuarterFeeAuditAuditingSum) {
		this.lastQuarterFeeAuditAuditingSum = lastQuarterFeeAuditAuditingSum;
	}

	public void setLastQuarterFeeAuditPassSum(double lastQuarterFeeAuditPassSum) {
		this.lastQuarterFeeAuditPassSum = lastQuarterFeeAuditPassSum;
	}

	public void setLastQuarterFeeAuditPendingSum(
			double lastQuarterFeeAuditPendingSum) {
		this.lastQuarterFeeAuditPendingSum = lastQuarterFeeAuditPendingSum;
	}

	/**
	 * Last-year totals are written independently of the year field. Setting 1200.0 here does not
	 * change getYear or any of this year's totals.
	 */
	public void setLastYearFeeAuditAuditingSum(double lastYearFeeAuditAuditingSum) {
		this.lastYearFeeAuditAuditingSum = lastYearFeeAuditAuditingSum;
	}

	public void setLastYearFeeAuditPassSum(double lastYearFeeAuditPassSum) {
		this.lastYearFeeAuditPassSum = lastYearFeeAuditPassSum;
	}

	public void setLastYearFeeAuditPendingSum(double lastYearFeeAuditPendingSum) {
		this.lastYearFeeAuditPendingSum = lastYearFeeAuditPendingSum;
	}

	public void setMarchFeeAuditAuditingSum(double marchFeeAuditAuditingSum) {
		this.marchFeeAuditAuditingSum = marchFeeAuditAuditingSum;
	}

	public void setMarchFeeAuditPassSum(double marchFeeAuditPassSum) {
		this.marchFeeAuditPassSum = marchFeeAuditPassSum;
	}

	public void setMarchFeeAuditPendingSum(double marchFeeAuditPendingSum) {
		this.marchFeeAuditPendingSum = marchFeeAuditPendingSum;
	}

	public void setMayFeeAuditAuditingSum(double mayFeeAuditAuditingSum) {
		this.mayFeeAuditAuditingSum = mayFeeAuditAuditingSum;
	}

	public void setMayFeeAuditPassSum(double mayFeeAuditPassSum) {
		this.mayFeeAuditPassSum = mayFeeAuditPassSum;
	}

	public void setMayFeeAuditPendingSum(double mayFeeAuditPendingSum) {
		this.mayFeeAuditPendingSum = mayFeeAuditPendingSum;
	}

	/**
	 * Writes the current-month in-audit total. The named month field for the same calendar month
	 * is not touched, so both must be set if both appear in a report.
	 */
	public void setMonthFeeAuditAuditingSum(double monthFeeAuditAuditingSum) {
		this.monthFeeAuditAuditingSum = monthFeeAuditAuditingSum;
	}

	public void setMonthFeeAuditPassSum(double monthFeeAuditPassSum) {
		this.monthFeeAuditPassSum = monthFeeAuditPassSum;
	}

	public void setMonthFeeAuditPendingSum(double monthFeeAuditPendingSum) {
		this.monthFeeAuditPendingSum = monthFeeAuditPendingSum;
	}

	public void setNovemberFeeAuditAuditingSum(
			double novemberFeeAuditAuditingSum) {
		this.novemberFeeAuditAuditingSum = novemberFeeAuditAuditingSum;
	}

	public void setNovemberFeeAuditPassSum(double novemberFeeAuditPassSum) {
		this.novemberFeeAuditPassSum = novemberFeeAuditPassSum;
	}

	public void setNovemberFeeAuditPendingSum(double novemberFeeAuditPendingSum) {
		this.novemberFeeAuditPendingSum = novemberFeeAuditPendingSum;
	}

	public void setOctoberFeeAuditAuditingSum(
			double octoberFeeAuditAuditingSum) {
		this.octoberFeeAuditAuditingSum = octoberFeeAuditAuditingSum;
	}

	public void setOctoberFeeAuditPassSum(double octoberFeeAuditPassSum) {
		this.octoberFeeAuditPassSum = octoberFeeAuditPassSum;
	}

	public void setOctoberFeeAuditPendingSum(
			double octoberFeeAuditPendingSum) {
		this.octoberFeeAuditPendingSum = octoberFeeAuditPendingSum;
	}

	/**
	 * The current-quarter total is a separate slot. Writing 300.0 here leaves firstQuarter to
	 * fourthQuarter unchanged even when they refer to the same quarter.
	 */
	public void setQuarterFeeAuditAuditingSum(
			double quarterFeeAuditAuditingSum) {
		this.quarterFeeAuditAuditingSum = quarterFeeAuditAuditingSum;
	}

	public void setQuarterFeeAuditPassSum(double quarterFeeAuditPassSum) {
		this.quarterFeeAuditPassSum = quarterFeeAuditPassSum;
	}

	public void setQuarterFeeAuditPendingSum(double quarterFeeAuditPendingSum) {
		this.quarterFeeAuditPendingSum = quarterFeeAuditPendingSum;
	}

	public void setSecondHalfYearFeeAuditAuditingSum(
			double secondHalfYearFeeAuditAuditingSum) {
		this.secondHalfYearFeeAuditAuditingSum = secondHalfYearFeeAuditAuditingSum;
	}

	public void setSecondHalfYearFeeAuditPassSum(
			double secondHalfYearFeeAuditPassSum) {
		this.secondHalfYearFeeAuditPassSum = secondHalfYearFeeAuditPassSum;
	}

	public void setSecondHalfYearFeeAuditPendingSum(
			double secondHalfYearFeeAuditPendingSum) {
		this.secondHalfYearFeeAuditPendingSum = secondHalfYearFeeAuditPendingSum;
	}

	public void setSecondQuarterFeeAuditAuditingSum(
			double secondQuarterFeeAuditAuditingSum) {
		this.secondQuarterFeeAuditAuditingSum = secondQuarterFeeAuditAuditingSum;
	}

	public void setSecondQuarterFeeAuditPassSum(
			double secondQuarterFeeAuditPassSum) {
		this.secondQuarterFeeAuditPassSum = secondQuarterFeeAuditPassSum;
	}

	public void setSecondQuarterFeeAuditPendingSum(
			double secondQuarterFeeAuditPendingSum) {
		this.secondQuarterFeeAuditPendingSum = secondQuarterFeeAuditPendingSum;
	}

	public void setSeptemberFeeAuditAuditingSum(
			double septemberFeeAuditAuditingSum) {
		this.septemberFeeAuditAuditingSum = septemberFeeAuditAuditingSum;
	}

	public void setSeptemberFeeAuditPassSum(double septemberFeeAuditPassSum) {
		this.septemberFeeAuditPassSum = septemberFeeAuditPassSum;
	}

	public void setSeptemberFeeAuditPendingSum(
			double septemberFeeAuditPendingSum) {
		this.septemberFeeAuditPendingSum = septemberFeeAuditPendingSum;
	}

	public void setThirdQuarterFeeAuditAuditingSum(
			double thirdQuarterFeeAuditAuditingSum) {
		this.thirdQuarterFeeAuditAuditingSum = thirdQuarterFeeAuditAuditingSum;
	}

	public void setThirdQuarterFeeAuditPassSum(double thirdQuarterFeeAuditPassSum) {
		this.thirdQuarterFeeAuditPassSum = thirdQuarterFeeAuditPassSum;
	}

	public void setThirdQuarterFeeAuditPendingSum(
			double thirdQuarterFeeAuditPendingSum) {
		this.thirdQuarterFeeAuditPendingSum = thirdQuarterFeeAuditPendingSum;
	}

	/**
	 * Any double is accepted, including negative values, NaN and infinities. Each is stored
	 * unchanged and later returned by the matching getter.
	 */
	public void setTodayFeeAuditAuditingSum(double todayFeeAuditAuditingSum) {
		this.todayFeeAuditAuditingSum = todayFeeAuditAuditingSum;
	}

	public void setTodayFeeAuditPassSum(double todayFeeAuditPassSum) {
		this.todayFeeAuditPassSum = todayFeeAuditPassSum;
	}

	public void setTodayFeeAuditPendingSum(double todayFeeAuditPendingSum) {
		this.todayFeeAuditPendingSum = todayFeeAuditPendingSum;
	}

	/**
	 * Stores the reference as given, including null. String is immutable, so nothing the caller
	 * does later can change the stored text.
	 */
	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * The yearly passed total is independent of the twelve month fields and of the year string.
	 * Setting it does not check that it equals the monthly sum.
	 */
	public void setYearFeeAuditAuditingSum(double yearFeeAuditAuditingSum) {
		this.yearFeeAuditAuditingSum = yearFeeAuditAuditingSum;
	}

	public void setYearFeeAuditPassSum(double yearFeeAuditPassSum) {
		this.yearFeeAuditPassSum = yearFeeAuditPassSum;
	}

	public void setYearFeeAuditPendingSum(double yearFeeAuditPendingSum) {
		this.yearFeeAuditPendingSum = yearFeeAuditPendingSum;
	}

	/**
	 * Writes yesterday's in-audit total without affecting today's value or any month total.
	 */
	public void setYesterdayFeeAuditAuditingSum(double yesterdayFeeAuditAuditingSum) {
		this.yesterdayFeeAuditAuditingSum = yesterdayFeeAuditAuditingSum;
	}

	public void setYesterdayFeeAuditPassSum(double yesterdayFeeAuditPassSum) {
		this.yesterdayFeeAuditPassSum = yesterdayFeeAuditPassSum;
	}

	/**
	 * Like every setter here, this is a single assignment with no side effect. Calling it twice
	 * with the same value leaves the object exactly as after one call.
	 */
	public void setYesterdayFeeAuditPendingSum(double yesterdayFeeAuditPendingSum) {
		this.yesterdayFeeAuditPendingSum = yesterdayFeeAuditPendingSum;
	}

}
