/*
 * Shows exam counts of qualified, failed and absent students as pie charts for four subjects, for
 * the period named by the "date" extra, plus a second set of four charts when the "TrainKind"
 * extra is non-empty. onCreate reads the extras, binds the views, hides the second set when
 * TrainKind is empty, starts a background load under request code 2305 and wires the click
 * handlers. The thread callback stores the returned SchoolReportData in businessStat. setDate then
 * picks one SchoolExamMonthReport from it by matching the date label, setData copies that report's
 * counts into the int fields, and initPieChart corrects the failed counts, fills the labels and
 * gives each chart three ScoreItems. Tapping a slice opens ExamInfoActivity with the subject, the
 * slice kind and the time-range extras, and pull-to-refresh repeats the whole load.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.home.ExamInfoActivity;
import com.fendarix.wyapps.school.widget.PieChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravofen.android.base.ThreadManger;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 考试通过率页面
 */
public class ExamPieChartActivity extends BaseActivity implements  ThreadCallBack {

    private ImageView backImageView;
    private TextView topTitleTextView;
    /**
     * Pull-to-refresh container. Its refresh listener reloads the data, and both thread callbacks
     * call finishRefresh on it so the indicator stops whether the load succeeds or fails.
     */
    private RefreshLayout mRefreshLayout;

    /**
     * Each of the four primary subjects has a chart, a progress bar that is hidden once the chart
     * has data, and three labels for the qualified, failed and absent counts. findView binds all
     * of these regardless of TrainKind.
     */
    private PieChart chartSubjectOne;
    private ProgressBar progressSubjectOne;
    private TextView qualifiedSubjectOneTextView;
    private TextView failedSubjectOneTextView;
    private TextView absentSubjectOneTextView;
    private PieChart chartSubjectTwo;
    private ProgressBar progressSubjectTwo;
    private TextView qualifiedSubjectTwoTextView;
    private TextView failedSubjectTwoTextView;
    private TextView absentSubjectTwoTextView;
    private PieChart chartSubjectThree;
    private ProgressBar progressSubjectThree;
    private TextView qualifiedSubjectThreeTextView;
    private TextView failedSubjectThreeTextView;
    private TextView absentSubjectThreeTextView;
    private PieChart chartSubjectFour;
    private ProgressBar progressSubjectFour;
    private TextView qualifiedSubjectFourTextView;
    private TextView failedSubjectFourTextView;
    private TextView absentSubjectFourTextView;

    /**
     * Second set of subject views. findView binds them only when trainKind is non-empty, so
     * otherwise they stay null, and every later use sits behind the same trainKind check.
     */
    private PieChart chartLinkedSubjectOne;
    private ProgressBar progressLinkedSubjectOne;
    private TextView qualifiedLinkedSubjectOneTextView;
    private TextView failedLinkedSubjectOneTextView;
    private TextView absentLinkedSubjectOneTextView;
    private PieChart chartLinkedSubjectTwo;
    private ProgressBar progressLinkedSubjectTwo;
    private TextView qualifiedLinkedSubjectTwoTextView;
    private TextView failedLinkedSubjectTwoTextView;
    private TextView absentLinkedSubjectTwoTextView;
    private PieChart chartLinkedSubjectThree;
    private ProgressBar progressLinkedSubjectThree;
    private TextView qualifiedLinkedSubjectThreeTextView;
    private TextView failedLinkedSubjectThreeTextView;
    private TextView absentLinkedSubjectThreeTextView;
    private PieChart chartLinkedSubjectFour;
    private ProgressBar progressLinkedSubjectFour;
    private TextView qualifiedLinkedSubjectFourTextView;
    private TextView failedLinkedSubjectFourTextView;
    private TextView absentLinkedSubjectFourTextView;

    /**
     * Primary counts are filled by setData from the selected report. initPieChart overwrites each
     * failed value with total minus qualified minus absent before it is displayed.
     */
    private int totalNumSubjectOne;
    private int qualifiedSubjectOne;
    private int failedSubjectOne;
    private int absentSubjectOne;
    private int totalNumSubjectTwo;
    private int qualifiedSubjectTwo;
    private int failedSubjectTwo;
    private int absentSubjectTwo;
    private int totalNumSubjectThree;
    private int qualifiedSubjectThree;
    private int failedSubjectThree;
    private int absentSubjectThree;
    private int totalNumSubjectFour;
    private int qualifiedSubjectFour;
    private int failedSubjectFour;
    private int absentSubjectFour;

    /**
     * Linked counts are assigned only in setData's non-empty-TrainKind branch from the GK getters.
     * With an empty TrainKind they stay 0 and are never read.
     */
    private int totalNumLinkedSubjectOne;
    private int qualifiedLinkedSubjectOne;
    private int failedLinkedSubjectOne;
    private int absentLinkedSubjectOne;
    private int totalNumLinkedSubjectTwo;
    private int qualifiedLinkedSubjectTwo;
    private int failedLinkedSubjectTwo;
    private int absentLinkedSubjectTwo;
    private int totalNumLinkedSubjectThree;
    private int qualifiedLinkedSubjectThree;
    private int failedLinkedSubjectThree;
    private int absentLinkedSubjectThree;
    private int totalNumLinkedSubjectFour;
    private int qualifiedLinkedSubjectFour;
    private int failedLinkedSubjectFour;
    private int absentLinkedSubjectFour;

    /**
     * Rebuilt on every initPieChart call in the order qualified, failed, absent. That order gives
     * the slice positions 0, 1 and 2 that the click listeners switch on.
     */
    private List<ScoreItem> examDataSubjectOne;
    private List<ScoreItem> examDataSubjectTwo;
    private List<ScoreItem> examDataSubjectThree;
    private List<ScoreItem> examDataSubjectFour;

    private List<ScoreItem> examDataLinkedSubjectOne;
    private List<ScoreItem> examDataLinkedSubjectTwo;
    private List<ScoreItem> examDataLinkedSubjectThree;
    private List<ScoreItem> examDataLinkedSubjectFour;

    /**
     * The period label passed in by the launching screen. setDate compares it against the four
     * label fields below, and the page title is this label with a suffix appended.
     */
    private String date;
    private String title;
    /**
     * Null or empty means a single set of charts built from the plain K1..K4 counts. Non-empty
     * means the primary charts show the ZY counts and the linked charts show the GK counts.
     */
    private String trainKind;

    /**
     * The launch intent is kept so that setData and setOnClickListener can read extras after
     * onCreate.
     */
    private  Intent intent ;

    /**
     * The first element of the most recent non-empty result from request 2305. It is replaced on
     * every such callback and is the only source setDate reads from.
     */
    private SchoolReportData businessStat;
    private final int COUNT = 1;

    /**
     * Chosen by setDate. It is reassigned only when a matching, non-null report is found, so it
     * stays null until then, and a refresh whose data lacks the period keeps the previously chosen
     * report.
     */
    private SchoolExamMonthReport schoolExamReport = null;

    /**
     * These labels are compared with equals against the date extra. A date that matches none of
     * them leaves schoolExamReport null, and the charts are never filled.
     */
    public String month = "本月";
    public String lastMonth = "上月";
    public String year = "本年度";
    public String lastYear = "上年度";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pie_chart);
        // The extras are read before findView and setView because both of those branch on
        // trainKind.
        intent = getIntent();
        date = intent.getStringExtra("date");
        trainKind=intent.getStringExtra("TrainKind");
        findView();
        setView();
        // Only starts the load. The charts are filled later in onCallbackFromThread, so until then
        // the progress bars stay visible.
        loadBusinessStat();
        // Sets the title and the listeners on the chart fields that findView bound above, so this
        // call must come after findView.
        setOnClickListener();
    }

    /**
     * 查找view
     */
    private void findView(){
        // Looks up every view this activity keeps in fields. The primary set is always looked up,
        // the linked set only for a non-empty trainKind, matching the later guarded uses.
        backImageView = findViewById(R.id.result_student_back_btn);
        topTitleTextView = findViewById(R.id.result_student_top_text);
        mRefreshLayout =findViewById(R.id.refreshLayout);

        chartSubjectOne = findViewById(R.id.exam_pie_chart_subject_one);
        progressSubjectOne = findViewById(R.id.progress_subject_one);
        qualifiedSubjectOneTextView = findViewById(R.id.exam_pie_chart_qualified_subject_one);
        failedSubjectOneTextView = findViewById(R.id.exam_pie_chart_failed_subject_one);
        absentSubjectOneTextView = findViewById(R.id.exam_pie_chart_absent_subject_one);
        chartSubjectTwo = findViewById(R.id.exam_pie_chart_subject_two);
        progressSubjectTwo = findViewById(R.id.progress_subject_two);
        qualifiedSubjectTwoTextView = findViewById(R.id.exam_pie_chart_qualified_subject_two);
        failedSubjectTwoTextView = findViewById(R.id.exam_pie_chart_failed_subject_two);
        absentSubjectTwoTextView = findViewById(R.id.exam_pie_chart_absent_subject_two);
        chartSubjectThree = findViewById(R.id.exam_pie_chart_subject_three);
        progressSubjectThree = findViewById(R.id.progress_subject_three);
        qualifiedSubjectThreeTextView = findViewById(R.id.exam_pie_chart_qualified_subject_three);
        failedSubjectThreeTextView = findViewById(R.id.exam_pie_chart_failed_subject_three);
        absentSubjectThreeTextView = findViewById(R.id.exam_pie_chart_absent_subject_three);
        chartSubjectFour = findViewById(R.id.exam_pie_chart_subject_four);
        progressSubjectFour = findViewById(R.id.progress_subject_four);
        qualifiedSubjectFourTextView = findViewById(R.id.exam_pie_chart_qualified_subject_four);
        failedSubjectFourTextView = findViewById(R.id.exam_pie_chart_failed_subject_four);
        absentSubjectFourTextView = findViewById(R.id.exam_pie_chart_absent_subject_four);

        // Skipping these lookups for an empty TrainKind leaves the linked fields null. setView
        // hides their containers in that case.
        if(StringUtil.isNotEmpty(trainKind)){
            chartLinkedSubjectOne = findViewById(R.id.exam_pie_chart_linked_subject_one);
            progressLinkedSubjectOne = findViewById(R.id.progress_linked_subject_one);
            qualifiedLinkedSubjectOneTextView = findViewById(R.id.exam_pie_chart_qualified_linked_subject_one);
            failedLinkedSubjectOneTextView = findViewById(R.id.exam_pie_chart_failed_linked_subject_one);
            absentLinkedSubjectOneTextView = findViewById(R.id.exam_pie_chart_absent_linked_subject_one);
            chartLinkedSubjectTwo = findViewById(R.id.exam_pie_chart_linked_subject_two);
            progressLinkedSubjectTwo = findViewById(R.id.progress_linked_subject_two);
            qualifiedLinkedSubjectTwoTextView = findViewById(R.id.exam_pie_chart_qualified_linked_subject_two);
            failedLinkedSubjectTwoTextView = findViewById(R.id.exam_pie_chart_failed_linked_subject_two);
            absentLinkedSubjectTwoTextView = findViewById(R.id.exam_pie_chart_absent_linked_subject_two);
            chartLinkedSubjectThree = findViewById(R.id.exam_pie_chart_linked_subject_three);
            progressLinkedSubjectThree = findViewById(R.id.progress_linked_subject_three);
            qualifiedLinkedSubjectThreeTextView = findViewById(R.id.exam_pie_chart_qualified_linked_subject_three);
            failedLinkedSubjectThreeTextView = findViewById(R.id.exam_pie_chart_failed_linked_subject_three);
            absentLinkedSubjectThreeTextView = findViewById(R.id.exam_pie_chart_absent_linked_subject_three);
            chartLinkedSubjectFour = findViewById(R.id.exam_pie_chart_linked_subject_four);
            progressLinkedSubjectFour = findViewById(R.id.progress_linked_subject_four);
            qualifiedLinkedSubjectFourTextView = findViewById(R.id.exam_pie_chart_qualified_linked_subject_four);
            failedLinkedSubjectFourTextView = findViewById(R.id.exam_pie_chart_failed_linked_subject_four);
            absentLinkedSubjectFourTextView = findViewById(R.id.exam_pie_chart_absent_linked_subject_four);
        }
    }

    /**
     * With an empty TrainKind, hides the four linked chart layouts and their separator lines and
     * relabels the four section titles as plain subjects. With a non-empty TrainKind the inflated
     * layout is left as it is. These views are looked up into locals because nothing else touches
     * them.
     */
    private void setView(){
        if(!StringUtil.isNotEmpty(trainKind)){
            RelativeLayout linkedChartSubjectOneLayout = findViewById(R.id.exam_pie_chart_linked_subject_one_layout);
            RelativeLayout linkedChartSubjectTwoLayout = findViewById(R.id.exam_pie_chart_linked_subject_two_layout);
            RelativeLayout linkedChartSubjectThreeLayout = findViewById(R.id.exam_pie_chart_linked_subject_three_layout);
            RelativeLayout linkedChartSubjectFourLayout = findViewById(R.id.exam_pie_chart_linked_subject_four_layout);
            TextView linkedSubjectOneLine = findViewById(R.id.exam_pie_chart_linked_subject_one_line);
            TextView linkedSubjectTwoLine = findViewById(R.id.exam_pie_chart_linked_subject_two_line);
            TextView linkedSubjectThreeLine = findViewById(R.id.exam_pie_chart_linked_subject_three_line);
            TextView linkedSubjectFourLine = findViewById(R.id.exam_pie_chart_linked_subject_four_line);
            TextView examTitleSubjectOne = findViewById(R.id.exam_title_subject_one);
            TextView examTitleSubjectTwo = findViewById(R.id.exam_title_subject_two);
            TextView examTitleSubjectThree = findViewById(R.id.exam_title_subject_three);
            TextView examTitleSubjectFour = findViewById(R.id.exam_title_subject_four);
            linkedChartSubjectOneLayout.setVisibility(View.GONE);
            linkedChartSubjectTwoLayout.setVisibility(View.GONE);
            linkedChartSubjectThreeLayout.setVisibility(View.GONE);
            linkedChartSubjectFourLayout.setVisibility(View.GONE);
            linkedSubjectOneLine.setVisibility(View.GONE);
            linkedSubjectTwoLine.setVisibility(View.GONE);
            linkedSubjectThreeLine.setVisibility(View.GONE);
            linkedSubjectFourLine.setVisibility(View.GONE);
            examTitleSubjectOne.setText("科目一");
            examTitleSubjectTwo.setText("科目二");
            examTitleSubjectThree.setText("科目三");
            examTitleSubjectFour.setText("科目四");
        }
    }

    /**
     * 初始化PieChart数据
     */
    private void initDataPieChart(){
        // setDate must run first because it decides which report, if any, the counts come from.
        setDate();

        // When no report has been chosen by this or an earlier load, the counts, labels and charts
        // are left untouched and the progress bars keep showing.
        if(schoolExamReport != null){
            setData();
            initPieChart();
        }
    }

    /**
     * 初始化PieChart
     */
    private void initPieChart(){
        /**
         * 科目一
         */
        qualifiedSubjectOneTextView.setText("合格["+ qualifiedSubjectOne+"]");
        // The displayed failed count is forced to be total minus qualified minus absent, whatever
        // the report said. For example, total 50, qualified 38, absent 4 and reported failed 6
        // becomes failed 8. If qualified plus absent exceeds the total, the result is negative and
        // is passed on unchanged.
        if(failedSubjectOne != (totalNumSubjectOne - qualifiedSubjectOne - absentSubjectOne)){
            failedSubjectOne = totalNumSubjectOne - qualifiedSubjectOne - absentSubjectOne;
        }
        failedSubjectOneTextView.setText("不合格["+ failedSubjectOne +"]");
        absentSubjectOneTextView.setText("缺考["+ absentSubjectOne +"]");
        // A fresh list is built on each draw, so a refresh replaces rather than appends the
        // slices. The item order fixes slice positions 0 = qualified, 1 = failed and 2 = absent.
        examDataSubjectOne = new ArrayList<ScoreItem>();
        examDataSubjectOne.add(new ScoreItem("",qualifiedSubjectOne,true));
        examDataSubjectOne.add(new ScoreItem("", failedSubjectOne,true));
        examDataSubjectOne.add(new ScoreItem("",absentSubjectOne,true));
        if(examDataSubjectOne != null){
            chartSubjectOne.setDataAndSelect(examDataSubjectOne,1);
        }
        // The spinner for this subject is hidden only after its chart has received data.
        progressSubjectOne.setVisibility(View.GONE);

        /**
         * 科目二
         */
        qualifiedSubjectTwoTextView.setText("合格["+ qualifiedSubjectTwo+"]");
        // Same correction as for subject one. For example, total 20, qualified 15, absent 2 gives
        // failed 3.
        if(failedSubjectTwo != (totalNumSubjectTwo - qualifiedSubjectTwo - absentSubjectTwo)){
            failedSubjectTwo = totalNumSubjectTwo - qualifiedSubjectTwo - absentSubjectTwo;
        }
        failedSubjectTwoTextView.setText("不合格["+ failedSubjectTwo +"]");
        absentSubjectTwoTextView.setText("缺考["+ absentSubjectTwo +"]");
        examDataSubjectTwo = new ArrayList<ScoreItem>();
        examDataSubjectTwo.add(new ScoreItem("",qualifiedSubjectTwo,true));
        examDataSubjectTwo.add(new ScoreItem("", failedSubjectTwo,true));
        examDataSubjectTwo.add(new ScoreItem("",absentSubjectTwo,true));
        if(examDataSubjectTwo != null){
            chartSubjectTwo.setDataAndSelect(examDataSubjectTwo,1);
        }
        progressSubjectTwo.setVisibility(View.GONE);

        /**
         * 科目三
         */
        qualifiedSubjectThreeTextView.setText("合格["+ qualifiedSubjectThree +"]");
        // Same correction for subject three: the shown failed count always equals total minus
        // qualified minus absent.
        if(failedSubjectThree != (totalNumSubjectThree - qualifiedSubjectThree - absentSubjectThree)){
            failedSubjectThree = totalNumSubjectThree - qualifiedSubjectThree - absentSubjectThree;
        }
        failedSubjectThreeTextView.setText("不合格["+ failedSubjectThree +"]");
        absentSubjectThreeTextView.setText("缺考["+ absentSubjectThree +"]");
        examDataSubjectThree = new ArrayList<ScoreItem>();
        examDataSubjectThree.add(new ScoreItem("",qualifiedSubjectThree,true));
        examDataSubjectThree.add(new ScoreItem("", failedSubjectThree,true));
        examDataSubjectThree.add(new ScoreItem("",absentSubjectThree,true));
        if(examDataSubjectThree != null){
            chartSubjectThree.setDataAndSelect(examDataSubjectThree,1);
        }
        progressSubjectThree.setVisibility(View.GONE);

        /**
         * 科目四
         */
        qualifiedSubjectFourTextView.setText("合格["+ qualifiedSubjectFour +"]");
        // Same correction for subject four, applied before the label text and the chart list are
        // built.
        if(failedSubjectFour != (totalNumSubjectFour - qualifiedSubjectFour - absentSubjectFour)){
            failedSubjectFour = totalNumSubjectFour - qualifiedSubjectFour - absentSubjectFour;
        }
        failedSubjectFourTextView.setText("不合格["+ failedSubjectFour +"]");
        absentSubjectFourTextView.setText("缺考["+ absentSubjectFour +"]");
        examDataSubjectFour = new ArrayList<ScoreItem>();
        examDataSubjectFour.add(new ScoreItem("",qualifiedSubjectFour,true));
        examDataSubjectFour.add(new ScoreItem("", failedSubjectFour,true));
        examDataSubjectFour.add(new ScoreItem("",absentSubjectFour,true));
        if(examDataSubjectFour != null){
            chartSubjectFour.setDataAndSelect(examDataSubjectFour,1);
        }
        progressSubjectFour.setVisibility(View.GONE);

        // The linked charts are drawn under the same trainKind test that guarded their lookups in
        // findView. Their fields are therefore non-null here.
        if(StringUtil.isNotEmpty(trainKind)){
            /**
             * 科目一
             */
            qualifiedLinkedSubjectOneTextView.setText("合格["+ qualifiedLinkedSubjectOne+"]");
            // The linked counts get the same correction: failed becomes total minus qualified
            // minus absent from the GK numbers.
            if(failedLinkedSubjectOne != (totalNumLinkedSubjectOne - qualifiedLinkedSubjectOne - absentLinkedSubjectOne)){
                failedLinkedSubjectOne = totalNumLinkedSubjectOne - qualifiedLinkedSubjectOne - absentLinkedSubjectOne;
            }
            failedLinkedSubjectOneTextView.setText("不合格["+ failedLinkedSubjectOne +"]");
            absentLinkedSubjectOneTextView.setText("缺考["+ absentLinkedSubjectOne +"]");
            examDataLinkedSubjectOne = new ArrayList<ScoreItem>();
            examDataLinkedSubjectOne.add(new ScoreItem("",qualifiedLinkedSubjectOne,true));
            examDataLinkedSubjectOne.add(new ScoreItem("", failedLinkedSubjectOne,true));
            examDataLinkedSubjectOne.add(new ScoreItem("",absentLinkedSubjectOne,true));
            if(examDataLinkedSubjectOne != null){
                chartLinkedSubjectOne.setDataAndSelect(examDataLinkedSubjectOne,1);
            }
            // Each linked spinner is hidden after its chart has received its list, as for the
            // primary set.
            progressLinkedSubjectOne.setVisibility(View.GONE);

            /**
             * 科目二
             */
            qualifiedLinkedSubjectTwoTextView.setText("合格["+ qualifiedLinkedSubjectTwo+"]");
            // Same correction for the second linked subject.
            if(failedLinkedSubjectTwo != (totalNumLinkedSubjectTwo - qualifiedLinkedSubjectTwo - absentLinkedSubjectTwo)){
                failedLinkedSubjectTwo = totalNumLinkedSubjectTwo - qualifiedLinkedSubjectTwo - absentLinkedSubjectTwo;
            }
            failedLinkedSubjectTwoTextView.setText("不合格["+ failedLinkedSubjectTwo +"]");
            absentLinkedSubjectTwoTextView.setText("缺考["+ absentLinkedSubjectTwo +"]");
            examDataLinkedSubjectTwo = new ArrayList<ScoreItem>();
            examDataLinkedSubjectTwo.add(new ScoreItem("",qualifiedLinkedSubjectTwo,true));
            examDataLinkedSubjectTwo.add(new ScoreItem("", failedLinkedSubjectTwo,true));
            examDataLinkedSubjectTwo.add(new ScoreItem("",absentLinkedSubjectTwo,true));
            if(examDataLinkedSubjectTwo != null){
                chartLinkedSubjectTwo.setDataAndSelect(examDataLinkedSubjectTwo,1);
            }
            progressLinkedSubjectTwo.setVisibility(View.GONE);

            /**
             * 科目三
             */
            qualifiedLinkedSubjectThreeTextView.setText("合格["+ qualifiedLinkedSubjectThree+"]");
            // Same correction for the third linked subject.
            if(failedLinkedSubjectThree != (totalNumLinkedSubjectThree - qualifiedLinkedSubjectThree - absentLinkedSubjectThree)){
                failedLinkedSubjectThree = totalNumLinkedSubjectThree - qualifiedLinkedSubjectThree - absentLinkedSubjectThree;
            }
            failedLinkedSubjectThreeTextView.setText("不合格["+ failedLinkedSubjectThree +"]");
            absentLinkedSubjectThreeTextView.setText("缺考["+ absentLinkedSubjectThree +"]");
            examDataLinkedSubjectThree = new ArrayList<ScoreItem>();
            examDataLinkedSubjectThree.add(new ScoreItem("",qualifiedLinkedSubjectThree,true));
            examDataLinkedSubjectThree.add(new ScoreItem("", failedLinkedSubjectThree,true));
            examDataLinkedSubjectThree.add(new ScoreItem("",absentLinkedSubjectThree,true));
            if(examDataLinkedSubjectThree != null){
                chartLinkedSubjectThree.setDataAndSelect(examDataLinkedSubjectThree,1);
            }
            progressLinkedSubjectThree.setVisibility(View.GONE);

            /**
             * 科目四
             */
            qualifiedLinkedSubjectFourTextView.setText("合格["+ qualifiedLinkedSubjectFour+"]");
            // Same correction for the fourth linked subject.
            if(failedLinkedSubjectFour != (totalNumLinkedSubjectFour - qualifiedLinkedSubjectFour - absentLinkedSubjectFour)){
                failedLinkedSubjectFour = totalNumLinkedSubjectFour - qualifiedLinkedSubjectFour - absentLinkedSubjectFour;
            }
            failedLinkedSubjectFourTextView.setText("不合格["+ failedLinkedSubjectFour +"]");
            absentLinkedSubjectFourTextView.setText("缺考["+ absentLinkedSubjectFour +"]");
            examDataLinkedSubjectFour = new ArrayList<ScoreItem>();
            examDataLinkedSubjectFour.add(new ScoreItem("",qualifiedLinkedSubjectFour,true));
            examDataLinkedSubjectFour.add(new ScoreItem("", failedLinkedSubjectFour,true));
            examDataLinkedSubjectFour.add(new ScoreItem("",absentLinkedSubjectFour,true));
            if(examDataLinkedSubjectFour != null){
                chartLinkedSubjectFour.setDataAndSelect(examDataLinkedSubjectFour,1);
            }
            progressLinkedSubjectFour.setVisibility(View.GONE);
        }
    }

    /**
     * 获取最新数据
     */
    public void refreshData() {
        // Called from the pull-to-refresh listener. It reruns the full load, and the callback then
        // reselects the report and redraws every chart.
        loadBusinessStat();
    }

    /**
     * 加载统计数据
     */
    private void loadBusinessStat() {
        // This activity is passed both as the context and as the ThreadCallBack. The code 2305
        // must match the check in onCallbackFromThread, and the result arrives through
        // onCallbackFromThread or onCallbackFromThreadWithFail.
        ThreadManger.exeTask(this, ExamPieChartActivity.this, 2305);
    }

    private void setData(){
        intent.getStringExtra("subject");
        // Each subject takes four numbers: exam total, pass, no-pass and missed-exam. With an
        // empty TrainKind the plain K1..K4 getters fill the primary fields. Otherwise the ZY
        // getters fill the primary fields and the GK getters fill the linked fields.
        if(!StringUtil.isNotEmpty(trainKind)){
            totalNumSubjectOne = schoolExamReport.getK1ExamNumber();
            qualifiedSubjectOne = schoolExamReport.getK1PassNumber();
            failedSubjectOne = schoolExamReport.getK1NoPassNumber();
            absentSubjectOne = schoolExamReport.getK1MissExamNumber();
            totalNumSubjectTwo = schoolExamReport.getK2ExamNumber();
            qualifiedSubjectTwo = schoolExamReport.getK2PassNumber();
            failedSubjectTwo = schoolExamReport.getK2NoPassNumber();
            absentSubjectTwo = schoolExamReport.getK2MissExamNumber();
            totalNumSubjectThree = schoolExamReport.getK3ExamNumber();
            qualifiedSubjectThree = schoolExamReport.getK3PassNumber();
            failedSubjectThree = schoolExamReport.getK3NoPassNumber();
            absentSubjectThree = schoolExamReport.getK3MissExamNumber();
            totalNumSubjectFour = schoolExamReport.getK4ExamNumber();
            qualifiedSubjectFour = schoolExamReport.getK4PassNumber();
            failedSubjectFour = schoolExamReport.getK4NoPassNumber();
            absentSubjectFour = schoolExamReport.getK4MissExamNumber();
        }else{
            // With a TrainKind present, the primary charts show the ZY counts rather than the
            // plain totals used in the branch above.
            totalNumSubjectOne = schoolExamReport.getK1ZYExamNumber();
            qualifiedSubjectOne = schoolExamReport.getK1ZYPassNumber();
            failedSubjectOne = schoolExamReport.getK1ZYNoPassNumber();
            absentSubjectOne = schoolExamReport.getK1ZYMissExamNumber();
            totalNumSubjectTwo = schoolExamReport.getK2ZYExamNumber();
            qualifiedSubjectTwo = schoolExamReport.getK2ZYPassNumber();
            failedSubjectTwo = schoolExamReport.getK2ZYNoPassNumber();
            absentSubjectTwo = schoolExamReport.getK2ZYMissExamNumber();
            totalNumSubjectThree = schoolExamReport.getK3ZYExamNumber();
            qualifiedSubjectThree = schoolExamReport.getK3ZYPassNumber();
            failedSubjectThree = schoolExamReport.getK3ZYNoPassNumber();
            absentSubjectThree = schoolExamReport.getK3ZYMissExamNumber();
            totalNumSubjectFour = schoolExamReport.getK4ZYExamNumber();
            qualifiedSubjectFour = schoolExamReport.getK4ZYPassNumber();
            failedSubjectFour = schoolExamReport.getK4ZYNoPassNumber();
            absentSubjectFour = schoolExamReport.getK4ZYMissExamNumber();

            // The linked fields are filled only here, which is why initPieChart draws the linked
            // charts only for a non-empty TrainKind.
            totalNumLinkedSubjectOne = schoolExamReport.getK1GKExamNumber();
            qualifiedLinkedSubjectOne = schoolExamReport.getK1GKPassNumber();
            failedLinkedSubjectOne = schoolExamReport.getK1GKNoPassNumber();
            absentLinkedSubjectOne = schoolExamReport.getK1GKMissExamNumber();
            totalNumLinkedSubjectTwo = schoolExamReport.getK2GKExamNumber();
            qualifiedLinkedSubjectTwo = schoolExamReport.getK2GKPassNumber();
            failedLinkedSubjectTwo = schoolExamReport.getK2GKNoPassNumber();
            absentLinkedSubjectTwo = schoolExamReport.getK2GKMissExamNumber();
            totalNumLinkedSubjectThree = schoolExamReport.getK3GKExamNumber();
            qualifiedLinkedSubjectThree = schoolExamReport.getK3GKPassNumber();
            failedLinkedSubjectThree = schoolExamReport.getK3GKNoPassNumber();
            absentLinkedSubjectThree = schoolExamReport.getK3GKMissExamNumber();
            totalNumLinkedSubjectFour = schoolExamReport.getK4GKExamNumber();
            qualifiedLinkedSubjectFour = schoolExamReport.getK4GKPassNumber();
            failedLinkedSubjectFour = schoolExamReport.getK4GKNoPassNumber();
            absentLinkedSubjectFour = schoolExamReport.getK4GKMissExamNumber();
        }

    }

    /**
     * 按日期选取报表
     */
    private void setDate(){
        // For this month, the direct month report is preferred, and the year report's month entry
        // is used as a fallback when the direct one is null.
        if(month.equals(date)){
            if(businessStat != null && businessStat.getSchoolExamReport() != null){
                schoolExamReport = businessStat.getSchoolExamReport();
            }else if(businessStat != null && businessStat.getSchoolExamYearReport() != null && businessStat.getSchoolExamYearReport().getMonthSchoolExamMonthReport() != null){
                schoolExamReport = businessStat.getSchoolExamYearReport().getMonthSchoolExamMonthReport();
            }
        }else if(lastMonth.equals(date)){
            // Last month follows the same rule: the direct report first, then the year report's
            // last-month entry.
            if(businessStat != null && businessStat.getLastMonthSchoolExamReport() != null){
                schoolExamReport = businessStat.getLastMonthSchoolExamReport();
            }else if(businessStat != null && businessStat.getSchoolExamYearReport() != null && businessStat.getSchoolExamYearReport().getLastMonthSchoolExamMonthReport() != null){
                schoolExamReport = businessStat.getSchoolExamYearReport().getLastMonthSchoolExamMonthReport();
            }
        }else if(year.equals(date)){
            // The current-year report is accepted only if it and its K1NoRegNumber are non-null.
            // There is no fallback, so otherwise the earlier choice, possibly null, remains.
            if(businessStat != null && businessStat.getSchoolExamYearReport() != null && businessStat.getSchoolExamYearReport().getYearSchoolExamMonthReport() != null && businessStat.getSchoolExamYearReport().getYearSchoolExamMonthReport().getK1NoRegNumber() != null){
                schoolExamReport = businessStat.getSchoolExamYearReport().getYearSchoolExamMonthReport();
            }
        }else if(lastYear.equals(date)){
            // The last-year report is accepted only if it and its K1PassRate are non-null, again
            // with no fallback.
            if(businessStat != null && businessStat.getSchoolExamYearReport() != null && businessStat.getSchoolExamYearReport().getLastYearSchoolExamMonthReport() != null&& businessStat.getSchoolExamYearReport().getLastYearSchoolExamMonthReport().getK1PassRate() != null){
                schoolExamReport = businessStat.getSchoolExamYearReport().getLastYearSchoolExamMonthReport();
            }
        }
    }

    /**
     * 设置监听
     */
    private void setOnClickListener(){
        // The back button simply finishes the activity. No result is returned to the caller.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A pull only reloads. The indicator is stopped in the thread callbacks, not here.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout)->{
                refreshData();
        });

        // These two time-range extras from the launch intent are copied unchanged into every
        // detail request.
        String statusNum = intent.getStringExtra("firstTime_begin");
        String endStatusNum = intent.getStringExtra("firstTime_ending");
        // Re-reads the same extra that onCreate already read, so trainKind keeps the same value
        // here.
        trainKind=intent.getStringExtra("TrainKind");
        // One intent object is shared by all eight slice listeners. Each tap overwrites subject,
        // isDeal and title on it before starting the detail screen.
        final Intent detailIntent = new Intent(ExamPieChartActivity.this, ExamInfoActivity.class);
        detailIntent.putExtra("firstTime_begin",statusNum);
        detailIntent.putExtra("firstTime_ending",endStatusNum);

        // With a TrainKind, both the detail intent and the title carry the ZY/GK variant.
        // Otherwise the title is just the date label plus the pass-rate suffix.
        if(StringUtil.isNotEmpty(trainKind)){
            detailIntent.putExtra("TrainKind",trainKind);
            title =date+"自营挂靠考试通过率情况";
        }else {
            title =date+"考试通过率情况";
        }

        topTitleTextView.setText(title);
        // Slice positions follow the list order built in initPieChart: 0 = qualified, 1 = failed,
        // 2 = absent.
        chartSubjectOne.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                detailIntent.putExtra("subject","科一");
                switch (position) {
                    case 0:
                        detailIntent.putExtra("isDeal", "通过数");
                        detailIntent.putExtra("title", "科一通过数");
                        break;
                    case 1:
                        detailIntent.putExtra("isDeal", "不合格");
                        detailIntent.putExtra("title", "科一不合格");
                        break;
                    case 2:
                        detailIntent.putExtra("isDeal", "缺考数");
                        detailIntent.putExtra("title", "科一缺考数");
                        break;
                    // A position outside 0..2 sets neither isDeal nor title. The shared intent
                    // then carries whatever an earlier tap left there, or nothing on the first
                    // tap.
                    default:

                        break;
                }

                // TrainKind is already on the shared intent from the setup above whenever it is
                // non-empty, so this put writes the same value again.
                if(StringUtil.isNotEmpty(trainKind)){
                    detailIntent.putExtra("TrainKind",trainKind);
                }
                startActivity(detailIntent);
            }
        });

        // Subject two uses the same position-to-kind mapping as subject one, with its own subject
        // and title strings.
        chartSubjectTwo.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                detailIntent.putExtra("subject","科二");
                switch (position) {
                    case 0:
                        detailIntent.putExtra("isDeal", "通过数");
                        detailIntent.putExtra("title", "科二通过数");
                        break;
                    case 1:
                        detailIntent.putExtra("isDeal", "不合格");
                        detailIntent.putExtra("title", "科二不合格");
                        break;
                    case 2:
                        detailIntent.putExtra("isDeal", "缺考数");
                        detailIntent.putExtra("title", "科二缺考数");
                        break;
                    default:

                        break;
                }

                if(StringUtil.isNotEmpty(trainKind)){
                    detailIntent.putExtra("TrainKind",trainKind);
                }
                startActivity(detailIntent);
            }
        });

        // Subject three uses the same position mapping as the other subjects.
        chartSubjectThree.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                detailIntent.putExtra("subject","科三");
                switch (position) {
                    case 0:
                        detailIntent.putExtra("isDeal", "通过数");
                        detailIntent.putExtra("title", "科三通过数");
                        break;
                    case 1:
                        detailIntent.putExtra("isDeal", "不合格");
                        detailIntent.putExtra("title", "科三不合格");
                        break;
                    case 2:
                        detailIntent.putExtra("isDeal", "缺考数");
                        detailIntent.putExtra("title", "科三缺考数");
                        break;
                    default:

                        break;
                }

                if(StringUtil.isNotEmpty(trainKind)){
                    detailIntent.putExtra("TrainKind",trainKind);
                }
                startActivity(detailIntent);
            }
        });

        // Subject four does not re-put TrainKind, but the shared intent already holds it from the
        // setup above when it is non-empty.
        chartSubjectFour.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                detailIntent.putExtra("subject","科四");
                switch (position) {
                    case 0:
                        detailIntent.putExtra("isDeal", "通过数");
                        detailIntent.putExtra("title", "科四通过数");
                        break;
                    case 1:
                        detailIntent.putExtra("isDeal", "不合格");
                        detailIntent.putExtra("title", "科四不合格");
                        break;
                    case 2:
                        detailIntent.putExtra("isDeal", "缺考数");
                        detailIntent.putExtra("title", "科四缺考数");
                        break;
                    default:

                        break;
                }

                startActivity(detailIntent);
            }
        });

        // The linked listeners are registered only when their charts were bound. They put the same
        // subject, isDeal and title values as the matching primary charts.
        if(StringUtil.isNotEmpty(trainKind)) {
            chartLinkedSubjectOne.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a slice here yields the same extras as tapping the corresponding
                    // slice on the primary subject-one chart.
                    detailIntent.putExtra("subject", "科一");
                    switch (position) {
                        case 0:
                            detailIntent.putExtra("isDeal", "通过数");
                            detailIntent.putExtra("title", "科一通过数");
                            break;
                        case 1:
                            detailIntent.putExtra("isDeal", "不合格");
                            detailIntent.putExtra("title", "科一不合格");
                            break;
                        case 2:
                            detailIntent.putExtra("isDeal", "缺考数");
                            detailIntent.putExtra("title", "科一缺考数");
                            break;
                        default:

                            break;
                    }

                    if(StringUtil.isNotEmpty(trainKind)){
                        detailIntent.putExtra("TrainKind",trainKind);
                    }
                    startActivity(detailIntent);
                }
            });

            chartLinkedSubjectTwo.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
                @Override
                public void onItemClick(int position) {
                    detailIntent.putExtra("subject", "科二");
                    switch (position) {
                        case 0:
                            detailIntent.putExtra("isDeal", "通过数");
                            detailIntent.putExtra("title", "科二通过数");
                            break;
                        case 1:
                            detailIntent.putExtra("isDeal", "不合格");
                            detailIntent.putExtra("title", "科二不合格");
                            break;
                        case 2:
                            detailIntent.putExtra("isDeal", "缺考数");
                            detailIntent.putExtra("title", "科二缺考数");
                            break;
                        default:

                            break;
                    }

                    if(StringUtil.isNotEmpty(trainKind)){
                        detailIntent.putExtra("TrainKind",trainKind);
                    }
                    startActivity(detailIntent);
                }
            });

            chartLinkedSubjectThree.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
                @Override
                public void onItemClick(int position) {
                    detailIntent.putExtra("subject", "科三");
                    switch (position) {
                        case 0:
                            detailIntent.putExtra("isDeal", "通过数");
                            detailIntent.putExtra("title", "科三通过数");
                            break;
                        case 1:
                            detailIntent.putExtra("isDeal", "不合格");
                            detailIntent.putExtra("title", "科三不合格");
                            break;
                        case 2:
                            detailIntent.putExtra("isDeal", "缺考数");
                            detailIntent.putExtra("title", "科三缺考数");
                            break;
                        default:

                            break;
                    }

                    if(StringUtil.isNotEmpty(trainKind)){
                        detailIntent.putExtra("TrainKind",trainKind);
                    }
                    startActivity(detailIntent);
                }
            });

            chartLinkedSubjectFour.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Like the primary subject four, this listener relies on the TrainKind already
                    // stored on the shared intent.
                    detailIntent.putExtra("subject", "科四");
                    switch (position) {
                        case 0:
                            detailIntent.putExtra("isDeal", "通过数");
                            detailIntent.putExtra("title", "科四通过数");
                            break;
                        case 1:
                            detailIntent.putExtra("isDeal", "不合格");
                            detailIntent.putExtra("title", "科四不合格");
                            break;
                        case 2:
                            detailIntent.putExtra("isDeal", "缺考数");
                            detailIntent.putExtra("title", "科四缺考数");
                            break;
                        default:

                            break;
                    }

                    startActivity(detailIntent);
                }
            });
        }
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData pageResult) {
        // Only request 2305 is handled. A null or empty data list leaves businessStat and the
        // charts as they were.
        if (requestCode == 2305) {
            if (pageResult.getData() != null && pageResult.getData().size() != 0) {
                // Only the first element of the result list is used. It is cast to
                // SchoolReportData before the report is chosen and drawn.
                businessStat = (SchoolReportData)pageResult.getData().get(0);
                initDataPieChart();
            }
        }

        // Runs for every callback, whatever the request code or data, so the refresh indicator
        // always stops.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException error) {
        // A failure shows a toast and finishes the refresh indicator. The charts keep whatever
        // they showed before.
        if (error != null) {
            // With a null error no toast is shown, and only the refresh indicator is stopped.
            error.makeToast(this);
        }
        mRefreshLayout.finishRefresh();
    }
}
