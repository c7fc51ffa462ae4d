package com.fendarix.wyapps.school.main.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import unnamed.CustomerPreRegisterReport;
import unnamed.CustomerRegisterReport;
import unnamed.CustomerReportBundle;
import com.dravofen.android.base.ThreadManger;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import unnamed.StudentClassArrangeReport;
import unnamed.StudentGraduateReport;
import unnamed.StudentQuitSchoolReport;
import unnamed.StudentRegisterReport;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Screen of pie charts and count labels filled from two statistics replies: businessStat drives
 * the student charts, customerStat drives the report and deal chart. It acts as the callback for
 * its own requests.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {
	private CustomerReportBundle customerStat;
	private SchoolReportData businessStat;

	// 上一年报备和成交统计图
	private PieChart lastYearReportChart;
	private TextView lastYearReportTextView;
	private TextView lastYearDealTextView;
	/**
	 * Each isAdd flag is set only as the last step of its fill method. If a getter throws part way
	 * through, the flag stays false.
	 */
	private boolean isAddLastYearReportDealData = false;
	private ProgressBar lastYearReportProgressBar;

	private LineChartInViewPager bothYearMonthReportClassLineChart;

	// 今年每月报名统计图
	private PieChart applicationChart;
	private List<ScoreItem> applicationData;
	private boolean isAddMonthEnrollData = false;
	private ProgressBar applicationProgress;

	// 每月毕业统计图
	private PieChart graduationChart;
	private List<ScoreItem> graduationData;
	private boolean isAddMonthGraduationData = false;
	private ProgressBar graduationProgress;

	// 今年每月流失统计图
	private PieChart yearMonthQuitSchoolChart;
	private boolean isAddMonthQuitSchoolData = false;
	private ProgressBar yearMonthQuitSchoolProgressBar;

	// 上一年每季度排课统计图
	private PieChart lastYearQuarterReportClassChart;
	private boolean isAddLastYearQuarterReportClassData = false;
	private ProgressBar lastYearQuarterReportClassProgressBar;

	// 上一年每季度流失统计图
	private PieChart lastYearQuarterQuitSchoolChart;
	private boolean isAddLastYearQuarterQuitSchoolData = false;
	private ProgressBar lastYearQuarterQuitSchoolProgressBar;

	/**
	 * Each location array holds two ints. The static getters hand out this same array, so writes
	 * by a caller are seen here.
	 */
	private int[] todayReportDealLocation = new int[2];
	private int[] lastYearMonthGraduationLocation = new int[2];

	// 上一年每季度排课模块
	private TextView lastYearQuarterOneReportClassTextView;
	private TextView lastYearQuarterTwoReportClassTextView;
	private TextView lastYearQuarterThreeReportClassTextView;
	private TextView lastYearQuarterFourReportClassTextView;

	// 本年每月报名模块
	private TextView mJanuary;
	private TextView mFebruary;
	private TextView mMarch;
	private TextView mApril;
	private TextView mMay;
	private TextView mJune;
	private TextView mJuly;
	private TextView mAugust;
	private TextView mSeptember;
	private TextView mOctober;
	private TextView mNoveber;
	private TextView mDecember;

	// 每月毕业模块
	private TextView mJanuaryTv;
	private TextView mFebruaryTv;
	private TextView mMarchTv;
	private TextView mAprilTv;
	private TextView mMayTv;
	private TextView mJuneTv;
	private TextView mJulyTv;
	private TextView mAugustTv;
	private TextView mSeptemberTv;
	private TextView mOctoberTv;
	private TextView mNoveberTv;
	private TextView mDecemberTv;

	// 本年每月流失模块
	private TextView yearQuitSchoolJanuaryTextView;
	private TextView yearQuitSchoolFebruaryTextView;
	private TextView yearQuitSchoolMarchTextView;
	private TextView yearQuitSchoolAprilTextView;
	private TextView yearQuitSchoolMayTextView;
	private TextView yearQuitSchoolJuneTextView;
	private TextView yearQuitSchoolJulyTextView;
	private TextView yearQuitSchoolAugustTextView;
	private TextView yearQuitSchoolSeptemberTextView;
	private TextView yearQuitSchoolOctoberTextView;
	private TextView yearQuitSchoolNovemberTextView;
	private TextView yearQuitSchoolDecemberTextView;

	// 上一年每季度流失模块
	private TextView lastYearQuarterQuitSchoolQuarterOneTextView;
	private TextView lastYearQuarterQuitSchoolQuarterTwoTextView;
	private TextView lastYearQuarterQuitSchoolQuarterThreeTextView;
	private TextView lastYearQuarterQuitSchoolQuarterFourTextView;

	// 上一年流失每季度人数
	private int lastYearQuarterQuitSchoolQuarterOneNum;
	private int lastYearQuarterQuitSchoolQuarterTwoNum;
	private int lastYearQuarterQuitSchoolQuarterThreeNum;
	private int lastYearQuarterQuitSchoolQuarterFourNum;

	/**
	 * 上一年每季度流失数据
	 */
	private void lastYearQuarterQuitSchoolData() {
		// Requires businessStat to have been set from the reply first. Reading the report before
		// any view changes means a null businessStat fails before the progress bar is hidden.
		StudentQuitSchoolReport lastYearStudentQuitSchoolReport = businessStat.getLastYearStudentQuitSchoolReport();
		lastYearQuarterQuitSchoolProgressBar.setVisibility(View.GONE);
		lastYearQuarterQuitSchoolChart.setVisibility(View.VISIBLE);
		lastYearQuarterQuitSchoolQuarterOneNum = lastYearStudentQuitSchoolReport.getFirstQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterTwoNum = lastYearStudentQuitSchoolReport.getSecondQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterThreeNum = lastYearStudentQuitSchoolReport.getThirdQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterFourNum = lastYearStudentQuitSchoolReport.getFourthQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterOneTextView.setText("一季度[" + lastYearQuarterQuitSchoolQuarterOneNum + "]");
		lastYearQuarterQuitSchoolQuarterTwoTextView.setText("二季度[" + lastYearQuarterQuitSchoolQuarterTwoNum + "]");
		lastYearQuarterQuitSchoolQuarterThreeTextView.setText("三季度[" + lastYearQuarterQuitSchoolQuarterThreeNum + "]");
		lastYearQuarterQuitSchoolQuarterFourTextView.setText("四季度[" + lastYearQuarterQuitSchoolQuarterFourNum + "]");
		// List order sets slice order, first quarter to fourth, matching the four labels above.
		// Reordering one without the other mismatches label and slice.
		List<ScoreItem> lastYearQuarterQuitSchoolData = new ArrayList<>();
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterOneNum, true));
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterTwoNum, true));
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterThreeNum, true));
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterFourNum, true));
		lastYearQuarterQuitSchoolChart.setDataAndSelect(lastYearQuarterQuitSchoolData, 1);
		// Marked done only after the chart has its data.
		isAddLastYearQuarterQuitSchoolData = true;
	}

	/**
	 * 上一年每季度排课数据
	 */
	private void lastYearQuarterReportClassData() {
		// This method does not keep the quarter counts in fields, unlike the churn method. It
		// reads each getter twice, once for the label and once for the slice.
		StudentClassArrangeReport lastYearStudentClassArrangeReport = businessStat.getLastYearStudentClassArrangeReport();
		lastYearQuarterReportClassChart.setVisibility(View.VISIBLE);
		lastYearQuarterReportClassProgressBar.setVisibility(View.GONE);
		lastYearQuarterOneReportClassTextView.setText("一季度["
				+ lastYearStudentClassArrangeReport.getFirstQuarterClassArrange() + "]");
		lastYearQuarterTwoReportClassTextView.setText("二季度["
				+ lastYearStudentClassArrangeReport.getSecondQuarterClassArrange() + "]");
		lastYearQuarterThreeReportClassTextView.setText("三季度["
				+ lastYearStudentClassArrangeReport.getThirdQuarterClassArrange() + "]");
		lastYearQuarterFourReportClassTextView.setText("四季度["
				+ lastYearStudentClassArrangeReport.getFourthQuarterClassArrange() + "]");
		List<ScoreItem> lastYearQuarterReportClassData = new ArrayList<>();
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getFirstQuarterClassArrange(), true));
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getSecondQuarterClassArrange(), true));
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getThirdQuarterClassArrange(), true));
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getFourthQuarterClassArrange(), true));
		lastYearQuarterReportClassChart.setDataAndSelect(lastYearQuarterReportClassData, 1);
		// Marked done only after the chart has its data.
		isAddLastYearQuarterReportClassData = true;
	}

	/**
	 * 上一年报备和成交数据
	 */
	private void lastYearReportDealData() {
		// Requires customerStat to be set and to hold both reports. Reported and closed counts
		// come from two separate objects.
		CustomerPreRegisterReport customerPreRegisterReport = customerStat.getCustomerPreRegisterReport();
		CustomerRegisterReport customerRegisterReport = customerStat.getCustomerRegisterReport();
		lastYearReportProgressBar.setVisibility(View.GONE);
		lastYearReportChart.setVisibility(View.VISIBLE);
		lastYearReportTextView.setText("报备[" + customerPreRegisterReport.getLastYearReport() + "]");
		lastYearDealTextView.setText("成交[" + customerRegisterReport.getLastYearRegister() + "]");
		// Two slices: reported first, closed second, in the same order as the two labels.
		List<ScoreItem> lastYearReportData = new ArrayList<>();
		lastYearReportData.add(new ScoreItem("", customerPreRegisterReport.getLastYearReport(), true));
		lastYearReportData.add(new ScoreItem("", customerRegisterReport.getLastYearRegister(), true));
		lastYearReportChart.setDataAndSelect(lastYearReportData, 1);
		isAddLastYearReportDealData = true;
	}

	private void loadBusinessStat() {
		// The fragment is passed as the callback. The request code is all that separates this
		// request from the one in loadCustomerStat.
		ThreadManger.exeTask(getActivity(), this, 2305);
	}

	private void loadCustomerStat() {
		ThreadManger.exeTask(getActivity(), this, 2306);
	}

	/**
	 * 将时间戳按给定格式截断后转换为 Date
	 *
	 * @param milSecond
	 *            毫秒时间戳
	 * @param pattern
	 *            日期格式
	 * @return Date
	 */
	public static Date longToDate(long milSecond, String pattern)
			throws ParseException {
		// Formats and then parses with the same pattern, so fields the pattern leaves out are
		// dropped. With "yyyy-MM-dd", any time on one day gives that day's midnight. A pattern
		// that cannot parse its own output throws ParseException.
		return stringToDate(dateToString(new Date(milSecond), pattern),
				pattern);
	}

	/**
	 * 将时间戳按给定格式转换为字符串
	 *
	 * @param milSecond
	 *            毫秒时间戳
	 * @param pattern
	 *            日期格式
	 * @return 格式化后的日期字符串
	 */
	public static String longToString(long milSecond, String pattern)
			throws ParseException {
		// Truncates first, then formats again with the same pattern.
		return dateToString(longToDate(milSecond, pattern), pattern);
	}

	public static LineChartInViewPager getBothYearMonthReportClassLineChart(HomeAnalysisFragment fragment) {
		// Returns the chart field itself, which is null until the fragment has set it.
		return fragment.bothYearMonthReportClassLineChart;
	}

	public static int[] getLastYearMonthGraduationLocation(HomeAnalysisFragment fragment) {
		// Returns the live array, not a copy.
		return fragment.lastYearMonthGraduationLocation;
	}

	public static int[] getTodayReportDealLocation(HomeAnalysisFragment fragment) {
		// Returns the live array, not a copy.
		return fragment.todayReportDealLocation;
	}

	/**
	 * 今年每月报名数据
	 */
	private void monthEnrollData() {
		StudentRegisterReport studentRegisterReport = businessStat.getStudentRegisterReport();
		applicationProgress.setVisibility(View.GONE);
		applicationChart.setVisibility(View.VISIBLE);
		mJanuary.setText("一月[" + studentRegisterReport.getJanuaryReg() + "]");
		mFebruary.setText("二月[" + studentRegisterReport.getFebruaryReg() + "]");
		mMarch.setText("三月[" + studentRegisterReport.getMarchReg() + "]");
		mApril.setText("四月[" + studentRegisterReport.getAprilReg() + "]");
		mMay.setText("五月[" + studentRegisterReport.getMayReg() + "]");
		mJune.setText("六月[" + studentRegisterReport.getJuneReg() + "]");
		mJuly.setText("七月[" + studentRegisterReport.getJulyReg() + "]");
		mAugust.setText("八月[" + studentRegisterReport.getAugustReg() + "]");
		mSeptember.setText("九月[" + studentRegisterReport.getSeptemberReg() + "]");
		mOctober.setText("十月[" + studentRegisterReport.getOctoberReg() + "]");
		mNoveber.setText("十一月[" + studentRegisterReport.getNovemberReg() + "]");
		mDecember.setText("十二月[" + studentRegisterReport.getDecemberReg() + "]");
		// A new list is built on every call, so a list already handed to the chart is never
		// changed afterward. Slices run January to December in label order.
		applicationData = new ArrayList<>();
		applicationData.add(new ScoreItem("", studentRegisterReport.getJanuaryReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getFebruaryReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getMarchReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getAprilReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getMayReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getJuneReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getJulyReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getAugustReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getSeptemberReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getOctoberReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getNovemberReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getDecemberReg(), true));
		applicationChart.setDataAndSelect(applicationData, 1);
		isAddMonthEnrollData = true;
	}

	/**
	 * 每月毕业数据
	 */
	private void monthGraduationData() {
		StudentGraduateReport studentGraduateReport = businessStat.getStudentGraduateReport();
		graduationProgress.setVisibility(View.GONE);
		graduationChart.setVisibility(View.VISIBLE);
		mJanuaryTv.setText("一月[" + studentGraduateReport.getJanuaryGraduate() + "]");
		mFebruaryTv.setText("二月[" + studentGraduateReport.getFebruaryGraduate() + "]");
		mMarchTv.setText("三月[" + studentGraduateReport.getMarchGraduate() + "]");
		mAprilTv.setText("四月[" + studentGraduateReport.getAprilGraduate() + "]");
		mMayTv.setText("五月[" + studentGraduateReport.getMayGraduate() + "]");
		mJuneTv.setText("六月[" + studentGraduateReport.getJuneGraduate() + "]");
		mJulyTv.setText("七月[" + studentGraduateReport.getJulyGraduate() + "]");
		mAugustTv.setText("八月[" + studentGraduateReport.getAugustGraduate() + "]");
		mSeptemberTv.setText("九月[" + studentGraduateReport.getSeptemberGraduate() + "]");
		mOctoberTv.setText("十月[" + studentGraduateReport.getOctoberGraduate() + "]");
		mNoveberTv.setText("十一月[" + studentGraduateReport.getNovemberGraduate() + "]");
		mDecemberTv.setText("十二月[" + studentGraduateReport.getDecemberGraduate() + "]");
		// A new list is built on every call, so a list already handed to the chart is never
		// changed afterward. Slices run January to December in label order.
		graduationData = new ArrayList<>();
		graduationData.add(new ScoreItem("", studentGraduateReport.getJanuaryGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getFebruaryGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getMarchGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getAprilGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getMayGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getJuneGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getJulyGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getAugustGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getSeptemberGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getOctoberGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getNovemberGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getDecemberGraduate(), true));
		graduationChart.setDataAndSelect(graduationData, 1);
		isAddMonthGraduationData = true;
	}

	/**
	 * 今年每月流失数据
	 */
	private void monthQuitSchoolData() {
		StudentQuitSchoolReport studentQuitSchoolReport = businessStat.getStudentQuitSchoolReport();
		yearMonthQuitSchoolProgressBar.setVisibility(View.GONE);
		yearMonthQuitSchoolChart.setVisibility(View.VISIBLE);
		yearQuitSchoolJanuaryTextView.setText("一月[" + studentQuitSchoolReport.getJanuaryQuitSchool() + "]");
		yearQuitSchoolFebruaryTextView.setText("二月[" + studentQuitSchoolReport.getFebruaryQuitSchool() + "]");
		yearQuitSchoolMarchTextView.setText("三月[" + studentQuitSchoolReport.getMarchQuitSchool() + "]");
		yearQuitSchoolAprilTextView.setText("四月[" + studentQuitSchoolReport.getAprilQuitSchool() + "]");
		yearQuitSchoolMayTextView.setText("五月[" + studentQuitSchoolReport.getMayQuitSchool() + "]");
		yearQuitSchoolJuneTextView.setText("六月[" + studentQuitSchoolReport.getJuneQuitSchool() + "]");
		yearQuitSchoolJulyTextView.setText("七月[" + studentQuitSchoolReport.getJulyQuitSchool() + "]");
		yearQuitSchoolAugustTextView.setText("八月[" + studentQuitSchoolReport.getAugustQuitSchool() + "]");
		yearQuitSchoolSeptemberTextView.setText("九月[" + studentQuitSchoolReport.getSeptemberQuitSchool() + "]");
		yearQuitSchoolOctoberTextView.setText("十月[" + studentQuitSchoolReport.getOctoberQuitSchool() + "]");
		yearQuitSchoolNovemberTextView.setText("十一月[" + studentQuitSchoolReport.getNovemberQuitSchool() + "]");
		yearQuitSchoolDecemberTextView.setText("十二月[" + studentQuitSchoolReport.getDecemberQuitSchool() + "]");
		// Twelve slices, January to December, in the same order as the month labels above. The
		// November slice is read through getNovemberGkQuitSchool, while the November label uses
		// getNovemberQuitSchool.
		List<ScoreItem> yearMonthQuitData = new ArrayList<>();
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getJanuaryQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getFebruaryQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getMarchQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getAprilQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getMayQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getJuneQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getJulyQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getAugustQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getSeptemberQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getOctoberQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getNovemberGkQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getDecemberQuitSchool(), true));
		yearMonthQuitSchoolChart.setDataAndSelect(yearMonthQuitData, 1);
		isAddMonthQuitSchoolData = true;
	}
}
