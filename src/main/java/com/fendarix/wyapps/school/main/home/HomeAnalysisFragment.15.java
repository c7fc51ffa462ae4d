package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.main.customer.CustomerListActivity;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Home-page analysis fragment. Its four report class pie charts open the customer list filtered to
 * the registration dates of the slice that was tapped.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack , MyScrollView.ScrollViewListener {

    /**
     * Quarter charts map slices 0 to 3 to quarters one to four. Month charts map slices 0 to 11 to
     * January through December. The slice order drawn in each chart must match these indexes, or a
     * tap opens the wrong date range.
     */
    private PieChart yearQuarterReportClassChart, yearMonthReportClassChart,
            lastYearQuarterReportClassChart, lastYearMonthReportClassChart;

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
}
