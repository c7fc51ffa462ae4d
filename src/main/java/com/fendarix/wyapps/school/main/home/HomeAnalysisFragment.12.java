package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dravofen.tm.base.StudyProgress;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import unnamed.StudentClassArrangeReport;
import unnamed.StudentQuitSchoolReport;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 首页
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener  {
    private SchoolReportData businessStat;
    //本月报备成交
    private ProgressBar thisProgress;
    private TextView thisReport, thisDeal;
    private PieChart thisChart;
    private List<ScoreItem> thisData;
    //本季报备成交
    private ProgressBar quarterlyProgress;
    private TextView quarterlyReport, quarterlyDeal;
    private PieChart quarterlyChart;
    private List<ScoreItem> quarterlyData;

    //季度招生
    private ProgressBar quarterProgress;
    private PieChart quarterChart;
    private List<ScoreItem> quarterData;
    private TextView first, second, third, fourth;
    private RelativeLayout todayStockLayout, todayReportLayout;

    //上一年月报班
    private PieChart lastYearMonthReportClassChart;

    //年月报班
    private PieChart yearMonthReportClassChart;
    private ProgressBar yearMonthReportClassProgressBar;
    private TextView yearReportClassJanuaryTextView, yearReportClassFebruaryTextView, yearReportClassMarchTextView, yearReportClassAprilTextView, yearReportClassMayTextView, yearReportClassJuneTextView, yearReportClassJulyTextView, yearReportClassAugustTextView, yearReportClassSeptemberTextView, yearReportClassOctoberTextView, yearReportClassNovemberTextView, yearReportClassDecemberTextView;


    //年季报班
    private PieChart yearQuarterReportClassChart;
    private ProgressBar yearQuarterReportClassProgressBar;
    private TextView yearQuarterOneReportClassTextView, yearQuarterTwoReportClassTextView, yearQuarterThreeReportClassTextView, yearQuarterFourReportClassTextView;

    //连续两年季度招生数量
    private LineChartInViewPager bothYearQuarterEnrollLineChart;
    /**
     * Each isAdd flag turns true only after its section's chart has been given data. Nothing in
     * this class sets one back to false.
     */
    private boolean isAddQuarterEnrollData = false;
    //当前年份季度招生数量
    private int firstQuarterReg, secondQuarterReg, thirdQuarterReg, fourthQuarterReg;
    //年季度退学
    private TextView yearQuarterQuitSchoolQuarterOneTextView, yearQuarterQuitSchoolQuarterTwoTextView, yearQuarterQuitSchoolQuarterThreeTextView, yearQuarterQuitSchoolQuarterFourTextView;
    private int yearQuarterQuitSchoolQuarterOneNum, yearQuarterQuitSchoolQuarterTwoNum, yearQuarterQuitSchoolQuarterThreeNum, yearQuarterQuitSchoolQuarterFourNum;
    private ProgressBar yearQuarterQuitSchoolProgressBar;
    private boolean isAddQuarterQuitSchoolData = false;
    private PieChart yearQuarterQuitSchoolChart;

    //年季度毕业
    private LineChartInViewPager bothYearQuarterGraduationLineChart;

        //应报未报班
        private PieChart trainChart;
        private boolean isAddMonthReportClassData = false;
        /**
         * Each location buffer is created once with two slots and handed out by reference through
         * the static getters. Reassigning a field would cut off callers that still hold the old
         * array.
         */
        private int[] trainNotReportClassLocation = new int[2];
        private int[] lastYearMonthReportClassLocation = new int[2];
        private int[] lastYearMonthQuitSchoolLocation = new int[2];
        private int[] bothYearQuarterEnrollLineLocation = new int[2];
        private int[] bothYearMonthReportClassLineLocation = new int[2];
        //上一年月退学
        private PieChart lastYearMonthQuitSchoolChart;
        private boolean isAddMonthReportDealData = false;
        private boolean isAddQuarterReportDealData = false;
        private boolean isAddQuarterReportClassData = false;

    /**
     * These are the report and register counts for the month and quarter charts. They start at 0
     * and are read as they are by the deal sections.
     */
    private int monthReportNum, monthRegisterNum, quarterRegisterNum, quarterReportNum;

    public static HomeAnalysisFragment newInstance(){
        HomeAnalysisFragment homeAnalysisFragment = new HomeAnalysisFragment();
        return homeAnalysisFragment;
    }

    private void monthReportClassData() {
        // businessStat and its class-arrange report must already be loaded, because neither is
        // null-checked here.
        StudentClassArrangeReport studentClassArrangeReport = businessStat.getStudentClassArrangeReport();
        //年月报班
        yearMonthReportClassChart.setVisibility(View.VISIBLE);
        // The chart is shown and the loading bar is hidden together, so the section never shows
        // both at once.
        yearMonthReportClassProgressBar.setVisibility(View.GONE);
        yearReportClassJanuaryTextView.setText("一月[" + studentClassArrangeReport.getJanuaryClassArrange() + "]");
        yearReportClassFebruaryTextView.setText("二月[" + studentClassArrangeReport.getFebruaryClassArrange() + "]");
        yearReportClassMarchTextView.setText("三月[" + studentClassArrangeReport.getMarchClassArrange() + "]");
        yearReportClassAprilTextView.setText("四月[" + studentClassArrangeReport.getAprilClassArrange() + "]");
        yearReportClassMayTextView.setText("五月[" + studentClassArrangeReport.getMayClassArrange() + "]");
        yearReportClassJuneTextView.setText("六月[" + studentClassArrangeReport.getJuneClassArrange() + "]");
        yearReportClassJulyTextView.setText("七月[" + studentClassArrangeReport.getJulyClassArrange() + "]");
        yearReportClassAugustTextView.setText("八月[" + studentClassArrangeReport.getAugustClassArrange() + "]");
        yearReportClassSeptemberTextView.setText("九月[" + studentClassArrangeReport.getSeptemberClassArrange() + "]");
        yearReportClassOctoberTextView.setText("十月[" + studentClassArrangeReport.getOctoberClassArrange() + "]");
        yearReportClassNovemberTextView.setText("十一月[" + studentClassArrangeReport.getNovemberClassArrange() + "]");
        yearReportClassDecemberTextView.setText("十二月[" + studentClassArrangeReport.getDecemberClassArrange() + "]");

        List<ScoreItem> yearMonthReportClassScoreEntries =  new ArrayList<>();
        // Slice labels are empty, so the month names appear only in the text rows.
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getJanuaryClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getFebruaryClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getMarchClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getAprilClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getMayClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getJuneClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getJulyClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getAugustClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getSeptemberClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getOctoberClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getNovemberClassArrange(), true));
        yearMonthReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getDecemberClassArrange(), true));

        // Entries are added January to December, so slice position i is month i+1 in the text rows
        // above. Keep both lists in the same order.
        yearMonthReportClassChart.setDataAndSelect(yearMonthReportClassScoreEntries, 1);
        isAddMonthReportClassData = true;

    }

    private void quarterQuitSchoolData() {
        StudentQuitSchoolReport studentQuitSchoolReport = businessStat.getStudentQuitSchoolReport();
        // The quit-school report is dereferenced without a check, so businessStat and its report
        // must be non-null.
        yearQuarterQuitSchoolProgressBar.setVisibility(View.GONE);
        yearQuarterQuitSchoolChart.setVisibility(View.VISIBLE);
        // The counts are copied into fields first, so the labels and the chart slices are built
        // from the same four values.
        yearQuarterQuitSchoolQuarterOneNum = studentQuitSchoolReport.getFirstQuarterQuitSchool();
        yearQuarterQuitSchoolQuarterTwoNum = studentQuitSchoolReport.getSecondQuarterQuitSchool();
        yearQuarterQuitSchoolQuarterThreeNum = studentQuitSchoolReport.getThirdQuarterQuitSchool();
        yearQuarterQuitSchoolQuarterFourNum = studentQuitSchoolReport.getFourthQuarterQuitSchool();
        yearQuarterQuitSchoolQuarterOneTextView.setText("一季度[" + yearQuarterQuitSchoolQuarterOneNum + "]");
        yearQuarterQuitSchoolQuarterTwoTextView.setText("二季度[" + yearQuarterQuitSchoolQuarterTwoNum + "]");
        yearQuarterQuitSchoolQuarterThreeTextView.setText("三季度[" + yearQuarterQuitSchoolQuarterThreeNum + "]");
        yearQuarterQuitSchoolQuarterFourTextView.setText("四季度[" + yearQuarterQuitSchoolQuarterFourNum + "]");

        List<ScoreItem> quarterQuitSchoolScoreEntries =  new ArrayList<>();
        quarterQuitSchoolScoreEntries.add(new ScoreItem("" , yearQuarterQuitSchoolQuarterOneNum, true));
        quarterQuitSchoolScoreEntries.add(new ScoreItem("" , yearQuarterQuitSchoolQuarterTwoNum, true));
        quarterQuitSchoolScoreEntries.add(new ScoreItem("" , yearQuarterQuitSchoolQuarterThreeNum, true));
        quarterQuitSchoolScoreEntries.add(new ScoreItem("" , yearQuarterQuitSchoolQuarterFourNum, true));
        yearQuarterQuitSchoolChart.setDataAndSelect(quarterQuitSchoolScoreEntries, 1);
        isAddQuarterQuitSchoolData = true;
    }

    private void quarterReportDealData() {
        quarterlyProgress.setVisibility(View.GONE);
        // quarterReportNum and quarterRegisterNum are read as they stand. If they are not assigned
        // before this runs, the section shows 0 for both.
        quarterlyReport.setText("本季报备[" + quarterReportNum + "]");
        quarterlyDeal.setText("本季成交[" + quarterRegisterNum + "]");
        // A new list is made on every call, so binding twice replaces the two slices instead of
        // appending to them.
        quarterlyData = new ArrayList<>();
        // Slice order is report count first and deal count second, matching the two labels.
        quarterlyData.add(new ScoreItem("" , quarterReportNum, true));
        quarterlyData.add(new ScoreItem("" , quarterRegisterNum, true));
        quarterlyChart.setDataAndSelect(quarterlyData, 1);
        isAddQuarterReportDealData = true;
    }

    private void quarterReportClassData() {
        // The class-arrange report is read again here, so this method has the same non-null
        // precondition as the monthly one.
        StudentClassArrangeReport studentClassArrangeReport = businessStat.getStudentClassArrangeReport();
        yearQuarterReportClassProgressBar.setVisibility(View.GONE);
        yearQuarterReportClassChart.setVisibility(View.VISIBLE);
        yearQuarterOneReportClassTextView.setText("一季度[" + studentClassArrangeReport.getFirstQuarterClassArrange() + "]");
        yearQuarterTwoReportClassTextView.setText("二季度[" + studentClassArrangeReport.getSecondQuarterClassArrange() + "]");
        yearQuarterThreeReportClassTextView.setText("三季度[" + studentClassArrangeReport.getThirdQuarterClassArrange() + "]");
        yearQuarterFourReportClassTextView.setText("四季度[" + studentClassArrangeReport.getFourthQuarterClassArrange() + "]");

        List<ScoreItem> quarterReportClassScoreEntries =  new ArrayList<>();
        quarterReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getFirstQuarterClassArrange(), true));
        quarterReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getSecondQuarterClassArrange(), true));
        quarterReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getThirdQuarterClassArrange(), true));
        quarterReportClassScoreEntries.add(new ScoreItem("" , studentClassArrangeReport.getFourthQuarterClassArrange(), true));
        yearQuarterReportClassChart.setDataAndSelect(quarterReportClassScoreEntries, 1);
        isAddQuarterReportClassData = true;
    }

    private void monthReportDealData(){
        thisProgress.setVisibility(View.GONE);
        // monthReportNum and monthRegisterNum must be assigned before this runs, or the labels and
        // slices show 0.
        thisReport.setText("本月报备[" + monthReportNum + "]");
        thisDeal.setText("本月成交[" + monthRegisterNum + "]");
        thisData = new ArrayList<>();
        thisData.add(new ScoreItem("" , monthReportNum, true));
        thisData.add(new ScoreItem("" , monthRegisterNum, true));
        thisChart.setDataAndSelect(thisData, 1);
        isAddMonthReportDealData = true;
    }

    private void quarterEnrollData() {
        quarterProgress.setVisibility(View.GONE);
        quarterChart.setVisibility(View.VISIBLE);
        // The four quarter counts are read as they stand and default to 0 until assigned.
        first.setText("一季报名[" + firstQuarterReg + "]");
        second.setText("二季报名[" + secondQuarterReg + "]");
        third.setText("三季报名[" + thirdQuarterReg + "]");
        fourth.setText("四季报名[" + fourthQuarterReg + "]");

        quarterData = new ArrayList<>();
        quarterData.add(new ScoreItem("" , firstQuarterReg, true));
        quarterData.add(new ScoreItem("" , secondQuarterReg, true));
        quarterData.add(new ScoreItem("" , thirdQuarterReg, true));
        quarterData.add(new ScoreItem("" , fourthQuarterReg, true));
        quarterChart.setDataAndSelect(quarterData, 1);
        isAddQuarterEnrollData = true;
    }

    /**
     * 跳转到本月参考学生界面
     */
    private void putData(String review) {
        // getActivity() is null once the fragment is detached, so this method must only run while
        // it is attached.
        Intent intent = new Intent(getActivity(), TakePartExamActivity.class);
        // The range is this month's first and last day, as supplied by businessStat.
        intent.putExtra("firstTime_begin", businessStat.getMonthFirstDay());
        intent.putExtra("firstTime_ending", businessStat.getMonthLastDay());
        intent.putExtra("subject", review);
        // "isDeal" carries the fixed label "参考数", not a boolean.
        intent.putExtra("isDeal", "参考数");
        // The title is the subject with "参考" appended, so a review of "ABC" gives the title
        // "ABC参考".
        intent.putExtra("title", review + "参考");
        startActivity(intent);
    }

    /**
     * 跳转到报名时间段内、学习进度在受理到毕业之间的学员列表
     */
    private void putEnrollParam(String time, String endtime, String subject, String review, String title) {
        Intent intent = new Intent(getActivity(), StudentListActivity.class);
        intent.putExtra("baomingTime_begin", time);
        intent.putExtra("baomingTime_ending", endtime);
        // The progress range runs from ZLSL to BY, and both ends are passed as their description
        // strings rather than as enum names.
        intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
        intent.putExtra("state_to", StudyProgress.BY.getDesc());
        // subject is used as the extra's key and review as its value, so the caller decides which
        // filter is set.
        intent.putExtra(subject, review);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 毕业学员列表
     */
    private void putGraduateTime(String time, String endtime, String title) {
        Intent intent = new Intent(getActivity(), StudentListActivity.class);
        // These are the same time keys as putTime, with "graduate" set to true as the only
        // addition.
        intent.putExtra("graduate", true);
        intent.putExtra("baomingTime_begin", time);
        intent.putExtra("baomingTime_ending", endtime);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 指定学习进度的学员列表
     */
    private void putPeriod(String period, String subject, String review, String title) {
        Intent intent = new Intent(getActivity(), StudentListActivity.class);
        // The start and end are the same stage, so the list covers exactly one study progress.
        intent.putExtra("state_from", period);
        intent.putExtra("state_to", period);
        intent.putExtra(subject, review);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    /**
     * 报名时间段内的学员列表
     */
    private void putTime(String time, String endtime, String title) {
        Intent intent = new Intent(getActivity(), StudentListActivity.class);
        intent.putExtra("baomingTime_begin", time);
        intent.putExtra("baomingTime_ending", endtime);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * These static accessors take the fragment as an argument and return the live field as it
     * stands. A view field that has not been assigned yet comes back null.
     */
    public static LineChartInViewPager getBothYearQuarterGraduationLineChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearQuarterGraduationLineChart;
    }

    public static PieChart getLastYearMonthReportClassChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearMonthReportClassChart;
    }

    public static PieChart getLastYearMonthQuitSchoolChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearMonthQuitSchoolChart;
    }

    public static LineChartInViewPager getBothYearQuarterEnrollLineChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearQuarterEnrollLineChart;
    }

    public static PieChart getTrainChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.trainChart;
    }

    /**
     * Returns the array itself, not a copy, so whatever a caller writes into it is what the
     * fragment holds afterwards. It is always two elements long.
     */
    public static int[] getTrainNotReportClassLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.trainNotReportClassLocation;
    }

    public static int[] getLastYearMonthReportClassLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearMonthReportClassLocation;
    }

    public static int[] getLastYearMonthQuitSchoolLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearMonthQuitSchoolLocation;
    }

    public static int[] getBothYearQuarterEnrollLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearQuarterEnrollLineLocation;
    }

    public static int[] getBothYearMonthReportClassLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearMonthReportClassLineLocation;
    }

    public static RelativeLayout getTodayStockLayout(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.todayStockLayout;
    }

    public static RelativeLayout getTodayReportLayout(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.todayReportLayout;
    }
}
