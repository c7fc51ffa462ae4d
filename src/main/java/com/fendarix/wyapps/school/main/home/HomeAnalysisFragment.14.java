package com.fendarix.wyapps.school.main.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Home analysis page. quitSchoolFindView binds the quit-school charts and, once layout has run,
 * records section offsets and chart screen positions into fields that the static getters expose by
 * reference.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {

    private View view;
    private LineChartInViewPager bothYearMonthQuitSchoolLineChart;
    private ProgressBar bothYearMonthQuitSchoolLineChartProgressBar;
    private PieChart yearQuarterQuitSchoolChart;
    private PieChart lastYearQuarterQuitSchoolChart;
    private PieChart yearMonthQuitSchoolChart;
    private PieChart lastYearMonthQuitSchoolChart;
    private ProgressBar lastYearMonthQuitSchoolProgressBar;

    private PieChart lastYearQuarterEnrollChart;

    private ProgressBar yearQuarterQuitSchoolProgressBar;
    private ProgressBar lastYearQuarterQuitSchoolProgressBar;
    private TextView yearQuarterQuitSchoolQuarterOneTextView;
    private TextView yearQuarterQuitSchoolQuarterTwoTextView;
    private TextView yearQuarterQuitSchoolQuarterThreeTextView;
    private TextView yearQuarterQuitSchoolQuarterFourTextView;
    private TextView lastYearQuarterQuitSchoolQuarterOneTextView;
    private TextView lastYearQuarterQuitSchoolQuarterTwoTextView;
    private TextView lastYearQuarterQuitSchoolQuarterThreeTextView;
    private TextView lastYearQuarterQuitSchoolQuarterFourTextView;


    private LineChartInViewPager bothYearQuitSchoolLineView;
    private ProgressBar bothYearQuitSchoolLineViewProgressBar;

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
    private TextView lastYearQuitSchoolJanuaryTextView;
    private TextView lastYearQuitSchoolFebruaryTextView;
    private TextView lastYearQuitSchoolMarchTextView;
    private TextView lastYearQuitSchoolAprilTextView;
    private TextView lastYearQuitSchoolMayTextView;
    private TextView lastYearQuitSchoolJuneTextView;
    private TextView lastYearQuitSchoolJulyTextView;
    private TextView lastYearQuitSchoolAugustTextView;
    private TextView lastYearQuitSchoolSeptemberTextView;
    private TextView lastYearQuitSchoolOctoberTextView;
    private TextView lastYearQuitSchoolNovemberTextView;
    private TextView lastYearQuitSchoolDecemberTextView;

    private ProgressBar yearMonthQuitSchoolProgressBar;

    /**
     * Filled in place by getLocationOnScreen in the runnable posted from quitSchoolFindView, with
     * screen x at index 0 and y at index 1. It stays {0, 0} until that runnable has run.
     */
    private int[] trainSubjectOneLocation = new int[2];





    /**
     * Each holds a section's getTop offset within its parent, set once by the runnable posted from
     * quitSchoolFindView and 0 until then.
     */
    int todayEnrollLayoutHeight;
    int todayStockLayoutHeight;
    int studentArrearsLayoutHeight;
    int notReportClassTrainLayoutHeight;
    int examLayoutHeight;
    int todayReportLayoutHeight;
    int yearQuarterEnrollLayoutHeight;
    int yearQuarterReportClassLayoutHeight;
    int yearQuarterGraduationLayoutHeight;
    int yearQuarterQuitSchoolLayoutHeight;

    /**
     * Same contract as trainSubjectOneLocation: a two-element x, y target written in place once
     * layout has happened, {0, 0} before that.
     */
    private int[] bothYearQuarterGraduationLineLocation = new int[2];


    /**
     * Binds the quit-school views from view, so view must already be inflated and non-null.
     * findViewById returns null for an id missing from this hierarchy. That only surfaces when the
     * field is first used, except for lastYearQuitSchoolDecemberTextView, whose post call below
     * throws at once.
     */
    private void quitSchoolFindView() {
        yearQuarterQuitSchoolChart = view.findViewById(R.id.year_quarter_quit_school_chart);
        lastYearQuarterQuitSchoolChart = view.findViewById(R.id.last_year_quarter_quit_school_chart);
        yearQuarterQuitSchoolProgressBar = view.findViewById(R.id.year_quarter_quit_school_progress);
        lastYearQuarterQuitSchoolProgressBar = view.findViewById(R.id.last_year_quarter_quit_school_progress);

        yearQuarterQuitSchoolQuarterOneTextView = view.findViewById(R.id.year_quarter_quit_school_one);
        yearQuarterQuitSchoolQuarterTwoTextView = view.findViewById(R.id.year_quarter_quit_school_two);
        yearQuarterQuitSchoolQuarterThreeTextView = view.findViewById(R.id.year_quarter_quit_school_three);
        yearQuarterQuitSchoolQuarterFourTextView = view.findViewById(R.id.year_quarter_quit_school_four);

        lastYearQuarterQuitSchoolQuarterOneTextView = view.findViewById(R.id.last_year_quarter_quit_school_one);
        lastYearQuarterQuitSchoolQuarterTwoTextView = view.findViewById(R.id.last_year_quarter_quit_school_two);
        lastYearQuarterQuitSchoolQuarterThreeTextView = view.findViewById(R.id.last_year_quarter_quit_school_three);
        lastYearQuarterQuitSchoolQuarterFourTextView = view.findViewById(R.id.last_year_quarter_quit_school_four);

        bothYearQuitSchoolLineView = view.findViewById(R.id.quarter_quit_school_line_view);
        bothYearQuitSchoolLineViewProgressBar = view.findViewById(R.id.quarter_quit_school_line_view_progress_bar);

        bothYearMonthQuitSchoolLineChart = view.findViewById(R.id.both_year_month_quit_school_line_view);
        bothYearMonthQuitSchoolLineChartProgressBar = view.findViewById(R.id.month_quit_school_line_view_progress_bar);

        yearMonthQuitSchoolChart = view.findViewById(R.id.quit_school_chart);
        yearMonthQuitSchoolProgressBar = view.findViewById(R.id.quit_school_progress);
        yearQuitSchoolJanuaryTextView = view.findViewById(R.id.quit_school_january);
        yearQuitSchoolFebruaryTextView = view.findViewById(R.id.quit_school_february);
        yearQuitSchoolMarchTextView = view.findViewById(R.id.quit_school_march);
        yearQuitSchoolAprilTextView = view.findViewById(R.id.quit_school_april);
        yearQuitSchoolMayTextView = view.findViewById(R.id.quit_school_may);
        yearQuitSchoolJuneTextView = view.findViewById(R.id.quit_school_june);
        yearQuitSchoolJulyTextView = view.findViewById(R.id.quit_school_july);
        yearQuitSchoolAugustTextView = view.findViewById(R.id.quit_school_august);
        yearQuitSchoolSeptemberTextView = view.findViewById(R.id.quit_school_september);
        yearQuitSchoolOctoberTextView = view.findViewById(R.id.quit_school_october);
        yearQuitSchoolNovemberTextView = view.findViewById(R.id.quit_school_november);
        yearQuitSchoolDecemberTextView = view.findViewById(R.id.quit_school_december);
        lastYearMonthQuitSchoolChart = view.findViewById(R.id.last_year_quit_school_chart);
        lastYearMonthQuitSchoolProgressBar = view.findViewById(R.id.last_quit_school_progress);
        lastYearQuitSchoolJanuaryTextView = view.findViewById(R.id.last_year_quit_school_january);
        lastYearQuitSchoolFebruaryTextView = view.findViewById(R.id.last_year_quit_school_february);
        lastYearQuitSchoolMarchTextView = view.findViewById(R.id.last_year_quit_school_march);
        lastYearQuitSchoolAprilTextView = view.findViewById(R.id.last_year_quit_school_april);
        lastYearQuitSchoolMayTextView = view.findViewById(R.id.last_year_quit_school_may);
        lastYearQuitSchoolJuneTextView = view.findViewById(R.id.last_year_quit_school_june);
        lastYearQuitSchoolJulyTextView = view.findViewById(R.id.last_year_quit_school_july);
        lastYearQuitSchoolAugustTextView = view.findViewById(R.id.last_year_quit_school_august);
        lastYearQuitSchoolSeptemberTextView = view.findViewById(R.id.last_year_quit_school_september);
        lastYearQuitSchoolOctoberTextView = view.findViewById(R.id.last_year_quit_school_october);
        lastYearQuitSchoolNovemberTextView = view.findViewById(R.id.last_year_quit_school_november);
        lastYearQuitSchoolDecemberTextView = view.findViewById(R.id.last_year_quit_school_december);

        // Once laid out, record the section offsets and the charts' screen positions
        lastYearQuitSchoolDecemberTextView.post(new Runnable() {
            @Override
            public void run() {
                // These reads are deferred to the posted runnable because, before layout, every
                // view reports a top of 0 and a screen location of (0, 0). getTop is relative to
                // the view's parent and ignores scrolling: a section laid out 1200 px below its
                // parent's top edge gives 1200 at any scroll position. The fields named ...Height
                // hold these offsets, not heights. Every getter called here must return a non-null
                // view. A single null throws inside the runnable and leaves the later offsets,
                // every location and the loading flag unset.
                todayEnrollLayoutHeight = getTodayEnrollLayout(HomeAnalysisFragment.this).getTop();
                todayStockLayoutHeight = getTodayStockLayout(HomeAnalysisFragment.this).getTop();
                studentArrearsLayoutHeight = getStudentArrearsLayout(HomeAnalysisFragment.this).getTop();
                notReportClassTrainLayoutHeight = getNotReportClassTrainLayout(HomeAnalysisFragment.this).getTop();
                examLayoutHeight = getExamLayout(HomeAnalysisFragment.this).getTop();
                todayReportLayoutHeight = getTodayReportLayout(HomeAnalysisFragment.this).getTop();
                yearQuarterEnrollLayoutHeight = getYearQuarterEnrollLayout(HomeAnalysisFragment.this).getTop();
                yearQuarterReportClassLayoutHeight = getYearQuarterReportClassLayout(HomeAnalysisFragment.this).getTop();
                yearQuarterGraduationLayoutHeight = getYearQuarterGraduationLayout(HomeAnalysisFragment.this).getTop();
                yearQuarterQuitSchoolLayoutHeight = getYearQuarterQuitSchoolLayout(HomeAnalysisFragment.this).getTop();

                // getLocationOnScreen writes into the array it is given, x at index 0 and y at
                // index 1. Each paired getter must therefore return the fragment's own stored
                // array, as the getters below do; a copy would silently drop the result. A chart
                // whose top-left corner sits 40 px from the screen's left and 900 px from its top
                // yields {40, 900}. Unlike getTop above, these values include the scroll position
                // at the moment the runnable runs, and nothing here refreshes them when the page
                // scrolls later.
                getStockChart(HomeAnalysisFragment.this).getLocationOnScreen(getTodayInventoryLocation(HomeAnalysisFragment.this));
                getSupportChart(HomeAnalysisFragment.this).getLocationOnScreen(getTodayInventoryZyLocation(HomeAnalysisFragment.this));
                getAnchoredChart(HomeAnalysisFragment.this).getLocationOnScreen(getTodayInventoryGkLocation(HomeAnalysisFragment.this));
                getStudentArrearsChart(HomeAnalysisFragment.this).getLocationOnScreen(getStudentFeeLocation(HomeAnalysisFragment.this));
                getIncomeAndExpenditureChart(HomeAnalysisFragment.this).getLocationOnScreen(getYearIncomeAndExpenditureLocation(HomeAnalysisFragment.this));
                getLastYearIncomeAndExpenditureChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearIncomeAndExpenditureLocation(HomeAnalysisFragment.this));
                getFeeAuditChart(HomeAnalysisFragment.this).getLocationOnScreen(getYearAuditLocation(HomeAnalysisFragment.this));
                getLastYearFeeAuditChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearAuditLocation(HomeAnalysisFragment.this));
                getExamChart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthExamTotalLocation(HomeAnalysisFragment.this));
                getK1Chart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthSubjectOneLocation(HomeAnalysisFragment.this));
                getK2Chart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthSubjectTwoLocation(HomeAnalysisFragment.this));
                getK3Chart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthSubjectThreeLocation(HomeAnalysisFragment.this));
                getK4Chart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthSubjectFourLocation(HomeAnalysisFragment.this));
                getTrainChart(HomeAnalysisFragment.this).getLocationOnScreen(getTrainNotReportClassLocation(HomeAnalysisFragment.this));
                getK1TrainChart(HomeAnalysisFragment.this).getLocationOnScreen(getTrainSubjectOneLocation(HomeAnalysisFragment.this));
                getK2TrainChart(HomeAnalysisFragment.this).getLocationOnScreen(getTrainSubjectTwoLocation(HomeAnalysisFragment.this));
                getK3TrainChart(HomeAnalysisFragment.this).getLocationOnScreen(getTrainSubjectThreeLocation(HomeAnalysisFragment.this));
                getFansChart(HomeAnalysisFragment.this).getLocationOnScreen(getFansLocation(HomeAnalysisFragment.this));
                getQuarterChart(HomeAnalysisFragment.this).getLocationOnScreen(getQuarterEnrollLocation(HomeAnalysisFragment.this));
                getLastYearQuarterEnrollChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearQuarterEnrollLocation(HomeAnalysisFragment.this));
                getApplicationChart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthEnrollLocation(HomeAnalysisFragment.this));
                getOldChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearMonthEnrollLocation(HomeAnalysisFragment.this));
                getYearQuarterReportClassChart(HomeAnalysisFragment.this).getLocationOnScreen(getQuarterReportClassLocation(HomeAnalysisFragment.this));
                getLastYearQuarterReportClassChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearQuarterReportClassLocation(HomeAnalysisFragment.this));
                getYearMonthReportClassChart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthReportClassLocation(HomeAnalysisFragment.this));
                getLastYearMonthReportClassChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearMonthReportClassLocation(HomeAnalysisFragment.this));
                getYearQuarterGraduationChart(HomeAnalysisFragment.this).getLocationOnScreen(getQuarterGraduationLocation(HomeAnalysisFragment.this));
                getLastYearQuarterGraduationChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearQuarterGraduationLocation(HomeAnalysisFragment.this));
                getGraduationChart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthGraduationLocation(HomeAnalysisFragment.this));
                getLastChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearMonthGraduationLocation(HomeAnalysisFragment.this));
                getYearQuarterQuitSchoolChart(HomeAnalysisFragment.this).getLocationOnScreen(getQuarterQuitSchoolLocation(HomeAnalysisFragment.this));
                getLastYearQuarterQuitSchoolChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearQuarterQuitSchoolLocation(HomeAnalysisFragment.this));
                getYearMonthQuitSchoolChart(HomeAnalysisFragment.this).getLocationOnScreen(getMonthQuitSchoolLocation(HomeAnalysisFragment.this));
                getLastYearMonthQuitSchoolChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearMonthQuitSchoolLocation(HomeAnalysisFragment.this));
                getTodayChart(HomeAnalysisFragment.this).getLocationOnScreen(getTodayReportDealLocation(HomeAnalysisFragment.this));
                getThisReport(HomeAnalysisFragment.this).getLocationOnScreen(getMonthReportDealLocation(HomeAnalysisFragment.this));
                getQuarterlyReport(HomeAnalysisFragment.this).getLocationOnScreen(getQuarterReportDealLocation(HomeAnalysisFragment.this));
                getYearReportChart(HomeAnalysisFragment.this).getLocationOnScreen(getYearReportDealLocation(HomeAnalysisFragment.this));
                getLastYearReportChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearReportDealLocation(HomeAnalysisFragment.this));
                getIncomeAndExpenditureLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment.this));
                getYearExamLineView(HomeAnalysisFragment.this).getLocationOnScreen(getYearExamPassLineLocation(HomeAnalysisFragment.this));
                getLastYearExamLineView(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearExamPassLineLocation(HomeAnalysisFragment.this));
                getFeeAuditLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getYearAuditLineLocation(HomeAnalysisFragment.this));
                getLastYearFeeAuditLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearAuditLineLocation(HomeAnalysisFragment.this));
                getBothYearFeeAuditLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearAuditLineLocation(HomeAnalysisFragment.this));
                getBothYearIncomeAndExpenditureLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment.this));
                getLastYearIncomeAndExpenditureLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getLastYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment.this));
                getMonthEnrollLineView(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearMonthEnrollLineLocation(HomeAnalysisFragment.this));
                getMonthGraduationLineView(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearMonthGraduationLineLocation(HomeAnalysisFragment.this));
                getBothYearMonthReportClassLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearMonthReportClassLineLocation(HomeAnalysisFragment.this));
                getBothYearQuarterEnrollLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearQuarterEnrollLineLocation(HomeAnalysisFragment.this));
                getBothYearQuarterReportClassLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearQuarterReportClassLineLocation(HomeAnalysisFragment.this));
                getBothYearQuarterGraduationLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearQuarterGraduationLineLocation(HomeAnalysisFragment.this));
                getBothYearQuitSchoolLineView(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearQuarterQuitSchoolLineLocation(HomeAnalysisFragment.this));
                getBothYearMonthQuitSchoolLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearMonthQuitSchoolLineLocation(HomeAnalysisFragment.this));
                getYearReportLineChart(HomeAnalysisFragment.this).getLocationOnScreen(getBothYearReportDealLineLocation(HomeAnalysisFragment.this));


                // The flag is raised only after every offset and location above is recorded.
                // Raising it earlier would let code that checks it read offsets and positions
                // still at 0.
                setLoadingFlag(HomeAnalysisFragment.this, true);
            }
        });
    }

    /**
     * Returns the stored array itself, not a copy, so getLocationOnScreen in quitSchoolFindView
     * writes straight into this fragment's field. The fragment is passed as an argument; a null
     * argument throws.
     */
    public static int[] getBothYearQuarterGraduationLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearQuarterGraduationLineLocation;
    }

    public static PieChart getLastYearQuarterEnrollChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearQuarterEnrollChart;
    }


    /**
     * Same as above: the returned array is the live field that the posted runnable fills.
     */
    public static int[] getTrainSubjectOneLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.trainSubjectOneLocation;
    }
}
