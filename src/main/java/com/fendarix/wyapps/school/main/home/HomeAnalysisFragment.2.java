package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.ReportData;
import unnamed.PassRateChartHelper;
import unnamed.ReportBuilder;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Fragment for the home analysis screen. It holds the pie charts, line charts, layouts and
 * navigation-bar labels, plus per-section flags and screen positions. The public static methods
 * below let other classes reach its private state by taking the fragment as an argument. Every
 * getter returns the field itself, so callers see and mutate the same object the fragment uses.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {

    private ImageButton rollBackImageButton;

    private MyScrollView myScroll;
    private ImageButton openImageButton;
    private boolean isOpen;

    /**
     * Like the other view fields, this is null until something assigns it. The static getters hand
     * back whatever is stored at the time, including null.
     */
    private PieChart incomeAndExpenditureChart;//收支统计

    /**
     * These counts are held as Strings, not numbers, and stay null until assigned. Callers of the
     * matching getters must allow for null and for text that is not a valid number.
     */
    private String incomeAndExpenditureIncomeNum;//收入数目
    private String incomeAndExpenditureExpenditureNum;//支出数目
    private LineChartInViewPager incomeAndExpenditureLineChart;//收支折线

    private PieChart feeAuditChart;//学费审核

    private String feeAuditUnderAuditNum;//审核中
    private String feeAuditNotApplicationNum;//没有申请
    private String feeAuditPassNum;//通过
    private LineChartInViewPager feeAuditLineChart;//审核折线

    private PieChart yearMonthReportClassChart;
    private PieChart yearMonthQuitSchoolChart;

    /**
     * These int fields start at 0 by Java default. Nothing shown here assigns them.
     */
    private int zybbz;
    private int zywbb;
    private PieChart stockChart;//库存

    private PieChart graduationChart;//毕业情况
    private PieChart fansChart;

    private PieChart oldChart;

    /**
     * This is an int and is separate from the boolean isOpen above. getOpen reads this field,
     * while getIsOpen and setIsOpen touch the boolean.
     */
    private int open;

    /**
     * These are boxed Booleans, and the setters accept Boolean. Passing null stores null, and any
     * later use as a plain boolean would throw NullPointerException. Pass only true or false.
     */
    private Boolean isClick = false;
    private Boolean rollFlag = false;

    /**
     * Colours are kept as "#RRGGBB" strings, the form Color.parseColor accepts. For example,
     * "#40ABF0" has red 0x40, green 0xAB and blue 0xF0.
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
    private boolean isAddIncomeAndExpenditureChartData = false;//是否添加了收支统计的数据
    private boolean isAddLastYearIncomeAndExpenditureChartData = false;//是否添加了收支统计的数据
    private boolean isAddFeeAuditChartData = false;//是否添加了学费审核的数据
    private boolean isAddLastYearFeeAuditChartData = false;//是否添加了学费审核的数据

    private boolean isAddExamTotalData = false;//添加考试总计
    private boolean isAddExamSubjectOneData = false;//添加考试第一科
    private boolean isAddExamSubjectTwoData = false;//添加考试第二科
    private boolean isAddExamSubjectThreeData = false;//添加考试第三科
    private boolean isAddExamSubjectFourData = false;//添加考试第四科

    private boolean isAddTrainNotReportClassData = false;
    private boolean isAddTrainSubjectOneData = false;//添加培训第一科
    private boolean isAddTrainSubjectTwoData = false;//添加培训第二科
    private boolean isAddTrainSubjectThreeData = false;//添加培训第三科

    private boolean isAddTodayReportDealData = false;
    private boolean isAddMonthReportDealData = false;
    private boolean isAddQuarterReportDealData = false;
    private boolean isAddYearReportDealData = false;
    private boolean isAddLastYearReportDealData = false;
    private boolean isAddFansData = false;

    private boolean isAddQuarterEnrollData = false;//添加本季度招生数据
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
    private boolean isAddBothYearIncomeAndExpenditureLineData = false;

    private boolean isAddYearAuditLineData = false;//添加本年度审核折线数据
    private boolean isAddLastYearAuditLineData = false;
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
    private boolean loadingFlag = false;

    /**
     * These counters all start at 0.
     */
    private int offset = 0;

    private int businessStatLoadingNum = 0;
    private int customerStatLoadingNum = 0;

    private RelativeLayout examLayout;//考试统计模块


    private PieChart k1Chart;//科目一
    private PieChart k2Chart;//科目二
    private PieChart k3Chart;//科目三
    private PieChart k4Chart;//科目四
    private PieChart lastChart;

    private LineChartInViewPager lastYearExamLineView;


    private RelativeLayout notReportClassTrainLayout;
    private PieChart k1TrainChart;
    private PieChart k2TrainChart;
    private PieChart k3TrainChart;

    private TextView quarterlyReport;

    private PieChart yearReportChart;

    private LineChartInViewPager yearReportLineChart;

    private PieChart quarterChart;

    private LineChartInViewPager monthEnrollLineView;//月度招生折线

    private PieChart lastYearFeeAuditChart;//去年审核数据

    private LineChartInViewPager lastYearFeeAuditLineChart;//去年审核折线

    private LinearLayout navigationBar;//导航栏

    /**
     * This is one instance per fragment, created when the fragment is constructed. It is not
     * shared between fragments.
     */
    private PassRateChartHelper setLineData = new PassRateChartHelper();

    private TextView navigationBarReportClass;//报班
    private RelativeLayout yearQuarterReportClassLayout;//年度/季度报班模块
    private PieChart yearQuarterReportClassChart;//年度/季度报班

    private TextView navigationBarGraduation;//毕业
    private RelativeLayout yearQuarterGraduationLayout;//年度/季度毕业
    private PieChart yearQuarterGraduationChart;//年度/季度毕业

    private TextView navigationBarQuitSchool;//退学
    private RelativeLayout yearQuarterQuitSchoolLayout;//年度/季度退学
    private PieChart yearQuarterQuitSchoolChart;//年度/季度退学

    private LineChartInViewPager monthGraduationLineView;//月度毕业折线图

    private TextView navigationBarTotal;//总览
    private TextView navigationBarInventory;//库存
    private TextView navigationBarFinance;//财务
    private TextView navigationBarExam;//考试
    private TextView navigationBarTrain;//培训
    private TextView navigationBarEnroll;//招生
    private TextView navigationBarSignUp;//报名

    private RelativeLayout yearQuarterEnrollLayout;//年度/季度招生

    /**
     * Each array has exactly two slots, the x/y pair shape that View.getLocationOnScreen and
     * getLocationInWindow write into. The location getters return the array itself, not a copy. A
     * caller that writes into it changes the fragment's stored position.
     */
    private int[] todayInventoryLocation = new int[2];
    private int[] todayInventoryZyLocation = new int[2];
    private int[] todayInventoryGkLocation = new int[2];
    private int[] studentFeeLocation = new int[2];
    private int[] yearIncomeAndExpenditureLocation = new int[2];
    private int[] lastYearIncomeAndExpenditureLocation = new int[2];
    private int[] yearAuditLocation = new int[2];
    private int[] lastYearAuditLocation = new int[2];
    private int[] monthExamTotalLocation = new int[2];
    private int[] monthSubjectOneLocation = new int[2];
    private int[] monthSubjectTwoLocation = new int[2];
    private int[] monthSubjectThreeLocation = new int[2];
    private int[] monthSubjectFourLocation = new int[2];
    private int[] trainNotReportClassLocation = new int[2];
    private int[] trainSubjectOneLocation = new int[2];
    private int[] trainSubjectTwoLocation = new int[2];
    private int[] trainSubjectThreeLocation = new int[2];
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
    private int[] bothYearIncomeAndExpenditureLineLocation = new int[2];

    private int[] yearAuditLineLocation = new int[2];
    private int[] lastYearAuditLineLocation = new int[2];
    private int[] bothYearAuditLineLocation = new int[2];

    private int[] yearExamPassLineLocation = new int[2];
    private int[] lastYearExamPassLineLocation = new int[2];
    private int[] bothYearReportDealLineLocation = new int[2];

    private int[] bothYearQuarterEnrollLineLocation = new int[2];//季度招生折线数据
    private int[] bothYearMonthEnrollLineLocation = new int[2];

    private int[] bothYearQuarterReportClassLineLocation = new int[2];
    private int[] bothYearMonthReportClassLineLocation = new int[2];

    private int[] bothYearQuarterGraduationLineLocation = new int[2];
    private int[] bothYearMonthGraduationLineLocation = new int[2];

    private int[] bothYearQuarterQuitSchoolLineLocation = new int[2];//季度退学折线数据
    private int[] bothYearMonthQuitSchoolLineLocation = new int[2];

    /**
     * These collections are created empty with the fragment and are never replaced in the shown
     * code. Contents added by one use stay until something clears them.
     */
    private ReportBuilder lineData = new ReportBuilder();
    private List<String> strings = new ArrayList<>();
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
}
