package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.IncomeAndExpenditureActivity;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Fragment for the home analysis page. It also acts as a ThreadCallBack and as a
 * MyScrollView.ScrollViewListener.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener {

    /**
     * Root view for every findViewById call in incomeAndExpenditureFindView. It must be set before
     * that method runs, or the first lookup throws NullPointerException.
     */
    private View view;
    private LineChartInViewPager incomeAndExpenditureLineChart;//年月收支
    private LineChartInViewPager lastYearIncomeAndExpenditureLineChart;//年月收支
    private LineChartInViewPager bothYearIncomeAndExpenditureLineChart;//年月收支
    private PieChart incomeAndExpenditureChart;//本年度收支
    private PieChart lastYearIncomeAndExpenditureChart;//上年度收支
    private TextView incomeAndExpenditureIncomeTextView; // 本年度收入
    private TextView incomeAndExpenditureExpenditureTextView; // 本年度支出
    private TextView lastYearIncomeAndExpenditureIncomeTextView; // 上年度收入
    private TextView lastYearIncomeAndExpenditureExpenditureTextView; // 上年度支出
    private ProgressBar lastYearIncomeAndExpenditureLineChartProgressBar;//上年度年月收支图表加载进度条
    private ProgressBar incomeAndExpenditureLineChartProgressBar;//本年度年月收支图表加载进度条
    private ProgressBar bothYearIncomeAndExpenditureLineChartProgressBar;//上下年度年月收支图表加载进度条
    private ProgressBar lastYearIncomeAndExpenditureProgressBar;//上年度收支加载进度条
    private ProgressBar incomeAndExpenditureProgressBar;//本年度收支加载进度条
    // 统计查询相关标识
    private boolean isAddIncomeAndExpenditureChartData = false;//添加本年度收支饼状图和折线图数据完成标志
    private boolean isAddLastYearIncomeAndExpenditureChartData = false;//添加上年度收支饼状图和折线图数据完成标志
    private boolean isAddFeeAuditChartData = false;//添加本年学费余额和今年总人数审核折线图数据完成标志
    private boolean isAddLastYearFeeAuditChartData = false;//添加上年学费余额和去年总人数审核折线图数据完成标志
    private boolean isAddExamTotalData = false;//添加考生总人数数据完成标志
    private boolean isAddExamSubjectOneData = false;//添加科目一通过人数数据完成标志
    private boolean isAddExamSubjectTwoData = false;//添加科目二通过人数数据完成标志
    private boolean isAddExamSubjectThreeData = false;//添加科目三通过人数数据完成标志
    private boolean isAddExamSubjectFourData = false;//添加科目四通过人数数据完成标志
    private boolean isAddTrainNotReportClassData = false;//添加未报材料学员人数完成标志
    private boolean isAddTrainSubjectOneData = false;//添加科目一累计缺考人数数据完成标志
    private boolean isAddTrainSubjectTwoData = false;//添加科目二累计缺考人数数据完成标志
    private boolean isAddTrainSubjectThreeData = false;//添加科目三累计缺考人数数据完成标志
    private boolean isAddFansData = false;//添加平台粉丝增长人数数据完成标志
    private boolean isAddQuarterEnrollData = false;//添本年度报名人员数据完成标志（有本季度和上季度报名人数，用一个字段）
    private boolean isAddLastYearQuarterEnrollData = false;//添上年度本季度/上一季度报名人员数据完成标志
    private boolean isAddMonthEnrollData = false;//添本年度报名人员数据完成标志
    private boolean isAddLastYearMonthEnrollData = false;//添上年度本月/上一月报名人员数据完成标志
    private boolean isAddQuarterReportClassData = false;//添本年度报材人员数据完成标志（有本季度和上季度报材人数，用一个字段）
    private boolean isAddLastYearQuarterReportClassData = false;//添上年度本季度/上一季度报材人员数据完成标志
    private boolean isAddMonthReportClassData = false;//添本年度报材人员数据完成标志
    private boolean isAddLastYearMonthReportClassData = false;//添上年度本月/上一月报材人员数据完成标志
    private boolean isAddQuarterGraduationData = false;//添本年度毕业人员数据完成标志（有本季度和上季度毕业人员人数，用一个字段）
    private boolean isAddLastYearQuarterGraduationData = false;//添上年度本季度/上一季度毕业人员数据完成标志
    private boolean isAddMonthGraduationData = false;//添本年度毕业人员数据完成标志
    private boolean isAddLastYearMonthGraduationData = false;//添上年度本月/上一月毕业人员数据完成标志
    private boolean isAddQuarterQuitSchoolData = false;//添本年度退学人员数据完成标志（有本季度和上季度退学人员人数，用一个字段）
    private boolean isAddLastYearQuarterQuitSchoolData = false;//添上年度本季度/上一季度退学人员数据完成标志
    private boolean isAddMonthQuitSchoolData = false;//添本年度退学人员数据完成标志
    private boolean isAddLastYearMonthQuitSchoolData = false;//添上年度本月/上一月度退学人员数据完成标志
    private boolean isAddTodayInventoryData = false;//添加当天新入库学费完成标志
    private boolean isAddTodayInventoryZyData = false;//添加当天新入库自有学费完成标志
    private boolean isAddTodayInventoryGkData = false;//添加当天新入库过渡学费完成标志
    private boolean isAddYearIncomeAndExpenditureLineData = false;//添加本年度每月收支曲线完成标志
    private boolean isAddLastYearIncomeAndExpenditureLineData = false;//添加上一年度每月收支曲线完成标志
    private boolean isAddBothYearIncomeAndExpenditureLineData = false;//添加2年度每月收支曲线完成标志
    private boolean isAddYearAuditLineData = false;//添加本年度每月总人数审核完成标志
    private boolean isAddLastYearAuditLineData = false;//添加上一年度每月总人数审核完成标志
    private boolean isAddBothYearAuditLineData = false;//添加2年度每月总人数审核完成标志
    private boolean isAddYearExamPassLineData = false;//添加本年度每月相对上月考试通过曲线完成标志
    private boolean isAddLastYearExamPassLineData = false;//添加上一年度每月相对上月考试通过曲线完成标志
    private boolean isAddBothYearQuarterEnrollLineData = false;//添本年度/上年度每季度报名人员数据完成标志
    private boolean isAddBothYearMonthEnrollLineData = false;//添本年度/上年度每月报名人员数据完成标志
    private boolean isAddBothYearQuarterReportClassLineData = false;//添本年度/上年度每季度报材人员数据完成标志
    private boolean isAddBothYearMonthReportClassLineData = false;//添本年度/上年度每月报材人员数据完成标志
    private boolean isAddBothYearQuarterGraduationLineData = false;//添本年度/上年度每季度毕业人员数据完成标志
    private boolean isAddBothYearMonthGraduationLineData = false;//添本年度/上年度每月毕业人员数据完成标志
    private boolean isAddBothYearQuarterQuitSchoolLineData = false;//添本年度/上年度每季度退学人员数据完成标志
    private boolean isAddBothYearMonthQuitSchoolLineData = false;//添本年度/上年度每月退学人员数据完成标志
    /**
     * Loading counter. It goes back to 0 together with all isAdd flags in
     * initBusinessStatLoadingFlag.
     */
    private int businessStatLoadingNum = 0;//加载数量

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
}
