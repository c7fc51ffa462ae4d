package com.fendarix.wyapps.school.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.MyScrollView;
import java.util.Map;
import unnamed.CustomerPreRegisterReport;
import unnamed.CustomerRegisterReport;
import unnamed.CustomerReportBundle;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import unnamed.RefreshLayout;
import unnamed.SchoolReportData;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 首页分析
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {
    private View view;
    private Activity activity;
    private SchoolApplication schoolApplication;

    private int todayReportNum;                 //今日预报名数
    private int todayRegisterNum;               //今日报名数
    private int monthReportNum;                 //本月预报名数
    private int monthRegisterNum;               //本月报名数
    private int quarterReportNum;               //本季预报名数
    private int quarterRegisterNum;             //本季报名数
    private int todayReg;                       //今日学员数
    private int yesterdayReg;                   //昨日学员数
    private int todayZyReg;
    private int todayGkReg;
    private int monthReg;                       //本月学员数
    private int lastMonthReg;                   //上月学员数
    private int monthZyReg;
    private int monthGkReg;
    private int firstQuarterReg;                //第一季度学员数
    private int secondQuarterReg;               //第二季度学员数
    private int thirdQuarterReg;                //第三季度学员数
    private int fourthQuarterReg;               //第四季度学员数
    private int yearReg;                        //今年学员数
    private int lastYearReg;                    //去年学员数
    private int monthClassArrange;              //本月开班数
    private int monthGraduation;                //本月毕业人数
    private int monthQuitSchool;                //本月退学人数
    private int zywbb;
    private int zybbz;
    private int gkwbb;
    private int gkbbz;
    private int zyOne;
    private int gkOne;
    private int zyTWO;
    private int gkTWO;
    private int zyThree;
    private int gkThree;
    private int zyFour;
    private int gkFour;
    private int preMonthAddFans;                //上月新增关注
    private int thisMonthAddFans;               //本月新增关注

    private CustomerReportBundle customerStat;
    private SchoolReportData businessStat;

    private int height;
    private MyScrollView myScroll;
    private RefreshLayout mRefreshLayout;
    private LinearLayout navigationBar;
    private ImageButton openImageButton;
    private int open;
    private int close;
    private boolean isOpen;

    private Integer k1ExamNumber;          //考试人数
    private Integer k1NoRegNumber;
    private Integer k1PassNumber;          //考试通过人数
    private Integer k2ExamNumber;          //考试人数
    private Integer k2NoRegNumber;
    private Integer k2PassNumber;          //考试通过人数
    private Integer k3ExamNumber;          //考试人数
    private Integer k3NoRegNumber;
    private Integer k3PassNumber;          //考试通过人数
    private Integer k4ExamNumber;          //考试人数
    private Integer k4NoRegNumber;
    private Integer k4PassNumber;          //考试通过人数

    private SchoolExamMonthReport schoolExamMonthReport = null;

    private int monthExamSubjectOneMissNum;     //科目一缺考人数
    private int monthExamSubjectTwoMissNum;     //科目二缺考人数
    private int monthExamSubjectThreeMissNum;   //科目三缺考人数
    private int monthExamSubjectFourMissNum;    //科目四缺考人数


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
                    customerStat = (CustomerReportBundle)pageResult.getList().get(0);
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
}
