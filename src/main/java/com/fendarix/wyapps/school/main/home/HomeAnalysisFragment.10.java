package com.fendarix.wyapps.school.main.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import unnamed.StudentClassArrangeReport;
import unnamed.StudentGraduateReport;
import unnamed.StudentQuitSchoolReport;
import unnamed.StudentRegisterReport;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 图表页面
 */
public class HomeAnalysisFragment extends Fragment implements
        ThreadCallBack, MyScrollView.ScrollViewListener {

    /**
     * oldChart and oldData hold the last-year registrations by month; lastYearMonthEnrollData
     * fills both.
     */
    private PieChart oldChart;
    private List<ScoreItem> oldData;
    /**
     * lastChart and lastData hold the last-year graduations by month; lastYearMonthGraduationData
     * fills both.
     */
    private PieChart lastChart;
    private List<ScoreItem> lastData;

    /**
     * Each fill method hides its progress bar as it shows the matching chart. Nothing here makes a
     * progress bar visible again.
     */
    private ProgressBar oldProgress;
    private ProgressBar lastProgress;

    private PieChart lastYearQuarterEnrollChart;//上年学员报名按季度统计
    private PieChart lastYearMonthQuitSchoolChart;//上年学员停课按月统计
    private PieChart lastYearMonthReportClassChart;//上年学员分班按月统计
    private PieChart lastYearQuarterGraduationChart;//上年学员结业按季度统计

    private ProgressBar lastYearQuarterEnrollProgressBar;//上年学员报名按季度统计
    private ProgressBar lastYearMonthQuitSchoolProgressBar;//上年学员停课按月统计
    private ProgressBar lastYearMonthReportClassProgressBar;//上年学员分班按月统计
    private ProgressBar lastYearQuarterGraduationProgressBar;//上年学员结业按季度统计

    /**
     * Quarter labels are filled first to fourth from the quarter getters of the report.
     */
    private TextView lastYearQuarterOneEnrollTextView;
    private TextView lastYearQuarterTwoEnrollTextView;
    private TextView lastYearQuarterThreeEnrollTextView;
    private TextView lastYearQuarterFourEnrollTextView;

    private TextView lastYearQuarterOneGraduationTextView;
    private TextView lastYearQuarterTwoGraduationTextView;
    private TextView lastYearQuarterThreeGraduationTextView;
    private TextView lastYearQuarterFourGraduationTextView;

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

    private TextView lastYearReportClassJanuaryTextView;
    private TextView lastYearReportClassFebruaryTextView;
    private TextView lastYearReportClassMarchTextView;
    private TextView lastYearReportClassAprilTextView;
    private TextView lastYearReportClassMayTextView;
    private TextView lastYearReportClassJuneTextView;
    private TextView lastYearReportClassJulyTextView;
    private TextView lastYearReportClassAugustTextView;
    private TextView lastYearReportClassSeptemberTextView;
    private TextView lastYearReportClassOctoberTextView;
    private TextView lastYearReportClassNovemberTextView;
    private TextView lastYearReportClassDecemberTextView;

    //*************************全局变量***************************
	private SchoolReportData businessStat;

    /**
     * Each flag records whether its chart has been filled. All six are set to true at the end of
     * their fill method, and nothing here sets them back to false.
     */
    private boolean isAddLastYearQuarterEnrollData = false;
    private boolean isAddLastYearMonthEnrollData = false;
    private boolean isAddLastYearMonthReportClassData = false;
    private boolean isAddLastYearQuarterGraduationData = false;
    private boolean isAddLastYearMonthGraduationData = false;
    private boolean isAddLastYearMonthQuitSchoolData = false;

    //上年学员报名按月统计
    private TextView mOldJanuary;
    private TextView mOldFebruary;
    private TextView mOldMarch;
    private TextView mOldApril;
    private TextView mOldMay;
    private TextView mOldJune;
    private TextView mOldJuly;
    private TextView mOldAugust;
    private TextView mOldSeptember;
    private TextView mOldOctober;
    private TextView mOldNoveber;
    private TextView mOldDecember;
    //上年学员结业按月统计
    private TextView mOldJanuaryTv;
    private TextView mOldFebruaryTv;
    private TextView mOldMarchTv;
    private TextView mOldAprilTv;
    private TextView mOldMayTv;
    private TextView mOldJuneTv;
    private TextView mOldJulyTv;
    private TextView mOldAugustTv;
    private TextView mOldSeptemberTv;
    private TextView mOldOctoberTv;
    private TextView mOldNoveberTv;
    private TextView mOldDecemberTv;

    /**
     * Fills the last-year registration-by-month labels and pie chart from businessStat.
     * businessStat, its last-year register report and every view used here must be non-null before
     * this runs, or the first dereference throws.
     */
    private void lastYearMonthEnrollData() {

        StudentRegisterReport studentRegisterBaseListBusiness = businessStat.getLastYearStudentRegisterReport();

        // The progress bar is hidden and the chart shown before any value is read from the report.
        // If a getter throws below, the chart stays visible with whatever data it held before and
        // the flag stays false.
        oldProgress.setVisibility(View.GONE);
        oldChart.setVisibility(View.VISIBLE);

        // Each label is the month name followed by the count in square brackets, so a January
        // count of 12 shows as 一月[12].
        mOldJanuary.setText("一月[" + studentRegisterBaseListBusiness.getJanuaryReg() + "]");
        mOldFebruary.setText("二月[" + studentRegisterBaseListBusiness.getFebruaryReg() + "]");
        mOldMarch.setText("三月[" + studentRegisterBaseListBusiness.getMarchReg() + "]");
        mOldApril.setText("四月[" + studentRegisterBaseListBusiness.getAprilReg() + "]");
        mOldMay.setText("五月[" + studentRegisterBaseListBusiness.getMayReg() + "]");
        mOldJune.setText("六月[" + studentRegisterBaseListBusiness.getJuneReg() + "]");
        mOldJuly.setText("七月[" + studentRegisterBaseListBusiness.getJulyReg() + "]");
        mOldAugust.setText("八月[" + studentRegisterBaseListBusiness.getAugustReg() + "]");
        mOldSeptember.setText("九月[" + studentRegisterBaseListBusiness.getSeptemberReg() + "]");
        mOldOctober.setText("十月[" + studentRegisterBaseListBusiness.getOctoberReg() + "]");
        mOldNoveber.setText("十一月[" + studentRegisterBaseListBusiness.getNovemberReg() + "]");
        mOldDecember.setText("十二月[" + studentRegisterBaseListBusiness.getDecemberReg() + "]");

        // A new list replaces oldData on each call instead of clearing the old one. The list
        // handed to oldChart earlier is not changed in place.
        oldData = new ArrayList<>();
        // Items are added in calendar order, January first, so list index n holds month n+1 and
        // matches the label order above. Reordering these lines changes which slice pairs with
        // which label.
        oldData.add(new ScoreItem("", studentRegisterBaseListBusiness.getJanuaryReg(), true));
        oldData.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getFebruaryReg(), true));
        oldData.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getMarchReg(), true));
        oldData.add(new ScoreItem("", studentRegisterBaseListBusiness.getAprilReg(), true));
        oldData.add(new ScoreItem("", studentRegisterBaseListBusiness.getMayReg(), true));
        oldData.add(new ScoreItem("", studentRegisterBaseListBusiness.getJuneReg(), true));
        oldData.add(new ScoreItem("", studentRegisterBaseListBusiness.getJulyReg(), true));
        oldData.add(new ScoreItem("", studentRegisterBaseListBusiness.getAugustReg(), true));
        oldData.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getSeptemberReg(),
                        true));
        oldData.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getOctoberReg(), true));
        oldData.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getNovemberReg(), true));
        oldData.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getDecemberReg(), true));

        // The flag is set only after the chart has its data, so an exception anywhere above leaves
        // it false.
        oldChart.setDataAndSelect(oldData, 1);
        isAddLastYearMonthEnrollData = true;
    }

    /**
     * Fills the last-year graduation-by-month labels and lastChart from businessStat. It has the
     * same preconditions as lastYearMonthEnrollData: the graduate report and all views must be
     * non-null.
     */
    private void lastYearMonthGraduationData() {
        StudentGraduateReport graduation = businessStat
                .getLastYearStudentGraduateReport();
        lastProgress.setVisibility(View.GONE);
        lastChart.setVisibility(View.VISIBLE);

        mOldJanuaryTv.setText("一月[" + graduation.getJanuaryGraduate() + "]");
        mOldFebruaryTv.setText("二月[" + graduation.getFebruaryGraduate() + "]");
        mOldMarchTv.setText("三月[" + graduation.getMarchGraduate() + "]");
        mOldAprilTv.setText("四月[" + graduation.getAprilGraduate() + "]");
        mOldMayTv.setText("五月[" + graduation.getMayGraduate() + "]");
        mOldJuneTv.setText("六月[" + graduation.getJuneGraduate() + "]");
        mOldJulyTv.setText("七月[" + graduation.getJulyGraduate() + "]");
        mOldAugustTv.setText("八月[" + graduation.getAugustGraduate() + "]");
        mOldSeptemberTv.setText("九月[" + graduation.getSeptemberGraduate() + "]");
        mOldOctoberTv.setText("十月[" + graduation.getOctoberGraduate() + "]");
        mOldNoveberTv.setText("十一月[" + graduation.getNovemberGraduate() + "]");
        mOldDecemberTv.setText("十二月[" + graduation.getDecemberGraduate() + "]");

        // A new list replaces lastData each call, in calendar order, January at index 0.
        lastData = new ArrayList<>();
        lastData.add(
                new ScoreItem("", graduation.getJanuaryGraduate(), true));
        lastData.add(new ScoreItem("", graduation.getFebruaryGraduate(), true));
        lastData.add(
                new ScoreItem("", graduation.getMarchGraduate(), true));
        lastData.add(new ScoreItem("", graduation.getAprilGraduate(), true));
        lastData.add(new ScoreItem("", graduation.getMayGraduate(), true));
        lastData
                .add(new ScoreItem("", graduation.getJuneGraduate(), true));
        lastData
                .add(new ScoreItem("", graduation.getJulyGraduate(), true));
        lastData.add(
                new ScoreItem("", graduation.getAugustGraduate(), true));
        lastData.add(
                new ScoreItem("", graduation.getSeptemberGraduate(), true));
        lastData.add(
                new ScoreItem("", graduation.getOctoberGraduate(), true));
        lastData.add(
                new ScoreItem("", graduation.getNovemberGraduate(), true));
        lastData.add(
                new ScoreItem("", graduation.getDecemberGraduate(), true));

        // The flag is set only after the chart has its data, so it stays false if any getter above
        // throws.
        lastChart.setDataAndSelect(lastData, 1);
        isAddLastYearMonthGraduationData = true;
    }

    /**
     * Fills the last-year quit-school-by-month labels and chart. The report and all views must be
     * non-null before this runs.
     */
    private void lastYearMonthQuitSchoolData() {
        StudentQuitSchoolReport studentQuitSchoolBaseListBusiness =
                businessStat.getLastYearStudentQuitSchoolReport();
        lastYearMonthQuitSchoolProgressBar.setVisibility(View.GONE);
        lastYearMonthQuitSchoolChart.setVisibility(View.VISIBLE);

        // Label format is the month name plus the count in brackets, for example 三月[4] for a March
        // count of 4.
        lastYearQuitSchoolJanuaryTextView.setText("一月[" + studentQuitSchoolBaseListBusiness.getJanuaryQuitSchool() + "]");
        lastYearQuitSchoolFebruaryTextView
                .setText("二月[" + studentQuitSchoolBaseListBusiness.getFebruaryQuitSchool() + "]");
        lastYearQuitSchoolMarchTextView
                .setText("三月[" + studentQuitSchoolBaseListBusiness.getMarchQuitSchool() + "]");
        lastYearQuitSchoolAprilTextView
                .setText("四月[" + studentQuitSchoolBaseListBusiness.getAprilQuitSchool() + "]");
        lastYearQuitSchoolMayTextView
                .setText("五月[" + studentQuitSchoolBaseListBusiness.getMayQuitSchool() + "]");
        lastYearQuitSchoolJuneTextView
                .setText("六月[" + studentQuitSchoolBaseListBusiness.getJuneQuitSchool() + "]");
        lastYearQuitSchoolJulyTextView
                .setText("七月[" + studentQuitSchoolBaseListBusiness.getJulyQuitSchool() + "]");
        lastYearQuitSchoolAugustTextView
                .setText("八月[" + studentQuitSchoolBaseListBusiness.getAugustQuitSchool() + "]");
        lastYearQuitSchoolSeptemberTextView
                .setText("九月[" + studentQuitSchoolBaseListBusiness.getSeptemberQuitSchool() + "]");
        lastYearQuitSchoolOctoberTextView
                .setText("十月[" + studentQuitSchoolBaseListBusiness.getOctoberQuitSchool() + "]");
        lastYearQuitSchoolNovemberTextView
                .setText("十一月[" + studentQuitSchoolBaseListBusiness.getNovemberQuitSchool() + "]");
        lastYearQuitSchoolDecemberTextView
                .setText("十二月[" + studentQuitSchoolBaseListBusiness.getDecemberQuitSchool() + "]");

        // This list is local, unlike oldData and lastData, so no reference to it is kept in this
        // fragment after the chart receives it. Entries run January to December, index 0 first.
        List<ScoreItem> list = new ArrayList<ScoreItem>();
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getJanuaryQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getFebruaryQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getMarchQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getAprilQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getMayQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getJuneQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getJulyQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getAugustQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getSeptemberQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getOctoberQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getNovemberGkQuitSchool(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getDecemberQuitSchool(), true)
        );

        // The flag is set last, so a failed read above leaves it false.
        lastYearMonthQuitSchoolChart.setDataAndSelect(list, 1);
        isAddLastYearMonthQuitSchoolData = true;
    }

    /**
     * Fills the last-year class-arrangement-by-month labels and chart. Here the chart is shown
     * before the progress bar is hidden. Both happen before any report value is read.
     */
    private void lastYearMonthReportClassData() {
        StudentClassArrangeReport studentClassArrangeBaseListBusiness = businessStat
                .getLastYearStudentClassArrangeReport();
        lastYearMonthReportClassChart.setVisibility(View.VISIBLE);
        lastYearMonthReportClassProgressBar.setVisibility(View.GONE);

        // The labels and the chart list below read the same twelve getters in the same order.
        lastYearReportClassJanuaryTextView
                .setText("一月[" + studentClassArrangeBaseListBusiness.getJanuaryClassArrange() + "]");
        lastYearReportClassFebruaryTextView
                .setText("二月[" + studentClassArrangeBaseListBusiness.getFebruaryClassArrange() + "]");
        lastYearReportClassMarchTextView
                .setText("三月[" + studentClassArrangeBaseListBusiness.getMarchClassArrange() + "]");
        lastYearReportClassAprilTextView
                .setText("四月[" + studentClassArrangeBaseListBusiness.getAprilClassArrange() + "]");
        lastYearReportClassMayTextView
                .setText("五月[" + studentClassArrangeBaseListBusiness.getMayClassArrange() + "]");
        lastYearReportClassJuneTextView
                .setText("六月[" + studentClassArrangeBaseListBusiness.getJuneClassArrange() + "]");
        lastYearReportClassJulyTextView
                .setText("七月[" + studentClassArrangeBaseListBusiness.getJulyClassArrange() + "]");
        lastYearReportClassAugustTextView
                .setText("八月[" + studentClassArrangeBaseListBusiness.getAugustClassArrange() + "]");
        lastYearReportClassSeptemberTextView
                .setText("九月[" + studentClassArrangeBaseListBusiness.getSeptemberClassArrange() + "]");
        lastYearReportClassOctoberTextView
                .setText("十月[" + studentClassArrangeBaseListBusiness.getOctoberClassArrange() + "]");
        lastYearReportClassNovemberTextView
                .setText("十一月[" + studentClassArrangeBaseListBusiness.getNovemberClassArrange() + "]");
        lastYearReportClassDecemberTextView
                .setText("十二月[" + studentClassArrangeBaseListBusiness.getDecemberClassArrange() + "]");

        // Twelve entries in calendar order, January at index 0, matching the labels above.
        List<ScoreItem> list = new ArrayList<ScoreItem>();
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getJanuaryClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getFebruaryClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getMarchClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getAprilClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getMayClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getJuneClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getJulyClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getAugustClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getSeptemberClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getOctoberClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getNovemberClassArrange(), true)
        );
        list.add(
                new ScoreItem("", studentClassArrangeBaseListBusiness.getDecemberClassArrange(), true)
        );

        // The flag is set only after the chart has its data.
        lastYearMonthReportClassChart.setDataAndSelect(list, 1);
        isAddLastYearMonthReportClassData = true;
    }

    /**
     * Fills the last-year registration-by-quarter labels and chart. It reads the same register
     * report as lastYearMonthEnrollData, but quarter counts come from their own getters and are
     * not summed from the monthly values here.
     */
    private void lastYearQuarterEnrollData() {
        StudentRegisterReport studentRegisterBaseListBusiness = businessStat.getLastYearStudentRegisterReport();
        lastYearQuarterEnrollChart.setVisibility(View.VISIBLE);
        lastYearQuarterEnrollProgressBar.setVisibility(View.GONE);

        // A first-quarter count of 30 shows as 一季度[30].
        lastYearQuarterOneEnrollTextView
                .setText("一季度[" + studentRegisterBaseListBusiness.getFirstQuarterReg() + "]");
        lastYearQuarterTwoEnrollTextView
                .setText("二季度[" + studentRegisterBaseListBusiness.getSecondQuarterReg() + "]");
        lastYearQuarterThreeEnrollTextView
                .setText("三季度[" + studentRegisterBaseListBusiness.getThirdQuarterReg() + "]");
        lastYearQuarterFourEnrollTextView
                .setText("四季度[" + studentRegisterBaseListBusiness.getFourthQuarterReg() + "]");

        // Four entries, first quarter at index 0 through fourth quarter at index 3, in the same
        // order as the labels.
        List<ScoreItem> list = new ArrayList<ScoreItem>();
        list.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getFirstQuarterReg(), true)
        );
        list.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getSecondQuarterReg(), true)
        );
        list.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getThirdQuarterReg(), true)
        );
        list.add(
                new ScoreItem("", studentRegisterBaseListBusiness.getFourthQuarterReg(), true)
        );

        // The flag is set last, so it stays false if any getter above throws.
        lastYearQuarterEnrollChart.setDataAndSelect(list, 1);
        isAddLastYearQuarterEnrollData = true;
    }

    /**
     * Fills the last-year graduation-by-quarter labels and chart from the StudentGraduateReport,
     * the same report used by lastYearMonthGraduationData. The report and all views must be
     * non-null.
     */
    private void lastYearQuarterGraduationData() {
        StudentGraduateReport studentQuitSchoolBaseListBusiness = businessStat.getLastYearStudentGraduateReport();
        lastYearQuarterGraduationChart.setVisibility(View.VISIBLE);
        lastYearQuarterGraduationProgressBar.setVisibility(View.GONE);

        lastYearQuarterOneGraduationTextView
                .setText("一季度[" + studentQuitSchoolBaseListBusiness.getFirstQuarterGraduate() + "]");
        lastYearQuarterTwoGraduationTextView
                .setText("二季度[" + studentQuitSchoolBaseListBusiness.getSecondQuarterGraduate() + "]");
        lastYearQuarterThreeGraduationTextView
                .setText("三季度[" + studentQuitSchoolBaseListBusiness.getThirdQuarterGraduate() + "]");
        lastYearQuarterFourGraduationTextView
                .setText("四季度[" + studentQuitSchoolBaseListBusiness.getFourthQuarterGraduate() + "]");

        // Four entries in quarter order, first quarter at index 0, matching the labels above.
        List<ScoreItem> list = new ArrayList<ScoreItem>();
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getFirstQuarterGraduate(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getSecondQuarterGraduate(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getThirdQuarterGraduate(), true)
        );
        list.add(
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getFourthQuarterGraduate(), true)
        );

        // The flag is set only after the chart has its data.
        lastYearQuarterGraduationChart.setDataAndSelect(list, 1);
        isAddLastYearQuarterGraduationData = true;
    }
    
}
