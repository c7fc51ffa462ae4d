package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Analysis fragment that also acts as a ThreadCallBack and as the scroll listener for
 * MyScrollView. The part shown here links its dropout pie charts to DropoutInfoActivity.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener{


    /**
     * These are the four dropout charts, for this year and last year, by quarter and by month. All
     * four must be assigned before quitSchoolClickListener runs, because it calls
     * setOnItemPieClickListener on each one.
     */
    private PieChart yearQuarterQuitSchoolChart, lastYearQuarterQuitSchoolChart, yearMonthQuitSchoolChart, lastYearMonthQuitSchoolChart;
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
}
