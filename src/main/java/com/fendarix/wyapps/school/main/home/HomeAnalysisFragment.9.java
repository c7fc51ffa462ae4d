package com.fendarix.wyapps.school.main.home;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.base.domain.LineSearchType;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.finance.domain.DaybookKind;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.SettingHomeStyleActivity;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.BusinessStat;
import unnamed.FeeAuditStatistics;
import unnamed.IncomeExpensesReport;
import unnamed.ReportData;
import unnamed.PassRateChartHelper;
import unnamed.RefreshLayout;
import unnamed.ReportBuilder;
import unnamed.ScoreItem;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Home analysis screen. Each chart has its own ProgressBar, which stays visible until that chart's
 * data is drawn. The draw methods hide the bar, show the chart, fill it, then set the matching
 * flag.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {

    private View view;//主页面
    private PieChart pieChart;
    private PieChart monthChart;
    private PieChart quarterChart;
    private PieChart yearChart;
    private PieChart reportChart;
    private PieChart supportChart;
    private PieChart anchoredChart;
    private PieChart examChart;
    private PieChart trainChart;
    private PieChart k1TrainChart;
    private PieChart k2TrainChart;
    private PieChart k3TrainChart;
    private PieChart k1Chart;//K1
    private PieChart k2Chart;//K2
    private PieChart k3Chart;//K3
    private PieChart k4Chart;//K4
    private PieChart todayChart;
    private PieChart thisChart;
    private PieChart quarterlyChart;
    private PieChart fansChart;
    private PieChart applicationChart;
    private PieChart todayKindChart;//今日 收入 支出
    private PieChart monthKindChart;//本月收入 支出
    private PieChart oldChart;
    private PieChart graduationChart;
    private PieChart lastChart;
    private ProgressBar progress;
    private ProgressBar monthProgress;
    private ProgressBar quarterProgress;
    private ProgressBar yearProgress;
    private ProgressBar reportProgress;
    private ProgressBar selfProgress;
    private ProgressBar anchoredProgress;
    private ProgressBar examProgress;
    private ProgressBar k1Progress;//K1进度条
    private ProgressBar k2Progress;//K2进度条
    private ProgressBar k3Progress;//K3进度条
    private ProgressBar k4Progress;//K4进度条
    private ProgressBar todayProgress;
    private ProgressBar thisProgress;
    private ProgressBar quarterlyProgress;
    private ProgressBar k1TrainProgress;
    private ProgressBar k2TrainProgress;
    private ProgressBar k3TrainProgress;
    private ProgressBar trainProgress;
    private ProgressBar fansProgress;
    private ProgressBar applicationProgress;
    private ProgressBar todayKindProgress;//今日 收入 支出 进度条
    private ProgressBar monthKindProgress;//本月 收入 支出 进度条
    private ProgressBar oldProgress;
    private ProgressBar graduationProgress;
    private ProgressBar lastProgress;
    private ProgressBar stockProgress;
    private PieChart stockChart;
    private PieChart yearEnrollZyGkPieChart;
    private ProgressBar yearEnrollZyGkProgressBar;
    private TextView yearEnrollZyTextView;
    private TextView yearEnrollGkTextView;
    private LineChartInViewPager monthGraduationLineView;
    private ProgressBar monthGraduationLineViewProgressBar;
    private BusinessStat businessStat;
    private LineChartInViewPager monthEnrollLineView;//月报名折线图
    private ProgressBar monthEnrollLineViewProgressBar;//月报名折线图 进度条
    private LineChartInViewPager yearExamLineView;
    private LineChartInViewPager lastYearExamLineView;
    private ProgressBar yearExamLineViewProgressBar;
    private ProgressBar lastYearExamLineViewProgressBar;
    private LineChartInViewPager lastYearFeeAuditLineChart;//上一年费用审核折线图
    private ProgressBar lastYearFeeAuditLineChartProgressBar;//上一年费用审核折线图 进度条
    private PieChart lastYearFeeAuditChart;//上一年 费用审核
    private PieChart lastYearIncomeAndExpenditureChart;//上一年 收入支出
    private ProgressBar lastYearFeeAuditProgressBar;//上一年 费用审核 进度条
    private String lastYearFeeAuditNotApplicationNum;
    private TextView lastYearFeeAuditNotApplicationTextView;
    private String lastYearFeeAuditUnderAuditNum;
    private TextView lastYearFeeAuditUnderAuditTextView;
    private String lastYearFeeAuditPassNum;
    private TextView lastYearFeeAuditPassTextView;
    /**
     * All three flags start false. Only the matching draw method below sets each one to true,
     * after its chart is filled.
     */
    private boolean isAddLastYearFeeAuditChartData = false;//是否加载 上一年 费用审核 图表 数据
    private boolean isAddLastYearAuditLineData = false;//是否加载上一年费用审核 折线图
    private boolean isAddLastYearExamPassLineData = false;//是否加载上年考试 折线图
    private LineChartInViewPager bothYearMonthQuitSchoolLineChart;

    private ImageButton openImageButton;

    /**
     * Draws every line chart in this fragment, including the fee audit and daybook lines, not only
     * pass rates.
     */
    private PassRateChartHelper setLineData = new PassRateChartHelper();

    private RelativeLayout todayEnrollLayout;                   //今日新增
    private RelativeLayout todayStockLayout;                    //今日存量
    private RelativeLayout studentArrearsLayout;                //欠费学员
    private RelativeLayout examLayout;                          //考试
    private RelativeLayout notReportClassTrainLayout;           //未报班 练习
    private RelativeLayout todayReportLayout;                   //今日报班
    private RelativeLayout yearQuarterEnrollLayout;             //年报名  季报名
    private RelativeLayout yearQuarterReportClassLayout;        //年报班  季报班
    private RelativeLayout yearQuarterGraduationLayout;         //年毕业  季毕业
    private RelativeLayout yearQuarterQuitSchoolLayout;         //年退学  季退学

    private int[] todayInventoryLocation = new int[2];
    private int[] todayInventoryZyLocation = new int[2];
    private int[] todayInventoryGkLocation = new int[2];
    private int[] lastYearIncomeAndExpenditureLocation = new int[2];//上一年收入支出
    private int[] lastYearMonthEnrollLocation = new int[2];//上一年月报名
    private int[] lastYearIncomeAndExpenditureLineLocation = new int[2];//上一年 收入支出折线图
    private int[] bothYearMonthGraduationLineLocation = new int[2];
    private int[] bothYearMonthQuitSchoolLineLocation = new int[2];

    private ImageButton rollBackImageButton;

    private LinearLayout navigationBar;

    /**
     * Builds each ReportData from businessStat. strings and lineViewLines hold the labels and
     * lines for whichever chart is being drawn.
     */
    private ReportBuilder lineData = new ReportBuilder();
    /**
     * Shared between all line-chart methods. Each method must clear it before adding its own
     * labels.
     */
    private List<String> strings = new ArrayList<String>();

    private List<ReportData> lineViewLines = new ArrayList<ReportData>();

    private void loadStatsOnRefresh(RefreshLayout refreshLayout) {
        // Business stats are requested before customer stats.
        loadBusinessStat();
        loadCustomerStat();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // view must already be inflated before initView runs, because every lookup below goes
        // through it.
        progress = (ProgressBar) view.findViewById(R.id.progress);
        monthProgress = (ProgressBar) view.findViewById(R.id.month_progress);
        quarterProgress = (ProgressBar) view.findViewById(R.id.quarter_progress);
        yearProgress = (ProgressBar) view.findViewById(R.id.year_progress);
        reportProgress = (ProgressBar) view.findViewById(R.id.report_progress);
        selfProgress = (ProgressBar) view.findViewById(R.id.self_progress);
        anchoredProgress = (ProgressBar) view.findViewById(R.id.anchored_progress);
        examProgress = (ProgressBar) view.findViewById(R.id.exam_progress);
        k1Progress = (ProgressBar) view.findViewById(R.id.k1_exam_progress);
        k2Progress = (ProgressBar) view.findViewById(R.id.k2_exam_progress);
        k3Progress = (ProgressBar) view.findViewById(R.id.k3_exam_progress);
        k4Progress = (ProgressBar) view.findViewById(R.id.k4_exam_progress);
        todayProgress = (ProgressBar) view.findViewById(R.id.today_progress);
        thisProgress = (ProgressBar) view.findViewById(R.id.this_progress);
        quarterlyProgress = (ProgressBar) view.findViewById(R.id.quarterly_progress);
        fansProgress = (ProgressBar) view.findViewById(R.id.fans_progress);
        applicationProgress = (ProgressBar) view.findViewById(R.id.application_progress);
        oldProgress = (ProgressBar) view.findViewById(R.id.old_progress);
        graduationProgress = (ProgressBar) view.findViewById(R.id.graduation_progress);
        lastProgress = (ProgressBar) view.findViewById(R.id.last_progress);
        stockProgress = (ProgressBar) view.findViewById(R.id.stock_progress);
        trainProgress = (ProgressBar) view.findViewById(R.id.unreported_train_progress);
        k1TrainProgress = (ProgressBar) view.findViewById(R.id.k1_train_progress);
        k2TrainProgress = (ProgressBar) view.findViewById(R.id.k2_train_progress);
        k3TrainProgress = (ProgressBar) view.findViewById(R.id.k3_train_progress);
        todayKindProgress = (ProgressBar) view.findViewById(R.id.today_kind_progress);
        monthKindProgress = (ProgressBar) view.findViewById(R.id.month_kind_progress);

        // pieChart is the only chart made clickable in this method.
        pieChart = (PieChart) view.findViewById(R.id.pie_chart);
        pieChart.setClickable(true);
        monthChart = (PieChart) view.findViewById(R.id.month_chart);
        quarterChart = (PieChart) view.findViewById(R.id.quarter_chart);
        yearChart = (PieChart) view.findViewById(R.id.year_chart);
        reportChart = (PieChart) view.findViewById(R.id.report_chart);
        supportChart = (PieChart) view.findViewById(R.id.self_support_chart);
        anchoredChart = (PieChart) view.findViewById(R.id.anchored_chart);
        examChart = (PieChart) view.findViewById(R.id.exam_chart);
        trainChart = (PieChart) view.findViewById(R.id.unreported_train_chart);
        k1TrainChart = (PieChart) view.findViewById(R.id.k1_train_chart);
        k2TrainChart = (PieChart) view.findViewById(R.id.k2_train_chart);
        k3TrainChart = (PieChart) view.findViewById(R.id.k3_train_chart);
        k1Chart = (PieChart) view.findViewById(R.id.k1_exam_chart);
        k2Chart = (PieChart) view.findViewById(R.id.k2_exam_chart);
        k3Chart = (PieChart) view.findViewById(R.id.k3_exam_chart);
        k4Chart = (PieChart) view.findViewById(R.id.k4_exam_chart);
        todayChart = (PieChart) view.findViewById(R.id.today_chart);
        thisChart = (PieChart) view.findViewById(R.id.this_chart);
        quarterlyChart = (PieChart) view.findViewById(R.id.quarterly_chart);
        fansChart = (PieChart) view.findViewById(R.id.fans_chart);
        applicationChart = (PieChart) view.findViewById(R.id.application_chart);
        oldChart = (PieChart) view.findViewById(R.id.old_chart);
        graduationChart = (PieChart) view.findViewById(R.id.graduation_chart);
        lastChart = (PieChart) view.findViewById(R.id.last_chart);
        stockChart = (PieChart) view.findViewById(R.id.stock_chart);
        todayKindChart = (PieChart) view.findViewById(R.id.today_kind_chart);
        monthKindChart = (PieChart) view.findViewById(R.id.month_kind_chart);
        yearEnrollZyGkPieChart = (PieChart) view.findViewById(R.id.year_enroll_zy_gk);
        yearEnrollZyGkProgressBar = (ProgressBar) view.findViewById(R.id.year_enroll_progress_zy_gk);
        yearEnrollZyTextView = (TextView) view.findViewById(R.id.year_enroll_zy);
        yearEnrollGkTextView = (TextView) view.findViewById(R.id.year_enroll_gk);

        monthGraduationLineView = (LineChartInViewPager) view.findViewById(R.id.month_graduation_line_view);
        monthGraduationLineViewProgressBar = (ProgressBar) view.findViewById(R.id.month_graduation_line_view_progress_bar);
        monthEnrollLineView = (LineChartInViewPager) view.findViewById(R.id.month_enroll_line_view);
        monthEnrollLineViewProgressBar = (ProgressBar) view.findViewById(R.id.month_enroll_line_view_progress_bar);
        yearExamLineView = (LineChartInViewPager) view.findViewById(R.id.year_exam_pass_line_view);
        lastYearExamLineView = (LineChartInViewPager) view.findViewById(R.id.last_year_exam_pass_line_view);
        yearExamLineViewProgressBar = (ProgressBar) view.findViewById(R.id.year_exam_pass_line_view_progress_bar);
        lastYearExamLineViewProgressBar = (ProgressBar) view.findViewById(R.id.last_year_exam_pass_line_view_progress_bar);

        openImageButton = (ImageButton) view.findViewById(R.id.home_open_button);
        navigationBar = (LinearLayout) view.findViewById(R.id.home_navigation_bar);
        rollBackImageButton = (ImageButton) view.findViewById(R.id.home_up_button);

        todayEnrollLayout = (RelativeLayout) view.findViewById(R.id.today_enroll_layout);
        todayStockLayout = (RelativeLayout) view.findViewById(R.id.today_stock_layout);
        studentArrearsLayout = (RelativeLayout) view.findViewById(R.id.student_arrears_layout);
        examLayout = (RelativeLayout) view.findViewById(R.id.exam_layout);
        notReportClassTrainLayout = (RelativeLayout) view.findViewById(R.id.not_report_class_train_layout);
        todayReportLayout = (RelativeLayout) view.findViewById(R.id.today_report_layout);
        yearQuarterEnrollLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_enroll_layout);
        yearQuarterReportClassLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_report_class_layout);
        yearQuarterGraduationLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_graduation_layout);
        yearQuarterQuitSchoolLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_quit_school_layout);

        // Section helpers look up their own views only after the shared fields above are assigned.
        // initClickListener runs last, after every lookup in this method.
        studentArrearsFindView();                   //学生欠费信息
        incomeAndExpenditureFindView();             //支出和收入内容
        feeAuditFindView();                         //费用审核内容
        reportFindView();
        enrollFindView();
        reportClassFindView();
        graduationFindView();
        quitSchoolFindView();
        findNavigation();
        initTextView();
        initMonthTextView();
        initClickListener();
    }

    private void openHomeStyleSettings(View view) {
        Intent intent = new Intent(getActivity(), SettingHomeStyleActivity.class);
        // Request code 0. The result returns to this fragment's onActivityResult with the same
        // code.
        startActivityForResult(intent, 0);
    }

    private void lastYearAuditLineData() {
        // The loading bar is swapped for the chart before drawing. Each chart and its ProgressBar
        // are handled as a pair this way throughout the class.
        lastYearFeeAuditLineChartProgressBar.setVisibility(View.GONE);
        lastYearFeeAuditLineChart.setVisibility(View.VISIBLE);
        // strings and lineViewLines are shared buffers that every line-chart method in this class
        // reuses. They are cleared first so labels and lines from the previously drawn chart are
        // not added to this one.
        strings.clear();
        lineViewLines.clear();
        // Labels are added in the same order as the lines built below: Pending is 未申请, Auditing is
        // 待审, Pass is 通过. Reorder both lists together, or the lines get the wrong names.
        strings.add("未申请");
        strings.add("待审");
        strings.add("通过");
        lineViewLines.add(lineData.buildFeeAuditLine(businessStat, YesNoType.Y, AuditResult.Pending, null, YesNoType.N));
        lineViewLines.add(lineData.buildFeeAuditLine(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.N));
        lineViewLines.add(lineData.buildFeeAuditLine(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.N));
        setLineData.showLines(lineViewLines, lastYearFeeAuditLineChart, strings, YesNoType.N);
        // Set after showLines returns, so an exception while building lines leaves the flag false.
        isAddLastYearAuditLineData = true;
    }

    private void lastYearExamPassLineData() {
        // Cleared before use, as in the other line-chart methods, because these buffers are
        // shared.
        strings.clear();
        lineViewLines.clear();
        lastYearExamLineViewProgressBar.setVisibility(View.GONE);
        lastYearExamLineView.setVisibility(View.VISIBLE);
        // Labels 科一 to 科四 match the lines for SubjectType.K1 to K4 below, in the same order. Each
        // line is built with ExamResult.HG for its subject.
        strings.add("科一");
        strings.add("科二");
        strings.add("科三");
        strings.add("科四");
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K1, ExamResult.HG));
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K2, ExamResult.HG));
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K3, ExamResult.HG));
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K4, ExamResult.HG));
        // This is the only showLines call here that passes YesNoType.Y as the last argument. The
        // fee audit and daybook charts pass YesNoType.N.
        setLineData.showLines(lineViewLines, lastYearExamLineView, strings, YesNoType.Y);
        isAddLastYearExamPassLineData = true;
    }

    private void lastYearFeeAuditChartData() {
        // businessStat must already be loaded. Both it and the report it returns are dereferenced
        // here without a null check.
        FeeAuditStatistics feeAuditStatistics = businessStat.getLastYearFeeAuditReport();
        lastYearFeeAuditProgressBar.setVisibility(View.GONE);
        lastYearFeeAuditChart.setVisibility(View.VISIBLE);
        // Each count is kept as a single string that feeds both its legend TextView and its slice
        // value. The label and the slice therefore always show the same number.
        lastYearFeeAuditNotApplicationNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPendingSum());
        lastYearFeeAuditUnderAuditNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditAuditingSum());
        lastYearFeeAuditPassNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPassSum());
        lastYearFeeAuditNotApplicationTextView.setText("未申请[" + lastYearFeeAuditNotApplicationNum + "]");
        lastYearFeeAuditUnderAuditTextView.setText("待审[" + lastYearFeeAuditUnderAuditNum + "]");
        lastYearFeeAuditPassTextView.setText("通过[" + lastYearFeeAuditPassNum + "]");

        // Slices go in the same order as the legend: not applied, under audit, passed.
        List<ScoreItem> scoreItems = new ArrayList<>();
        // Float.valueOf parses the text that gaugeNumValue returned, so that text must be a plain
        // number. A null throws NullPointerException and any other unparsable text throws
        // NumberFormatException, before the chart gets its data or the flag is set.
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearFeeAuditNotApplicationNum), true));
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearFeeAuditUnderAuditNum), true));
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearFeeAuditPassNum), true));
        lastYearFeeAuditChart.setDataAndSelect(scoreItems, 1);
        // Set only after the chart has its data, so the flag is true only when last year's fee
        // audit pie is actually filled.
        isAddLastYearFeeAuditChartData = true;
    }

    private void lastYearIncomeAndExpenditureChartData() {
        // Precondition as above: businessStat and its last-year income/expense report must be
        // non-null.
        IncomeExpensesReport incomeExpensesReport = businessStat.getLastYearIncomeExpensesReport();
        lastYearIncomeAndExpenditureProgressBar.setVisibility(View.GONE);
        lastYearIncomeAndExpenditureChart.setVisibility(View.VISIBLE);
        // The same rule applies here. Each total goes into a label and is then parsed by
        // Float.valueOf below, so gaugeNumValue must return numeric text.
        lastYearIncomeAndExpenditureIncomeNum = gaugeNumValue(incomeExpensesReport.getYearTotalIncome());
        lastYearIncomeAndExpenditureExpenditureNum = gaugeNumValue(incomeExpensesReport.getYearTotalExpenses());
        lastYearIncomeAndExpenditureIncomeTextView.setText("收入[" + lastYearIncomeAndExpenditureIncomeNum + "]");
        lastYearIncomeAndExpenditureExpenditureTextView.setText("支出[" + lastYearIncomeAndExpenditureExpenditureNum + "]");
        // Two slices, income first and expenditure second, in the same order as the two labels
        // above.
        List<ScoreItem> scoreItems = new ArrayList<>();
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearIncomeAndExpenditureIncomeNum), true));
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearIncomeAndExpenditureExpenditureNum), true));
        lastYearIncomeAndExpenditureChart.setDataAndSelect(scoreItems, 1);
        isAddLastYearIncomeAndExpenditureChartData = true;
    }

    private void lastYearIncomeAndExpenditureLineData() {
        lastYearIncomeAndExpenditureLineChartProgressBar.setVisibility(View.GONE);
        lastYearIncomeAndExpenditureLineChart.setVisibility(View.VISIBLE);
        strings.clear();
        lineViewLines.clear();
        // Labels follow the lines below: income uses DaybookKind.IN, then expenditure uses
        // DaybookKind.OUT.
        strings.add("上年收入");
        strings.add("上年支出");
        lineViewLines.add(lineData.buildDaybookLine(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.N));
        lineViewLines.add(lineData.buildDaybookLine(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.N));
        setLineData.showLines(lineViewLines, lastYearIncomeAndExpenditureLineChart, strings, YesNoType.N);
        isAddLastYearIncomeAndExpenditureLineData = true;
    }

}
