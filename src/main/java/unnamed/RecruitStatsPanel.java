/*
 * Fills a panel of recruiting count TextViews from two report objects and opens a student list
 * when one of those counts is tapped. bindViews must run first. bindClickListeners, bindData,
 * setData and setLayoutsHidden all dereference the view fields it fills, and they throw
 * NullPointerException on any field still null. bindData, or its alias setData, also keeps the
 * reports in fields that onClick reads later, so a tap leads somewhere only after data has been
 * bound. setLayoutsHidden shows or collapses the Zy and Gk breakdown rows and their divider lines
 * across all five periods at once, and leaves every other view as it is.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

/**
 * One instance is the click listener for every count TextView it binds. A single onClick therefore
 * gets taps from all 62 of them and leaves it to HomeIntentRouter to tell them apart by the tapped
 * view.
 */
public class RecruitStatsPanel implements View.OnClickListener {
    // -----------------------------------------------------------
    // Row layouts and divider lines
    // -----------------------------------------------------------
    public LinearLayout dayZyLayout;
    /**
     * Each of the five periods (day, month, quarter, half year, year) has four rows here: plain
     * and deal rows, for both Zy and Gk. Each row LinearLayout is paired with a divider View so
     * the two can be hidden together, which makes 40 fields. All of them stay null until bindViews
     * runs.
     */
    public View dayZyLine;
    public LinearLayout dayGkLayout;
    public View dayGkLine;
    public LinearLayout dayDealZyLayout;
    public View dayDealZyLine;
    public LinearLayout dayDealGkLayout;
    public View dayDealGkLine;
    public LinearLayout monthZyLayout;
    public View monthZyLine;
    public LinearLayout monthGkLayout;
    public View monthGkLine;
    public LinearLayout dealMonthZyLayout;
    public View dealMonthZyLine;
    public LinearLayout dealMonthGkLayout;
    public View dealMonthGkLine;
    public LinearLayout quarterZyLayout;
    public View quarterZyLine;
    public LinearLayout quarterGkLayout;
    public View quarterGkLine;
    public LinearLayout dealQuarterZyLayout;
    public View dealQuarterZyLine;
    public LinearLayout dealQuarterGkLayout;
    public View dealQuarterGkLine;
    public LinearLayout halfYearZyLayout;
    public View halfYearZyLine;
    public LinearLayout halfYearGkLayout;
    public View halfYearGkLine;
    public LinearLayout dealHalfYearZyLayout;
    public View dealHalfYearZyLine;
    public LinearLayout dealHalfYearGkLayout;
    public View dealHalfYearGkLine;
    public LinearLayout yearZyLayout;
    public View yearZyLine;
    public LinearLayout yearGkLayout;
    public View yearGkLine;
    public LinearLayout dealYearZyLayout;
    public View dealYearZyLine;
    public LinearLayout dealYearGkLayout;
    public View dealYearGkLine;

    // -----------------------------------------------------------
    // Count text views
    // -----------------------------------------------------------
    public TextView advisoryTodayCount;
    /**
     * Counts come in pairs for each period: current and previous, or first and second half. Each
     * pair is split into a total plus Zy and Gk figures. The advisory views are filled from the
     * pre-register report and the deal views from the register report. The two fans views at the
     * end read the WeChat fans report instead.
     */
    public TextView advisoryYesterdayCount;
    public TextView advisoryFirstHalfYearCount;
    public TextView advisorySecondHalfYearCount;
    public TextView advisoryTodayZyCount;
    public TextView advisoryYesterdayZyCount;
    public TextView advisoryFirstHalfYearZyCount;
    public TextView advisorySecondHalfYearZyCount;
    public TextView advisoryTodayGkCount;
    public TextView advisoryYesterdayGkCount;
    public TextView advisoryFirstHalfYearGkCount;
    public TextView advisorySecondHalfYearGkCount;
    public TextView dealTodayCount;
    public TextView dealYesterdayCount;
    public TextView dealFirstHalfYearCount;
    public TextView dealSecondHalfYearCount;
    public TextView dealTodayZyCount;
    public TextView dealYesterdayZyCount;
    public TextView dealFirstHalfYearZyCount;
    public TextView dealSecondHalfYearZyCount;
    public TextView dealTodayGkCount;
    public TextView dealYesterdayGkCount;
    public TextView dealFirstHalfYearGkCount;
    public TextView dealSecondHalfYearGkCount;
    public TextView advisoryMonthCount;
    public TextView advisoryLastMonthCount;
    public TextView advisoryMonthZyCount;
    public TextView advisoryLastMonthZyCount;
    public TextView advisoryMonthGkCount;
    public TextView advisoryLastMonthGkCount;
    public TextView dealMonthCount;
    public TextView dealLastMonthCount;
    public TextView dealMonthZyCount;
    public TextView dealLastMonthZyCount;
    public TextView dealMonthGkCount;
    public TextView dealLastMonthGkCount;
    public TextView advisoryQuarterCount;
    public TextView advisoryLastQuarterCount;
    public TextView advisoryQuarterZyCount;
    public TextView advisoryLastQuarterZyCount;
    public TextView advisoryQuarterGkCount;
    public TextView advisoryLastQuarterGkCount;
    public TextView dealQuarterCount;
    public TextView dealLastQuarterCount;
    public TextView dealQuarterZyCount;
    public TextView dealLastQuarterZyCount;
    public TextView dealQuarterGkCount;
    public TextView dealLastQuarterGkCount;
    public TextView advisoryYearCount;
    public TextView advisoryLastYearCount;
    public TextView advisoryYearZyCount;
    public TextView advisoryLastYearZyCount;
    public TextView advisoryYearGkCount;
    public TextView advisoryLastYearGkCount;
    public TextView dealYearCount;
    public TextView dealLastYearCount;
    public TextView dealYearZyCount;
    public TextView dealLastYearZyCount;
    public TextView dealYearGkCount;
    public TextView dealLastYearGkCount;
    public TextView monthAddFansCount;
    public TextView lastMonthAddFansCount;

    /**
     * Every lookup in bindViews searches under this view. findViewById returns null for an id that
     * is not inside it, so it has to be the inflated layout that holds all the ids used below.
     */
    public View rootView;
    /**
     * Serves as the Intent context and as the object that starts the next screen in onClick.
     */
    public Activity activity;
    /**
     * bindData sets this even when its guard returns early. onClick checks only this field before
     * routing a tap.
     */
    public SchoolReportData reportData;
    /**
     * Stored exactly as passed to bindData, null included, on every call.
     */
    public DateRangeReport customerReports;

    // -----------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------

    public RecruitStatsPanel(View rootView, Activity activity) {
        // Only stores its arguments and looks up no views. A freshly built panel therefore has
        // every view field null until bindViews is called.
        this.rootView = rootView;
        this.activity = activity;
    }

    // -----------------------------------------------------------
    // View binding
    // -----------------------------------------------------------

    public void bindViews() {
        // Looks up each view once by resource id and caches it in a field, so later setText and
        // setVisibility calls do not search the tree again. An id absent from rootView leaves its
        // field null, and the first later use of that field throws.
        advisoryTodayCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_today);
        advisoryYesterdayCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_yesterday);
        advisoryTodayZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_today_zy);
        advisoryYesterdayZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_yesterday_zy);
        advisoryTodayGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_today_gk);
        advisoryYesterdayGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_yesterday_gk);
        dealTodayCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_today);
        dealYesterdayCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_yesterday);
        dealTodayZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_today_zy);
        dealYesterdayZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_yesterday_zy);
        dealTodayGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_today_gk);
        dealYesterdayGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_yesterday_gk);
        advisoryFirstHalfYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_first_half_year);
        advisorySecondHalfYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_second_half_year);
        advisoryFirstHalfYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_first_half_year_zy);
        advisorySecondHalfYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_second_half_year_zy);
        advisoryFirstHalfYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_first_half_year_gk);
        advisorySecondHalfYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_second_half_year_gk);
        dealFirstHalfYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_first_half_year);
        dealSecondHalfYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_second_half_year);
        dealFirstHalfYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_first_half_year_zy);
        dealSecondHalfYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_second_half_year_zy);
        dealFirstHalfYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_first_half_year_gk);
        dealSecondHalfYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_second_half_year_gk);
        advisoryMonthCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_month);
        advisoryLastMonthCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_month);
        advisoryMonthZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_month_zy);
        advisoryLastMonthZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_month_zy);
        advisoryMonthGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_month_gk);
        advisoryLastMonthGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_month_gk);
        dealMonthCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_month);
        dealLastMonthCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_month);
        dealMonthZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_month_zy);
        dealLastMonthZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_month_zy);
        dealMonthGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_month_gk);
        dealLastMonthGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_month_gk);
        advisoryQuarterCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_quarter);
        advisoryLastQuarterCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_quarter);
        advisoryQuarterZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_quarter_zy);
        advisoryLastQuarterZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_quarter_zy);
        advisoryQuarterGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_quarter_gk);
        advisoryLastQuarterGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_quarter_gk);
        dealQuarterCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_quarter);
        dealLastQuarterCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_quarter);
        dealQuarterZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_quarter_zy);
        dealLastQuarterZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_quarter_zy);
        dealQuarterGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_quarter_gk);
        dealLastQuarterGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_quarter_gk);
        advisoryYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_year);
        advisoryLastYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_year);
        advisoryYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_year_zy);
        advisoryLastYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_year_zy);
        advisoryYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_year_gk);
        advisoryLastYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_advisory_last_year_gk);
        dealYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_year);
        dealLastYearCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_year);
        dealYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_year_zy);
        dealLastYearZyCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_year_zy);
        dealYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_year_gk);
        dealLastYearGkCount = rootView.findViewById(R.id.fragment_home_recruit_students_deal_last_year_gk);

        // The two fans counts have no Zy or Gk split and no row layout among the fields above, so
        // setLayoutsHidden never changes them. They still get the click listener.
        monthAddFansCount = rootView.findViewById(R.id.fragment_home_month_add_fans);
        lastMonthAddFansCount = rootView.findViewById(R.id.fragment_home_last_month_add_fans);

        // From here on the lookups fill the 40 breakdown rows and divider lines that
        // setLayoutsHidden toggles, grouped by period in the same order as the field declarations.
        dayZyLayout = rootView.findViewById(R.id.day_zy_layout);
        dayZyLine = rootView.findViewById(R.id.day_zy_line);
        dayGkLayout = rootView.findViewById(R.id.day_gk_layout);
        dayGkLine = rootView.findViewById(R.id.day_gk_line);
        dayDealZyLayout = rootView.findViewById(R.id.day_deal_zy_layout);
        dayDealZyLine = rootView.findViewById(R.id.day_deal_zy_line);
        dayDealGkLayout = rootView.findViewById(R.id.day_deal_gk_layout);
        dayDealGkLine = rootView.findViewById(R.id.day_deal_gk_line);

        monthZyLayout = rootView.findViewById(R.id.month_zy_layout);
        monthZyLine = rootView.findViewById(R.id.month_zy_line);
        monthGkLayout = rootView.findViewById(R.id.month_gk_layout);
        monthGkLine = rootView.findViewById(R.id.month_gk_line);
        dealMonthZyLayout = rootView.findViewById(R.id.deal_month_zy_layout);
        dealMonthZyLine = rootView.findViewById(R.id.deal_month_zy_line);
        dealMonthGkLayout = rootView.findViewById(R.id.deal_month_gk_layout);
        dealMonthGkLine = rootView.findViewById(R.id.deal_month_gk_line);

        quarterZyLayout = rootView.findViewById(R.id.quarter_zy_layout);
        quarterZyLine = rootView.findViewById(R.id.quarter_zy_line);
        quarterGkLayout = rootView.findViewById(R.id.quarter_gk_layout);
        quarterGkLine = rootView.findViewById(R.id.quarter_gk_line);
        dealQuarterZyLayout = rootView.findViewById(R.id.deal_quarter_zy_layout);
        dealQuarterZyLine = rootView.findViewById(R.id.deal_quarter_zy_line);
        dealQuarterGkLayout = rootView.findViewById(R.id.deal_quarter_gk_layout);
        dealQuarterGkLine = rootView.findViewById(R.id.deal_quarter_gk_line);

        halfYearZyLayout = rootView.findViewById(R.id.half_year_zy_layout);
        halfYearZyLine = rootView.findViewById(R.id.half_year_zy_line);
        halfYearGkLayout = rootView.findViewById(R.id.half_year_gk_layout);
        halfYearGkLine = rootView.findViewById(R.id.half_year_gk_line);
        dealHalfYearZyLayout = rootView.findViewById(R.id.deal_half_year_zy_layout);
        dealHalfYearZyLine = rootView.findViewById(R.id.deal_half_year_zy_line);
        dealHalfYearGkLayout = rootView.findViewById(R.id.deal_half_year_gk_layout);
        dealHalfYearGkLine = rootView.findViewById(R.id.deal_half_year_gk_line);

        yearZyLayout = rootView.findViewById(R.id.year_zy_layout);
        yearZyLine = rootView.findViewById(R.id.year_zy_line);
        yearGkLayout = rootView.findViewById(R.id.year_gk_layout);
        yearGkLine = rootView.findViewById(R.id.year_gk_line);
        dealYearGkLine = rootView.findViewById(R.id.deal_year_gk_line);
        dealYearZyLayout = rootView.findViewById(R.id.deal_year_zy_layout);
        dealYearZyLine = rootView.findViewById(R.id.deal_year_zy_line);
        dealYearGkLayout = rootView.findViewById(R.id.deal_year_gk_layout);
    }

    /**
     * Registers this panel on all 62 count TextViews and on none of the row layouts, so only a tap
     * on a number reaches onClick. Registering again on the same views replaces the listener
     * instead of adding a second one, so repeated calls are harmless. Calling this before
     * bindViews throws on the first null field.
     */
    public void bindClickListeners() {
        // The fans views are registered like the report counts, so onClick and the router have to
        // handle them too.
        monthAddFansCount.setOnClickListener(this);
        lastMonthAddFansCount.setOnClickListener(this);
        advisoryTodayCount.setOnClickListener(this);
        advisoryYesterdayCount.setOnClickListener(this);
        advisoryFirstHalfYearCount.setOnClickListener(this);
        advisorySecondHalfYearCount.setOnClickListener(this);
        advisoryTodayZyCount.setOnClickListener(this);
        advisoryYesterdayZyCount.setOnClickListener(this);
        advisoryFirstHalfYearZyCount.setOnClickListener(this);
        advisorySecondHalfYearZyCount.setOnClickListener(this);
        advisoryTodayGkCount.setOnClickListener(this);
        advisoryYesterdayGkCount.setOnClickListener(this);
        advisoryFirstHalfYearGkCount.setOnClickListener(this);
        advisorySecondHalfYearGkCount.setOnClickListener(this);
        dealTodayCount.setOnClickListener(this);
        dealYesterdayCount.setOnClickListener(this);
        dealFirstHalfYearCount.setOnClickListener(this);
        dealSecondHalfYearCount.setOnClickListener(this);
        dealTodayZyCount.setOnClickListener(this);
        dealYesterdayZyCount.setOnClickListener(this);
        dealFirstHalfYearZyCount.setOnClickListener(this);
        dealSecondHalfYearZyCount.setOnClickListener(this);
        dealTodayGkCount.setOnClickListener(this);
        dealYesterdayGkCount.setOnClickListener(this);
        dealFirstHalfYearGkCount.setOnClickListener(this);
        dealSecondHalfYearGkCount.setOnClickListener(this);
        advisoryMonthCount.setOnClickListener(this);
        advisoryLastMonthCount.setOnClickListener(this);
        advisoryMonthZyCount.setOnClickListener(this);
        advisoryLastMonthZyCount.setOnClickListener(this);
        advisoryMonthGkCount.setOnClickListener(this);
        advisoryLastMonthGkCount.setOnClickListener(this);
        dealMonthCount.setOnClickListener(this);
        dealLastMonthCount.setOnClickListener(this);
        dealMonthZyCount.setOnClickListener(this);
        dealLastMonthZyCount.setOnClickListener(this);
        dealMonthGkCount.setOnClickListener(this);
        dealLastMonthGkCount.setOnClickListener(this);
        advisoryQuarterCount.setOnClickListener(this);
        advisoryLastQuarterCount.setOnClickListener(this);
        advisoryQuarterZyCount.setOnClickListener(this);
        advisoryLastQuarterZyCount.setOnClickListener(this);
        advisoryQuarterGkCount.setOnClickListener(this);
        advisoryLastQuarterGkCount.setOnClickListener(this);
        dealQuarterCount.setOnClickListener(this);
        dealLastQuarterCount.setOnClickListener(this);
        dealQuarterZyCount.setOnClickListener(this);
        dealLastQuarterZyCount.setOnClickListener(this);
        dealQuarterGkCount.setOnClickListener(this);
        dealLastQuarterGkCount.setOnClickListener(this);
        advisoryYearCount.setOnClickListener(this);
        advisoryLastYearCount.setOnClickListener(this);
        advisoryYearZyCount.setOnClickListener(this);
        advisoryLastYearZyCount.setOnClickListener(this);
        advisoryYearGkCount.setOnClickListener(this);
        advisoryLastYearGkCount.setOnClickListener(this);
        dealYearCount.setOnClickListener(this);
        dealLastYearCount.setOnClickListener(this);
        dealYearZyCount.setOnClickListener(this);
        dealLastYearZyCount.setOnClickListener(this);
        dealYearGkCount.setOnClickListener(this);
        dealLastYearGkCount.setOnClickListener(this);
    }

    /**
     * Stores both arguments first, then copies every count into its TextView. The guard is
     * all-or-nothing. If customerReports or either of its two sub-reports is missing, no view is
     * touched, and text from an earlier successful call stays on screen. A later call with
     * complete data overwrites all 62 views.
     */
    public void bindData(SchoolReportData reportData, DateRangeReport customerReports) {
        // These assignments come before the guard, so a tap can be routed even when the counts
        // below were not refreshed.
        this.reportData = reportData;
        this.customerReports = customerReports;

        // Both sub-reports are dereferenced dozens of times below. Checking them once here lets
        // each setter use them without its own null check.
        if (customerReports == null || customerReports.getCustomerPreRegisterReport() == null || customerReports.getCustomerRegisterReport() == null) {
            return;
        }
        // The fans figures are the only ones read from reportData. Every other count below comes
        // from customerReports.
        WeChatFansReport weChatFansReport = reportData.getWeChatFansReport();
        monthAddFansCount.setText(String.valueOf(weChatFansReport.getThisMonthAddFans()));
        lastMonthAddFansCount.setText(String.valueOf(weChatFansReport.getPreMonthAddFans()));

        // A numeric count passed straight to setText would pick the overload that reads an int as
        // a string resource id. String.valueOf turns the count into text instead, so a count of 12
        // shows as "12".
        advisoryTodayCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getTodayReport()));
        advisoryYesterdayCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getYesterdayReport()));

        // The Zy and Gk advisory splits follow the same today/yesterday pattern as the totals just
        // above.
        advisoryTodayZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getTodayZyReport()));
        advisoryYesterdayZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getYesterdayZyReport()));

        advisoryTodayGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getTodayGkReport()));
        advisoryYesterdayGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getYesterdayGkReport()));

        // These two views show the register (deal) counts for today and yesterday, not
        // pre-register counts.
        dealTodayCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getTodayRegister()));
        dealYesterdayCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getYesterdayRegister()));

        // The Zy and Gk register splits follow the same today/yesterday pattern as the register
        // totals above. Each comes from a getter ending in Register, not Report.
        dealTodayZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getTodayZyRegister()));
        dealYesterdayZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getYesterdayZyRegister()));

        dealTodayGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getTodayGkRegister()));
        dealYesterdayGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getYesterdayGkRegister()));

        // The half-year figures are paired as first and second half, not current and previous. The
        // month, quarter and year pairs below all use current and last.
        advisoryFirstHalfYearCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getFirstHalfYearReport()));
        advisorySecondHalfYearCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getSecondHalfYearReport()));

        advisoryFirstHalfYearZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getFirstHalfYearZyReport()));
        advisorySecondHalfYearZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getSecondHalfYearZyReport()));

        advisoryFirstHalfYearGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getFirstHalfYearGkReport()));
        advisorySecondHalfYearGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getSecondHalfYearGkReport()));

        // The deal half-year counts mirror the six advisory half-year ones above but come from the
        // register report.
        dealFirstHalfYearCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getFirstHalfYearRegister()));
        dealSecondHalfYearCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getSecondHalfYearRegister()));

        dealFirstHalfYearZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getFirstHalfYearZyRegister()));
        dealSecondHalfYearZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getSecondHalfYearZyRegister()));

        dealFirstHalfYearGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getFirstHalfYearGkRegister()));
        dealSecondHalfYearGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getSecondHalfYearGkRegister()));

        // From here each period has the same twelve-line shape: current and last for total, Zy and
        // Gk from the pre-register report, then the same six from the register report.
        advisoryMonthCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getMonthReport()));
        advisoryLastMonthCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastMonthReport()));

        advisoryMonthZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getMonthZyReport()));
        advisoryLastMonthZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastMonthZyReport()));

        advisoryMonthGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getMonthGkReport()));
        advisoryLastMonthGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastMonthGkReport()));

        // Deal counts for the month read the register report, matching the day and half-year deal
        // views above.
        dealMonthCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getMonthRegister()));
        dealLastMonthCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastMonthRegister()));

        dealMonthZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getMonthZyRegister()));
        dealLastMonthZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastMonthZyRegister()));

        dealMonthGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getMonthGkRegister()));
        dealLastMonthGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastMonthGkRegister()));

        // Quarter counts use the same current/last pairing as the month block.
        advisoryQuarterCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getQuarterReport()));
        advisoryLastQuarterCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastQuarterReport()));

        advisoryQuarterZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getQuarterZyReport()));
        advisoryLastQuarterZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastQuarterZyReport()));

        advisoryQuarterGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getQuarterGkReport()));
        advisoryLastQuarterGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastQuarterGkReport()));

        // Deal quarter counts, again taken only from the register report.
        dealQuarterCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getQuarterRegister()));
        dealLastQuarterCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastQuarterRegister()));

        dealQuarterZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getQuarterZyRegister()));
        dealLastQuarterZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastQuarterZyRegister()));

        dealQuarterGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getQuarterGkRegister()));
        dealLastQuarterGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastQuarterGkRegister()));

        // Year counts close the pre-register figures. These six are the last advisory views
        // filled.
        advisoryYearCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getYearReport()));
        advisoryLastYearCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastYearReport()));

        advisoryYearZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getYearZyReport()));
        advisoryLastYearZyCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastYearZyReport()));

        advisoryYearGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getYearGkReport()));
        advisoryLastYearGkCount.setText(String.valueOf(customerReports.getCustomerPreRegisterReport().getLastYearGkReport()));

        // The last six views are the year deal counts. After these, every one of the 62 count
        // TextViews has been set.
        dealYearCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getYearRegister()));
        dealLastYearCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastYearRegister()));

        dealYearZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getYearZyRegister()));
        dealLastYearZyCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastYearZyRegister()));

        dealYearGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getYearGkRegister()));
        dealLastYearGkCount.setText(String.valueOf(customerReports.getCustomerRegisterReport().getLastYearGkRegister()));
    }

    /** The home day view's name for bindData. */
    public void setData(SchoolReportData reportData, DateRangeReport customerReports) {
        // Passes both arguments through unchanged, so the same guard and field updates apply under
        // either name.
        bindData(reportData, customerReports);
    }

    /**
     * Switches the Zy and Gk breakdown rows for all five periods together. hidden true sets each
     * of the 40 row and line views to GONE, and false sets them to VISIBLE. No period can be
     * toggled alone, and the count TextViews themselves are never changed.
     */
    public void setLayoutsHidden(boolean hidden) {
        // GONE, unlike INVISIBLE, removes the views from layout, so the remaining rows close up
        // and leave no blank gaps.
        int visibility = hidden ? View.GONE : View.VISIBLE;
        // Each row is switched together with its divider line so a hidden row does not leave its
        // line behind.
        dayZyLayout.setVisibility(visibility);
        dayZyLine.setVisibility(visibility);
        dayGkLayout.setVisibility(visibility);
        dayGkLine.setVisibility(visibility);
        dayDealZyLayout.setVisibility(visibility);
        dayDealZyLine.setVisibility(visibility);
        dayDealGkLayout.setVisibility(visibility);
        dayDealGkLine.setVisibility(visibility);

        // The month rows are toggled the same way: plain Zy and Gk first, then the deal Zy and Gk
        // rows.
        monthZyLayout.setVisibility(visibility);
        monthZyLine.setVisibility(visibility);
        monthGkLayout.setVisibility(visibility);
        monthGkLine.setVisibility(visibility);
        dealMonthZyLayout.setVisibility(visibility);
        dealMonthZyLine.setVisibility(visibility);
        dealMonthGkLayout.setVisibility(visibility);
        dealMonthGkLine.setVisibility(visibility);

        // The quarter rows and lines get the same visibility value.
        quarterZyLayout.setVisibility(visibility);
        quarterZyLine.setVisibility(visibility);
        quarterGkLayout.setVisibility(visibility);
        quarterGkLine.setVisibility(visibility);
        dealQuarterZyLayout.setVisibility(visibility);
        dealQuarterZyLine.setVisibility(visibility);
        dealQuarterGkLayout.setVisibility(visibility);
        dealQuarterGkLine.setVisibility(visibility);

        // The half-year rows and lines get the same visibility value.
        halfYearZyLayout.setVisibility(visibility);
        halfYearZyLine.setVisibility(visibility);
        halfYearGkLayout.setVisibility(visibility);
        halfYearGkLine.setVisibility(visibility);
        dealHalfYearZyLayout.setVisibility(visibility);
        dealHalfYearZyLine.setVisibility(visibility);
        dealHalfYearGkLayout.setVisibility(visibility);
        dealHalfYearGkLine.setVisibility(visibility);

        // The year rows and lines close the 40 views. All of them get the visibility chosen above.
        yearZyLayout.setVisibility(visibility);
        yearZyLine.setVisibility(visibility);
        yearGkLayout.setVisibility(visibility);
        yearGkLine.setVisibility(visibility);
        dealYearGkLine.setVisibility(visibility);
        dealYearZyLayout.setVisibility(visibility);
        dealYearZyLine.setVisibility(visibility);
        dealYearGkLayout.setVisibility(visibility);
    }

    // -----------------------------------------------------------
    // Click handling
    // -----------------------------------------------------------

    @Override
    public void onClick(View view) {
        // The Intent aimed at StudentListActivity is built before the null check. It is then
        // passed to HomeIntentRouter.resolveIntent, whose return value replaces it.
        Intent intent = new Intent(activity, StudentListActivity.class);
        // Until bindData has run at least once, reportData is null and every tap is ignored
        // without starting anything.
        if (reportData == null) return;
        // The router receives the tapped view, so it decides which of the 62 counts was tapped,
        // together with reportData and the activity.
        intent = HomeIntentRouter.resolveIntent(view, intent, reportData, activity);
        // A null result from the router means the tap leads nowhere, and no activity is started.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
