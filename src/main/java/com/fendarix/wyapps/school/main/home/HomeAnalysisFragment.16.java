package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.customer.CustomerListActivity;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Dashboard fragment of pie and line charts with a row of navigation tabs; each tab scrolls the
 * page to a section, and chart slices open filtered list screens.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {

    /**
     * Root of the inflated layout; every findViewById in this class goes through it.
     */
    private View view;

    /**
     * Navigation tabs; each is wired in setNavigationClickListener, so all must be found before
     * that runs.
     */
    private TextView navigationBarExam, navigationBarTotal, navigationBarFinance, navigationBarInventory;
    private TextView navigationBarTrain;
    private TextView navigationBarEnroll;
    private TextView navigationBarSignUp;
    private TextView navigationBarReportClass;
    private TextView navigationBarGraduation;
    private TextView navigationBarQuitSchool;

    private TextView navigationBarSetting;
    private PieChart yearReportChart;
    private TextView yearReportTextView, yearDealTextView;
    private PieChart lastYearReportChart;
    private TextView lastYearReportTextView, lastYearDealTextView;
    private ProgressBar yearReportProgressBar, lastYearReportProgressBar;
    private PieChart yearQuarterReportClassChart, lastYearQuarterReportClassChart,quarterlyChart;
    private TextView yearQuarterOneReportClassTextView, yearQuarterTwoReportClassTextView, yearQuarterThreeReportClassTextView, yearQuarterFourReportClassTextView;
    private TextView lastYearQuarterOneReportClassTextView, lastYearQuarterTwoReportClassTextView, lastYearQuarterThreeReportClassTextView, lastYearQuarterFourReportClassTextView;
    /**
     * Progress bars shown beside the quarterly pie charts.
     */
    private ProgressBar lastYearQuarterReportClassProgressBar, yearQuarterReportClassProgressBar;
    private PieChart yearMonthReportClassChart;
    private ProgressBar yearMonthReportClassProgressBar;
    /**
     * Twelve monthly labels for the current year, from January through December, each matched to
     * its own layout id.
     */
    private TextView yearReportClassJanuaryTextView, yearReportClassFebruaryTextView, yearReportClassMarchTextView, yearReportClassAprilTextView, yearReportClassMayTextView,
            yearReportClassJuneTextView, yearReportClassJulyTextView, yearReportClassAugustTextView, yearReportClassSeptemberTextView, yearReportClassOctoberTextView,
            yearReportClassNovemberTextView, yearReportClassDecemberTextView;
    /**
     * Twelve monthly labels for last year, matched to the last_year_month_report ids.
     */
    private TextView lastYearReportClassJanuaryTextView, lastYearReportClassFebruaryTextView, lastYearReportClassMarchTextView, lastYearReportClassAprilTextView,
            lastYearReportClassMayTextView,
            lastYearReportClassJuneTextView, lastYearReportClassJulyTextView, lastYearReportClassAugustTextView, lastYearReportClassSeptemberTextView, lastYearReportClassOctoberTextView,
            lastYearReportClassNovemberTextView, lastYearReportClassDecemberTextView;
    private PieChart lastYearMonthReportClassChart;
    private ProgressBar lastYearMonthReportClassProgressBar;

    /**
     * Returns the field's own array, not a copy, so a caller writing into it changes what this
     * fragment holds.
     */
    public static int[] getTrainSubjectThreeLocation(HomeAnalysisFragment fragment) {
            return fragment.trainSubjectThreeLocation;
    }

    /**
     * Two ints, both zero until something writes into them; the static getter hands out this same
     * instance.
     */
    private int[] trainSubjectThreeLocation = new int[2];

    /**
     * Returns the live array, so writes by the caller are seen by this fragment and by later
     * callers.
     */
    public static int[] getLastYearQuarterEnrollLocation(HomeAnalysisFragment fragment) {
            return fragment.lastYearQuarterEnrollLocation;
    }

    private int[] lastYearQuarterEnrollLocation = new int[2];

    /**
     * Returns the live array, so writes by the caller are seen by this fragment and by later
     * callers.
     */
    public static int[] getBothYearQuarterQuitSchoolLineLocation(HomeAnalysisFragment fragment) {
            return fragment.bothYearQuarterQuitSchoolLineLocation;
    }

    private int[] bothYearQuarterQuitSchoolLineLocation = new int[2];
    private LineChartInViewPager yearReportLineChart;
    private ProgressBar yearReportLineChartProgressBar;
    private LineChartInViewPager bothYearQuarterReportClassLineChart;
    private ProgressBar bothYearQuarterReportClassLineChartProgressBar;

    private LineChartInViewPager bothYearMonthReportClassLineChart;
    private ProgressBar bothYearMonthReportClassLineChartProgressBar;

    private LineChartInViewPager bothYearQuarterEnrollLineChart;
    private ProgressBar bothYearQuarterEnrollLineChartProgressBar;


    /**
     * Looks up the report-class charts, labels and progress bars through the root view, so view
     * must already be assigned. Fields stay null until this runs.
     */
    private void reportClassFindView() {
        yearQuarterReportClassChart = (PieChart) view.findViewById(R.id.year_quarter_report_class_chart);
        lastYearQuarterReportClassChart = (PieChart) view.findViewById(R.id.last_year_quarter_report_class_chart);
        yearQuarterReportClassProgressBar = (ProgressBar) view.findViewById(R.id.year_quarter_report_class_progress);
        lastYearQuarterReportClassProgressBar = (ProgressBar) view.findViewById(R.id.last_year_quarter_report_class_progress);
        yearQuarterOneReportClassTextView = (TextView) view.findViewById(R.id.year_quarter_report_class_one);
        yearQuarterTwoReportClassTextView = (TextView) view.findViewById(R.id.year_quarter_report_class_two);
        yearQuarterThreeReportClassTextView = (TextView) view.findViewById(R.id.year_quarter_report_class_three);
        yearQuarterFourReportClassTextView = (TextView) view.findViewById(R.id.year_quarter_report_class_four);
        lastYearQuarterOneReportClassTextView = (TextView) view.findViewById(R.id.last_year_quarter_report_class_one);
        lastYearQuarterTwoReportClassTextView = (TextView) view.findViewById(R.id.last_year_quarter_report_class_two);
        lastYearQuarterThreeReportClassTextView = (TextView) view.findViewById(R.id.last_year_quarter_report_class_three);
        lastYearQuarterFourReportClassTextView = (TextView) view.findViewById(R.id.last_year_quarter_report_class_four);
        bothYearQuarterReportClassLineChart = (LineChartInViewPager) view.findViewById(R.id.both_year_quarter_report_class_line_view);
        bothYearQuarterReportClassLineChartProgressBar = (ProgressBar) view.findViewById(R.id.both_year_quarter_report_class_line_view_progress_bar);
        yearMonthReportClassChart = (PieChart) view.findViewById(R.id.report_class_chart);
        yearMonthReportClassProgressBar = (ProgressBar) view.findViewById(R.id.report_class_progress);
        yearReportClassJanuaryTextView = (TextView) view.findViewById(R.id.report_class_january);
        yearReportClassFebruaryTextView = (TextView) view.findViewById(R.id.report_class_february);
        yearReportClassMarchTextView = (TextView) view.findViewById(R.id.report_class_march);
        yearReportClassAprilTextView = (TextView) view.findViewById(R.id.report_class_april);
        yearReportClassMayTextView = (TextView) view.findViewById(R.id.report_class_may);
        yearReportClassJuneTextView = (TextView) view.findViewById(R.id.report_class_june);
        yearReportClassJulyTextView = (TextView) view.findViewById(R.id.report_class_july);
        yearReportClassAugustTextView = (TextView) view.findViewById(R.id.report_class_august);
        yearReportClassSeptemberTextView = (TextView) view.findViewById(R.id.report_class_september);
        yearReportClassOctoberTextView = (TextView) view.findViewById(R.id.report_class_october);
        yearReportClassNovemberTextView = (TextView) view.findViewById(R.id.report_class_november);
        yearReportClassDecemberTextView = (TextView) view.findViewById(R.id.report_class_december);
        lastYearMonthReportClassChart = (PieChart) view.findViewById(R.id.last_year_month_report_chart_chart);
        lastYearMonthReportClassProgressBar = (ProgressBar) view.findViewById(R.id.last_year_month_report_progress_bar);
        lastYearReportClassJanuaryTextView = (TextView) view.findViewById(R.id.last_year_month_report_january);
        lastYearReportClassFebruaryTextView = (TextView) view.findViewById(R.id.last_year_month_report_february);
        lastYearReportClassMarchTextView = (TextView) view.findViewById(R.id.last_year_month_report_march);
        lastYearReportClassAprilTextView = (TextView) view.findViewById(R.id.last_year_month_report_april);
        lastYearReportClassMayTextView = (TextView) view.findViewById(R.id.last_year_month_report_may);
        lastYearReportClassJuneTextView = (TextView) view.findViewById(R.id.last_year_month_report_june);
        lastYearReportClassJulyTextView = (TextView) view.findViewById(R.id.last_year_month_report_july);
        lastYearReportClassAugustTextView = (TextView) view.findViewById(R.id.last_year_month_report_august);
        lastYearReportClassSeptemberTextView = (TextView) view.findViewById(R.id.last_year_month_report_september);
        lastYearReportClassOctoberTextView = (TextView) view.findViewById(R.id.last_year_month_report_october);
        lastYearReportClassNovemberTextView = (TextView) view.findViewById(R.id.last_year_month_report_november);
        lastYearReportClassDecemberTextView = (TextView) view.findViewById(R.id.last_year_month_report_december);
        bothYearMonthReportClassLineChart = (LineChartInViewPager) view.findViewById(R.id.both_year_month_report_class_line_view);
        // This id has a double underscore before "report"; it must match the layout id exactly, or
        // the lookup returns null.
        bothYearMonthReportClassLineChartProgressBar = (ProgressBar) view.findViewById(R.id.both_year_month__report_class_line_view_progress_bar);
        bothYearQuarterEnrollLineChart = (LineChartInViewPager) view.findViewById(R.id.both_year_quarter_enroll_line_view);
        bothYearQuarterEnrollLineChartProgressBar = (ProgressBar) view.findViewById(R.id.both_year_quarter_enroll_line_view_progress_bar);
    }

    /**
     * Needs yearReportChart, lastYearReportChart and quarterlyChart to be non-null, so the
     * find-view methods must run first.
     */
    private void reportClickListener() {
        yearReportChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                    // A tap before the business stats exist is ignored. Without this return, the
                    // getters below would throw on null.
                    if (getBusinessStat(HomeAnalysisFragment.this) == null) return;
                    Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                    // Slice 0 is the report count, filtered on the
                    // firstTime_begin/firstTime_ending range. Slice 1 is the deal count, filtered
                    // on reg_date_from/reg_date_to. Any other slice does nothing.
                    switch (position) {
                        case 0:
                            jumpFiveParamFlag(HomeAnalysisFragment.this, "firstTime_begin", getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "firstTime_ending", getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "title", "本年度报备", null, null, "isDeal", true, intent);
                            break;
                        case 1:
                            jumpFiveParamFlag(HomeAnalysisFragment.this, "reg_date_from", getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "reg_date_to", getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "title", "本年度成交", null, null, "isDeal", true, intent);
                            break;
                        default:
                            break;
                    }
            }
        });
        lastYearReportChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                    // A tap before the business stats exist is ignored.
                    if (getBusinessStat(HomeAnalysisFragment.this) == null) return;
                    Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                    // Same slice layout as the current-year chart, using last year's first and
                    // last day.
                    switch (position) {
                        case 0:
                            jumpFiveParamFlag(HomeAnalysisFragment.this, "firstTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "firstTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "title", "上年度报备", null, null, "isDeal", true, intent);
                            break;
                        case 1:
                            jumpFiveParamFlag(HomeAnalysisFragment.this, "reg_date_from", getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "reg_date_to", getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "title", "上年度成交", null, null, "isDeal", true, intent);
                            break;
                        default:
                            break;
                    }

            }
        });
        quarterlyChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {

                // A tap before the business stats exist is ignored.
                if (getBusinessStat(HomeAnalysisFragment.this) == null) return;

                Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                switch (position) {
                    case 0:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "firstTime_begin", getBusinessStat(HomeAnalysisFragment.this).getQuarterFirstDay(), "firstTime_ending", getBusinessStat(HomeAnalysisFragment.this).getQuarterLastDay(), "title", "本季度报备", null, null, "isDeal", true, intent);
                        break;
                    case 1:
                        // Unlike the yearly charts, this call passes no isDeal extra, so the list
                        // screen gets only the date range and title for the quarterly deal slice.
                        jumpFourParamIntent(HomeAnalysisFragment.this, "reg_date_from", getBusinessStat(HomeAnalysisFragment.this).getQuarterFirstDay(), "reg_date_to", getBusinessStat(HomeAnalysisFragment.this).getQuarterLastDay(), "title", "本季度成交", null, null, intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Must run before reportClickListener, which attaches listeners to the charts found here.
     */
    private void reportFindView() {
        yearReportChart = (PieChart) view.findViewById(R.id.year_report_chart);
        yearReportTextView = (TextView) view.findViewById(R.id.year_report);
        yearDealTextView = (TextView) view.findViewById(R.id.year_deal);
        lastYearReportChart = (PieChart) view.findViewById(R.id.last_year_report_chart);
        lastYearReportTextView = (TextView) view.findViewById(R.id.last_year_report);
        lastYearDealTextView = (TextView) view.findViewById(R.id.last_year_deal);
        yearReportProgressBar = (ProgressBar) view.findViewById(R.id.year_report_progress);
        lastYearReportProgressBar = (ProgressBar) view.findViewById(R.id.last_year_report_progress);
        yearReportLineChart = (LineChartInViewPager) view.findViewById(R.id.both_year_report_deal_line_view);
        yearReportLineChartProgressBar = (ProgressBar) view.findViewById(R.id.both_year_report_deal_line_view_progress_bar);
    }

    /**
     * Opens the student list with only the filters that pass the isNotEmpty check. An argument
     * that fails it adds no extra at all, so the receiving screen sees the key as absent rather
     * than blank. For example, passing only enrollBegin and title gives an intent with just
     * baomingTime_begin and title.
     */
    private void searchEnroll(String enrollBegin, String enrollEnd, String stateFrom, String
    stateTo, String kind, String title) {
        Intent intent = new Intent(getActivity(), StudentListActivity.class);
        if (StringUtil.isNotEmpty(enrollBegin)) {
            intent.putExtra("baomingTime_begin", enrollBegin);
        }
        if (StringUtil.isNotEmpty(enrollEnd)) {
            intent.putExtra("baomingTime_ending", enrollEnd);
        }
        if (StringUtil.isNotEmpty(stateFrom)) {
            intent.putExtra("state_from", stateFrom);
        }
        if (StringUtil.isNotEmpty(stateTo)) {
            intent.putExtra("state_to", stateTo);
        }
        if (StringUtil.isNotEmpty(kind)) {
            intent.putExtra("kind", kind);
        }
        if (StringUtil.isNotEmpty(title)) {
            intent.putExtra("title", title);
        }
        // Starts the list screen through the fragment, so the fragment must be attached when this
        // is called.
        startActivity(intent);
    }

     /**
      * Scroll targets for the navigation tabs. They are plain ints that default to 0, so a tab
      * tapped before its height is set scrolls to the top of the page.
      */
     int notReportClassTrainLayoutHeight;
    int todayReportLayoutHeight;
    int yearQuarterReportClassLayoutHeight;
    int yearQuarterGraduationLayoutHeight;
    int yearQuarterQuitSchoolLayoutHeight;
    int examLayoutHeight;
    int todayStockLayoutHeight;
    int studentArrearsLayoutHeight;
    int yearQuarterEnrollLayoutHeight;
    /**
     * 设置导航栏点击事件
     */
    private void setNavigationClickListener() {
        // Each tab sets its highlight index, sets the roll flag, then scrolls. The flag is set
        // before the scroll starts, so anything that reads it while the scroll runs sees true. The
        // indices are Total 0, Inventory 1, Finance 2, Exam 3, Train 4, Enroll 5, SignUp 6,
        // ReportClass 7, Graduation 8 and QuitSchool 9. Tabs are registered in a different order,
        // so keep each index tied to its tab, not to its position in this method.
        navigationBarTotal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 0);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, 0);

            }
        });
        // Finance scrolls to studentArrearsLayoutHeight.
        navigationBarFinance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 2);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, studentArrearsLayoutHeight);
            }
        });
        // Inventory scrolls to todayStockLayoutHeight.
        navigationBarInventory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 1);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, todayStockLayoutHeight);
            }
        });
        navigationBarExam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 3);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, examLayoutHeight);
            }
        });

        // Train scrolls to notReportClassTrainLayoutHeight.
        navigationBarTrain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 4);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, notReportClassTrainLayoutHeight);
            }
        });
        // Enroll scrolls to todayReportLayoutHeight.
        navigationBarEnroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 5);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, todayReportLayoutHeight);
            }
        });
        // SignUp scrolls to yearQuarterEnrollLayoutHeight.
        navigationBarSignUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 6);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, yearQuarterEnrollLayoutHeight);
            }
        });
        navigationBarReportClass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 7);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, yearQuarterReportClassLayoutHeight);
            }
        });
        navigationBarGraduation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 8);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, yearQuarterGraduationLayoutHeight);
            }
        });
        navigationBarQuitSchool.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    setBackGround(HomeAnalysisFragment.this, 9);
                    setRollFlag(HomeAnalysisFragment.this, true);
                    getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0, yearQuarterQuitSchoolLayoutHeight);
            }
        });
        // The lambda parameter named view hides the field view, so onSettingClicked receives the
        // tapped tab, not the fragment's root view.
        navigationBarSetting.setOnClickListener(view -> onSettingClicked(view));
        //添加颜色
        navigationBarSetting.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }


}
