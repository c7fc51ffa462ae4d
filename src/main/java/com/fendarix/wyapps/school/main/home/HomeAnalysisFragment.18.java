package com.fendarix.wyapps.school.main.home;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.base.domain.LineSearchType;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.finance.domain.DaybookKind;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.FeeAuditStatistics;
import unnamed.ReportBuilder;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import unnamed.ReportData;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.PassRateChartHelper;
import unnamed.CustomerPreRegisterReport;
import unnamed.CustomerRegisterReport;
import unnamed.DateRangeReport;
import unnamed.StudentGraduateReport;
import unnamed.IncomeExpensesReport;

/**
 * Function: 主页分析界面. <br/>
 */

public class HomeAnalysisFragment extends Fragment implements ThreadCallBack , MyScrollView.ScrollViewListener {
    /**  专题统计图表 **/
    private LineChartInViewPager yearExamLineView;
    private PassRateChartHelper setLineData = new PassRateChartHelper();
    /**  专题统计图表进度条 **/
    private ProgressBar yearExamLineViewProgressBar;
    /**  总收项目图表和显示图表的条目 **/
    private PieChart lastYearReportChart;
    private PieChart yearReportChart;
    private PieChart feeAuditChart;
    private PieChart yearQuarterGraduationChart;
    private LineChartInViewPager feeAuditLineChart;
    private LineChartInViewPager incomeAndExpenditureLineChart;

    private LineChartInViewPager yearReportLineChart;
    /**  总收项目图表进度条 **/
    private ProgressBar yearReportLineChartProgressBar;
    private ProgressBar feeAuditLineChartProgressBar;
    private ProgressBar incomeAndExpenditureLineChartProgressBar;
    private ProgressBar yearQuarterGraduationProgressBar;
    /**  学员统计的统计图表控件 **/
    private PieChart examChart;
    private PieChart incomeAndExpenditureChart;
    /**  收费管理统计进度条 **/
    private ProgressBar feeAuditProgressBar;
    /**  收费管理统计 **/
    private TextView feeAuditNotApplicationTextView;
    /**  收费管理统计 **/
    private TextView feeAuditUnderAuditTextView;
    /**  收费管理统计 **/
    private TextView feeAuditPassTextView;
    /**  收支管理进度条 **/
    private ProgressBar incomeAndExpenditureProgressBar;
    /**  收支管理统计 **/
    private TextView incomeAndExpenditureIncomeTextView;
    /**  收支管理统计 **/
    private TextView incomeAndExpenditureExpenditureTextView;
    /**  本年度统计图表报备进度 **/
    private ProgressBar yearReportProgressBar;
    /**  本年度统计图表报备 **/
    private TextView yearReportTextView;
    /**  本年度统计图表成交 **/
    private TextView yearDealTextView;
    /**  一季度毕业率 **/
    private TextView yearQuarterOneGraduationTextView;
    /**  二季度毕业率 **/
    private TextView yearQuarterTwoGraduationTextView;
    /**  三季度毕业率 **/
    private TextView yearQuarterThreeGraduationTextView;
    /**  四季度毕业率 **/
    private TextView yearQuarterFourGraduationTextView;
    /**  图表数据类 **/
    private SchoolReportData businessStat;
    private DateRangeReport customerStat;
    /**  收支管理统计-收入总和 **/
    private String incomeAndExpenditureIncomeNum;
    /**  收支管理统计-支出总和 **/
    private String incomeAndExpenditureExpenditureNum;
    /**  收费管理统计-未申请 **/
    private String feeAuditNotApplicationNum;
    /**  收费管理统计-待审 **/
    private String feeAuditUnderAuditNum;
    /**  收费管理统计-通过 **/
    private String feeAuditPassNum;
    private List<String> strings = new ArrayList<>();
    private ReportBuilder lineData = new ReportBuilder();
    /**  专题统计图表 **/
    private List<ReportData> lineViewLines = new ArrayList<>();

    /**
     * Returns the field array itself, not a copy, so a caller that writes into it changes this
     * fragment's state.
     */
    public static int[] getYearExamPassLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.yearExamPassLineLocation;
    }

    /**
     * Each location array holds two ints and starts as {0, 0} until something writes into it.
     */
    private int[] yearIncomeAndExpenditureLocation=new int[2];

    public static int getClose(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.close;
    }

    private int[] lastYearQuarterReportClassLocation=new int[2];
    private int[] yearIncomeAndExpenditureLineLocation=new int[2];
    private int[] yearExamPassLineLocation=new int[2];

    public static int[] getLastYearQuarterReportClassLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearQuarterReportClassLocation;
    }

    private int close;

    public static int[] getYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.yearIncomeAndExpenditureLineLocation;
    }


    private void yearAuditLineData() {
        //收费管理图表
        feeAuditLineChartProgressBar.setVisibility(View.GONE);
        feeAuditLineChart.setVisibility(View.VISIBLE);
        //设置图表标题
        strings.clear();
        lineViewLines.clear();
        strings.add("未申请");
        strings.add("待审");
        strings.add("通过");
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pending, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.Y));
        // Bound with N, like the other non-exam line charts.
        setLineData.bindPassRateData(lineViewLines, feeAuditLineChart, strings,YesNoType.N);
        isAddYearAuditLineData=true;
    }

    private void yearExamPassLineData() {
        strings.clear();
        lineViewLines.clear();
        yearExamLineViewProgressBar.setVisibility(View.GONE);
        yearExamLineView.setVisibility(View.VISIBLE);
        strings.add("科一");
        strings.add("科二");
        strings.add("科三");
        strings.add("科四");
        // There is one line per subject, K1 to K4, each filtered on ExamResult.HG, in the same
        // order as the 科一 to 科四 labels.
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K1, ExamResult.HG));
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K2, ExamResult.HG));
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K3, ExamResult.HG));
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K4, ExamResult.HG));
        // This is the only bindPassRateData call here that passes Y as the last argument; the fee,
        // income and customer line charts pass N.
        setLineData.bindPassRateData(lineViewLines, yearExamLineView, strings,YesNoType.Y);
        isAddYearExamPassLineData=true;
    }

    /**
     * 收费管理数据
     */
    private void yearFeeAuditChartData() {
        // Requires businessStat and its fee audit report to be non-null, or this throws before any
        // view changes.
        FeeAuditStatistics feeAuditStatistics = businessStat.getFeeAuditReport();
        feeAuditProgressBar.setVisibility(View.GONE);
        feeAuditChart.setVisibility(View.VISIBLE);

        // The three counts are stored as strings so that the text label and the pie slice share
        // one formatted value.
        feeAuditNotApplicationNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPendingSum());
        feeAuditUnderAuditNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditAuditingSum());
        feeAuditPassNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPassSum());

        // The labels are built in the same order as the slices below: pending, auditing, pass.
        feeAuditNotApplicationTextView.setText("未申请[" + feeAuditNotApplicationNum + "]");
        feeAuditUnderAuditTextView.setText("待审[" + feeAuditUnderAuditNum + "]");
        feeAuditPassTextView.setText("通过[" + feeAuditPassNum + "]");

        List<ScoreItem> list = new ArrayList<>();
        // Float.valueOf throws NumberFormatException unless gaugeNumValue returned a plain number.
        // The same string feeds both the label and the slice, so "12" shows as 未申请[12] and becomes
        // a 12.0f slice.
        list.add(new ScoreItem("",Float.valueOf(feeAuditNotApplicationNum),true));
        list.add(new ScoreItem("",Float.valueOf(feeAuditUnderAuditNum),true));
        list.add(new ScoreItem("",Float.valueOf(feeAuditPassNum),true));

        feeAuditChart.setDataAndSelect(list,1);
        // Set only after the chart has been bound, so it is true only once this chart has received
        // data.
        isAddFeeAuditChartData=true;
    }

    /**
     * 收支管理数据
     */
    private void yearIncomeAndExpenditureChartData() {
        IncomeExpensesReport incomeExpensesReport = businessStat.getIncomeExpensesReport();
        incomeAndExpenditureProgressBar.setVisibility(View.GONE);
        incomeAndExpenditureChart.setVisibility(View.VISIBLE);

        incomeAndExpenditureIncomeNum = gaugeNumValue(incomeExpensesReport.getYearTotalIncome());
        incomeAndExpenditureExpenditureNum = gaugeNumValue(incomeExpensesReport.getYearTotalExpenses());
        incomeAndExpenditureIncomeTextView.setText("收入[" + incomeAndExpenditureIncomeNum + "]");
        incomeAndExpenditureExpenditureTextView.setText("支出[" + incomeAndExpenditureExpenditureNum + "]");

        List<ScoreItem> list = new ArrayList<>();
        // The income and expense strings must also parse as floats. The slice order (income, then
        // expense) matches the order of the two labels above.
        list.add(new ScoreItem("",Float.valueOf(incomeAndExpenditureIncomeNum),true));
        list.add(new ScoreItem("",Float.valueOf(incomeAndExpenditureExpenditureNum),true));

        incomeAndExpenditureChart.setDataAndSelect(list,1);
        isAddIncomeAndExpenditureChartData=true;
    }

    /**
     * 年收支统计曲线
     */
    private void yearIncomeAndExpenditureLineData() {
        // 本年的收入 支出
        incomeAndExpenditureLineChartProgressBar.setVisibility(View.GONE);
        incomeAndExpenditureLineChart.setVisibility(View.VISIBLE);
        //设置图表标题
        strings.clear();
        lineViewLines.clear();
        strings.add("本年收入");
        strings.add("本年支出");

        // IN and OUT produce one line each, matching the 本年收入 and 本年支出 labels in that order.
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.Y));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.Y));
        setLineData.bindPassRateData(lineViewLines, incomeAndExpenditureLineChart, strings,YesNoType.N);
        isAddYearIncomeAndExpenditureLineData=true;
    }

    /**
     * 毕业率分季统计
     */
    private void yearQuarterGraduationData() {
        // Requires businessStat and its graduate report to be non-null. The four quarter values go
        // unformatted into both the labels and the slices.
        StudentGraduateReport studentGraduateReport = businessStat.getStudentGraduateReport();

        yearQuarterGraduationChart.setVisibility(View.VISIBLE);
        yearQuarterGraduationProgressBar.setVisibility(View.GONE);

        yearQuarterOneGraduationTextView.setText("一季度[" + studentGraduateReport.getFirstQuarterGraduate()  + "]");
        yearQuarterTwoGraduationTextView.setText("二季度[" + studentGraduateReport.getSecondQuarterGraduate()  + "]");
        yearQuarterThreeGraduationTextView.setText("三季度[" + studentGraduateReport.getThirdQuarterGraduate()  + "]");
        yearQuarterFourGraduationTextView.setText("四季度[" + studentGraduateReport.getFourthQuarterGraduate()  + "]");

        List<ScoreItem> list = new ArrayList<>();
        list.add(new ScoreItem("",studentGraduateReport.getFirstQuarterGraduate(),true));
        list.add(new ScoreItem("",studentGraduateReport.getSecondQuarterGraduate(),true));
        list.add(new ScoreItem("",studentGraduateReport.getThirdQuarterGraduate(),true));
        list.add(new ScoreItem("",studentGraduateReport.getFourthQuarterGraduate(),true));
        yearQuarterGraduationChart.setDataAndSelect(list,1);
        isAddQuarterGraduationData=true;
    }

    /**
     * 年报备统计报备
     */
    private void yearReportDealData() {
        // Requires customerStat and both of its reports to be non-null. Unlike the fee and income
        // charts, these values are not passed through gaugeNumValue.
        CustomerPreRegisterReport customerPreRegisterReport = customerStat.getCustomerPreRegisterReport();
        CustomerRegisterReport customerRegisterReport = customerStat.getCustomerRegisterReport();

        yearReportProgressBar.setVisibility(View.GONE);
        yearReportChart.setVisibility(View.VISIBLE);

        yearReportTextView.setText("报备[" + customerPreRegisterReport.getYearReport() + "]");
        yearDealTextView.setText("成交[" + customerRegisterReport.getYearRegister() + "]");

        List<ScoreItem> list = new ArrayList<>();
        list.add(new ScoreItem("",customerPreRegisterReport.getYearReport(),true));
        list.add(new ScoreItem("",customerRegisterReport.getYearRegister(),true));
        yearReportChart.setDataAndSelect(list,1);
        isAddYearReportDealData=true;
    }

    /**
     * 年报备成交曲线
     */
    private void yearReportDealLineData() {
        // 年报备 年成交曲线统计
        yearReportLineChart.setVisibility(View.VISIBLE);
        yearReportLineChartProgressBar.setVisibility(View.GONE);
        //设置图表标题
        strings.clear();
        lineViewLines.clear();
        strings.add("本年报备");
        strings.add("本年成交");
        strings.add("上年报备");
        strings.add("上年成交");
        // The last argument is Y for the two 本年 lines and N for the two 上年 lines, following the
        // label order. Reordering the calls without reordering the labels mislabels the curves.
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Report, null, YesNoType.Y));
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Deal, null, YesNoType.Y));
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Report, null, YesNoType.N));
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Deal, null, YesNoType.N));
        setLineData.bindPassRateData(lineViewLines, yearReportLineChart, strings,YesNoType.N);
        isAddBothYearReportDealLineData=true;
    }
    /**
     * One flag per chart, each set to true at the end of the method that fills that chart.
     */
    private boolean isAddIncomeAndExpenditureChartData = false;
    private boolean isAddFeeAuditChartData = false;
    private boolean isAddYearReportDealData = false;
    private boolean isAddQuarterGraduationData = false;
    private boolean isAddYearIncomeAndExpenditureLineData = false;
    private boolean isAddYearAuditLineData = false;
    private boolean isAddYearExamPassLineData = false;
    private boolean isAddBothYearReportDealLineData = false;

    public static PieChart getExamChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.examChart;
    }

    public static PieChart getLastYearReportChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearReportChart;
    }

    public static int[] getYearIncomeAndExpenditureLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.yearIncomeAndExpenditureLocation;
    }


    /**
     * Loads business statistics before customer statistics. businessStat feeds the fee, income,
     * exam and graduation charts, and customerStat feeds the report and deal charts.
     */
    public void loadDate() {
        loadBusinessStat();
        loadCustomerStat();
    }


}
