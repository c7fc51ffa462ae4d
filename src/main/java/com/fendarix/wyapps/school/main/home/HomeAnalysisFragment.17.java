package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import unnamed.OweFeeReport;
import unnamed.SchoolReportData;
import unnamed.ScoreItem;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.TrainStateReport;

/**
 * Fragment that fills the home analysis pie charts from businessStat. Each fill method hides its
 * progress bar, writes the bracketed count labels, then passes the chart a list whose order
 * matches those labels. Every fill method reads businessStat or the counters without a null check,
 * so they run only after businessStat has been set.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {

    private View view;

    private ProgressBar studentArrearsProgressBar;
    private PieChart studentArrearsChart;
    private TextView studentArrearsNotExamTextView;
    private TextView studentArrearsSubjectOneTextView;
    private TextView studentArrearsSubjectTwoTextView;
    private TextView studentArrearsSubjectThreeTextView;
    private TextView studentArrearsSubjectFourTextView;
    private TextView studentArrearsGraduationTextView;

    private String studentArrearsNotExamNum;
    private String studentArrearsSubjectOneNum;
    private String studentArrearsSubjectTwoNum;
    private String studentArrearsSubjectThreeNum;
    private String studentArrearsSubjectFourNum;
    private String studentArrearsGraduationNum;

    private ProgressBar todayProgress;
    private TextView todayReport;
    private TextView todayDeal;
    private PieChart todayChart;
    private List<ScoreItem> todayData;
    private ProgressBar stockProgress;
    private PieChart stockChart;
    private List<ScoreItem> stockData;
    private int todayReportNum;
    private int todayRegisterNum;
    private int zywbb;
    private int zybbz;
    private int gkwbb;
    private int gkbbz;
    private int zyOne;
    private int zyTWO;
    private int zyThree;
    private int zyFour;
    private int gkOne;
    private int gkTWO;
    private int gkThree;
    private int gkFour;

    private ProgressBar yearEnrollZyGkProgressBar;
    private TextView yearEnrollZyTextView;
    private TextView yearEnrollGkTextView;
    private PieChart yearEnrollZyGkPieChart;
    int yearDataZy;
    int yearDataGk;

    private TextView trainFirst;
    private TextView trainSecond;
    private TextView trainThird;
    private TextView trainFourth;
    private TextView stockNotReportClass;
    private TextView stockUnderReportClass;
    private PieChart trainChart;
    private ProgressBar trainProgress;

    private TextView stockSubjectOne;
    private TextView stockSubjectTwo;
    private TextView stockSubjectThree;
    private TextView stockSubjectFour;

    private SchoolReportData businessStat;
    private PieChart supportChart;
    private PieChart anchoredChart;
    private List<ScoreItem> supportData;
    private List<ScoreItem> wbbData;
    private List<ScoreItem> anchoredData;
    private TextView selfOne;
    private TextView selfTwo;
    private TextView selfThree;
    private TextView selfFour;
    private TextView anchoredOne;
    private TextView anchoredTwo;
    private TextView anchoredThree;
    private TextView anchoredFour;
    private PieChart k1TrainChart;
    private TextView k1TrainFirst;
    private TextView k1TrainSecond;
    private TextView k1TrainThird;
    private TextView k1TrainFourth;
    private ProgressBar k1TrainProgress;
    private PieChart k2TrainChart;
    private TextView k2TrainFirst;
    private TextView k2TrainSecond;
    private TextView k2TrainThird;
    private TextView k2TrainFourth;
    private ProgressBar k2TrainProgress;
    private PieChart k3TrainChart;
    private TextView k3TrainFirst;
    private TextView k3TrainSecond;
    private TextView k3TrainThird;
    private TextView k3TrainFourth;
    private ProgressBar k3TrainProgress;
    private List<ScoreItem> k1Data;
    private List<ScoreItem> k2Data;
    private List<ScoreItem> k3Data;
    private TextView selfUnreported;
    private TextView selfUnderReported;
    private ProgressBar selfProgress;
    private TextView anchoredUnreported;
    private TextView anchoredUnderReported;
    private ProgressBar anchoredProgress;

    /**
     * These flags start false and are set to true only by their matching fill method, once that
     * chart has received data.
     */
    private boolean isAddTrainNotReportClassData = false;
    private boolean isAddTrainSubjectOneData = false;
    private boolean isAddTrainSubjectTwoData = false;
    private boolean isAddTrainSubjectThreeData = false;

    private boolean isAddTodayReportDealData = false;
    private boolean isAddTodayInventoryData = false;

    private boolean isAddTodayInventoryZyData = false;
    private boolean isAddTodayInventoryGkData = false;

    private LineChartInViewPager yearExamLineView;
    private LineChartInViewPager bothYearQuitSchoolLineView;
    private LineChartInViewPager bothYearQuarterReportClassLineChart;

    private int[] yearAuditLocation = new int[2];
    private int[] trainSubjectTwoLocation = new int[2];
    private int[] lastYearQuarterGraduationLocation = new int[2];
    private int[] lastYearQuarterQuitSchoolLocation = new int[2];
    private int[] yearAuditLineLocation = new int[2];
    private int[] bothYearReportDealLineLocation = new int[2];
    private int[] bothYearQuarterReportClassLineLocation = new int[2];

    private PieChart lastYearQuarterReportClassChart;
    private PieChart lastYearQuarterQuitSchoolChart;
    private PieChart lastYearQuarterGraduationChart;

    private boolean isAddStudentArrearsChartData = false;

    /**
     * Index 0 of the chart list is the zy yearly count and index 1 the gk count, the same order as
     * the two labels. For example, 40 and 10 give 今年自营[40] and 今年挂靠[10] and a 4:1 split.
     */
    private void setYearEnrollZyGkData() {
        yearEnrollZyGkProgressBar.setVisibility(View.GONE);
        yearEnrollZyGkPieChart.setVisibility(View.VISIBLE);
        List<ScoreItem> data = new ArrayList<>();
        yearDataZy = businessStat.getStudentRegisterReport().getYearZyReg();
        yearDataGk = businessStat.getStudentRegisterReport().getYearGkReg();
        data.add(new ScoreItem("", yearDataZy, true));
        data.add(new ScoreItem("", yearDataGk, true));
        yearEnrollZyGkPieChart.setData(data);

        yearEnrollZyTextView.setText("今年自营["+yearDataZy+"]");
        yearEnrollGkTextView.setText("今年挂靠["+yearDataGk+"]");
    }
    /**
     * A new SimpleDateFormat is built on every call, so no formatter state is shared between
     * callers. The default locale is used. Text that does not match the format throws
     * ParseException rather than returning null.
     */
    public static Date stringToDate(String time, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        date = sdf.parse(time);
        return date;
    }

    /**
     * Each amount is formatted once by gaugeNumValue. The same string feeds both the label and the
     * slice, so text and chart always agree. Float.valueOf parses that string back, so
     * gaugeNumValue must return plain numeric text; anything else throws NumberFormatException
     * here.
     */
    private void studentArrearsChartData(){
        OweFeeReport oweFeeReport = businessStat.getStudentOweFeeReport();
        studentArrearsProgressBar.setVisibility(View.GONE);
        studentArrearsChart.setVisibility(View.VISIBLE);
        studentArrearsNotExamNum = gaugeNumValue(oweFeeReport.getUntestedOweFeeMoney());
        studentArrearsSubjectOneNum = gaugeNumValue(oweFeeReport.getK1OweFeeMoney());
        studentArrearsSubjectTwoNum = gaugeNumValue(oweFeeReport.getK2OweFeeMoney());
        studentArrearsSubjectThreeNum = gaugeNumValue(oweFeeReport.getK3OweFeeMoney());
        studentArrearsSubjectFourNum = gaugeNumValue(oweFeeReport.getK4OweFeeMoney());
        studentArrearsGraduationNum = gaugeNumValue(oweFeeReport.getGraduationOweFeeMoney());

        studentArrearsNotExamTextView.setText("未考["+studentArrearsNotExamNum+"]");
        studentArrearsSubjectOneTextView.setText("科一["+studentArrearsSubjectOneNum+"]");
        studentArrearsSubjectTwoTextView.setText("科二["+studentArrearsSubjectTwoNum+"]");
        studentArrearsSubjectThreeTextView.setText("科三["+studentArrearsSubjectThreeNum+"]");
        studentArrearsSubjectFourTextView.setText("科四["+studentArrearsSubjectFourNum+"]");
        studentArrearsGraduationTextView.setText("毕业["+studentArrearsGraduationNum+"]");

        // Slice order is 未考, 科一, 科二, 科三, 科四, 毕业. studentArrearsClickListener maps click positions
        // 0 to 5 in the same order, so both must change together.
        List<ScoreItem> data = new ArrayList<>();
        data.add(new ScoreItem("", Float.valueOf(studentArrearsNotExamNum), true));
        data.add(new ScoreItem("", Float.valueOf(studentArrearsSubjectOneNum), true));
        data.add(new ScoreItem("", Float.valueOf(studentArrearsSubjectTwoNum), true));
        data.add(new ScoreItem("", Float.valueOf(studentArrearsSubjectThreeNum), true));
        data.add(new ScoreItem("", Float.valueOf(studentArrearsSubjectFourNum), true));
        data.add(new ScoreItem("", Float.valueOf(studentArrearsGraduationNum), true));

        // Every chart in this fragment passes the same second argument, 1.
        studentArrearsChart.setDataAndSelect(data,1);

        isAddStudentArrearsChartData = true;

    }

    /**
     * One Intent is created when the listener is registered, and every click passes that same
     * Intent to jumpFourParamIntent.
     */
    private void studentArrearsClickListener(){
        final Intent intent = new Intent(getActivity(), StudentListActivity.class);
        studentArrearsChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A click that arrives before businessStat has been set is ignored.
                if (businessStat == null)
                    return;
                // Each case filters the student list to owing students (isOweFee=Y) and gives a
                // state range plus a title. Positions outside 0 to 5 do nothing.
                switch (pos) {
                    case 0:
                        jumpFourParamIntent(HomeAnalysisFragment.this,
                                "isOweFee", "Y",
                                "state_from", "资料受理",
                                "state_to", "报班中",
                                "title", "未考",intent);
                        break;
                    case 1:
                        jumpFourParamIntent(HomeAnalysisFragment.this,
                                "isOweFee", "Y",
                                "state_from", "科一培训",
                                "state_to", "科一培训",
                                "title", "科一",intent);
                        break;
                    case 2:
                        jumpFourParamIntent(HomeAnalysisFragment.this,
                                "isOweFee", "Y",
                                "state_from", "科二培训",
                                "state_to", "科二培训",
                                "title", "科二",intent);
                        break;
                    case 3:
                        jumpFourParamIntent(HomeAnalysisFragment.this,
                                "isOweFee", "Y",
                                "state_from", "科三培训",
                                "state_to", "科三培训",
                                "title", "科三",intent);
                        break;
                    case 4:
                        jumpFourParamIntent(HomeAnalysisFragment.this,
                                "isOweFee", "Y",
                                "state_from", "科四培训",
                                "state_to", "科四培训",
                                "title", "科四",intent);
                        break;
                    // Graduates are selected by exam_state instead of a state_from/state_to range.
                    // Only three pairs are used, so the fourth key and value are null.
                    case 5:
                        jumpFourParamIntent(HomeAnalysisFragment.this,
                                "isOweFee", "Y",
                                "exam_state", "毕业",
                                "title", "毕业",
                                null, null,intent);
                        break;
                }
            }
        });
    }

    /**
     * Must run after view has been inflated and before any fill method or
     * studentArrearsClickListener; otherwise the fields they use are still null.
     */
    private void studentArrearsFindView() {
        studentArrearsChart = view.findViewById(R.id.student_arrears_chart);
        studentArrearsProgressBar = view.findViewById(R.id.student_arrears_progress_bar);
        studentArrearsNotExamTextView = view.findViewById(R.id.student_arrears_not_exam);
        studentArrearsSubjectOneTextView = view.findViewById(R.id.student_arrears_subject_one);
        studentArrearsSubjectTwoTextView = view.findViewById(R.id.student_arrears_subject_two);
        studentArrearsSubjectThreeTextView = view.findViewById(R.id.student_arrears_subject_three);
        studentArrearsSubjectFourTextView = view.findViewById(R.id.student_arrears_subject_four);
        studentArrearsGraduationTextView = view.findViewById(R.id.student_arrears_graduation);

    }
    /**
     * The stock chart shows the zy and gk counters added together. For example, zywbb 3 and gkwbb
     * 2 give 未报班[5]. todayInventoryZyData and todayInventoryGkData show the two halves from the
     * same fields.
     */
    private void todayInventoryData() {
        stockProgress.setVisibility(View.GONE);
        stockChart.setVisibility(View.VISIBLE);
        stockNotReportClass.setText("未报班["+(zywbb+gkwbb)+"]");
        stockUnderReportClass.setText("报班中["+(zybbz+gkbbz)+"]");
        stockSubjectOne.setText("科一["+(zyOne+gkOne)+"]");
        stockSubjectTwo.setText("科二["+(zyTWO+gkTWO)+"]");
        stockSubjectThree.setText("科三["+(zyThree+gkThree)+"]");
        stockSubjectFour.setText("科四["+(zyFour+gkFour)+"]");
        // A new list is built on each call, so repeat calls replace the slices rather than
        // appending to them.
        stockData = new ArrayList<>();
        stockData.add(new ScoreItem("",(zywbb+gkwbb), true));
        stockData.add(new ScoreItem("",(zybbz+gkbbz), true));
        stockData.add(new ScoreItem("",(zyOne+gkOne), true));
        stockData.add(new ScoreItem("",(zyTWO+gkTWO), true));
        stockData.add(new ScoreItem("",(zyThree+gkThree), true));
        stockData.add(new ScoreItem("",(zyFour+gkFour), true));
        stockChart.setDataAndSelect(stockData,1);
        isAddTodayInventoryData = true;


    }

    /**
     * gk counters only, in the same six-slot order as the stock chart: 未报班, 报班中, 科一 to 科四.
     */
    private void todayInventoryGkData() {
        anchoredProgress.setVisibility(View.GONE);
        anchoredChart.setVisibility(View.VISIBLE);
        anchoredUnreported.setText("未报班["+gkwbb+"]");
        anchoredUnderReported.setText("报班中["+gkbbz+"]");
        anchoredOne.setText("科一["+gkOne+"]");
        anchoredTwo.setText("科二["+gkTWO+"]");
        anchoredThree.setText("科三["+gkThree+"]");
        anchoredFour.setText("科四["+gkFour+"]");

        anchoredData = new ArrayList<>();
        anchoredData.add(new ScoreItem("",gkwbb, true));
        anchoredData.add(new ScoreItem("",gkbbz, true));
        anchoredData.add(new ScoreItem("",gkOne, true));
        anchoredData.add(new ScoreItem("",gkTWO, true));
        anchoredData.add(new ScoreItem("",gkThree, true));
        anchoredData.add(new ScoreItem("",gkFour, true));

        anchoredChart.setDataAndSelect(anchoredData,1);

        isAddTodayInventoryGkData = true;


    }

    /**
     * zy counters only, in the same six-slot order as the stock chart. These values land in
     * supportChart and the self* labels.
     */
    private void todayInventoryZyData() {
        selfProgress.setVisibility(View.GONE);
        supportChart.setVisibility(View.VISIBLE);

        selfUnreported.setText("未报班["+zywbb+"]");
        selfUnderReported.setText("报班中["+zybbz+"]");
        selfOne.setText("科一["+zyOne+"]");
        selfTwo.setText("科二["+zyTWO+"]");
        selfThree.setText("科三["+zyThree+"]");
        selfFour.setText("科四["+zyFour+"]");

        supportData = new ArrayList<>();
        supportData.add(new ScoreItem("",zywbb, true));
        supportData.add(new ScoreItem("",zybbz, true));
        supportData.add(new ScoreItem("",zyOne, true));
        supportData.add(new ScoreItem("",zyTWO, true));
        supportData.add(new ScoreItem("",zyThree, true));
        supportData.add(new ScoreItem("",zyFour, true));

        supportChart.setDataAndSelect(supportData,1);

        isAddTodayInventoryZyData = true;
    }

    /**
     * Two slices: reports first, then registrations, matching the two labels.
     */
    private void todayReportDealData() {
        // Unlike the other fill methods, this one does not change the chart's visibility.
        todayProgress.setVisibility(View.GONE);
        todayReport.setText("今天报备["+todayReportNum+"]");
        todayDeal.setText("今天成交["+todayRegisterNum+"]");
        todayData = new ArrayList<>();
        todayData.add(new ScoreItem("",todayReportNum, true));
        todayData.add(new ScoreItem("",todayRegisterNum, true));
        todayChart.setDataAndSelect(todayData,1);

        isAddTodayReportDealData = true;
    }

    /**
     * The four train states are 未达标, 已达标, 已上报 and 已签章, in that slice order. Each getter is read
     * twice, once for the label and once for the slice, so the report should not change between
     * the two reads.
     */
    private void trainNotReportClassData() {
        TrainStateReport trainStateReport = businessStat.getTrainStateReport();
        trainProgress.setVisibility(View.GONE);
        trainFirst.setText("未达标["+trainStateReport.getWbbxswdb()+"]");
        trainSecond.setText("已达标["+trainStateReport.getWbbxsydb()+"]");
        trainThird.setText("已上报["+trainStateReport.getWbbxsysb()+"]");
        trainFourth.setText("已签章["+trainStateReport.getWbbxsyqz()+"]");
        wbbData = new ArrayList<>();
        wbbData.add(new ScoreItem("",trainStateReport.getWbbxswdb(), true));
        wbbData.add(new ScoreItem("",trainStateReport.getWbbxsydb(), true));
        wbbData.add(new ScoreItem("",trainStateReport.getWbbxsysb(), true));
        wbbData.add(new ScoreItem("",trainStateReport.getWbbxsyqz(), true));
        trainChart.setDataAndSelect(wbbData,1);

        isAddTrainNotReportClassData = true;
    }

    /**
     * Same four-state layout as trainNotReportClassData, using the K1 getters.
     */
    private void trainSubjectOneData() {
        TrainStateReport trainStateReport = businessStat.getTrainStateReport();
        k1TrainProgress.setVisibility(View.GONE);
        k1TrainFirst.setText("未达标["+trainStateReport.getK1xswdb()+"]");
        k1TrainSecond.setText("已达标["+trainStateReport.getK1xsydb()+"]");
        k1TrainThird.setText("已上报["+trainStateReport.getK1xsysb()+"]");
        k1TrainFourth.setText("已签章["+trainStateReport.getK1xsyqz()+"]");
        k1Data = new ArrayList<>();
        k1Data.add(new ScoreItem("",trainStateReport.getK1xswdb(), true));
        k1Data.add(new ScoreItem("",trainStateReport.getK1xsydb(), true));
        k1Data.add(new ScoreItem("",trainStateReport.getK1xsysb(), true));
        k1Data.add(new ScoreItem("",trainStateReport.getK1xsyqz(), true));
        k1TrainChart.setDataAndSelect(k1Data,1);
        isAddTrainSubjectOneData = true;
    }

    /**
     * Same four-state layout, using the K3 getters.
     */
    private void trainSubjectThreeData() {
        TrainStateReport trainStateReport = businessStat.getTrainStateReport();
        k3TrainProgress.setVisibility(View.GONE);
        k3TrainFirst.setText("未达标["+trainStateReport.getK3xswdb()+"]");
        k3TrainSecond.setText("已达标["+trainStateReport.getK3xsydb()+"]");
        k3TrainThird.setText("已上报["+trainStateReport.getK3xsysb()+"]");
        k3TrainFourth.setText("已签章["+trainStateReport.getK3xsyqz()+"]");
        k3Data = new ArrayList<>();
        k3Data.add(new ScoreItem("",trainStateReport.getK3xswdb(), true));
        k3Data.add(new ScoreItem("",trainStateReport.getK3xsydb(), true));
        k3Data.add(new ScoreItem("",trainStateReport.getK3xsysb(), true));
        k3Data.add(new ScoreItem("",trainStateReport.getK3xsyqz(), true));
        k3TrainChart.setDataAndSelect(k3Data,1);
        isAddTrainSubjectThreeData = true;
    }

    /**
     * Same four-state layout, using the K2 getters.
     */
    private void trainSubjectTwoData() {
        TrainStateReport trainStateReport = businessStat.getTrainStateReport();
        k2TrainProgress.setVisibility(View.GONE);
        k2TrainFirst.setText("未达标["+trainStateReport.getK2xswdb()+"]");
        k2TrainSecond.setText("已达标["+trainStateReport.getK2xsydb()+"]");
        k2TrainThird.setText("已上报["+trainStateReport.getK2xsysb()+"]");
        k2TrainFourth.setText("已签章["+trainStateReport.getK2xsyqz()+"]");
        k2Data = new ArrayList<>();
        k2Data.add(new ScoreItem("",trainStateReport.getK2xswdb(), true));
        k2Data.add(new ScoreItem("",trainStateReport.getK2xsydb(), true));
        k2Data.add(new ScoreItem("",trainStateReport.getK2xsysb(), true));
        k2Data.add(new ScoreItem("",trainStateReport.getK2xsyqz(), true));
        k2TrainChart.setDataAndSelect(k2Data,1);
        isAddTrainSubjectTwoData = true;
    }

}
