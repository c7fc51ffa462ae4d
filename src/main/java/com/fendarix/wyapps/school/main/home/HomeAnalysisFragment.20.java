package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import unnamed.DateRangeReport;
import unnamed.SchoolReportData;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 经营分析
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {
    /* 是否已加载要重绘的模块 */

    private boolean isAddIncomeAndExpenditureChartData = false;
    private boolean isAddLastYearIncomeAndExpenditureChartData = false;
    private boolean isAddFeeAuditChartData = false;
    private boolean isAddLastYearFeeAuditChartData = false;
    private boolean isAddExamTotalData = false;
    private boolean isAddExamSubjectOneData = false;
    private boolean isAddExamSubjectTwoData = false;
    private boolean isAddExamSubjectThreeData = false;
    private boolean isAddExamSubjectFourData = false;
    private boolean isAddTrainNotReportClassData = false;
    private boolean isAddTrainSubjectOneData = false;
    private boolean isAddTrainSubjectTwoData = false;
    private boolean isAddTrainSubjectThreeData = false;
    private boolean isAddTodayReportDealData = false;
    private boolean isAddMonthReportDealData = false;
    private boolean isAddQuarterReportDealData = false;
    private boolean isAddYearReportDealData = false;
    private boolean isAddLastYearReportDealData = false;
    private boolean isAddFansData = false;
    private boolean isAddQuarterEnrollData = false;
    private boolean isAddLastYearQuarterEnrollData = false;
    private boolean isAddMonthEnrollData = false;
    private boolean isAddLastYearMonthEnrollData = false;
    private boolean isAddQuarterReportClassData = false;
    private boolean isAddLastYearQuarterReportClassData = false;
    private boolean isAddMonthReportClassData = false;
    private boolean isAddLastYearMonthReportClassData = false;
    private boolean isAddQuarterGraduationData = false;
    private boolean isAddLastYearQuarterGraduationData = false;
    private boolean isAddMonthGraduationData = false;
    private boolean isAddLastYearMonthGraduationData = false;
    private boolean isAddQuarterQuitSchoolData = false;
    private boolean isAddLastYearQuarterQuitSchoolData = false;
    private boolean isAddMonthQuitSchoolData = false;
    private boolean isAddLastYearMonthQuitSchoolData = false;
    private boolean isAddTodayInventoryData = false;
    private boolean isAddTodayInventoryZyData = false;
    private boolean isAddTodayInventoryGkData = false;
    private boolean isAddYearIncomeAndExpenditureLineData = false;
    private boolean isAddLastYearIncomeAndExpenditureLineData = false;
    private boolean isAddBothYearIncomeAndExpenditureLineData = false;
    private boolean isAddYearAuditLineData = false;
    private boolean isAddLastYearAuditLineData = false;
    private boolean isAddBothYearAuditLineData = false;
    private boolean isAddYearExamPassLineData = false;
    private boolean isAddLastYearExamPassLineData = false;
    private boolean isAddBothYearReportDealLineData = false;
    private boolean isAddBothYearQuarterEnrollLineData = false;
    private boolean isAddBothYearMonthEnrollLineData = false;
    private boolean isAddBothYearQuarterReportClassLineData = false;
    private boolean isAddBothYearMonthReportClassLineData = false;
    private boolean isAddBothYearQuarterGraduationLineData = false;
    private boolean isAddBothYearMonthGraduationLineData = false;
    private boolean isAddBothYearQuarterQuitSchoolLineData = false;
    private boolean isAddBothYearMonthQuitSchoolLineData = false;

    /**
     * Boxed Boolean that is unboxed in every highlight branch, so it must be assigned before the
     * first scroll callback. While it is true, scrolling leaves the highlight as it is.
     */
    private Boolean rollFlag;
    /**
     * Scroll offsets that mark where each highlighted section starts. onScrollChanged needs them
     * in ascending order, from todayStockLayoutHeight up to yearQuarterQuitSchoolLayoutHeight.
     */
    int todayStockLayoutHeight, studentArrearsLayoutHeight, examLayoutHeight, notReportClassTrainLayoutHeight, todayReportLayoutHeight, yearQuarterEnrollLayoutHeight, yearQuarterReportClassLayoutHeight, yearQuarterGraduationLayoutHeight, yearQuarterQuitSchoolLayoutHeight;

    /**
     * While false, onScrollChanged loads no chart at all, whatever the scroll position.
     */
    private boolean loadingFlag = false;
    private int height;
    /**
     * Added to height + y for every business chart and for the two-year report deal line. The
     * other five report deal charts leave it out.
     */
    private int offset = 0;
    private SchoolReportData businessStat;
    private DateRangeReport customerStat;
    private int businessStatLoadingNum = 0;//经营分析异步数量
    private int customerStatLoadingNum = 0;//报名统计异步数量
    /**
     * Index 1 holds the vertical coordinate. onScrollChanged compares it with the bottom of the
     * visible area.
     */
    private int[] todayInventoryLocation = new int[2];//今日库存图表坐标
    private int[] todayInventoryZyLocation = new int[2];//今日库存(Zy)图表坐标
    private int[] todayInventoryGkLocation = new int[2];//今日库存(Gk)图表坐标
    private int[] studentFeeLocation = new int[2];//学生欠费图表坐标
    private int[] yearIncomeAndExpenditureLocation = new int[2];//本年收支图表坐标
    private int[] lastYearIncomeAndExpenditureLocation = new int[2];//去年收支图表坐标
    private int[] yearAuditLocation = new int[2];//本年审核图表坐标
    private int[] lastYearAuditLocation = new int[2];//去年审核图表坐标
    private int[] monthExamTotalLocation = new int[2];//本月考试统计图表坐标
    private int[] monthSubjectOneLocation = new int[2];//科目1统计图表坐标
    private int[] monthSubjectTwoLocation = new int[2];//科目2统计图表坐标
    private int[] monthSubjectThreeLocation = new int[2];//科目3统计图表坐标
    private int[] monthSubjectFourLocation = new int[2];//科目4统计图表坐标
    private int[] trainNotReportClassLocation = new int[2];//未报班统计图表坐标
    private int[] trainSubjectOneLocation = new int[2];//科目一培训班统计图表坐标
    private int[] trainSubjectTwoLocation = new int[2];//科目二培训班统计图表坐标
    private int[] trainSubjectThreeLocation = new int[2];//科目三培训班统计图表坐标
    private int[] todayReportDealLocation = new int[2];//今日报名成交图表坐标
    private ImageButton rollBackImageButton;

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
    public void pieChartClick(PieChart mPieChart, final String str1) {
        // One listener per pie chart. str1 is the subject label, sent as the subject extra and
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
                        i.putExtra("subject", str1);
                        i.putExtra("isDeal", "通过数");
                        i.putExtra("title", str1 + "通过");
                        startActivity(i);
                        break;
                    // 未通过
                    case 1:
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", str1);
                        i.putExtra("isDeal", "未通过");
                        i.putExtra("title", str1 + "未通过");
                        startActivity(i);
                        break;
                    // 未登记
                    case 2:
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", str1);
                        i.putExtra("isDeal", "未登记");
                        i.putExtra("title", str1 + "未登记");
                        startActivity(i);
                        break;

                    // 缺考数
                    case 3:
                        i.putExtra("firstTime_begin", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        i.putExtra("firstTime_ending", HomeAnalysisFragment.getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        i.putExtra("subject", str1);
                        i.putExtra("isDeal", "缺考数");
                        i.putExtra("title", str1 + "缺考数");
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
    private void fiveParamJump(String str1, String param1, String str2, String param2, String str3, String param3, String str4, String param4, String str5, String param5, Intent i) {
        // Each key and value pair goes in only when both are non-empty. A pair missing either part
        // is dropped silently instead of being sent as an empty extra.
        if (StringUtil.isNotEmpty(str1) && StringUtil.isNotEmpty(param1))
            i.putExtra(str1, param1);
        if (StringUtil.isNotEmpty(str2) && StringUtil.isNotEmpty(param2))
            i.putExtra(str2, param2);
        if (StringUtil.isNotEmpty(str3) && StringUtil.isNotEmpty(param3))
            i.putExtra(str3, param3);
        if (StringUtil.isNotEmpty(str4) && StringUtil.isNotEmpty(param4))
            i.putExtra(str4, param4);
        // The fifth value is checked with isNotBlank rather than isNotEmpty, so a value made only
        // of whitespace is also dropped here.
        if (StringUtil.isNotEmpty(str5) && StringUtil.isNotBlank(param5))
            i.putExtra(str5, param5);
        // Starts the activity even when every pair was dropped. The caller must have set the
        // target on i beforehand.
        startActivity(i);
    }
}
