/*
 * Fills the home screen's exam statistics block and turns a tap on one of its numbers into an
 * Intent. The constructor hands two static id tables up to HomeDeal: COUNT_IDS holds the number
 * cells, and ZY_GK_IDS holds the title and body of each ZY/GK split section. fill reads up to four
 * SchoolExamMonthReport objects from a SchoolReportData. The current and previous month come
 * directly from it, and the current and previous year come through a SchoolExamYearReport. It
 * writes each count with show and each pass rate with showRate, looking every cell up under the
 * inherited rootView. intentFor passes a view, the inherited reportData field and the activity to
 * ExamStatIntents.buildExamIntent, which returns the Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;

/**
 * 首页考试模块：本月、上月、本年度、上年度科一到科四的参考、未登记、缺考、通过人数与通过率，
 * 另有自营、挂靠分开的四栏。点一个数打开它的名单或图表（ExamStatIntents 给出目标与条件）；
 * 精简样式下自营挂靠的四栏收起。模块占两个 ViewStub，bindViews 在两个都载入后才调用。
 */
public class HomeExamDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 ExamStatIntents */
    private static final int[] COUNT_IDS = {
            R.id.home_exam_subject_one_examNum, R.id.home_exam_subject_one_noRegNum,
            R.id.home_exam_subject_one_missing_examNum, R.id.home_exam_subject_one_passNum,
            R.id.home_exam_subject_one_passRate, R.id.home_exam_subject_two_examNum,
            R.id.home_exam_subject_two_noRegNum, R.id.home_exam_subject_two_missing_examNum,
            R.id.home_exam_subject_two_passNum, R.id.home_exam_subject_two_passRate,
            R.id.home_exam_subject_three_examNum, R.id.home_exam_subject_three_noRegNum,
            R.id.home_exam_subject_three_missing_examNum, R.id.home_exam_subject_three_passNum,
            R.id.home_exam_subject_three_passRate, R.id.home_exam_subject_four_examNum,
            R.id.home_exam_subject_four_noRegNum, R.id.home_exam_subject_four_missing_examNum,
            R.id.home_exam_subject_four_passNum, R.id.home_exam_subject_four_passRate,
            R.id.home_last_month_exam_subject_one_examNum,
            R.id.home_last_month_exam_subject_one_noRegNum,
            R.id.home_last_month_exam_subject_one_missing_exam,
            R.id.home_last_month_exam_subject_one_passNum,
            R.id.home_last_month_exam_subject_one_passRate,
            R.id.home_last_month_exam_subject_two_examNum,
            R.id.home_last_month_exam_subject_two_noRegNum,
            R.id.home_last_month_exam_subject_two_missing_exam,
            R.id.home_last_month_exam_subject_two_passNum,
            R.id.home_last_month_exam_subject_two_passRate,
            R.id.home_last_month_exam_subject_three_examNum,
            R.id.home_last_month_exam_subject_three_noRegNum,
            R.id.home_last_month_exam_subject_three_missing_exam,
            R.id.home_last_month_exam_subject_three_passNum,
            R.id.home_last_month_exam_subject_three_passRate,
            R.id.home_last_month_exam_subject_four_examNum,
            R.id.home_last_month_exam_subject_four_noRegNum,
            R.id.home_last_month_exam_subject_four_missing_exam,
            R.id.home_last_month_exam_subject_four_passNum,
            R.id.home_last_month_exam_subject_four_passRate,
            R.id.home_month_exam_subject_one_examNum_zy,
            R.id.home_month_exam_subject_one_noRegNum_zy,
            R.id.home_month_exam_subject_one_missing_exam_zy,
            R.id.home_month_exam_subject_one_passNum_zy,
            R.id.home_month_exam_subject_one_passRate_zy,
            R.id.home_month_exam_subject_one_examNum_gk,
            R.id.home_month_exam_subject_one_noRegNum_gk,
            R.id.home_month_exam_subject_one_missing_exam_gk,
            R.id.home_month_exam_subject_one_passNum_gk,
            R.id.home_month_exam_subject_one_passRate_gk,
            R.id.home_month_exam_subject_two_examNum_zy,
            R.id.home_month_exam_subject_two_noRegNum_zy,
            R.id.home_month_exam_subject_two_missing_exam_zy,
            R.id.home_month_exam_subject_two_passNum_zy,
            R.id.home_month_exam_subject_two_passRate_zy,
            R.id.home_month_exam_subject_two_examNum_gk,
            R.id.home_month_exam_subject_two_noRegNum_gk,
            R.id.home_month_exam_subject_two_missing_exam_gk,
            R.id.home_month_exam_subject_two_passNum_gk,
            R.id.home_month_exam_subject_two_passRate_gk,
            R.id.home_month_exam_subject_three_examNum_zy,
            R.id.home_month_exam_subject_three_noRegNum_zy,
            R.id.home_month_exam_subject_three_missing_exam_zy,
            R.id.home_month_exam_subject_three_passNum_zy,
            R.id.home_month_exam_subject_three_passRate_zy,
            R.id.home_month_exam_subject_three_examNum_gk,
            R.id.home_month_exam_subject_three_noRegNum_gk,
            R.id.home_month_exam_subject_three_missing_exam_gk,
            R.id.home_month_exam_subject_three_passNum_gk,
            R.id.home_month_exam_subject_three_passRate_gk,
            R.id.home_month_exam_subject_four_examNum_zy,
            R.id.home_month_exam_subject_four_noRegNum_zy,
            R.id.home_month_exam_subject_four_missing_exam_zy,
            R.id.home_month_exam_subject_four_passNum_zy,
            R.id.home_month_exam_subject_four_passRate_zy,
            R.id.home_month_exam_subject_four_examNum_gk,
            R.id.home_month_exam_subject_four_noRegNum_gk,
            R.id.home_month_exam_subject_four_missing_exam_gk,
            R.id.home_month_exam_subject_four_passNum_gk,
            R.id.home_month_exam_subject_four_passRate_gk,
            R.id.home_last_month_exam_subject_one_examNum_zy,
            R.id.home_last_month_exam_subject_one_noRegNum_zy,
            R.id.home_last_month_exam_subject_one_missing_exam_zy,
            R.id.home_last_month_exam_subject_one_passNum_zy,
            R.id.home_last_month_exam_subject_one_passRate_zy,
            R.id.home_last_month_exam_subject_one_examNum_gk,
            R.id.home_last_month_exam_subject_one_noRegNum_gk,
            R.id.home_last_month_exam_subject_one_missing_exam_gk,
            R.id.home_last_month_exam_subject_one_passNum_gk,
            R.id.home_last_month_exam_subject_one_passRate_gk,
            R.id.home_last_month_exam_subject_two_examNum_zy,
            R.id.home_last_month_exam_subject_two_noRegNum_zy,
            R.id.home_last_month_exam_subject_two_missing_exam_zy,
            R.id.home_last_month_exam_subject_two_passNum_zy,
            R.id.home_last_month_exam_subject_two_passRate_zy,
            R.id.home_last_month_exam_subject_two_examNum_gk,
            R.id.home_last_month_exam_subject_two_noRegNum_gk,
            R.id.home_last_month_exam_subject_two_missing_exam_gk,
            R.id.home_last_month_exam_subject_two_passNum_gk,
            R.id.home_last_month_exam_subject_two_passRate_gk,
            R.id.home_last_month_exam_subject_three_examNum_zy,
            R.id.home_last_month_exam_subject_three_noRegNum_zy,
            R.id.home_last_month_exam_subject_three_missing_exam_zy,
            R.id.home_last_month_exam_subject_three_passNum_zy,
            R.id.home_last_month_exam_subject_three_passRate_zy,
            R.id.home_last_month_exam_subject_three_examNum_gk,
            R.id.home_last_month_exam_subject_three_noRegNum_gk,
            R.id.home_last_month_exam_subject_three_missing_exam_gk,
            R.id.home_last_month_exam_subject_three_passNum_gk,
            R.id.home_last_month_exam_subject_three_passRate_gk,
            R.id.home_last_month_exam_subject_four_examNum_zy,
            R.id.home_last_month_exam_subject_four_noRegNum_zy,
            R.id.home_last_month_exam_subject_four_missing_exam_zy,
            R.id.home_last_month_exam_subject_four_passNum_zy,
            R.id.home_last_month_exam_subject_four_passRate_zy,
            R.id.home_last_month_exam_subject_four_examNum_gk,
            R.id.home_last_month_exam_subject_four_noRegNum_gk,
            R.id.home_last_month_exam_subject_four_missing_exam_gk,
            R.id.home_last_month_exam_subject_four_passNum_gk,
            R.id.home_last_month_exam_subject_four_passRate_gk,
            R.id.home_year_exam_subject_one_examNum, R.id.home_year_exam_subject_one_noRegNum,
            R.id.home_year_exam_subject_one_missing_examNum,
            R.id.home_year_exam_subject_one_passNum, R.id.home_year_exam_subject_one_passRate,
            R.id.home_year_exam_subject_two_examNum, R.id.home_year_exam_subject_two_noRegNum,
            R.id.home_year_exam_subject_two_missing_examNum,
            R.id.home_year_exam_subject_two_passNum, R.id.home_year_exam_subject_two_passRate,
            R.id.home_year_exam_subject_three_examNum, R.id.home_year_exam_subject_three_noRegNum,
            R.id.home_year_exam_subject_three_missing_examNum,
            R.id.home_year_exam_subject_three_passNum, R.id.home_year_exam_subject_three_passRate,
            R.id.home_year_exam_subject_four_examNum, R.id.home_year_exam_subject_four_noRegNum,
            R.id.home_year_exam_subject_four_missing_examNum,
            R.id.home_year_exam_subject_four_passNum, R.id.home_year_exam_subject_four_passRate,
            R.id.home_last_year_exam_subject_one_examNum,
            R.id.home_last_year_exam_subject_one_noRegNum,
            R.id.home_last_year_exam_subject_one_missing_exam,
            R.id.home_last_year_exam_subject_one_passNum,
            R.id.home_last_year_exam_subject_one_passRate,
            R.id.home_last_year_exam_subject_two_examNum,
            R.id.home_last_year_exam_subject_two_noRegNum,
            R.id.home_last_year_exam_subject_two_missing_exam,
            R.id.home_last_year_exam_subject_two_passNum,
            R.id.home_last_year_exam_subject_two_passRate,
            R.id.home_last_year_exam_subject_three_examNum,
            R.id.home_last_year_exam_subject_three_noRegNum,
            R.id.home_last_year_exam_subject_three_missing_exam,
            R.id.home_last_year_exam_subject_three_passNum,
            R.id.home_last_year_exam_subject_three_passRate,
            R.id.home_last_year_exam_subject_four_examNum,
            R.id.home_last_year_exam_subject_four_noRegNum,
            R.id.home_last_year_exam_subject_four_missing_exam,
            R.id.home_last_year_exam_subject_four_passNum,
            R.id.home_last_year_exam_subject_four_passRate,
            R.id.home_year_exam_subject_one_examNum_zy,
            R.id.home_year_exam_subject_one_noRegNum_zy,
            R.id.home_year_exam_subject_one_missing_exam_zy,
            R.id.home_year_exam_subject_one_passNum_zy,
            R.id.home_year_exam_subject_one_passRate_zy,
            R.id.home_year_exam_subject_one_examNum_gk,
            R.id.home_year_exam_subject_one_noRegNum_gk,
            R.id.home_year_exam_subject_one_missing_exam_gk,
            R.id.home_year_exam_subject_one_passNum_gk,
            R.id.home_year_exam_subject_one_passRate_gk,
            R.id.home_year_exam_subject_two_examNum_zy,
            R.id.home_year_exam_subject_two_noRegNum_zy,
            R.id.home_year_exam_subject_two_missing_exam_zy,
            R.id.home_year_exam_subject_two_passNum_zy,
            R.id.home_year_exam_subject_two_passRate_zy,
            R.id.home_year_exam_subject_two_examNum_gk,
            R.id.home_year_exam_subject_two_noRegNum_gk,
            R.id.home_year_exam_subject_two_missing_exam_gk,
            R.id.home_year_exam_subject_two_passNum_gk,
            R.id.home_year_exam_subject_two_passRate_gk,
            R.id.home_year_exam_subject_three_examNum_zy,
            R.id.home_year_exam_subject_three_noRegNum_zy,
            R.id.home_year_exam_subject_three_missing_exam_zy,
            R.id.home_year_exam_subject_three_passNum_zy,
            R.id.home_year_exam_subject_three_passRate_zy,
            R.id.home_year_exam_subject_three_examNum_gk,
            R.id.home_year_exam_subject_three_noRegNum_gk,
            R.id.home_year_exam_subject_three_missing_exam_gk,
            R.id.home_year_exam_subject_three_passNum_gk,
            R.id.home_year_exam_subject_three_passRate_gk,
            R.id.home_year_exam_subject_four_examNum_zy,
            R.id.home_year_exam_subject_four_noRegNum_zy,
            R.id.home_year_exam_subject_four_missing_exam_zy,
            R.id.home_year_exam_subject_four_passNum_zy,
            R.id.home_year_exam_subject_four_passRate_zy,
            R.id.home_year_exam_subject_four_examNum_gk,
            R.id.home_year_exam_subject_four_noRegNum_gk,
            R.id.home_year_exam_subject_four_missing_exam_gk,
            R.id.home_year_exam_subject_four_passNum_gk,
            R.id.home_year_exam_subject_four_passRate_gk,
            R.id.home_last_year_exam_subject_one_examNum_zy,
            R.id.home_last_year_exam_subject_one_noRegNum_zy,
            R.id.home_last_year_exam_subject_one_missing_exam_zy,
            R.id.home_last_year_exam_subject_one_passNum_zy,
            R.id.home_last_year_exam_subject_one_passRate_zy,
            R.id.home_last_year_exam_subject_one_examNum_gk,
            R.id.home_last_year_exam_subject_one_noRegNum_gk,
            R.id.home_last_year_exam_subject_one_missing_exam_gk,
            R.id.home_last_year_exam_subject_one_passNum_gk,
            R.id.home_last_year_exam_subject_one_passRate_gk,
            R.id.home_last_year_exam_subject_two_examNum_zy,
            R.id.home_last_year_exam_subject_two_noRegNum_zy,
            R.id.home_last_year_exam_subject_two_missing_exam_zy,
            R.id.home_last_year_exam_subject_two_passNum_zy,
            R.id.home_last_year_exam_subject_two_passRate_zy,
            R.id.home_last_year_exam_subject_two_examNum_gk,
            R.id.home_last_year_exam_subject_two_noRegNum_gk,
            R.id.home_last_year_exam_subject_two_missing_exam_gk,
            R.id.home_last_year_exam_subject_two_passNum_gk,
            R.id.home_last_year_exam_subject_two_passRate_gk,
            R.id.home_last_year_exam_subject_three_examNum_zy,
            R.id.home_last_year_exam_subject_three_noRegNum_zy,
            R.id.home_last_year_exam_subject_three_missing_exam_zy,
            R.id.home_last_year_exam_subject_three_passNum_zy,
            R.id.home_last_year_exam_subject_three_passRate_zy,
            R.id.home_last_year_exam_subject_three_examNum_gk,
            R.id.home_last_year_exam_subject_three_noRegNum_gk,
            R.id.home_last_year_exam_subject_three_missing_exam_gk,
            R.id.home_last_year_exam_subject_three_passNum_gk,
            R.id.home_last_year_exam_subject_three_passRate_gk,
            R.id.home_last_year_exam_subject_four_examNum_zy,
            R.id.home_last_year_exam_subject_four_noRegNum_zy,
            R.id.home_last_year_exam_subject_four_missing_exam_zy,
            R.id.home_last_year_exam_subject_four_passNum_zy,
            R.id.home_last_year_exam_subject_four_passRate_zy,
            R.id.home_last_year_exam_subject_four_examNum_gk,
            R.id.home_last_year_exam_subject_four_noRegNum_gk,
            R.id.home_last_year_exam_subject_four_missing_exam_gk,
            R.id.home_last_year_exam_subject_four_passNum_gk,
            R.id.home_last_year_exam_subject_four_passRate_gk
    };

    /** 自营挂靠各栏的标题与内容 */
    private static final int[] ZY_GK_IDS = {
            R.id.month_exam_zygk_title, R.id.month_exam_zygk_layout,
            R.id.last_month_zygk_exam_title, R.id.last_month_exam_zygk_layout,
            R.id.year_exam_zygk_title, R.id.year_exam_zygk_layout, R.id.last_year_zygk_exam_title,
            R.id.last_year_exam_zygk_layout
    };

    /**
     * Takes the root view the cells live under and the activity, and only forwards them. fill,
     * showRate and intentFor read inherited rootView, activity and reportData fields, not anything
     * declared in this class.
     */
    public HomeExamDeal(View rootView, Activity activity) {
        // Both id tables are static, so every instance hands HomeDeal the same two arrays. A new
        // number cell needs a show or showRate call in fill, and its id must also go into
        // COUNT_IDS to join the click handling that array's note describes. A new split section
        // needs its title and body ids added to ZY_GK_IDS.
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    /**
     * 本月与上月取自 SchoolReportData 的两份月报，本年度与上年度取自它的年报；缺哪份，
     * 哪一段的格子就保持原样。服务端没给的数显示为 0。
     */
    @Override
    void fill(SchoolReportData reportData) {
        // 本月
        SchoolExamMonthReport month = reportData.getSchoolExamReport();
        // If the current-month report is absent, the whole block is skipped. Its 60 cells (20
        // overall, 40 split) then keep whatever text they already had, either the layout's own
        // text or values from an earlier fill call, because nothing here clears them.
        if (month != null) {
            // Each subject writes five cells in a fixed order: sat, not registered, missed,
            // passed, then pass rate. The K1 to K4 getter prefix selects the subject, and the id's
            // one/two/three/four word must match it. A mismatch would put one subject's figure
            // under another subject's heading without any error.
            show(R.id.home_exam_subject_one_examNum, month.getK1ExamNumber());
            // The unregistered count is handed to show as the getter returns it, with no check
            // here, so any conversion of a missing value happens inside show.
            show(R.id.home_exam_subject_one_noRegNum, month.getK1NoRegNumber());
            show(R.id.home_exam_subject_one_missing_examNum, month.getK1MissExamNumber());
            show(R.id.home_exam_subject_one_passNum, month.getK1PassNumber());
            // showRate finds the cell under rootView, casts it to TextView and appends a percent
            // sign. The conditional mixes the int 0 with a Double, so Java promotes the result to
            // double. A rate of 92.5 shows as 92.5%, a rate of 100.0 shows as 100.0%, and a
            // missing rate shows as 0.0% rather than 0%.
            showRate(R.id.home_exam_subject_one_passRate, month.getK1PassRate());
            // Subject two repeats the same five-cell sequence with K2 getters. The home_exam_ id
            // prefix, with no period word, marks only the current month's overall cells. Every
            // other period's ids carry month, last_month, year or last_year after home_.
            show(R.id.home_exam_subject_two_examNum, month.getK2ExamNumber());
            show(R.id.home_exam_subject_two_noRegNum, month.getK2NoRegNumber());
            show(R.id.home_exam_subject_two_missing_examNum, month.getK2MissExamNumber());
            show(R.id.home_exam_subject_two_passNum, month.getK2PassNumber());
            // Rate cells go through showRate, the only path in this class that appends a percent
            // sign. Counts use show.
            showRate(R.id.home_exam_subject_two_passRate, month.getK2PassRate());
            // Subject three. The missing_examNum suffix, with Num, is used only by the overall
            // cells of the current month and current year. The previous-month and previous-year
            // overall cells, and every ZY or GK cell, end in missing_exam instead, so a line
            // copied between periods needs its suffix adjusted.
            show(R.id.home_exam_subject_three_examNum, month.getK3ExamNumber());
            show(R.id.home_exam_subject_three_noRegNum, month.getK3NoRegNumber());
            show(R.id.home_exam_subject_three_missing_examNum, month.getK3MissExamNumber());
            show(R.id.home_exam_subject_three_passNum, month.getK3PassNumber());
            showRate(R.id.home_exam_subject_three_passRate, month.getK3PassRate());
            // Subject four closes the overall rows. All 20 of them come from the same month object
            // as the split rows below, so within one fill the overall and split figures of a
            // period come from one report.
            show(R.id.home_exam_subject_four_examNum, month.getK4ExamNumber());
            show(R.id.home_exam_subject_four_noRegNum, month.getK4NoRegNumber());
            show(R.id.home_exam_subject_four_missing_examNum, month.getK4MissExamNumber());
            show(R.id.home_exam_subject_four_passNum, month.getK4PassNumber());
            showRate(R.id.home_exam_subject_four_passRate, month.getK4PassRate());
            // From here the same report feeds the split rows. For each subject the five ZY cells
            // come first, then the five GK cells, read through getters that carry ZY or GK after
            // the subject number. These cells are written even when the compact style has
            // collapsed their sections, because fill checks no style flag. The views only need to
            // exist under rootView.
            show(R.id.home_month_exam_subject_one_examNum_zy, month.getK1ZYExamNumber());
            show(R.id.home_month_exam_subject_one_noRegNum_zy, month.getK1ZYNoRegNumber());
            show(R.id.home_month_exam_subject_one_missing_exam_zy, month.getK1ZYMissExamNumber());
            show(R.id.home_month_exam_subject_one_passNum_zy, month.getK1ZYPassNumber());
            showRate(R.id.home_month_exam_subject_one_passRate_zy, month.getK1ZYPassRate());
            // The GK half of subject one uses the same five measures as the ZY half above it. The
            // ZY and GK figures are read independently and are never summed or compared with the
            // overall subject-one cells.
            show(R.id.home_month_exam_subject_one_examNum_gk, month.getK1GKExamNumber());
            show(R.id.home_month_exam_subject_one_noRegNum_gk, month.getK1GKNoRegNumber());
            show(R.id.home_month_exam_subject_one_missing_exam_gk, month.getK1GKMissExamNumber());
            show(R.id.home_month_exam_subject_one_passNum_gk, month.getK1GKPassNumber());
            showRate(R.id.home_month_exam_subject_one_passRate_gk, month.getK1GKPassRate());
            // Subject two split rows. Their ids use the home_month_ prefix, which only the current
            // month's split cells carry; the previous month's ids start with home_last_month_
            // instead.
            show(R.id.home_month_exam_subject_two_examNum_zy, month.getK2ZYExamNumber());
            show(R.id.home_month_exam_subject_two_noRegNum_zy, month.getK2ZYNoRegNumber());
            show(R.id.home_month_exam_subject_two_missing_exam_zy, month.getK2ZYMissExamNumber());
            show(R.id.home_month_exam_subject_two_passNum_zy, month.getK2ZYPassNumber());
            showRate(R.id.home_month_exam_subject_two_passRate_zy, month.getK2ZYPassRate());
            // GK cells for subject two, read through K2GK getters, each written straight from the
            // report with no arithmetic.
            show(R.id.home_month_exam_subject_two_examNum_gk, month.getK2GKExamNumber());
            show(R.id.home_month_exam_subject_two_noRegNum_gk, month.getK2GKNoRegNumber());
            show(R.id.home_month_exam_subject_two_missing_exam_gk, month.getK2GKMissExamNumber());
            show(R.id.home_month_exam_subject_two_passNum_gk, month.getK2GKPassNumber());
            showRate(R.id.home_month_exam_subject_two_passRate_gk, month.getK2GKPassRate());
            // Subject three split rows: ZY then GK, each half finished by a showRate call for its
            // own pass rate.
            show(R.id.home_month_exam_subject_three_examNum_zy, month.getK3ZYExamNumber());
            show(R.id.home_month_exam_subject_three_noRegNum_zy, month.getK3ZYNoRegNumber());
            show(R.id.home_month_exam_subject_three_missing_exam_zy, month.getK3ZYMissExamNumber());
            show(R.id.home_month_exam_subject_three_passNum_zy, month.getK3ZYPassNumber());
            showRate(R.id.home_month_exam_subject_three_passRate_zy, month.getK3ZYPassRate());
            show(R.id.home_month_exam_subject_three_examNum_gk, month.getK3GKExamNumber());
            show(R.id.home_month_exam_subject_three_noRegNum_gk, month.getK3GKNoRegNumber());
            show(R.id.home_month_exam_subject_three_missing_exam_gk, month.getK3GKMissExamNumber());
            show(R.id.home_month_exam_subject_three_passNum_gk, month.getK3GKPassNumber());
            showRate(R.id.home_month_exam_subject_three_passRate_gk, month.getK3GKPassRate());
            // Subject four split rows end the current-month block. Execution then moves on to the
            // previous month whether or not this block ran.
            show(R.id.home_month_exam_subject_four_examNum_zy, month.getK4ZYExamNumber());
            show(R.id.home_month_exam_subject_four_noRegNum_zy, month.getK4ZYNoRegNumber());
            show(R.id.home_month_exam_subject_four_missing_exam_zy, month.getK4ZYMissExamNumber());
            show(R.id.home_month_exam_subject_four_passNum_zy, month.getK4ZYPassNumber());
            showRate(R.id.home_month_exam_subject_four_passRate_zy, month.getK4ZYPassRate());
            show(R.id.home_month_exam_subject_four_examNum_gk, month.getK4GKExamNumber());
            show(R.id.home_month_exam_subject_four_noRegNum_gk, month.getK4GKNoRegNumber());
            show(R.id.home_month_exam_subject_four_missing_exam_gk, month.getK4GKMissExamNumber());
            show(R.id.home_month_exam_subject_four_passNum_gk, month.getK4GKPassNumber());
            showRate(R.id.home_month_exam_subject_four_passRate_gk, month.getK4GKPassRate());
        }
        // 上月
        SchoolExamMonthReport lastMonth = reportData.getLastMonthSchoolExamReport();
        // The previous-month report is checked on its own, so either monthly report can be missing
        // while the other still fills. For example, a null current month with a present previous
        // month updates only the 60 last-month cells.
        if (lastMonth != null) {
            // The previous month's overall rows use the same getters as the current month, and
            // only the target ids change. Those ids carry the last_month prefix and end the
            // absent-count cell in missing_exam.
            show(R.id.home_last_month_exam_subject_one_examNum, lastMonth.getK1ExamNumber());
            show(R.id.home_last_month_exam_subject_one_noRegNum, lastMonth.getK1NoRegNumber());
            show(R.id.home_last_month_exam_subject_one_missing_exam, lastMonth.getK1MissExamNumber());
            show(R.id.home_last_month_exam_subject_one_passNum, lastMonth.getK1PassNumber());
            // The previous month's subject-one rate goes through the same showRate conversion, so
            // a null rate shows as 0.0% here too.
            showRate(R.id.home_last_month_exam_subject_one_passRate, lastMonth.getK1PassRate());
            show(R.id.home_last_month_exam_subject_two_examNum, lastMonth.getK2ExamNumber());
            show(R.id.home_last_month_exam_subject_two_noRegNum, lastMonth.getK2NoRegNumber());
            show(R.id.home_last_month_exam_subject_two_missing_exam, lastMonth.getK2MissExamNumber());
            show(R.id.home_last_month_exam_subject_two_passNum, lastMonth.getK2PassNumber());
            showRate(R.id.home_last_month_exam_subject_two_passRate, lastMonth.getK2PassRate());
            // Subject three of the previous month. Its id order matches the current month's
            // subject-three group line for line, which makes the two blocks easy to compare when
            // editing.
            show(R.id.home_last_month_exam_subject_three_examNum, lastMonth.getK3ExamNumber());
            show(R.id.home_last_month_exam_subject_three_noRegNum, lastMonth.getK3NoRegNumber());
            show(R.id.home_last_month_exam_subject_three_missing_exam, lastMonth.getK3MissExamNumber());
            show(R.id.home_last_month_exam_subject_three_passNum, lastMonth.getK3PassNumber());
            showRate(R.id.home_last_month_exam_subject_three_passRate, lastMonth.getK3PassRate());
            show(R.id.home_last_month_exam_subject_four_examNum, lastMonth.getK4ExamNumber());
            show(R.id.home_last_month_exam_subject_four_noRegNum, lastMonth.getK4NoRegNumber());
            show(R.id.home_last_month_exam_subject_four_missing_exam, lastMonth.getK4MissExamNumber());
            show(R.id.home_last_month_exam_subject_four_passNum, lastMonth.getK4PassNumber());
            showRate(R.id.home_last_month_exam_subject_four_passRate, lastMonth.getK4PassRate());
            // The previous month's split rows follow the same subject order and ZY-before-GK order
            // as the current month.
            show(R.id.home_last_month_exam_subject_one_examNum_zy, lastMonth.getK1ZYExamNumber());
            show(R.id.home_last_month_exam_subject_one_noRegNum_zy, lastMonth.getK1ZYNoRegNumber());
            show(R.id.home_last_month_exam_subject_one_missing_exam_zy, lastMonth.getK1ZYMissExamNumber());
            show(R.id.home_last_month_exam_subject_one_passNum_zy, lastMonth.getK1ZYPassNumber());
            showRate(R.id.home_last_month_exam_subject_one_passRate_zy, lastMonth.getK1ZYPassRate());
            show(R.id.home_last_month_exam_subject_one_examNum_gk, lastMonth.getK1GKExamNumber());
            show(R.id.home_last_month_exam_subject_one_noRegNum_gk, lastMonth.getK1GKNoRegNumber());
            show(R.id.home_last_month_exam_subject_one_missing_exam_gk, lastMonth.getK1GKMissExamNumber());
            show(R.id.home_last_month_exam_subject_one_passNum_gk, lastMonth.getK1GKPassNumber());
            showRate(R.id.home_last_month_exam_subject_one_passRate_gk, lastMonth.getK1GKPassRate());
            // Subject two split rows for the previous month, ZY cells then GK cells, each half
            // ending in its own rate.
            show(R.id.home_last_month_exam_subject_two_examNum_zy, lastMonth.getK2ZYExamNumber());
            show(R.id.home_last_month_exam_subject_two_noRegNum_zy, lastMonth.getK2ZYNoRegNumber());
            show(R.id.home_last_month_exam_subject_two_missing_exam_zy, lastMonth.getK2ZYMissExamNumber());
            show(R.id.home_last_month_exam_subject_two_passNum_zy, lastMonth.getK2ZYPassNumber());
            showRate(R.id.home_last_month_exam_subject_two_passRate_zy, lastMonth.getK2ZYPassRate());
            show(R.id.home_last_month_exam_subject_two_examNum_gk, lastMonth.getK2GKExamNumber());
            show(R.id.home_last_month_exam_subject_two_noRegNum_gk, lastMonth.getK2GKNoRegNumber());
            show(R.id.home_last_month_exam_subject_two_missing_exam_gk, lastMonth.getK2GKMissExamNumber());
            show(R.id.home_last_month_exam_subject_two_passNum_gk, lastMonth.getK2GKPassNumber());
            showRate(R.id.home_last_month_exam_subject_two_passRate_gk, lastMonth.getK2GKPassRate());
            show(R.id.home_last_month_exam_subject_three_examNum_zy, lastMonth.getK3ZYExamNumber());
            show(R.id.home_last_month_exam_subject_three_noRegNum_zy, lastMonth.getK3ZYNoRegNumber());
            show(R.id.home_last_month_exam_subject_three_missing_exam_zy, lastMonth.getK3ZYMissExamNumber());
            show(R.id.home_last_month_exam_subject_three_passNum_zy, lastMonth.getK3ZYPassNumber());
            showRate(R.id.home_last_month_exam_subject_three_passRate_zy, lastMonth.getK3ZYPassRate());
            show(R.id.home_last_month_exam_subject_three_examNum_gk, lastMonth.getK3GKExamNumber());
            show(R.id.home_last_month_exam_subject_three_noRegNum_gk, lastMonth.getK3GKNoRegNumber());
            show(R.id.home_last_month_exam_subject_three_missing_exam_gk, lastMonth.getK3GKMissExamNumber());
            show(R.id.home_last_month_exam_subject_three_passNum_gk, lastMonth.getK3GKPassNumber());
            showRate(R.id.home_last_month_exam_subject_three_passRate_gk, lastMonth.getK3GKPassRate());
            // Subject four split rows close the previous-month block. After this the monthly
            // sections are done, and only the yearly data remains.
            show(R.id.home_last_month_exam_subject_four_examNum_zy, lastMonth.getK4ZYExamNumber());
            show(R.id.home_last_month_exam_subject_four_noRegNum_zy, lastMonth.getK4ZYNoRegNumber());
            show(R.id.home_last_month_exam_subject_four_missing_exam_zy, lastMonth.getK4ZYMissExamNumber());
            show(R.id.home_last_month_exam_subject_four_passNum_zy, lastMonth.getK4ZYPassNumber());
            showRate(R.id.home_last_month_exam_subject_four_passRate_zy, lastMonth.getK4ZYPassRate());
            show(R.id.home_last_month_exam_subject_four_examNum_gk, lastMonth.getK4GKExamNumber());
            show(R.id.home_last_month_exam_subject_four_noRegNum_gk, lastMonth.getK4GKNoRegNumber());
            show(R.id.home_last_month_exam_subject_four_missing_exam_gk, lastMonth.getK4GKMissExamNumber());
            show(R.id.home_last_month_exam_subject_four_passNum_gk, lastMonth.getK4GKPassNumber());
            showRate(R.id.home_last_month_exam_subject_four_passRate_gk, lastMonth.getK4GKPassRate());
        }
        // Both annual reports hang off one SchoolExamYearReport, while the monthly ones come
        // straight from reportData. The year data therefore has one extra level that can be null.
        SchoolExamYearReport yearReport = reportData.getSchoolExamYearReport();
        // A missing year container means neither annual section can be filled.
        if (yearReport == null) {
            // The early return keeps the monthly cells already written only because both monthly
            // blocks sit above it. Any section added below this point would also be skipped
            // whenever the year container is null.
            return;
        }
        // 本年度
        SchoolExamMonthReport year = yearReport.getYearSchoolExamMonthReport();
        // Inside the container, the current-year and previous-year reports are each optional on
        // their own, and each guards its own 60 cells.
        if (year != null) {
            // The year reports have the same SchoolExamMonthReport type as the monthly ones, so
            // the K1 to K4 getters are the same and only the ids switch to the home_year_ prefix.
            // The overall cells here keep the missing_examNum spelling.
            show(R.id.home_year_exam_subject_one_examNum, year.getK1ExamNumber());
            show(R.id.home_year_exam_subject_one_noRegNum, year.getK1NoRegNumber());
            show(R.id.home_year_exam_subject_one_missing_examNum, year.getK1MissExamNumber());
            show(R.id.home_year_exam_subject_one_passNum, year.getK1PassNumber());
            showRate(R.id.home_year_exam_subject_one_passRate, year.getK1PassRate());
            // Subject two for the current year, written with the same five-step sequence as every
            // other overall group.
            show(R.id.home_year_exam_subject_two_examNum, year.getK2ExamNumber());
            show(R.id.home_year_exam_subject_two_noRegNum, year.getK2NoRegNumber());
            show(R.id.home_year_exam_subject_two_missing_examNum, year.getK2MissExamNumber());
            show(R.id.home_year_exam_subject_two_passNum, year.getK2PassNumber());
            showRate(R.id.home_year_exam_subject_two_passRate, year.getK2PassRate());
            show(R.id.home_year_exam_subject_three_examNum, year.getK3ExamNumber());
            show(R.id.home_year_exam_subject_three_noRegNum, year.getK3NoRegNumber());
            show(R.id.home_year_exam_subject_three_missing_examNum, year.getK3MissExamNumber());
            show(R.id.home_year_exam_subject_three_passNum, year.getK3PassNumber());
            showRate(R.id.home_year_exam_subject_three_passRate, year.getK3PassRate());
            // Subject four finishes the current year's overall rows before the split rows begin.
            show(R.id.home_year_exam_subject_four_examNum, year.getK4ExamNumber());
            show(R.id.home_year_exam_subject_four_noRegNum, year.getK4NoRegNumber());
            show(R.id.home_year_exam_subject_four_missing_examNum, year.getK4MissExamNumber());
            show(R.id.home_year_exam_subject_four_passNum, year.getK4PassNumber());
            showRate(R.id.home_year_exam_subject_four_passRate, year.getK4PassRate());
            // Current-year split rows use the same ZY-then-GK order and, like the monthly split
            // rows, are filled even in compact style.
            show(R.id.home_year_exam_subject_one_examNum_zy, year.getK1ZYExamNumber());
            show(R.id.home_year_exam_subject_one_noRegNum_zy, year.getK1ZYNoRegNumber());
            show(R.id.home_year_exam_subject_one_missing_exam_zy, year.getK1ZYMissExamNumber());
            show(R.id.home_year_exam_subject_one_passNum_zy, year.getK1ZYPassNumber());
            showRate(R.id.home_year_exam_subject_one_passRate_zy, year.getK1ZYPassRate());
            show(R.id.home_year_exam_subject_one_examNum_gk, year.getK1GKExamNumber());
            show(R.id.home_year_exam_subject_one_noRegNum_gk, year.getK1GKNoRegNumber());
            show(R.id.home_year_exam_subject_one_missing_exam_gk, year.getK1GKMissExamNumber());
            show(R.id.home_year_exam_subject_one_passNum_gk, year.getK1GKPassNumber());
            showRate(R.id.home_year_exam_subject_one_passRate_gk, year.getK1GKPassRate());
            show(R.id.home_year_exam_subject_two_examNum_zy, year.getK2ZYExamNumber());
            show(R.id.home_year_exam_subject_two_noRegNum_zy, year.getK2ZYNoRegNumber());
            show(R.id.home_year_exam_subject_two_missing_exam_zy, year.getK2ZYMissExamNumber());
            show(R.id.home_year_exam_subject_two_passNum_zy, year.getK2ZYPassNumber());
            showRate(R.id.home_year_exam_subject_two_passRate_zy, year.getK2ZYPassRate());
            // GK cells of subject two for the current year. Each value goes to the cell whose id
            // ends in _gk, never to its _zy counterpart.
            show(R.id.home_year_exam_subject_two_examNum_gk, year.getK2GKExamNumber());
            show(R.id.home_year_exam_subject_two_noRegNum_gk, year.getK2GKNoRegNumber());
            show(R.id.home_year_exam_subject_two_missing_exam_gk, year.getK2GKMissExamNumber());
            show(R.id.home_year_exam_subject_two_passNum_gk, year.getK2GKPassNumber());
            showRate(R.id.home_year_exam_subject_two_passRate_gk, year.getK2GKPassRate());
            show(R.id.home_year_exam_subject_three_examNum_zy, year.getK3ZYExamNumber());
            show(R.id.home_year_exam_subject_three_noRegNum_zy, year.getK3ZYNoRegNumber());
            show(R.id.home_year_exam_subject_three_missing_exam_zy, year.getK3ZYMissExamNumber());
            show(R.id.home_year_exam_subject_three_passNum_zy, year.getK3ZYPassNumber());
            showRate(R.id.home_year_exam_subject_three_passRate_zy, year.getK3ZYPassRate());
            show(R.id.home_year_exam_subject_three_examNum_gk, year.getK3GKExamNumber());
            show(R.id.home_year_exam_subject_three_noRegNum_gk, year.getK3GKNoRegNumber());
            show(R.id.home_year_exam_subject_three_missing_exam_gk, year.getK3GKMissExamNumber());
            show(R.id.home_year_exam_subject_three_passNum_gk, year.getK3GKPassNumber());
            showRate(R.id.home_year_exam_subject_three_passRate_gk, year.getK3GKPassRate());
            show(R.id.home_year_exam_subject_four_examNum_zy, year.getK4ZYExamNumber());
            show(R.id.home_year_exam_subject_four_noRegNum_zy, year.getK4ZYNoRegNumber());
            show(R.id.home_year_exam_subject_four_missing_exam_zy, year.getK4ZYMissExamNumber());
            show(R.id.home_year_exam_subject_four_passNum_zy, year.getK4ZYPassNumber());
            showRate(R.id.home_year_exam_subject_four_passRate_zy, year.getK4ZYPassRate());
            show(R.id.home_year_exam_subject_four_examNum_gk, year.getK4GKExamNumber());
            show(R.id.home_year_exam_subject_four_noRegNum_gk, year.getK4GKNoRegNumber());
            show(R.id.home_year_exam_subject_four_missing_exam_gk, year.getK4GKMissExamNumber());
            show(R.id.home_year_exam_subject_four_passNum_gk, year.getK4GKPassNumber());
            showRate(R.id.home_year_exam_subject_four_passRate_gk, year.getK4GKPassRate());
        }
        // 上年度
        SchoolExamMonthReport lastYear = yearReport.getLastYearSchoolExamMonthReport();
        // The previous-year report is read from the same container. If it is absent, only the
        // last_year cells stay unchanged, and the current-year cells written above are kept.
        if (lastYear != null) {
            // The previous year's overall rows use last_year ids with the missing_exam suffix,
            // matching the previous month's naming rather than the current year's.
            show(R.id.home_last_year_exam_subject_one_examNum, lastYear.getK1ExamNumber());
            show(R.id.home_last_year_exam_subject_one_noRegNum, lastYear.getK1NoRegNumber());
            show(R.id.home_last_year_exam_subject_one_missing_exam, lastYear.getK1MissExamNumber());
            show(R.id.home_last_year_exam_subject_one_passNum, lastYear.getK1PassNumber());
            showRate(R.id.home_last_year_exam_subject_one_passRate, lastYear.getK1PassRate());
            show(R.id.home_last_year_exam_subject_two_examNum, lastYear.getK2ExamNumber());
            show(R.id.home_last_year_exam_subject_two_noRegNum, lastYear.getK2NoRegNumber());
            show(R.id.home_last_year_exam_subject_two_missing_exam, lastYear.getK2MissExamNumber());
            show(R.id.home_last_year_exam_subject_two_passNum, lastYear.getK2PassNumber());
            showRate(R.id.home_last_year_exam_subject_two_passRate, lastYear.getK2PassRate());
            show(R.id.home_last_year_exam_subject_three_examNum, lastYear.getK3ExamNumber());
            show(R.id.home_last_year_exam_subject_three_noRegNum, lastYear.getK3NoRegNumber());
            show(R.id.home_last_year_exam_subject_three_missing_exam, lastYear.getK3MissExamNumber());
            show(R.id.home_last_year_exam_subject_three_passNum, lastYear.getK3PassNumber());
            showRate(R.id.home_last_year_exam_subject_three_passRate, lastYear.getK3PassRate());
            show(R.id.home_last_year_exam_subject_four_examNum, lastYear.getK4ExamNumber());
            show(R.id.home_last_year_exam_subject_four_noRegNum, lastYear.getK4NoRegNumber());
            show(R.id.home_last_year_exam_subject_four_missing_exam, lastYear.getK4MissExamNumber());
            show(R.id.home_last_year_exam_subject_four_passNum, lastYear.getK4PassNumber());
            showRate(R.id.home_last_year_exam_subject_four_passRate, lastYear.getK4PassRate());
            // The previous year's split rows are the last group fill writes.
            show(R.id.home_last_year_exam_subject_one_examNum_zy, lastYear.getK1ZYExamNumber());
            show(R.id.home_last_year_exam_subject_one_noRegNum_zy, lastYear.getK1ZYNoRegNumber());
            show(R.id.home_last_year_exam_subject_one_missing_exam_zy, lastYear.getK1ZYMissExamNumber());
            show(R.id.home_last_year_exam_subject_one_passNum_zy, lastYear.getK1ZYPassNumber());
            showRate(R.id.home_last_year_exam_subject_one_passRate_zy, lastYear.getK1ZYPassRate());
            show(R.id.home_last_year_exam_subject_one_examNum_gk, lastYear.getK1GKExamNumber());
            show(R.id.home_last_year_exam_subject_one_noRegNum_gk, lastYear.getK1GKNoRegNumber());
            show(R.id.home_last_year_exam_subject_one_missing_exam_gk, lastYear.getK1GKMissExamNumber());
            show(R.id.home_last_year_exam_subject_one_passNum_gk, lastYear.getK1GKPassNumber());
            showRate(R.id.home_last_year_exam_subject_one_passRate_gk, lastYear.getK1GKPassRate());
            show(R.id.home_last_year_exam_subject_two_examNum_zy, lastYear.getK2ZYExamNumber());
            show(R.id.home_last_year_exam_subject_two_noRegNum_zy, lastYear.getK2ZYNoRegNumber());
            show(R.id.home_last_year_exam_subject_two_missing_exam_zy, lastYear.getK2ZYMissExamNumber());
            show(R.id.home_last_year_exam_subject_two_passNum_zy, lastYear.getK2ZYPassNumber());
            showRate(R.id.home_last_year_exam_subject_two_passRate_zy, lastYear.getK2ZYPassRate());
            show(R.id.home_last_year_exam_subject_two_examNum_gk, lastYear.getK2GKExamNumber());
            show(R.id.home_last_year_exam_subject_two_noRegNum_gk, lastYear.getK2GKNoRegNumber());
            show(R.id.home_last_year_exam_subject_two_missing_exam_gk, lastYear.getK2GKMissExamNumber());
            show(R.id.home_last_year_exam_subject_two_passNum_gk, lastYear.getK2GKPassNumber());
            showRate(R.id.home_last_year_exam_subject_two_passRate_gk, lastYear.getK2GKPassRate());
            // Subject three split rows for the previous year, following the same ZY-then-GK
            // pattern as the other three periods.
            show(R.id.home_last_year_exam_subject_three_examNum_zy, lastYear.getK3ZYExamNumber());
            show(R.id.home_last_year_exam_subject_three_noRegNum_zy, lastYear.getK3ZYNoRegNumber());
            show(R.id.home_last_year_exam_subject_three_missing_exam_zy, lastYear.getK3ZYMissExamNumber());
            show(R.id.home_last_year_exam_subject_three_passNum_zy, lastYear.getK3ZYPassNumber());
            showRate(R.id.home_last_year_exam_subject_three_passRate_zy, lastYear.getK3ZYPassRate());
            show(R.id.home_last_year_exam_subject_three_examNum_gk, lastYear.getK3GKExamNumber());
            show(R.id.home_last_year_exam_subject_three_noRegNum_gk, lastYear.getK3GKNoRegNumber());
            show(R.id.home_last_year_exam_subject_three_missing_exam_gk, lastYear.getK3GKMissExamNumber());
            show(R.id.home_last_year_exam_subject_three_passNum_gk, lastYear.getK3GKPassNumber());
            showRate(R.id.home_last_year_exam_subject_three_passRate_gk, lastYear.getK3GKPassRate());
            show(R.id.home_last_year_exam_subject_four_examNum_zy, lastYear.getK4ZYExamNumber());
            show(R.id.home_last_year_exam_subject_four_noRegNum_zy, lastYear.getK4ZYNoRegNumber());
            show(R.id.home_last_year_exam_subject_four_missing_exam_zy, lastYear.getK4ZYMissExamNumber());
            show(R.id.home_last_year_exam_subject_four_passNum_zy, lastYear.getK4ZYPassNumber());
            showRate(R.id.home_last_year_exam_subject_four_passRate_zy, lastYear.getK4ZYPassRate());
            show(R.id.home_last_year_exam_subject_four_examNum_gk, lastYear.getK4GKExamNumber());
            show(R.id.home_last_year_exam_subject_four_noRegNum_gk, lastYear.getK4GKNoRegNumber());
            show(R.id.home_last_year_exam_subject_four_missing_exam_gk, lastYear.getK4GKMissExamNumber());
            show(R.id.home_last_year_exam_subject_four_passNum_gk, lastYear.getK4GKPassNumber());
            // This is the final write. fill returns nothing and does not report which sections it
            // skipped, so a caller cannot tell unchanged cells from fresh ones.
            showRate(R.id.home_last_year_exam_subject_four_passRate_gk, lastYear.getK4GKPassRate());
        }
    }

    /** 通过率按 0 到 100 存，显示时加百分号 */
    private void showRate(int id, Double rate) {
        ((TextView) rootView.findViewById(id)).setText((rate == null ? 0 : rate) + "%");
    }

    /**
     * Receives a view and returns the Intent built for it. Per the class note, the target and its
     * conditions depend on which cell's id the view carries.
     */
    @Override
    Intent intentFor(View view) {
        // The second argument is always null. reportData here is the inherited field, not the
        // argument given to fill, so the Intent is built from whatever that field holds when this
        // runs. The activity is passed along with it.
        return ExamStatIntents.buildExamIntent(view, null, reportData, activity);
    }
}
