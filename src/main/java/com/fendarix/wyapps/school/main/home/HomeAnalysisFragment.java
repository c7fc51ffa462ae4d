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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ScoreItem;
import unnamed.SchoolReportData;
import com.dravofen.android.base.ThreadCallBack;
import android.content.Intent;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import java.util.ArrayList;
import unnamed.ReportData;
import unnamed.PassRateChartHelper;
import unnamed.ReportBuilder;
import android.graphics.Color;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.base.domain.LineSearchType;
import com.dravofen.tm.finance.domain.DaybookKind;
import java.text.SimpleDateFormat;
import java.util.Date;
import static com.dravofen.tm.base.StudyProgress.BY;
import static com.dravofen.tm.base.StudyProgress.ZLSL;
import static com.dravofen.tm.base.TrainKind.GK;
import static com.dravofen.tm.base.TrainKind.ZY;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.FeeWriteOffActivity;
import java.math.BigDecimal;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.ui.IncomeAndExpenditureActivity;
import androidx.core.content.ContextCompat;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.main.customer.CustomerListActivity;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.exam.domain.ExamResult;
import com.fendarix.wyapps.school.ui.SettingHomeStyleActivity;
import unnamed.FeeAuditStatistics;
import unnamed.IncomeExpensesReport;
import unnamed.StudentClassArrangeReport;
import unnamed.StudentGraduateReport;
import unnamed.StudentQuitSchoolReport;
import unnamed.StudentRegisterReport;
import java.text.ParseException;
import unnamed.CustomerPreRegisterReport;
import unnamed.CustomerRegisterReport;
import unnamed.CustomerReportBundle;
import com.dravofen.android.base.ThreadManger;
import unnamed.OweFeeReport;
import unnamed.TrainStateReport;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import java.util.Map;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;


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
    /**
     * Root view for every findViewById call in incomeAndExpenditureFindView. It must be set before
     * that method runs, or the first lookup throws NullPointerException.
     */
    /**
     * Root of the inflated layout; every findViewById in this class goes through it.
     */
    private View view;
    private SchoolApplication schoolApplication;

    private PieChart pieChart;
    // 上月、本月新增粉丝情况
    private PieChart fansChart;
    /**
     * oldChart and oldData hold the last-year registrations by month; lastYearMonthEnrollData
     * fills both.
     */
    private PieChart oldChart;
    private PieChart supportChart;
    private PieChart thisChart;
    /**
     * lastChart and lastData hold the last-year graduations by month; lastYearMonthGraduationData
     * fills both.
     */
    private PieChart lastChart;
    private PieChart todayChart;
    private PieChart monthChart;
    private PieChart quarterlyChart;
    private PieChart yearChart;
    /**  学员统计的统计图表控件 **/
    private PieChart examChart;
    private PieChart stockChart;
    //应报未报班
    private PieChart trainChart;
    private PieChart reportChart;
    //经营部分
    private PieChart k1Chart;
    private PieChart k2Chart;
    private PieChart k3Chart;
    private PieChart k4Chart;
    private PieChart quarterChart;
    private PieChart anchoredChart;
    // 今年每月报名统计图
    private PieChart applicationChart;
    // 每月毕业统计图
    private PieChart graduationChart;
    private PieChart monthKindChart;
    private PieChart todayKindChart;
    private PieChart lastYearQuarterEnrollChart;
    private PieChart lastYearQuarterGraduationChart;
    // 上一年每季度流失统计图
    private PieChart lastYearQuarterQuitSchoolChart;
    // 上一年每季度排课统计图
    private PieChart lastYearQuarterReportClassChart;
    // 上一年报备和成交统计图
    /**  总收项目图表和显示图表的条目 **/
    private PieChart lastYearReportChart;
    private PieChart lastYearIncomeAndExpenditureChart;
    private PieChart lastYearFeeAuditChart;
    //上一年月退学
    private PieChart lastYearMonthQuitSchoolChart;
    //上一年月报班
    private PieChart lastYearMonthReportClassChart;
    /**
     * These are the four dropout charts, for this year and last year, by quarter and by month. All
     * four must be assigned before quitSchoolClickListener runs, because it calls
     * setOnItemPieClickListener on each one.
     */
    private PieChart yearQuarterQuitSchoolChart;
    // 年度各季度毕业的饼状图数据
    private PieChart yearQuarterGraduationChart;
    //年季报班
    /**
     * Quarter charts map slices 0 to 3 to quarters one to four. Month charts map slices 0 to 11 to
     * January through December. The slice order drawn in each chart must match these indexes, or a
     * tap opens the wrong date range.
     */
    private PieChart yearQuarterReportClassChart;
    private PieChart yearReportChart;
    /**
     * Like the other view fields, this is null until something assigns it. The static getters hand
     * back whatever is stored at the time, including null.
     */
    private PieChart incomeAndExpenditureChart;
    // 本年度、上年度收费审核数据的对比显示
    private PieChart feeAuditChart;
    // 今年每月流失统计图
    private PieChart yearMonthQuitSchoolChart;
    //年月报班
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
    //科一未登记、考试、通过人数及饼图数据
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
    /**
     * Each fill method hides its progress bar as it shows the matching chart. Nothing here makes a
     * progress bar visible again.
     */
    private ProgressBar oldProgress;
    //本月报备成交
    private ProgressBar thisProgress;
    private ProgressBar lastProgress;
    private ProgressBar todayProgress;
    private ProgressBar monthProgress;
    //本季报备成交
    private ProgressBar quarterlyProgress;
    private ProgressBar yearProgress;
    private ProgressBar examProgress;
    private ProgressBar stockProgress;
    private ProgressBar reportProgress;
    private ProgressBar k1Progress, k1TrainProgress;
    private ProgressBar k2Progress, k2TrainProgress;
    private ProgressBar k3Progress, k3TrainProgress;
    private ProgressBar k4Progress;
    //季度招生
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
    //当前年份季度招生数量
    private int firstQuarterReg;
    private int secondQuarterReg;
    private int thirdQuarterReg;
    private int fourthQuarterReg;
    private int lastYearReg;
    /**
     * Registration counts read by initInfoView; all start at 0 until assigned.
     */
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
    /**
     * Monthly class, graduation and withdrawal counts plus the previous-month and previous-year
     * registrations, all used as chart slices in initInfoView.
     */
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
    /**  本年度统计图表成交 **/
    private TextView yearDealTextView;
    private TextView yearEnrollGkTextView;
    private TextView yearEnrollZyTextView;
    private TextView lastYearReportTextView;
    /**  本年度统计图表报备 **/
    private TextView yearReportTextView;
    private TextView yearReportClassSeptemberTextView;
    private TextView yearReportClassOctoberTextView;
    private TextView yearReportClassNovemberTextView;
    private TextView yearReportClassDecemberTextView;
    /**
     * Twelve monthly labels for the current year, from January through December, each matched to
     * its own layout id.
     */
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
    // 本年每月流失模块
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
    /**  一季度毕业率 **/
    private TextView yearQuarterOneGraduationTextView;
    /**  二季度毕业率 **/
    private TextView yearQuarterTwoGraduationTextView;
    /**  三季度毕业率 **/
    private TextView yearQuarterThreeGraduationTextView;
    /**  四季度毕业率 **/
    private TextView yearQuarterFourGraduationTextView;
    //年季度退学
    private TextView yearQuarterQuitSchoolQuarterOneTextView;
    private TextView yearQuarterQuitSchoolQuarterTwoTextView;
    private TextView yearQuarterQuitSchoolQuarterThreeTextView;
    private TextView yearQuarterQuitSchoolQuarterFourTextView;

    private TextView lastYearReportClassSeptemberTextView;
    private TextView lastYearReportClassOctoberTextView;
    private TextView lastYearReportClassNovemberTextView;
    private TextView lastYearReportClassDecemberTextView;
    /**
     * Twelve monthly labels for last year, matched to the last_year_month_report ids.
     */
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
    // 上一年每季度排课模块
    private TextView lastYearQuarterOneReportClassTextView;
    private TextView lastYearQuarterTwoReportClassTextView;
    private TextView lastYearQuarterThreeReportClassTextView;
    private TextView lastYearQuarterFourReportClassTextView;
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
    // 上一年每季度流失模块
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
    // 上一年流失每季度人数
    private int lastYearQuarterQuitSchoolQuarterOneNum;
    private int lastYearQuarterQuitSchoolQuarterTwoNum;
    private int lastYearQuarterQuitSchoolQuarterThreeNum;
    private int lastYearQuarterQuitSchoolQuarterFourNum;

    //本月考试各科报名缺考数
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
    /**
     * Source data for every line chart. It must be set before any data method runs, because each
     * one passes it straight to the builder.
     */
    //*************************全局变量***************************
    /**  图表数据类 **/
    private SchoolReportData businessStat;

    // 导航栏
    private LinearLayout navigationBar;
    private ImageButton rollBackImageButton;

    private TextView navigationBarTotal;
    private TextView navigationBarSignUp;
    private TextView navigationBarSetting;
    /**
     * Navigation tabs; each is wired in setNavigationClickListener, so all must be found before
     * that runs.
     */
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
    /**
     * 学员欠费
     */
    private RelativeLayout studentArrearsLayout;

    /**
     * These height fields are package-private too and start at 0 until assigned. Each one matches
     * by name a RelativeLayout field declared above, so keep the names in step if one side is
     * renamed.
     */
    /**
     * Each holds a section's getTop offset within its parent, set once by the runnable posted from
     * quitSchoolFindView and 0 until then.
     */
    int todayEnrollLayoutHeight;
    int todayReportLayoutHeight;
    /**
     * Scroll offsets that mark where each highlighted section starts. onScrollChanged needs them
     * in ascending order, from todayStockLayoutHeight up to yearQuarterQuitSchoolLayoutHeight.
     */
    int todayStockLayoutHeight;
    /**
     * Scroll targets for the navigation tabs. They are plain ints that default to 0, so a tab
     * tapped before its height is set scrolls to the top of the page.
     */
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
    /**  专题统计图表 **/
    private LineChartInViewPager yearExamLineView;
    private LineChartInViewPager lastYearExamLineView;
    private LineChartInViewPager bothYearMonthReportClassLineChart;
    private LineChartInViewPager bothYearMonthQuitSchoolLineChart;
    private LineChartInViewPager bothYearQuitSchoolLineView;
    //连续两年季度招生数量
    private LineChartInViewPager bothYearQuarterEnrollLineChart;
    private LineChartInViewPager bothYearQuarterReportClassLineChart;
    //年季度毕业
    private LineChartInViewPager bothYearQuarterGraduationLineChart;
    // 收支数据折线图
    private LineChartInViewPager bothYearIncomeAndExpenditureLineChart;
    //顶部饼图靠功能部分
    private LineChartInViewPager bothYearFeeAuditLineChart;
    private LineChartInViewPager feeAuditLineChart;
    private LineChartInViewPager lastYearFeeAuditLineChart;
    private LineChartInViewPager incomeAndExpenditureLineChart;
    private LineChartInViewPager lastYearIncomeAndExpenditureLineChart;
    /**  总收项目图表进度条 **/
    private ProgressBar yearReportLineChartProgressBar;
    private ProgressBar lastYearReportProgressBar;
    /**  本年度统计图表报备进度 **/
    private ProgressBar yearReportProgressBar;
    private ProgressBar lastYearIncomeAndExpenditureProgressBar;
    private ProgressBar lastYearFeeAuditProgressBar;
    private ProgressBar lastYearMonthQuitSchoolProgressBar;
    private ProgressBar lastYearMonthReportClassProgressBar;
    private ProgressBar lastYearQuarterQuitSchoolProgressBar;
    /**
     * Progress bars shown beside the quarterly pie charts.
     */
    private ProgressBar lastYearQuarterReportClassProgressBar;
    private ProgressBar lastYearQuarterGraduationProgressBar;
    //顶部饼图靠报名部分
    private ProgressBar lastYearQuarterEnrollProgressBar;
    private ProgressBar yearQuarterGraduationProgressBar;
    private ProgressBar yearQuarterReportClassProgressBar;
    private ProgressBar yearQuarterQuitSchoolProgressBar;
    private ProgressBar yearMonthQuitSchoolProgressBar;
    private ProgressBar yearMonthReportClassProgressBar;
    private ProgressBar yearEnrollZyGkProgressBar;
    /**  收支管理进度条 **/
    private ProgressBar incomeAndExpenditureProgressBar;
    /**  收费管理统计进度条 **/
    private ProgressBar feeAuditProgressBar;
    private ProgressBar bothYearMonthReportClassLineChartProgressBar;
    private ProgressBar bothYearMonthQuitSchoolLineChartProgressBar;
    private ProgressBar bothYearQuitSchoolLineViewProgressBar;
    private ProgressBar bothYearQuarterEnrollLineChartProgressBar;
    private ProgressBar bothYearQuarterReportClassLineChartProgressBar;
    private ProgressBar bothYearQuarterGraduationLineChartProgressBar;
    /**
     * Each progress bar holds the place of the line chart with the matching name. That chart's
     * data method hides the bar and shows the chart.
     */
    private ProgressBar bothYearIncomeAndExpenditureLineChartProgressBar;
    private ProgressBar bothYearFeeAuditLineChartProgressBar;
    private ProgressBar monthEnrollLineViewProgressBar;
    private ProgressBar monthGraduationLineViewProgressBar;
    /**  专题统计图表进度条 **/
    private ProgressBar yearExamLineViewProgressBar;
    private ProgressBar lastYearExamLineViewProgressBar;

    /**  收支管理统计 **/
    private TextView incomeAndExpenditureIncomeTextView;
    /**  收支管理统计 **/
    private TextView incomeAndExpenditureExpenditureTextView;
    private TextView lastYearIncomeAndExpenditureIncomeTextView;
    private TextView lastYearIncomeAndExpenditureExpenditureTextView;
    /**
     * These amounts are held as String, not as numbers, and each starts null. Concatenating a null
     * field into display text yields the literal "null" rather than an empty string or 0.
     */
    /**
     * These counts are held as Strings, not numbers, and stay null until assigned. Callers of the
     * matching getters must allow for null and for text that is not a valid number.
     */
    /**  收支管理统计-收入总和 **/
    private String incomeAndExpenditureIncomeNum;
    /**  收支管理统计-支出总和 **/
    private String incomeAndExpenditureExpenditureNum;
    // 去年收入、支出数额
    private String lastYearIncomeAndExpenditureIncomeNum;
    private String lastYearIncomeAndExpenditureExpenditureNum;
    /**  收费管理统计 **/
    private TextView feeAuditPassTextView;
    /**  收费管理统计 **/
    private TextView feeAuditUnderAuditTextView;
    /**  收费管理统计 **/
    private TextView feeAuditNotApplicationTextView;
    private TextView lastYearFeeAuditPassTextView;
    private TextView lastYearFeeAuditUnderAuditTextView;
    private TextView lastYearFeeAuditNotApplicationTextView;
    /**
     * Fee audit amounts follow the same rule as the income and expenditure strings above: String
     * typed and null until assigned.
     */
    /**  收费管理统计-通过 **/
    private String feeAuditPassNum;
    /**  收费管理统计-待审 **/
    private String feeAuditUnderAuditNum;
    /**  收费管理统计-未申请 **/
    private String feeAuditNotApplicationNum;
    /**
     * 学费审核
     */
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
    /**
     * These are the report and register counts for the month and quarter charts. They start at 0
     * and are read as they are by the deal sections.
     */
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
    // 本年每月报名模块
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
    // 每月毕业模块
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

    private TextView mOldOctoberTv;
    private TextView mOldNoveberTv;
    private TextView mOldDecemberTv;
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

    private RefreshLayout mRefreshLayout;

    /**
     * A public static final int is a compile-time constant. Other classes that use COUNT get its
     * value copied in when they are compiled, so changing it here only reaches them after they are
     * recompiled.
     */
    public static final int COUNT = 1;
    /**
     * This is an int and is separate from the boolean isOpen above. getOpen reads this field,
     * while getIsOpen and setIsOpen touch the boolean.
     */
    private int open;
    private int close;
    private int height;
    /**
     * isOpen starts false, and open, close and height start at 0, until assigned.
     */
    private boolean isOpen;

    /**
     * Fragment for the home analysis screen. It holds the pie charts, line charts, layouts and
     * navigation-bar labels, plus per-section flags and screen positions. The public static methods
     * below let other classes reach its private state by taking the fragment as an argument. Every
     * getter returns the field itself, so callers see and mutate the same object the fragment uses.
     */

    /**
     * These int fields start at 0 by Java default. Nothing shown here assigns them.
     */
    private int zybbz;
    private int zywbb;

    /**
     * These are boxed Booleans, and the setters accept Boolean. Passing null stores null, and any
     * later use as a plain boolean would throw NullPointerException. Pass only true or false.
     */
    /**
     * 点击
     */
    private Boolean isClick = false;
    /**
     * Boxed Boolean that is unboxed in every highlight branch, so it must be assigned before the
     * first scroll callback. While it is true, scrolling leaves the highlight as it is.
     */
    private Boolean rollFlag = false;

    /**
     * Colours are kept as "#RRGGBB" strings, the form Color.parseColor accepts. For example,
     * "#40ABF0" has red 0x40, green 0xAB and blue 0xF0.
     */
    /**
     * Hex strings passed to Color.parseColor. The navigation bar swaps them between background and
     * text to mark the selected item.
     */
    private String mainBlue = "#40ABF0";
    private String white = "#FFFFFF";

    /**
     * This starts as an empty list. addTextView replaces it with a new list of the ten navigation
     * labels instead of appending, so calling addTextView again never leaves duplicates.
     */
    private ArrayList<TextView> navigationBarTextViews = new ArrayList<>();

    private int zyOne;
    private int zyTWO;
    private int zyThree;

    /**
     * Every isAdd... flag starts false and is a plain field. Nothing in the shown code resets
     * them, so once set they stay set for the life of this fragment instance.
     */
    // 统计查询相关标识
    /**
     * One flag per chart, each set to true at the end of the method that fills that chart.
     */
    /* 是否已加载要重绘的模块 */
    private boolean isAddIncomeAndExpenditureChartData = false;//是否添加了收支统计的数据
    private boolean isAddLastYearIncomeAndExpenditureChartData = false;//是否添加了收支统计的数据
    private boolean isAddFeeAuditChartData = false;//是否添加了学费审核的数据
    /**
     * All three flags start false. Only the matching draw method below sets each one to true,
     * after its chart is filled.
     */
    private boolean isAddLastYearFeeAuditChartData = false;//是否添加了学费审核的数据

    //各考试饼图数据是否已加载
    private boolean isAddExamTotalData = false;//添加考试总计
    private boolean isAddExamSubjectOneData = false;//添加考试第一科
    private boolean isAddExamSubjectTwoData = false;//添加考试第二科
    private boolean isAddExamSubjectThreeData = false;//添加考试第三科
    private boolean isAddExamSubjectFourData = false;//添加考试第四科

    /**
     * These flags start false and are set to true only by their matching fill method, once that
     * chart has received data.
     */
    private boolean isAddTrainNotReportClassData = false;
    private boolean isAddTrainSubjectOneData = false;//添加培训第一科
    private boolean isAddTrainSubjectTwoData = false;//添加培训第二科
    private boolean isAddTrainSubjectThreeData = false;//添加培训第三科

    /**
     * One flag per report section, all false until set. initCustomerStatLoadingFlag resets them
     * together with customerStatLoadingNum.
     */
    private boolean isAddTodayReportDealData = false;
    private boolean isAddMonthReportDealData = false;
    private boolean isAddQuarterReportDealData = false;
    private boolean isAddYearReportDealData = false;
    /**
     * Each isAdd flag is set only as the last step of its fill method. If a getter throws part way
     * through, the flag stays false.
     */
    private boolean isAddLastYearReportDealData = false;
    private boolean isAddFansData = false;

    /**
     * Each isAdd flag turns true only after its section's chart has been given data. Nothing in
     * this class sets one back to false.
     */
    private boolean isAddQuarterEnrollData = false;//添加本季度招生数据
    /**
     * Each flag records whether its chart has been filled. All six are set to true at the end of
     * their fill method, and nothing here sets them back to false.
     */
    private boolean isAddLastYearQuarterEnrollData = false;//添加去年同期季度招生数据
    private boolean isAddMonthEnrollData = false;//添加本月招生数据
    private boolean isAddLastYearMonthEnrollData = false;//添加去年本月招生数据

    private boolean isAddQuarterReportClassData = false;
    private boolean isAddLastYearQuarterReportClassData = false;
    private boolean isAddMonthReportClassData = false;
    private boolean isAddLastYearMonthReportClassData = false;

    private boolean isAddQuarterGraduationData = false;//添加本季度毕业数据
    private boolean isAddLastYearQuarterGraduationData = false;//添加去年同期季度毕业数据
    private boolean isAddMonthGraduationData = false;//添加本月毕业数据
    private boolean isAddLastYearMonthGraduationData = false;//添加去年同期本月毕业数据

    private boolean isAddQuarterQuitSchoolData = false;//添加本季度退学数据
    private boolean isAddLastYearQuarterQuitSchoolData = false;//添加去年同期季度退学数据
    private boolean isAddMonthQuitSchoolData = false;//添加本月退学数据
    private boolean isAddLastYearMonthQuitSchoolData = false;//添加去年同期本月退学数据

    private boolean isAddTodayInventoryData = false;//添加库存
    private boolean isAddTodayInventoryZyData = false;
    private boolean isAddTodayInventoryGkData = false;
    private boolean isAddStudentArrearsChartData = false;//添加学生欠费

    private boolean isAddYearIncomeAndExpenditureLineData = false;//添加本年度收支折线数据
    private boolean isAddLastYearIncomeAndExpenditureLineData = false;
    /**
     * 折线图
     */
    private boolean isAddBothYearIncomeAndExpenditureLineData = false;

    private boolean isAddYearAuditLineData = false;//添加本年度审核折线数据
    private boolean isAddLastYearAuditLineData = false;
    /**
     * Each flag becomes true only at the end of its matching data method, after the chart has been
     * bound.
     */
    private boolean isAddBothYearAuditLineData = false;

    private boolean isAddYearExamPassLineData = false;//添加本年度考试通过折线数据
    private boolean isAddLastYearExamPassLineData = false;

    private boolean isAddBothYearReportDealLineData = false;

    private boolean isAddBothYearQuarterEnrollLineData = false;//添加季度招生折线数据
    private boolean isAddBothYearMonthEnrollLineData = false;//添加月度招生折线数据

    private boolean isAddBothYearQuarterReportClassLineData = false;
    private boolean isAddBothYearMonthReportClassLineData = false;

    private boolean isAddBothYearQuarterGraduationLineData = false;//添加季度毕业折线数据
    private boolean isAddBothYearMonthGraduationLineData = false;//添加月度毕业折线数据

    private boolean isAddBothYearQuarterQuitSchoolLineData = false;//添加季度退学折线数据
    private boolean isAddBothYearMonthQuitSchoolLineData = false;//添加月度退学折线数据

    /**
     * Starts false. setLoadingFlag is the only shown writer.
     */
    /**
     * While false, onScrollChanged loads no chart at all, whatever the scroll position.
     */
    private boolean loadingFlag = false;

    /**
     * These counters all start at 0.
     */
    /**
     * Added to height + y for every business chart and for the two-year report deal line. The
     * other five report deal charts leave it out.
     */
    private int offset = 0;

    /**
     * Loading counter. It goes back to 0 together with all isAdd flags in
     * initBusinessStatLoadingFlag.
     */
    private int businessStatLoadingNum = 0;
    private int customerStatLoadingNum = 0;

    /**
     * This is one instance per fragment, created when the fragment is constructed. It is not
     * shared between fragments.
     */
    /**
     * Draws every line chart in this fragment, including the fee audit and daybook lines, not only
     * pass rates.
     */
    private PassRateChartHelper passRateChartHelper = new PassRateChartHelper();

    /**
     * Each array has exactly two slots, the x/y pair shape that View.getLocationOnScreen and
     * getLocationInWindow write into. The location getters return the array itself, not a copy. A
     * caller that writes into it changes the fragment's stored position.
     */
    /**
     * Index 1 holds the vertical coordinate. onScrollChanged compares it with the bottom of the
     * visible area.
     */
    private int[] todayInventoryLocation = new int[2];
    private int[] todayInventoryZyLocation = new int[2];
    private int[] todayInventoryGkLocation = new int[2];
    /**
     * 悬浮位置
     */
    //悬浮高亮位置
    private int[] studentFeeLocation = new int[2];
    /**
     * Each location array holds two ints and starts as {0, 0} until something writes into it.
     */
    private int[] yearIncomeAndExpenditureLocation = new int[2];
    private int[] lastYearIncomeAndExpenditureLocation = new int[2];
    private int[] yearAuditLocation = new int[2];
    private int[] lastYearAuditLocation = new int[2];
    private int[] monthExamTotalLocation = new int[2];
    private int[] monthSubjectOneLocation = new int[2];
    private int[] monthSubjectTwoLocation = new int[2];
    private int[] monthSubjectThreeLocation = new int[2];
    private int[] monthSubjectFourLocation = new int[2];
    /**
     * Each location buffer is created once with two slots and handed out by reference through
     * the static getters. Reassigning a field would cut off callers that still hold the old
     * array.
     */
    private int[] trainNotReportClassLocation = new int[2];
    /**
     * Filled in place by getLocationOnScreen in the runnable posted from quitSchoolFindView, with
     * screen x at index 0 and y at index 1. It stays {0, 0} until that runnable has run.
     */
    private int[] trainSubjectOneLocation = new int[2];
    private int[] trainSubjectTwoLocation = new int[2];
    /**
     * Two ints, both zero until something writes into them; the static getter hands out this same
     * instance.
     */
    private int[] trainSubjectThreeLocation = new int[2];
    /**
     * Each location array holds two ints. The static getters hand out this same array, so writes
     * by a caller are seen here.
     */
    private int[] todayReportDealLocation = new int[2];
    private int[] monthReportDealLocation = new int[2];
    private int[] quarterReportDealLocation = new int[2];
    private int[] yearReportDealLocation = new int[2];
    private int[] lastYearReportDealLocation = new int[2];
    private int[] fansLocation = new int[2];
    private int[] quarterEnrollLocation = new int[2];
    private int[] lastYearQuarterEnrollLocation = new int[2];
    private int[] monthEnrollLocation = new int[2];
    private int[] lastYearMonthEnrollLocation = new int[2];
    private int[] quarterReportClassLocation = new int[2];
    private int[] lastYearQuarterReportClassLocation = new int[2];
    private int[] monthReportClassLocation = new int[2];
    private int[] lastYearMonthReportClassLocation = new int[2];
    private int[] quarterGraduationLocation = new int[2];
    private int[] lastYearQuarterGraduationLocation = new int[2];
    private int[] monthGraduationLocation = new int[2];
    private int[] lastYearMonthGraduationLocation = new int[2];
    private int[] quarterQuitSchoolLocation = new int[2];
    private int[] lastYearQuarterQuitSchoolLocation = new int[2];
    private int[] monthQuitSchoolLocation = new int[2];
    private int[] lastYearMonthQuitSchoolLocation = new int[2];

    private int[] yearIncomeAndExpenditureLineLocation = new int[2];
    private int[] lastYearIncomeAndExpenditureLineLocation = new int[2];
    /**
     * 折线图的位置坐标
     * int[2]，下标0的值表示X坐标，下标1的值表示Y轴坐标
     */
    // 收入、支出折线
    private int[] bothYearIncomeAndExpenditureLineLocation = new int[2];

    private int[] yearAuditLineLocation = new int[2];
    private int[] lastYearAuditLineLocation = new int[2];
    //悬浮高亮位置
    private int[] bothYearAuditLineLocation = new int[2];

    private int[] yearExamPassLineLocation = new int[2];
    private int[] lastYearExamPassLineLocation = new int[2];
    private int[] bothYearReportDealLineLocation = new int[2];

    private int[] bothYearQuarterEnrollLineLocation = new int[2];//季度招生折线数据
    // 月招生折线
    private int[] bothYearMonthEnrollLineLocation = new int[2];

    private int[] bothYearQuarterReportClassLineLocation = new int[2];
    private int[] bothYearMonthReportClassLineLocation = new int[2];

    /**
     * Same contract as trainSubjectOneLocation: a two-element x, y target written in place once
     * layout has happened, {0, 0} before that.
     */
    private int[] bothYearQuarterGraduationLineLocation = new int[2];
    private int[] bothYearMonthGraduationLineLocation = new int[2];

    private int[] bothYearQuarterQuitSchoolLineLocation = new int[2];//季度退学折线数据
    private int[] bothYearMonthQuitSchoolLineLocation = new int[2];

    /**
     * These collections are created empty with the fragment and are never replaced in the shown
     * code. Contents added by one use stay until something clears them.
     */
    /**
     * Builds each ReportData from businessStat. strings and lineViewLines hold the labels and
     * lines for whichever chart is being drawn.
     */
    private ReportBuilder lineData = new ReportBuilder();
    /**
     * Shared buffers for all line charts, holding legend labels and lines in the same order. The
     * label at position k names the line at position k. Every data method clears both before
     * filling them, so they only ever hold the chart bound last.
     */
    /**
     * Shared between all line-chart methods. Each method must clear it before adding its own
     * labels.
     */
    private List<String> strings = new ArrayList<>();
    /**  专题统计图表 **/
    private List<ReportData> lineViewLines = new ArrayList<>();

    /**
     * This stays null until a report is assigned. Code reading it must handle the null case.
     */
    private SchoolExamMonthReport schoolExamMonthReport = null;

    public static RelativeLayout getExamLayout(HomeAnalysisFragment fragment) {
        return fragment.examLayout;
    }

    /**
     * This returns the live array. Writing to index 0 or 1 through it updates the fragment's own
     * lastYearReportDealLocation.
     */
    public static int[] getLastYearReportDealLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearReportDealLocation;
    }

    public static PieChart getYearMonthQuitSchoolChart(HomeAnalysisFragment fragment) {
        return fragment.yearMonthQuitSchoolChart;
    }

    public static PieChart getFansChart(HomeAnalysisFragment fragment) {
        return fragment.fansChart;
    }

    public static LineChartInViewPager getMonthEnrollLineView(HomeAnalysisFragment fragment) {
        return fragment.monthEnrollLineView;
    }

    public static PieChart getYearMonthReportClassChart(HomeAnalysisFragment fragment) {
        return fragment.yearMonthReportClassChart;
    }

    public static int[] getFansLocation(HomeAnalysisFragment fragment) {
        return fragment.fansLocation;
    }

    public static int[] getMonthEnrollLocation(HomeAnalysisFragment fragment) {
        return fragment.monthEnrollLocation;
    }

    public static RelativeLayout getYearQuarterEnrollLayout(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterEnrollLayout;
    }

    public static PieChart getFeeAuditChart(HomeAnalysisFragment fragment) {
        return fragment.feeAuditChart;
    }

    public static int[] getMonthExamTotalLocation(HomeAnalysisFragment fragment) {
        return fragment.monthExamTotalLocation;
    }

    public static PieChart getYearQuarterGraduationChart(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterGraduationChart;
    }

    public static LineChartInViewPager getFeeAuditLineChart(HomeAnalysisFragment fragment) {
        return fragment.feeAuditLineChart;
    }

    public static LineChartInViewPager getMonthGraduationLineView(HomeAnalysisFragment fragment) {
        return fragment.monthGraduationLineView;
    }

    public static RelativeLayout getYearQuarterGraduationLayout(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterGraduationLayout;
    }

    /**
     * This can be null if no value has been stored yet.
     */
    public static String getFeeAuditNotApplicationNum(HomeAnalysisFragment fragment) {
        return fragment.feeAuditNotApplicationNum;
    }

    public static int[] getMonthGraduationLocation(HomeAnalysisFragment fragment) {
        return fragment.monthGraduationLocation;
    }

    public static PieChart getYearQuarterQuitSchoolChart(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterQuitSchoolChart;
    }

    public static String getFeeAuditPassNum(HomeAnalysisFragment fragment) {
        return fragment.feeAuditPassNum;
    }

    public static int[] getMonthQuitSchoolLocation(HomeAnalysisFragment fragment) {
        return fragment.monthQuitSchoolLocation;
    }

    public static RelativeLayout getYearQuarterQuitSchoolLayout(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterQuitSchoolLayout;
    }

    public static String getFeeAuditUnderAuditNum(HomeAnalysisFragment fragment) {
        return fragment.feeAuditUnderAuditNum;
    }

    public static int[] getMonthReportClassLocation(HomeAnalysisFragment fragment) {
        return fragment.monthReportClassLocation;
    }

    public static PieChart getYearQuarterReportClassChart(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterReportClassChart;
    }

    public static PieChart getGraduationChart(HomeAnalysisFragment fragment) {
        return fragment.graduationChart;
    }

    public static int[] getMonthReportDealLocation(HomeAnalysisFragment fragment) {
        return fragment.monthReportDealLocation;
    }

    public static RelativeLayout getYearQuarterReportClassLayout(HomeAnalysisFragment fragment) {
        return fragment.yearQuarterReportClassLayout;
    }

    public static PieChart getIncomeAndExpenditureChart(HomeAnalysisFragment fragment) {
        return fragment.incomeAndExpenditureChart;
    }

    public static int[] getMonthSubjectFourLocation(HomeAnalysisFragment fragment) {
        return fragment.monthSubjectFourLocation;
    }

    public static PieChart getYearReportChart(HomeAnalysisFragment fragment) {
        return fragment.yearReportChart;
    }

    public static String getIncomeAndExpenditureExpenditureNum(HomeAnalysisFragment fragment) {
        return fragment.incomeAndExpenditureExpenditureNum;
    }

    public static int[] getMonthSubjectOneLocation(HomeAnalysisFragment fragment) {
        return fragment.monthSubjectOneLocation;
    }

    public static int[] getYearReportDealLocation(HomeAnalysisFragment fragment) {
        return fragment.yearReportDealLocation;
    }

    public static String getIncomeAndExpenditureIncomeNum(HomeAnalysisFragment fragment) {
        return fragment.incomeAndExpenditureIncomeNum;
    }

    public static int[] getMonthSubjectThreeLocation(HomeAnalysisFragment fragment) {
        return fragment.monthSubjectThreeLocation;
    }

    public static LineChartInViewPager getYearReportLineChart(HomeAnalysisFragment fragment) {
        return fragment.yearReportLineChart;
    }

    public static LineChartInViewPager getIncomeAndExpenditureLineChart(HomeAnalysisFragment fragment) {
        return fragment.incomeAndExpenditureLineChart;
    }

    public static int[] getMonthSubjectTwoLocation(HomeAnalysisFragment fragment) {
        return fragment.monthSubjectTwoLocation;
    }

    /**
     * Stores the Boolean as given, null included. See the note on the isClick field.
     */
    public static void setIsClick(HomeAnalysisFragment fragment, Boolean isClick) {
        fragment.isClick = isClick;
    }

    public static boolean getIsOpen(HomeAnalysisFragment fragment) {
        return fragment.isOpen;
    }

    public static MyScrollView getMyScroll(HomeAnalysisFragment fragment) {
        return fragment.myScroll;
    }

    /**
     * Only the boolean isOpen changes here. The int field open is left as it was.
     */
    public static void setIsOpen(HomeAnalysisFragment fragment, boolean isOpen) {
        fragment.isOpen = isOpen;
    }

    public static PieChart getK1Chart(HomeAnalysisFragment fragment) {
        return fragment.k1Chart;
    }

    public static LinearLayout getNavigationBar(HomeAnalysisFragment fragment) {
        return fragment.navigationBar;
    }

    public static void setLoadingFlag(HomeAnalysisFragment fragment, boolean loadingFlag) {
        fragment.loadingFlag = loadingFlag;
    }

    public static PieChart getK1TrainChart(HomeAnalysisFragment fragment) {
        return fragment.k1TrainChart;
    }

    public static RelativeLayout getNotReportClassTrainLayout(HomeAnalysisFragment fragment) {
        return fragment.notReportClassTrainLayout;
    }

    public static void setRollFlag(HomeAnalysisFragment fragment, Boolean rollFlag) {
        fragment.rollFlag = rollFlag;
    }

    public static PieChart getK2Chart(HomeAnalysisFragment fragment) {
        return fragment.k2Chart;
    }

    public static PieChart getOldChart(HomeAnalysisFragment fragment) {
        return fragment.oldChart;
    }

    /**
     * Forwards position unchanged to the private changeBackGround.
     */
    public static void accessChangeBackGround(HomeAnalysisFragment fragment, int position) {
        fragment.changeBackGround(position);
    }

    public static PieChart getK2TrainChart(HomeAnalysisFragment fragment) {
        return fragment.k2TrainChart;
    }

    public static int getOpen(HomeAnalysisFragment fragment) {
        return fragment.open;
    }

    /**
     * This passes all ten strings and the intent to fiveParamJump in the same order. Because the
     * tenth argument is a String, Java picks the fiveParamJump overload whose tenth parameter is a
     * String.
     */
    public static void accessFiveParamJump(HomeAnalysisFragment fragment, String value1, String value2, String value3,
            String value4, String value5, String value6, String value7, String value8, String value9, String value10,
            Intent intent) {
        fragment.fiveParamJump(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, intent);
    }

    public static PieChart getK3Chart(HomeAnalysisFragment fragment) {
        return fragment.k3Chart;
    }

    public static ImageButton getOpenImageButton(HomeAnalysisFragment fragment) {
        return fragment.openImageButton;
    }

    /**
     * The tenth argument here is a boolean, so this resolves to a different fiveParamJump overload
     * than accessFiveParamJump does. Swapping the two wrappers would call the wrong method.
     */
    public static void accessFiveParamJumpWithFlag(HomeAnalysisFragment fragment, String value1, String value2,
            String value3, String value4, String value5, String value6, String value7, String value8, String value9,
            boolean flag, Intent intent) {
        fragment.fiveParamJump(value1, value2, value3, value4, value5, value6, value7, value8, value9, flag, intent);
    }

    public static PieChart getK3TrainChart(HomeAnalysisFragment fragment) {
        return fragment.k3TrainChart;
    }

    public static PieChart getQuarterChart(HomeAnalysisFragment fragment) {
        return fragment.quarterChart;
    }

    /**
     * Eight strings and the intent are passed through to fourParamJump in their original order.
     */
    public static void accessFourParamJump(HomeAnalysisFragment fragment, String value1, String value2, String value3,
            String value4, String value5, String value6, String value7, String value8, Intent intent) {
        fragment.fourParamJump(value1, value2, value3, value4, value5, value6, value7, value8, intent);
    }

    public static PieChart getK4Chart(HomeAnalysisFragment fragment) {
        return fragment.k4Chart;
    }

    public static int[] getQuarterEnrollLocation(HomeAnalysisFragment fragment) {
        return fragment.quarterEnrollLocation;
    }

    /**
     * Each access... wrapper from here on forwards its arguments unchanged to a private method of
     * the same base name. Argument order must match the target's parameter order.
     */
    public static void accessPutData(HomeAnalysisFragment fragment, String value) {
        fragment.putData(value);
    }

    public static PieChart getLastChart(HomeAnalysisFragment fragment) {
        return fragment.lastChart;
    }

    public static int[] getQuarterGraduationLocation(HomeAnalysisFragment fragment) {
        return fragment.quarterGraduationLocation;
    }

    public static void accessPutEnrollParam(HomeAnalysisFragment fragment, String value1, String value2, String value3,
            String value4, String value5) {
        fragment.putEnrollParam(value1, value2, value3, value4, value5);
    }

    public static int[] getLastYearAuditLineLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearAuditLineLocation;
    }

    public static int[] getQuarterQuitSchoolLocation(HomeAnalysisFragment fragment) {
        return fragment.quarterQuitSchoolLocation;
    }

    public static void accessPutGraduateTime(HomeAnalysisFragment fragment, String value1, String value2,
            String value3) {
        fragment.putGraduateTime(value1, value2, value3);
    }

    public static int[] getLastYearAuditLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearAuditLocation;
    }

    public static int[] getQuarterReportClassLocation(HomeAnalysisFragment fragment) {
        return fragment.quarterReportClassLocation;
    }

    public static void accessPutPeriod(HomeAnalysisFragment fragment, String value1, String value2, String value3,
            String value4) {
        fragment.putPeriod(value1, value2, value3, value4);
    }

    public static LineChartInViewPager getLastYearExamLineView(HomeAnalysisFragment fragment) {
        return fragment.lastYearExamLineView;
    }

    public static int[] getQuarterReportDealLocation(HomeAnalysisFragment fragment) {
        return fragment.quarterReportDealLocation;
    }

    public static void accessPutTime(HomeAnalysisFragment fragment, String value1, String value2, String value3) {
        fragment.putTime(value1, value2, value3);
    }

    public static int[] getLastYearExamPassLineLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearExamPassLineLocation;
    }

    public static TextView getQuarterlyReport(HomeAnalysisFragment fragment) {
        return fragment.quarterlyReport;
    }

    public static void accessSearchEnroll(HomeAnalysisFragment fragment, String value1, String value2, String value3,
            String value4, String value5, String value6) {
        fragment.searchEnroll(value1, value2, value3, value4, value5, value6);
    }

    public static PieChart getLastYearFeeAuditChart(HomeAnalysisFragment fragment) {
        return fragment.lastYearFeeAuditChart;
    }

    public static ImageButton getRollBackImageButton(HomeAnalysisFragment fragment) {
        return fragment.rollBackImageButton;
    }

    /**
     * Rebuilds the navigation label list. It must run after the navigationBar... fields are
     * assigned, otherwise the list is filled with nulls, which ArrayList accepts without
     * complaint.
     */
    private void addTextView() {
        navigationBarTextViews = new ArrayList<>();

        // The add order fixes each label's index: Total 0, Inventory 1, Finance 2, Exam 3, Train
        // 4, Enroll 5, SignUp 6, ReportClass 7, Graduation 8, QuitSchool 9. Inserting or
        // reordering here shifts every index after that point.
        navigationBarTextViews.add(navigationBarTotal);
        navigationBarTextViews.add(navigationBarInventory);
        navigationBarTextViews.add(navigationBarFinance);
        navigationBarTextViews.add(navigationBarExam);
        navigationBarTextViews.add(navigationBarTrain);
        navigationBarTextViews.add(navigationBarEnroll);
        navigationBarTextViews.add(navigationBarSignUp);
        navigationBarTextViews.add(navigationBarReportClass);
        navigationBarTextViews.add(navigationBarGraduation);
        navigationBarTextViews.add(navigationBarQuitSchool);
    }

    public static LineChartInViewPager getLastYearFeeAuditLineChart(HomeAnalysisFragment fragment) {
        return fragment.lastYearFeeAuditLineChart;
    }

    public static PieChart getStockChart(HomeAnalysisFragment fragment) {
        return fragment.stockChart;
    }

    /**
     * Home analysis screen with pie charts and ten line charts that compare this year with last year.
     * Each line chart replaces its progress bar once its data is bound.
     */

    //本年收入 年度收入（支出）哪家强线图的
    private void bothYearIncomeAndExpenditureLineData() {

        bothYearIncomeAndExpenditureLineChartProgressBar.setVisibility(View.GONE);
        bothYearIncomeAndExpenditureLineChart.setVisibility(View.VISIBLE);

        // Clear first. Otherwise the previous chart's labels and lines would stay ahead of these,
        // and the legend would stop lining up with the lines.
        strings.clear();
        lineViewLines.clear();

        strings.add("本年收入");
        strings.add("本年支出");
        strings.add("上年收入");
        strings.add("上年支出");

        // A last argument of Y builds this year's line and N builds last year's, matching the
        // label order above. IN and OUT pick income or expense.
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.Y));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.Y));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.N));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.N));

        // Labels and lines must match in count and order here, four of each.
        passRateChartHelper.bindPassRateData(lineViewLines, bothYearIncomeAndExpenditureLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearIncomeAndExpenditureLineData = true;

    }

    //本年度审核通过率哪家强
    private void bothYearAuditLineData() {

        bothYearFeeAuditLineChartProgressBar.setVisibility(View.GONE);
        bothYearFeeAuditLineChart.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年待审");
        strings.add("本年通过");
        strings.add("上年待审");
        strings.add("上年通过");

        // Same layout as the income chart: Auditing then Pass, with this year before last year.
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.N));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearFeeAuditLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearAuditLineData = true;

    }

    //本年报名数按季度哪家强
    private void bothYearQuarterEnrollLineData() {

        bothYearQuarterEnrollLineChart.setVisibility(View.VISIBLE);
        bothYearQuarterEnrollLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");

        // Every quarter chart passes N as the second argument and every month chart passes Y. The
        // last argument again puts this year before last year.
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Enroll, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Enroll, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearQuarterEnrollLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterEnrollLineData = true;

    }

    //本年报名数按月份哪家强
    private void bothYearMonthEnrollLineData() {

        monthEnrollLineViewProgressBar.setVisibility(View.GONE);
        monthEnrollLineView.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年报名");
        strings.add("上年报名");

        // Month version of the enrolment chart, so the second argument is Y. The two lines still
        // match the two labels in order.
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Enroll, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Enroll, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, monthEnrollLineView,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthEnrollLineData = true;

    }

    //本年开班数按季度哪家强
    private void bothYearQuarterReportClassLineData() {

        bothYearQuarterReportClassLineChart.setVisibility(View.VISIBLE);
        bothYearQuarterReportClassLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.ReportClass, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.ReportClass, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearQuarterReportClassLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterReportClassLineData = true;

    }

    //本年开班数按月份哪家强
    private void bothYearMonthReportClassLineData() {

        bothYearMonthReportClassLineChart.setVisibility(View.VISIBLE);
        bothYearMonthReportClassLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.ReportClass, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.ReportClass, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearMonthReportClassLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthReportClassLineData = true;

    }

    //本年毕业数按季度哪家强
    private void bothYearQuarterGraduationLineData() {

        bothYearQuarterGraduationLineChart.setVisibility(View.VISIBLE);
        bothYearQuarterGraduationLineChartProgressBar.setVisibility(View.GONE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Graduation, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.Graduation, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearQuarterGraduationLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterGraduationLineData = true;

    }

    //本年毕业数按月份哪家强
    private void bothYearMonthGraduationLineData() {

        monthGraduationLineViewProgressBar.setVisibility(View.GONE);
        monthGraduationLineView.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年毕业");
        strings.add("上年毕业");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Graduation, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.Graduation, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, monthGraduationLineView,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthGraduationLineData = true;

    }

    //本年流失数按季度哪家强
    private void bothYearQuarterQuitSchoolLineData() {

        bothYearQuitSchoolLineViewProgressBar.setVisibility(View.GONE);
        bothYearQuitSchoolLineView.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.QuitSchool, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.N, LineSearchType.QuitSchool, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearQuitSchoolLineView,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearQuarterQuitSchoolLineData = true;

    }

    //本年流失数按月份哪家强
    private void bothYearMonthQuitSchoolLineData() {

        bothYearMonthQuitSchoolLineChartProgressBar.setVisibility(View.GONE);
        bothYearMonthQuitSchoolLineChart.setVisibility(View.VISIBLE);

        strings.clear();
        lineViewLines.clear();

        strings.add("本年度");
        strings.add("上年度");
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.QuitSchool, null, YesNoType.Y));
        lineViewLines.add(lineData.buildStudentReport(businessStat, YesNoType.Y, LineSearchType.QuitSchool, null, YesNoType.N));

        passRateChartHelper.bindPassRateData(lineViewLines, bothYearMonthQuitSchoolLineChart,
                strings, YesNoType.N);

        //初始化数据成功
        isAddBothYearMonthQuitSchoolLineData = true;

    }

    /**
     * 按给定格式把日期转为字符串
     */
    public static String dateToString(Date date, String format) {
        // A new formatter is built on every call, so calls never share SimpleDateFormat's mutable
        // state. An invalid pattern throws IllegalArgumentException, and a null date throws as
        // well.
        SimpleDateFormat simpleDate = new SimpleDateFormat(format);
        return simpleDate.format(date);
    }




    /**
     * 改变背景色
     */
    private void changeBackGround(int i) {
        // Set on every call, including calls where i matches no item.
        isClick = true;
        // Every item is repainted. An i outside 0 to size minus 1 leaves all items with a white
        // background and blue text.
        for (int j = 0; j < navigationBarTextViews.size(); j++) {

            // 选中项高亮，其余恢复默认颜色
            if (i == j) {
                // The selected item takes the inverted colors: blue background with white text.
                navigationBarTextViews.get(j).setBackgroundColor(Color.parseColor(mainBlue));
                navigationBarTextViews.get(j).setTextColor(Color.parseColor(white));
            } else {
                navigationBarTextViews.get(j).setBackgroundColor(Color.parseColor(white));
                navigationBarTextViews.get(j).setTextColor(Color.parseColor(mainBlue));
            }
        }
    }


    /**
     * These static accessors take the fragment as an argument and read its fields directly. A
     * field that has not been assigned yet comes back as null.
     */
    public static String getLastYearFeeAuditPassNum(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearFeeAuditPassNum;
    }

    public static String getLastYearFeeAuditUnderAuditNum(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearFeeAuditUnderAuditNum;
    }

    public static String getLastYearFeeAuditNotApplicationNum(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearFeeAuditNotApplicationNum;
    }

    public static PieChart getApplicationChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.applicationChart;
    }

    public static PieChart getStudentArrearsChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.studentArrearsChart;
    }

    public static PieChart getAnchoredChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.anchoredChart;
    }

    public static RelativeLayout getStudentArrearsLayout(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.studentArrearsLayout;
    }

    /**
     * Returns the stored two-element array itself, not a copy, so a caller writing into it changes
     * the fragment's saved position.
     */
    public static int[] getStudentFeeLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.studentFeeLocation;
    }

    /**
     * Also returns the stored array itself, so writes by the caller reach the fragment.
     */
    public static int[] getBothYearAuditLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.bothYearAuditLineLocation;
    }

    /**
     * Home analysis page. Tapping a slice on an enrollment pie chart starts a filtered enrollment
     * search, and the exam methods fill their charts from counts already stored in fields.
     */

	/**
	 * Links a slice tap on each enrollment chart to runSearchEnroll, using a date range taken from
	 * the business stat. Each listener does nothing while getBusinessStat returns null, and a
	 * position with no case is ignored. The slice order in each chart must therefore match these
	 * case numbers.
	 */
	private void enrollClickListener() {
		pieChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						// Both ends of the range are today, so the search covers a single day.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getToday(),getBusinessStat(HomeAnalysisFragment.this).getToday(), ZLSL.getDesc(), BY.getDesc(),null,"今天报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getYesterday(),getBusinessStat(HomeAnalysisFragment.this).getYesterday(), ZLSL.getDesc(), BY.getDesc(),null,"昨天报名");
						break;
				}
			}
		});
		todayKindChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						// Same single-day range as the first chart, with the extra argument
						// limiting the search to the ZY or GK kind.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getToday(),getBusinessStat(HomeAnalysisFragment.this).getToday(), ZLSL.getDesc(), BY.getDesc(), ZY.getDesc(),"今日自营报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getToday(),getBusinessStat(HomeAnalysisFragment.this).getToday(), ZLSL.getDesc(), BY.getDesc(), GK.getDesc(),"今日挂靠报名");
						break;
				}
			}
		});
		monthChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						// Position 0 covers this month and position 1 last month, each bounded by
						// its first and last day.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"本月报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastMonthLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"上月报名");
						break;
				}
			}
		});
		monthKindChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), ZLSL.getDesc(), BY.getDesc(), ZY.getDesc(),"本月自营报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), ZLSL.getDesc(), BY.getDesc(), GK.getDesc(),"本月挂靠报名");
						break;
				}
			}
		});
		quarterChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position) {
					case 0:
						// Positions 0 to 3 are the current year's quarters in order, each from its
						// first day to its last day.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getFirstQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFirstQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"一季度报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getSecondQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getSecondQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"二季度报名");
						break;
					case 2:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getThirdQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getThirdQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"三季度报名");
						break;
					case 3:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getFourthQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFourthQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"四季度报名");
						break;
				}
			}
		});
		yearChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"本年度报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"上年度报名");
						break;
				}
			}
		});
		// Positions 0 to 3 use last year's boundary dates; each case picks its own pair of
		// getters.
		lastYearQuarterEnrollChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position) {
					case 0:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"一季度报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"二季度报名");
						break;
					case 2:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"三季度报名");
						break;
					case 3:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"四季度报名");
						break;
				}
			}
		});
	}



	//查找上年度各季度报名视图
	private void enrollFindView() {
		// view must already be inflated, because every lookup below dereferences it.
		lastYearQuarterEnrollChart = (PieChart)view.findViewById(R.id.last_year_quarter_application_chart);
		lastYearQuarterEnrollProgressBar=(ProgressBar)view.findViewById(R.id.last_year_quarter_application_progress);
		lastYearQuarterOneEnrollTextView = (TextView)view.findViewById(R.id.last_year_quarter_application_one);
		lastYearQuarterTwoEnrollTextView = (TextView)view.findViewById(R.id.last_year_quarter_application_two);
		lastYearQuarterThreeEnrollTextView = (TextView)view.findViewById(R.id.last_year_quarter_application_three);
		lastYearQuarterFourEnrollTextView=(TextView)view.findViewById(R.id.last_year_quarter_application_four);
	}

	/**
	 * Hides the k4 loading bar and shows the chart, built from counts already stored in the k4
	 * fields. Those fields are Integer and get unboxed here and in the subtraction, so each must
	 * be set before this call or a NullPointerException is thrown.
	 */
	private void examSubjectFourData() {
		k4Progress.setVisibility(View.GONE);
		k4Chart.setVisibility(View.VISIBLE);
		// passK4 shows the unregistered count and unregisteredk4 shows the pass count. The label
		// text, not the field name, decides what appears.
		passK4.setText("未登记["+k4NoRegNumber+"]");
		// The failed count is derived rather than stored: 10 sat and 7 passed shows 未通过[3].
		referencek4.setText("未通过["+(k4ExamNumber-k4PassNumber)+"]");
		unregisteredk4.setText("通过["+k4PassNumber+"]");
		monthExamSubjectFourMissTextView.setText("缺考数["+ monthExamSubjectFourMissNum +"]");
		// Slice order is pass, failed, unregistered, missed. The index 1 selected below is the
		// failed slice.
		k4ExamData = new ArrayList<>();
		k4ExamData.add(new ScoreItem("", k4PassNumber, true));
		k4ExamData.add(new ScoreItem("", k4ExamNumber-k4PassNumber, true));
		k4ExamData.add(new ScoreItem("", k4NoRegNumber, true));
		k4ExamData.add(new ScoreItem("", monthExamSubjectFourMissNum, true));
		if (k4Chart != null) {
			k4Chart.setDataAndSelect(k4ExamData, 1);
		};
		// Set only after the chart has been given its data.
		isAddExamSubjectFourData = true;
	}

	/**
	 * Same layout and slice order as examSubjectFourData, using the k1 fields and views. The k1
	 * Integer counts must be non-null before the call.
	 */
	private void examSubjectOneData() {
		k1Progress.setVisibility(View.GONE);
		k1Chart.setVisibility(View.VISIBLE);
		passK1.setText("未登记["+k1NoRegNumber+"]");
		referencek1.setText("未通过["+(k1ExamNumber-k1PassNumber)+"]");
		unregisteredk1.setText("通过["+k1PassNumber+"]");
		monthExamSubjectOneMissTextView.setText("缺考数["+ monthExamSubjectOneMissNum +"]");
		k1ExamData = new ArrayList<>();
		k1ExamData.add(new ScoreItem("", k1PassNumber, true));
		k1ExamData.add(new ScoreItem("", k1ExamNumber-k1PassNumber, true));
		k1ExamData.add(new ScoreItem("", k1NoRegNumber, true));
		k1ExamData.add(new ScoreItem("", monthExamSubjectOneMissNum, true));
		if (k1Chart != null) {
			k1Chart.setDataAndSelect(k1ExamData, 1);
		};
		isAddExamSubjectOneData = true;
	}


	/**
	 * Same layout and slice order as examSubjectFourData, using the k3 fields and views. The k3
	 * Integer counts must be non-null before the call.
	 */
	private void examSubjectThreeData() {
		k3Progress.setVisibility(View.GONE);
		k3Chart.setVisibility(View.VISIBLE);
		passK3.setText("未登记["+k3NoRegNumber+"]");
		referencek3.setText("未通过["+(k3ExamNumber-k3PassNumber)+"]");
		unregisteredk3.setText("通过["+k3PassNumber+"]");
		monthExamSubjectThreeMissTextView.setText("缺考数["+ monthExamSubjectThreeMissNum +"]");
		k3ExamData = new ArrayList<>();
		k3ExamData.add(new ScoreItem("", k3PassNumber, true));
		k3ExamData.add(new ScoreItem("", k3ExamNumber-k3PassNumber, true));
		k3ExamData.add(new ScoreItem("", k3NoRegNumber, true));
		k3ExamData.add(new ScoreItem("", monthExamSubjectThreeMissNum, true));
		if (k3Chart != null) {
			k3Chart.setDataAndSelect(k3ExamData, 1);
		};
		isAddExamSubjectThreeData = true;
	}

	/**
	 * Same layout and slice order as examSubjectFourData, using the k2 fields and views. The k2
	 * Integer counts must be non-null before the call.
	 */
	private void examSubjectTwoData() {
		k2Progress.setVisibility(View.GONE);
		k2Chart.setVisibility(View.VISIBLE);
		passK2.setText("未登记["+k2NoRegNumber+"]");
		referencek2.setText("未通过["+(k2ExamNumber-k2PassNumber)+"]");
		unregisteredk2.setText("通过["+k2PassNumber+"]");
		monthExamSubjectTwoMissTextView.setText("缺考数["+  monthExamSubjectTwoMissNum +"]");
		k2ExamData = new ArrayList<>();
		k2ExamData.add(new ScoreItem("", k2PassNumber, true));
		k2ExamData.add(new ScoreItem("", k2ExamNumber-k2PassNumber, true));
		k2ExamData.add(new ScoreItem("", k2NoRegNumber, true));
		k2ExamData.add(new ScoreItem("", monthExamSubjectTwoMissNum, true));
		if (k2Chart != null) {
			k2Chart.setDataAndSelect(k2ExamData, 1);
		};
		isAddExamSubjectTwoData = true;
	}

	/**
	 * Overview chart with one slice per subject's exam count, in order k1 to k4. All four exam
	 * counts must be set first, since each is unboxed into a label and a slice.
	 */
	private void examTotalData() {
		examProgress.setVisibility(View.GONE);
		examChart.setVisibility(View.VISIBLE);
		examOne.setText("科一考试["+k1ExamNumber+"]");
		examTwo.setText("科二考试["+k2ExamNumber+"]");
		examThree.setText("科三考试["+k3ExamNumber+"]");
		examFour.setText("科四考试["+k4ExamNumber+"]");
		examData = new ArrayList<>();
		examData.add(new ScoreItem("", k1ExamNumber, true));
		examData.add(new ScoreItem("", k2ExamNumber, true));
		examData.add(new ScoreItem("", k3ExamNumber, true));
		examData.add(new ScoreItem("", k4ExamNumber, true));
		if (examChart != null) {
			// Index 1 selects the k2 slice, the second item added above.
			examChart.setDataAndSelect(examData, 1);
		};
		isAddExamTotalData = true;
	}

	/**
	 * Static accessors that read chart fields straight from the given fragment. They return null
	 * until those fields are assigned.
	 */
	public static LineChartInViewPager getBothYearFeeAuditLineChart(HomeAnalysisFragment fragment) {
		return fragment.bothYearFeeAuditLineChart;
	}

	public static PieChart getLastYearIncomeAndExpenditureChart(HomeAnalysisFragment fragment) {
		return fragment.lastYearIncomeAndExpenditureChart;
	}

	public static PieChart getSupportChart(HomeAnalysisFragment fragment) {
		return fragment.supportChart;
	}

    /**
     * 主页分析数据
     */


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

    /**
     * Fragment for the home analysis page. It also acts as a ThreadCallBack and as a
     * MyScrollView.ScrollViewListener.
     */

    // 本年度及上年度收支饼状图点击
    private void incomeAndExpenditureClickListener() {
        // A single Intent is built once and passed to all four branches of both pie listeners, so
        // every tap hands over the same object.
        final Intent intent = new Intent(getActivity(),IncomeAndExpenditureActivity.class);
        incomeAndExpenditureChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                // The branches below dereference getBusinessStat's result for the date range.
                // While it is null, a tap is ignored instead of crashing.
                if (HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this) == null) return;
                intent.replaceExtras((Bundle) null);
                // Position 0 opens the income detail and position 1 the expenditure detail. Any
                // other position does nothing.
                switch (position) {
                    case 0:{
                        // Current year, income: from getYearFirstDay to getYearLastDay. The amount
                        // is turned into text with "" +, so 1200.5 is passed as "1200.5".
                        HomeAnalysisFragment.jumpFiveParamFlag(HomeAnalysisFragment.this, "time_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "time_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "income_money", "" + HomeAnalysisFragment.getIncomeAndExpenditureIncomeNum(HomeAnalysisFragment.this), "title", "本年度收入", "income", true, intent);
                    }
                    break;
                    case 1:{
                        // Current year, expenditure: same date range as the income branch, but
                        // with the expenditure_money key, the expenditure total and the
                        // "expenditure" key.
                        HomeAnalysisFragment.jumpFiveParamFlag(HomeAnalysisFragment.this, "time_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(), "time_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), "expenditure_money", "" + HomeAnalysisFragment.getIncomeAndExpenditureExpenditureNum(HomeAnalysisFragment.this), "title", "本年度支出", "expenditure", true, intent);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Same layout as the current-year listener. Only the date range and totals come from the
        // last-year getters.
        lastYearIncomeAndExpenditureChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guard for the same reason as the current-year listener: the branches below need
                // a non-null stat object for the last-year dates.
                if (HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this) == null) return;
                intent.replaceExtras((Bundle) null);
                switch (position) {
                    case 0:{
                        // Last year, income: from getLastYearFirstDay to getLastYearLastDay, with
                        // the last-year income total as text.
                        HomeAnalysisFragment.jumpFiveParamFlag(HomeAnalysisFragment.this, "time_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "time_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "income_money", "" + HomeAnalysisFragment.getLastYearIncomeNum(HomeAnalysisFragment.this), "title", "上年度收入", "income", true, intent);
                    }
                    break;
                    case 1:{
                        // Last year, expenditure: same last-year date range, with the last-year
                        // expenditure total under expenditure_money.
                        HomeAnalysisFragment.jumpFiveParamFlag(HomeAnalysisFragment.this, "time_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(), "time_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), "expenditure_money", "" + HomeAnalysisFragment.getLastYearExpenditureNum(HomeAnalysisFragment.this), "title", "上年度支出", "expenditure", true, intent);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    // 本年度及上年度收支控件查找
    private void incomeAndExpenditureFindView() {
        incomeAndExpenditureChart = (PieChart) view.findViewById(R.id.income_and_expenditure_chart);
        incomeAndExpenditureProgressBar = (ProgressBar) view.findViewById(R.id.income_and_expenditure_progress_bar);
        incomeAndExpenditureIncomeTextView = (TextView) view.findViewById(R.id.income_and_expenditure_income);
        incomeAndExpenditureExpenditureTextView = (TextView) view.findViewById(R.id.income_and_expenditure_expenditure);

        // Current-year monthly line chart and its progress bar.
        incomeAndExpenditureLineChart = (LineChartInViewPager) view.findViewById(R.id.year_month_income_and_expenditure_line_chart);
        incomeAndExpenditureLineChartProgressBar = (ProgressBar) view.findViewById(R.id.year_month_income_and_expenditure_progress_bar);

        // Last-year pie chart, its progress bar and its two amount labels, mirroring the
        // current-year group above.
        lastYearIncomeAndExpenditureChart = (PieChart) view.findViewById(R.id.last_year_income_and_expenditure_chart);
        lastYearIncomeAndExpenditureProgressBar = (ProgressBar) view.findViewById(R.id.last_year_income_and_expenditure_progress_bar);
        lastYearIncomeAndExpenditureIncomeTextView = (TextView) view.findViewById(R.id.last_year_income_and_expenditure_income);
        lastYearIncomeAndExpenditureExpenditureTextView = (TextView) view.findViewById(R.id.last_year_income_and_expenditure_expenditure);

        lastYearIncomeAndExpenditureLineChart = (LineChartInViewPager) view.findViewById(R.id.last_year_month_income_and_expenditure_line_chart);
        lastYearIncomeAndExpenditureLineChartProgressBar = (ProgressBar) view.findViewById(R.id.last_year_month_income_and_expenditure_progress_bar);

        // Line chart and progress bar for both years together.
        bothYearIncomeAndExpenditureLineChart = (LineChartInViewPager) view.findViewById(R.id.both_year_month_income_and_expenditure_line_chart);
        bothYearIncomeAndExpenditureLineChartProgressBar = (ProgressBar) view.findViewById(R.id.both_year_month_income_and_expenditure_progress_bar);
    }

    // 初始化判读业务统计查询是否加载完成标识
    private void initBusinessStatLoadingFlag() {
        isAddExamTotalData = false;//添加考生总人数数据完成标志
        isAddExamSubjectOneData = false;//添加科目一通过人数数据完成标志
        isAddExamSubjectTwoData = false;//添加科目二通过人数数据完成标志
        isAddExamSubjectThreeData = false;//添加科目三通过人数数据完成标志
        isAddExamSubjectFourData = false;//添加科目四通过人数数据完成标志
        isAddTrainNotReportClassData = false;//添加未报材料学员人数完成标志
        isAddTrainSubjectOneData = false;//添加科目一累计缺考人数数据完成标志
        isAddTrainSubjectTwoData = false;//添加科目二累计缺考人数数据完成标志
        isAddTrainSubjectThreeData = false;//添加科目三累计缺考人数数据完成标志
        //以下为统计的查询
        isAddLastYearFeeAuditChartData = false;//添加上年学费余额和去年总人数审核折线图数据完成标志
        isAddFeeAuditChartData = false;//添加本年学费余额和今年总人数审核折线图数据完成标志
        isAddLastYearIncomeAndExpenditureChartData = false;//添加上年度收支饼状图和折线图数据完成标志
        isAddIncomeAndExpenditureChartData = false;//添加本年度收支饼状图和折线图数据完成标志
        isAddFansData = false;//添加平台粉丝增长人数数据完成标志
        isAddQuarterEnrollData = false;//添本年度报名人员数据完成标志（有本季度和上季度报名人数，用一个字段）
        isAddLastYearQuarterEnrollData = false;//添上年度本季度/上一季度报名人员数据完成标志
        isAddMonthEnrollData = false;//添本年度报名人员数据完成标志
        isAddLastYearMonthEnrollData = false;//添上年度本月/上一月报名人员数据完成标志
        isAddQuarterReportClassData = false;//添本年度报材人员数据完成标志（有本季度和上季度报材人数，用一个字段）
        isAddLastYearQuarterReportClassData = false;//添上年度本季度/上一季度报材人员数据完成标志
        isAddMonthReportClassData = false;//添本年度报材人员数据完成标志
        isAddLastYearMonthReportClassData = false;//添上年度本月/上一月报材人员数据完成标志
        isAddQuarterGraduationData = false;//添本年度毕业人员数据完成标志（有本季度和上季度毕业人员人数，用一个字段）
        isAddLastYearQuarterGraduationData = false;//添上年度本季度/上一季度毕业人员数据完成标志
        isAddMonthGraduationData = false;//添本年度毕业人员数据完成标志
        isAddLastYearMonthGraduationData = false;//添上年度本月/上一月毕业人员数据完成标志
        isAddQuarterQuitSchoolData = false;//添本年度退学人员数据完成标志（有本季度和上季度退学人员人数，用一个字段）
        isAddLastYearQuarterQuitSchoolData = false;//添上年度本季度/上一季度退学人员数据完成标志
        isAddMonthQuitSchoolData = false;//添本年度退学人员数据完成标志
        isAddLastYearMonthQuitSchoolData = false;//添上年度本月/上一月度退学人员数据完成标志
        isAddTodayInventoryData = false;//添加当天新入库学费完成标志
        isAddTodayInventoryZyData = false;//添加当天新入库自有学费完成标志
        isAddTodayInventoryGkData = false;//添加当天新入库过渡学费完成标志
        isAddYearIncomeAndExpenditureLineData = false;//添加本年度每月收支曲线完成标志
        isAddLastYearIncomeAndExpenditureLineData = false;//添加上一年度每月收支曲线完成标志
        isAddBothYearIncomeAndExpenditureLineData = false;//添加2年度每月收支曲线完成标志
        isAddYearAuditLineData = false;//添加本年度每月总人数审核完成标志
        isAddLastYearAuditLineData = false;//添加上一年度每月总人数审核完成标志
        isAddBothYearAuditLineData = false;//添加2年度每月总人数审核完成标志
        isAddYearExamPassLineData = false;//添加本年度每月相对上月考试通过曲线完成标志
        isAddLastYearExamPassLineData = false;//添加上一年度每月相对上月考试通过曲线完成标志
        isAddBothYearQuarterEnrollLineData = false;//添本年度/上年度每季度报名人员数据完成标志
        isAddBothYearMonthEnrollLineData = false;//添本年度/上年度每月报名人员数据完成标志
        isAddBothYearQuarterReportClassLineData = false;//添本年度/上年度每季度报材人员数据完成标志
        isAddBothYearMonthReportClassLineData = false;//添本年度/上年度每月报材人员数据完成标志
        isAddBothYearQuarterGraduationLineData = false;//添本年度/上年度每季度毕业人员数据完成标志
        isAddBothYearMonthGraduationLineData = false;//添本年度/上年度每月毕业人员数据完成标志
        isAddBothYearQuarterQuitSchoolLineData = false;//添本年度/上年度每季度退学人员数据完成标志
        isAddBothYearMonthQuitSchoolLineData = false;//添本年度/上年度每月退学人员数据完成标志
        // Cleared last together with the flags, so a new load starts counting from zero.
        businessStatLoadingNum = 0;//加载数量
    }

    /**
     * Dashboard fragment made of pie charts. Tapping a slice opens a list screen filtered to the
     * records behind that slice. The fragment also receives thread callbacks and scroll events from
     * MyScrollView.
     */


    /**
     * Wires every click handler on the page. All button and chart fields must already be assigned
     * before this runs, or the first null one throws NullPointerException at its setOn...Listener
     * call. Handlers read the business stat when tapped, not here, so each list uses the figures
     * current at the time of the tap.
     */
    private void initClickListener(){
        enrollClickListener();
        studentArrearsClickListener();
        incomeAndExpenditureClickListener();
        feeAuditClickListener();
        reportClickListener();
        reportClassClickListener();
        graduationClickListener();
        quitSchoolClickListener();

        setNavigationClickListener();
        // Back-to-top button: scrolls to the top-left corner and then hides itself.
        rollBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before smoothScrollTo starts. Any scroll callback fired by
                // the animation therefore already sees them set.
                setIsClick(HomeAnalysisFragment.this, Boolean.TRUE);
                HomeAnalysisFragment.setRollFlag(HomeAnalysisFragment.this, Boolean.TRUE);
                getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0,0);
                setBackGround(HomeAnalysisFragment.this, 0);
                // GONE rather than INVISIBLE, so the hidden button no longer takes layout space.
                getRollBackImageButton(HomeAnalysisFragment.this).setVisibility(View.GONE);
            }
        });

        // Shows or hides the navigation bar. The button's right margin moves between the getOpen
        // and getClose widths, and its icon shows what the next tap will do.
        openImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                   // This cast requires the button's parent to be a RelativeLayout; under any
                   // other parent it throws ClassCastException. The params object is edited in
                   // place and applied again after the branch.
                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getOpenImageButton(HomeAnalysisFragment.this).getLayoutParams();

                   if(isOpen(HomeAnalysisFragment.this)){
                       setIsOpen(HomeAnalysisFragment.this, false);
                       // setMargins sets all four margins. Left, top and bottom are forced to 0,
                       // which overwrites any values from the layout.
                       params.setMargins(0,0,getClose(HomeAnalysisFragment.this),0);
                       getNavigationBar(HomeAnalysisFragment.this).setVisibility(View.GONE);
                       // The open icon appears while the bar is hidden. The drawable comes from
                       // the application context, so loading it does not depend on the fragment's
                       // own context.
                       getOpenImageButton(HomeAnalysisFragment.this).setImageDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), R.drawable.home_open));


                   }else{
                       setIsOpen(HomeAnalysisFragment.this, true);
                       getNavigationBar(HomeAnalysisFragment.this).setVisibility(View.VISIBLE);

                       params.setMargins(0,0,getOpen(HomeAnalysisFragment.this),0);
                       getOpenImageButton(HomeAnalysisFragment.this).setImageDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), R.drawable.home_close));

                    }

                   // Changing the margins alone does not lay the view out again; setLayoutParams
                   // requests that. It must stay after both branches.
                   getOpenImageButton(HomeAnalysisFragment.this).setLayoutParams(params);
            }
        });

        // 报名统计饼图事件
        reportChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            // Slices 0-3 are this month's enrolments, class reports, graduations and dropouts. The
            // case numbers must match the order the chart is filled, or a tap opens the wrong
            // list. Every slice filters from getMonthFirstDay to getMonthLastDay, and other
            // indices do nothing.
            @Override
            public void onItemClick(int index) {

                // Built on every tap but sent only by slice 1. Slices 0 and 2 go through their own
                // helpers, and slice 3 builds a DropoutInfoActivity intent.
                Intent intent = new Intent(getActivity(), StudentListActivity.class);

                switch (index) {
                    case 0:
                        // Passes the ZLSL and BY descriptions as the two progress arguments and
                        // null for the fifth argument.
                        runSearchEnroll(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), StudyProgress.ZLSL.getDesc(), StudyProgress.BY.getDesc(), null, "本月报名");
                        break;
                    case 1:
                        // The month bounds go in as baomingTime_begin and baomingTime_ending.
                        // isReport=true selects the class-report view, and the null key and value
                        // fill the unused fourth pair.
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),
                                "baomingTime_ending",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(),
                                "title","本月报班",
                                null,
                                null,
                                "isReport",true,
                                intent);
                        break;
                    case 2:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), "本月毕业");
                        break;
                    case 3:
                        // Same month filter as slice 1, but sent to DropoutInfoActivity with
                        // isDropOut=true in place of isReport.
                        Intent intent1 = new Intent(getActivity(), DropoutInfoActivity.class);

                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),
                                "baomingTime_ending",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(),
                                "title","本月退学",
                                null,
                                null,
                                "isDropOut",true, intent1);

                        break;
                }
            }
        });

        // 自营统计饼图
        supportChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {

                // Self-operated (自营) students by stage. Slice order 0-5 is 未报班, 报班中, 科一, 科二, 科三,
                // 科四, and the anchored chart uses the same order. The stage goes in the "state"
                // extra using the short stage name, not the 培训 names used by the stock chart.
                Intent  intent = new Intent(getActivity(), StudentListActivity.class);

                switch (index){
                    case 0:
                        // The pairs are TrainKind, then state, then title. The trailing null pair
                        // is left empty.
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","未报班",
                                "title","未报班自营",null,
                                null,intent);
                        break;
                    case 1:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","报班中",
                                "title","报班中自营",null,
                                null,intent);
                        break;
                    case 2:

                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科一",
                                "title","科一自营",null,
                                null,intent);
                        break;
                    case 3:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科二",
                                "title","科二自营",null,
                                null,intent);
                        break;
                    case 4:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科三",
                                "title","科三自营",null,
                                null,intent);
                        break;
                    case 5:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科四",
                                "title","科四自营",null,
                                null,intent);
                        break;
                    default:
                        break;
                }

            }
        });

        // 挂靠统计
        anchoredChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same slice order and extras as the self-operated chart. Only the TrainKind value
                // and the titles change to 挂靠.
                Intent  intent = new Intent(getActivity(), StudentListActivity.class);
                switch (index) {
                    case 0:
                        // 未报班挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","未报班",
                                "title","未报班挂靠",null,
                                null,intent);
                        break;
                    case 1:
                        // 报班中挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","报班中",
                                "title","报班中挂靠",null,
                                null,intent);
                        break;
                    case 2:
                        // 科一挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科一",
                                "title","科一挂靠",null,
                                null,intent);
                        break;
                    case 3:
                        // 科二挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科二",
                                "title","科二挂靠",null,
                                null,intent);
                        break;
                    case 4:
                        // 科三挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科三",
                                "title","科三挂靠",null,
                                null,intent);
                        break;
                    case 5:
                        // 科四挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科四",
                                "title","科四挂靠",null,
                                null,intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 各阶段学员统计饼图
        stockChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Stage filter given as a range from state_from to state_to. Slices 1-5 pass the
                // same value at both ends to select one stage. Slice 0 spans 资料受理 to 预报班, so every
                // stage before class reporting falls under one 未报班 slice.
                Intent  intent = new Intent(getActivity(), StudentListActivity.class);
                switch (index) {
                    case 0:
                        // The only range here that spans more than one stage.
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","资料受理","state_to","预报班",
                                "title","未报班",null,
                                null,intent);
                        break;
                    case 1:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","报班中","state_to","报班中",
                                "title","报班中",null,
                                null,intent);
                        break;
                    case 2:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科一培训","state_to","科一培训",
                                "title","科一",null,
                                null,intent);
                        break;
                    case 3:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科二培训","state_to","科二培训",
                                "title","科二",null,
                                null,intent);
                        break;
                    case 4:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科三培训","state_to","科三培训",
                                "title","科三",null,
                                null,intent);
                        break;
                    case 5:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科四培训","state_to","科四培训",
                                "title","科四",null,
                                null,intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 科目考试统计饼图
        examChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Slices 0-3 are 科一 to 科四. storeData receives the same subject names that the
                // k1Chart to k4Chart handlers pass to pieChartClick below.
                switch (index) {
                    case 0:
                        // 科一
                        storeData(HomeAnalysisFragment.this, "科一");
                        break;
                    case 1:
                        // 科二
                        storeData(HomeAnalysisFragment.this, "科二");
                        break;
                    case 2:
                        // 科三
                        storeData(HomeAnalysisFragment.this, "科三");
                        break;
                    case 3:
                        // 科四
                        storeData(HomeAnalysisFragment.this, "科四");
                        break;
                    default:
                        break;
                }
            }
        });

        // 科一
        pieChartClick(k1Chart,"科一");

        // 科二
        pieChartClick(k2Chart,"科二");

        // 科三
        pieChartClick(k3Chart,"科三");

        // 科四
        pieChartClick(k4Chart,"科四");

        // 科目培训统计饼图
        trainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            // Training-period status for students who have not yet reported for a class, using
            // ZLSL progress. Slice order 0-3 is NotUpStandard, UpStandardUnAudit, Upload,
            // PassAudit, the same as the three subject training charts below. It shares the
            // period1IsFull key with the 科一 training chart; only the progress description tells
            // the two apart.
            @Override
            public void onItemClick(int index) {

                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"未报班培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"未报班培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.Upload.getDesc(),"未报班培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.PassAudit.getDesc(),"未报班培训已签章");
                        break;
                    default:
                        break;
                }
            }
        });

        // 科一培训
        k1TrainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same status order as the chart above, with K1 progress and period1IsFull. K2
                // uses period2IsFull and K3 uses period3IsFull; the period key number must match
                // the subject. With no default branch, indices above 3 do nothing.
                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"科一培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"科一培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.Upload.getDesc(),"科一培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.PassAudit.getDesc(),"科一培训已签章");
                        break;
                }
            }
        });

        // 科二培训
        k2TrainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"科二培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"科二培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.Upload.getDesc(),"科二培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.PassAudit.getDesc(),"科二培训已签章");
                        break;
                }
            }
        });

        // 科三培训
        k3TrainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"科三培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"科三培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.Upload.getDesc(),"科三培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.PassAudit.getDesc(),"科三培训已签章");
                        break;
                }
            }
        });

        // 今日报名统计饼图
        todayChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // A new Intent on each tap, so extras from an earlier tap never carry over. Both
                // slices use a one-day range with getToday() at both ends.
                Intent customerIntent = new Intent(getActivity(), CustomerListActivity.class);

                switch (index) {
                    case 0:
                        // Slice 0 (报备) filters on firstTime_begin and firstTime_ending with
                        // isDeal=true. Slice 1 (成交) filters on reg_date_from and reg_date_to and
                        // sends no isDeal, so the two slices query different date fields.
                        customerIntent.putExtra("isDeal",true);
                        customerIntent.putExtra("firstTime_begin",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("firstTime_ending",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("title","今天报备");
                        startActivity(customerIntent);
                        break;
                    case 1:
                        customerIntent.putExtra("reg_date_from",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("reg_date_to",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("title",  "今天成交");
                        startActivity(customerIntent);
                        break;
                }
            }
        });

        // 本月报名统计饼图
        thisChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same two slices and keys as the today chart, widened to the current month from
                // getMonthFirstDay to getMonthLastDay.
                Intent customerIntent = new Intent(getActivity(), CustomerListActivity.class);

                switch (index) {
                    case 0:
                        customerIntent.putExtra("isDeal",true);
                        customerIntent.putExtra("firstTime_begin",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        customerIntent.putExtra("firstTime_ending",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        customerIntent.putExtra("title","本月报备");
                        startActivity(customerIntent);
                        break;
                    case 1:
                        customerIntent.putExtra("reg_date_from",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        customerIntent.putExtra("reg_date_to",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        customerIntent.putExtra("title","本月成交");
                        startActivity(customerIntent);
                        break;
                }
            }
        });

        // 今年每月报名统计饼图
        applicationChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {


                // The index is the zero-based month: 0 is January and 11 is December. For example,
                // index 3 lists enrolments from getAprilFirstDay to getAprilLastDay of this year.
                switch (index) {

                    case 0:
                        // 一月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJanuaryLastDay(),"一月报名");
                        break;
                    case 1:
                        // 二月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFebruaryLastDay(),"二月报名");
                        break;
                    case 2:
                        // 三月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(),"三月报名");
                        break;
                    case 3:
                        // 四月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAprilLastDay(),"四月报名");
                        break;
                    case 4:
                        // 五月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMayLastDay(),"五月报名");
                        break;
                    case 5:
                        // 六月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(),"六月报名");
                        break;
                    case 6:
                        // 七月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJulyLastDay(),"七月报名");
                        break;
                    case 7:
                        // 八月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAugustLastDay(),"八月报名");
                        break;
                    case 8:
                        // 九月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),"九月报名");
                        break;
                    case 9:
                        // 十月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getOctoberLastDay(),"十月报名");
                        break;
                    case 10:
                        // 十一月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getNovemberLastDay(),"十一月报名");
                        break;
                    case 11:
                        // 十二月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getDecemberLastDay(),"十二月报名");
                        break;
                }
            }
        });

        // 去年每月报名统计饼图
        oldChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {

                    // Same month mapping as the chart above, using the LastYear getters. The
                    // titles carry no year, so a list opened here has the same title as that month
                    // opened from the this-year chart.
                    switch (index){

                        case 0:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryLastDay(),"一月报名");
                            break;
                        case 1:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryLastDay(),"二月报名");
                            break;
                        case 2:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),"三月报名");
                            break;
                        case 3:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilLastDay(),"四月报名");
                            break;
                        case 4:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMayLastDay(),"五月报名");
                            break;
                        case 5:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),"六月报名");
                            break;
                        case 6:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyLastDay(),"七月报名");
                            break;
                        case 7:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustLastDay(),"八月报名");
                            break;
                        case 8:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),"九月报名");
                            break;
                        case 9:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberLastDay(),"十月报名");
                            break;
                        case 10:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberLastDay(),"十一月报名");
                            break;
                        case 11:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberLastDay(),"十二月报名");
                            break;
                    }

            }
        });

        // 今年每月毕业统计饼图
        graduationChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Taps that come before the business stat is available are ignored instead of
                // reading from null.
                if(getBusinessStat(HomeAnalysisFragment.this) == null){
                    return;
                }
                // Zero-based month index, as in the enrolment chart. For example, index 2 lists
                // graduations from getMarchFirstDay to getMarchLastDay.
                switch (index) {
                    case 0:
                        // 一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJanuaryLastDay(),"一月毕业");
                        break;
                    case 1:
                        // 二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFebruaryLastDay(),"二月毕业");
                        break;
                    case 2:
                        // 三月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(),"三月毕业");
                        break;
                    case 3:
                        // 四月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAprilLastDay(),"四月毕业");
                        break;
                    case 4:
                        // 五月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMayLastDay(),"五月毕业");
                        break;
                    case 5:
                        // 六月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(),"六月毕业");
                        break;
                    case 6:
                        // 七月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJulyLastDay(),"七月毕业");
                        break;
                    case 7:
                        // 八月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAugustLastDay(),"八月毕业");
                        break;
                    case 8:
                        // 九月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),"九月毕业");
                        break;
                    case 9:
                        // 十月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getOctoberLastDay(),"十月毕业");
                        break;
                    case 10:
                        // 十一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getNovemberLastDay(),"十一月毕业");
                        break;
                    case 11:
                        // 十二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getDecemberLastDay(),"十二月毕业");
                        break;
                }
            }
        });

        // 去年每月毕业统计饼图
        lastChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same guard and month mapping as the chart above, using last year's month bounds.
                // The titles again carry no year.
                if(getBusinessStat(HomeAnalysisFragment.this) == null){
                    return;
                }
                switch (index){

                    case 0:
                        // 一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryLastDay(),"一月毕业");
                        break;
                    case 1:
                        // 二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryLastDay(),"二月毕业");
                        break;
                    case 2:
                        // 三月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),"三月毕业");
                        break;
                    case 3:
                        // 四月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilLastDay(),"四月毕业");
                        break;
                    case 4:
                        // 五月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMayLastDay(),"五月毕业");
                        break;
                    case 5:
                        // 六月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),"六月毕业");
                        break;
                    case 6:
                        // 七月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyLastDay(),"七月毕业");
                        break;
                    case 7:
                        // 八月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustLastDay(),"八月毕业");
                        break;
                    case 8:
                        // 九月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),"九月毕业");
                        break;
                    case 9:
                        // 十月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberLastDay(),"十月毕业");
                        break;
                    case 10:
                        // 十一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberLastDay(),"十一月毕业");
                        break;
                    case 11:
                        // 十二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberLastDay(),"十二月毕业");
                        break;
                }
            }
        });

        // This year's enrolments split into self-operated (slice 0) and anchored (slice 1), over
        // the range from getYearFirstDay to getYearLastDay. Other indices do nothing.
        yearEnrollZyGkPieChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                if(getBusinessStat(HomeAnalysisFragment.this) == null){
                    return;
                }
                // Read once after the null check, so both slices use the same bounds. The kind is
                // sent under "kind", not the "TrainKind" key that the two stage charts use.
                String firstDay = getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay();
                String lastDay = getBusinessStat(HomeAnalysisFragment.this).getYearLastDay();

                switch (index) {
                    case 0:
                        // 自营
                        storeEnrollParam(HomeAnalysisFragment.this, firstDay,lastDay,"kind","自营","今年自营");
                        break;
                    case 1:
                        // 挂靠
                        storeEnrollParam(HomeAnalysisFragment.this, firstDay,lastDay,"kind","挂靠","今年挂靠");
                        break;

                }
            }
        });



    }

    /**
     * Fragment that shows enrollment statistics as labelled counters and pie charts. It also registers
     * as a ThreadCallBack and as a MyScrollView scroll listener.
     */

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

    /**
     * Home analysis screen. Each chart has its own ProgressBar, which stays visible until that chart's
     * data is drawn. The draw methods hide the bar, show the chart, fill it, then set the matching
     * flag.
     */

    private void loadStatsOnRefresh(RefreshLayout refreshLayout) {
        // Business stats are requested before customer stats.
        loadBusinessStat();
        loadCustomerStat();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // view must already be inflated before initView runs, because every lookup below goes
        // through it.
        progress = (ProgressBar) view.findViewById(R.id.progress);
        monthProgress = (ProgressBar) view.findViewById(R.id.month_progress);
        quarterProgress = (ProgressBar) view.findViewById(R.id.quarter_progress);
        yearProgress = (ProgressBar) view.findViewById(R.id.year_progress);
        reportProgress = (ProgressBar) view.findViewById(R.id.report_progress);
        selfProgress = (ProgressBar) view.findViewById(R.id.self_progress);
        anchoredProgress = (ProgressBar) view.findViewById(R.id.anchored_progress);
        examProgress = (ProgressBar) view.findViewById(R.id.exam_progress);
        k1Progress = (ProgressBar) view.findViewById(R.id.k1_exam_progress);
        k2Progress = (ProgressBar) view.findViewById(R.id.k2_exam_progress);
        k3Progress = (ProgressBar) view.findViewById(R.id.k3_exam_progress);
        k4Progress = (ProgressBar) view.findViewById(R.id.k4_exam_progress);
        todayProgress = (ProgressBar) view.findViewById(R.id.today_progress);
        thisProgress = (ProgressBar) view.findViewById(R.id.this_progress);
        quarterlyProgress = (ProgressBar) view.findViewById(R.id.quarterly_progress);
        fansProgress = (ProgressBar) view.findViewById(R.id.fans_progress);
        applicationProgress = (ProgressBar) view.findViewById(R.id.application_progress);
        oldProgress = (ProgressBar) view.findViewById(R.id.old_progress);
        graduationProgress = (ProgressBar) view.findViewById(R.id.graduation_progress);
        lastProgress = (ProgressBar) view.findViewById(R.id.last_progress);
        stockProgress = (ProgressBar) view.findViewById(R.id.stock_progress);
        trainProgress = (ProgressBar) view.findViewById(R.id.unreported_train_progress);
        k1TrainProgress = (ProgressBar) view.findViewById(R.id.k1_train_progress);
        k2TrainProgress = (ProgressBar) view.findViewById(R.id.k2_train_progress);
        k3TrainProgress = (ProgressBar) view.findViewById(R.id.k3_train_progress);
        todayKindProgress = (ProgressBar) view.findViewById(R.id.today_kind_progress);
        monthKindProgress = (ProgressBar) view.findViewById(R.id.month_kind_progress);

        // pieChart is the only chart made clickable in this method.
        pieChart = (PieChart) view.findViewById(R.id.pie_chart);
        pieChart.setClickable(true);
        monthChart = (PieChart) view.findViewById(R.id.month_chart);
        quarterChart = (PieChart) view.findViewById(R.id.quarter_chart);
        yearChart = (PieChart) view.findViewById(R.id.year_chart);
        reportChart = (PieChart) view.findViewById(R.id.report_chart);
        supportChart = (PieChart) view.findViewById(R.id.self_support_chart);
        anchoredChart = (PieChart) view.findViewById(R.id.anchored_chart);
        examChart = (PieChart) view.findViewById(R.id.exam_chart);
        trainChart = (PieChart) view.findViewById(R.id.unreported_train_chart);
        k1TrainChart = (PieChart) view.findViewById(R.id.k1_train_chart);
        k2TrainChart = (PieChart) view.findViewById(R.id.k2_train_chart);
        k3TrainChart = (PieChart) view.findViewById(R.id.k3_train_chart);
        k1Chart = (PieChart) view.findViewById(R.id.k1_exam_chart);
        k2Chart = (PieChart) view.findViewById(R.id.k2_exam_chart);
        k3Chart = (PieChart) view.findViewById(R.id.k3_exam_chart);
        k4Chart = (PieChart) view.findViewById(R.id.k4_exam_chart);
        todayChart = (PieChart) view.findViewById(R.id.today_chart);
        thisChart = (PieChart) view.findViewById(R.id.this_chart);
        quarterlyChart = (PieChart) view.findViewById(R.id.quarterly_chart);
        fansChart = (PieChart) view.findViewById(R.id.fans_chart);
        applicationChart = (PieChart) view.findViewById(R.id.application_chart);
        oldChart = (PieChart) view.findViewById(R.id.old_chart);
        graduationChart = (PieChart) view.findViewById(R.id.graduation_chart);
        lastChart = (PieChart) view.findViewById(R.id.last_chart);
        stockChart = (PieChart) view.findViewById(R.id.stock_chart);
        todayKindChart = (PieChart) view.findViewById(R.id.today_kind_chart);
        monthKindChart = (PieChart) view.findViewById(R.id.month_kind_chart);
        yearEnrollZyGkPieChart = (PieChart) view.findViewById(R.id.year_enroll_zy_gk);
        yearEnrollZyGkProgressBar = (ProgressBar) view.findViewById(R.id.year_enroll_progress_zy_gk);
        yearEnrollZyTextView = (TextView) view.findViewById(R.id.year_enroll_zy);
        yearEnrollGkTextView = (TextView) view.findViewById(R.id.year_enroll_gk);

        monthGraduationLineView = (LineChartInViewPager) view.findViewById(R.id.month_graduation_line_view);
        monthGraduationLineViewProgressBar = (ProgressBar) view.findViewById(R.id.month_graduation_line_view_progress_bar);
        monthEnrollLineView = (LineChartInViewPager) view.findViewById(R.id.month_enroll_line_view);
        monthEnrollLineViewProgressBar = (ProgressBar) view.findViewById(R.id.month_enroll_line_view_progress_bar);
        yearExamLineView = (LineChartInViewPager) view.findViewById(R.id.year_exam_pass_line_view);
        lastYearExamLineView = (LineChartInViewPager) view.findViewById(R.id.last_year_exam_pass_line_view);
        yearExamLineViewProgressBar = (ProgressBar) view.findViewById(R.id.year_exam_pass_line_view_progress_bar);
        lastYearExamLineViewProgressBar = (ProgressBar) view.findViewById(R.id.last_year_exam_pass_line_view_progress_bar);

        openImageButton = (ImageButton) view.findViewById(R.id.home_open_button);
        navigationBar = (LinearLayout) view.findViewById(R.id.home_navigation_bar);
        rollBackImageButton = (ImageButton) view.findViewById(R.id.home_up_button);

        todayEnrollLayout = (RelativeLayout) view.findViewById(R.id.today_enroll_layout);
        todayStockLayout = (RelativeLayout) view.findViewById(R.id.today_stock_layout);
        studentArrearsLayout = (RelativeLayout) view.findViewById(R.id.student_arrears_layout);
        examLayout = (RelativeLayout) view.findViewById(R.id.exam_layout);
        notReportClassTrainLayout = (RelativeLayout) view.findViewById(R.id.not_report_class_train_layout);
        todayReportLayout = (RelativeLayout) view.findViewById(R.id.today_report_layout);
        yearQuarterEnrollLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_enroll_layout);
        yearQuarterReportClassLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_report_class_layout);
        yearQuarterGraduationLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_graduation_layout);
        yearQuarterQuitSchoolLayout = (RelativeLayout) view.findViewById(R.id.year_quarter_quit_school_layout);

        // Section helpers look up their own views only after the shared fields above are assigned.
        // initClickListener runs last, after every lookup in this method.
        studentArrearsFindView();                   //学生欠费信息
        incomeAndExpenditureFindView();             //支出和收入内容
        feeAuditFindView();                         //费用审核内容
        reportFindView();
        enrollFindView();
        reportClassFindView();
        graduationFindView();
        quitSchoolFindView();
        findNavigation();
        initTextView();
        initMonthTextView();
        initClickListener();
    }

    private void openHomeStyleSettings(View view) {
        Intent intent = new Intent(getActivity(), SettingHomeStyleActivity.class);
        // Request code 0. The result returns to this fragment's onActivityResult with the same
        // code.
        startActivityForResult(intent, 0);
    }

    private void lastYearAuditLineData() {
        // The loading bar is swapped for the chart before drawing. Each chart and its ProgressBar
        // are handled as a pair this way throughout the class.
        lastYearFeeAuditLineChartProgressBar.setVisibility(View.GONE);
        lastYearFeeAuditLineChart.setVisibility(View.VISIBLE);
        // strings and lineViewLines are shared buffers that every line-chart method in this class
        // reuses. They are cleared first so labels and lines from the previously drawn chart are
        // not added to this one.
        strings.clear();
        lineViewLines.clear();
        // Labels are added in the same order as the lines built below: Pending is 未申请, Auditing is
        // 待审, Pass is 通过. Reorder both lists together, or the lines get the wrong names.
        strings.add("未申请");
        strings.add("待审");
        strings.add("通过");
        lineViewLines.add(lineData.buildFeeAuditLine(businessStat, YesNoType.Y, AuditResult.Pending, null, YesNoType.N));
        lineViewLines.add(lineData.buildFeeAuditLine(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.N));
        lineViewLines.add(lineData.buildFeeAuditLine(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.N));
        passRateChartHelper.showLines(lineViewLines, lastYearFeeAuditLineChart, strings, YesNoType.N);
        // Set after showLines returns, so an exception while building lines leaves the flag false.
        isAddLastYearAuditLineData = true;
    }

    private void lastYearExamPassLineData() {
        // Cleared before use, as in the other line-chart methods, because these buffers are
        // shared.
        strings.clear();
        lineViewLines.clear();
        lastYearExamLineViewProgressBar.setVisibility(View.GONE);
        lastYearExamLineView.setVisibility(View.VISIBLE);
        // Labels 科一 to 科四 match the lines for SubjectType.K1 to K4 below, in the same order. Each
        // line is built with ExamResult.HG for its subject.
        strings.add("科一");
        strings.add("科二");
        strings.add("科三");
        strings.add("科四");
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K1, ExamResult.HG));
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K2, ExamResult.HG));
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K3, ExamResult.HG));
        lineViewLines.add(lineData.buildExamLine(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.N, SubjectType.K4, ExamResult.HG));
        // This is the only showLines call here that passes YesNoType.Y as the last argument. The
        // fee audit and daybook charts pass YesNoType.N.
        passRateChartHelper.showLines(lineViewLines, lastYearExamLineView, strings, YesNoType.Y);
        isAddLastYearExamPassLineData = true;
    }

    private void lastYearFeeAuditChartData() {
        // businessStat must already be loaded. Both it and the report it returns are dereferenced
        // here without a null check.
        FeeAuditStatistics feeAuditStatistics = businessStat.getLastYearFeeAuditReport();
        lastYearFeeAuditProgressBar.setVisibility(View.GONE);
        lastYearFeeAuditChart.setVisibility(View.VISIBLE);
        // Each count is kept as a single string that feeds both its legend TextView and its slice
        // value. The label and the slice therefore always show the same number.
        lastYearFeeAuditNotApplicationNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPendingSum());
        lastYearFeeAuditUnderAuditNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditAuditingSum());
        lastYearFeeAuditPassNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPassSum());
        lastYearFeeAuditNotApplicationTextView.setText("未申请[" + lastYearFeeAuditNotApplicationNum + "]");
        lastYearFeeAuditUnderAuditTextView.setText("待审[" + lastYearFeeAuditUnderAuditNum + "]");
        lastYearFeeAuditPassTextView.setText("通过[" + lastYearFeeAuditPassNum + "]");

        // Slices go in the same order as the legend: not applied, under audit, passed.
        List<ScoreItem> scoreItems = new ArrayList<>();
        // Float.valueOf parses the text that gaugeNumValue returned, so that text must be a plain
        // number. A null throws NullPointerException and any other unparsable text throws
        // NumberFormatException, before the chart gets its data or the flag is set.
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearFeeAuditNotApplicationNum), true));
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearFeeAuditUnderAuditNum), true));
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearFeeAuditPassNum), true));
        lastYearFeeAuditChart.setDataAndSelect(scoreItems, 1);
        // Set only after the chart has its data, so the flag is true only when last year's fee
        // audit pie is actually filled.
        isAddLastYearFeeAuditChartData = true;
    }

    private void lastYearIncomeAndExpenditureChartData() {
        // Precondition as above: businessStat and its last-year income/expense report must be
        // non-null.
        IncomeExpensesReport incomeExpensesReport = businessStat.getLastYearIncomeExpensesReport();
        lastYearIncomeAndExpenditureProgressBar.setVisibility(View.GONE);
        lastYearIncomeAndExpenditureChart.setVisibility(View.VISIBLE);
        // The same rule applies here. Each total goes into a label and is then parsed by
        // Float.valueOf below, so gaugeNumValue must return numeric text.
        lastYearIncomeAndExpenditureIncomeNum = gaugeNumValue(incomeExpensesReport.getYearTotalIncome());
        lastYearIncomeAndExpenditureExpenditureNum = gaugeNumValue(incomeExpensesReport.getYearTotalExpenses());
        lastYearIncomeAndExpenditureIncomeTextView.setText("收入[" + lastYearIncomeAndExpenditureIncomeNum + "]");
        lastYearIncomeAndExpenditureExpenditureTextView.setText("支出[" + lastYearIncomeAndExpenditureExpenditureNum + "]");
        // Two slices, income first and expenditure second, in the same order as the two labels
        // above.
        List<ScoreItem> scoreItems = new ArrayList<>();
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearIncomeAndExpenditureIncomeNum), true));
        scoreItems.add(new ScoreItem("", Float.valueOf(lastYearIncomeAndExpenditureExpenditureNum), true));
        lastYearIncomeAndExpenditureChart.setDataAndSelect(scoreItems, 1);
        isAddLastYearIncomeAndExpenditureChartData = true;
    }

    private void lastYearIncomeAndExpenditureLineData() {
        lastYearIncomeAndExpenditureLineChartProgressBar.setVisibility(View.GONE);
        lastYearIncomeAndExpenditureLineChart.setVisibility(View.VISIBLE);
        strings.clear();
        lineViewLines.clear();
        // Labels follow the lines below: income uses DaybookKind.IN, then expenditure uses
        // DaybookKind.OUT.
        strings.add("上年收入");
        strings.add("上年支出");
        lineViewLines.add(lineData.buildDaybookLine(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.N));
        lineViewLines.add(lineData.buildDaybookLine(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.N));
        passRateChartHelper.showLines(lineViewLines, lastYearIncomeAndExpenditureLineChart, strings, YesNoType.N);
        isAddLastYearIncomeAndExpenditureLineData = true;
    }

    /**
     * 图表页面
     */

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
                new ScoreItem("", studentQuitSchoolBaseListBusiness.getNovemberQuitSchool(), true)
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

    /**
     * Screen of pie charts and count labels filled from two statistics replies: businessStat drives
     * the student charts, customerStat drives the report and deal chart. It acts as the callback for
     * its own requests.
     */

	/**
	 * 上一年每季度流失数据
	 */
	private void lastYearQuarterQuitSchoolData() {
		// Requires businessStat to have been set from the reply first. Reading the report before
		// any view changes means a null businessStat fails before the progress bar is hidden.
		StudentQuitSchoolReport lastYearStudentQuitSchoolReport = businessStat.getLastYearStudentQuitSchoolReport();
		lastYearQuarterQuitSchoolProgressBar.setVisibility(View.GONE);
		lastYearQuarterQuitSchoolChart.setVisibility(View.VISIBLE);
		lastYearQuarterQuitSchoolQuarterOneNum = lastYearStudentQuitSchoolReport.getFirstQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterTwoNum = lastYearStudentQuitSchoolReport.getSecondQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterThreeNum = lastYearStudentQuitSchoolReport.getThirdQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterFourNum = lastYearStudentQuitSchoolReport.getFourthQuarterQuitSchool();
		lastYearQuarterQuitSchoolQuarterOneTextView.setText("一季度[" + lastYearQuarterQuitSchoolQuarterOneNum + "]");
		lastYearQuarterQuitSchoolQuarterTwoTextView.setText("二季度[" + lastYearQuarterQuitSchoolQuarterTwoNum + "]");
		lastYearQuarterQuitSchoolQuarterThreeTextView.setText("三季度[" + lastYearQuarterQuitSchoolQuarterThreeNum + "]");
		lastYearQuarterQuitSchoolQuarterFourTextView.setText("四季度[" + lastYearQuarterQuitSchoolQuarterFourNum + "]");
		// List order sets slice order, first quarter to fourth, matching the four labels above.
		// Reordering one without the other mismatches label and slice.
		List<ScoreItem> lastYearQuarterQuitSchoolData = new ArrayList<>();
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterOneNum, true));
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterTwoNum, true));
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterThreeNum, true));
		lastYearQuarterQuitSchoolData.add(new ScoreItem("", lastYearQuarterQuitSchoolQuarterFourNum, true));
		lastYearQuarterQuitSchoolChart.setDataAndSelect(lastYearQuarterQuitSchoolData, 1);
		// Marked done only after the chart has its data.
		isAddLastYearQuarterQuitSchoolData = true;
	}

	/**
	 * 上一年每季度排课数据
	 */
	private void lastYearQuarterReportClassData() {
		// This method does not keep the quarter counts in fields, unlike the churn method. It
		// reads each getter twice, once for the label and once for the slice.
		StudentClassArrangeReport lastYearStudentClassArrangeReport = businessStat.getLastYearStudentClassArrangeReport();
		lastYearQuarterReportClassChart.setVisibility(View.VISIBLE);
		lastYearQuarterReportClassProgressBar.setVisibility(View.GONE);
		lastYearQuarterOneReportClassTextView.setText("一季度["
				+ lastYearStudentClassArrangeReport.getFirstQuarterClassArrange() + "]");
		lastYearQuarterTwoReportClassTextView.setText("二季度["
				+ lastYearStudentClassArrangeReport.getSecondQuarterClassArrange() + "]");
		lastYearQuarterThreeReportClassTextView.setText("三季度["
				+ lastYearStudentClassArrangeReport.getThirdQuarterClassArrange() + "]");
		lastYearQuarterFourReportClassTextView.setText("四季度["
				+ lastYearStudentClassArrangeReport.getFourthQuarterClassArrange() + "]");
		List<ScoreItem> lastYearQuarterReportClassData = new ArrayList<>();
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getFirstQuarterClassArrange(), true));
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getSecondQuarterClassArrange(), true));
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getThirdQuarterClassArrange(), true));
		lastYearQuarterReportClassData.add(new ScoreItem("", lastYearStudentClassArrangeReport.getFourthQuarterClassArrange(), true));
		lastYearQuarterReportClassChart.setDataAndSelect(lastYearQuarterReportClassData, 1);
		// Marked done only after the chart has its data.
		isAddLastYearQuarterReportClassData = true;
	}

	/**
	 * 上一年报备和成交数据
	 */
	private void lastYearReportDealData() {
		// Requires customerStat to be set and to hold both reports. Reported and closed counts
		// come from two separate objects.
		CustomerPreRegisterReport customerPreRegisterReport = customerStat.getCustomerPreRegisterReport();
		CustomerRegisterReport customerRegisterReport = customerStat.getCustomerRegisterReport();
		lastYearReportProgressBar.setVisibility(View.GONE);
		lastYearReportChart.setVisibility(View.VISIBLE);
		lastYearReportTextView.setText("报备[" + customerPreRegisterReport.getLastYearReport() + "]");
		lastYearDealTextView.setText("成交[" + customerRegisterReport.getLastYearRegister() + "]");
		// Two slices: reported first, closed second, in the same order as the two labels.
		List<ScoreItem> lastYearReportData = new ArrayList<>();
		lastYearReportData.add(new ScoreItem("", customerPreRegisterReport.getLastYearReport(), true));
		lastYearReportData.add(new ScoreItem("", customerRegisterReport.getLastYearRegister(), true));
		lastYearReportChart.setDataAndSelect(lastYearReportData, 1);
		isAddLastYearReportDealData = true;
	}

	private void loadBusinessStat() {
		// The fragment is passed as the callback. The request code is all that separates this
		// request from the one in loadCustomerStat.
		ThreadManger.exeTask(getActivity(), this, 2305);
	}

	private void loadCustomerStat() {
		ThreadManger.exeTask(getActivity(), this, 2306);
	}

	/**
	 * 将时间戳按给定格式截断后转换为 Date
	 *
	 * @param milSecond
	 *            毫秒时间戳
	 * @param pattern
	 *            日期格式
	 * @return Date
	 */
	public static Date longToDate(long milSecond, String pattern)
			throws ParseException {
		// Formats and then parses with the same pattern, so fields the pattern leaves out are
		// dropped. With "yyyy-MM-dd", any time on one day gives that day's midnight. A pattern
		// that cannot parse its own output throws ParseException.
		return stringToDate(dateToString(new Date(milSecond), pattern),
				pattern);
	}

	/**
	 * 将时间戳按给定格式转换为字符串
	 *
	 * @param milSecond
	 *            毫秒时间戳
	 * @param pattern
	 *            日期格式
	 * @return 格式化后的日期字符串
	 */
	public static String longToString(long milSecond, String pattern)
			throws ParseException {
		// Truncates first, then formats again with the same pattern.
		return dateToString(longToDate(milSecond, pattern), pattern);
	}

	public static LineChartInViewPager getBothYearMonthReportClassLineChart(HomeAnalysisFragment fragment) {
		// Returns the chart field itself, which is null until the fragment has set it.
		return fragment.bothYearMonthReportClassLineChart;
	}

	public static int[] getLastYearMonthGraduationLocation(HomeAnalysisFragment fragment) {
		// Returns the live array, not a copy.
		return fragment.lastYearMonthGraduationLocation;
	}

	public static int[] getTodayReportDealLocation(HomeAnalysisFragment fragment) {
		// Returns the live array, not a copy.
		return fragment.todayReportDealLocation;
	}

	/**
	 * 今年每月报名数据
	 */
	private void monthEnrollData() {
		StudentRegisterReport studentRegisterReport = businessStat.getStudentRegisterReport();
		applicationProgress.setVisibility(View.GONE);
		applicationChart.setVisibility(View.VISIBLE);
		mJanuary.setText("一月[" + studentRegisterReport.getJanuaryReg() + "]");
		mFebruary.setText("二月[" + studentRegisterReport.getFebruaryReg() + "]");
		mMarch.setText("三月[" + studentRegisterReport.getMarchReg() + "]");
		mApril.setText("四月[" + studentRegisterReport.getAprilReg() + "]");
		mMay.setText("五月[" + studentRegisterReport.getMayReg() + "]");
		mJune.setText("六月[" + studentRegisterReport.getJuneReg() + "]");
		mJuly.setText("七月[" + studentRegisterReport.getJulyReg() + "]");
		mAugust.setText("八月[" + studentRegisterReport.getAugustReg() + "]");
		mSeptember.setText("九月[" + studentRegisterReport.getSeptemberReg() + "]");
		mOctober.setText("十月[" + studentRegisterReport.getOctoberReg() + "]");
		mNoveber.setText("十一月[" + studentRegisterReport.getNovemberReg() + "]");
		mDecember.setText("十二月[" + studentRegisterReport.getDecemberReg() + "]");
		// A new list is built on every call, so a list already handed to the chart is never
		// changed afterward. Slices run January to December in label order.
		applicationData = new ArrayList<>();
		applicationData.add(new ScoreItem("", studentRegisterReport.getJanuaryReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getFebruaryReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getMarchReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getAprilReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getMayReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getJuneReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getJulyReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getAugustReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getSeptemberReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getOctoberReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getNovemberReg(), true));
		applicationData.add(new ScoreItem("", studentRegisterReport.getDecemberReg(), true));
		applicationChart.setDataAndSelect(applicationData, 1);
		isAddMonthEnrollData = true;
	}

	/**
	 * 每月毕业数据
	 */
	private void monthGraduationData() {
		StudentGraduateReport studentGraduateReport = businessStat.getStudentGraduateReport();
		graduationProgress.setVisibility(View.GONE);
		graduationChart.setVisibility(View.VISIBLE);
		mJanuaryTv.setText("一月[" + studentGraduateReport.getJanuaryGraduate() + "]");
		mFebruaryTv.setText("二月[" + studentGraduateReport.getFebruaryGraduate() + "]");
		mMarchTv.setText("三月[" + studentGraduateReport.getMarchGraduate() + "]");
		mAprilTv.setText("四月[" + studentGraduateReport.getAprilGraduate() + "]");
		mMayTv.setText("五月[" + studentGraduateReport.getMayGraduate() + "]");
		mJuneTv.setText("六月[" + studentGraduateReport.getJuneGraduate() + "]");
		mJulyTv.setText("七月[" + studentGraduateReport.getJulyGraduate() + "]");
		mAugustTv.setText("八月[" + studentGraduateReport.getAugustGraduate() + "]");
		mSeptemberTv.setText("九月[" + studentGraduateReport.getSeptemberGraduate() + "]");
		mOctoberTv.setText("十月[" + studentGraduateReport.getOctoberGraduate() + "]");
		mNoveberTv.setText("十一月[" + studentGraduateReport.getNovemberGraduate() + "]");
		mDecemberTv.setText("十二月[" + studentGraduateReport.getDecemberGraduate() + "]");
		// A new list is built on every call, so a list already handed to the chart is never
		// changed afterward. Slices run January to December in label order.
		graduationData = new ArrayList<>();
		graduationData.add(new ScoreItem("", studentGraduateReport.getJanuaryGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getFebruaryGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getMarchGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getAprilGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getMayGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getJuneGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getJulyGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getAugustGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getSeptemberGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getOctoberGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getNovemberGraduate(), true));
		graduationData.add(new ScoreItem("", studentGraduateReport.getDecemberGraduate(), true));
		graduationChart.setDataAndSelect(graduationData, 1);
		isAddMonthGraduationData = true;
	}

	/**
	 * 今年每月流失数据
	 */
	private void monthQuitSchoolData() {
		StudentQuitSchoolReport studentQuitSchoolReport = businessStat.getStudentQuitSchoolReport();
		yearMonthQuitSchoolProgressBar.setVisibility(View.GONE);
		yearMonthQuitSchoolChart.setVisibility(View.VISIBLE);
		yearQuitSchoolJanuaryTextView.setText("一月[" + studentQuitSchoolReport.getJanuaryQuitSchool() + "]");
		yearQuitSchoolFebruaryTextView.setText("二月[" + studentQuitSchoolReport.getFebruaryQuitSchool() + "]");
		yearQuitSchoolMarchTextView.setText("三月[" + studentQuitSchoolReport.getMarchQuitSchool() + "]");
		yearQuitSchoolAprilTextView.setText("四月[" + studentQuitSchoolReport.getAprilQuitSchool() + "]");
		yearQuitSchoolMayTextView.setText("五月[" + studentQuitSchoolReport.getMayQuitSchool() + "]");
		yearQuitSchoolJuneTextView.setText("六月[" + studentQuitSchoolReport.getJuneQuitSchool() + "]");
		yearQuitSchoolJulyTextView.setText("七月[" + studentQuitSchoolReport.getJulyQuitSchool() + "]");
		yearQuitSchoolAugustTextView.setText("八月[" + studentQuitSchoolReport.getAugustQuitSchool() + "]");
		yearQuitSchoolSeptemberTextView.setText("九月[" + studentQuitSchoolReport.getSeptemberQuitSchool() + "]");
		yearQuitSchoolOctoberTextView.setText("十月[" + studentQuitSchoolReport.getOctoberQuitSchool() + "]");
		yearQuitSchoolNovemberTextView.setText("十一月[" + studentQuitSchoolReport.getNovemberQuitSchool() + "]");
		yearQuitSchoolDecemberTextView.setText("十二月[" + studentQuitSchoolReport.getDecemberQuitSchool() + "]");
		// Twelve slices, January to December, in the same order as the month labels above. Each
		// slice reads the same getter as its month label.
		List<ScoreItem> yearMonthQuitData = new ArrayList<>();
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getJanuaryQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getFebruaryQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getMarchQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getAprilQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getMayQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getJuneQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getJulyQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getAugustQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getSeptemberQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getOctoberQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getNovemberQuitSchool(), true));
		yearMonthQuitData.add(new ScoreItem("", studentQuitSchoolReport.getDecemberQuitSchool(), true));
		yearMonthQuitSchoolChart.setDataAndSelect(yearMonthQuitData, 1);
		isAddMonthQuitSchoolData = true;
	}

    /**
     * 首页
     */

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

    /**
     * Analysis fragment that also acts as a ThreadCallBack and as the scroll listener for
     * MyScrollView. The part shown here links its dropout pie charts to DropoutInfoActivity.
     */
    /**
     * Attaches a sector click listener to each dropout chart. The listener turns the tapped sector
     * into a baomingTime begin/end range and a title, then passes them with the shared Intent to
     * jumpFiveParamFlag.
     */
    private void quitSchoolClickListener(){
        // One Intent is built here, when the listeners are set up, and that same object is handed
        // to every click on all four charts below. It is built from getActivity(), so this method
        // has to run while the fragment is attached to its activity.
        final Intent intent = new Intent(getActivity(), DropoutInfoActivity.class);
        yearQuarterQuitSchoolChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {   //今年季度饼图
            @Override
            public void onItemClick(int index) {
                // Sector indexes are read as calendar quarters in order, from 0 for the first
                // quarter to 3 for the fourth. Any other index matches no case, so the click does
                // nothing. The chart's sectors must be supplied in that same quarter order, or a
                // tap opens the wrong range.
                switch (index) {
                    case 0:// 第一个扇区
                        // The dates come from businessStat(...) when the sector is clicked, not
                        // when the listener is set. So each click uses the boundaries current at
                        // that moment. Every call sends a begin/end pair for baomingTime, a title,
                        // a fourth key and value passed as null, and isDropOut set to true.
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getYearFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getMarchLastDay(),
                                "title", "一季度退学", null, null, "isDropOut", true, intent);
                        break;
                    case 1:// 第二个扇区
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getAprilFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getJuneLastDay(),
                                "title", "二季度退学", null, null, "isDropOut", true, intent);
                        break;
                    case 2:
                        // Example: a tap on sector 2 gives the range from the July first day to
                        // the September last day of this year, titled as third-quarter dropouts.
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getJulyFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),
                                "title", "三季度退学", null, null, "isDropOut", true, intent);
                        break;
                    case 3:
                        // The fourth quarter ends on getYearLastDay, the same way the first
                        // quarter starts on getYearFirstDay, so together the four ranges cover the
                        // whole year.
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getYearLastDay(),
                                "title", "四季度退学", null, null, "isDropOut", true, intent);
                        break;
                }
            }
        });
        // This mirrors the quarter chart above but uses last year's boundaries. The titles are
        // identical to this year's, so only the dates tell the two years apart.
        lastYearQuarterQuitSchoolChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {  //去年季度饼图
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:// 第一个扇区
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),
                                "title", "一季度退学", null, null, "isDropOut", true, intent);
                        break;
                    case 1:// 第二个扇区
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),
                                "title", "二季度退学", null, null, "isDropOut", true, intent);
                        break;
                    case 2:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),
                                "title", "三季度退学", null, null, "isDropOut", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearLastDay(),
                                "title", "四季度退学", null, null, "isDropOut", true, intent);
                        break;
                }
            }
        });
        //退学
        yearMonthQuitSchoolChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {  //今年月份饼图
            @Override
            public void onItemClick(int index) {
                // Index n stands for month n + 1, so 0 is January and 11 is December. Indexes
                // outside 0..11 match no case and do nothing. The chart's sectors must run January
                // to December in that order.
                switch (index) {
                    case 0:// 第一个扇区
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getJanuaryFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getJanuaryLastDay(),
                                "title", "一月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 1:// 第二个扇区
                        // Example: sector 1 gives the February first day to the February last day
                        // of the current year. How many days February has is up to those two
                        // helpers.
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getFebruaryFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getFebruaryLastDay(),
                                "title", "二月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 2:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getMarchFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getMarchLastDay(),
                                "title", "三月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getAprilFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getAprilLastDay(),
                                "title", "四月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 4:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getMayFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getMayLastDay(),
                                "title", "五月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 5:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getJuneFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getJuneLastDay(),
                                "title", "六月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 6:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getJulyFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getJulyLastDay(),
                                "title", "七月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 7:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getAugustFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getAugustLastDay(),
                                "title", "八月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 8:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getSeptemberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),
                                "title", "九月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 9:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getOctoberLastDay(),
                                "title", "十月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 10:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getNovemberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getNovemberLastDay(),
                                "title", "十一月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 11:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getDecemberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getDecemberLastDay(),
                                "title", "十二月退学", null, null, "isDropOut", true, intent);
                        break;
                }
            }
        });
        // This uses the same index-to-month mapping as the chart above, but with the last-year
        // date helpers. The titles are the same as this year's.
        lastYearMonthQuitSchoolChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {  //去年月份饼图
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:// 第一个扇区
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearJanuaryFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearJanuaryLastDay(),
                                "title", "一月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 1:// 第二个扇区
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearFebruaryFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearFebruaryLastDay(),
                                "title", "二月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 2:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearMarchFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),
                                "title", "三月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearAprilLastDay(),
                                "title", "四月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 4:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearMayFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearMayLastDay(),
                                "title", "五月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 5:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearJuneFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),
                                "title", "六月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 6:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearJulyLastDay(),
                                "title", "七月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 7:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearAugustFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearAugustLastDay(),
                                "title", "八月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 8:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearSeptemberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),
                                "title", "九月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 9:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearOctoberLastDay(),
                                "title", "十月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 10:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearNovemberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearNovemberLastDay(),
                                "title", "十一月退学", null, null, "isDropOut", true, intent);
                        break;
                    case 11:
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin", businessStat(HomeAnalysisFragment.this).getLastYearDecemberFirstDay(),
                                "baomingTime_ending", businessStat(HomeAnalysisFragment.this).getLastYearDecemberLastDay(),
                                "title", "十二月退学", null, null, "isDropOut", true, intent);
                        break;
                }
            }
        });

    }

    /**
     * Home analysis page. quitSchoolFindView binds the quit-school charts and, once layout has run,
     * records section offsets and chart screen positions into fields that the static getters expose by
     * reference.
     */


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

    /**
     * Home-page analysis fragment. Its four report class pie charts open the customer list filtered to
     * the registration dates of the slice that was tapped.
     */

    // Pie chart click wiring for the report class charts: opens the customer list for the chosen quarter or month.
    private void reportClassClickListener() {
        // Current-year quarters. Quarter one runs from getYearFirstDay to getMarchLastDay, and
        // quarter four runs from getOctoberFirstDay to getYearLastDay. The year's first and last
        // days close the outer quarters, while April, July and October first days open the inner
        // ones.
        yearQuarterReportClassChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int level) {
                // Until the business stats exist there are no date bounds to send, so the tap is
                // ignored and no screen opens.
                if (getBusinessStat(HomeAnalysisFragment.this) == null )
                    return;
                // The intent is built before the index is checked, so an index with no matching
                // case builds it and then drops it unused.
                Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                // The index is the tapped slice's position. Indexes outside 0 to 3 fall to default
                // and do nothing.
                switch (level) {
                    case 0:
                        // getBusinessStat is called again for each bound instead of being kept in
                        // a local. Only the check above guards against null, so both bounds are
                        // assumed to come from that same non-null stat. The keys
                        // "baomingTime_begin" and "baomingTime_ending" carry the range, "title"
                        // carries the screen title, and "report_class" is passed as true, the same
                        // on every slice of all four charts.
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(),
                                "title", "一季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 1:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(),
                                "title", "二季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 2:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),
                                "title", "三季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(),
                                "title", "四季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Last-year quarters use the same titles as the current-year chart. Only the
        // getLastYear... date bounds tell the two apart, so the opened list's title does not show
        // which year it covers.
        lastYearQuarterReportClassChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int level) {
                // Same guard as the current-year charts: no stats means the tap is dropped.
                if (getBusinessStat(HomeAnalysisFragment.this) == null )
                    return;
                Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                // Indexes outside 0 to 3 fall to default and do nothing.
                switch (level) {
                    case 0:
                        // Quarter one of last year runs from getLastYearFirstDay to
                        // getLastYearMarchLastDay. Quarter four below ends at getLastYearLastDay.
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),
                                "title", "一季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 1:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),
                                "title", "二季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 2:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),
                                "title", "三季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(),
                                "title", "四季度报班", null, null ,
                                "report_class", true, intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Current-year months. Slice index n maps to month n plus one, and each month uses its own
        // first and last day. For example, index 1 is February, bounded by getFebruaryFirstDay and
        // getFebruaryLastDay. So the number of days in February comes from the stats object, not
        // from this code.
        yearMonthReportClassChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int level) {
                // Same guard as the quarter charts: no stats means the tap is dropped.
                if (getBusinessStat(HomeAnalysisFragment.this) == null )
                    return;
                Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                // This switch has no default, so any index outside 0 to 11 matches no case and the
                // tap does nothing. That is the same outcome the quarter charts get from their
                // empty default.
                switch (level) {
                    case 0:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getJanuaryFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getJanuaryLastDay(),
                                "title", "一月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 1:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getFebruaryFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getFebruaryLastDay(),
                                "title", "二月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 2:
                        // Index 2 (March) shares getMarchLastDay with quarter one's end date, so
                        // the month slice and the quarter slice end on the same day.
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getMarchFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(),
                                "title", "三月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getAprilLastDay(),
                                "title", "四月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 4:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getMayFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getMayLastDay(),
                                "title", "五月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 5:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getJuneFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(),
                                "title", "六月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 6:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getJulyLastDay(),
                                "title", "七月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 7:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getAugustFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getAugustLastDay(),
                                "title", "八月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 8:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getSeptemberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),
                                "title", "九月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 9:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getOctoberLastDay(),
                                "title", "十月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 10:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getNovemberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getNovemberLastDay(),
                                "title", "十一月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 11:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getDecemberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getDecemberLastDay(),
                                "title", "十二月报班", null, null ,
                                "report_class", true, intent);
                        break;
                }
            }
        });
        // Last-year months mirror the current-year month chart slice for slice, using the
        // getLastYear... bounds. Titles are the same as the current year's, so only the dates
        // differ.
        lastYearMonthReportClassChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int level) {
                // Same guard as the other charts: no stats means the tap is dropped.
                if (getBusinessStat(HomeAnalysisFragment.this) == null )
                    return;
                Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                // No default here either, so indexes outside 0 to 11 are ignored.
                switch (level) {
                    case 0:
                        // Each listener passes HomeAnalysisFragment.this because a bare this would
                        // refer to the anonymous listener, not the fragment.
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryLastDay(),
                                "title", "一月报班", null, null,
                                "report_class", true, intent);
                        break;
                    case 1:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryLastDay(),
                                "title", "二月报班", null, null,
                                "report_class", true, intent);
                        break;
                    case 2:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),
                                "title", "三月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 3:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilLastDay(),
                                "title", "四月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 4:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearMayFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearMayLastDay(),
                                "title", "五月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 5:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),
                                "title", "六月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 6:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyLastDay(),
                                "title", "七月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 7:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustLastDay(),
                                "title", "八月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 8:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),
                                "title", "九月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 9:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberLastDay(),
                                "title", "十月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 10:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberLastDay(),
                                "title", "十一月报班", null, null ,
                                "report_class", true, intent);
                        break;
                    case 11:
                        jumpFiveParamFlag(HomeAnalysisFragment.this,
                                "baomingTime_begin", getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberFirstDay(),
                                "baomingTime_ending", getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberLastDay(),
                                "title", "十二月报班", null, null ,
                                "report_class", true, intent);
                        break;
                }
            }
        });
    }

    /**
     * Dashboard fragment of pie and line charts with a row of navigation tabs; each tab scrolls the
     * page to a section, and chart slices open filtered list screens.
     */

    /**
     * Returns the field's own array, not a copy, so a caller writing into it changes what this
     * fragment holds.
     */
    public static int[] getTrainSubjectThreeLocation(HomeAnalysisFragment fragment) {
            return fragment.trainSubjectThreeLocation;
    }

    /**
     * Returns the live array, so writes by the caller are seen by this fragment and by later
     * callers.
     */
    public static int[] getLastYearQuarterEnrollLocation(HomeAnalysisFragment fragment) {
            return fragment.lastYearQuarterEnrollLocation;
    }

    /**
     * Returns the live array, so writes by the caller are seen by this fragment and by later
     * callers.
     */
    public static int[] getBothYearQuarterQuitSchoolLineLocation(HomeAnalysisFragment fragment) {
            return fragment.bothYearQuarterQuitSchoolLineLocation;
    }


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

    /**
     * Fragment that fills the home analysis pie charts from businessStat. Each fill method hides its
     * progress bar, writes the bracketed count labels, then passes the chart a list whose order
     * matches those labels. Every fill method reads businessStat or the counters without a null check,
     * so they run only after businessStat has been set.
     */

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
                intent.replaceExtras((Bundle) null);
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

    /**
     * Function: 主页分析界面. <br/>
     */

    /**
     * Returns the field array itself, not a copy, so a caller that writes into it changes this
     * fragment's state.
     */
    public static int[] getYearExamPassLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.yearExamPassLineLocation;
    }

    public static int getClose(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.close;
    }

    public static int[] getLastYearQuarterReportClassLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearQuarterReportClassLocation;
    }

    public static int[] getYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.yearIncomeAndExpenditureLineLocation;
    }


    private void yearAuditLineData() {
        //收费管理图表
        feeAuditLineChartProgressBar.setVisibility(View.GONE);
        feeAuditLineChart.setVisibility(View.VISIBLE);
        //设置图表标题
        strings.clear();
        lineViewLines.clear();
        strings.add("未申请");
        strings.add("待审");
        strings.add("通过");
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pending, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Auditing, null, YesNoType.Y));
        lineViewLines.add(lineData.buildFeeAudit(businessStat, YesNoType.Y, AuditResult.Pass, null, YesNoType.Y));
        // Bound with N, like the other non-exam line charts.
        passRateChartHelper.bindPassRateData(lineViewLines, feeAuditLineChart, strings,YesNoType.N);
        isAddYearAuditLineData=true;
    }

    private void yearExamPassLineData() {
        strings.clear();
        lineViewLines.clear();
        yearExamLineViewProgressBar.setVisibility(View.GONE);
        yearExamLineView.setVisibility(View.VISIBLE);
        strings.add("科一");
        strings.add("科二");
        strings.add("科三");
        strings.add("科四");
        // There is one line per subject, K1 to K4, each filtered on ExamResult.HG, in the same
        // order as the 科一 to 科四 labels.
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K1, ExamResult.HG));
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K2, ExamResult.HG));
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K3, ExamResult.HG));
        lineViewLines.add(lineData.buildSchoolExam(businessStat, YesNoType.Y, LineSearchType.Exam, null, YesNoType.Y, SubjectType.K4, ExamResult.HG));
        // This is the only bindPassRateData call here that passes Y as the last argument; the fee,
        // income and customer line charts pass N.
        passRateChartHelper.bindPassRateData(lineViewLines, yearExamLineView, strings,YesNoType.Y);
        isAddYearExamPassLineData=true;
    }

    /**
     * 收费管理数据
     */
    private void yearFeeAuditChartData() {
        // Requires businessStat and its fee audit report to be non-null, or this throws before any
        // view changes.
        FeeAuditStatistics feeAuditStatistics = businessStat.getFeeAuditReport();
        feeAuditProgressBar.setVisibility(View.GONE);
        feeAuditChart.setVisibility(View.VISIBLE);

        // The three counts are stored as strings so that the text label and the pie slice share
        // one formatted value.
        feeAuditNotApplicationNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPendingSum());
        feeAuditUnderAuditNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditAuditingSum());
        feeAuditPassNum = gaugeNumValue(feeAuditStatistics.getYearFeeAuditPassSum());

        // The labels are built in the same order as the slices below: pending, auditing, pass.
        feeAuditNotApplicationTextView.setText("未申请[" + feeAuditNotApplicationNum + "]");
        feeAuditUnderAuditTextView.setText("待审[" + feeAuditUnderAuditNum + "]");
        feeAuditPassTextView.setText("通过[" + feeAuditPassNum + "]");

        List<ScoreItem> list = new ArrayList<>();
        // Float.valueOf throws NumberFormatException unless gaugeNumValue returned a plain number.
        // The same string feeds both the label and the slice, so "12" shows as 未申请[12] and becomes
        // a 12.0f slice.
        list.add(new ScoreItem("",Float.valueOf(feeAuditNotApplicationNum),true));
        list.add(new ScoreItem("",Float.valueOf(feeAuditUnderAuditNum),true));
        list.add(new ScoreItem("",Float.valueOf(feeAuditPassNum),true));

        feeAuditChart.setDataAndSelect(list,1);
        // Set only after the chart has been bound, so it is true only once this chart has received
        // data.
        isAddFeeAuditChartData=true;
    }

    /**
     * 收支管理数据
     */
    private void yearIncomeAndExpenditureChartData() {
        IncomeExpensesReport incomeExpensesReport = businessStat.getIncomeExpensesReport();
        incomeAndExpenditureProgressBar.setVisibility(View.GONE);
        incomeAndExpenditureChart.setVisibility(View.VISIBLE);

        incomeAndExpenditureIncomeNum = gaugeNumValue(incomeExpensesReport.getYearTotalIncome());
        incomeAndExpenditureExpenditureNum = gaugeNumValue(incomeExpensesReport.getYearTotalExpenses());
        incomeAndExpenditureIncomeTextView.setText("收入[" + incomeAndExpenditureIncomeNum + "]");
        incomeAndExpenditureExpenditureTextView.setText("支出[" + incomeAndExpenditureExpenditureNum + "]");

        List<ScoreItem> list = new ArrayList<>();
        // The income and expense strings must also parse as floats. The slice order (income, then
        // expense) matches the order of the two labels above.
        list.add(new ScoreItem("",Float.valueOf(incomeAndExpenditureIncomeNum),true));
        list.add(new ScoreItem("",Float.valueOf(incomeAndExpenditureExpenditureNum),true));

        incomeAndExpenditureChart.setDataAndSelect(list,1);
        isAddIncomeAndExpenditureChartData=true;
    }

    /**
     * 年收支统计曲线
     */
    private void yearIncomeAndExpenditureLineData() {
        // 本年的收入 支出
        incomeAndExpenditureLineChartProgressBar.setVisibility(View.GONE);
        incomeAndExpenditureLineChart.setVisibility(View.VISIBLE);
        //设置图表标题
        strings.clear();
        lineViewLines.clear();
        strings.add("本年收入");
        strings.add("本年支出");

        // IN and OUT produce one line each, matching the 本年收入 and 本年支出 labels in that order.
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.IN, null, YesNoType.Y));
        lineViewLines.add(lineData.buildIncomeExpense(businessStat, YesNoType.Y, DaybookKind.OUT, null, YesNoType.Y));
        passRateChartHelper.bindPassRateData(lineViewLines, incomeAndExpenditureLineChart, strings,YesNoType.N);
        isAddYearIncomeAndExpenditureLineData=true;
    }

    /**
     * 毕业率分季统计
     */
    private void yearQuarterGraduationData() {
        // Requires businessStat and its graduate report to be non-null. The four quarter values go
        // unformatted into both the labels and the slices.
        StudentGraduateReport studentGraduateReport = businessStat.getStudentGraduateReport();

        yearQuarterGraduationChart.setVisibility(View.VISIBLE);
        yearQuarterGraduationProgressBar.setVisibility(View.GONE);

        yearQuarterOneGraduationTextView.setText("一季度[" + studentGraduateReport.getFirstQuarterGraduate()  + "]");
        yearQuarterTwoGraduationTextView.setText("二季度[" + studentGraduateReport.getSecondQuarterGraduate()  + "]");
        yearQuarterThreeGraduationTextView.setText("三季度[" + studentGraduateReport.getThirdQuarterGraduate()  + "]");
        yearQuarterFourGraduationTextView.setText("四季度[" + studentGraduateReport.getFourthQuarterGraduate()  + "]");

        List<ScoreItem> list = new ArrayList<>();
        list.add(new ScoreItem("",studentGraduateReport.getFirstQuarterGraduate(),true));
        list.add(new ScoreItem("",studentGraduateReport.getSecondQuarterGraduate(),true));
        list.add(new ScoreItem("",studentGraduateReport.getThirdQuarterGraduate(),true));
        list.add(new ScoreItem("",studentGraduateReport.getFourthQuarterGraduate(),true));
        yearQuarterGraduationChart.setDataAndSelect(list,1);
        isAddQuarterGraduationData=true;
    }

    /**
     * 年报备统计报备
     */
    private void yearReportDealData() {
        // Requires customerStat and both of its reports to be non-null. Unlike the fee and income
        // charts, these values are not passed through gaugeNumValue.
        CustomerPreRegisterReport customerPreRegisterReport = customerStat.getCustomerPreRegisterReport();
        CustomerRegisterReport customerRegisterReport = customerStat.getCustomerRegisterReport();

        yearReportProgressBar.setVisibility(View.GONE);
        yearReportChart.setVisibility(View.VISIBLE);

        yearReportTextView.setText("报备[" + customerPreRegisterReport.getYearReport() + "]");
        yearDealTextView.setText("成交[" + customerRegisterReport.getYearRegister() + "]");

        List<ScoreItem> list = new ArrayList<>();
        list.add(new ScoreItem("",customerPreRegisterReport.getYearReport(),true));
        list.add(new ScoreItem("",customerRegisterReport.getYearRegister(),true));
        yearReportChart.setDataAndSelect(list,1);
        isAddYearReportDealData=true;
    }

    /**
     * 年报备成交曲线
     */
    private void yearReportDealLineData() {
        // 年报备 年成交曲线统计
        yearReportLineChart.setVisibility(View.VISIBLE);
        yearReportLineChartProgressBar.setVisibility(View.GONE);
        //设置图表标题
        strings.clear();
        lineViewLines.clear();
        strings.add("本年报备");
        strings.add("本年成交");
        strings.add("上年报备");
        strings.add("上年成交");
        // The last argument is Y for the two 本年 lines and N for the two 上年 lines, following the
        // label order. Reordering the calls without reordering the labels mislabels the curves.
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Report, null, YesNoType.Y));
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Deal, null, YesNoType.Y));
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Report, null, YesNoType.N));
        lineViewLines.add(lineData.buildCustomerReport(customerStat, YesNoType.Y, LineSearchType.Deal, null, YesNoType.N));
        passRateChartHelper.bindPassRateData(lineViewLines, yearReportLineChart, strings,YesNoType.N);
        isAddBothYearReportDealLineData=true;
    }

    public static PieChart getExamChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.examChart;
    }

    public static PieChart getLastYearReportChart(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.lastYearReportChart;
    }

    public static int[] getYearIncomeAndExpenditureLocation(HomeAnalysisFragment homeAnalysisFragment) {
        return homeAnalysisFragment.yearIncomeAndExpenditureLocation;
    }


    /**
     * Loads business statistics before customer statistics. businessStat feeds the fee, income,
     * exam and graduation charts, and customerStat feeds the report and deal charts.
     */
    public void loadDate() {
        loadBusinessStat();
        loadCustomerStat();
    }

    /**
     * 首页分析
     */


    @Override
    public void onCallbackFromThread(int methodName, Map<String, String> params, ResultData pageResult) {
        switch (methodName) {
            case 2305: // 业务统计
                // An empty or null list leaves every business field unchanged and skips
                // initInfoView. The refresh still ends and the loading flag is still reset below.
                if (pageResult.getList() != null && pageResult.getList().size() != 0) {
                    // Only the first list element is read, and it must be a SchoolReportData or
                    // the cast fails.
                    businessStat = (SchoolReportData)pageResult.getList().get(0);
                    todayReg = businessStat.getStudentRegisterReport().getTodayReg();
                    yesterdayReg = businessStat.getStudentRegisterReport().getYesterdayReg();
                    todayZyReg = businessStat.getStudentRegisterReport().getTodayZyReg();
                    todayGkReg = businessStat.getStudentRegisterReport().getTodayGkReg();
                    monthReg = businessStat.getStudentRegisterReport().getMonthReg();
                    lastMonthReg = businessStat.getStudentRegisterReport().getLastMonthReg();
                    monthZyReg = businessStat.getStudentRegisterReport().getMonthZyReg();
                    monthGkReg = businessStat.getStudentRegisterReport().getMonthGkReg();
                    firstQuarterReg = businessStat.getStudentRegisterReport().getFirstQuarterReg();
                    secondQuarterReg = businessStat.getStudentRegisterReport().getSecondQuarterReg();
                    thirdQuarterReg = businessStat.getStudentRegisterReport().getThirdQuarterReg();
                    fourthQuarterReg = businessStat.getStudentRegisterReport().getFourthQuarterReg();
                    // The yearly total is summed from the four quarter counts rather than read
                    // from the report, e.g. quarters of 10, 20, 30 and 40 give yearReg 100.
                    yearReg = businessStat.getStudentRegisterReport().getFirstQuarterReg() + businessStat.getStudentRegisterReport().getSecondQuarterReg()
                            + businessStat.getStudentRegisterReport().getThirdQuarterReg() + businessStat.getStudentRegisterReport().getFourthQuarterReg() ;
                    lastYearReg = businessStat.getStudentRegisterReport().getLastYearReg();

                    monthClassArrange = businessStat.getStudentClassArrangeReport().getMonthClassArrange();

                    monthGraduation = businessStat.getStudentGraduateReport().getMonthGraduate();

                    monthQuitSchool = businessStat.getStudentQuitSchoolReport().getMonthQuitSchool();
                    // When the stock report is absent, these counts keep their previous values.
                    if (businessStat.getStudentStockReport() != null) {
                        zywbb = businessStat.getStudentStockReport().getZywbb();
                        zybbz = businessStat.getStudentStockReport().getZybbz();
                        gkwbb = businessStat.getStudentStockReport().getGkwbb();
                        gkbbz = businessStat.getStudentStockReport().getGkbbz();
                        zyOne = businessStat.getStudentStockReport().getZyk1();
                        gkOne = businessStat.getStudentStockReport().getGkk1();
                        zyTWO = businessStat.getStudentStockReport().getZyk2();
                        gkTWO = businessStat.getStudentStockReport().getGkk2();
                        zyThree = businessStat.getStudentStockReport().getZyk3();
                        gkThree = businessStat.getStudentStockReport().getGkk3();
                        zyFour = businessStat.getStudentStockReport().getZyk4();
                        gkFour = businessStat.getStudentStockReport().getGkk4();
                    }
                    preMonthAddFans = businessStat.getWeChatFansReport().getPreMonthAddFans();
                    thisMonthAddFans = businessStat.getWeChatFansReport().getThisMonthAddFans();

                    // The month exam report wins; the year report's month report is used only as a
                    // fallback. If neither exists, the field is not reset, so the previous
                    // refresh's report stays in use.
                    if (businessStat.getSchoolExamReport() != null) {
                        schoolExamMonthReport = businessStat.getSchoolExamReport();
                    } else if (businessStat.getSchoolExamYearReport() != null &&
                            businessStat.getSchoolExamYearReport().getMonthSchoolExamMonthReport() != null) {
                        schoolExamMonthReport = businessStat.getSchoolExamYearReport().getMonthSchoolExamMonthReport();
                    }
                    // The exam fields are replaced only when a report with a K1 exam count exists.
                    // Otherwise they keep their earlier values, which are null before the first
                    // successful load.
                    if (schoolExamMonthReport != null && schoolExamMonthReport.getK1ExamNumber() != null) {
                        k1ExamNumber = schoolExamMonthReport.getK1ExamNumber();//考试人数
                        k1NoRegNumber = schoolExamMonthReport.getK1NoRegNumber();
                        k1PassNumber = schoolExamMonthReport.getK1PassNumber();//考试通过人数

                        k2ExamNumber = schoolExamMonthReport.getK2ExamNumber();//考试人数
                        k2NoRegNumber = schoolExamMonthReport.getK2NoRegNumber();
                        k2PassNumber = schoolExamMonthReport.getK2PassNumber();//考试通过人数

                        k3ExamNumber = schoolExamMonthReport.getK3ExamNumber();//考试人数
                        k3NoRegNumber = schoolExamMonthReport.getK3NoRegNumber();
                        k3PassNumber = schoolExamMonthReport.getK3PassNumber();//考试通过人数

                        k4ExamNumber = schoolExamMonthReport.getK4ExamNumber();//考试人数
                        k4NoRegNumber = schoolExamMonthReport.getK4NoRegNumber();
                        k4PassNumber = schoolExamMonthReport.getK4PassNumber();//考试通过人数

                        monthExamSubjectOneMissNum = schoolExamMonthReport.getK1MissExamNumber();
                        monthExamSubjectTwoMissNum = schoolExamMonthReport.getK2MissExamNumber();
                        monthExamSubjectThreeMissNum = schoolExamMonthReport.getK3MissExamNumber();
                        monthExamSubjectFourMissNum = schoolExamMonthReport.getK4MissExamNumber();
                    }
                    initInfoView();
                }
                // Only the business statistics result ends the pull-to-refresh, so the spinner
                // stops when that arrives, whatever the state of the customer statistics.
                mRefreshLayout.finishRefresh();
                initBusinessStatLoadingFlag();
                break;
            case 2306: // 客户统计
                if (pageResult.getList() != null && pageResult.getList().size() != 0) {
                    // Only the first list element is used; any others are ignored.
                    customerStat = (DateRangeReport)pageResult.getList().get(0);
                }
                // This check sits outside the list check, so an empty result re-copies the numbers
                // from the last stored customerStat instead of clearing them.
                if (customerStat != null && customerStat.getCustomerPreRegisterReport() != null) {
                    CustomerPreRegisterReport customerPreRegisterReport = customerStat.getCustomerPreRegisterReport();
                    CustomerRegisterReport customerRegisterReport = customerStat.getCustomerRegisterReport();

                    todayReportNum = customerPreRegisterReport.getTodayReport();
                    todayRegisterNum = customerRegisterReport.getTodayRegister();
                    monthReportNum = customerPreRegisterReport.getMonthReport();
                    monthRegisterNum = customerRegisterReport.getMonthRegister();
                    quarterReportNum = customerPreRegisterReport.getQuarterReport();
                    quarterRegisterNum = customerRegisterReport.getQuarterRegister();
                }
                initCustomerStatLoadingFlag();
                break;
            default:
                break;
        }

        // Every result, whatever its methodName, collapses an open navigation bar. It shifts the
        // button back by the negative close margin and keeps the button visible.
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)openImageButton.getLayoutParams();
        if (isOpen) {
            isOpen = false;
            mLayoutParams.setMargins(0, 0, close, 0);
            navigationBar.setVisibility(View.GONE);
            openImageButton.setImageDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), com.fendarix.wyapps.school.R.drawable.home_open));
        }
        openImageButton.setLayoutParams(mLayoutParams);
        openImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackFromThreadWithFail(int methodName, Map<String, String> params, AppException e) {
        // On failure no statistics field changes, so the screen keeps showing the last loaded
        // values. Only the refresh and the bar state are reset.
        mRefreshLayout.finishRefresh();
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)openImageButton.getLayoutParams();
        if (isOpen) {
            isOpen = false;
            mLayoutParams.setMargins(0, 0, close, 0);
            navigationBar.setVisibility(View.GONE);
            openImageButton.setImageDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), com.fendarix.wyapps.school.R.drawable.home_open));
        }
        openImageButton.setLayoutParams(mLayoutParams);
        openImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept for later use. The cast requires the app's Application class to be
        // SchoolApplication.
        activity = getActivity();
        schoolApplication = (SchoolApplication)activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        view = inflater.inflate(com.fendarix.wyapps.school.R.layout.fragment_home_analysis,container,false);
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The full display height in pixels, taken before any layout has run.
        height = metrics.heightPixels;
        float density = metrics.density;
        // The button margins are 23 dp converted to pixels and truncated by the cast. For example,
        // density 2.0 gives open 46 and close -46, and density 1.5 gives 34 and -34.
        open = (int)(23 * density);
        close = (int)(-23 * density);
        myScroll = (MyScrollView)this.view.findViewById(com.fendarix.wyapps.school.R.id.scrollView);
        mRefreshLayout = (RefreshLayout)this.view.findViewById(com.fendarix.wyapps.school.R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshRequested(refreshLayout);
        });
        myScroll.setScrollViewListener(this);
        // The touch listener gets this fragment, so it can act on the fields set above.
        myScroll.setOnTouchListener(new HomeAnalysisScrollListener(HomeAnalysisFragment.this));
        // The views must exist before addTextView and changeBackGround run, since both follow
        // initView.
        initView();
        addTextView();
        // The background starts from argument 0, before any scroll event has arrived.
        changeBackGround(0);
        return view;
    }

    /**
     * 经营分析
     */

    /**
     * Called on every scroll step. It does two things: it moves the section highlight to match the
     * scroll offset, and it fills each chart the first time its position comes into reach.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {

        // The back-to-top button appears only once the scroll offset is past height. At exactly
        // height it stays hidden.
        if (y > height) {
            rollBackImageButton.setVisibility(View.VISIBLE);
        } else rollBackImageButton.setVisibility(View.GONE);

        // The section bands are half-open ranges, [0, todayStockLayoutHeight),
        // [todayStockLayoutHeight, studentArrearsLayoutHeight) and so on. They only cover the page
        // if the layout heights are ascending. If two boundaries are out of order, no branch
        // matches and the current highlight is kept.
        if (y >= 0 && y < todayStockLayoutHeight && !rollFlag) {
            changeBackGround(0);
        } else if (y >= todayStockLayoutHeight && y < studentArrearsLayoutHeight && !rollFlag) {
            changeBackGround(1);
        } else if (y >= studentArrearsLayoutHeight && y < examLayoutHeight && !rollFlag) {
            changeBackGround(2);
        } else if (y >= examLayoutHeight && y < notReportClassTrainLayoutHeight && !rollFlag) {
            changeBackGround(3);
        } else if (y >= notReportClassTrainLayoutHeight && y < todayReportLayoutHeight && !rollFlag) {
            changeBackGround(4);
        } else if (y >= todayReportLayoutHeight && y < yearQuarterEnrollLayoutHeight && !rollFlag) {
            changeBackGround(5);
        } else if (y >= yearQuarterEnrollLayoutHeight && y < yearQuarterReportClassLayoutHeight && !rollFlag) {
            changeBackGround(6);
        } else if (y >= yearQuarterReportClassLayoutHeight && y < yearQuarterGraduationLayoutHeight && !rollFlag) {
            changeBackGround(7);
        } else if (y >= yearQuarterGraduationLayoutHeight && y < yearQuarterQuitSchoolLayoutHeight && !rollFlag) {
            changeBackGround(8);
        } else if (y >= yearQuarterQuitSchoolLayoutHeight && !rollFlag) {
            // The last band has no upper bound, so any offset past
            // yearQuarterQuitSchoolLayoutHeight highlights section 9.
            changeBackGround(9);
        }
        //经营分析
        if (businessStat != null && loadingFlag) {
            // There are exactly 50 guarded business charts below, and each one adds 1 when it
            // starts loading. After the last chart the counter reaches 50 and the whole block is
            // skipped on later scrolls. Adding a chart without raising this limit would leave the
            // last one unreachable once the others are loaded.
            if (businessStatLoadingNum < 50) {
                // A chart is loaded once height + y + offset reaches its top coordinate. For
                // example, with height 1920, y 600 and offset 0 the threshold is 2520: a chart at
                // 2400 loads and one at 3000 waits. The limit is checked only once per callback,
                // so one fast fling can start many charts in the same call. Its isAdd flag stops
                // it being loaded again.
                if (height + y + offset >= todayInventoryLocation[1] && !isAddTodayInventoryData) {//当前的图表坐标小于或等于今日库存饼图
                    businessStatLoadingNum++;
                    todayInventoryData();
                }
                if (height + y + offset >= todayInventoryZyLocation[1] && !isAddTodayInventoryZyData) {//当前的图表坐标小于或等于今日库存(Zy)饼图
                    businessStatLoadingNum++;
                    todayInventoryZyData();
                }
                if (height + y + offset >= todayInventoryGkLocation[1] && !isAddTodayInventoryGkData) {//当前的图表坐标小于或等于今日库存(Gk)饼图
                    businessStatLoadingNum++;
                    todayInventoryGkData();
                }
                if (height + y + offset >= studentFeeLocation[1] && !isAddStudentArrearsChartData) {//当前的图表坐标小于或等于学生欠费坐标
                    businessStatLoadingNum++;
                    studentArrearsChartData();
                }
                if (height + y + offset >= yearIncomeAndExpenditureLocation[1] && !isAddIncomeAndExpenditureChartData) {//当前的图表坐标小于或等于本年收支坐标
                    businessStatLoadingNum++;
                    yearIncomeAndExpenditureChartData();
                }
                if (height + y + offset >= lastYearIncomeAndExpenditureLocation[1] && !isAddLastYearIncomeAndExpenditureChartData) {//当前的图表坐标小于或等于去年收支坐标
                    businessStatLoadingNum++;
                    lastYearIncomeAndExpenditureChartData();
                }
                if (height + y + offset >= yearAuditLocation[1] && !isAddFeeAuditChartData) {//当前的图表坐标小于或等于本年审核坐标
                    businessStatLoadingNum++;
                    yearFeeAuditChartData();
                }
                if (height + y + offset >= lastYearAuditLocation[1] && !isAddLastYearFeeAuditChartData) {//当前的图表坐标小于或等于去年审核坐标
                    businessStatLoadingNum++;
                    lastYearFeeAuditChartData();
                }
                if (height + y + offset >= monthExamTotalLocation[1] && !isAddExamTotalData) {//当前的图表坐标小于或等于本月考试统计
                    businessStatLoadingNum++;
                    examTotalData();
                }
                if (height + y + offset >= monthSubjectOneLocation[1] && !isAddExamSubjectOneData) {//当前的图表坐标小于或等于科目1统计
                    businessStatLoadingNum++;
                    examSubjectOneData();
                }
                if (height + y + offset >= monthSubjectTwoLocation[1] && !isAddExamSubjectTwoData) {//当前的图表坐标小于或等于科目2统计
                    businessStatLoadingNum++;
                    examSubjectTwoData();
                }
                if (height + y + offset >= monthSubjectThreeLocation[1] && !isAddExamSubjectThreeData) {//当前的图表坐标小于或等于科目3统计
                    businessStatLoadingNum++;
                    examSubjectThreeData();
                }
                if (height + y + offset >= monthSubjectFourLocation[1] && !isAddExamSubjectFourData) {//当前的图表坐标小于或等于科目4统计
                    businessStatLoadingNum++;
                    examSubjectFourData();
                }
                if (height + y + offset >= trainSubjectOneLocation[1] && !isAddTrainSubjectOneData) {//当前的图表坐标小于或等于科目一培训班统计
                    businessStatLoadingNum++;
                    trainSubjectOneData();
                }
                if (height + y + offset >= trainSubjectTwoLocation[1] && !isAddTrainSubjectTwoData) {//当前的图表坐标小于或等于科目二培训班统计
                    businessStatLoadingNum++;
                    trainSubjectTwoData();
                }
                if (height + y + offset >= trainSubjectThreeLocation[1] && !isAddTrainSubjectThreeData) {//当前的图表坐标小于或等于科目三培训班
                    businessStatLoadingNum++;
                    trainSubjectThreeData();
                }
                if (height + y + offset >= trainNotReportClassLocation[1] && !isAddTrainNotReportClassData) {//当前的图表坐标小于或等于未报班统计坐标
                    businessStatLoadingNum++;
                    trainNotReportClassData();
                }
                //分析线索坐标
                if (height + y + offset >= fansLocation[1] && !isAddFansData) {
                    businessStatLoadingNum++;
                    fanData();
                }
                if (height + y + offset >= quarterEnrollLocation[1] && !isAddQuarterEnrollData) {
                    businessStatLoadingNum++;
                    quarterEnrollData();
                }
                if (height + y + offset >= lastYearQuarterEnrollLocation[1] && !isAddLastYearQuarterEnrollData) {
                    businessStatLoadingNum++;
                    lastYearQuarterEnrollData();
                }
                if (height + y + offset >= monthEnrollLocation[1] && !isAddMonthEnrollData) {
                    businessStatLoadingNum++;
                    monthEnrollData();
                }
                if (height + y + offset >= lastYearMonthEnrollLocation[1] && !isAddLastYearMonthEnrollData) {
                    businessStatLoadingNum++;
                    lastYearMonthEnrollData();
                }
                if (height + y + offset >= quarterReportClassLocation[1] && !isAddQuarterReportClassData) {
                    businessStatLoadingNum++;
                    quarterReportClassData();
                }
                if (height + y + offset >= lastYearQuarterReportClassLocation[1] && !isAddLastYearQuarterReportClassData) {
                    businessStatLoadingNum++;
                    lastYearQuarterReportClassData();
                }
                if (height + y + offset >= monthReportClassLocation[1] && !isAddMonthReportClassData) {
                    businessStatLoadingNum++;
                    monthReportClassData();
                }
                if (height + y + offset >= lastYearMonthReportClassLocation[1] && !isAddLastYearMonthReportClassData) {
                    businessStatLoadingNum++;
                    lastYearMonthReportClassData();
                }
                if (height + y + offset >= quarterGraduationLocation[1] && !isAddQuarterGraduationData) {
                    businessStatLoadingNum++;
                    yearQuarterGraduationData();
                }
                if (height + y + offset >= lastYearQuarterGraduationLocation[1] && !isAddLastYearQuarterGraduationData) {
                    businessStatLoadingNum++;
                    lastYearQuarterGraduationData();
                }
                if (height + y + offset >= monthGraduationLocation[1] && !isAddMonthGraduationData) {
                    businessStatLoadingNum++;
                    monthGraduationData();
                }
                if (height + y + offset >= lastYearMonthGraduationLocation[1] && !isAddLastYearMonthGraduationData) {
                    businessStatLoadingNum++;
                    lastYearMonthGraduationData();
                }
                if (height + y + offset >= quarterQuitSchoolLocation[1] && !isAddQuarterQuitSchoolData) {
                    businessStatLoadingNum++;
                    quarterQuitSchoolData();
                }
                if (height + y + offset >= lastYearQuarterQuitSchoolLocation[1] && !isAddLastYearQuarterQuitSchoolData) {
                    businessStatLoadingNum++;
                    lastYearQuarterQuitSchoolData();
                }
                if (height + y + offset >= monthQuitSchoolLocation[1] && !isAddMonthQuitSchoolData) {
                    businessStatLoadingNum++;
                    monthQuitSchoolData();
                }
                if (height + y + offset >= lastYearMonthQuitSchoolLocation[1] && !isAddLastYearMonthQuitSchoolData) {
                    businessStatLoadingNum++;
                    lastYearMonthQuitSchoolData();
                }
                //年度统计折线图坐标
                if (height + y + offset >= yearIncomeAndExpenditureLineLocation[1] && !isAddYearIncomeAndExpenditureLineData) {
                    businessStatLoadingNum++;
                    yearIncomeAndExpenditureLineData();
                }
                if (height + y + offset >= lastYearIncomeAndExpenditureLineLocation[1] && !isAddLastYearIncomeAndExpenditureLineData) {
                    businessStatLoadingNum++;
                    lastYearIncomeAndExpenditureLineData();
                }
                if (height + y + offset >= bothYearIncomeAndExpenditureLineLocation[1] && !isAddBothYearIncomeAndExpenditureLineData) {
                    businessStatLoadingNum++;
                    bothYearIncomeAndExpenditureLineData();
                }
                if (height + y + offset >= yearAuditLineLocation[1] && !isAddYearAuditLineData) {
                    businessStatLoadingNum++;
                    yearAuditLineData();
                }
                if (height + y + offset >= lastYearAuditLineLocation[1] && !isAddLastYearAuditLineData) {
                    businessStatLoadingNum++;
                    lastYearAuditLineData();
                }
                if (height + y + offset >= bothYearAuditLineLocation[1] && !isAddBothYearAuditLineData) {
                    businessStatLoadingNum++;
                    bothYearAuditLineData();
                }
                if (height + y + offset >= yearExamPassLineLocation[1] && !isAddYearExamPassLineData) {
                    businessStatLoadingNum++;
                    yearExamPassLineData();
                }
                if (height + y + offset >= lastYearExamPassLineLocation[1] && !isAddLastYearExamPassLineData) {
                    businessStatLoadingNum++;
                    lastYearExamPassLineData();
                }
                //季度月度两年统计图表
                if (height + y + offset >= bothYearQuarterEnrollLineLocation[1] && !isAddBothYearQuarterEnrollLineData) {
                    businessStatLoadingNum++;
                    bothYearQuarterEnrollLineData();
                }
                if (height + y + offset >= bothYearMonthEnrollLineLocation[1] && !isAddBothYearMonthEnrollLineData) {
                    businessStatLoadingNum++;
                    bothYearMonthEnrollLineData();
                }
                if (height + y + offset >= bothYearQuarterReportClassLineLocation[1] && !isAddBothYearQuarterReportClassLineData) {
                    businessStatLoadingNum++;
                    bothYearQuarterReportClassLineData();
                }
                if (height + y + offset >= bothYearMonthReportClassLineLocation[1] && !isAddBothYearMonthReportClassLineData) {
                    businessStatLoadingNum++;
                    bothYearMonthReportClassLineData();
                }
                if (height + y + offset >= bothYearQuarterGraduationLineLocation[1] && !isAddBothYearQuarterGraduationLineData) {
                    businessStatLoadingNum++;
                    bothYearQuarterGraduationLineData();
                }
                if (height + y + offset >= bothYearMonthGraduationLineLocation[1] && !isAddBothYearMonthGraduationLineData) {
                    businessStatLoadingNum++;
                    bothYearMonthGraduationLineData();
                }
                if (height + y + offset >= bothYearQuarterQuitSchoolLineLocation[1] && !isAddBothYearQuarterQuitSchoolLineData) {
                    businessStatLoadingNum++;
                    bothYearQuarterQuitSchoolLineData();
                }
                if (height + y + offset >= bothYearMonthQuitSchoolLineLocation[1] && !isAddBothYearMonthQuitSchoolLineData) {
                    businessStatLoadingNum++;
                    bothYearMonthQuitSchoolLineData();
                }
            }
        }
        //报名统计
        if (customerStat != null && loadingFlag) {
            // Six guarded report charts follow: five deal charts and the two-year line. Once all
            // six have started, the counter reaches 6 and this block is skipped.
            if (customerStatLoadingNum < 6) {
                // These five deal charts are compared with height + y only. Moving offset into
                // them would change when they load.
                if (height + y >= todayReportDealLocation[1] && !isAddTodayReportDealData) {//当前的图表坐标小于或等于今日报名成交统计
                    customerStatLoadingNum++;
                    todayReportDealData();
                }
                if (height + y >= monthReportDealLocation[1] && !isAddMonthReportDealData) {//当前的图表坐标小于或等于本月报名成交统计
                    customerStatLoadingNum++;
                    monthReportDealData();
                }
                if (height + y >= quarterReportDealLocation[1] && !isAddQuarterReportDealData) {//当前的图表坐标小于或等于本季度报名成交统计
                    customerStatLoadingNum++;
                    quarterReportDealData();
                }
                if (height + y >= yearReportDealLocation[1] && !isAddYearReportDealData) {//当前的图表坐标小于或等于今年报名成交统计
                    customerStatLoadingNum++;
                    yearReportDealData();
                }
                if (height + y >= lastYearReportDealLocation[1] && !isAddLastYearReportDealData) {//当前的图表坐标小于或等于去年报名成交统计
                    customerStatLoadingNum++;
                    lastYearReportDealData();
                }
                //年度统计坐标
                if (y + height + offset >= bothYearReportDealLineLocation[1] && !isAddBothYearReportDealLineData) {
                    customerStatLoadingNum++;
                    yearReportDealLineData();
                }
            }
        }
    }

    /**
     * 分析图的点击跳转
     */
    public void pieChartClick(PieChart mPieChart, final String subject) {
        // One listener per pie chart. subject is the subject label, sent as the subject extra and
        // used as the title prefix. For example, subject X gives the titles X通过, X未通过, X未登记 and
        // X缺考数.
        mPieChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(getActivity(), ExamInfoActivity.class);
                // Slice positions 0 to 3 map to passed, failed, not registered and absent. Any
                // other position opens nothing.
                switch (position) {
                    // 通过数
                    case 0:
                        // Each case reads the month range from the business stat when the slice is
                        // clicked. The stat must therefore be loaded by then, not just when the
                        // listener is attached.
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", subject);
                        i.putExtra("isDeal", "通过数");
                        i.putExtra("title", subject + "通过");
                        startActivity(i);
                        break;
                    // 未通过
                    case 1:
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", subject);
                        i.putExtra("isDeal", "未通过");
                        i.putExtra("title", subject + "未通过");
                        startActivity(i);
                        break;
                    // 未登记
                    case 2:
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", subject);
                        i.putExtra("isDeal", "未登记");
                        i.putExtra("title", subject + "未登记");
                        startActivity(i);
                        break;

                    // 缺考数
                    case 3:
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", subject);
                        i.putExtra("isDeal", "缺考数");
                        i.putExtra("title", subject + "缺考数");
                        startActivity(i);
                        break;
                    // An unknown slice position leaves the new Intent unused, and no activity is
                    // started.
                    default:
                        break;
                }
            }
        });
    }

    // 只放入键值都有效的参数，再跳转
    private void fiveParamJump(String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4, String key5, String value5, Intent i) {
        // Each key and value pair goes in only when both are non-empty. A pair missing either part
        // is dropped silently instead of being sent as an empty extra.
        if (StringUtil.isNotEmpty(key1) && StringUtil.isNotEmpty(value1))
            i.putExtra(key1, value1);
        if (StringUtil.isNotEmpty(key2) && StringUtil.isNotEmpty(value2))
            i.putExtra(key2, value2);
        if (StringUtil.isNotEmpty(key3) && StringUtil.isNotEmpty(value3))
            i.putExtra(key3, value3);
        if (StringUtil.isNotEmpty(key4) && StringUtil.isNotEmpty(value4))
            i.putExtra(key4, value4);
        // The fifth value is checked with isNotBlank rather than isNotEmpty, so a value made only
        // of whitespace is also dropped here.
        if (StringUtil.isNotEmpty(key5) && StringUtil.isNotBlank(value5))
            i.putExtra(key5, value5);
        // Starts the activity even when every pair was dropped. The caller must have set the
        // target on i beforehand.
        startActivity(i);
    }

    /*
     * The listeners above, and the scroll listener and handler, reach the fragment through these
     * static accessors.
     */
    public static SchoolReportData getBusinessStat(HomeAnalysisFragment fragment) {
        return fragment.businessStat;
    }

    public static SchoolReportData businessStat(HomeAnalysisFragment fragment) {
        return fragment.businessStat;
    }

    public static boolean isOpen(HomeAnalysisFragment fragment) {
        return fragment.isOpen;
    }

    public static void setBackGround(HomeAnalysisFragment fragment, int position) {
        fragment.changeBackGround(position);
    }

    public static String getLastYearIncomeNum(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureIncomeNum;
    }

    public static String getLastYearExpenditureNum(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureExpenditureNum;
    }

    public static void jumpFiveParamFlag(HomeAnalysisFragment fragment, String key1, String value1, String key2, String value2,
            String key3, String value3, String key4, String value4, String key5, boolean value5, Intent intent) {
        fragment.fiveParamJump(key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, intent);
    }

    public static void fiveStringParamJump(HomeAnalysisFragment fragment, String key1, String value1, String key2, String value2,
            String key3, String value3, String key4, String value4, String key5, String value5, Intent intent) {
        fragment.fiveParamJump(key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, intent);
    }

    public static void jumpFourParamIntent(HomeAnalysisFragment fragment, String key1, String value1, String key2, String value2,
            String key3, String value3, String key4, String value4, Intent intent) {
        fragment.fourParamJump(key1, value1, key2, value2, key3, value3, key4, value4, intent);
    }

    public static void runSearchEnroll(HomeAnalysisFragment fragment, String enrollBegin, String enrollEnd, String stateFrom,
            String stateTo, String kind, String title) {
        fragment.searchEnroll(enrollBegin, enrollEnd, stateFrom, stateTo, kind, title);
    }

    public static void storeData(HomeAnalysisFragment fragment, String review) {
        fragment.putData(review);
    }

    public static void storeEnrollParam(HomeAnalysisFragment fragment, String time, String endtime, String subject, String review,
            String title) {
        fragment.putEnrollParam(time, endtime, subject, review, title);
    }

    public static void storePeriod(HomeAnalysisFragment fragment, String period, String subject, String review, String title) {
        fragment.putPeriod(period, subject, review, title);
    }

    public static void storeTime(HomeAnalysisFragment fragment, String time, String endtime, String title) {
        fragment.putTime(time, endtime, title);
    }

    public static void startGraduationList(HomeAnalysisFragment fragment, String time, String endtime, String title) {
        fragment.putGraduateTime(time, endtime, title);
    }

    private void onSettingClicked(View view) {
        openHomeStyleSettings(view);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadStatsOnRefresh(refreshLayout);
    }

    public static int[] getBothYearMonthGraduationLineLocation(HomeAnalysisFragment fragment) {
        return fragment.bothYearMonthGraduationLineLocation;
    }

    public static LineChartInViewPager getBothYearMonthQuitSchoolLineChart(HomeAnalysisFragment fragment) {
        return fragment.bothYearMonthQuitSchoolLineChart;
    }

    public static int[] getBothYearMonthQuitSchoolLineLocation(HomeAnalysisFragment fragment) {
        return fragment.bothYearMonthQuitSchoolLineLocation;
    }

    public static LineChartInViewPager getBothYearQuarterReportClassLineChart(HomeAnalysisFragment fragment) {
        return fragment.bothYearQuarterReportClassLineChart;
    }

    public static int[] getBothYearQuarterReportClassLineLocation(HomeAnalysisFragment fragment) {
        return fragment.bothYearQuarterReportClassLineLocation;
    }

    public static LineChartInViewPager getBothYearQuitSchoolLineView(HomeAnalysisFragment fragment) {
        return fragment.bothYearQuitSchoolLineView;
    }

    public static int[] getBothYearReportDealLineLocation(HomeAnalysisFragment fragment) {
        return fragment.bothYearReportDealLineLocation;
    }

    public static int[] getLastYearIncomeAndExpenditureLineLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureLineLocation;
    }

    public static int[] getLastYearIncomeAndExpenditureLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearIncomeAndExpenditureLocation;
    }

    public static int[] getLastYearMonthEnrollLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearMonthEnrollLocation;
    }

    public static PieChart getLastYearQuarterGraduationChart(HomeAnalysisFragment fragment) {
        return fragment.lastYearQuarterGraduationChart;
    }

    public static int[] getLastYearQuarterGraduationLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearQuarterGraduationLocation;
    }

    public static PieChart getLastYearQuarterQuitSchoolChart(HomeAnalysisFragment fragment) {
        return fragment.lastYearQuarterQuitSchoolChart;
    }

    public static int[] getLastYearQuarterQuitSchoolLocation(HomeAnalysisFragment fragment) {
        return fragment.lastYearQuarterQuitSchoolLocation;
    }

    public static PieChart getLastYearQuarterReportClassChart(HomeAnalysisFragment fragment) {
        return fragment.lastYearQuarterReportClassChart;
    }

    public static int[] getTodayInventoryGkLocation(HomeAnalysisFragment fragment) {
        return fragment.todayInventoryGkLocation;
    }

    public static int[] getTodayInventoryLocation(HomeAnalysisFragment fragment) {
        return fragment.todayInventoryLocation;
    }

    public static int[] getTodayInventoryZyLocation(HomeAnalysisFragment fragment) {
        return fragment.todayInventoryZyLocation;
    }

    public static int[] getTrainSubjectTwoLocation(HomeAnalysisFragment fragment) {
        return fragment.trainSubjectTwoLocation;
    }

    public static int[] getYearAuditLineLocation(HomeAnalysisFragment fragment) {
        return fragment.yearAuditLineLocation;
    }

    public static int[] getYearAuditLocation(HomeAnalysisFragment fragment) {
        return fragment.yearAuditLocation;
    }

    public static LineChartInViewPager getYearExamLineView(HomeAnalysisFragment fragment) {
        return fragment.yearExamLineView;
    }
}
