/*
 * Fills the home page's summary counts and builds the intent that a tapped count opens. The
 * constructor hands the two static id arrays to HomeDeal. fill later takes a SchoolReportData,
 * reads six separate reports from it and passes each value to show with the cell id it belongs to.
 * intentFor takes a view and leaves the list conditions to HomeDayInfoRouter. Every id in
 * COUNT_IDS has a matching show call in fill (44 in all), so a new cell has to be added in both
 * places. fill keeps no state of its own, while intentFor relies on the activity and reportData
 * fields inherited from HomeDeal.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

/**
 * 首页"今日信息"模块：昨日、今日、本月、上月、本季度、上季度、本年度、上年度、上下半年的报名数
 * （另分自营、挂靠），毕业、四次五次未过、科一即将过期与已过期、发卡、报班、退学人数。
 * 点一个数打开对应的学员列表（HomeDayInfoRouter 给出条件，退学两格打开退学列表）；
 * 精简样式下收起自营、挂靠各行。
 */
public class HomeSummaryDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 HomeDayInfoRouter */
    private static final int[] COUNT_IDS = {
            R.id.fragment_home_day_info_yesterday_enroll, R.id.fragment_home_day_info_today_enroll,
            R.id.fragment_home_day_info_month_enroll,
            R.id.fragment_home_day_info_last_month_enroll,
            R.id.fragment_home_day_info_yesterday_enroll_zy,
            R.id.fragment_home_day_info_today_enroll_zy,
            R.id.fragment_home_day_info_month_enroll_zy,
            R.id.fragment_home_day_info_last_month_enroll_zy,
            R.id.fragment_home_day_info_yesterday_enroll_gk,
            R.id.fragment_home_day_info_today_enroll_gk,
            R.id.fragment_home_day_info_month_enroll_gk,
            R.id.fragment_home_day_info_last_month_enroll_gk,
            R.id.fragment_home_day_info_quarter_enroll,
            R.id.fragment_home_day_info_last_quarter_enroll,
            R.id.fragment_home_day_info_year_enroll, R.id.fragment_home_day_info_last_year_enroll,
            R.id.fragment_home_day_info_quarter_enroll_zy,
            R.id.fragment_home_day_info_last_quarter_enroll_zy,
            R.id.fragment_home_day_info_year_enroll_zy,
            R.id.fragment_home_day_info_last_year_enroll_zy,
            R.id.fragment_home_day_info_quarter_enroll_gk,
            R.id.fragment_home_day_info_last_quarter_enroll_gk,
            R.id.fragment_home_day_info_year_enroll_gk,
            R.id.fragment_home_day_info_last_year_enroll_gk,
            R.id.fragment_home_day_info_first_half_year_enroll,
            R.id.fragment_home_day_info_second_half_year_enroll,
            R.id.fragment_home_day_info_first_half_year_enroll_zy,
            R.id.fragment_home_day_info_second_half_year_enroll_zy,
            R.id.fragment_home_day_info_first_half_year_enroll_gk,
            R.id.fragment_home_day_info_second_half_year_enroll_gk,
            R.id.fragment_home_day_info_month_graduation,
            R.id.fragment_home_day_info_last_month_graduation,
            R.id.fragment_home_day_info_year_graduation,
            R.id.fragment_home_day_info_last_year_graduation,
            R.id.fragment_home_day_info_four_failures, R.id.fragment_home_day_info_five_failures,
            R.id.fragment_home_day_info_soon_expire, R.id.fragment_home_day_info_expire,
            R.id.fragment_home_day_info_month_card, R.id.fragment_home_day_info_last_month_card,
            R.id.fragment_home_day_info_month_report_class,
            R.id.fragment_home_day_info_last_month_report_class,
            R.id.fragment_home_day_info_month_quit_school,
            R.id.fragment_home_day_info_last_month_quit_school
    };

    /** 报名数的自营、挂靠各行 */
    private static final int[] ZY_GK_IDS = {
            R.id.today_enroll_zy_layout, R.id.today_enroll_gk_layout,
            R.id.quarter_enroll_zy_layout, R.id.quarter_enroll_gk_layout,
            R.id.half_year_enroll_zy_layout, R.id.half_year_enroll_gk_layout
    };

    /**
     * COUNT_IDS goes before ZY_GK_IDS in the super call. Both arrays are static and shared by
     * every instance, so changing either one at runtime would affect all instances.
     */
    public HomeSummaryDeal(View rootView, Activity activity) {
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    /**
     * 各数取自 SchoolReportData 的各份报表；缺哪份，那几格就保持原样。
     */
    @Override
    void fill(SchoolReportData reportData) {
        StudentRegisterReport register = reportData.getStudentRegisterReport();
        // Each of the six reports is checked for null on its own. For example, with a register
        // report but no graduate report, the 30 enrollment cells get new values and the four
        // graduation cells are left untouched.
        if (register != null) {
            // The 30 register values come in groups of four: yesterday, today, month and last
            // month, then quarter, last quarter, year and last year. Each total group is followed
            // by its zy group and then its gk group in the same order. The half-year pair and its
            // zy and gk pairs close the block.
            show(R.id.fragment_home_day_info_yesterday_enroll, register.getYesterdayReg());
            show(R.id.fragment_home_day_info_today_enroll, register.getTodayReg());
            show(R.id.fragment_home_day_info_month_enroll, register.getMonthReg());
            show(R.id.fragment_home_day_info_last_month_enroll, register.getLastMonthReg());
            show(R.id.fragment_home_day_info_yesterday_enroll_zy, register.getYesterdayZyReg());
            show(R.id.fragment_home_day_info_today_enroll_zy, register.getTodayZyReg());
            show(R.id.fragment_home_day_info_month_enroll_zy, register.getMonthZyReg());
            show(R.id.fragment_home_day_info_last_month_enroll_zy, register.getLastMonthZyReg());
            show(R.id.fragment_home_day_info_yesterday_enroll_gk, register.getYesterdayGkReg());
            show(R.id.fragment_home_day_info_today_enroll_gk, register.getTodayGkReg());
            show(R.id.fragment_home_day_info_month_enroll_gk, register.getMonthGkReg());
            show(R.id.fragment_home_day_info_last_month_enroll_gk, register.getLastMonthGkReg());
            show(R.id.fragment_home_day_info_quarter_enroll, register.getQuarterReg());
            show(R.id.fragment_home_day_info_last_quarter_enroll, register.getLastQuarterReg());
            show(R.id.fragment_home_day_info_year_enroll, register.getYearReg());
            show(R.id.fragment_home_day_info_last_year_enroll, register.getLastYearReg());
            show(R.id.fragment_home_day_info_quarter_enroll_zy, register.getQuarterZyReg());
            show(R.id.fragment_home_day_info_last_quarter_enroll_zy, register.getLastQuarterZyReg());
            show(R.id.fragment_home_day_info_year_enroll_zy, register.getYearZyReg());
            show(R.id.fragment_home_day_info_last_year_enroll_zy, register.getLastYearZyReg());
            show(R.id.fragment_home_day_info_quarter_enroll_gk, register.getQuarterGkReg());
            show(R.id.fragment_home_day_info_last_quarter_enroll_gk, register.getLastQuarterGkReg());
            show(R.id.fragment_home_day_info_year_enroll_gk, register.getYearGkReg());
            show(R.id.fragment_home_day_info_last_year_enroll_gk, register.getLastYearGkReg());
            show(R.id.fragment_home_day_info_first_half_year_enroll, register.getFirstHalfYearReg());
            show(R.id.fragment_home_day_info_second_half_year_enroll, register.getSecondHalfYearReg());
            show(R.id.fragment_home_day_info_first_half_year_enroll_zy, register.getFirstHalfYearZyReg());
            show(R.id.fragment_home_day_info_second_half_year_enroll_zy, register.getSecondHalfYearZyReg());
            show(R.id.fragment_home_day_info_first_half_year_enroll_gk, register.getFirstHalfYearGkReg());
            show(R.id.fragment_home_day_info_second_half_year_enroll_gk, register.getSecondHalfYearGkReg());
        }
        StudentGraduateReport graduate = reportData.getStudentGraduateReport();
        // Graduation has only month and year pairs, with no zy or gk split, so these four cells
        // have no counterpart in ZY_GK_IDS.
        if (graduate != null) {
            show(R.id.fragment_home_day_info_month_graduation, graduate.getMonthGraduate());
            show(R.id.fragment_home_day_info_last_month_graduation, graduate.getLastMonthGraduate());
            show(R.id.fragment_home_day_info_year_graduation, graduate.getYearGraduate());
            show(R.id.fragment_home_day_info_last_year_graduation, graduate.getLastYearGraduate());
        }
        RemindReport remind = reportData.getRemindReport();
        // Remind values are not grouped by period. They are the four-failure and five-failure
        // counts, then the soon-expiring and expired counts.
        if (remind != null) {
            show(R.id.fragment_home_day_info_four_failures, remind.getFourNoPass());
            show(R.id.fragment_home_day_info_five_failures, remind.getFiveNoPass());
            show(R.id.fragment_home_day_info_soon_expire, remind.getSoonExpire());
            show(R.id.fragment_home_day_info_expire, remind.getExpired());
        }
        // The card, class-arrange and quit-school reports each give only a this-month and a
        // last-month value, so each fills exactly two cells.
        StudentGrantCardReport card = reportData.getStudentGrantCardReport();
        if (card != null) {
            show(R.id.fragment_home_day_info_month_card, card.getMonthGrantCard());
            show(R.id.fragment_home_day_info_last_month_card, card.getLastMonthGrantCard());
        }
        StudentClassArrangeReport classArrange = reportData.getStudentClassArrangeReport();
        if (classArrange != null) {
            show(R.id.fragment_home_day_info_month_report_class, classArrange.getMonthClassArrange());
            show(R.id.fragment_home_day_info_last_month_report_class, classArrange.getLastMonthClassArrange());
        }
        StudentQuitSchoolReport quitSchool = reportData.getStudentQuitSchoolReport();
        if (quitSchool != null) {
            show(R.id.fragment_home_day_info_month_quit_school, quitSchool.getMonthQuitSchool());
            show(R.id.fragment_home_day_info_last_month_quit_school, quitSchool.getLastMonthQuitSchool());
        }
    }

    /**
     * A new Intent aimed at StudentListActivity is built on every call, and the router's return
     * value is what goes back. The router reads the inherited reportData field, not the parameter
     * fill received, so it sees whatever that field holds when the click happens.
     */
    @Override
    Intent intentFor(View view) {
        return HomeDayInfoRouter.createDayInfoIntent(view, new Intent(activity, StudentListActivity.class), reportData, activity);
    }
}
