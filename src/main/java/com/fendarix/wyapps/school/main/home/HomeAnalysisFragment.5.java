package com.fendarix.wyapps.school.main.home;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.FeeWriteOffActivity;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import unnamed.ScoreItem;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 主页分析数据
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {
    private View view;

    private PieChart todayChart;
    private RelativeLayout todayEnrollLayout;

    // 导航栏
    private LinearLayout navigationBar;
    private TextView navigationBarTotal, navigationBarFinance, navigationBarInventory, navigationBarExam,
            navigationBarTrain, navigationBarEnroll, navigationBarSignUp, navigationBarReportClass,
            navigationBarGraduation, navigationBarQuitSchool, navigationBarSetting;

    // 本年度、上年度收费审核数据的对比显示
    private PieChart feeAuditChart, lastYearFeeAuditChart;
    private ProgressBar feeAuditProgressBar, lastYearFeeAuditProgressBar;     //饼状图上的进度条
    private TextView feeAuditNotApplicationTextView, feeAuditUnderAuditTextView, feeAuditPassTextView;
    private TextView lastYearFeeAuditNotApplicationTextView, lastYearFeeAuditUnderAuditTextView, lastYearFeeAuditPassTextView;      //饼状图数据展示文本框
    private LineChartInViewPager feeAuditLineChart, lastYearFeeAuditLineChart, bothYearFeeAuditLineChart;      //折线图
    private ProgressBar feeAuditLineChartProgressBar, lastYearFeeAuditLineChartProgressBar, bothYearFeeAuditLineChartProgressBar;        //折线图上的进度条


    // 年度各季度毕业的饼状图数据
    private PieChart yearQuarterGraduationChart, lastYearQuarterGraduationChart;
    private ProgressBar yearQuarterGraduationProgressBar, lastYearQuarterGraduationProgressBar;
    private TextView yearQuarterOneGraduationTextView, yearQuarterTwoGraduationTextView,
            yearQuarterThreeGraduationTextView, yearQuarterFourGraduationTextView;
    private TextView lastYearQuarterOneGraduationTextView, lastYearQuarterTwoGraduationTextView,
            lastYearQuarterThreeGraduationTextView, lastYearQuarterFourGraduationTextView;
    private LineChartInViewPager bothYearQuarterGraduationLineChart;
    private ProgressBar bothYearQuarterGraduationLineChartProgressBar;


    // 收支数据折线图
    private LineChartInViewPager bothYearIncomeAndExpenditureLineChart, lastYearIncomeAndExpenditureLineChart;


    // 上月、本月新增粉丝情况
    private PieChart fansChart;
    private TextView lastFans, monthFans, thisReport;
    private ProgressBar fansProgress;
    private List<ScoreItem> fansData;
    private int preMonthAddFans, thisMonthAddFans;

    private boolean isAddFansData = false;


    /**
     * 折线图的位置坐标
     * int[2]，下标0的值表示X坐标，下标1的值表示Y轴坐标
     */
    // 收入、支出折线
    private int[] bothYearIncomeAndExpenditureLineLocation = new int[2];
    // 月招生折线
    private int[] bothYearMonthEnrollLineLocation = new int[2];
    // 去年收入、支出数额
    private String lastYearIncomeAndExpenditureIncomeNum, lastYearIncomeAndExpenditureExpenditureNum;


    private void fanData() {
        fansProgress.setVisibility(View.GONE);
        fansChart.setVisibility(View.VISIBLE);
        lastFans.setText("上月新增[" + preMonthAddFans + "]");
        monthFans.setText("本月新增[" + thisMonthAddFans + "]");
        // A new list is built on every call instead of appending, so repeated calls never stack up
        // extra slices.
        fansData = new ArrayList<>();
        fansData.add((new ScoreItem("", preMonthAddFans, true)));
        fansData.add((new ScoreItem("", thisMonthAddFans, true)));
        // Index 1 is this month's slice (the second item added), so this month starts out
        // selected.
        fansChart.setDataAndSelect(fansData, 1);
        // The flag is set only after the chart holds the new data, so anything testing it sees a
        // populated chart.
        isAddFansData = true;
    }


    /**
     * 本年度收费审核与上年度收费审核饼状图点击事件
     */
    private void feeAuditClickListener() {
        // One Intent instance is shared by every click on both fee audit charts rather than being
        // built per click.
        final Intent intent = new Intent(getActivity(), FeeWriteOffActivity.class);
        feeAuditChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int value) {
                // Returns early while no stat is available, so a slice tapped before the data
                // arrives does nothing.
                if (getBusinessStat(HomeAnalysisFragment.this) == null) {
                    return;
                }
                // Slices 0, 1 and 2 are not applied, under audit and passed; the "index" extra is
                // the slice plus one (1 to 3). Any other slice value is ignored.
                switch (value) {
                    case 0:
                        fiveStringParamJump(HomeAnalysisFragment.this, "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "baomingTime_ending",
                                getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "index", "" + 1,
                                "title", "本年度未申请", "sum_money", "" + getFeeAuditNotApplicationNum(HomeAnalysisFragment.this), intent);
                        break;
                    case 1:
                        fiveStringParamJump(HomeAnalysisFragment.this, "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "baomingTime_ending",
                                getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "index", "" + 2,
                                "title", "本年度待审", "sum_money", "" + getFeeAuditUnderAuditNum(HomeAnalysisFragment.this), intent);
                        break;
                    case 2:
                        fiveStringParamJump(HomeAnalysisFragment.this, "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "baomingTime_ending",
                                getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "index", "" + 3,
                                "title", "本年度通过", "sum_money", "" + getFeeAuditPassNum(HomeAnalysisFragment.this), intent);
                        break;
                }
            }
        });
        lastYearFeeAuditChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int value) {
                // Same early return as the current year chart; this chart only differs in using
                // last year's first and last day.
                if (getBusinessStat(HomeAnalysisFragment.this) == null) {
                    return;
                }
                switch (value) {
                    case 0:
                        fiveStringParamJump(HomeAnalysisFragment.this, "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "baomingTime_ending",
                                getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "index", "" + 1,
                                "title", "上年度未申请", "sum_money", "" + getLastYearFeeAuditNotApplicationNum(HomeAnalysisFragment.this), intent);
                        break;
                    case 1:
                        fiveStringParamJump(HomeAnalysisFragment.this, "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "baomingTime_ending",
                                getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "index", "" + 2,
                                "title", "上年度待审", "sum_money", "" + getLastYearFeeAuditUnderAuditNum(HomeAnalysisFragment.this), intent);
                        break;
                    case 2:
                        fiveStringParamJump(HomeAnalysisFragment.this, "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "baomingTime_ending",
                                getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "index", "" + 3,
                                "title", "上年度通过", "sum_money", "" + getLastYearFeeAuditPassNum(HomeAnalysisFragment.this), intent);
                        break;
                }
            }
        });
    }

    /**
     * 绑定收费审核饼状图与折线图控件
     */
    private void feeAuditFindView() {
        // Must run after view is set, or every lookup throws NullPointerException; an id missing
        // from the layout leaves its field null.
        feeAuditChart = (PieChart) view.findViewById(R.id.fee_audit_chart);
        feeAuditProgressBar = (ProgressBar) view.findViewById(R.id.fee_audit_progress_bar);
        feeAuditNotApplicationTextView = (TextView) view.findViewById(R.id.fee_audit_not_application);
        feeAuditUnderAuditTextView = (TextView) view.findViewById(R.id.fee_audit_under_audit);
        feeAuditPassTextView = (TextView) view.findViewById(R.id.fee_audit_pass);
        feeAuditLineChart = (LineChartInViewPager) view.findViewById(R.id.year_month_fee_audit_line_chart);
        feeAuditLineChartProgressBar = (ProgressBar) view.findViewById(R.id.year_month_fee_audit_progress_bar);

        lastYearFeeAuditChart = (PieChart) view.findViewById(R.id.last_year_fee_audit_chart);
        lastYearFeeAuditProgressBar = (ProgressBar) view.findViewById(R.id.last_year_fee_audit_progress_bar);
        lastYearFeeAuditNotApplicationTextView = (TextView) view.findViewById(R.id.last_year_fee_audit_not_application);
        lastYearFeeAuditUnderAuditTextView = (TextView) view.findViewById(R.id.last_year_fee_audit_under_audit);
        lastYearFeeAuditPassTextView = (TextView) view.findViewById(R.id.last_year_fee_audit_pass);
        lastYearFeeAuditLineChart = (LineChartInViewPager) view.findViewById(R.id.last_year_fee_audit_line_chart);
        lastYearFeeAuditLineChartProgressBar = (ProgressBar) view.findViewById(R.id.last_year_fee_audit_line_chart_progress_bar);

        bothYearFeeAuditLineChart = (LineChartInViewPager) view.findViewById(R.id.both_year_fee_audit_line_chart);
        bothYearFeeAuditLineChartProgressBar = (ProgressBar) view.findViewById(R.id.both_year_fee_audit_progress_bar);
    }

    private void findNavigation() {
        // Like the other find methods, this needs view to be set first.
        navigationBarTotal = (TextView) view.findViewById(R.id.home_navigation_bar_total);
        navigationBarFinance = (TextView) view.findViewById(R.id.home_navigation_bar_finance);
        navigationBarInventory = (TextView) view.findViewById(R.id.home_navigation_bar_inventory);
        navigationBarExam = (TextView) view.findViewById(R.id.home_navigation_bar_exam);
        navigationBarTrain = (TextView) view.findViewById(R.id.home_navigation_bar_train);
        navigationBarEnroll = (TextView) view.findViewById(R.id.home_navigation_bar_enroll_student);
        navigationBarSignUp = (TextView) view.findViewById(R.id.home_navigation_bar_sign_up);
        navigationBarReportClass = (TextView) view.findViewById(R.id.home_navigation_bar_report_class);
        navigationBarGraduation = (TextView) view.findViewById(R.id.home_navigation_bar_graduation);
        navigationBarQuitSchool = (TextView) view.findViewById(R.id.home_navigation_bar_quit_school);
        navigationBarSetting = (TextView) view.findViewById(R.id.home_navigation_bar_setting);
        navigationBar = (LinearLayout) view.findViewById(R.id.home_navigation_bar);
    }


    /**
     * 跳转时传递五个键值对，前四个值为字符串，第五个值为布尔值
     */
    private void fiveParamJump(String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4, String key5, boolean value5, Intent intent) {
        // A pair is put only when both key and value are non-empty, so an empty value leaves the
        // extra absent rather than passing "".
        if (StringUtil.isNotEmpty(key1) && StringUtil.isNotEmpty(value1)) {
            intent.putExtra(key1, value1);
        }
        if (StringUtil.isNotEmpty(key2) && StringUtil.isNotEmpty(value2)) {
            intent.putExtra(key2, value2);
        }
        if (StringUtil.isNotEmpty(key3) && StringUtil.isNotEmpty(value3)) {
            intent.putExtra(key3, value3);
        }
        if (StringUtil.isNotEmpty(key4) && StringUtil.isNotEmpty(value4)) {
            intent.putExtra(key4, value4);
        }
        // The fifth value is a boolean, so only the key decides whether it is added.
        if (StringUtil.isNotEmpty(key5) && StringUtil.isNotEmpty(value5)) {
            intent.putExtra(key5, value5);
        }
        // Extras are written into the caller's Intent before starting, so a reused Intent keeps
        // them.
        startActivity(intent);
    }

    /**
     * 跳转时传递四个键值对
     */
    private void fourParamJump(String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4, Intent intent) {
        // Same rule as fiveParamJump: a pair with an empty key or value is skipped, not sent as
        // empty.
        if (StringUtil.isNotEmpty(key1) && StringUtil.isNotEmpty(value1)) {
            intent.putExtra(key1, value1);
        }
        if (StringUtil.isNotEmpty(key2) && StringUtil.isNotEmpty(value2)) {
            intent.putExtra(key2, value2);
        }
        if (StringUtil.isNotEmpty(key3) && StringUtil.isNotEmpty(value3)) {
            intent.putExtra(key3, value3);
        }
        if (StringUtil.isNotEmpty(key4) && StringUtil.isNotEmpty(value4)) {
            intent.putExtra(key4, value4);
        }
        startActivity(intent);
    }

    /**
     * These static accessors read private fields of the given fragment; a null fragment throws
     * NullPointerException.
     */
    public static LineChartInViewPager getBothYearIncomeAndExpenditureLineChart(HomeAnalysisFragment fragment) {
        return fragment.bothYearIncomeAndExpenditureLineChart;
    }

    /**
     * May return null until the amount has been assigned.
     */
    public static String getLastYearIncomeAndExpenditureExpenditureNum(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureExpenditureNum;
    }

    public static TextView getThisReport(HomeAnalysisFragment fragment) {
        return fragment.thisReport;
    }

    /**
     * 四舍五入取整
     */
    private String gaugeNumValue(double value) {
        // BigDecimal(double) takes the exact binary value and HALF_UP rounds ties away from zero,
        // e.g. 2.5 gives "3", -2.5 gives "-3", 2.49 gives "2". NaN or an infinite value throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 本年度与上年度毕业生季度饼状图点击事件
     */
    private void graduationClickListener() {
        lastYearQuarterGraduationChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int value) {
                if (getBusinessStat(HomeAnalysisFragment.this) == null) {
                    return;
                }
                // Slices 0 to 3 are quarters one to four of last year; quarter one starts on the
                // year's first day and quarter four ends on its last day.
                switch (value) {
                    case 0:
                        // The titles carry no year, so both charts send the same title and the
                        // dates alone tell the years apart.
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(), "一季度毕业");
                        break;
                    case 1:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(), "二季度毕业");
                        break;
                    case 2:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(), "三季度毕业");
                        break;
                    case 3:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "四季度毕业");
                        break;
                }
            }
        });
        yearQuarterGraduationChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int value) {
                if (getBusinessStat(HomeAnalysisFragment.this) == null) {
                    return;
                }
                // Same slice-to-quarter mapping as last year's chart, using this year's dates.
                switch (value) {
                    case 0:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(), "一季度毕业");
                        break;
                    case 1:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(), "二季度毕业");
                        break;
                    case 2:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(), "三季度毕业");
                        break;
                    case 3:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(), getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "四季度毕业");
                        break;
                }
            }
        });
    }


    /**
     * 绑定毕业生饼状图与折线图控件
     */
    private void graduationFindView() {
        // Must run before graduationClickListener, which registers listeners on these charts.
        yearQuarterGraduationChart = (PieChart) view.findViewById(R.id.year_quarter_graduation_chart);
        lastYearQuarterGraduationChart = (PieChart) view.findViewById(R.id.last_year_quarter_graduation_chart);

        yearQuarterGraduationProgressBar = (ProgressBar) view.findViewById(R.id.year_quarter_graduation_progress);
        lastYearQuarterGraduationProgressBar = (ProgressBar) view.findViewById(R.id.last_year_quarter_graduation_progress);

        yearQuarterOneGraduationTextView = (TextView) view.findViewById(R.id.year_quarter_graduation_one);
        yearQuarterTwoGraduationTextView = (TextView) view.findViewById(R.id.year_quarter_graduation_two);
        yearQuarterThreeGraduationTextView = (TextView) view.findViewById(R.id.year_quarter_graduation_three);
        yearQuarterFourGraduationTextView = (TextView) view.findViewById(R.id.year_quarter_graduation_four);
        lastYearQuarterOneGraduationTextView = (TextView) view.findViewById(R.id.last_year_quarter_graduation_one);
        lastYearQuarterTwoGraduationTextView = (TextView) view.findViewById(R.id.last_year_quarter_graduation_two);
        lastYearQuarterThreeGraduationTextView = (TextView) view.findViewById(R.id.last_year_quarter_graduation_three);
        lastYearQuarterFourGraduationTextView = (TextView) view.findViewById(R.id.last_year_quarter_graduation_four);

        bothYearQuarterGraduationLineChart = (LineChartInViewPager) view.findViewById(R.id.quarter_graduation_line_view);
        bothYearQuarterGraduationLineChartProgressBar = (ProgressBar) view.findViewById(R.id.quarter_graduation_line_view_progress_bar);
    }

    /**
     * Returns the fragment's own array, not a copy, so a caller writing index 0 (X) or 1 (Y)
     * changes the stored location.
     */
    public static int[] getBothYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment fragment) {
        return fragment.bothYearIncomeAndExpenditureLineLocation;
    }

    public static String getLastYearIncomeAndExpenditureIncomeNum(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureIncomeNum;
    }

    public static PieChart getTodayChart(HomeAnalysisFragment fragment) {
        return fragment.todayChart;
    }

    /**
     * Also the live array; writes by the caller show up here.
     */
    public static int[] getBothYearMonthEnrollLineLocation(HomeAnalysisFragment fragment) {
        return fragment.bothYearMonthEnrollLineLocation;
    }

    public static LineChartInViewPager getLastYearIncomeAndExpenditureLineChart(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureLineChart;
    }

    public static RelativeLayout getTodayEnrollLayout(HomeAnalysisFragment fragment) {
        return fragment.todayEnrollLayout;
    }

}
