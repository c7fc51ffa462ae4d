/*
 * Holds one year's integer counters, each kept three ways as a Zy count, a Gk count and a total.
 * The periods are every calendar month, every quarter, both half years and the whole year, plus a
 * current and previous month, a current and previous quarter, and prior-year figures for the
 * quarter and the year. The class computes nothing: every counter starts at 0 and changes only
 * through its own setter, so a counter never set reads back as 0, the same as a real zero. No
 * method checks that a total equals Zy plus Gk, or that months add up to quarters, half years or
 * the year, so whatever fills the object must keep those figures consistent. The getters and then
 * the setters are ordered alphabetically by name rather than by period.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * Extends Identity, so an instance carries whatever that base class holds besides the counters
 * declared here. It declares no constructor of its own, so it is created through the implicit
 * no-argument one, and the setters are the only way to fill it.
 */
public class StudentClassArrangeReport extends Identity
{
	/**
	 * A static final String initialized with a literal is a compile-time constant, which Java
	 * inlines into every class that references it. Changing the text therefore takes effect in
	 * those classes only once they are recompiled.
	 */
	public final static String STUDENT_CLASS_ARRANGE_REPORT_FLAG = "studentClassArrangeReport";
	/**
	 * The year is kept as free text: setYear neither parses nor checks it, so null, an empty
	 * string or non-numeric text are all stored as given, and it stays null until setYear is
	 * called. No month or quarter is stored beside it, so the object itself never records which
	 * period the relative counters below refer to.
	 */
	private String year;
	/**
	 * Calendar-month counters, January to December, three per month in the order Zy, Gk, total.
	 * The explicit = 0 matches Java's default for int, and as an int each holds up to
	 * 2,147,483,647, with no setter rejecting negatives. The total is its own field, not a sum:
	 * after setting januaryZyClassArrange to 4 and januaryGkClassArrange to 6, januaryClassArrange
	 * still reads 0 until setJanuaryClassArrange(10) is called.
	 */
	private int januaryZyClassArrange = 0;//一月_综语
	private int januaryGkClassArrange = 0;//一月_高考
	private int januaryClassArrange = 0;//一月_总计
	private int februaryZyClassArrange = 0;//二月_综语
	private int februaryGkClassArrange = 0;//二月_高考
	private int februaryClassArrange = 0;//二月_总计
	private int marchZyClassArrange = 0;//三月_综语
	private int marchGkClassArrange = 0;//三月_高考
	private int marchClassArrange = 0;//三月_总计
	private int aprilZyClassArrange = 0;//四月_综语
	private int aprilGkClassArrange = 0;//四月_高考
	private int aprilClassArrange = 0;//四月_总计
	private int mayZyClassArrange = 0;//五月_综语
	private int mayGkClassArrange = 0;//五月_高考
	private int mayClassArrange = 0;//五月_总计
	private int juneZyClassArrange = 0;//六月_综语
	private int juneGkClassArrange = 0;//六月_高考
	private int juneClassArrange = 0;//六月_总计
	private int julyZyClassArrange = 0;//七月_综语
	private int julyGkClassArrange = 0;//七月_高考
	private int julyClassArrange = 0;//七月_总计
	private int augustZyClassArrange = 0;//八月_综语
	private int augustGkClassArrange = 0;//八月_高考
	private int augustClassArrange = 0;//八月_总计
	private int septemberZyClassArrange = 0;//九月_综语
	private int septemberGkClassArrange = 0;//九月_高考
	private int septemberClassArrange = 0;//九月_总计
	private int octoberZyClassArrange = 0;//十月_综语
	private int octoberGkClassArrange = 0;//十月_高考
	private int octoberClassArrange = 0;//十月_总计
	private int novemberZyClassArrange = 0;//十一月_综语
	private int novemberGkClassArrange = 0;//十一月_高考
	private int novemberClassArrange = 0;//十一月_总计
	private int decemberZyClassArrange = 0;//十二月_综语
	private int decemberGkClassArrange = 0;//十二月_高考
	private int decemberClassArrange = 0;//十二月_总计
	/**
	 * Counters for a current month and the month before it. Unlike the twelve named months, which
	 * month these mean is not stored anywhere in this object, so they can be read correctly only
	 * against the reference date used by the code that filled them.
	 */
	private int monthZyClassArrange = 0;//月_综语
	private int monthGkClassArrange = 0;//月_高考
	private int monthClassArrange = 0;//月_总计
	private int lastMonthZyClassArrange = 0;//上月_综语
	private int lastMonthGkClassArrange = 0;//上月_高考
	private int lastMonthClassArrange = 0;//上月_总计
	/**
	 * Counters for a current quarter and the quarter before it; as with the month pair, which
	 * quarter is meant is not held here. If the filler treats the current quarter as the second
	 * one, quarterClassArrange and secondQuarterClassArrange hold the same figure only if both
	 * setters were given it, because nothing copies one into the other.
	 */
	private int quarterZyClassArrange = 0;//季_综语
	private int quarterGkClassArrange = 0;//季_高考
	private int quarterClassArrange = 0;//季_总计
	private int lastQuarterZyClassArrange = 0;//上季_综语
	private int lastQuarterGkClassArrange = 0;//上季_高考
	private int lastQuarterClassArrange = 0;//上季_总计
	/**
	 * Fixed calendar quarters, three counters each. Nothing derives them from the month fields:
	 * with January, February and March totals of 3, 4 and 5 set, firstQuarterClassArrange still
	 * reads 0 until setFirstQuarterClassArrange(12) is called.
	 */
	private int firstQuarterZyClassArrange = 0;//第一季度_综语
	private int firstQuarterGkClassArrange = 0;//第一季度_高考
	private int firstQuarterClassArrange = 0;//第一季度_总计
	private int secondQuarterZyClassArrange = 0;//第二季度_综语
	private int secondQuarterGkClassArrange = 0;//第二季度_高考
	private int secondQuarterClassArrange = 0;//第二季度_总计
	private int thirdQuarterZyClassArrange = 0;//第三季度_综语
	private int thirdQuarterGkClassArrange = 0;//第三季度_高考
	private int thirdQuarterClassArrange = 0;//第三季度_总计
	private int fourthQuarterZyClassArrange = 0;//第四季度_综语
	private int fourthQuarterGkClassArrange = 0;//第四季度_高考
	private int fourthQuarterClassArrange = 0;//第四季度_总计
	/**
	 * Half-year counters. Like the quarters they are stored, not summed, so
	 * firstHalfYearClassArrange stays independent of the first and second quarter fields and of
	 * January through June.
	 */
	private int firstHalfYearZyClassArrange = 0;//上半年_综语
	private int firstHalfYearGkClassArrange = 0;//上半年_高考
	private int firstHalfYearClassArrange = 0;//上半年_总计
	private int secondHalfYearZyClassArrange = 0;//下半年_综语
	private int secondHalfYearGkClassArrange = 0;//下半年_高考
	private int secondHalfYearClassArrange = 0;//下半年_总计
	/**
	 * Whole-year counters for the period named by year. Calling setYear leaves these and every
	 * other counter untouched, so an object reused for another year keeps the old figures until
	 * each setter is called again.
	 */
	private int yearZyClassArrange = 0;//年_综语
	private int yearGkClassArrange = 0;//年_高考
	private int yearClassArrange = 0;//年_总计
	/**
	 * Prior-year figures exist only at quarter and year level, three counters each. There is no
	 * prior-year counterpart for single months or half years, so a comparison at those levels
	 * cannot be read from this object.
	 */
	private int lastYearQuarterZyClassArrange = 0;//同比季度_综语
	private int lastYearQuarterGkClassArrange = 0;//同比季度_高考
	private int lastYearQuarterClassArrange = 0;//同比季度_总计
	private int lastYearZyClassArrange = 0;//同比年_综语
	private int lastYearGkClassArrange = 0;//同比年_高考
	private int lastYearClassArrange = 0;//同比年_总计

	/**
	 * Every getter here returns its field as stored and computes nothing, so it reads 0 for any
	 * period whose setter was never called. Alphabetical order puts April first, and within each
	 * period the total getter comes before the Gk and Zy getters.
	 */
	public int getAprilClassArrange() {
		return aprilClassArrange;
	}

	public int getAprilGkClassArrange() {
		return aprilGkClassArrange;
	}

	public int getAprilZyClassArrange() {
		return aprilZyClassArrange;
	}

	public int getAugustClassArrange() {
		return augustClassArrange;
	}

	public int getAugustGkClassArrange() {
		return augustGkClassArrange;
	}

	public int getAugustZyClassArrange() {
		return augustZyClassArrange;
	}

	public int getDecemberClassArrange() {
		return decemberClassArrange;
	}

	public int getDecemberGkClassArrange() {
		return decemberGkClassArrange;
	}

	public int getDecemberZyClassArrange() {
		return decemberZyClassArrange;
	}

	public int getFebruaryClassArrange() {
		return februaryClassArrange;
	}

	public int getFebruaryGkClassArrange() {
		return februaryGkClassArrange;
	}

	public int getFebruaryZyClassArrange() {
		return februaryZyClassArrange;
	}

	/**
	 * The half-year getters sit between February and the quarter getters only because of
	 * alphabetical order. They read their own fields, not a sum of the month or quarter getters.
	 */
	public int getFirstHalfYearClassArrange() {
		return firstHalfYearClassArrange;
	}

	public int getFirstHalfYearGkClassArrange() {
		return firstHalfYearGkClassArrange;
	}

	public int getFirstHalfYearZyClassArrange() {
		return firstHalfYearZyClassArrange;
	}

	public int getFirstQuarterClassArrange() {
		return firstQuarterClassArrange;
	}

	public int getFirstQuarterGkClassArrange() {
		return firstQuarterGkClassArrange;
	}

	public int getFirstQuarterZyClassArrange() {
		return firstQuarterZyClassArrange;
	}

	public int getFourthQuarterClassArrange() {
		return fourthQuarterClassArrange;
	}

	public int getFourthQuarterGkClassArrange() {
		return fourthQuarterGkClassArrange;
	}

	public int getFourthQuarterZyClassArrange() {
		return fourthQuarterZyClassArrange;
	}

	public int getJanuaryClassArrange() {
		return januaryClassArrange;
	}

	public int getJanuaryGkClassArrange() {
		return januaryGkClassArrange;
	}

	public int getJanuaryZyClassArrange() {
		return januaryZyClassArrange;
	}

	public int getJulyClassArrange() {
		return julyClassArrange;
	}

	public int getJulyGkClassArrange() {
		return julyGkClassArrange;
	}

	public int getJulyZyClassArrange() {
		return julyZyClassArrange;
	}

	public int getJuneClassArrange() {
		return juneClassArrange;
	}

	public int getJuneGkClassArrange() {
		return juneGkClassArrange;
	}

	public int getJuneZyClassArrange() {
		return juneZyClassArrange;
	}

	/**
	 * Returns whatever the filler stored for the previous month. Since this object holds no
	 * current month, an unfilled report returns 0 here, just as a month with no count would.
	 */
	public int getLastMonthClassArrange() {
		return lastMonthClassArrange;
	}

	public int getLastMonthGkClassArrange() {
		return lastMonthGkClassArrange;
	}

	public int getLastMonthZyClassArrange() {
		return lastMonthZyClassArrange;
	}

	public int getLastQuarterClassArrange() {
		return lastQuarterClassArrange;
	}

	public int getLastQuarterGkClassArrange() {
		return lastQuarterGkClassArrange;
	}

	public int getLastQuarterZyClassArrange() {
		return lastQuarterZyClassArrange;
	}

	/**
	 * The prior-year getters are interleaved: alphabetical order places the three quarter-level
	 * ones between getLastYearGkClassArrange and getLastYearZyClassArrange, so the year-level Zy
	 * getter comes after them.
	 */
	public int getLastYearClassArrange() {
		return lastYearClassArrange;
	}

	public int getLastYearGkClassArrange() {
		return lastYearGkClassArrange;
	}

	public int getLastYearQuarterClassArrange() {
		return lastYearQuarterClassArrange;
	}

	public int getLastYearQuarterGkClassArrange() {
		return lastYearQuarterGkClassArrange;
	}

	public int getLastYearQuarterZyClassArrange() {
		return lastYearQuarterZyClassArrange;
	}

	public int getLastYearZyClassArrange() {
		return lastYearZyClassArrange;
	}

	public int getMarchClassArrange() {
		return marchClassArrange;
	}

	public int getMarchGkClassArrange() {
		return marchGkClassArrange;
	}

	public int getMarchZyClassArrange() {
		return marchZyClassArrange;
	}

	public int getMayClassArrange() {
		return mayClassArrange;
	}

	public int getMayGkClassArrange() {
		return mayGkClassArrange;
	}

	public int getMayZyClassArrange() {
		return mayZyClassArrange;
	}

	/**
	 * The current-month getters read their own fields; they never look up one of the twelve named
	 * months, even when the filler meant the same month.
	 */
	public int getMonthClassArrange() {
		return monthClassArrange;
	}

	public int getMonthGkClassArrange() {
		return monthGkClassArrange;
	}

	public int getMonthZyClassArrange() {
		return monthZyClassArrange;
	}

	public int getNovemberClassArrange() {
		return novemberClassArrange;
	}

	public int getNovemberGkClassArrange() {
		return novemberGkClassArrange;
	}

	public int getNovemberZyClassArrange() {
		return novemberZyClassArrange;
	}

	public int getOctoberClassArrange() {
		return octoberClassArrange;
	}

	public int getOctoberGkClassArrange() {
		return octoberGkClassArrange;
	}

	public int getOctoberZyClassArrange() {
		return octoberZyClassArrange;
	}

	public int getQuarterClassArrange() {
		return quarterClassArrange;
	}

	public int getQuarterGkClassArrange() {
		return quarterGkClassArrange;
	}

	public int getQuarterZyClassArrange() {
		return quarterZyClassArrange;
	}

	public int getSecondHalfYearClassArrange() {
		return secondHalfYearClassArrange;
	}

	public int getSecondHalfYearGkClassArrange() {
		return secondHalfYearGkClassArrange;
	}

	public int getSecondHalfYearZyClassArrange() {
		return secondHalfYearZyClassArrange;
	}

	public int getSecondQuarterClassArrange() {
		return secondQuarterClassArrange;
	}

	public int getSecondQuarterGkClassArrange() {
		return secondQuarterGkClassArrange;
	}

	public int getSecondQuarterZyClassArrange() {
		return secondQuarterZyClassArrange;
	}

	public int getSeptemberClassArrange() {
		return septemberClassArrange;
	}

	public int getSeptemberGkClassArrange() {
		return septemberGkClassArrange;
	}

	public int getSeptemberZyClassArrange() {
		return septemberZyClassArrange;
	}

	public int getThirdQuarterClassArrange() {
		return thirdQuarterClassArrange;
	}

	public int getThirdQuarterGkClassArrange() {
		return thirdQuarterGkClassArrange;
	}

	public int getThirdQuarterZyClassArrange() {
		return thirdQuarterZyClassArrange;
	}

	/**
	 * Returns the year text exactly as last set, or null on a fresh object, with no fallback.
	 * Callers that format or parse it must handle both null and non-numeric text.
	 */
	public String getYear() {
		return year;
	}

	/**
	 * The year-level getters return the stored year counters, which match the month or quarter
	 * counters only if the filler set them to matching values.
	 */
	public int getYearClassArrange() {
		return yearClassArrange;
	}

	public int getYearGkClassArrange() {
		return yearGkClassArrange;
	}

	public int getYearZyClassArrange() {
		return yearZyClassArrange;
	}

	/**
	 * Every setter writes one field and nothing else: any int, negative included, is accepted, and
	 * related counters are not adjusted. On a fresh object, setAprilZyClassArrange(5) leaves
	 * getAprilClassArrange() and getSecondQuarterZyClassArrange() both at 0.
	 */
	public void setAprilClassArrange(int aprilClassArrange) {
		this.aprilClassArrange = aprilClassArrange;
	}

	public void setAprilGkClassArrange(int aprilGkClassArrange) {
		this.aprilGkClassArrange = aprilGkClassArrange;
	}

	public void setAprilZyClassArrange(int aprilZyClassArrange) {
		this.aprilZyClassArrange = aprilZyClassArrange;
	}

	public void setAugustClassArrange(int augustClassArrange) {
		this.augustClassArrange = augustClassArrange;
	}

	public void setAugustGkClassArrange(int augustGkClassArrange) {
		this.augustGkClassArrange = augustGkClassArrange;
	}

	public void setAugustZyClassArrange(int augustZyClassArrange) {
		this.augustZyClassArrange = augustZyClassArrange;
	}

	public void setDecemberClassArrange(int decemberClassArrange) {
		this.decemberClassArrange = decemberClassArrange;
	}

	public void setDecemberGkClassArrange(int decemberGkClassArrange) {
		this.decemberGkClassArrange = decemberGkClassArrange;
	}

	public void setDecemberZyClassArrange(int decemberZyClassArrange) {
		this.decemberZyClassArrange = decemberZyClassArrange;
	}

	public void setFebruaryClassArrange(int februaryClassArrange) {
		this.februaryClassArrange = februaryClassArrange;
	}

	public void setFebruaryGkClassArrange(int februaryGkClassArrange) {
		this.februaryGkClassArrange = februaryGkClassArrange;
	}

	public void setFebruaryZyClassArrange(int februaryZyClassArrange) {
		this.februaryZyClassArrange = februaryZyClassArrange;
	}

	/**
	 * Setting a half-year counter does not spread the value over its quarters or months; the
	 * half-year field is the only one written.
	 */
	public void setFirstHalfYearClassArrange(int firstHalfYearClassArrange) {
		this.firstHalfYearClassArrange = firstHalfYearClassArrange;
	}

	public void setFirstHalfYearGkClassArrange(int firstHalfYearGkClassArrange) {
		this.firstHalfYearGkClassArrange = firstHalfYearGkClassArrange;
	}

	public void setFirstHalfYearZyClassArrange(int firstHalfYearZyClassArrange) {
		this.firstHalfYearZyClassArrange = firstHalfYearZyClassArrange;
	}

	public void setFirstQuarterClassArrange(int firstQuarterClassArrange) {
		this.firstQuarterClassArrange = firstQuarterClassArrange;
	}

	public void setFirstQuarterGkClassArrange(int firstQuarterGkClassArrange) {
		this.firstQuarterGkClassArrange = firstQuarterGkClassArrange;
	}

	public void setFirstQuarterZyClassArrange(int firstQuarterZyClassArrange) {
		this.firstQuarterZyClassArrange = firstQuarterZyClassArrange;
	}

	public void setFourthQuarterClassArrange(int fourthQuarterClassArrange) {
		this.fourthQuarterClassArrange = fourthQuarterClassArrange;
	}

	public void setFourthQuarterGkClassArrange(int fourthQuarterGkClassArrange) {
		this.fourthQuarterGkClassArrange = fourthQuarterGkClassArrange;
	}

	public void setFourthQuarterZyClassArrange(int fourthQuarterZyClassArrange) {
		this.fourthQuarterZyClassArrange = fourthQuarterZyClassArrange;
	}

	public void setJanuaryClassArrange(int januaryClassArrange) {
		this.januaryClassArrange = januaryClassArrange;
	}

	public void setJanuaryGkClassArrange(int januaryGkClassArrange) {
		this.januaryGkClassArrange = januaryGkClassArrange;
	}

	public void setJanuaryZyClassArrange(int januaryZyClassArrange) {
		this.januaryZyClassArrange = januaryZyClassArrange;
	}

	public void setJulyClassArrange(int julyClassArrange) {
		this.julyClassArrange = julyClassArrange;
	}

	public void setJulyGkClassArrange(int julyGkClassArrange) {
		this.julyGkClassArrange = julyGkClassArrange;
	}

	public void setJulyZyClassArrange(int julyZyClassArrange) {
		this.julyZyClassArrange = julyZyClassArrange;
	}

	public void setJuneClassArrange(int juneClassArrange) {
		this.juneClassArrange = juneClassArrange;
	}

	public void setJuneGkClassArrange(int juneGkClassArrange) {
		this.juneGkClassArrange = juneGkClassArrange;
	}

	public void setJuneZyClassArrange(int juneZyClassArrange) {
		this.juneZyClassArrange = juneZyClassArrange;
	}

	/**
	 * The last-month and last-quarter setters take figures whose period is fixed only by the
	 * caller. Calling them does not move the current month or quarter counters into these fields,
	 * or the other way round.
	 */
	public void setLastMonthClassArrange(int lastMonthClassArrange) {
		this.lastMonthClassArrange = lastMonthClassArrange;
	}

	public void setLastMonthGkClassArrange(int lastMonthGkClassArrange) {
		this.lastMonthGkClassArrange = lastMonthGkClassArrange;
	}

	public void setLastMonthZyClassArrange(int lastMonthZyClassArrange) {
		this.lastMonthZyClassArrange = lastMonthZyClassArrange;
	}

	public void setLastQuarterClassArrange(int lastQuarterClassArrange) {
		this.lastQuarterClassArrange = lastQuarterClassArrange;
	}

	public void setLastQuarterGkClassArrange(int lastQuarterGkClassArrange) {
		this.lastQuarterGkClassArrange = lastQuarterGkClassArrange;
	}

	public void setLastQuarterZyClassArrange(int lastQuarterZyClassArrange) {
		this.lastQuarterZyClassArrange = lastQuarterZyClassArrange;
	}

	/**
	 * The prior-year setters store the comparison figures as given; nothing here computes a change
	 * or ratio against the current quarter or year.
	 */
	public void setLastYearClassArrange(int lastYearClassArrange) {
		this.lastYearClassArrange = lastYearClassArrange;
	}

	public void setLastYearGkClassArrange(int lastYearGkClassArrange) {
		this.lastYearGkClassArrange = lastYearGkClassArrange;
	}

	public void setLastYearQuarterClassArrange(int lastYearQuarterClassArrange) {
		this.lastYearQuarterClassArrange = lastYearQuarterClassArrange;
	}

	public void setLastYearQuarterGkClassArrange(int lastYearQuarterGkClassArrange) {
		this.lastYearQuarterGkClassArrange = lastYearQuarterGkClassArrange;
	}

	public void setLastYearQuarterZyClassArrange(int lastYearQuarterZyClassArrange) {
		this.lastYearQuarterZyClassArrange = lastYearQuarterZyClassArrange;
	}

	public void setLastYearZyClassArrange(int lastYearZyClassArrange) {
		this.lastYearZyClassArrange = lastYearZyClassArrange;
	}

	public void setMarchClassArrange(int marchClassArrange) {
		this.marchClassArrange = marchClassArrange;
	}

	public void setMarchGkClassArrange(int marchGkClassArrange) {
		this.marchGkClassArrange = marchGkClassArrange;
	}

	public void setMarchZyClassArrange(int marchZyClassArrange) {
		this.marchZyClassArrange = marchZyClassArrange;
	}

	public void setMayClassArrange(int mayClassArrange) {
		this.mayClassArrange = mayClassArrange;
	}

	public void setMayGkClassArrange(int mayGkClassArrange) {
		this.mayGkClassArrange = mayGkClassArrange;
	}

	public void setMayZyClassArrange(int mayZyClassArrange) {
		this.mayZyClassArrange = mayZyClassArrange;
	}

	public void setMonthClassArrange(int monthClassArrange) {
		this.monthClassArrange = monthClassArrange;
	}

	public void setMonthGkClassArrange(int monthGkClassArrange) {
		this.monthGkClassArrange = monthGkClassArrange;
	}

	public void setMonthZyClassArrange(int monthZyClassArrange) {
		this.monthZyClassArrange = monthZyClassArrange;
	}

	public void setNovemberClassArrange(int novemberClassArrange) {
		this.novemberClassArrange = novemberClassArrange;
	}

	public void setNovemberGkClassArrange(int novemberGkClassArrange) {
		this.novemberGkClassArrange = novemberGkClassArrange;
	}

	public void setNovemberZyClassArrange(int novemberZyClassArrange) {
		this.novemberZyClassArrange = novemberZyClassArrange;
	}

	public void setOctoberClassArrange(int octoberClassArrange) {
		this.octoberClassArrange = octoberClassArrange;
	}

	public void setOctoberGkClassArrange(int octoberGkClassArrange) {
		this.octoberGkClassArrange = octoberGkClassArrange;
	}

	public void setOctoberZyClassArrange(int octoberZyClassArrange) {
		this.octoberZyClassArrange = octoberZyClassArrange;
	}

	/**
	 * Setting quarterClassArrange does not update any of the four fixed quarter counters, even
	 * when both refer to the same quarter.
	 */
	public void setQuarterClassArrange(int quarterClassArrange) {
		this.quarterClassArrange = quarterClassArrange;
	}

	public void setQuarterGkClassArrange(int quarterGkClassArrange) {
		this.quarterGkClassArrange = quarterGkClassArrange;
	}

	public void setQuarterZyClassArrange(int quarterZyClassArrange) {
		this.quarterZyClassArrange = quarterZyClassArrange;
	}

	public void setSecondHalfYearClassArrange(int secondHalfYearClassArrange) {
		this.secondHalfYearClassArrange = secondHalfYearClassArrange;
	}

	public void setSecondHalfYearGkClassArrange(int secondHalfYearGkClassArrange) {
		this.secondHalfYearGkClassArrange = secondHalfYearGkClassArrange;
	}

	public void setSecondHalfYearZyClassArrange(int secondHalfYearZyClassArrange) {
		this.secondHalfYearZyClassArrange = secondHalfYearZyClassArrange;
	}

	public void setSecondQuarterClassArrange(int secondQuarterClassArrange) {
		this.secondQuarterClassArrange = secondQuarterClassArrange;
	}

	public void setSecondQuarterGkClassArrange(int secondQuarterGkClassArrange) {
		this.secondQuarterGkClassArrange = secondQuarterGkClassArrange;
	}

	public void setSecondQuarterZyClassArrange(int secondQuarterZyClassArrange) {
		this.secondQuarterZyClassArrange = secondQuarterZyClassArrange;
	}

	public void setSeptemberClassArrange(int septemberClassArrange) {
		this.septemberClassArrange = septemberClassArrange;
	}

	public void setSeptemberGkClassArrange(int septemberGkClassArrange) {
		this.septemberGkClassArrange = septemberGkClassArrange;
	}

	public void setSeptemberZyClassArrange(int septemberZyClassArrange) {
		this.septemberZyClassArrange = septemberZyClassArrange;
	}

	public void setThirdQuarterClassArrange(int thirdQuarterClassArrange) {
		this.thirdQuarterClassArrange = thirdQuarterClassArrange;
	}

	public void setThirdQuarterGkClassArrange(int thirdQuarterGkClassArrange) {
		this.thirdQuarterGkClassArrange = thirdQuarterGkClassArrange;
	}

	public void setThirdQuarterZyClassArrange(int thirdQuarterZyClassArrange) {
		this.thirdQuarterZyClassArrange = thirdQuarterZyClassArrange;
	}

	/**
	 * Stores the reference as given, so null or any text is accepted. The counters are not cleared
	 * or recomputed when the year changes.
	 */
	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * The year-level setters come last. setYearClassArrange(n) does not touch the Zy or Gk year
	 * counters, so the three year counters each stay whatever they were last given.
	 */
	public void setYearClassArrange(int yearClassArrange) {
		this.yearClassArrange = yearClassArrange;
	}

	public void setYearGkClassArrange(int yearGkClassArrange) {
		this.yearGkClassArrange = yearGkClassArrange;
	}

	public void setYearZyClassArrange(int yearZyClassArrange) {
		this.yearZyClassArrange = yearZyClassArrange;
	}
}
