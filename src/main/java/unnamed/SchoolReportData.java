/*
 * Holds one school's statistics snapshot as a mutable bean that callers fill through setters and
 * read through getters. It carries a user id, the current and previous year and month,
 * date-boundary strings for days, months, quarters and years, int counters, and sub-report
 * objects, most of them kept in this-year and last-year pairs. No field is derived from another,
 * so changing year leaves lastYear, yearFirstDay and every month boundary untouched, and each must
 * be set on its own. Most sub-report getters create and store an empty report on first call, so
 * callers can write into the result without a null check and later reads see the same instance.
 * The two SchoolExamMonthReport getters do not do this and return null until set.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;

/**
 * 学校上报数据
 * 
 */
public class SchoolReportData extends Identity{
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 当前年份
	 */
	private Integer year;
	/**
	 * 当前月份
	 */
	private Integer month;
	/**
	 * 去年年份
	 */
	private Integer lastYear;
	/**
	 * 上月月份
	 */
	private Integer lastMonth;
	/**
	 * 统计当天的日期
	 */
	private String today;
	/**
	 * 统计当天的前一天
	 */
	private String yesterday;
	/**
	 * 本年首天
	 */
	private String yearFirstDay;
	/**
	 * 本年末天
	 */
	private String yearLastDay;
	/**
	 * 本季度首天
	 */
	private String quarterFirstDay;
	/**
	 * 本季度末天
	 */
	private String quarterLastDay;
	/**
	 * 上季度首天
	 */
	private String lastQuarterFirstDay;
	/**
	 * 上季度末天
	 */
	private String lastQuarterLastDay;
	/**
	 * 当月首天
	 */
	private String monthFirstDay;
	/**
	 * 当月末天
	 */
	private String monthLastDay;
	/**
	 * 上月首天
	 */
	private String lastMonthFirstDay;
	/**
	 * 上月末天
	 */
	private String lastMonthLastDay;
	/**
	 * 去年首天
	 */
	private String lastYearFirstDay;
	/**
	 * 去年末天
	 */
	private String lastYearLastDay;
	/**
	 * 学生发证统计
	 */
	private StudentGrantCardReport studentGrantCardReport;
	/**
	 * 学生库存统计
	 */
	private StudentStockReport studentStockReport;
	/**
	 * 培训库存统计
	 */
	private TrainStockReport trainStockReport;
	/**
	 * 培训状态统计
	 */
	private TrainStateReport trainStateReport;
	/**
	 * 学生招生情况统计表
	 */
	private StudentRegisterReport studentRegisterReport;
	/**
	 * 去年学生招生情况统计表
	 */
	private StudentRegisterReport lastYearStudentRegisterReport;
	/**
	 * 学生毕业统计表
	 */
	private StudentGraduateReport studentGraduateReport;
	/**
	 * 去年学生毕业统计表
	 */
	private StudentGraduateReport lastYearStudentGraduateReport;
	/**
	 * 学生分班情况统计表
	 */
	private StudentClassArrangeReport studentClassArrangeReport;
	/**
	 * 去年学生分班情况统计表
	 */
	private StudentClassArrangeReport lastYearStudentClassArrangeReport;
	/**
	 * 学生退学统计表
	 */
	private StudentQuitSchoolReport studentQuitSchoolReport;
	/**
	 * 去年学生退学统计表
	 */
	private StudentQuitSchoolReport lastYearStudentQuitSchoolReport;
	/**
	 * 考试年度统计表
	 */
	private SchoolExamYearReport schoolExamYearReport;
	/**
	 * 去年考试年度统计表
	 */
	private SchoolExamYearReport lastYearSchoolExamYearReport;
	/**
	 * 学生欠费统计表
	 */
	private OweFeeReport studentOweFeeReport;
	/**
	 * 费用审核统计
	 */
	private FeeAuditStatistics feeAuditReport;
	/**
	 * 去年费用审核统计
	 */
	private FeeAuditStatistics lastYearFeeAuditReport;
	/**
	 * 收支统计
	 */
	private IncomeExpensesReport incomeExpensesReport;
	/**
	 * 去年收支统计
	 */
	private IncomeExpensesReport lastYearIncomeExpensesReport;
	/**
	 * 提醒数
	 */
	private RemindReport remindReport;
	/**
	 * 微信公众号粉丝数统计
	 */
	private WeChatFansReport weChatFansReport;
	/**
	 * These int counters start at 0, not null, so a report whose counters were never set reads as
	 * zero. The class stores zyAmount, gkAmount, shAmount, xsAmount, bdAmount and wdAmount without
	 * deriving or checking them, and each setter replaces the value rather than adding to it.
	 */
	private int zyAmount = 0;
	private int gkAmount = 0;
	private int shAmount = 0;
	private int xsAmount = 0;
	private int bdAmount = 0;
	private int wdAmount = 0;
	/**
	 * Neither counter is derived from the other fields or from any sub-report, so callers that
	 * also fill a total elsewhere must keep the two consistent themselves.
	 */
	private int nanAmount = 0;//男
	private int nuAmount = 0;//女
	//学生年龄
	private int age10 = 0;
	/**
	 * Each age bucket is a plain int set by callers; nothing here places a student in a bucket or
	 * checks that the buckets add up to a total, so the bucketing rule lives with whoever calls
	 * setAge10 through setAge50.
	 */
	private int age20 = 0;
	private int age30 = 0;
	private int age40 = 0;
	private int age50 = 0;
	private int age60 = 0;
	/**
	 * 第一天注册人数
	 */
	private int firstDayReg = 0;
	/**
	 * 第二天注册人数
	 */
	private int secondDayReg = 0;
	/**
	 * 第三天注册人数
	 */
	private int thirdDayReg = 0;
	/**
	 * 第四天注册人数
	 */
	private int forthDayReg = 0;
	/**
	 * 第五天注册人数
	 */
	private int fifthDayReg = 0;
	/**
	 * 第六天注册人数
	 */
	private int sixthDayReg = 0;
	/**
	 * 第七天注册人数
	 */
	private int seventhDayReg = 0;
	/**
	 * 第一天日期
	 */
	private String firstDay;
	/**
	 * 第二天日期
	 */
	private String secondDay;
	/**
	 * 第三天日期
	 */
	private String thirdDay;
	/**
	 * 第四天日期
	 */
	private String forthDay;
	/**
	 * 第五天日期
	 */
	private String fifthDay;
	/**
	 * 第六天日期
	 */
	private String sixthDay;
	/**
	 * 第七天日期
	 */
	private String seventhDay;
	/**
	 * 考试月度统计
	 */
	private SchoolExamMonthReport schoolExamReport;
	/**
	 * 上月考试月度统计
	 */
	private SchoolExamMonthReport lastMonthSchoolExamReport;
	
	/**
	 * Each month of the current year has a FirstDay and LastDay string pair. They are stored
	 * exactly as given: the class checks neither their format nor that the first day comes before
	 * the last, and they are not computed from year, so a caller that changes year must reset all
	 * twelve pairs.
	 */
	private String juneFirstDay;
	private String juneLastDay;
	private String julyFirstDay;
	private String julyLastDay;
	private String augustFirstDay;
	private String augustLastDay;
	private String septemberFirstDay;
	private String septemberLastDay;
	private String octoberFirstDay;
	private String octoberLastDay;
	private String novemberFirstDay;
	private String novemberLastDay;
	private String decemberFirstDay;
	private String decemberLastDay;
	private String januaryFirstDay;
	private String januaryLastDay;
	private String februaryFirstDay;
	private String februaryLastDay;
	private String marchFirstDay;
	private String marchLastDay;
	private String aprilFirstDay;
	private String aprilLastDay;
	private String mayFirstDay;
	private String mayLastDay;
	/**
	 * The four fixed quarter pairs are separate from quarterFirstDay/quarterLastDay and
	 * lastQuarterFirstDay/lastQuarterLastDay; setting one set never updates the other, so a caller
	 * that fills both must keep them in step.
	 */
	private String firstQuarterFirstDay;
	private String firstQuarterLastDay;
	private String secondQuarterFirstDay;
	private String secondQuarterLastDay;
	private String thirdQuarterFirstDay;
	private String thirdQuarterLastDay;
	private String fourthQuarterFirstDay;
	private String fourthQuarterLastDay;
	
	/**
	 * Last year's month pairs mirror the current-year ones field for field, but they are not tied
	 * to lastYear or to lastYearFirstDay/lastYearLastDay; the caller supplies each string.
	 */
	private String lastYearJuneFirstDay;
	private String lastYearJuneLastDay;
	private String lastYearJulyFirstDay;
	private String lastYearJulyLastDay;
	private String lastYearAugustFirstDay;
	private String lastYearAugustLastDay;
	private String lastYearSeptemberFirstDay;
	private String lastYearSeptemberLastDay;
	private String lastYearOctoberFirstDay;
	private String lastYearOctoberLastDay;
	private String lastYearNovemberFirstDay;
	private String lastYearNovemberLastDay;
	private String lastYearDecemberFirstDay;
	private String lastYearDecemberLastDay;
	private String lastYearJanuaryFirstDay;
	private String lastYearJanuaryLastDay;
	private String lastYearFebruaryFirstDay;
	private String lastYearFebruaryLastDay;
	private String lastYearMarchFirstDay;
	private String lastYearMarchLastDay;
	private String lastYearAprilFirstDay;
	private String lastYearAprilLastDay;
	private String lastYearMayFirstDay;
	private String lastYearMayLastDay;
	/**
	 * 过期起止日期
	 */
	private String expireFirstDay;
	/**
	 * Closes the range opened by expireFirstDay; both ends start null and are set independently,
	 * so code reading the range should expect either end to be missing.
	 */
	private String expireLastDay;
	
	public int getAge10() {
		return age10;
	}

	public int getAge20() {
		return age20;
	}

	public int getAge30() {
		return age30;
	}

	public int getAge40() {
		return age40;
	}

	public int getAge50() {
		return age50;
	}

	public String getAprilFirstDay() {
		return aprilFirstDay;
	}

	public String getAprilLastDay() {
		return aprilLastDay;
	}

	public String getAugustFirstDay() {
		return augustFirstDay;
	}

	public String getAugustLastDay() {
		return augustLastDay;
	}

	public int getBdAmount() {
		return bdAmount;
	}

	public String getDecemberFirstDay() {
		return decemberFirstDay;
	}

	public String getDecemberLastDay() {
		return decemberLastDay;
	}

	public String getExpireFirstDay() {
		return expireFirstDay;
	}

	public String getExpireLastDay() {
		return expireLastDay;
	}

	public String getFebruaryFirstDay() {
		return februaryFirstDay;
	}

	public String getFebruaryLastDay() {
		return februaryLastDay;
	}

	/**
	 * Creates and stores an empty FeeAuditStatistics on first call, so the result is never null.
	 * For example, two calls on a fresh object return the same instance, so values written through
	 * the first are seen by the second; after setFeeAuditReport(null) the next call returns a new
	 * empty one.
	 */
	public FeeAuditStatistics getFeeAuditReport() {
		if(feeAuditReport==null){
			feeAuditReport = new FeeAuditStatistics();
		}
		return feeAuditReport;
	}

	public String getFifthDay() {
		return fifthDay;
	}

	public int getFifthDayReg() {
		return fifthDayReg;
	}

	/**
	 * Nothing ties firstDay to firstDayReg except the shared ordinal; the seven date strings and
	 * seven counts are set separately, so a caller that shifts the seven-day window must update
	 * both sets together.
	 */
	public String getFirstDay() {
		return firstDay;
	}

	public int getFirstDayReg() {
		return firstDayReg;
	}

	public String getFirstQuarterFirstDay() {
		return firstQuarterFirstDay;
	}

	public String getFirstQuarterLastDay() {
		return firstQuarterLastDay;
	}

	public String getForthDay() {
		return forthDay;
	}

	public int getForthDayReg() {
		return forthDayReg;
	}

	public String getFourthQuarterFirstDay() {
		return fourthQuarterFirstDay;
	}

	public String getFourthQuarterLastDay() {
		return fourthQuarterLastDay;
	}

	public int getGkAmount() {
		return gkAmount;
	}

	/**
	 * Same lazy pattern: the first call stores a new IncomeExpensesReport and later calls return
	 * that one, so a caller may fill it in place instead of building one and calling
	 * setIncomeExpensesReport.
	 */
	public IncomeExpensesReport getIncomeExpensesReport() {
		if(incomeExpensesReport==null){
			incomeExpensesReport = new IncomeExpensesReport();
		}
		return incomeExpensesReport;
	}

	public String getJanuaryFirstDay() {
		return januaryFirstDay;
	}

	public String getJanuaryLastDay() {
		return januaryLastDay;
	}

	public String getJulyFirstDay() {
		return julyFirstDay;
	}

	public String getJulyLastDay() {
		return julyLastDay;
	}

	public String getJuneFirstDay() {
		return juneFirstDay;
	}

	public String getJuneLastDay() {
		return juneLastDay;
	}

	/**
	 * Returns the boxed value, which is null until setLastMonth is called; assigning it to an int
	 * unboxes it and throws NullPointerException while it is still null.
	 */
	public Integer getLastMonth() {
		return lastMonth;
	}

	public String getLastMonthFirstDay() {
		return lastMonthFirstDay;
	}

	public String getLastMonthLastDay() {
		return lastMonthLastDay;
	}

	/**
	 * Unlike most report getters here, this one creates nothing, so it returns null until
	 * setLastMonthSchoolExamReport has been called and callers must check before use.
	 */
	public SchoolExamMonthReport getLastMonthSchoolExamReport() {
		return lastMonthSchoolExamReport;
	}

	public String getLastQuarterFirstDay() {
		return lastQuarterFirstDay;
	}

	public String getLastQuarterLastDay() {
		return lastQuarterLastDay;
	}

	/**
	 * Boxed and null until set. It is not derived from year: with year set to Y this stays null,
	 * not Y - 1, unless a caller sets it.
	 */
	public Integer getLastYear() {
		return lastYear;
	}

	public String getLastYearAprilFirstDay() {
		return lastYearAprilFirstDay;
	}

	public String getLastYearAprilLastDay() {
		return lastYearAprilLastDay;
	}

	public String getLastYearAugustFirstDay() {
		return lastYearAugustFirstDay;
	}

	public String getLastYearAugustLastDay() {
		return lastYearAugustLastDay;
	}

	public String getLastYearDecemberFirstDay() {
		return lastYearDecemberFirstDay;
	}

	public String getLastYearDecemberLastDay() {
		return lastYearDecemberLastDay;
	}

	public String getLastYearFebruaryFirstDay() {
		return lastYearFebruaryFirstDay;
	}

	public String getLastYearFebruaryLastDay() {
		return lastYearFebruaryLastDay;
	}

	/**
	 * Lazily creates its own FeeAuditStatistics, separate from the one behind getFeeAuditReport,
	 * so this-year and last-year figures never share an object unless a caller passes the same one
	 * to both setters.
	 */
	public FeeAuditStatistics getLastYearFeeAuditReport() {
		if(lastYearFeeAuditReport==null){
			lastYearFeeAuditReport = new FeeAuditStatistics();
		}
		return lastYearFeeAuditReport;
	}

	public String getLastYearFirstDay() {
		return lastYearFirstDay;
	}

	/**
	 * Keeps last year's income and expenses in an instance distinct from
	 * getIncomeExpensesReport's; the first call creates it and later calls return that same one.
	 */
	public IncomeExpensesReport getLastYearIncomeExpensesReport() {
		if(lastYearIncomeExpensesReport==null){
			lastYearIncomeExpensesReport = new IncomeExpensesReport();
		}
		return lastYearIncomeExpensesReport;
	}

	public String getLastYearJanuaryFirstDay() {
		return lastYearJanuaryFirstDay;
	}

	public String getLastYearJanuaryLastDay() {
		return lastYearJanuaryLastDay;
	}

	public String getLastYearJulyFirstDay() {
		return lastYearJulyFirstDay;
	}

	public String getLastYearJulyLastDay() {
		return lastYearJulyLastDay;
	}

	public String getLastYearJuneFirstDay() {
		return lastYearJuneFirstDay;
	}

	public String getLastYearJuneLastDay() {
		return lastYearJuneLastDay;
	}

	public String getLastYearLastDay() {
		return lastYearLastDay;
	}

	public String getLastYearMarchFirstDay() {
		return lastYearMarchFirstDay;
	}

	public String getLastYearMarchLastDay() {
		return lastYearMarchLastDay;
	}

	public String getLastYearMayFirstDay() {
		return lastYearMayFirstDay;
	}

	public String getLastYearMayLastDay() {
		return lastYearMayLastDay;
	}

	public String getLastYearNovemberFirstDay() {
		return lastYearNovemberFirstDay;
	}

	public String getLastYearNovemberLastDay() {
		return lastYearNovemberLastDay;
	}

	public String getLastYearOctoberFirstDay() {
		return lastYearOctoberFirstDay;
	}

	public String getLastYearOctoberLastDay() {
		return lastYearOctoberLastDay;
	}

	/**
	 * Created on first call like the other last-year reports and kept apart from
	 * getSchoolExamYearReport; setting it to null makes the next call hand back a fresh empty
	 * report.
	 */
	public SchoolExamYearReport getLastYearSchoolExamYearReport() {
		if(lastYearSchoolExamYearReport==null){
			lastYearSchoolExamYearReport = new SchoolExamYearReport();
		}
		return lastYearSchoolExamYearReport;
	}

	public String getLastYearSeptemberFirstDay() {
		return lastYearSeptemberFirstDay;
	}

	public String getLastYearSeptemberLastDay() {
		return lastYearSeptemberLastDay;
	}

	/**
	 * Each last-year student getter here follows one rule: create the report once, then return the
	 * stored object, so writes made through the returned reference persist in this snapshot.
	 */
	public StudentClassArrangeReport getLastYearStudentClassArrangeReport() {
		if(lastYearStudentClassArrangeReport==null){
			lastYearStudentClassArrangeReport = new StudentClassArrangeReport();
		}
		return lastYearStudentClassArrangeReport;
	}

	public StudentGraduateReport getLastYearStudentGraduateReport() {
		if(lastYearStudentGraduateReport==null){
			lastYearStudentGraduateReport = new StudentGraduateReport();
		}
		return lastYearStudentGraduateReport;
	}

	public StudentQuitSchoolReport getLastYearStudentQuitSchoolReport() {
		if(lastYearStudentQuitSchoolReport==null){
			lastYearStudentQuitSchoolReport = new StudentQuitSchoolReport();
		}
		return lastYearStudentQuitSchoolReport;
	}

	/**
	 * The last-year registration report is a different instance from getStudentRegisterReport's,
	 * so filling one never changes the other.
	 */
	public StudentRegisterReport getLastYearStudentRegisterReport() {
		if(lastYearStudentRegisterReport==null){
			lastYearStudentRegisterReport = new StudentRegisterReport();
		}
		return lastYearStudentRegisterReport;
	}

	public String getMarchFirstDay() {
		return marchFirstDay;
	}

	public String getMarchLastDay() {
		return marchLastDay;
	}

	public String getMayFirstDay() {
		return mayFirstDay;
	}

	public String getMayLastDay() {
		return mayLastDay;
	}

	/**
	 * Boxed and null until setMonth; nothing here limits it to 1 through 12 or ties it to
	 * monthFirstDay and monthLastDay.
	 */
	public Integer getMonth() {
		return month;
	}

	public String getMonthFirstDay() {
		return monthFirstDay;
	}

	public String getMonthLastDay() {
		return monthLastDay;
	}

	public int getNanAmount() {
		return nanAmount;
	}

	public String getNovemberFirstDay() {
		return novemberFirstDay;
	}

	public String getNovemberLastDay() {
		return novemberLastDay;
	}

	public int getNuAmount() {
		return nuAmount;
	}

	public String getOctoberFirstDay() {
		return octoberFirstDay;
	}

	public String getOctoberLastDay() {
		return octoberLastDay;
	}

	public String getQuarterFirstDay() {
		return quarterFirstDay;
	}

	public String getQuarterLastDay() {
		return quarterLastDay;
	}

	/**
	 * Never returns null: the reminder report is created on first access, so a snapshot with no
	 * reminders set still yields an empty RemindReport.
	 */
	public RemindReport getRemindReport() {
		if(remindReport==null){
			remindReport = new RemindReport();
		}
		return remindReport;
	}

	/**
	 * Returns the stored SchoolExamMonthReport or null; no default is made here, unlike
	 * getSchoolExamYearReport below.
	 */
	public SchoolExamMonthReport getSchoolExamReport() {
		return schoolExamReport;
	}

	/**
	 * Lazily builds the yearly exam report, so of the exam getters only the two monthly ones need
	 * a null check.
	 */
	public SchoolExamYearReport getSchoolExamYearReport() {
		if(schoolExamYearReport==null){
			schoolExamYearReport = new SchoolExamYearReport();
		}
		return schoolExamYearReport;
	}

	public String getSecondDay() {
		return secondDay;
	}

	public int getSecondDayReg() {
		return secondDayReg;
	}

	public String getSecondQuarterFirstDay() {
		return secondQuarterFirstDay;
	}

	public String getSecondQuarterLastDay() {
		return secondQuarterLastDay;
	}

	public String getSeptemberFirstDay() {
		return septemberFirstDay;
	}

	public String getSeptemberLastDay() {
		return septemberLastDay;
	}

	public String getSeventhDay() {
		return seventhDay;
	}

	public int getSeventhDayReg() {
		return seventhDayReg;
	}

	public int getShAmount() {
		return shAmount;
	}

	public String getSixthDay() {
		return sixthDay;
	}

	public int getSixthDayReg() {
		return sixthDayReg;
	}

	/**
	 * Lazy like the others; the class-arrange report made here is the one later returned by every
	 * call until setStudentClassArrangeReport replaces it.
	 */
	public StudentClassArrangeReport getStudentClassArrangeReport() {
		if(studentClassArrangeReport==null){
			studentClassArrangeReport = new StudentClassArrangeReport();
		}
		return studentClassArrangeReport;
	}

	public StudentGraduateReport getStudentGraduateReport() {
		if(studentGraduateReport==null){
			studentGraduateReport = new StudentGraduateReport();
		}
		return studentGraduateReport;
	}

	/**
	 * Creates the grant-card report on first call; it has no last-year counterpart in this class.
	 */
	public StudentGrantCardReport getStudentGrantCardReport() {
		if(studentGrantCardReport==null){
			studentGrantCardReport = new StudentGrantCardReport();
		}
		return studentGrantCardReport;
	}

	/**
	 * Creates an OweFeeReport on first call and stores it under studentOweFeeReport; like the
	 * grant-card report it has no last-year counterpart here.
	 */
	public OweFeeReport getStudentOweFeeReport() {
		if(studentOweFeeReport==null){
			studentOweFeeReport = new OweFeeReport();
		}
		return studentOweFeeReport;
	}

	public StudentQuitSchoolReport getStudentQuitSchoolReport() {
		if(studentQuitSchoolReport==null){
			studentQuitSchoolReport = new StudentQuitSchoolReport();
		}
		return studentQuitSchoolReport;
	}

	public StudentRegisterReport getStudentRegisterReport() {
		if(studentRegisterReport==null){
			studentRegisterReport = new StudentRegisterReport();
		}
		return studentRegisterReport;
	}

	/**
	 * Lazy creation again; the stock report has no last-year pair, so only the current snapshot's
	 * figures live in it.
	 */
	public StudentStockReport getStudentStockReport() {
		if(studentStockReport==null){
			studentStockReport = new StudentStockReport();
		}
		return studentStockReport;
	}

	public String getThirdDay() {
		return thirdDay;
	}

	public int getThirdDayReg() {
		return thirdDayReg;
	}

	public String getThirdQuarterFirstDay() {
		return thirdQuarterFirstDay;
	}

	public String getThirdQuarterLastDay() {
		return thirdQuarterLastDay;
	}

	public String getToday() {
		return today;
	}

	/**
	 * The training state report is created on first access and then reused, so repeated calls
	 * return the same object.
	 */
	public TrainStateReport getTrainStateReport() {
		if(trainStateReport==null){
			trainStateReport = new TrainStateReport();
		}
		return trainStateReport;
	}

	/**
	 * Same create-once rule for the training stock report; replacing it through
	 * setTrainStockReport drops anything written into the earlier instance.
	 */
	public TrainStockReport getTrainStockReport() {
		if(trainStockReport==null){
			trainStockReport = new TrainStockReport();
		}
		return trainStockReport;
	}

	public String getUserId() {
		return userId;
	}

	public int getWdAmount() {
		return wdAmount;
	}

	/**
	 * Same lazy rule written as an if without braces: only the assignment is guarded, and the
	 * return runs on every call.
	 */
	public WeChatFansReport getWeChatFansReport() {
		if(null == weChatFansReport)
			weChatFansReport = new WeChatFansReport();
		return weChatFansReport;
	}

	public int getXsAmount() {
		return xsAmount;
	}

	/**
	 * Null until setYear; unboxing it to int throws NullPointerException while it is still null.
	 */
	public Integer getYear() {
		return year;
	}

	public String getYearFirstDay() {
		return yearFirstDay;
	}

	public String getYearLastDay() {
		return yearLastDay;
	}

	public String getYesterday() {
		return yesterday;
	}

	public int getZyAmount() {
		return zyAmount;
	}

	/**
	 * Overwrites the bucket; to tally students one at a time a caller must read with getAge10,
	 * add, and set the sum back.
	 */
	public void setAge10(int age10) {
		this.age10 = age10;
	}

	public void setAge20(int age20) {
		this.age20 = age20;
	}

	public void setAge30(int age30) {
		this.age30 = age30;
	}

	public void setAge40(int age40) {
		this.age40 = age40;
	}

	public void setAge50(int age50) {
		this.age50 = age50;
	}

	public void setAprilFirstDay(String aprilFirstDay) {
		this.aprilFirstDay = aprilFirstDay;
	}

	public void setAprilLastDay(String aprilLastDay) {
		this.aprilLastDay = aprilLastDay;
	}

	public void setAugustFirstDay(String augustFirstDay) {
		this.augustFirstDay = augustFirstDay;
	}

	public void setAugustLastDay(String augustLastDay) {
		this.augustLastDay = augustLastDay;
	}

	public void setBdAmount(int bdAmount) {
		this.bdAmount = bdAmount;
	}

	public void setDecemberFirstDay(String decemberFirstDay) {
		this.decemberFirstDay = decemberFirstDay;
	}

	public void setDecemberLastDay(String decemberLastDay) {
		this.decemberLastDay = decemberLastDay;
	}

	public void setExpireFirstDay(String expireFirstDay) {
		this.expireFirstDay = expireFirstDay;
	}

	public void setExpireLastDay(String expireLastDay) {
		this.expireLastDay = expireLastDay;
	}

	public void setFebruaryFirstDay(String februaryFirstDay) {
		this.februaryFirstDay = februaryFirstDay;
	}

	public void setFebruaryLastDay(String februaryLastDay) {
		this.februaryLastDay = februaryLastDay;
	}

	/**
	 * Replaces the stored report and drops any values collected through an earlier
	 * getFeeAuditReport call; passing null does not leave readers with null, because the getter
	 * then recreates an empty report.
	 */
	public void setFeeAuditReport(FeeAuditStatistics feeAuditReport) {
		this.feeAuditReport = feeAuditReport;
	}

	public void setFifthDay(String fifthDay) {
		this.fifthDay = fifthDay;
	}

	public void setFifthDayReg(int fifthDayReg) {
		this.fifthDayReg = fifthDayReg;
	}

	public void setFirstDay(String firstDay) {
		this.firstDay = firstDay;
	}

	public void setFirstDayReg(int firstDayReg) {
		this.firstDayReg = firstDayReg;
	}

	public void setFirstQuarterFirstDay(String firstQuarterFirstDay) {
		this.firstQuarterFirstDay = firstQuarterFirstDay;
	}

	public void setFirstQuarterLastDay(String firstQuarterLastDay) {
		this.firstQuarterLastDay = firstQuarterLastDay;
	}

	public void setForthDay(String forthDay) {
		this.forthDay = forthDay;
	}

	public void setForthDayReg(int forthDayReg) {
		this.forthDayReg = forthDayReg;
	}

	public void setFourthQuarterFirstDay(String fourthQuarterFirstDay) {
		this.fourthQuarterFirstDay = fourthQuarterFirstDay;
	}

	public void setFourthQuarterLastDay(String fourthQuarterLastDay) {
		this.fourthQuarterLastDay = fourthQuarterLastDay;
	}

	public void setGkAmount(int gkAmount) {
		this.gkAmount = gkAmount;
	}

	/**
	 * Replaces the current income and expenses report; a null here becomes a new empty report on
	 * the next getIncomeExpensesReport call.
	 */
	public void setIncomeExpensesReport(IncomeExpensesReport incomeExpensesReport) {
		this.incomeExpensesReport = incomeExpensesReport;
	}

	public void setJanuaryFirstDay(String januaryFirstDay) {
		this.januaryFirstDay = januaryFirstDay;
	}

	public void setJanuaryLastDay(String januaryLastDay) {
		this.januaryLastDay = januaryLastDay;
	}

	public void setJulyFirstDay(String julyFirstDay) {
		this.julyFirstDay = julyFirstDay;
	}

	public void setJulyLastDay(String julyLastDay) {
		this.julyLastDay = julyLastDay;
	}

	public void setJuneFirstDay(String juneFirstDay) {
		this.juneFirstDay = juneFirstDay;
	}

	public void setJuneLastDay(String juneLastDay) {
		this.juneLastDay = juneLastDay;
	}

	/**
	 * Stored as given: month is not updated to match and no range check is done, and nothing here
	 * wraps month 1 to 12, so the caller supplies the value that fits.
	 */
	public void setLastMonth(Integer lastMonth) {
		this.lastMonth = lastMonth;
	}

	public void setLastMonthFirstDay(String lastMonthFirstDay) {
		this.lastMonthFirstDay = lastMonthFirstDay;
	}

	public void setLastMonthLastDay(String lastMonthLastDay) {
		this.lastMonthLastDay = lastMonthLastDay;
	}

	/**
	 * The only way to make getLastMonthSchoolExamReport return something other than null.
	 */
	public void setLastMonthSchoolExamReport(
			SchoolExamMonthReport lastMonthSchoolExamReport) {
		this.lastMonthSchoolExamReport = lastMonthSchoolExamReport;
	}

	public void setLastQuarterFirstDay(String lastQuarterFirstDay) {
		this.lastQuarterFirstDay = lastQuarterFirstDay;
	}

	public void setLastQuarterLastDay(String lastQuarterLastDay) {
		this.lastQuarterLastDay = lastQuarterLastDay;
	}

	/**
	 * Stored independently of year, yearFirstDay and the last-year boundary strings.
	 */
	public void setLastYear(Integer lastYear) {
		this.lastYear = lastYear;
	}

	public void setLastYearAprilFirstDay(String lastYearAprilFirstDay) {
		this.lastYearAprilFirstDay = lastYearAprilFirstDay;
	}

	public void setLastYearAprilLastDay(String lastYearAprilLastDay) {
		this.lastYearAprilLastDay = lastYearAprilLastDay;
	}

	public void setLastYearAugustFirstDay(String lastYearAugustFirstDay) {
		this.lastYearAugustFirstDay = lastYearAugustFirstDay;
	}

	public void setLastYearAugustLastDay(String lastYearAugustLastDay) {
		this.lastYearAugustLastDay = lastYearAugustLastDay;
	}

	public void setLastYearDecemberFirstDay(String lastYearDecemberFirstDay) {
		this.lastYearDecemberFirstDay = lastYearDecemberFirstDay;
	}

	public void setLastYearDecemberLastDay(String lastYearDecemberLastDay) {
		this.lastYearDecemberLastDay = lastYearDecemberLastDay;
	}

	public void setLastYearFebruaryFirstDay(String lastYearFebruaryFirstDay) {
		this.lastYearFebruaryFirstDay = lastYearFebruaryFirstDay;
	}

	public void setLastYearFebruaryLastDay(String lastYearFebruaryLastDay) {
		this.lastYearFebruaryLastDay = lastYearFebruaryLastDay;
	}

	/**
	 * Replaces last year's fee audit report; null here means the next getter call creates an empty
	 * one.
	 */
	public void setLastYearFeeAuditReport(FeeAuditStatistics lastYearFeeAuditReport) {
		this.lastYearFeeAuditReport = lastYearFeeAuditReport;
	}

	public void setLastYearFirstDay(String lastYearFirstDay) {
		this.lastYearFirstDay = lastYearFirstDay;
	}

	public void setLastYearIncomeExpensesReport(
			IncomeExpensesReport lastYearIncomeExpensesReport) {
		this.lastYearIncomeExpensesReport = lastYearIncomeExpensesReport;
	}

	public void setLastYearJanuaryFirstDay(String lastYearJanuaryFirstDay) {
		this.lastYearJanuaryFirstDay = lastYearJanuaryFirstDay;
	}

	public void setLastYearJanuaryLastDay(String lastYearJanuaryLastDay) {
		this.lastYearJanuaryLastDay = lastYearJanuaryLastDay;
	}

	public void setLastYearJulyFirstDay(String lastYearJulyFirstDay) {
		this.lastYearJulyFirstDay = lastYearJulyFirstDay;
	}

	public void setLastYearJulyLastDay(String lastYearJulyLastDay) {
		this.lastYearJulyLastDay = lastYearJulyLastDay;
	}

	public void setLastYearJuneFirstDay(String lastYearJuneFirstDay) {
		this.lastYearJuneFirstDay = lastYearJuneFirstDay;
	}

	public void setLastYearJuneLastDay(String lastYearJuneLastDay) {
		this.lastYearJuneLastDay = lastYearJuneLastDay;
	}

	public void setLastYearLastDay(String lastYearLastDay) {
		this.lastYearLastDay = lastYearLastDay;
	}

	public void setLastYearMarchFirstDay(String lastYearMarchFirstDay) {
		this.lastYearMarchFirstDay = lastYearMarchFirstDay;
	}

	public void setLastYearMarchLastDay(String lastYearMarchLastDay) {
		this.lastYearMarchLastDay = lastYearMarchLastDay;
	}

	public void setLastYearMayFirstDay(String lastYearMayFirstDay) {
		this.lastYearMayFirstDay = lastYearMayFirstDay;
	}

	public void setLastYearMayLastDay(String lastYearMayLastDay) {
		this.lastYearMayLastDay = lastYearMayLastDay;
	}

	public void setLastYearNovemberFirstDay(String lastYearNovemberFirstDay) {
		this.lastYearNovemberFirstDay = lastYearNovemberFirstDay;
	}

	public void setLastYearNovemberLastDay(String lastYearNovemberLastDay) {
		this.lastYearNovemberLastDay = lastYearNovemberLastDay;
	}

	public void setLastYearOctoberFirstDay(String lastYearOctoberFirstDay) {
		this.lastYearOctoberFirstDay = lastYearOctoberFirstDay;
	}

	public void setLastYearOctoberLastDay(String lastYearOctoberLastDay) {
		this.lastYearOctoberLastDay = lastYearOctoberLastDay;
	}

	/**
	 * Replaces last year's exam report; the getter recreates an empty one if this is given null.
	 */
	public void setLastYearSchoolExamYearReport(
			SchoolExamYearReport lastYearSchoolExamYearReport) {
		this.lastYearSchoolExamYearReport = lastYearSchoolExamYearReport;
	}

	public void setLastYearSeptemberFirstDay(String lastYearSeptemberFirstDay) {
		this.lastYearSeptemberFirstDay = lastYearSeptemberFirstDay;
	}

	public void setLastYearSeptemberLastDay(String lastYearSeptemberLastDay) {
		this.lastYearSeptemberLastDay = lastYearSeptemberLastDay;
	}

	public void setLastYearStudentClassArrangeReport(
			StudentClassArrangeReport lastYearStudentClassArrangeReport) {
		this.lastYearStudentClassArrangeReport = lastYearStudentClassArrangeReport;
	}

	public void setLastYearStudentGraduateReport(
			StudentGraduateReport lastYearStudentGraduateReport) {
		this.lastYearStudentGraduateReport = lastYearStudentGraduateReport;
	}

	public void setLastYearStudentQuitSchoolReport(
			StudentQuitSchoolReport lastYearStudentQuitSchoolReport) {
		this.lastYearStudentQuitSchoolReport = lastYearStudentQuitSchoolReport;
	}

	public void setLastYearStudentRegisterReport(
			StudentRegisterReport lastYearStudentRegisterReport) {
		this.lastYearStudentRegisterReport = lastYearStudentRegisterReport;
	}

	public void setMarchFirstDay(String marchFirstDay) {
		this.marchFirstDay = marchFirstDay;
	}

	public void setMarchLastDay(String marchLastDay) {
		this.marchLastDay = marchLastDay;
	}

	public void setMayFirstDay(String mayFirstDay) {
		this.mayFirstDay = mayFirstDay;
	}

	public void setMayLastDay(String mayLastDay) {
		this.mayLastDay = mayLastDay;
	}

	/**
	 * Does not change lastMonth, monthFirstDay or monthLastDay; each has its own setter.
	 */
	public void setMonth(Integer month) {
		this.month = month;
	}

	public void setMonthFirstDay(String monthFirstDay) {
		this.monthFirstDay = monthFirstDay;
	}

	public void setMonthLastDay(String monthLastDay) {
		this.monthLastDay = monthLastDay;
	}

	public void setNanAmount(int nanAmount) {
		this.nanAmount = nanAmount;
	}

	public void setNovemberFirstDay(String novemberFirstDay) {
		this.novemberFirstDay = novemberFirstDay;
	}

	public void setNovemberLastDay(String novemberLastDay) {
		this.novemberLastDay = novemberLastDay;
	}

	public void setNuAmount(int nuAmount) {
		this.nuAmount = nuAmount;
	}

	public void setOctoberFirstDay(String octoberFirstDay) {
		this.octoberFirstDay = octoberFirstDay;
	}

	public void setOctoberLastDay(String octoberLastDay) {
		this.octoberLastDay = octoberLastDay;
	}

	public void setQuarterFirstDay(String quarterFirstDay) {
		this.quarterFirstDay = quarterFirstDay;
	}

	public void setQuarterLastDay(String quarterLastDay) {
		this.quarterLastDay = quarterLastDay;
	}

	/**
	 * Replaces the reminder report; a null makes getRemindReport build a fresh empty one.
	 */
	public void setRemindReport(RemindReport remindReport) {
		this.remindReport = remindReport;
	}

	/**
	 * The only way to populate the monthly exam report, since its getter makes no default.
	 */
	public void setSchoolExamReport(SchoolExamMonthReport schoolExamReport) {
		this.schoolExamReport = schoolExamReport;
	}

	public void setSchoolExamYearReport(SchoolExamYearReport schoolExamYearReport) {
		this.schoolExamYearReport = schoolExamYearReport;
	}

	public void setSecondDay(String secondDay) {
		this.secondDay = secondDay;
	}

	public void setSecondDayReg(int secondDayReg) {
		this.secondDayReg = secondDayReg;
	}

	public void setSecondQuarterFirstDay(String secondQuarterFirstDay) {
		this.secondQuarterFirstDay = secondQuarterFirstDay;
	}

	public void setSecondQuarterLastDay(String secondQuarterLastDay) {
		this.secondQuarterLastDay = secondQuarterLastDay;
	}

	public void setSeptemberFirstDay(String septemberFirstDay) {
		this.septemberFirstDay = septemberFirstDay;
	}

	public void setSeptemberLastDay(String septemberLastDay) {
		this.septemberLastDay = septemberLastDay;
	}

	public void setSeventhDay(String seventhDay) {
		this.seventhDay = seventhDay;
	}

	public void setSeventhDayReg(int seventhDayReg) {
		this.seventhDayReg = seventhDayReg;
	}

	public void setShAmount(int shAmount) {
		this.shAmount = shAmount;
	}

	public void setSixthDay(String sixthDay) {
		this.sixthDay = sixthDay;
	}

	public void setSixthDayReg(int sixthDayReg) {
		this.sixthDayReg = sixthDayReg;
	}

	/**
	 * Replacing the class-arrange report discards the instance a prior getter call may have
	 * created and filled.
	 */
	public void setStudentClassArrangeReport(
			StudentClassArrangeReport studentClassArrangeReport) {
		this.studentClassArrangeReport = studentClassArrangeReport;
	}

	public void setStudentGraduateReport(StudentGraduateReport studentGraduateReport) {
		this.studentGraduateReport = studentGraduateReport;
	}

	public void setStudentGrantCardReport(
			StudentGrantCardReport studentGrantCardReport) {
		this.studentGrantCardReport = studentGrantCardReport;
	}

	public void setStudentOweFeeReport(OweFeeReport studentOweFeeReport) {
		this.studentOweFeeReport = studentOweFeeReport;
	}

	public void setStudentQuitSchoolReport(
			StudentQuitSchoolReport studentQuitSchoolReport) {
		this.studentQuitSchoolReport = studentQuitSchoolReport;
	}

	public void setStudentRegisterReport(StudentRegisterReport studentRegisterReport) {
		this.studentRegisterReport = studentRegisterReport;
	}

	public void setStudentStockReport(StudentStockReport studentStockReport) {
		this.studentStockReport = studentStockReport;
	}

	public void setThirdDay(String thirdDay) {
		this.thirdDay = thirdDay;
	}

	public void setThirdDayReg(int thirdDayReg) {
		this.thirdDayReg = thirdDayReg;
	}

	public void setThirdQuarterFirstDay(String thirdQuarterFirstDay) {
		this.thirdQuarterFirstDay = thirdQuarterFirstDay;
	}

	public void setThirdQuarterLastDay(String thirdQuarterLastDay) {
		this.thirdQuarterLastDay = thirdQuarterLastDay;
	}

	/**
	 * today and yesterday are stored separately; nothing here checks that yesterday is the day
	 * before today.
	 */
	public void setToday(String today) {
		this.today = today;
	}

	public void setTrainStateReport(TrainStateReport trainStateReport) {
		this.trainStateReport = trainStateReport;
	}

	public void setTrainStockReport(TrainStockReport trainStockReport) {
		this.trainStockReport = trainStockReport;
	}

	/**
	 * Stored as given with no check, so it stays null until a caller sets it.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWdAmount(int wdAmount) {
		this.wdAmount = wdAmount;
	}

	/**
	 * Replaces the fans report; a null makes getWeChatFansReport recreate an empty one.
	 */
	public void setWeChatFansReport(WeChatFansReport weChatFansReport) {
		this.weChatFansReport = weChatFansReport;
	}

	public void setXsAmount(int xsAmount) {
		this.xsAmount = xsAmount;
	}

	/**
	 * Leaves lastYear, yearFirstDay, yearLastDay and every month and quarter string as they were.
	 */
	public void setYear(Integer year) {
		this.year = year;
	}

	public void setYearFirstDay(String yearFirstDay) {
		this.yearFirstDay = yearFirstDay;
	}

	public void setYearLastDay(String yearLastDay) {
		this.yearLastDay = yearLastDay;
	}

	public void setYesterday(String yesterday) {
		this.yesterday = yesterday;
	}

	/**
	 * Replaces the counter; because it is an int, any sum a caller computes before this call wraps
	 * silently past Integer.MAX_VALUE.
	 */
	public void setZyAmount(int zyAmount) {
		this.zyAmount = zyAmount;
	}
	
}
