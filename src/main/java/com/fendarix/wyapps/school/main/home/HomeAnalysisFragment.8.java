package com.fendarix.wyapps.school.main.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.ScoreItem;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Fragment that shows enrollment statistics as labelled counters and pie charts. It also registers
 * as a ThreadCallBack and as a MyScrollView scroll listener.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {
    private PieChart pieChart;
    private ProgressBar progress;
    private PieChart monthChart;
    private ProgressBar monthProgress;
    private PieChart yearChart;
    private ProgressBar yearProgress;
    private PieChart reportChart;
    private ProgressBar reportProgress;
    private TextView yesterday, today, month, lastMonth, year, lastYear,
            first, second, fourth,
            graduation, dropOut, singUp, report,
            stockNotReportClass, stockSubjectFour;
    private TextView k1TrainFirst, k1TrainSecond, k1TrainThird, k1TrainFourth;
    private TextView k2TrainFirst, k2TrainSecond, k2TrainThird, k2TrainFourth;
    private TextView k3TrainFirst, k3TrainSecond, k3TrainThird, k3TrainFourth;
    private TextView examOne, examTwo, examThree, examFour;
    private TextView selfUnreported, selfUnderReported;
    private TextView selfOne, selfTwo, selfThree, selfFour;
    private TextView anchoredUnreported, anchoredUnderReported;
    private TextView anchoredOne, anchoredTwo, anchoredThree, anchoredFour;
    private TextView todayKindZy, todayKindGk;
    private PieChart todayKindChart;
    private ProgressBar todayKindProgress;
    private TextView monthKindZy, monthKindGk;
    private PieChart monthKindChart;
    private ProgressBar monthKindProgress;
    private TextView mJanuary, mFebruary, mMarch, mApril, mMay, mJune,
            mJuly, mAugust, mSeptember, mOctober, mNoveber, mDecember;
    private TextView mOldJanuary, mOldFebruary, mOldMarch, mOldApril, mOldMay, mOldJune,
            mOldJuly, mOldAugust, mOldSeptember, mOldOctober, mOldNoveber, mOldDecember;
    private TextView mJanuaryTv, mFebruaryTv, mMarchTv, mAprilTv, mMayTv, mJuneTv,
            mJulyTv, mAugustTv, mSeptemberTv, mOctoberTv, mNoveberTv, mDecemberTv;
    private TextView mOldJanuaryTv, mOldFebruaryTv, mOldMarchTv, mOldAprilTv, mOldMayTv, mOldJuneTv,
            mOldJulyTv, mOldAugustTv, mOldSeptemberTv, mOldOctoberTv, mOldNoveberTv, mOldDecemberTv;

    /**
     * Registration counts read by initInfoView; all start at 0 until assigned.
     */
    private int yearReg, monthReg, monthZyReg, monthGkReg, todayReg, todayZyReg, todayGkReg, yesterdayReg;
    private List<ScoreItem> pieData;
    private List<ScoreItem> todayKindData;
    private List<ScoreItem> monthData, monthKindData;
    private List<ScoreItem> yearData;
    private List<ScoreItem> reportData;
    private TextView referencek1, passK1;
    private TextView referencek2, passK2;
    private TextView referencek3, passK3;
    private TextView referencek4, passK4;
    private TextView monthExamSubjectOneMissTextView, monthExamSubjectTwoMissTextView, monthExamSubjectThreeMissTextView
            , monthExamSubjectFourMissTextView;
    private TextView quarterlyReport, quarterlyDeal, lastFans, monthFans;

    /**
     * Monthly class, graduation and withdrawal counts plus the previous-month and previous-year
     * registrations, all used as chart slices in initInfoView.
     */
    private int monthClassArrange, monthGraduation, monthQuitSchool, lastMonthReg, lastYearReg;

    private View view;
    /**
     * One flag per report section, all false until set. initCustomerStatLoadingFlag resets them
     * together with customerStatLoadingNum.
     */
    private boolean isAddTodayReportDealData = false, isAddMonthReportDealData = false, isAddQuarterReportDealData = false, isAddYearReportDealData = false, isAddLastYearReportDealData = false, isAddBothYearReportDealLineData = false;
    private int customerStatLoadingNum = 0;

    /**
     * Clears all six section flags and the loading counter together so a new load round starts
     * from a clean state. Resetting only some of them would let values from the previous round
     * carry over.
     */
    private void initCustomerStatLoadingFlag() {
        isAddBothYearReportDealLineData = false;
        isAddTodayReportDealData = false;
        isAddMonthReportDealData = false;
        isAddQuarterReportDealData = false;
        isAddYearReportDealData = false;
        isAddLastYearReportDealData = false;
        customerStatLoadingNum = 0;
    }

    /**
     * Hides every loading spinner and renders the stored counts. It must run only after
     * initTextView and the chart and progress fields are bound, since an unbound view here throws
     * NullPointerException. Counts not yet loaded show as 0, the int default.
     */
    private void initInfoView() {
        progress.setVisibility(View.GONE);
        monthProgress.setVisibility(View.GONE);
        yearProgress.setVisibility(View.GONE);
        reportProgress.setVisibility(View.GONE);
        todayKindProgress.setVisibility(View.GONE);
        monthKindProgress.setVisibility(View.GONE);
        // Each label reads "prefix[count]", so yesterdayReg 12 renders as 昨日报名[12].
        yesterday.setText("昨日报名[" + yesterdayReg + "]");
        today.setText("今日报名[" + todayReg + "]");
        todayKindZy.setText("今日自营[" + todayZyReg + "]");
        todayKindGk.setText("今日挂靠[" + todayGkReg + "]");
        month.setText("本月报名[" + monthReg + "]");
        lastMonth.setText("上月报名[" + lastMonthReg + "]");
        monthKindZy.setText("本月自营[" + monthZyReg + "]");
        monthKindGk.setText("本月挂靠[" + monthGkReg + "]");
        lastYear.setText("去年报名[" + lastYearReg + "]");
        year.setText("今年报名[" + yearReg + "]");
        report.setText("本月报班[" + monthClassArrange + "]");
        graduation.setText("本月毕业[" + monthGraduation + "]");
        dropOut.setText("本月退学[" + monthQuitSchool + "]");
        // singUp and month both display monthReg, so the two labels always match.
        singUp.setText("本月报名[" + monthReg + "]");

        // Each chart gets a freshly built list on every call rather than a cleared one, so no
        // chart keeps a list from an earlier round. The current period comes first and the
        // comparison period second: with todayReg 5 and yesterdayReg 3 the list is [5, 3].
        pieData = new ArrayList<>();
        pieData.add(new ScoreItem("", todayReg, true));
        pieData.add(new ScoreItem("", yesterdayReg, true));
        pieChart.setDataAndSelect(pieData, 1);

        todayKindData = new ArrayList<>();
        todayKindData.add(new ScoreItem("", todayZyReg, true));
        todayKindData.add(new ScoreItem("", todayGkReg, true));
        todayKindChart.setDataAndSelect(todayKindData, 1);

        monthData = new ArrayList<>();
        monthData.add(new ScoreItem("", monthReg, true));
        monthData.add(new ScoreItem("", lastMonthReg, true));
        monthChart.setDataAndSelect(monthData, 1);

        monthKindData = new ArrayList<>();
        monthKindData.add(new ScoreItem("", monthZyReg, true));
        monthKindData.add(new ScoreItem("", monthGkReg, true));
        monthKindChart.setDataAndSelect(monthKindData, 1);

        yearData = new ArrayList<>();
        yearData.add(new ScoreItem("", yearReg, true));
        yearData.add(new ScoreItem("", lastYearReg, true));
        yearChart.setDataAndSelect(yearData, 1);

        // Four slices in a fixed order: month sign-ups, class arrangements, graduations,
        // withdrawals. The first slice reuses monthReg, the same count shown by both month and
        // singUp.
        reportData = new ArrayList<>();
        reportData.add(new ScoreItem("", monthReg, true));
        reportData.add(new ScoreItem("", monthClassArrange, true));
        reportData.add(new ScoreItem("", monthGraduation, true));
        reportData.add(new ScoreItem("", monthQuitSchool, true));
        reportChart.setDataAndSelect(reportData, 1);

        // Called last, after every label and all six charts above have been set.
        setYearEnrollZyGkData();
    }

    /**
     * Binds the two twelve-month rows and their label rows from the inflated view, so view must
     * already be set. Layout ids and field names differ: application_* feed mJanuary..mDecember,
     * old_* feed mOld*, graduation_* feed the m*Tv fields and last_* feed mOld*Tv. Each group runs
     * in month order, one through twelve.
     */
    private void initMonthTextView() {
        mJanuary = view.findViewById(R.id.application_one);
        mFebruary = view.findViewById(R.id.application_two);
        mMarch = view.findViewById(R.id.application_three);
        mApril = view.findViewById(R.id.application_four);
        mMay = view.findViewById(R.id.application_five);
        mJune = view.findViewById(R.id.application_six);
        mJuly = view.findViewById(R.id.application_seven);
        mAugust = view.findViewById(R.id.application_eight);
        mSeptember = view.findViewById(R.id.application_nine);
        mOctober = view.findViewById(R.id.application_ten);
        mNoveber = view.findViewById(R.id.application_eleven);
        mDecember = view.findViewById(R.id.application_twelve);
        mOldJanuary = view.findViewById(R.id.old_one);
        mOldFebruary = view.findViewById(R.id.old_two);
        mOldMarch = view.findViewById(R.id.old_three);
        mOldApril = view.findViewById(R.id.old_four);
        mOldMay = view.findViewById(R.id.old_five);
        mOldJune = view.findViewById(R.id.old_six);
        mOldJuly = view.findViewById(R.id.old_seven);
        mOldAugust = view.findViewById(R.id.old_eight);
        mOldSeptember = view.findViewById(R.id.old_nine);
        mOldOctober = view.findViewById(R.id.old_ten);
        mOldNoveber = view.findViewById(R.id.old_eleven);
        mOldDecember = view.findViewById(R.id.old_twelve);

        mJanuaryTv = view.findViewById(R.id.graduation_one);
        mFebruaryTv = view.findViewById(R.id.graduation_two);
        mMarchTv = view.findViewById(R.id.graduation_three);
        mAprilTv = view.findViewById(R.id.graduation_four);
        mMayTv = view.findViewById(R.id.graduation_five);
        mJuneTv = view.findViewById(R.id.graduation_six);
        mJulyTv = view.findViewById(R.id.graduation_seven);
        mAugustTv = view.findViewById(R.id.graduation_eight);
        mSeptemberTv = view.findViewById(R.id.graduation_nine);
        mOctoberTv = view.findViewById(R.id.graduation_ten);
        mNoveberTv = view.findViewById(R.id.graduation_eleven);
        mDecemberTv = view.findViewById(R.id.graduation_twelve);
        mOldJanuaryTv = view.findViewById(R.id.last_one);
        mOldFebruaryTv = view.findViewById(R.id.last_two);
        mOldMarchTv = view.findViewById(R.id.last_three);
        mOldAprilTv = view.findViewById(R.id.last_four);
        mOldMayTv = view.findViewById(R.id.last_five);
        mOldJuneTv = view.findViewById(R.id.last_six);
        mOldJulyTv = view.findViewById(R.id.last_seven);
        mOldAugustTv = view.findViewById(R.id.last_eight);
        mOldSeptemberTv = view.findViewById(R.id.last_nine);
        mOldOctoberTv = view.findViewById(R.id.last_ten);
        mOldNoveberTv = view.findViewById(R.id.last_eleven);
        mOldDecemberTv = view.findViewById(R.id.last_twelve);
    }

    /**
     * Binds the summary, subject, exam, fan and stock TextViews from view. It must run before
     * initInfoView writes to any of them.
     */
    private void initTextView() {
        yesterday = view.findViewById(R.id.sign_up_yesterday);
        today = view.findViewById(R.id.sign_up_today);
        todayKindZy = view.findViewById(R.id.today_kind_zy);
        todayKindGk = view.findViewById(R.id.today_kind_gk);
        month = view.findViewById(R.id.sign_up_this_month);
        lastMonth = view.findViewById(R.id.sign_up_last_month);
        monthKindZy = view.findViewById(R.id.month_kind_zy);
        monthKindGk = view.findViewById(R.id.month_kind_gk);
        year = view.findViewById(R.id.sign_up_year);
        lastYear = view.findViewById(R.id.sign_up_last_year);
        first = view.findViewById(R.id.sign_up_first);
        second = view.findViewById(R.id.sign_up_second);
        third = view.findViewById(R.id.sign_up_third);
        fourth = view.findViewById(R.id.sign_up_fourth);
        report = view.findViewById(R.id.monthly_report);
        graduation = view.findViewById(R.id.monthly_graduation);
        dropOut = view.findViewById(R.id.monthly_drop_out);
        singUp = view.findViewById(R.id.monthly_sing_up);
        selfUnreported = view.findViewById(R.id.self_unreported);
        selfUnderReported = view.findViewById(R.id.self_under_reported);
        selfOne = view.findViewById(R.id.self_one);
        selfTwo = view.findViewById(R.id.self_two);
        selfThree = view.findViewById(R.id.self_three);
        selfFour = view.findViewById(R.id.self_four);

        anchoredUnreported = view.findViewById(R.id.anchored_unreported);
        anchoredUnderReported = view.findViewById(R.id.anchored_under_reported);
        anchoredOne = view.findViewById(R.id.anchored_one);
        anchoredTwo = view.findViewById(R.id.anchored_two);
        anchoredThree = view.findViewById(R.id.anchored_three);
        anchoredFour = view.findViewById(R.id.anchored_four);

        examOne = view.findViewById(R.id.exam_one);
        examTwo = view.findViewById(R.id.exam_two);
        examThree = view.findViewById(R.id.exam_three);
        examFour = view.findViewById(R.id.exam_four);

        unregisteredk1 = view.findViewById(R.id.unregistered_k1);
        referencek1 = view.findViewById(R.id.reference_k1);
        passK1 = view.findViewById(R.id.pass_k1);

        unregisteredk2 = view.findViewById(R.id.unregistered_k2);
        referencek2 = view.findViewById(R.id.reference_k2);
        passK2 = view.findViewById(R.id.pass_k2);

        unregisteredk3 = view.findViewById(R.id.unregistered_k3);
        referencek3 = view.findViewById(R.id.reference_k3);
        passK3 = view.findViewById(R.id.pass_k3);

        unregisteredk4 = view.findViewById(R.id.unregistered_k4);
        referencek4 = view.findViewById(R.id.reference_k4);
        passK4 = view.findViewById(R.id.pass_k4);

        monthExamSubjectOneMissTextView = view.findViewById(R.id.subject_one_missing_text);
        monthExamSubjectTwoMissTextView = view.findViewById(R.id.subject_two_missing_text);
        monthExamSubjectThreeMissTextView = view.findViewById(R.id.subject_three_missing_text);
        monthExamSubjectFourMissTextView = view.findViewById(R.id.subject_four_missing_text);

        todayReport = view.findViewById(R.id.today_report);
        todayDeal = view.findViewById(R.id.today_deal);
        thisReport = view.findViewById(R.id.this_report);
        thisDeal = view.findViewById(R.id.this_deal);
        quarterlyReport = view.findViewById(R.id.quarterly_report);
        quarterlyDeal = view.findViewById(R.id.quarterly_deal);
        lastFans = view.findViewById(R.id.last_fans);
        monthFans = view.findViewById(R.id.month_fans);
        stockNotReportClass = view.findViewById(R.id.stock_not_report_class);
        stockUnderReportClass = view.findViewById(R.id.stock_under_report_class);
        stockSubjectOne = view.findViewById(R.id.stock_subject_one);
        stockSubjectTwo = view.findViewById(R.id.stock_subject_two);
        stockSubjectThree = view.findViewById(R.id.stock_subject_three);
        stockSubjectFour = view.findViewById(R.id.stock_subject_four);

        trainFirst = view.findViewById(R.id.unreported_train_first);
        trainSecond = view.findViewById(R.id.unreported_train_second);
        trainThird = view.findViewById(R.id.unreported_train_third);
        trainFourth = view.findViewById(R.id.unreported_train_fourth);
        k1TrainFirst = view.findViewById(R.id.k1_train_first);
        k1TrainSecond = view.findViewById(R.id.k1_train_second);
        k1TrainThird = view.findViewById(R.id.k1_train_third);
        k1TrainFourth = view.findViewById(R.id.k1_train_fourth);
        k2TrainFirst = view.findViewById(R.id.k2_train_first);
        k2TrainSecond = view.findViewById(R.id.k2_train_second);
        k2TrainThird = view.findViewById(R.id.k2_train_third);
        k2TrainFourth = view.findViewById(R.id.k2_train_fourth);
        k3TrainFirst = view.findViewById(R.id.k3_train_first);
        k3TrainSecond = view.findViewById(R.id.k3_train_second);
        k3TrainThird = view.findViewById(R.id.k3_train_third);
        k3TrainFourth = view.findViewById(R.id.k3_train_fourth);
    }
}
