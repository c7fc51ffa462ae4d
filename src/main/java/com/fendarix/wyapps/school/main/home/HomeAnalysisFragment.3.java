package com.fendarix.wyapps.school.main.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.base.domain.LineSearchType;
import com.dravofen.tm.finance.domain.DaybookKind;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import unnamed.ReportBuilder;
import unnamed.SchoolReportData;
import unnamed.ReportData;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.PassRateChartHelper;

/**
 * Home analysis screen with pie charts and ten line charts that compare this year with last year.
 * Each line chart replaces its progress bar once its data is bound.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {
    private PieChart applicationChart; // 应用饼状图
    private PieChart studentArrearsChart; // 学员欠费饼状图
    private PieChart anchoredChart;

    private LineChartInViewPager bothYearIncomeAndExpenditureLineChart; //本年收入 年度收入（支出）哪家强线图
    private LineChartInViewPager bothYearFeeAuditLineChart; //本年度审核通过率哪家强
    private LineChartInViewPager bothYearQuarterEnrollLineChart; //本年报名数按季度哪家强
    private LineChartInViewPager monthEnrollLineView; //本年报名数按月份哪家强
    private LineChartInViewPager bothYearQuarterReportClassLineChart; //本年开班数按季度哪家强
    private LineChartInViewPager bothYearMonthReportClassLineChart; //本年开班数按月份哪家强
    private LineChartInViewPager bothYearQuarterGraduationLineChart; //本年毕业数按季度哪家强
    private LineChartInViewPager monthGraduationLineView; //本年毕业数按月份哪家强
    private LineChartInViewPager bothYearQuitSchoolLineView; //本年流失数按季度哪家强
    private LineChartInViewPager bothYearMonthQuitSchoolLineChart; //本年流失数按月份哪家强

    /**
     * Each progress bar holds the place of the line chart with the matching name. That chart's
     * data method hides the bar and shows the chart.
     */
    private ProgressBar bothYearIncomeAndExpenditureLineChartProgressBar;
    private ProgressBar bothYearFeeAuditLineChartProgressBar;
    private ProgressBar bothYearQuarterEnrollLineChartProgressBar;
    private ProgressBar monthEnrollLineViewProgressBar;
    private ProgressBar bothYearQuarterReportClassLineChartProgressBar;
    private ProgressBar bothYearMonthReportClassLineChartProgressBar;
    private ProgressBar bothYearQuarterGraduationLineChartProgressBar;
    private ProgressBar monthGraduationLineViewProgressBar;
    private ProgressBar bothYearQuitSchoolLineViewProgressBar;
    private ProgressBar bothYearMonthQuitSchoolLineChartProgressBar;

    /**
     * 学费审核
     */
    private String lastYearFeeAuditPassNum;
    private String lastYearFeeAuditUnderAuditNum;
    private String lastYearFeeAuditNotApplicationNum;

    /**
     * 学员欠费
     */
    private RelativeLayout studentArrearsLayout;



    /**
     * 点击
     */
    private Boolean isClick = rollFlag = Boolean.FALSE;


    /**
     * Hex strings passed to Color.parseColor. The navigation bar swaps them between background and
     * text to mark the selected item.
     */
    private String mainBlue = "#40ABF0";
    private String white = "#FFFFFF";

    /**
     * 悬浮位置
     */
    //悬浮高亮位置
    private int[] studentFeeLocation = new int[2];
    //悬浮高亮位置
    private int[] bothYearAuditLineLocation = new int[2];

    /**
     * 折线图
     */
    private boolean isAddBothYearIncomeAndExpenditureLineData = false;
    /**
     * Each flag becomes true only at the end of its matching data method, after the chart has been
     * bound.
     */
    private boolean isAddBothYearAuditLineData = false;
    private boolean isAddBothYearQuarterEnrollLineData = false;
    private boolean isAddBothYearMonthEnrollLineData = false;
    private boolean isAddBothYearQuarterReportClassLineData = false;
    private boolean isAddBothYearMonthReportClassLineData = false;
    private boolean isAddBothYearQuarterGraduationLineData = false;
    private boolean isAddBothYearMonthGraduationLineData = false;
    private boolean isAddBothYearQuarterQuitSchoolLineData = false;
    private boolean isAddBothYearMonthQuitSchoolLineData = false;

    private PassRateChartHelper setLineData = new PassRateChartHelper();

    /**
     * Source data for every line chart. It must be set before any data method runs, because each
     * one passes it straight to the builder.
     */
    private SchoolReportData businessStat;
    private ReportBuilder lineData = new ReportBuilder();

    /**
     * Shared buffers for all line charts, holding legend labels and lines in the same order. The
     * label at position k names the line at position k. Every data method clears both before
     * filling them, so they only ever hold the chart bound last.
     */
    private List<String> strings = new ArrayList<String>();
    private List<ReportData> lineViewLines = new ArrayList<ReportData>();

    private ArrayList<TextView> navigationBarTextViews = new ArrayList<>();

    //本年收入 年度收入（支出）哪家强线图的
    private void bothYearIncomeAndExpenditureLineData() {

        bothYearIncomeAndExpenditureLineChartProgressBar.setVisibility(View.GONE);
        bothYearIncomeAndExpenditureLineChart.setVisibility(View.VISIBLE);

        // Clear first. Otherwise the previous chart's labels and lines would stay ahead of these,
        // and the legend would stop lining up with the lines.
        strings.clear();
        lineViewLines.clear();

        strings.add("本年收入");
        strings.add("本年支出");
        strings.add("上年收入");
        strings.add("上年支出");

        // A last argument of Y builds this year's line and N builds last year's, matching the
        // label order above. IN and OUT pick income or expense.
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.Y));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.Y));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.N));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.N));

        // Labels and lines must match in count and order here, four of each.
        setLineData.bindPassRateData(lineViewLines, bothYearIncomeAndExpenditureLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearIncomeAndExpenditureLineData = true;

    }

    //本年度审核通过率哪家强
    private void bothYearAuditLineData() {

        bothYearFeeAuditLineChartProgressBar.setVisibility(View.GONE);
        bothYearFeeAuditLineChart.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年待审");
        strings.add("本年通过");
        strings.add("上年待审");
        strings.add("上年通过");

        // Same layout as the income chart: Auditing then Pass, with this year before last year.
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.N));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearFeeAuditLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearAuditLineData = true;

    }

    //本年报名数按季度哪家强
    private void bothYearQuarterEnrollLineData() {

        bothYearQuarterEnrollLineChart.setVisibility(View.VISIBLE);
        bothYearQuarterEnrollLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");

        // Every quarter chart passes N as the second argument and every month chart passes Y. The
        // last argument again puts this year before last year.
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Enroll, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Enroll, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearQuarterEnrollLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterEnrollLineData = true;

    }

    //本年报名数按月份哪家强
    private void bothYearMonthEnrollLineData() {

        monthEnrollLineViewProgressBar.setVisibility(View.GONE);
        monthEnrollLineView.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年报名");
        strings.add("上年报名");

        // Month version of the enrolment chart, so the second argument is Y. The two lines still
        // match the two labels in order.
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Enroll, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Enroll, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, monthEnrollLineView,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthEnrollLineData = true;

    }

    //本年开班数按季度哪家强
    private void bothYearQuarterReportClassLineData() {

        bothYearQuarterReportClassLineChart.setVisibility(View.VISIBLE);
        bothYearQuarterReportClassLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.ReportClass, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.ReportClass, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearQuarterReportClassLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterReportClassLineData = true;

    }

    //本年开班数按月份哪家强
    private void bothYearMonthReportClassLineData() {

        bothYearMonthReportClassLineChart.setVisibility(View.VISIBLE);
        bothYearMonthReportClassLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.ReportClass, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.ReportClass, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearMonthReportClassLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthReportClassLineData = true;

    }

    //本年毕业数按季度哪家强
    private void bothYearQuarterGraduationLineData() {

        bothYearQuarterGraduationLineChart.setVisibility(View.VISIBLE);
        bothYearQuarterGraduationLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Graduation, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Graduation, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearQuarterGraduationLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterGraduationLineData = true;

    }

    //本年毕业数按月份哪家强
    private void bothYearMonthGraduationLineData() {

        monthGraduationLineViewProgressBar.setVisibility(View.GONE);
        monthGraduationLineView.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年毕业");
        strings.add("上年毕业");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Graduation, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Graduation, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, monthGraduationLineView,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthGraduationLineData = true;

    }

    //本年流失数按季度哪家强
    private void bothYearQuarterQuitSchoolLineData() {

        bothYearQuitSchoolLineViewProgressBar.setVisibility(View.GONE);
        bothYearQuitSchoolLineView.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.QuitSchool, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.QuitSchool, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearQuitSchoolLineView,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterQuitSchoolLineData = true;

    }

    //本年流失数按月份哪家强
    private void bothYearMonthQuitSchoolLineData() {

        bothYearMonthQuitSchoolLineChartProgressBar.setVisibility(View.GONE);
        bothYearMonthQuitSchoolLineChart.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.QuitSchool, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.QuitSchool, null, YesNoType.N));

        setLineData.bindPassRateData(lineViewLines, bothYearMonthQuitSchoolLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthQuitSchoolLineData = true;

    }

    /**
     * 按给定格式把日期转为字符串
     */
    public static String dateToString(Date date, String format) {
        // A new formatter is built on every call, so calls never share SimpleDateFormat's mutable
        // state. An invalid pattern throws IllegalArgumentException, and a null date throws as
        // well.
        SimpleDateFormat simpleDate = new SimpleDateFormat(format);
        return simpleDate.format(date);
    }




    /**
     * 改变背景色
     */
    private void changeBackGround(int i) {
        // Set on every call, including calls where i matches no item.
        isClick = true;
        // Every item is repainted. An i outside 0 to size minus 1 leaves all items with a white
        // background and blue text.
        for (int j = 0; j < navigationBarTextViews.size(); j++) {

            // 选中项高亮，其余恢复默认颜色
            if (i == j) {
                // The selected item takes the inverted colors: blue background with white text.
                navigationBarTextViews.get(j).setBackgroundColor(Color.parseColor(mainBlue));
                navigationBarTextViews.get(j).setTextColor(Color.parseColor(white));
            } else {
                navigationBarTextViews.get(j).setBackgroundColor(Color.parseColor(white));
                navigationBarTextViews.get(j).setTextColor(Color.parseColor(mainBlue));
            }
        }
    }


    /**
     * These static accessors take the fragment as an argument and read its fields directly. A
     * field that has not been assigned yet comes back as null.
     */
    public static String getLastYearFeeAuditPassNum(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearFeeAuditPassNum;
    }

    public static String getLastYearFeeAuditUnderAuditNum(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearFeeAuditUnderAuditNum;
    }

    public static String getLastYearFeeAuditNotApplicationNum(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearFeeAuditNotApplicationNum;
    }

    public static PieChart getApplicationChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.applicationChart;
    }

    public static PieChart getStudentArrearsChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.studentArrearsChart;
    }

    public static PieChart getAnchoredChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.anchoredChart;
    }

    public static RelativeLayout getStudentArrearsLayout(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.studentArrearsLayout;
    }

    /**
     * Returns the stored two-element array itself, not a copy, so a caller writing into it changes
     * the fragment's saved position.
     */
    public static int[] getStudentFeeLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.studentFeeLocation;
    }

    /**
     * Also returns the stored array itself, so writes by the caller reach the fragment.
     */
    public static int[] getBothYearAuditLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearAuditLineLocation;
    }

}
