/*
 * Writes the enrollment counts of a SchoolReportData into the home page: each show call puts one
 * getter's value into one cell. For each of two years there are four kinds of count: quarter
 * totals, month totals, and the zy and gk splits of both. COUNT_IDS holds 96 ids, 48 per year, and
 * fill writes every one of them, so each clickable cell also shows a number. A tap goes through
 * the base onClick to intentFor, which lets EnrollIntentFactory fill a fresh intent for
 * StudentListActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

/**
 * 首页报名模块：本年度与上年度各季度、各月的报名人数，另有自营、挂靠分开的四栏。
 * 点一个数打开该时段的学员列表（EnrollIntentFactory 给出条件）；精简样式下自营挂靠的四栏收起。
 * 调用顺序与其他首页模块相同：构造、bindViews，再 setStreamline、bindClickListeners、setData。
 */
public class HomeEnrollDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 EnrollIntentFactory */
    private static final int[] COUNT_IDS = {
            R.id.fragment_home_year_quarter_enroll_one, R.id.fragment_home_year_quarter_enroll_two,
            R.id.fragment_home_year_quarter_enroll_three,
            R.id.fragment_home_year_quarter_enroll_four,
            R.id.fragment_home_last_year_quarter_enroll_one,
            R.id.fragment_home_last_year_quarter_enroll_two,
            R.id.fragment_home_last_year_quarter_enroll_three,
            R.id.fragment_home_last_year_quarter_enroll_four,
            R.id.fragment_home_year_enroll_january, R.id.fragment_home_year_enroll_february,
            R.id.fragment_home_year_enroll_march, R.id.fragment_home_year_enroll_april,
            R.id.fragment_home_year_enroll_may, R.id.fragment_home_year_enroll_june,
            R.id.fragment_home_year_enroll_july, R.id.fragment_home_year_enroll_august,
            R.id.fragment_home_year_enroll_september, R.id.fragment_home_year_enroll_october,
            R.id.fragment_home_year_enroll_november, R.id.fragment_home_year_enroll_december,
            R.id.fragment_home_last_year_enroll_january,
            R.id.fragment_home_last_year_enroll_february,
            R.id.fragment_home_last_year_enroll_march, R.id.fragment_home_last_year_enroll_april,
            R.id.fragment_home_last_year_enroll_may, R.id.fragment_home_last_year_enroll_june,
            R.id.fragment_home_last_year_enroll_july, R.id.fragment_home_last_year_enroll_august,
            R.id.fragment_home_last_year_enroll_september,
            R.id.fragment_home_last_year_enroll_october,
            R.id.fragment_home_last_year_enroll_november,
            R.id.fragment_home_last_year_enroll_december,
            R.id.fragment_home_year_quarter_enroll_one_zy,
            R.id.fragment_home_year_quarter_enroll_two_zy,
            R.id.fragment_home_year_quarter_enroll_three_zy,
            R.id.fragment_home_year_quarter_enroll_four_zy,
            R.id.fragment_home_year_quarter_enroll_one_gk,
            R.id.fragment_home_year_quarter_enroll_two_gk,
            R.id.fragment_home_year_quarter_enroll_three_gk,
            R.id.fragment_home_year_quarter_enroll_four_gk,
            R.id.fragment_home_last_year_quarter_enroll_one_zy,
            R.id.fragment_home_last_year_quarter_enroll_two_zy,
            R.id.fragment_home_last_year_quarter_enroll_three_zy,
            R.id.fragment_home_last_year_quarter_enroll_four_zy,
            R.id.fragment_home_last_year_quarter_enroll_one_gk,
            R.id.fragment_home_last_year_quarter_enroll_two_gk,
            R.id.fragment_home_last_year_quarter_enroll_three_gk,
            R.id.fragment_home_last_year_quarter_enroll_four_gk,
            R.id.fragment_home_year_month_enroll_january_zy,
            R.id.fragment_home_year_month_enroll_february_zy,
            R.id.fragment_home_year_month_enroll_march_zy,
            R.id.fragment_home_year_month_enroll_april_zy,
            R.id.fragment_home_year_month_enroll_may_zy,
            R.id.fragment_home_year_month_enroll_june_zy,
            R.id.fragment_home_year_month_enroll_july_zy,
            R.id.fragment_home_year_month_enroll_august_zy,
            R.id.fragment_home_year_month_enroll_september_zy,
            R.id.fragment_home_year_month_enroll_october_zy,
            R.id.fragment_home_year_month_enroll_november_zy,
            R.id.fragment_home_year_month_enroll_december_zy,
            R.id.fragment_home_year_month_enroll_january_gk,
            R.id.fragment_home_year_month_enroll_february_gk,
            R.id.fragment_home_year_month_enroll_march_gk,
            R.id.fragment_home_year_month_enroll_april_gk,
            R.id.fragment_home_year_month_enroll_may_gk,
            R.id.fragment_home_year_month_enroll_june_gk,
            R.id.fragment_home_year_month_enroll_july_gk,
            R.id.fragment_home_year_month_enroll_august_gk,
            R.id.fragment_home_year_month_enroll_september_gk,
            R.id.fragment_home_year_month_enroll_october_gk,
            R.id.fragment_home_year_month_enroll_november_gk,
            R.id.fragment_home_year_month_enroll_december_gk,
            R.id.fragment_home_last_year_month_enroll_january_zy,
            R.id.fragment_home_last_year_month_enroll_february_zy,
            R.id.fragment_home_last_year_month_enroll_march_zy,
            R.id.fragment_home_last_year_month_enroll_april_zy,
            R.id.fragment_home_last_year_month_enroll_may_zy,
            R.id.fragment_home_last_year_month_enroll_june_zy,
            R.id.fragment_home_last_year_month_enroll_july_zy,
            R.id.fragment_home_last_year_month_enroll_august_zy,
            R.id.fragment_home_last_year_month_enroll_september_zy,
            R.id.fragment_home_last_year_month_enroll_october_zy,
            R.id.fragment_home_last_year_month_enroll_november_zy,
            R.id.fragment_home_last_year_month_enroll_december_zy,
            R.id.fragment_home_last_year_month_enroll_january_gk,
            R.id.fragment_home_last_year_month_enroll_february_gk,
            R.id.fragment_home_last_year_month_enroll_march_gk,
            R.id.fragment_home_last_year_month_enroll_april_gk,
            R.id.fragment_home_last_year_month_enroll_may_gk,
            R.id.fragment_home_last_year_month_enroll_june_gk,
            R.id.fragment_home_last_year_month_enroll_july_gk,
            R.id.fragment_home_last_year_month_enroll_august_gk,
            R.id.fragment_home_last_year_month_enroll_september_gk,
            R.id.fragment_home_last_year_month_enroll_october_gk,
            R.id.fragment_home_last_year_month_enroll_november_gk,
            R.id.fragment_home_last_year_month_enroll_december_gk
    };

    /** 自营挂靠各栏的标题与内容 */
    private static final int[] ZY_GK_IDS = {
            R.id.year_quarter_enroll_zygk_title, R.id.year_quarter_enroll_zygk_layout,
            R.id.last_year_quarter_enroll_zygk_title, R.id.last_year_quarter_enroll_zygk_layout,
            R.id.year_month_enroll_zygk_title, R.id.year_month_enroll_zygk_layout,
            R.id.last_year_month_enroll_zygk_title, R.id.last_year_month_enroll_zygk_layout
    };

    /**
     * Both id tables are static and shared by every instance; ZY_GK_IDS has eight entries, a title
     * and a layout for each of the four split sections.
     */
    public HomeEnrollDeal(View rootView, Activity activity) {
        // The base stores these arrays without copying them and sizes its collapsible view array
        // from ZY_GK_IDS. Editing either table therefore changes the clickable or collapsed set
        // for every instance.
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    /**
     * 本年度的数取自 getStudentRegisterReport，上年度的取自 getLastYearStudentRegisterReport；缺哪份报表，哪一年的格子就保持原样。
     */
    @Override
    void fill(SchoolReportData reportData) {
        // Current-year report. When it is null, all 48 current-year cells are skipped and keep the
        // text they showed before, such as counts from an earlier setData or the layout's initial
        // text.
        StudentRegisterReport year = reportData.getStudentRegisterReport();
        if (year != null) {
            // Quarter totals. The number shown comes from the getter, but a tap passes the cell's
            // id, so each id must name the same period as its getter. If the ids for quarters one
            // and two were swapped, a cell would show one quarter's count yet open the other
            // quarter's list.
            show(R.id.fragment_home_year_quarter_enroll_one, year.getFirstQuarterReg());
            show(R.id.fragment_home_year_quarter_enroll_two, year.getSecondQuarterReg());
            show(R.id.fragment_home_year_quarter_enroll_three, year.getThirdQuarterReg());
            show(R.id.fragment_home_year_quarter_enroll_four, year.getFourthQuarterReg());
            // Month totals, one call per month. The calls can run in any order because each writes
            // its own cell. For example, if getMarchReg returns 12, the March cell reads 12; if it
            // returns null, the cell reads 0.
            show(R.id.fragment_home_year_enroll_january, year.getJanuaryReg());
            show(R.id.fragment_home_year_enroll_february, year.getFebruaryReg());
            show(R.id.fragment_home_year_enroll_march, year.getMarchReg());
            show(R.id.fragment_home_year_enroll_april, year.getAprilReg());
            show(R.id.fragment_home_year_enroll_may, year.getMayReg());
            show(R.id.fragment_home_year_enroll_june, year.getJuneReg());
            show(R.id.fragment_home_year_enroll_july, year.getJulyReg());
            show(R.id.fragment_home_year_enroll_august, year.getAugustReg());
            show(R.id.fragment_home_year_enroll_september, year.getSeptemberReg());
            show(R.id.fragment_home_year_enroll_october, year.getOctoberReg());
            show(R.id.fragment_home_year_enroll_november, year.getNovemberReg());
            show(R.id.fragment_home_year_enroll_december, year.getDecemberReg());
            // zy quarter splits. These cells are written whatever the streamlined setting, since
            // setStreamline changes only the visibility of the ZY_GK_IDS views. Turning the style
            // off later shows counts that are already current, without another setData.
            show(R.id.fragment_home_year_quarter_enroll_one_zy, year.getFirstQuarterZyReg());
            show(R.id.fragment_home_year_quarter_enroll_two_zy, year.getSecondQuarterZyReg());
            show(R.id.fragment_home_year_quarter_enroll_three_zy, year.getThirdQuarterZyReg());
            show(R.id.fragment_home_year_quarter_enroll_four_zy, year.getFourthQuarterZyReg());
            // gk quarter splits, in the same first-to-fourth order as the zy lines above. The zy
            // and gk values are not added up or checked against the quarter total here; each is
            // shown as the report holds it.
            show(R.id.fragment_home_year_quarter_enroll_one_gk, year.getFirstQuarterGkReg());
            show(R.id.fragment_home_year_quarter_enroll_two_gk, year.getSecondQuarterGkReg());
            show(R.id.fragment_home_year_quarter_enroll_three_gk, year.getThirdQuarterGkReg());
            show(R.id.fragment_home_year_quarter_enroll_four_gk, year.getFourthQuarterGkReg());
            // zy month splits, twelve calls from January to December; each id must stay paired
            // with the getter for its month.
            show(R.id.fragment_home_year_month_enroll_january_zy, year.getJanuaryZyReg());
            show(R.id.fragment_home_year_month_enroll_february_zy, year.getFebruaryZyReg());
            show(R.id.fragment_home_year_month_enroll_march_zy, year.getMarchZyReg());
            show(R.id.fragment_home_year_month_enroll_april_zy, year.getAprilZyReg());
            show(R.id.fragment_home_year_month_enroll_may_zy, year.getMayZyReg());
            show(R.id.fragment_home_year_month_enroll_june_zy, year.getJuneZyReg());
            show(R.id.fragment_home_year_month_enroll_july_zy, year.getJulyZyReg());
            show(R.id.fragment_home_year_month_enroll_august_zy, year.getAugustZyReg());
            show(R.id.fragment_home_year_month_enroll_september_zy, year.getSeptemberZyReg());
            show(R.id.fragment_home_year_month_enroll_october_zy, year.getOctoberZyReg());
            show(R.id.fragment_home_year_month_enroll_november_zy, year.getNovemberZyReg());
            show(R.id.fragment_home_year_month_enroll_december_zy, year.getDecemberZyReg());
            // gk month splits, twelve calls mirroring the zy block above, month by month.
            show(R.id.fragment_home_year_month_enroll_january_gk, year.getJanuaryGkReg());
            show(R.id.fragment_home_year_month_enroll_february_gk, year.getFebruaryGkReg());
            show(R.id.fragment_home_year_month_enroll_march_gk, year.getMarchGkReg());
            show(R.id.fragment_home_year_month_enroll_april_gk, year.getAprilGkReg());
            show(R.id.fragment_home_year_month_enroll_may_gk, year.getMayGkReg());
            show(R.id.fragment_home_year_month_enroll_june_gk, year.getJuneGkReg());
            show(R.id.fragment_home_year_month_enroll_july_gk, year.getJulyGkReg());
            show(R.id.fragment_home_year_month_enroll_august_gk, year.getAugustGkReg());
            show(R.id.fragment_home_year_month_enroll_september_gk, year.getSeptemberGkReg());
            show(R.id.fragment_home_year_month_enroll_october_gk, year.getOctoberGkReg());
            show(R.id.fragment_home_year_month_enroll_november_gk, year.getNovemberGkReg());
            show(R.id.fragment_home_year_month_enroll_december_gk, year.getDecemberGkReg());
        }
        // The last-year report is read on its own. A null current-year report does not stop these
        // 48 cells from being filled, and a null last-year report leaves the current-year cells
        // already written untouched.
        StudentRegisterReport lastYear = reportData.getLastYearStudentRegisterReport();
        if (lastYear != null) {
            // The same 48 calls as the current-year block, using last_year ids. Each id here must
            // pair with a lastYear getter, not year; mixing them would show this year's count in a
            // last-year cell.
            show(R.id.fragment_home_last_year_quarter_enroll_one, lastYear.getFirstQuarterReg());
            show(R.id.fragment_home_last_year_quarter_enroll_two, lastYear.getSecondQuarterReg());
            show(R.id.fragment_home_last_year_quarter_enroll_three, lastYear.getThirdQuarterReg());
            show(R.id.fragment_home_last_year_quarter_enroll_four, lastYear.getFourthQuarterReg());
            // Last-year month totals. A tap on one of them passes its last_year id, so the intent
            // is built for last year's month, not this year's.
            show(R.id.fragment_home_last_year_enroll_january, lastYear.getJanuaryReg());
            show(R.id.fragment_home_last_year_enroll_february, lastYear.getFebruaryReg());
            show(R.id.fragment_home_last_year_enroll_march, lastYear.getMarchReg());
            show(R.id.fragment_home_last_year_enroll_april, lastYear.getAprilReg());
            show(R.id.fragment_home_last_year_enroll_may, lastYear.getMayReg());
            show(R.id.fragment_home_last_year_enroll_june, lastYear.getJuneReg());
            show(R.id.fragment_home_last_year_enroll_july, lastYear.getJulyReg());
            show(R.id.fragment_home_last_year_enroll_august, lastYear.getAugustReg());
            show(R.id.fragment_home_last_year_enroll_september, lastYear.getSeptemberReg());
            show(R.id.fragment_home_last_year_enroll_october, lastYear.getOctoberReg());
            show(R.id.fragment_home_last_year_enroll_november, lastYear.getNovemberReg());
            show(R.id.fragment_home_last_year_enroll_december, lastYear.getDecemberReg());
            // Last-year zy quarter splits, first to fourth.
            show(R.id.fragment_home_last_year_quarter_enroll_one_zy, lastYear.getFirstQuarterZyReg());
            show(R.id.fragment_home_last_year_quarter_enroll_two_zy, lastYear.getSecondQuarterZyReg());
            show(R.id.fragment_home_last_year_quarter_enroll_three_zy, lastYear.getThirdQuarterZyReg());
            show(R.id.fragment_home_last_year_quarter_enroll_four_zy, lastYear.getFourthQuarterZyReg());
            // Last-year gk quarter splits, first to fourth.
            show(R.id.fragment_home_last_year_quarter_enroll_one_gk, lastYear.getFirstQuarterGkReg());
            show(R.id.fragment_home_last_year_quarter_enroll_two_gk, lastYear.getSecondQuarterGkReg());
            show(R.id.fragment_home_last_year_quarter_enroll_three_gk, lastYear.getThirdQuarterGkReg());
            show(R.id.fragment_home_last_year_quarter_enroll_four_gk, lastYear.getFourthQuarterGkReg());
            // Last-year zy month splits, January to December.
            show(R.id.fragment_home_last_year_month_enroll_january_zy, lastYear.getJanuaryZyReg());
            show(R.id.fragment_home_last_year_month_enroll_february_zy, lastYear.getFebruaryZyReg());
            show(R.id.fragment_home_last_year_month_enroll_march_zy, lastYear.getMarchZyReg());
            show(R.id.fragment_home_last_year_month_enroll_april_zy, lastYear.getAprilZyReg());
            show(R.id.fragment_home_last_year_month_enroll_may_zy, lastYear.getMayZyReg());
            show(R.id.fragment_home_last_year_month_enroll_june_zy, lastYear.getJuneZyReg());
            show(R.id.fragment_home_last_year_month_enroll_july_zy, lastYear.getJulyZyReg());
            show(R.id.fragment_home_last_year_month_enroll_august_zy, lastYear.getAugustZyReg());
            show(R.id.fragment_home_last_year_month_enroll_september_zy, lastYear.getSeptemberZyReg());
            show(R.id.fragment_home_last_year_month_enroll_october_zy, lastYear.getOctoberZyReg());
            show(R.id.fragment_home_last_year_month_enroll_november_zy, lastYear.getNovemberZyReg());
            show(R.id.fragment_home_last_year_month_enroll_december_zy, lastYear.getDecemberZyReg());
            // Last-year gk month splits, January to December; this is the last block, so after it
            // every id in COUNT_IDS has been written, provided both reports were present.
            show(R.id.fragment_home_last_year_month_enroll_january_gk, lastYear.getJanuaryGkReg());
            show(R.id.fragment_home_last_year_month_enroll_february_gk, lastYear.getFebruaryGkReg());
            show(R.id.fragment_home_last_year_month_enroll_march_gk, lastYear.getMarchGkReg());
            show(R.id.fragment_home_last_year_month_enroll_april_gk, lastYear.getAprilGkReg());
            show(R.id.fragment_home_last_year_month_enroll_may_gk, lastYear.getMayGkReg());
            show(R.id.fragment_home_last_year_month_enroll_june_gk, lastYear.getJuneGkReg());
            show(R.id.fragment_home_last_year_month_enroll_july_gk, lastYear.getJulyGkReg());
            show(R.id.fragment_home_last_year_month_enroll_august_gk, lastYear.getAugustGkReg());
            show(R.id.fragment_home_last_year_month_enroll_september_gk, lastYear.getSeptemberGkReg());
            show(R.id.fragment_home_last_year_month_enroll_october_gk, lastYear.getOctoberGkReg());
            show(R.id.fragment_home_last_year_month_enroll_november_gk, lastYear.getNovemberGkReg());
            show(R.id.fragment_home_last_year_month_enroll_december_gk, lastYear.getDecemberGkReg());
        }
    }

    /**
     * Called from the base onClick only after reportData has been found non-null, so the factory
     * always receives a report.
     */
    @Override
    Intent intentFor(View view) {
        // A new Intent aimed at StudentListActivity is built on every tap and handed to the
        // factory with the tapped view. Whatever the factory returns, including null, goes back to
        // onClick, which starts it only when it is non-null.
        return EnrollIntentFactory.buildEnrollIntent(view, new Intent(activity, StudentListActivity.class), reportData);
    }
}
