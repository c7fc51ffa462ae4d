/*
 * Holds one report's worth of statistics: date labels as strings, integer counters for
 * registrations, graduations, enrollment breakdowns and pending audits, and an embedded
 * SchoolExamMonthReport. Nothing is computed inside the class. A caller fills it through the
 * setters in any order, and a reader pulls values back through the matching getters. Every int
 * counter starts at 0 and every string and boxed Integer starts at null, so for the int fields an
 * unset value looks the same as a real zero. Totals such as monthly, quarterly and yearly figures
 * are separate fields with no link to the daily or monthly ones, so keeping them consistent is the
 * job of whoever fills the object.
 */
package com.dravofen.tm.bi;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;

/**
 * No code here uses anything from Identity. The class declares no constructor, so it gets the
 * implicit no-argument one and is filled through setters after it is created.
 */
public class BusinessStat extends Identity {

	/**
	 * The date labels are plain strings that are never parsed here, so their format is whatever
	 * the caller supplies. todayReg and yesterdayReg sit beside them, but nothing ties a count to
	 * its label.
	 */
	private String today;//今天
	private String yesterday;//昨天
	private int todayReg;//今日新生
	private int yesterdayReg;//昨日新生

	/**
	 * Seven label and count pairs form a fixed-length series, and a series of another length would
	 * need new fields and accessors. Each pair is independent: setting thirdDay without
	 * thirdDayReg leaves that count at 0, so a reader sees a zero for a labelled day.
	 */
	private String firstDay;
	private int firstDayReg;
	private String secondDay;
	private int secondDayReg;
	private String thirdDay;
	private int thirdDayReg;
	private String forthDay;
	private int forthDayReg;
	private String fifthDay;
	private int fifthDayReg;
	private String sixthDay;
	private int sixthDayReg;
	private String seventhDay;
	private int seventhDayReg;

	/**
	 * monthReg is not derived from the daily counts. If firstDayReg through seventhDayReg were 3,
	 * 4, 0, 2, 5, 1 and 6, monthReg would still be 0, not 21, until setMonthReg is called.
	 * monthFirstDay and monthLastDay are free strings with no check that the first comes before
	 * the last.
	 */
	private int monthReg;
	private String monthFirstDay;
	private int preMonthAddFans;
	private int thisMonthAddFans;
	private String monthLastDay;


	/**
	 * The quarter range and count work like the month ones: two unparsed boundary strings and one
	 * count, none of them checked against the others.
	 */
	private String quarterFirstDay;
	private int quarterReg;
	private String quarterLastDay;

	/**
	 * A single free-form date string with no count paired to it in this class; only its own getter
	 * and setter touch it.
	 */
	private String specRegDate;

	/**
	 * Month and quarter counts are held side by side with no check that a month figure is at most
	 * the matching quarter figure.
	 */
	private int monthClassArrange;
	private int quarterClassArrange;
	private int monthGraduation;
	private int quarterGraduation;
	private int monthQuitSchool;
	private int examSoonExpire;
	/**
	 * Created eagerly, so getSchoolExamReport returns a non-null object on a fresh instance. The
	 * getter hands out the same reference it holds, so changes made through it are seen by this
	 * stat.
	 */
	private SchoolExamMonthReport schoolExamReport = new SchoolExamMonthReport();

	//按招生结构统计
	private int zywbb;
	/**
	 * These counters, together with zywbb just above, form a grid whose names vary by a zy or gk
	 * prefix, a k1 to k4 middle and a zk or bk suffix. Each is an independent int, and the class
	 * computes no row or column totals from them.
	 */
	private int gkwbb;
	private int zyk1zk;
	private int zyk1bk;
	private int gkk1zk;
	private int gkk1bk;
	private int zyk2zk;
	private int zyk2bk;
	private int gkk2zk;
	private int gkk2bk;
	private int zyk3zk;
	private int zyk3bk;
	private int gkk3zk;
	private int gkk3bk;
	private int zyk4zk;
	private int zyk4bk;
	private int gkk4zk;
	private int gkk4bk;

	/**
	 * The suffixes wdb, ydb, ysb and yqz repeat across the wbb, k1, k2 and k3 groups, giving
	 * sixteen counters. There is no k4 group here, so a fourth group would need new fields and
	 * accessors.
	 */
	private int wbbxswdb;
	private int wbbxsydb;
	private int wbbxsysb;
	private int wbbxsyqz;
	private int k1xswdb;
	private int k1xsydb;
	private int k1xsysb;
	private int k1xsyqz;
	private int k2xswdb;
	private int k2xsydb;
	private int k2xsysb;
	private int k2xsyqz;
	private int k3xswdb;
	private int k3xsydb;
	private int k3xsysb;
	private int k3xsyqz;
	
	private int monthZyReg;//本月终身报名数
    private int monthGkReg;//本月高考报名数
    private int todayZyReg;//今日终身制报名
    private int todayGkReg;//今日高考报名
	/**
	 * Twelve monthly registration counters, one field per calendar month rather than an array. A
	 * caller turning a month number into a value must pick the accessor by hand; for example,
	 * month 3 goes through setMarchReg.
	 */
	private int januaryReg;
	private int februaryReg;
	private int marchReg;
	private int aprilReg;
	private int mayReg;
	private int juneReg;
	private int julyReg;
	private int augustReg;
	private int septemberReg;
	private int octoberReg;
	private int novemberReg;
	private int decemberReg;

	/**
	 * The graduation series mirrors the registration series month for month. The two are filled
	 * separately, and nothing here compares them.
	 */
	private int januaryGraduate;
	private int februaryGraduate;
	private int marchGraduate;
	private int aprilGraduate;
	private int mayGraduate;
	private int juneGraduate;
	private int julyGraduate;
	private int augustGraduate;
	private int septemberGraduate;
	private int octoberGraduate;
	private int novemberGraduate;
	private int decemberGraduate;

	private int zyAmount;//终身制在读总数
	private int gkAmount;//高考在读总数

	/**
	 * These in-school totals come from separate breakdowns, and the class does not check them
	 * against each other; for example, nanAmount plus nuAmount is never compared with zyAmount
	 * plus gkAmount.
	 */
	private int shAmount;//生活金在读学生
	private int xsAmount;//学时在读学生
	private int bdAmount;//本地在读
	private int wdAmount;//外地在读
	private int nanAmount;//男生总数
	private int nuAmount;//女生总数

	/**
	 * The age buckets are stored as given. Whether a student counted in age20 is also counted in
	 * age30 depends on how the caller fills them, since the class never adds or subtracts between
	 * buckets.
	 */
	private int age20; //20岁以下
	private int age30; //30岁以下
	private int age40; //40岁以下
	private int age50; //50岁以下

	/**
	 * year and month are boxed Integer, unlike the int counters, so they start as null and can
	 * stay null to mean not set. Unboxing getYear or getMonth into an int throws
	 * NullPointerException while the value is null.
	 */
	private String userId;
	private Integer year; //年度的Id
	private Integer month; //月度的Id

	/**
	 * The four quarter fields are not summed from the monthly ones. With januaryReg 10,
	 * februaryReg 5 and marchReg 7, firstQuarterReg stays 0 rather than 22 until
	 * setFirstQuarterReg is called.
	 */
	private int lastMonthReg;//上月招生
	private int firstQuarterReg;//一季度
	private int secondQuarterReg;//二季度
	private int thirdQuarterReg;//三季度
	private int fourthQuarterReg;//四季度

	/**
	 * A prior-year copy of the monthly registration series, kept apart from the current-year
	 * fields so both years can sit in one object.
	 */
	private int lastYearJanuaryReg;
	private int lastYearFebruaryReg;
	private int lastYearMarchReg;
	private int lastYearAprilReg;
	private int lastYearMayReg;
	private int lastYearJuneReg;
	private int lastYearJulyReg;
	private int lastYearAugustReg;
	private int lastYearSeptemberReg;
	private int lastYearOctoberReg;
	private int lastYearNovemberReg;
	private int lastYearDecemberReg;


	/**
	 * A single prior-year total stored separately from the twelve prior-year monthly fields, so it
	 * may differ from their sum.
	 */
	private int lastYearReg;

	/**
	 * Prior-year graduation counts, laid out like the current-year graduation series and filled
	 * just as independently.
	 */
	private int lastYearJanuaryGraduate;
	private int lastYearFebruaryGraduate;
	private int lastYearMarchGraduate;
	private int lastYearAprilGraduate;
	private int lastYearMayGraduate;
	private int lastYearJuneGraduate;
	private int lastYearJulyGraduate;
	private int lastYearAugustGraduate;
	private int lastYearSeptemberGraduate;
	private int lastYearOctoberGraduate;
	private int lastYearNovemberGraduate;
	private int lastYearDecemberGraduate;


	/**
	 * Three pending-work counters. With the int default of 0, a report whose audits were never set
	 * looks the same as one with zero audits.
	 */
	private int studentBusinessAduit;
	private int dayBookAudit;
	private int quitSchoolAudit;
	
	public int getMonthZyReg ()
	{
		return monthZyReg;
	}

	
	/**
	 * Like every setter in the class, this overwrites rather than adds and accepts any int,
	 * negative values included. Counts that accumulate must be summed by the caller before the
	 * call, because a second call keeps only the last value.
	 */
	public void setMonthZyReg (int monthZyReg)
	{
		this.monthZyReg = monthZyReg;
	}

	
	public int getMonthGkReg ()
	{
		return monthGkReg;
	}

	
	public void setMonthGkReg (int monthGkReg)
	{
		this.monthGkReg = monthGkReg;
	}

	
	public int getTodayZyReg ()
	{
		return todayZyReg;
	}

	
	public void setTodayZyReg (int todayZyReg)
	{
		this.todayZyReg = todayZyReg;
	}

	
	public int getTodayGkReg ()
	{
		return todayGkReg;
	}

	
	public void setTodayGkReg (int todayGkReg)
	{
		this.todayGkReg = todayGkReg;
	}

	/**
	 * The monthly getters each return their own field directly; none falls back to another month
	 * or to a total when its value is 0.
	 */
	public int getJanuaryReg() {
		return januaryReg;
	}

	public void setJanuaryReg(int januaryReg) {
		this.januaryReg = januaryReg;
	}

	public int getFebruaryReg() {
		return februaryReg;
	}

	public void setFebruaryReg(int februaryReg) {
		this.februaryReg = februaryReg;
	}

	public int getMarchReg() {
		return marchReg;
	}

	public void setMarchReg(int marchReg) {
		this.marchReg = marchReg;
	}

	public int getAprilReg() {
		return aprilReg;
	}

	public void setAprilReg(int aprilReg) {
		this.aprilReg = aprilReg;
	}

	public int getMayReg() {
		return mayReg;
	}

	public void setMayReg(int mayReg) {
		this.mayReg = mayReg;
	}

	public int getJuneReg() {
		return juneReg;
	}

	public void setJuneReg(int juneReg) {
		this.juneReg = juneReg;
	}

	public int getJulyReg() {
		return julyReg;
	}

	public void setJulyReg(int julyReg) {
		this.julyReg = julyReg;
	}

	public int getAugustReg() {
		return augustReg;
	}

	public void setAugustReg(int augustReg) {
		this.augustReg = augustReg;
	}

	public int getSeptemberReg() {
		return septemberReg;
	}

	public void setSeptemberReg(int septemberReg) {
		this.septemberReg = septemberReg;
	}

	public int getOctoberReg() {
		return octoberReg;
	}

	public void setOctoberReg(int octoberReg) {
		this.octoberReg = octoberReg;
	}

	public int getNovemberReg() {
		return novemberReg;
	}

	public void setNovemberReg(int novemberReg) {
		this.novemberReg = novemberReg;
	}

	public int getDecemberReg() {
		return decemberReg;
	}

	public void setDecemberReg(int decemberReg) {
		this.decemberReg = decemberReg;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Integer getYear() {
		return year;
	}
	/**
	 * Accepts null, which puts the year back into its unset state, so readers of getYear must
	 * handle null after this call as well as before the first one.
	 */
	public void setYear(Integer year) {
		this.year = year;
	}
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}

	public String getToday() {
		return today;
	}

	/**
	 * Stores the string reference as given, including null or an empty string; no trimming or
	 * format check happens here.
	 */
	public void setToday(String today) {
		this.today = today;
	}

	public String getYesterday() {
		return yesterday;
	}

	public void setYesterday(String yesterday) {
		this.yesterday = yesterday;
	}

	public String getSpecRegDate() {
		return specRegDate;
	}

	public void setSpecRegDate(String specRegDate) {
		this.specRegDate = specRegDate;
	}

	public String getFirstDay() {
		return firstDay;
	}

	public void setFirstDay(String firstDay) {
		// The day setters pair by name with the day count setters below, and each pair has to be
		// set on its own for a day to carry both a label and a count.
		this.firstDay = firstDay;
	}

	public String getSecondDay() {
		return secondDay;
	}

	public void setSecondDay(String secondDay) {
		this.secondDay = secondDay;
	}

	public String getThirdDay() {
		return thirdDay;
	}

	public void setThirdDay(String thirdDay) {
		this.thirdDay = thirdDay;
	}

	public String getForthDay() {
		return forthDay;
	}

	public void setForthDay(String forthDay) {
		this.forthDay = forthDay;
	}

	public String getFifthDay() {
		return fifthDay;
	}

	public void setFifthDay(String fifthDay) {
		this.fifthDay = fifthDay;
	}

	public String getSixthDay() {
		return sixthDay;
	}

	public void setSixthDay(String sixthDay) {
		this.sixthDay = sixthDay;
	}

	public String getSeventhDay() {
		return seventhDay;
	}

	public void setSeventhDay(String seventhDay) {
		this.seventhDay = seventhDay;
	}

	/**
	 * The getter and setter for monthFirstDay are separated by the fan-count accessors, but both
	 * read and write the same field.
	 */
	public String getMonthFirstDay() {
		return monthFirstDay;
	}

	/**
	 * preMonthAddFans and thisMonthAddFans are two standalone counters, and no change between them
	 * is computed here. A reader wanting the difference subtracts them itself; for example, 40 and
	 * 55 give 15.
	 */
	public int getPreMonthAddFans() {
		return preMonthAddFans;
	}

	public void setPreMonthAddFans(int preMonthAddFans) {
		this.preMonthAddFans = preMonthAddFans;
	}

	public int getThisMonthAddFans() {
		return thisMonthAddFans;
	}

	public void setThisMonthAddFans(int thisMonthAddFans) {
		this.thisMonthAddFans = thisMonthAddFans;
	}

	public void setMonthFirstDay(String monthFirstDay) {
		this.monthFirstDay = monthFirstDay;
	}

	public String getMonthLastDay() {
		return monthLastDay;
	}

	public void setMonthLastDay(String monthLastDay) {
		this.monthLastDay = monthLastDay;
	}

	public String getQuarterFirstDay() {
		return quarterFirstDay;
	}

	/**
	 * Setting one quarter boundary leaves the other untouched, so a half-set range keeps null at
	 * the other end until its own setter is called.
	 */
	public void setQuarterFirstDay(String quarterFirstDay) {
		this.quarterFirstDay = quarterFirstDay;
	}

	public String getQuarterLastDay() {
		return quarterLastDay;
	}

	public void setQuarterLastDay(String quarterLastDay) {
		this.quarterLastDay = quarterLastDay;
	}

	public SchoolExamMonthReport getSchoolExamReport() {
		return schoolExamReport;
	}

	/**
	 * Replacing the report drops the eagerly created default. Passing null makes later
	 * getSchoolExamReport calls return null, so callers that chain on the getter must check for
	 * it.
	 */
	public void setSchoolExamReport(SchoolExamMonthReport schoolExamReport) {
		this.schoolExamReport = schoolExamReport;
	}

	public int getZyAmount() {
		return zyAmount;
	}
	public void setZyAmount(int zyAmount) {
		this.zyAmount = zyAmount;
	}
	public int getGkAmount() {
		return gkAmount;
	}
	public void setGkAmount(int gkAmount) {
		this.gkAmount = gkAmount;
	}
	public int getShAmount() {
		return shAmount;
	}
	public void setShAmount(int shAmount) {
		this.shAmount = shAmount;
	}
	public int getXsAmount() {
		return xsAmount;
	}
	public void setXsAmount(int xsAmount) {
		this.xsAmount = xsAmount;
	}
	public int getBdAmount() {
		return bdAmount;
	}
	public void setBdAmount(int bdAmount) {
		this.bdAmount = bdAmount;
	}
	public int getWdAmount() {
		return wdAmount;
	}
	public void setWdAmount(int wdAmount) {
		this.wdAmount = wdAmount;
	}
	public int getNanAmount() {
		return nanAmount;
	}
	public void setNanAmount(int nanAmount) {
		this.nanAmount = nanAmount;
	}
	public int getNuAmount() {
		return nuAmount;
	}
	public void setNuAmount(int nuAmount) {
		this.nuAmount = nuAmount;
	}
	public int getAge20() {
		return age20;
	}
	public void setAge20(int age20) {
		this.age20 = age20;
	}
	public int getAge30() {
		return age30;
	}
	public void setAge30(int age30) {
		this.age30 = age30;
	}
	public int getAge40() {
		return age40;
	}
	public void setAge40(int age40) {
		this.age40 = age40;
	}
	public int getAge50() {
		return age50;
	}
	public void setAge50(int age50) {
		this.age50 = age50;
	}
	/**
	 * The daily, monthly and quarterly getters that follow are all plain reads, so the order in
	 * which a reader calls them never changes a result.
	 */
	public int getTodayReg() {
		return todayReg;
	}
	public void setTodayReg(int todayReg) {
		this.todayReg = todayReg;
	}
	public int getYesterdayReg() {
		return yesterdayReg;
	}
	public void setYesterdayReg(int yesterdayReg) {
		this.yesterdayReg = yesterdayReg;
	}
	public int getFirstDayReg() {
		return firstDayReg;
	}
	public void setFirstDayReg(int firstDayReg) {
		this.firstDayReg = firstDayReg;
	}
	public int getSecondDayReg() {
		return secondDayReg;
	}
	public void setSecondDayReg(int secondDayReg) {
		this.secondDayReg = secondDayReg;
	}
	public int getThirdDayReg() {
		return thirdDayReg;
	}
	public void setThirdDayReg(int thirdDayReg) {
		this.thirdDayReg = thirdDayReg;
	}
	public int getForthDayReg() {
		return forthDayReg;
	}
	public void setForthDayReg(int forthDayReg) {
		this.forthDayReg = forthDayReg;
	}
	public int getFifthDayReg() {
		return fifthDayReg;
	}
	public void setFifthDayReg(int fifthDayReg) {
		this.fifthDayReg = fifthDayReg;
	}
	public int getSixthDayReg() {
		return sixthDayReg;
	}
	public void setSixthDayReg(int sixthDayReg) {
		this.sixthDayReg = sixthDayReg;
	}
	public int getSeventhDayReg() {
		return seventhDayReg;
	}
	public void setSeventhDayReg(int seventhDayReg) {
		this.seventhDayReg = seventhDayReg;
	}
	public int getMonthReg() {
		return monthReg;
	}
	public void setMonthReg(int monthReg) {
		this.monthReg = monthReg;
	}
	public int getQuarterReg() {
		return quarterReg;
	}
	/**
	 * Stores the quarter count without comparing it with quarterClassArrange, quarterGraduation or
	 * any monthly figure.
	 */
	public void setQuarterReg(int quarterReg) {
		this.quarterReg = quarterReg;
	}
	public int getMonthClassArrange() {
		return monthClassArrange;
	}
	public void setMonthClassArrange(int monthClassArrange) {
		this.monthClassArrange = monthClassArrange;
	}
	public int getQuarterClassArrange() {
		return quarterClassArrange;
	}
	public void setQuarterClassArrange(int quarterClassArrange) {
		this.quarterClassArrange = quarterClassArrange;
	}
	public int getMonthGraduation() {
		return monthGraduation;
	}
	public void setMonthGraduation(int monthGraduation) {
		this.monthGraduation = monthGraduation;
	}
	public int getQuarterGraduation() {
		return quarterGraduation;
	}
	public void setQuarterGraduation(int quarterGraduation) {
		this.quarterGraduation = quarterGraduation;
	}
	public int getMonthQuitSchool() {
		return monthQuitSchool;
	}
	public void setMonthQuitSchool(int monthQuitSchool) {
		this.monthQuitSchool = monthQuitSchool;
	}
	public int getExamSoonExpire() {
		return examSoonExpire;
	}
	public void setExamSoonExpire(int examSoonExpire) {
		this.examSoonExpire = examSoonExpire;
	}
	/**
	 * The grid accessors that follow each map one name to one field, so adding a cell to the grid
	 * means adding a field plus both accessors by hand.
	 */
	public int getZywbb() {
		return zywbb;
	}
	public void setZywbb(int zywbb) {
		this.zywbb = zywbb;
	}
	public int getGkwbb() {
		return gkwbb;
	}
	public void setGkwbb(int gkwbb) {
		this.gkwbb = gkwbb;
	}
	public int getZyk1zk() {
		return zyk1zk;
	}
	public void setZyk1zk(int zyk1zk) {
		this.zyk1zk = zyk1zk;
	}
	public int getZyk1bk() {
		return zyk1bk;
	}
	public void setZyk1bk(int zyk1bk) {
		this.zyk1bk = zyk1bk;
	}
	public int getGkk1zk() {
		return gkk1zk;
	}
	public void setGkk1zk(int gkk1zk) {
		this.gkk1zk = gkk1zk;
	}
	public int getGkk1bk() {
		return gkk1bk;
	}
	public void setGkk1bk(int gkk1bk) {
		this.gkk1bk = gkk1bk;
	}
	public int getZyk2zk() {
		return zyk2zk;
	}
	public void setZyk2zk(int zyk2zk) {
		this.zyk2zk = zyk2zk;
	}
	public int getZyk2bk() {
		return zyk2bk;
	}
	public void setZyk2bk(int zyk2bk) {
		this.zyk2bk = zyk2bk;
	}
	public int getGkk2zk() {
		return gkk2zk;
	}
	public void setGkk2zk(int gkk2zk) {
		this.gkk2zk = gkk2zk;
	}
	public int getGkk2bk() {
		return gkk2bk;
	}
	public void setGkk2bk(int gkk2bk) {
		this.gkk2bk = gkk2bk;
	}
	public int getZyk3zk() {
		return zyk3zk;
	}
	public void setZyk3zk(int zyk3zk) {
		this.zyk3zk = zyk3zk;
	}
	public int getZyk3bk() {
		return zyk3bk;
	}
	public void setZyk3bk(int zyk3bk) {
		this.zyk3bk = zyk3bk;
	}
	public int getGkk3zk() {
		return gkk3zk;
	}
	public void setGkk3zk(int gkk3zk) {
		this.gkk3zk = gkk3zk;
	}
	public int getGkk3bk() {
		return gkk3bk;
	}
	public void setGkk3bk(int gkk3bk) {
		this.gkk3bk = gkk3bk;
	}
	public int getZyk4zk() {
		return zyk4zk;
	}
	public void setZyk4zk(int zyk4zk) {
		this.zyk4zk = zyk4zk;
	}
	public int getZyk4bk() {
		return zyk4bk;
	}
	public void setZyk4bk(int zyk4bk) {
		this.zyk4bk = zyk4bk;
	}
	public int getGkk4zk() {
		return gkk4zk;
	}
	public void setGkk4zk(int gkk4zk) {
		this.gkk4zk = gkk4zk;
	}
	public int getGkk4bk() {
		return gkk4bk;
	}
	public void setGkk4bk(int gkk4bk) {
		this.gkk4bk = gkk4bk;
	}
	/**
	 * Accessors for the sixteen suffix counters; like the grid, they return stored values with no
	 * totals across groups.
	 */
	public int getWbbxswdb() {
		return wbbxswdb;
	}
	public void setWbbxswdb(int wbbxswdb) {
		this.wbbxswdb = wbbxswdb;
	}
	public int getWbbxsydb() {
		return wbbxsydb;
	}
	public void setWbbxsydb(int wbbxsydb) {
		this.wbbxsydb = wbbxsydb;
	}
	public int getWbbxsysb() {
		return wbbxsysb;
	}
	public void setWbbxsysb(int wbbxsysb) {
		this.wbbxsysb = wbbxsysb;
	}
	public int getWbbxsyqz() {
		return wbbxsyqz;
	}
	public void setWbbxsyqz(int wbbxsyqz) {
		this.wbbxsyqz = wbbxsyqz;
	}
	public int getK1xswdb() {
		return k1xswdb;
	}
	public void setK1xswdb(int k1xswdb) {
		this.k1xswdb = k1xswdb;
	}
	public int getK1xsydb() {
		return k1xsydb;
	}
	public void setK1xsydb(int k1xsydb) {
		this.k1xsydb = k1xsydb;
	}
	public int getK1xsysb() {
		return k1xsysb;
	}
	public void setK1xsysb(int k1xsysb) {
		this.k1xsysb = k1xsysb;
	}
	public int getK1xsyqz() {
		return k1xsyqz;
	}
	public void setK1xsyqz(int k1xsyqz) {
		this.k1xsyqz = k1xsyqz;
	}
	public int getK2xswdb() {
		return k2xswdb;
	}
	public void setK2xswdb(int k2xswdb) {
		this.k2xswdb = k2xswdb;
	}
	public int getK2xsydb() {
		return k2xsydb;
	}
	public void setK2xsydb(int k2xsydb) {
		this.k2xsydb = k2xsydb;
	}
	public int getK2xsysb() {
		return k2xsysb;
	}
	public void setK2xsysb(int k2xsysb) {
		this.k2xsysb = k2xsysb;
	}
	public int getK2xsyqz() {
		return k2xsyqz;
	}
	public void setK2xsyqz(int k2xsyqz) {
		this.k2xsyqz = k2xsyqz;
	}
	public int getK3xswdb() {
		return k3xswdb;
	}
	public void setK3xswdb(int k3xswdb) {
		this.k3xswdb = k3xswdb;
	}
	public int getK3xsydb() {
		return k3xsydb;
	}
	public void setK3xsydb(int k3xsydb) {
		this.k3xsydb = k3xsydb;
	}
	public int getK3xsysb() {
		return k3xsysb;
	}
	public void setK3xsysb(int k3xsysb) {
		this.k3xsysb = k3xsysb;
	}
	public int getK3xsyqz() {
		return k3xsyqz;
	}
	public void setK3xsyqz(int k3xsyqz) {
		this.k3xsyqz = k3xsyqz;
	}
	/**
	 * The audit getters return raw counts, with no flag telling a never-set count apart from a
	 * real zero.
	 */
	public int getStudentBusinessAduit() {
		return studentBusinessAduit;
	}
	public void setStudentBusinessAduit(int studentBusinessAduit) {
		this.studentBusinessAduit = studentBusinessAduit;
	}
	public int getDayBookAudit() {
		return dayBookAudit;
	}
	public void setDayBookAudit(int dayBookAudit) {
		this.dayBookAudit = dayBookAudit;
	}
	public int getQuitSchoolAudit() {
		return quitSchoolAudit;
	}
	public void setQuitSchoolAudit(int quitSchoolAudit) {
		this.quitSchoolAudit = quitSchoolAudit;
	}

	public int getLastMonthReg() {
		return lastMonthReg;
	}

	public void setLastMonthReg(int lastMonthReg) {
		this.lastMonthReg = lastMonthReg;
	}

	/**
	 * Each quarter getter returns only its own stored value; it never falls back to summing the
	 * three matching monthly fields when that value is 0.
	 */
	public int getFirstQuarterReg() {
		return firstQuarterReg;
	}

	public void setFirstQuarterReg(int firstQuarterReg) {
		this.firstQuarterReg = firstQuarterReg;
	}

	public int getSecondQuarterReg() {
		return secondQuarterReg;
	}

	public void setSecondQuarterReg(int secondQuarterReg) {
		this.secondQuarterReg = secondQuarterReg;
	}

	public int getThirdQuarterReg() {
		return thirdQuarterReg;
	}

	public void setThirdQuarterReg(int thirdQuarterReg) {
		this.thirdQuarterReg = thirdQuarterReg;
	}

	public int getFourthQuarterReg() {
		return fourthQuarterReg;
	}

	public void setFourthQuarterReg(int fourthQuarterReg) {
		this.fourthQuarterReg = fourthQuarterReg;
	}

	public int getLastYearReg() {
		return lastYearReg;
	}

	public void setLastYearReg(int lastYearReg) {
		this.lastYearReg = lastYearReg;
	}

	public int getJanuaryGraduate() {
		return januaryGraduate;
	}

	/**
	 * The graduation setters overwrite the month's value, so a month filled twice holds only the
	 * later count.
	 */
	public void setJanuaryGraduate(int januaryGraduate) {
		this.januaryGraduate = januaryGraduate;
	}

	public int getFebruaryGraduate() {
		return februaryGraduate;
	}

	public void setFebruaryGraduate(int februaryGraduate) {
		this.februaryGraduate = februaryGraduate;
	}

	public int getMarchGraduate() {
		return marchGraduate;
	}

	public void setMarchGraduate(int marchGraduate) {
		this.marchGraduate = marchGraduate;
	}

	public int getAprilGraduate() {
		return aprilGraduate;
	}

	public void setAprilGraduate(int aprilGraduate) {
		this.aprilGraduate = aprilGraduate;
	}

	public int getMayGraduate() {
		return mayGraduate;
	}

	public void setMayGraduate(int mayGraduate) {
		this.mayGraduate = mayGraduate;
	}

	public int getJuneGraduate() {
		return juneGraduate;
	}

	public void setJuneGraduate(int juneGraduate) {
		this.juneGraduate = juneGraduate;
	}

	public int getJulyGraduate() {
		return julyGraduate;
	}

	public void setJulyGraduate(int julyGraduate) {
		this.julyGraduate = julyGraduate;
	}

	public int getAugustGraduate() {
		return augustGraduate;
	}

	public void setAugustGraduate(int augustGraduate) {
		this.augustGraduate = augustGraduate;
	}

	public int getSeptemberGraduate() {
		return septemberGraduate;
	}

	public void setSeptemberGraduate(int septemberGraduate) {
		this.septemberGraduate = septemberGraduate;
	}

	public int getOctoberGraduate() {
		return octoberGraduate;
	}

	public void setOctoberGraduate(int octoberGraduate) {
		this.octoberGraduate = octoberGraduate;
	}

	public int getNovemberGraduate() {
		return novemberGraduate;
	}

	public void setNovemberGraduate(int novemberGraduate) {
		this.novemberGraduate = novemberGraduate;
	}

	public int getDecemberGraduate() {
		return decemberGraduate;
	}

	public void setDecemberGraduate(int decemberGraduate) {
		this.decemberGraduate = decemberGraduate;
	}

	public int getLastYearJanuaryReg() {
		return lastYearJanuaryReg;
	}

	/**
	 * The prior-year setters write fields separate from the current-year ones, so setting
	 * lastYearJanuaryReg never changes januaryReg.
	 */
	public void setLastYearJanuaryReg(int lastYearJanuaryReg) {
		this.lastYearJanuaryReg = lastYearJanuaryReg;
	}

	public int getLastYearFebruaryReg() {
		return lastYearFebruaryReg;
	}

	public void setLastYearFebruaryReg(int lastYearFebruaryReg) {
		this.lastYearFebruaryReg = lastYearFebruaryReg;
	}

	public int getLastYearMarchReg() {
		return lastYearMarchReg;
	}

	public void setLastYearMarchReg(int lastYearMarchReg) {
		this.lastYearMarchReg = lastYearMarchReg;
	}

	public int getLastYearAprilReg() {
		return lastYearAprilReg;
	}

	public void setLastYearAprilReg(int lastYearAprilReg) {
		this.lastYearAprilReg = lastYearAprilReg;
	}

	public int getLastYearMayReg() {
		return lastYearMayReg;
	}

	public void setLastYearMayReg(int lastYearMayReg) {
		this.lastYearMayReg = lastYearMayReg;
	}

	public int getLastYearJuneReg() {
		return lastYearJuneReg;
	}

	public void setLastYearJuneReg(int lastYearJuneReg) {
		this.lastYearJuneReg = lastYearJuneReg;
	}

	public int getLastYearJulyReg() {
		return lastYearJulyReg;
	}

	public void setLastYearJulyReg(int lastYearJulyReg) {
		this.lastYearJulyReg = lastYearJulyReg;
	}

	public int getLastYearAugustReg() {
		return lastYearAugustReg;
	}

	public void setLastYearAugustReg(int lastYearAugustReg) {
		this.lastYearAugustReg = lastYearAugustReg;
	}

	public int getLastYearSeptemberReg() {
		return lastYearSeptemberReg;
	}

	public void setLastYearSeptemberReg(int lastYearSeptemberReg) {
		this.lastYearSeptemberReg = lastYearSeptemberReg;
	}

	public int getLastYearOctoberReg() {
		return lastYearOctoberReg;
	}

	public void setLastYearOctoberReg(int lastYearOctoberReg) {
		this.lastYearOctoberReg = lastYearOctoberReg;
	}

	public int getLastYearNovemberReg() {
		return lastYearNovemberReg;
	}

	public void setLastYearNovemberReg(int lastYearNovemberReg) {
		this.lastYearNovemberReg = lastYearNovemberReg;
	}

	public int getLastYearDecemberReg() {
		return lastYearDecemberReg;
	}

	public void setLastYearDecemberReg(int lastYearDecemberReg) {
		this.lastYearDecemberReg = lastYearDecemberReg;
	}

	public int getLastYearJanuaryGraduate() {
		return lastYearJanuaryGraduate;
	}

	/**
	 * Prior-year graduation setters follow the same overwrite rule and never update lastYearReg or
	 * any other total.
	 */
	public void setLastYearJanuaryGraduate(int lastYearJanuaryGraduate) {
		this.lastYearJanuaryGraduate = lastYearJanuaryGraduate;
	}

	public int getLastYearFebruaryGraduate() {
		return lastYearFebruaryGraduate;
	}

	public void setLastYearFebruaryGraduate(int lastYearFebruaryGraduate) {
		this.lastYearFebruaryGraduate = lastYearFebruaryGraduate;
	}

	public int getLastYearMarchGraduate() {
		return lastYearMarchGraduate;
	}

	public void setLastYearMarchGraduate(int lastYearMarchGraduate) {
		this.lastYearMarchGraduate = lastYearMarchGraduate;
	}

	public int getLastYearAprilGraduate() {
		return lastYearAprilGraduate;
	}

	public void setLastYearAprilGraduate(int lastYearAprilGraduate) {
		this.lastYearAprilGraduate = lastYearAprilGraduate;
	}

	public int getLastYearMayGraduate() {
		return lastYearMayGraduate;
	}

	public void setLastYearMayGraduate(int lastYearMayGraduate) {
		this.lastYearMayGraduate = lastYearMayGraduate;
	}

	public int getLastYearJuneGraduate() {
		return lastYearJuneGraduate;
	}

	public void setLastYearJuneGraduate(int lastYearJuneGraduate) {
		this.lastYearJuneGraduate = lastYearJuneGraduate;
	}

	public int getLastYearJulyGraduate() {
		return lastYearJulyGraduate;
	}

	public void setLastYearJulyGraduate(int lastYearJulyGraduate) {
		this.lastYearJulyGraduate = lastYearJulyGraduate;
	}

	public int getLastYearAugustGraduate() {
		return lastYearAugustGraduate;
	}

	public void setLastYearAugustGraduate(int lastYearAugustGraduate) {
		this.lastYearAugustGraduate = lastYearAugustGraduate;
	}

	public int getLastYearSeptemberGraduate() {
		return lastYearSeptemberGraduate;
	}

	public void setLastYearSeptemberGraduate(int lastYearSeptemberGraduate) {
		this.lastYearSeptemberGraduate = lastYearSeptemberGraduate;
	}

	public int getLastYearOctoberGraduate() {
		return lastYearOctoberGraduate;
	}

	public void setLastYearOctoberGraduate(int lastYearOctoberGraduate) {
		this.lastYearOctoberGraduate = lastYearOctoberGraduate;
	}

	public int getLastYearNovemberGraduate() {
		return lastYearNovemberGraduate;
	}

	public void setLastYearNovemberGraduate(int lastYearNovemberGraduate) {
		this.lastYearNovemberGraduate = lastYearNovemberGraduate;
	}

	public int getLastYearDecemberGraduate() {
		return lastYearDecemberGraduate;
	}

	/**
	 * Last accessor pair. The class declares no equals, hashCode or toString, so those come from
	 * Identity or Object.
	 */
	public void setLastYearDecemberGraduate(int lastYearDecemberGraduate) {
		this.lastYearDecemberGraduate = lastYearDecemberGraduate;
	}


}
