/*
 * Holds one report's income, expenses and profit totals, with three doubles for each period plus a
 * year string. The periods are today and yesterday, the twelve month groups, this month and last
 * month, the four quarters, this quarter and last quarter, each half year, the full year and last
 * year. Each figure is written and read only through its own setter and getter, with no checks and
 * no link between fields. Whoever fills the object decides what the numbers mean and must keep
 * related totals consistent. Every double starts at zero and the year starts as null, so a report
 * read before anything is set shows zeros and no year.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 收入费用报表数据
 */
public class IncomeExpensesReport extends Identity {

	/**
	 * 收支报表标识
	 */
	public final static String INCOME_EXPENSES_REPORT_FLAG = "incomeExpensesReport";

	// 今日
	private double todayTotalIncome = 0;
	/**
	 * The explicit zero is the same value a double field gets by default. A period that is never
	 * set reads back as 0, which cannot be told apart from a period whose amounts really summed to
	 * zero.
	 */
	private double todayTotalExpenses = 0;
	/**
	 * Profit is stored, not derived. Setting income 500 and expenses 200 leaves profit at 0 until
	 * the caller also sets 300. The same holds for every profit field in this class.
	 */
	private double todayTotalProfit = 0;

	// 昨日
	private double yesterdayTotalIncome = 0;
	private double yesterdayTotalExpenses = 0;
	/**
	 * Nothing here copies today's figures into yesterday's when the day changes. Both groups are
	 * written independently by whoever fills the report.
	 */
	private double yesterdayTotalProfit = 0;

	// 1月
	private double januaryTotalIncome = 0;
	private double januaryTotalExpenses = 0;
	/**
	 * The twelve month groups are plain slots with no cross-check between them. The quarter,
	 * half-year and year totals further down are not computed from these and match them only if
	 * the caller sets them to match.
	 */
	private double januaryTotalProfit = 0;

	// 2月
	private double februaryTotalIncome = 0;
	private double februaryTotalExpenses = 0;
	private double februaryTotalProfit = 0;

	// 3月
	private double marchTotalIncome = 0;
	private double marchTotalExpenses = 0;
	/**
	 * For example, the first-quarter income equals January plus February plus March, say 100 + 200
	 * + 300 = 600, only when the caller stores 600 there itself.
	 */
	private double marchTotalProfit = 0;

	// 4月
	private double aprilTotalIncome = 0;
	private double aprilTotalExpenses = 0;
	private double aprilTotalProfit = 0;

	// 5月
	private double mayTotalIncome = 0;
	private double mayTotalExpenses = 0;
	private double mayTotalProfit = 0;

	// 6月
	private double juneTotalIncome = 0;
	private double juneTotalExpenses = 0;
	private double juneTotalProfit = 0;

	// 7月
	private double julyTotalIncome = 0;
	private double julyTotalExpenses = 0;
	private double julyTotalProfit = 0;

	// 8月
	private double augustTotalIncome = 0;
	private double augustTotalExpenses = 0;
	private double augustTotalProfit = 0;

	// 9月
	private double septemberTotalIncome = 0;
	private double septemberTotalExpenses = 0;
	/**
	 * Like the other months, September's profit keeps whatever value was last set, even if the
	 * September income or expenses change afterwards.
	 */
	private double septemberTotalProfit = 0;

	// 10月
	private double octoberTotalIncome = 0;
	private double octoberTotalExpenses = 0;
	private double octoberTotalProfit = 0;

	// 11月
	private double novemberTotalIncome = 0;
	private double novemberTotalExpenses = 0;
	private double novemberTotalProfit = 0;

	// 12月
	private double decemberTotalIncome = 0;
	private double decemberTotalExpenses = 0;
	/**
	 * December closes the month groups. Any running total across them, such as a second half year
	 * of July to December, lives in its own field below and is not recalculated.
	 */
	private double decemberTotalProfit = 0;

	// 本月
	private double monthTotalIncome = 0;
	private double monthTotalExpenses = 0;
	/**
	 * This month's figures cover the same kind of span as one of the month groups above but are
	 * stored separately. Updating only one copy lets the two disagree.
	 */
	private double monthTotalProfit = 0;

	// 上月
	private double lastMonthTotalIncome = 0;
	private double lastMonthTotalExpenses = 0;
	/**
	 * Last month is filled independently of both the current-month fields and the twelve month
	 * groups. Nothing here picks which month group it corresponds to.
	 */
	private double lastMonthTotalProfit = 0;

	// 第一季度
	private double firstQuarterTotalIncome = 0;
	private double firstQuarterTotalExpenses = 0;
	/**
	 * The quarter groups repeat the month pattern: three stored values each, none computed from
	 * the months or checked against the half-year fields.
	 */
	private double firstQuarterTotalProfit = 0;

	// 第二季度
	private double secondQuarterTotalIncome = 0;
	private double secondQuarterTotalExpenses = 0;
	private double secondQuarterTotalProfit = 0;

	// 第三季度
	private double thirdQuarterTotalIncome = 0;
	private double thirdQuarterTotalExpenses = 0;
	private double thirdQuarterTotalProfit = 0;

	// 第四季度
	private double fourthQuarterTotalIncome = 0;
	private double fourthQuarterTotalExpenses = 0;
	private double fourthQuarterTotalProfit = 0;

	// 本季度
	private double quarterTotalIncome = 0;
	private double quarterTotalExpenses = 0;
	/**
	 * The current-quarter figures duplicate the span of one of the four quarter groups. As with
	 * the current month, both copies must be set to stay equal.
	 */
	private double quarterTotalProfit = 0;

	// 上季度
	private double lastQuarterTotalIncome = 0;
	private double lastQuarterTotalExpenses = 0;
	/**
	 * Last quarter is set on its own. Moving the current quarter's values here at a quarter change
	 * is up to the caller.
	 */
	private double lastQuarterTotalProfit = 0;

	// 上半年
	private double firstHalfYearTotalIncome = 0;
	private double firstHalfYearTotalExpenses = 0;
	/**
	 * The first half year spans the same months as the first and second quarters, but its totals
	 * are not their sum unless the caller stores them that way. For example, quarters of 600 and
	 * 900 do not by themselves make 1500 here.
	 */
	private double firstHalfYearTotalProfit = 0;

	// 下半年
	private double secondHalfYearTotalIncome = 0;
	private double secondHalfYearTotalExpenses = 0;
	/**
	 * The second half year mirrors the first: three independent values with no link to the third
	 * and fourth quarters.
	 */
	private double secondHalfYearTotalProfit = 0;

	// 全年
	private double yearTotalIncome = 0;
	private double yearTotalExpenses = 0;
	/**
	 * The full-year totals sit beside the half-year, quarter and month groups without being
	 * derived from them. A stale year figure can remain after a month is corrected.
	 */
	private double yearTotalProfit = 0;

	// 去年
	private double lastYearTotalIncome = 0;
	private double lastYearTotalExpenses = 0;
	/**
	 * Last year's totals share the object with this year's, while the year field holds a single
	 * label, so the label alone does not say which year these figures belong to.
	 */
	private double lastYearTotalProfit = 0;

	// 年份
	private String year;

	/**
	 * The accessors are sorted alphabetically by name rather than by period, so April comes before
	 * January and getYear falls between the third-quarter and the year-total getters. Keep this
	 * order when adding a period so the pairs stay easy to find.
	 */
	public double getAprilTotalExpenses() {
		return aprilTotalExpenses;
	}

	public double getAprilTotalIncome() {
		return aprilTotalIncome;
	}

	/**
	 * Returns the stored profit as is. It may be negative if a loss was stored, and nothing here
	 * checks its sign.
	 */
	public double getAprilTotalProfit() {
		return aprilTotalProfit;
	}

	public double getAugustTotalExpenses() {
		return augustTotalExpenses;
	}

	public double getAugustTotalIncome() {
		return augustTotalIncome;
	}

	/**
	 * A primitive double is returned by value, so callers cannot change the report through the
	 * result.
	 */
	public double getAugustTotalProfit() {
		return augustTotalProfit;
	}

	public double getDecemberTotalExpenses() {
		return decemberTotalExpenses;
	}

	public double getDecemberTotalIncome() {
		return decemberTotalIncome;
	}

	public double getDecemberTotalProfit() {
		return decemberTotalProfit;
	}

	public double getFebruaryTotalExpenses() {
		return februaryTotalExpenses;
	}

	public double getFebruaryTotalIncome() {
		return februaryTotalIncome;
	}

	public double getFebruaryTotalProfit() {
		return februaryTotalProfit;
	}

	public double getFirstHalfYearTotalExpenses() {
		return firstHalfYearTotalExpenses;
	}

	public double getFirstHalfYearTotalIncome() {
		return firstHalfYearTotalIncome;
	}

	/**
	 * The half-year getters read their own fields only and never add up the quarter or month
	 * values.
	 */
	public double getFirstHalfYearTotalProfit() {
		return firstHalfYearTotalProfit;
	}

	public double getFirstQuarterTotalExpenses() {
		return firstQuarterTotalExpenses;
	}

	public double getFirstQuarterTotalIncome() {
		return firstQuarterTotalIncome;
	}

	public double getFirstQuarterTotalProfit() {
		return firstQuarterTotalProfit;
	}

	public double getFourthQuarterTotalExpenses() {
		return fourthQuarterTotalExpenses;
	}

	public double getFourthQuarterTotalIncome() {
		return fourthQuarterTotalIncome;
	}

	public double getFourthQuarterTotalProfit() {
		return fourthQuarterTotalProfit;
	}

	public double getJanuaryTotalExpenses() {
		return januaryTotalExpenses;
	}

	public double getJanuaryTotalIncome() {
		return januaryTotalIncome;
	}

	public double getJanuaryTotalProfit() {
		return januaryTotalProfit;
	}

	public double getJulyTotalExpenses() {
		return julyTotalExpenses;
	}

	public double getJulyTotalIncome() {
		return julyTotalIncome;
	}

	public double getJulyTotalProfit() {
		return julyTotalProfit;
	}

	public double getJuneTotalExpenses() {
		return juneTotalExpenses;
	}

	public double getJuneTotalIncome() {
		return juneTotalIncome;
	}

	public double getJuneTotalProfit() {
		return juneTotalProfit;
	}

	public double getLastMonthTotalExpenses() {
		return lastMonthTotalExpenses;
	}

	public double getLastMonthTotalIncome() {
		return lastMonthTotalIncome;
	}

	/**
	 * Reads the stored last-month profit, which stays 0 until set even when the last-month income
	 * and expenses were filled.
	 */
	public double getLastMonthTotalProfit() {
		return lastMonthTotalProfit;
	}

	public double getLastQuarterTotalExpenses() {
		return lastQuarterTotalExpenses;
	}

	public double getLastQuarterTotalIncome() {
		return lastQuarterTotalIncome;
	}

	public double getLastQuarterTotalProfit() {
		return lastQuarterTotalProfit;
	}

	public double getLastYearTotalExpenses() {
		return lastYearTotalExpenses;
	}

	public double getLastYearTotalIncome() {
		return lastYearTotalIncome;
	}

	public double getLastYearTotalProfit() {
		return lastYearTotalProfit;
	}

	public double getMarchTotalExpenses() {
		return marchTotalExpenses;
	}

	public double getMarchTotalIncome() {
		return marchTotalIncome;
	}

	public double getMarchTotalProfit() {
		return marchTotalProfit;
	}

	public double getMayTotalExpenses() {
		return mayTotalExpenses;
	}

	public double getMayTotalIncome() {
		return mayTotalIncome;
	}

	public double getMayTotalProfit() {
		return mayTotalProfit;
	}

	public double getMonthTotalExpenses() {
		return monthTotalExpenses;
	}

	public double getMonthTotalIncome() {
		return monthTotalIncome;
	}

	/**
	 * Returns the current-month profit exactly as set, independent of both the current-month
	 * income and expenses and the month groups.
	 */
	public double getMonthTotalProfit() {
		return monthTotalProfit;
	}

	public double getNovemberTotalExpenses() {
		return novemberTotalExpenses;
	}

	public double getNovemberTotalIncome() {
		return novemberTotalIncome;
	}

	public double getNovemberTotalProfit() {
		return novemberTotalProfit;
	}

	public double getOctoberTotalExpenses() {
		return octoberTotalExpenses;
	}

	public double getOctoberTotalIncome() {
		return octoberTotalIncome;
	}

	public double getOctoberTotalProfit() {
		return octoberTotalProfit;
	}

	public double getQuarterTotalExpenses() {
		return quarterTotalExpenses;
	}

	public double getQuarterTotalIncome() {
		return quarterTotalIncome;
	}

	/**
	 * The current-quarter getters do not look at the four quarter groups. They return only what
	 * the matching setters stored.
	 */
	public double getQuarterTotalProfit() {
		return quarterTotalProfit;
	}

	public double getSecondHalfYearTotalExpenses() {
		return secondHalfYearTotalExpenses;
	}

	public double getSecondHalfYearTotalIncome() {
		return secondHalfYearTotalIncome;
	}

	public double getSecondHalfYearTotalProfit() {
		return secondHalfYearTotalProfit;
	}

	public double getSecondQuarterTotalExpenses() {
		return secondQuarterTotalExpenses;
	}

	public double getSecondQuarterTotalIncome() {
		return secondQuarterTotalIncome;
	}

	public double getSecondQuarterTotalProfit() {
		return secondQuarterTotalProfit;
	}

	public double getSeptemberTotalExpenses() {
		return septemberTotalExpenses;
	}

	public double getSeptemberTotalIncome() {
		return septemberTotalIncome;
	}

	public double getSeptemberTotalProfit() {
		return septemberTotalProfit;
	}

	public double getThirdQuarterTotalExpenses() {
		return thirdQuarterTotalExpenses;
	}

	public double getThirdQuarterTotalIncome() {
		return thirdQuarterTotalIncome;
	}

	public double getThirdQuarterTotalProfit() {
		return thirdQuarterTotalProfit;
	}

	public double getTodayTotalExpenses() {
		return todayTotalExpenses;
	}

	public double getTodayTotalIncome() {
		return todayTotalIncome;
	}

	/**
	 * Like every profit getter, this returns the stored value and never computes income minus
	 * expenses.
	 */
	public double getTodayTotalProfit() {
		return todayTotalProfit;
	}

	/**
	 * Returns null until setYear is called, unlike the double getters, which return 0 for unset
	 * values. The value is free text, because nothing here parses it or checks its range.
	 */
	public String getYear() {
		return year;
	}

	public double getYearTotalExpenses() {
		return yearTotalExpenses;
	}

	public double getYearTotalIncome() {
		return yearTotalIncome;
	}

	/**
	 * The full-year profit is read directly and can differ from the sum of the month profits if
	 * only some fields were updated.
	 */
	public double getYearTotalProfit() {
		return yearTotalProfit;
	}

	public double getYesterdayTotalExpenses() {
		return yesterdayTotalExpenses;
	}

	public double getYesterdayTotalIncome() {
		return yesterdayTotalIncome;
	}

	public double getYesterdayTotalProfit() {
		return yesterdayTotalProfit;
	}

	/**
	 * Setters store the argument unchanged. Negative values, NaN and infinities are all accepted,
	 * and no dependent total such as the quarter, half year or year is touched.
	 */
	public void setAprilTotalExpenses(final double aprilTotalExpenses) {
		this.aprilTotalExpenses = aprilTotalExpenses;
	}

	public void setAprilTotalIncome(final double aprilTotalIncome) {
		this.aprilTotalIncome = aprilTotalIncome;
	}

	/**
	 * Setting April income to 1000 and expenses to 1200 does not make April profit -200. This
	 * setter must be called with -200 for the report to show that loss.
	 */
	public void setAprilTotalProfit(final double aprilTotalProfit) {
		this.aprilTotalProfit = aprilTotalProfit;
	}

	public void setAugustTotalExpenses(final double augustTotalExpenses) {
		this.augustTotalExpenses = augustTotalExpenses;
	}

	public void setAugustTotalIncome(final double augustTotalIncome) {
		this.augustTotalIncome = augustTotalIncome;
	}

	public void setAugustTotalProfit(final double augustTotalProfit) {
		this.augustTotalProfit = augustTotalProfit;
	}

	public void setDecemberTotalExpenses(final double decemberTotalExpenses) {
		this.decemberTotalExpenses = decemberTotalExpenses;
	}

	public void setDecemberTotalIncome(final double decemberTotalIncome) {
		this.decemberTotalIncome = decemberTotalIncome;
	}

	public void setDecemberTotalProfit(final double decemberTotalProfit) {
		this.decemberTotalProfit = decemberTotalProfit;
	}

	public void setFebruaryTotalExpenses(final double februaryTotalExpenses) {
		this.februaryTotalExpenses = februaryTotalExpenses;
	}

	public void setFebruaryTotalIncome(final double februaryTotalIncome) {
		this.februaryTotalIncome = februaryTotalIncome;
	}

	public void setFebruaryTotalProfit(final double februaryTotalProfit) {
		this.februaryTotalProfit = februaryTotalProfit;
	}

	/**
	 * Writing the first half year does not adjust the first or second quarter fields, and writing
	 * those quarters does not change this value.
	 */
	public void setFirstHalfYearTotalExpenses(
			final double firstHalfYearTotalExpenses) {
		this.firstHalfYearTotalExpenses = firstHalfYearTotalExpenses;
	}

	public void setFirstHalfYearTotalIncome(
			final double firstHalfYearTotalIncome) {
		this.firstHalfYearTotalIncome = firstHalfYearTotalIncome;
	}

	public void setFirstHalfYearTotalProfit(
			final double firstHalfYearTotalProfit) {
		this.firstHalfYearTotalProfit = firstHalfYearTotalProfit;
	}

	/**
	 * The first-quarter setters overwrite the previous value rather than adding to it, so
	 * accumulating monthly amounts means summing them before the call.
	 */
	public void setFirstQuarterTotalExpenses(
			final double firstQuarterTotalExpenses) {
		this.firstQuarterTotalExpenses = firstQuarterTotalExpenses;
	}

	public void setFirstQuarterTotalIncome(final double firstQuarterTotalIncome) {
		this.firstQuarterTotalIncome = firstQuarterTotalIncome;
	}

	public void setFirstQuarterTotalProfit(final double firstQuarterTotalProfit) {
		this.firstQuarterTotalProfit = firstQuarterTotalProfit;
	}

	public void setFourthQuarterTotalExpenses(
			final double fourthQuarterTotalExpenses) {
		this.fourthQuarterTotalExpenses = fourthQuarterTotalExpenses;
	}

	public void setFourthQuarterTotalIncome(
			final double fourthQuarterTotalIncome) {
		this.fourthQuarterTotalIncome = fourthQuarterTotalIncome;
	}

	public void setFourthQuarterTotalProfit(
			final double fourthQuarterTotalProfit) {
		this.fourthQuarterTotalProfit = fourthQuarterTotalProfit;
	}

	public void setJanuaryTotalExpenses(final double januaryTotalExpenses) {
		this.januaryTotalExpenses = januaryTotalExpenses;
	}

	public void setJanuaryTotalIncome(final double januaryTotalIncome) {
		this.januaryTotalIncome = januaryTotalIncome;
	}

	public void setJanuaryTotalProfit(final double januaryTotalProfit) {
		this.januaryTotalProfit = januaryTotalProfit;
	}

	public void setJulyTotalExpenses(final double julyTotalExpenses) {
		this.julyTotalExpenses = julyTotalExpenses;
	}

	public void setJulyTotalIncome(final double julyTotalIncome) {
		this.julyTotalIncome = julyTotalIncome;
	}

	public void setJulyTotalProfit(final double julyTotalProfit) {
		this.julyTotalProfit = julyTotalProfit;
	}

	public void setJuneTotalExpenses(final double juneTotalExpenses) {
		this.juneTotalExpenses = juneTotalExpenses;
	}

	public void setJuneTotalIncome(final double juneTotalIncome) {
		this.juneTotalIncome = juneTotalIncome;
	}

	public void setJuneTotalProfit(final double juneTotalProfit) {
		this.juneTotalProfit = juneTotalProfit;
	}

	public void setLastMonthTotalExpenses(final double lastMonthTotalExpenses) {
		this.lastMonthTotalExpenses = lastMonthTotalExpenses;
	}

	public void setLastMonthTotalIncome(final double lastMonthTotalIncome) {
		this.lastMonthTotalIncome = lastMonthTotalIncome;
	}

	public void setLastMonthTotalProfit(final double lastMonthTotalProfit) {
		this.lastMonthTotalProfit = lastMonthTotalProfit;
	}

	public void setLastQuarterTotalExpenses(
			final double lastQuarterTotalExpenses) {
		this.lastQuarterTotalExpenses = lastQuarterTotalExpenses;
	}

	public void setLastQuarterTotalIncome(final double lastQuarterTotalIncome) {
		this.lastQuarterTotalIncome = lastQuarterTotalIncome;
	}

	public void setLastQuarterTotalProfit(final double lastQuarterTotalProfit) {
		this.lastQuarterTotalProfit = lastQuarterTotalProfit;
	}

	public void setLastYearTotalExpenses(final double lastYearTotalExpenses) {
		this.lastYearTotalExpenses = lastYearTotalExpenses;
	}

	public void setLastYearTotalIncome(final double lastYearTotalIncome) {
		this.lastYearTotalIncome = lastYearTotalIncome;
	}

	public void setLastYearTotalProfit(final double lastYearTotalProfit) {
		this.lastYearTotalProfit = lastYearTotalProfit;
	}

	public void setMarchTotalExpenses(final double marchTotalExpenses) {
		this.marchTotalExpenses = marchTotalExpenses;
	}

	public void setMarchTotalIncome(final double marchTotalIncome) {
		this.marchTotalIncome = marchTotalIncome;
	}

	public void setMarchTotalProfit(final double marchTotalProfit) {
		this.marchTotalProfit = marchTotalProfit;
	}

	public void setMayTotalExpenses(final double mayTotalExpenses) {
		this.mayTotalExpenses = mayTotalExpenses;
	}

	public void setMayTotalIncome(final double mayTotalIncome) {
		this.mayTotalIncome = mayTotalIncome;
	}

	public void setMayTotalProfit(final double mayTotalProfit) {
		this.mayTotalProfit = mayTotalProfit;
	}

	/**
	 * The current-month setters are independent of the month group setters. A caller that fills
	 * both must pass the same numbers to keep them in step.
	 */
	public void setMonthTotalExpenses(final double monthTotalExpenses) {
		this.monthTotalExpenses = monthTotalExpenses;
	}

	public void setMonthTotalIncome(final double monthTotalIncome) {
		this.monthTotalIncome = monthTotalIncome;
	}

	public void setMonthTotalProfit(final double monthTotalProfit) {
		this.monthTotalProfit = monthTotalProfit;
	}

	public void setNovemberTotalExpenses(final double novemberTotalExpenses) {
		this.novemberTotalExpenses = novemberTotalExpenses;
	}

	public void setNovemberTotalIncome(final double novemberTotalIncome) {
		this.novemberTotalIncome = novemberTotalIncome;
	}

	public void setNovemberTotalProfit(final double novemberTotalProfit) {
		this.novemberTotalProfit = novemberTotalProfit;
	}

	public void setOctoberTotalExpenses(final double octoberTotalExpenses) {
		this.octoberTotalExpenses = octoberTotalExpenses;
	}

	public void setOctoberTotalIncome(final double octoberTotalIncome) {
		this.octoberTotalIncome = octoberTotalIncome;
	}

	public void setOctoberTotalProfit(final double octoberTotalProfit) {
		this.octoberTotalProfit = octoberTotalProfit;
	}

	/**
	 * Storing the current quarter leaves each of the four quarter groups unchanged.
	 */
	public void setQuarterTotalExpenses(final double quarterTotalExpenses) {
		this.quarterTotalExpenses = quarterTotalExpenses;
	}

	public void setQuarterTotalIncome(final double quarterTotalIncome) {
		this.quarterTotalIncome = quarterTotalIncome;
	}

	public void setQuarterTotalProfit(final double quarterTotalProfit) {
		this.quarterTotalProfit = quarterTotalProfit;
	}

	public void setSecondHalfYearTotalExpenses(
			final double secondHalfYearTotalExpenses) {
		this.secondHalfYearTotalExpenses = secondHalfYearTotalExpenses;
	}

	public void setSecondHalfYearTotalIncome(
			final double secondHalfYearTotalIncome) {
		this.secondHalfYearTotalIncome = secondHalfYearTotalIncome;
	}

	public void setSecondHalfYearTotalProfit(
			final double secondHalfYearTotalProfit) {
		this.secondHalfYearTotalProfit = secondHalfYearTotalProfit;
	}

	public void setSecondQuarterTotalExpenses(
			final double secondQuarterTotalExpenses) {
		this.secondQuarterTotalExpenses = secondQuarterTotalExpenses;
	}

	public void setSecondQuarterTotalIncome(
			final double secondQuarterTotalIncome) {
		this.secondQuarterTotalIncome = secondQuarterTotalIncome;
	}

	public void setSecondQuarterTotalProfit(
			final double secondQuarterTotalProfit) {
		this.secondQuarterTotalProfit = secondQuarterTotalProfit;
	}

	public void setSeptemberTotalExpenses(final double septemberTotalExpenses) {
		this.septemberTotalExpenses = septemberTotalExpenses;
	}

	public void setSeptemberTotalIncome(final double septemberTotalIncome) {
		this.septemberTotalIncome = septemberTotalIncome;
	}

	public void setSeptemberTotalProfit(final double septemberTotalProfit) {
		this.septemberTotalProfit = septemberTotalProfit;
	}

	public void setThirdQuarterTotalExpenses(
			final double thirdQuarterTotalExpenses) {
		this.thirdQuarterTotalExpenses = thirdQuarterTotalExpenses;
	}

	public void setThirdQuarterTotalIncome(final double thirdQuarterTotalIncome) {
		this.thirdQuarterTotalIncome = thirdQuarterTotalIncome;
	}

	public void setThirdQuarterTotalProfit(final double thirdQuarterTotalProfit) {
		this.thirdQuarterTotalProfit = thirdQuarterTotalProfit;
	}

	/**
	 * Today's setters replace the earlier value. Calling setTodayTotalIncome twice with 50 leaves
	 * 50, not 100.
	 */
	public void setTodayTotalExpenses(final double todayTotalExpenses) {
		this.todayTotalExpenses = todayTotalExpenses;
	}

	public void setTodayTotalIncome(final double todayTotalIncome) {
		this.todayTotalIncome = todayTotalIncome;
	}

	public void setTodayTotalProfit(final double todayTotalProfit) {
		this.todayTotalProfit = todayTotalProfit;
	}

	/**
	 * Accepts null, which puts the year back to its initial unset state. Any string, empty or not,
	 * is stored without checks.
	 */
	public void setYear(final String year) {
		this.year = year;
	}

	/**
	 * The year totals are overwritten, not accumulated. Corrections to a month need a matching new
	 * year total from the caller.
	 */
	public void setYearTotalExpenses(final double yearTotalExpenses) {
		this.yearTotalExpenses = yearTotalExpenses;
	}

	public void setYearTotalIncome(final double yearTotalIncome) {
		this.yearTotalIncome = yearTotalIncome;
	}

	public void setYearTotalProfit(final double yearTotalProfit) {
		this.yearTotalProfit = yearTotalProfit;
	}

	public void setYesterdayTotalExpenses(final double yesterdayTotalExpenses) {
		this.yesterdayTotalExpenses = yesterdayTotalExpenses;
	}

	public void setYesterdayTotalIncome(final double yesterdayTotalIncome) {
		this.yesterdayTotalIncome = yesterdayTotalIncome;
	}

	/**
	 * Yesterday's profit, like every profit setter, stores only the given number and is not
	 * checked against yesterday's income and expenses.
	 */
	public void setYesterdayTotalProfit(final double yesterdayTotalProfit) {
		this.yesterdayTotalProfit = yesterdayTotalProfit;
	}

}
