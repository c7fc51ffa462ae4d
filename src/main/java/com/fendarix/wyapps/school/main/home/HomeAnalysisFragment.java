package com.fendarix.wyapps.school.main.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.List;
import unnamed.DateRangeReport;
import unnamed.RefreshLayout;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import com.dravofen.android.base.ThreadCallBack;

/*
 * Home analysis screen: holds the charts, counters and navigation views
 * for the school statistics.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack,
        MyScrollView.ScrollViewListener {
    /**
     * Every field here is instance state with Java's defaults until something assigns it:
     * references start null, ints 0 and booleans false.
     */
    private Activity activity;
    private View view;
    private SchoolApplication schoolApplication;

    private PieChart pieChart;
    private PieChart fansChart;
    private PieChart oldChart;
    private PieChart supportChart;
    private PieChart thisChart;
    private PieChart lastChart;
    private PieChart todayChart;
    private PieChart monthChart;
    private PieChart quarterlyChart;
    private PieChart yearChart;
    private PieChart examChart;
    private PieChart stockChart;
    private PieChart trainChart;
    private PieChart reportChart;
    private PieChart k1Chart;
    private PieChart k2Chart;
    private PieChart k3Chart;
    private PieChart k4Chart;
    private PieChart quarterChart;
    private PieChart anchoredChart;
    private PieChart applicationChart;
    private PieChart graduationChart;
    private PieChart monthKindChart;
    private PieChart todayKindChart;
    private PieChart lastYearQuarterEnrollChart;
    private PieChart lastYearQuarterGraduationChart;
    private PieChart lastYearQuarterQuitSchoolChart;
    private PieChart lastYearQuarterReportClassChart;
    private PieChart lastYearReportChart;
    private PieChart lastYearIncomeAndExpenditureChart;
    private PieChart lastYearFeeAuditChart;
    private PieChart lastYearMonthQuitSchoolChart;
    private PieChart lastYearMonthReportClassChart;
    private PieChart yearQuarterQuitSchoolChart;
    private PieChart yearQuarterGraduationChart;
    private PieChart yearQuarterReportClassChart;
    private PieChart yearReportChart;
    private PieChart incomeAndExpenditureChart;
    private PieChart feeAuditChart;
    private PieChart yearMonthQuitSchoolChart;
    private PieChart yearMonthReportClassChart;
    private PieChart yearEnrollZyGkPieChart;
    private PieChart studentArrearsChart;
    private int gkwbb;
    private int gkbbz;
    private int zyFour;
    /**
     * The chart data lists are null until assigned, which is not the same as empty. Calling size()
     * on one, or iterating it, before then throws NullPointerException.
     */
    private List<ScoreItem> pieData;
    private List<ScoreItem> wbbData;
    private List<ScoreItem> fansData;
    private List<ScoreItem> oldData;
    private List<ScoreItem> supportData;
    private List<ScoreItem> thisData;
    private List<ScoreItem> lastData;
    private List<ScoreItem> todayData;
    private List<ScoreItem> monthData;
    private List<ScoreItem> quarterlyData;
    private List<ScoreItem> yearData;
    private List<ScoreItem> examData;
    private List<ScoreItem> stockData;
    private List<ScoreItem> reportData;
    private List<ScoreItem> k1Data, k1ExamData;
    private List<ScoreItem> k2Data, k2ExamData;
    private List<ScoreItem> k3Data, k3ExamData;
    private List<ScoreItem> k4ExamData;
    private List<ScoreItem> quarterData;
    private List<ScoreItem> anchoredData;
    private List<ScoreItem> applicationData;
    private List<ScoreItem> graduationData;
    private List<ScoreItem> monthKindData;
    private List<ScoreItem> todayKindData;

    /**
     * These counters are boxed Integer, not int, so they start null rather than 0. Unboxing one
     * into an int, or doing arithmetic on it, before it is assigned throws NullPointerException,
     * so assign it or check it for null first.
     */
    private Integer k1ExamNumber;
    private Integer k1NoRegNumber;
    private Integer k1PassNumber;
    private Integer k2ExamNumber;
    private Integer k2NoRegNumber;
    private Integer k2PassNumber;
    private Integer k3ExamNumber;
    private Integer k3NoRegNumber;
    private Integer k3PassNumber;
    private Integer k4ExamNumber;
    private Integer k4NoRegNumber;
    private Integer k4PassNumber;

    private ProgressBar progress, trainProgress;
    private ProgressBar fansProgress;
    private ProgressBar oldProgress;
    private ProgressBar thisProgress;
    private ProgressBar lastProgress;
    private ProgressBar todayProgress;
    private ProgressBar monthProgress;
    private ProgressBar quarterlyProgress;
    private ProgressBar yearProgress;
    private ProgressBar examProgress;
    private ProgressBar stockProgress;
    private ProgressBar reportProgress;
    private ProgressBar k1Progress, k1TrainProgress;
    private ProgressBar k2Progress, k2TrainProgress;
    private ProgressBar k3Progress, k3TrainProgress;
    private ProgressBar k4Progress;
    private ProgressBar quarterProgress;
    private ProgressBar anchoredProgress;
    private ProgressBar applicationProgress;
    private ProgressBar graduationProgress;
    private ProgressBar monthKindProgress;
    private ProgressBar todayKindProgress;


    /**
     * These primitive int counters start at 0, so a count that has not been filled yet cannot be
     * told apart from a real count of zero. Only the boxed Integer fields can mark "not yet set"
     * with null.
     */
    private int firstQuarterReg;
    private int secondQuarterReg;
    private int thirdQuarterReg;
    private int fourthQuarterReg;
    private int lastYearReg;
    private int yearReg;
    /**
     * These two fields have no access modifier, so they are package-private. Any class in
     * com.fendarix.wyapps.school.main.home can read and write them, and renaming them or narrowing
     * their access can break such callers.
     */
    int yearDataGk;
    int yearDataZy;
    private int monthGkReg;
    private int monthZyReg;
    private int todayGkReg;
    private int todayZyReg;
    private int monthReg;
    private int todayReg;
    private int yesterdayReg;
    private int lastMonthReg;
    private int monthGraduation;
    private int monthQuitSchool;
    private int monthClassArrange;


    private int preMonthAddFans;
    private int thisMonthAddFans;


    private ProgressBar selfProgress;
    private TextView unregisteredk1;
    private TextView unregisteredk2;
    private TextView unregisteredk3;
    private TextView unregisteredk4;
    private TextView referencek1;
    private TextView referencek2;
    private TextView referencek3;
    private TextView referencek4;
    private TextView passK1;
    private TextView passK2;
    private TextView passK3;
    private TextView passK4;

    private TextView singUp;
    private TextView report;
    private TextView first;
    private TextView second;
    private TextView third;
    private TextView fourth;
    private MyScrollView myScroll;
    private TextView graduation;
    private TextView selfUnderReported;
    private TextView selfUnreported;

    private TextView today;
    private TextView yesterday;
    private TextView lastFans;
    private TextView thisDeal;
    private TextView todayDeal;
    private TextView thisReport;
    private TextView todayReport;

    private TextView monthFans;
    private TextView dropOut;

    private TextView quarterlyReport;
    private TextView quarterlyDeal;

    private TextView lastYear;
    private TextView lastMonth;
    private TextView month;
    private TextView year;
    private TextView lastYearDealTextView;
    private TextView yearDealTextView;
    private TextView yearEnrollGkTextView;
    private TextView yearEnrollZyTextView;
    private TextView lastYearReportTextView;
    private TextView yearReportTextView;
    private TextView yearReportClassSeptemberTextView;
    private TextView yearReportClassOctoberTextView;
    private TextView yearReportClassNovemberTextView;
    private TextView yearReportClassDecemberTextView;
    private TextView yearReportClassJanuaryTextView;
    private TextView yearReportClassFebruaryTextView;
    private TextView yearReportClassMarchTextView;
    private TextView yearReportClassAprilTextView;
    private TextView yearReportClassMayTextView;
    private TextView yearReportClassJuneTextView;
    private TextView yearReportClassJulyTextView;
    private TextView yearReportClassAugustTextView;
    private TextView yearQuitSchoolSeptemberTextView;
    private TextView yearQuitSchoolOctoberTextView;
    private TextView yearQuitSchoolNovemberTextView;
    private TextView yearQuitSchoolDecemberTextView;
    private TextView yearQuitSchoolJanuaryTextView;
    private TextView yearQuitSchoolFebruaryTextView;
    private TextView yearQuitSchoolMarchTextView;
    private TextView yearQuitSchoolAprilTextView;
    private TextView yearQuitSchoolMayTextView;
    private TextView yearQuitSchoolJuneTextView;
    private TextView yearQuitSchoolJulyTextView;
    private TextView yearQuitSchoolAugustTextView;
    private TextView yearQuarterOneReportClassTextView;
    private TextView yearQuarterTwoReportClassTextView;
    private TextView yearQuarterThreeReportClassTextView;
    private TextView yearQuarterFourReportClassTextView;
    private TextView yearQuarterOneGraduationTextView;
    private TextView yearQuarterTwoGraduationTextView;
    private TextView yearQuarterThreeGraduationTextView;
    private TextView yearQuarterFourGraduationTextView;
    private TextView yearQuarterQuitSchoolQuarterOneTextView;
    private TextView yearQuarterQuitSchoolQuarterTwoTextView;
    private TextView yearQuarterQuitSchoolQuarterThreeTextView;
    private TextView yearQuarterQuitSchoolQuarterFourTextView;

    private TextView lastYearReportClassSeptemberTextView;
    private TextView lastYearReportClassOctoberTextView;
    private TextView lastYearReportClassNovemberTextView;
    private TextView lastYearReportClassDecemberTextView;
    private TextView lastYearReportClassJanuaryTextView;
    private TextView lastYearReportClassFebruaryTextView;
    private TextView lastYearReportClassMarchTextView;
    private TextView lastYearReportClassAprilTextView;
    private TextView lastYearReportClassMayTextView;
    private TextView lastYearReportClassJuneTextView;
    private TextView lastYearReportClassJulyTextView;
    private TextView lastYearReportClassAugustTextView;
    private TextView lastYearQuitSchoolSeptemberTextView;
    private TextView lastYearQuitSchoolOctoberTextView;
    private TextView lastYearQuitSchoolNovemberTextView;
    private TextView lastYearQuitSchoolDecemberTextView;
    private TextView lastYearQuitSchoolJanuaryTextView;
    private TextView lastYearQuitSchoolFebruaryTextView;
    private TextView lastYearQuitSchoolMarchTextView;
    private TextView lastYearQuitSchoolAprilTextView;
    private TextView lastYearQuitSchoolMayTextView;
    private TextView lastYearQuitSchoolJuneTextView;
    private TextView lastYearQuitSchoolJulyTextView;
    private TextView lastYearQuitSchoolAugustTextView;
    private TextView lastYearQuarterOneReportClassTextView;
    private TextView lastYearQuarterTwoReportClassTextView;
    private TextView lastYearQuarterThreeReportClassTextView;
    private TextView lastYearQuarterFourReportClassTextView;
    private TextView lastYearQuarterOneEnrollTextView;
    private TextView lastYearQuarterTwoEnrollTextView;
    private TextView lastYearQuarterThreeEnrollTextView;
    private TextView lastYearQuarterFourEnrollTextView;
    private TextView lastYearQuarterOneGraduationTextView;
    private TextView lastYearQuarterTwoGraduationTextView;
    private TextView lastYearQuarterThreeGraduationTextView;
    private TextView lastYearQuarterFourGraduationTextView;
    private TextView lastYearQuarterQuitSchoolQuarterOneTextView;
    private TextView lastYearQuarterQuitSchoolQuarterTwoTextView;
    private TextView lastYearQuarterQuitSchoolQuarterThreeTextView;
    private TextView lastYearQuarterQuitSchoolQuarterFourTextView;


    //学年季度内学生退学人数
    private int yearQuarterQuitSchoolQuarterOneNum;
    private int yearQuarterQuitSchoolQuarterTwoNum;
    private int yearQuarterQuitSchoolQuarterThreeNum;
    private int yearQuarterQuitSchoolQuarterFourNum;

    //去年学年季度内学生退学人数
    private int lastYearQuarterQuitSchoolQuarterOneNum;
    private int lastYearQuarterQuitSchoolQuarterTwoNum;
    private int lastYearQuarterQuitSchoolQuarterThreeNum;
    private int lastYearQuarterQuitSchoolQuarterFourNum;

    private TextView monthExamSubjectOneMissTextView;
    private TextView monthExamSubjectTwoMissTextView;
    private TextView monthExamSubjectThreeMissTextView;
    private TextView monthExamSubjectFourMissTextView;
    private int monthExamSubjectOneMissNum;
    private int monthExamSubjectTwoMissNum;
    private int monthExamSubjectThreeMissNum;
    private int monthExamSubjectFourMissNum;


    private TextView k1TrainFirst;
    private TextView k1TrainSecond;
    private TextView k1TrainThird;
    private TextView k1TrainFourth;
    private TextView k2TrainFirst;
    private TextView k2TrainSecond;
    private TextView k2TrainThird;
    private TextView k2TrainFourth;
    private TextView k3TrainFirst;
    private TextView k3TrainSecond;
    private TextView k3TrainThird;
    private TextView k3TrainFourth;
    private TextView trainFirst;
    private TextView trainSecond;
    private TextView trainThird;
    private TextView trainFourth;

    private TextView selfTwo;
    private TextView selfThree;
    private TextView selfFour;


    private TextView examOne;
    private TextView examTwo;
    private TextView examThree;
    private TextView examFour;

    /**
     * customerStat and businessStat are null until assigned, so code that reads their contents
     * must run after they are set.
     */
    private DateRangeReport customerStat;
    private TextView anchoredOne;
    private TextView anchoredTwo;
    private TextView anchoredThree;
    private TextView anchoredFour;
    private TextView anchoredUnreported;
    private TextView anchoredUnderReported;

    private TextView selfOne;
    private int gkOne;
    private int gkTWO;
    private int gkThree;
    private int gkFour;
    private SchoolReportData businessStat;

    private LinearLayout navigationBar;
    private ImageButton rollBackImageButton;

    private TextView navigationBarTotal;
    private TextView navigationBarSignUp;
    private TextView navigationBarSetting;
    private TextView navigationBarExam;
    private TextView navigationBarEnroll;
    private TextView navigationBarGraduation;
    private TextView navigationBarTrain;
    private TextView navigationBarQuitSchool;
    private TextView navigationBarReportClass;
    private TextView navigationBarFinance;
    private TextView navigationBarInventory;

    private ImageButton openImageButton;

    private TextView stockNotReportClass;
    private TextView stockUnderReportClass;
    private PieChart k1TrainChart;
    private PieChart k2TrainChart;
    private PieChart k3TrainChart;

    private TextView stockSubjectOne;
    private TextView stockSubjectTwo;
    private TextView stockSubjectThree;
    private TextView stockSubjectFour;

    private TextView monthKindGk;
    private TextView monthKindZy;
    private TextView todayKindGk;
    private TextView todayKindZy;
    private RelativeLayout todayEnrollLayout;
    private RelativeLayout todayReportLayout;
    private RelativeLayout todayStockLayout;
    private RelativeLayout notReportClassTrainLayout;
    private RelativeLayout yearQuarterEnrollLayout;
    private RelativeLayout yearQuarterGraduationLayout;
    private RelativeLayout yearQuarterQuitSchoolLayout;
    private RelativeLayout yearQuarterReportClassLayout;
    private RelativeLayout examLayout;
    private RelativeLayout studentArrearsLayout;

    /**
     * These height fields are package-private too and start at 0 until assigned. Each one matches
     * by name a RelativeLayout field declared above, so keep the names in step if one side is
     * renamed.
     */
    int todayEnrollLayoutHeight;
    int todayReportLayoutHeight;
    int todayStockLayoutHeight;
    int notReportClassTrainLayoutHeight;
    int yearQuarterEnrollLayoutHeight;
    int yearQuarterGraduationLayoutHeight;
    int yearQuarterQuitSchoolLayoutHeight;
    int yearQuarterReportClassLayoutHeight;
    int studentArrearsLayoutHeight;
    int examLayoutHeight;

    //今年与上年对比折线图
    private LineChartInViewPager yearReportLineChart;
    private LineChartInViewPager monthEnrollLineView;
    private LineChartInViewPager monthGraduationLineView;
    private LineChartInViewPager yearExamLineView;
    private LineChartInViewPager lastYearExamLineView;
    private LineChartInViewPager bothYearMonthReportClassLineChart;
    private LineChartInViewPager bothYearMonthQuitSchoolLineChart;
    private LineChartInViewPager bothYearQuitSchoolLineView;
    private LineChartInViewPager bothYearQuarterEnrollLineChart;
    private LineChartInViewPager bothYearQuarterReportClassLineChart;
    private LineChartInViewPager bothYearQuarterGraduationLineChart;
    private LineChartInViewPager bothYearIncomeAndExpenditureLineChart;
    private LineChartInViewPager bothYearFeeAuditLineChart;
    private LineChartInViewPager feeAuditLineChart;
    private LineChartInViewPager lastYearFeeAuditLineChart;
    private LineChartInViewPager incomeAndExpenditureLineChart;
    private LineChartInViewPager lastYearIncomeAndExpenditureLineChart;
    private ProgressBar yearReportLineChartProgressBar;
    private ProgressBar lastYearReportProgressBar;
    private ProgressBar yearReportProgressBar;
    private ProgressBar lastYearIncomeAndExpenditureProgressBar;
    private ProgressBar lastYearFeeAuditProgressBar;
    private ProgressBar lastYearMonthQuitSchoolProgressBar;
    private ProgressBar lastYearMonthReportClassProgressBar;
    private ProgressBar lastYearQuarterQuitSchoolProgressBar;
    private ProgressBar lastYearQuarterReportClassProgressBar;
    private ProgressBar lastYearQuarterGraduationProgressBar;
    private ProgressBar lastYearQuarterEnrollProgressBar;
    private ProgressBar yearQuarterGraduationProgressBar;
    private ProgressBar yearQuarterReportClassProgressBar;
    private ProgressBar yearQuarterQuitSchoolProgressBar;
    private ProgressBar yearMonthQuitSchoolProgressBar;
    private ProgressBar yearMonthReportClassProgressBar;
    private ProgressBar yearEnrollZyGkProgressBar;
    private ProgressBar incomeAndExpenditureProgressBar;
    private ProgressBar feeAuditProgressBar;
    private ProgressBar bothYearMonthReportClassLineChartProgressBar;
    private ProgressBar bothYearMonthQuitSchoolLineChartProgressBar;
    private ProgressBar bothYearQuitSchoolLineViewProgressBar;
    private ProgressBar bothYearQuarterEnrollLineChartProgressBar;
    private ProgressBar bothYearQuarterReportClassLineChartProgressBar;
    private ProgressBar bothYearQuarterGraduationLineChartProgressBar;
    private ProgressBar bothYearIncomeAndExpenditureLineChartProgressBar;
    private ProgressBar bothYearFeeAuditLineChartProgressBar;
    private ProgressBar monthEnrollLineViewProgressBar;
    private ProgressBar monthGraduationLineViewProgressBar;
    private ProgressBar yearExamLineViewProgressBar;
    private ProgressBar lastYearExamLineViewProgressBar;

    private TextView incomeAndExpenditureIncomeTextView;
    private TextView incomeAndExpenditureExpenditureTextView;
    private TextView lastYearIncomeAndExpenditureIncomeTextView;
    private TextView lastYearIncomeAndExpenditureExpenditureTextView;
    /**
     * These amounts are held as String, not as numbers, and each starts null. Concatenating a null
     * field into display text yields the literal "null" rather than an empty string or 0.
     */
    private String incomeAndExpenditureIncomeNum;
    private String incomeAndExpenditureExpenditureNum;
    private String lastYearIncomeAndExpenditureIncomeNum;
    private String lastYearIncomeAndExpenditureExpenditureNum;
    private TextView feeAuditPassTextView;
    private TextView feeAuditUnderAuditTextView;
    private TextView feeAuditNotApplicationTextView;
    private TextView lastYearFeeAuditPassTextView;
    private TextView lastYearFeeAuditUnderAuditTextView;
    private TextView lastYearFeeAuditNotApplicationTextView;
    /**
     * Fee audit amounts follow the same rule as the income and expenditure strings above: String
     * typed and null until assigned.
     */
    private String feeAuditPassNum;
    private String feeAuditUnderAuditNum;
    private String feeAuditNotApplicationNum;
    private String lastYearFeeAuditPassNum;
    private String lastYearFeeAuditUnderAuditNum;
    private String lastYearFeeAuditNotApplicationNum;
    private ProgressBar feeAuditLineChartProgressBar;
    private ProgressBar lastYearFeeAuditLineChartProgressBar;
    private ProgressBar incomeAndExpenditureLineChartProgressBar;
    private ProgressBar lastYearIncomeAndExpenditureLineChartProgressBar;

    private int todayRegisterNum;
    private int todayReportNum;
    private int quarterRegisterNum;
    private int quarterReportNum;
    private int monthRegisterNum;
    private int monthReportNum;
    /**
     * Arrears amounts are also String typed and null until assigned, unlike the int counters just
     * above them, which start at 0.
     */
    private String studentArrearsNotExamNum;
    private String studentArrearsSubjectOneNum;
    private String studentArrearsSubjectTwoNum;
    private String studentArrearsSubjectThreeNum;
    private String studentArrearsSubjectFourNum;
    private String studentArrearsGraduationNum;
    private TextView studentArrearsSubjectOneTextView;
    private TextView studentArrearsSubjectTwoTextView;
    private TextView studentArrearsSubjectThreeTextView;
    private TextView studentArrearsSubjectFourTextView;
    private TextView studentArrearsNotExamTextView;
    private TextView studentArrearsGraduationTextView;
    private ProgressBar studentArrearsProgressBar;
    private TextView mOctober;
    private TextView mNoveber;
    private TextView mDecember;
    private TextView mJanuary;
    private TextView mFebruary;
    private TextView mMarch;
    private TextView mApril;
    private TextView mMay;
    private TextView mJune;
    private TextView mJuly;
    private TextView mAugust;
    private TextView mSeptember;

    private TextView mOctoberTv;
    private TextView mNoveberTv;
    private TextView mDecemberTv;
    private TextView mJanuaryTv;
    private TextView mFebruaryTv;
    private TextView mMarchTv;
    private TextView mAprilTv;
    private TextView mMayTv;
    private TextView mJuneTv;
    private TextView mJulyTv;
    private TextView mAugustTv;
    private TextView mSeptemberTv;

    private TextView mOldOctober;
    private TextView mOldNoveber;
    private TextView mOldDecember;
    private TextView mOldJanuary;
    private TextView mOldFebruary;
    private TextView mOldMarch;
    private TextView mOldApril;
    private TextView mOldMay;
    private TextView mOldJune;
    private TextView mOldJuly;
    private TextView mOldAugust;
    private TextView mOldSeptember;

    private TextView mOldOctoberTv;
    private TextView mOldNoveberTv;
    private TextView mOldDecemberTv;
    private TextView mOldJanuaryTv;
    private TextView mOldFebruaryTv;
    private TextView mOldMarchTv;
    private TextView mOldAprilTv;
    private TextView mOldMayTv;
    private TextView mOldJuneTv;
    private TextView mOldJulyTv;
    private TextView mOldAugustTv;
    private TextView mOldSeptemberTv;

    private RefreshLayout mRefreshLayout;

    /**
     * A public static final int is a compile-time constant. Other classes that use COUNT get its
     * value copied in when they are compiled, so changing it here only reaches them after they are
     * recompiled.
     */
    public static final int COUNT = 1;
    private int open;
    private int close;
    private int height;
    /**
     * isOpen starts false, and open, close and height start at 0, until assigned.
     */
    private boolean isOpen;
}
