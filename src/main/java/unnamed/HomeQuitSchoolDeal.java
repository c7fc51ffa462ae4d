/*
 * Fills a home-page block of dropout counts from two StudentQuitSchoolReport objects and builds
 * the Intent for a given count cell. The this-year report comes from getStudentQuitSchoolReport
 * and the last-year report from getLastYearStudentQuitSchoolReport. The constructor gives the
 * superclass two static id tables: COUNT_IDS, with 96 count cells, and ZY_GK_IDS, with four title
 * and layout pairs. fill writes every count cell through the inherited show, 48 calls per report,
 * and skips a report that is null. intentFor creates a new Intent for DropoutInfoActivity and has
 * DropoutIntentFactory.buildDropoutIntent fill it from the view, the inherited reportData and
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.home.DropoutInfoActivity;

/**
 * 首页退学模块：本年度与上年度各季度、各月的退学人数，另有自营、挂靠分开的四栏。
 * 点一个数打开该时段的学员列表（DropoutIntentFactory 给出条件）；精简样式下自营挂靠的四栏收起。
 * 调用顺序与其他首页模块相同：构造、bindViews，再 setStreamline、bindClickListeners、setData。
 */
public class HomeQuitSchoolDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 DropoutIntentFactory */
    private static final int[] COUNT_IDS = {
            R.id.fragment_home_year_quarter_quit_school_one,
            R.id.fragment_home_year_quarter_quit_school_two,
            R.id.fragment_home_year_quarter_quit_school_three,
            R.id.fragment_home_year_quarter_quit_school_four,
            R.id.fragment_home_last_year_quarter_quit_school_one,
            R.id.fragment_home_last_year_quarter_quit_school_two,
            R.id.fragment_home_last_year_quarter_quit_school_three,
            R.id.fragment_home_last_year_quarter_quit_school_four,
            R.id.fragment_home_year_quit_school_january,
            R.id.fragment_home_year_quit_school_february,
            R.id.fragment_home_year_quit_school_march, R.id.fragment_home_year_quit_school_april,
            R.id.fragment_home_year_quit_school_may, R.id.fragment_home_year_quit_school_june,
            R.id.fragment_home_year_quit_school_july, R.id.fragment_home_year_quit_school_august,
            R.id.fragment_home_year_quit_school_september,
            R.id.fragment_home_year_quit_school_october,
            R.id.fragment_home_year_quit_school_november,
            R.id.fragment_home_year_quit_school_december,
            R.id.fragment_home_last_year_quit_school_january,
            R.id.fragment_home_last_year_quit_school_february,
            R.id.fragment_home_last_year_quit_school_march,
            R.id.fragment_home_last_year_quit_school_april,
            R.id.fragment_home_last_year_quit_school_may,
            R.id.fragment_home_last_year_quit_school_june,
            R.id.fragment_home_last_year_quit_school_july,
            R.id.fragment_home_last_year_quit_school_august,
            R.id.fragment_home_last_year_quit_school_september,
            R.id.fragment_home_last_year_quit_school_october,
            R.id.fragment_home_last_year_quit_school_november,
            R.id.fragment_home_last_year_quit_school_december,
            R.id.fragment_home_year_quarter_quit_school_one_zy,
            R.id.fragment_home_year_quarter_quit_school_two_zy,
            R.id.fragment_home_year_quarter_quit_school_three_zy,
            R.id.fragment_home_year_quarter_quit_school_four_zy,
            R.id.fragment_home_year_quarter_quit_school_one_gk,
            R.id.fragment_home_year_quarter_quit_school_two_gk,
            R.id.fragment_home_year_quarter_quit_school_three_gk,
            R.id.fragment_home_year_quarter_quit_school_four_gk,
            R.id.fragment_home_last_year_quarter_quit_school_one_zy,
            R.id.fragment_home_last_year_quarter_quit_school_two_zy,
            R.id.fragment_home_last_year_quarter_quit_school_three_zy,
            R.id.fragment_home_last_year_quarter_quit_school_four_zy,
            R.id.fragment_home_last_year_quarter_quit_school_one_gk,
            R.id.fragment_home_last_year_quarter_quit_school_two_gk,
            R.id.fragment_home_last_year_quarter_quit_school_three_gk,
            R.id.fragment_home_last_year_quarter_quit_school_four_gk,
            R.id.fragment_home_year_month_quit_school_january_zy,
            R.id.fragment_home_year_month_quit_school_february_zy,
            R.id.fragment_home_year_month_quit_school_march_zy,
            R.id.fragment_home_year_month_quit_school_april_zy,
            R.id.fragment_home_year_month_quit_school_may_zy,
            R.id.fragment_home_year_month_quit_school_june_zy,
            R.id.fragment_home_year_month_quit_school_july_zy,
            R.id.fragment_home_year_month_quit_school_august_zy,
            R.id.fragment_home_year_month_quit_school_september_zy,
            R.id.fragment_home_year_month_quit_school_october_zy,
            R.id.fragment_home_year_month_quit_school_november_zy,
            R.id.fragment_home_year_month_quit_school_december_zy,
            R.id.fragment_home_year_month_quit_school_january_gk,
            R.id.fragment_home_year_month_quit_school_february_gk,
            R.id.fragment_home_year_month_quit_school_march_gk,
            R.id.fragment_home_year_month_quit_school_april_gk,
            R.id.fragment_home_year_month_quit_school_may_gk,
            R.id.fragment_home_year_month_quit_school_june_gk,
            R.id.fragment_home_year_month_quit_school_july_gk,
            R.id.fragment_home_year_month_quit_school_august_gk,
            R.id.fragment_home_year_month_quit_school_september_gk,
            R.id.fragment_home_year_month_quit_school_october_gk,
            R.id.fragment_home_year_month_quit_school_november_gk,
            R.id.fragment_home_year_month_quit_school_december_gk,
            R.id.fragment_home_last_year_month_quit_school_january_zy,
            R.id.fragment_home_last_year_month_quit_school_february_zy,
            R.id.fragment_home_last_year_month_quit_school_march_zy,
            R.id.fragment_home_last_year_month_quit_school_april_zy,
            R.id.fragment_home_last_year_month_quit_school_may_zy,
            R.id.fragment_home_last_year_month_quit_school_june_zy,
            R.id.fragment_home_last_year_month_quit_school_july_zy,
            R.id.fragment_home_last_year_month_quit_school_august_zy,
            R.id.fragment_home_last_year_month_quit_school_september_zy,
            R.id.fragment_home_last_year_month_quit_school_october_zy,
            R.id.fragment_home_last_year_month_quit_school_november_zy,
            R.id.fragment_home_last_year_month_quit_school_december_zy,
            R.id.fragment_home_last_year_month_quit_school_january_gk,
            R.id.fragment_home_last_year_month_quit_school_february_gk,
            R.id.fragment_home_last_year_month_quit_school_march_gk,
            R.id.fragment_home_last_year_month_quit_school_april_gk,
            R.id.fragment_home_last_year_month_quit_school_may_gk,
            R.id.fragment_home_last_year_month_quit_school_june_gk,
            R.id.fragment_home_last_year_month_quit_school_july_gk,
            R.id.fragment_home_last_year_month_quit_school_august_gk,
            R.id.fragment_home_last_year_month_quit_school_september_gk,
            R.id.fragment_home_last_year_month_quit_school_october_gk,
            R.id.fragment_home_last_year_month_quit_school_november_gk,
            R.id.fragment_home_last_year_month_quit_school_december_gk
    };

    /** 自营挂靠各栏的标题与内容 */
    private static final int[] ZY_GK_IDS = {
            R.id.year_quarter_quit_school_zygk_title, R.id.year_quarter_quit_school_zygk_layout,
            R.id.last_year_quarter_quit_school_zygk_title,
            R.id.last_year_quarter_quit_school_zygk_layout, R.id.year_month_quit_school_zygk_title,
            R.id.year_month_quit_school_zygk_layout, R.id.last_year_month_quit_school_zygk_title,
            R.id.last_year_month_quit_school_zygk_layout
    };

    /**
     * rootView and activity pass straight through to the superclass. Both tables are static, so
     * every instance hands over the very same array objects, and a write into either array would
     * show up in all dropout blocks at once. COUNT_IDS holds 8 quarter totals, 24 month totals, 16
     * quarter _zy and _gk cells and 48 month _zy and _gk cells, 96 in all. ZY_GK_IDS holds 8 ids,
     * a title followed by a layout for each of the four zygk sections.
     */
    public HomeQuitSchoolDeal(View rootView, Activity activity) {
        // Both tables are int[], so the compiler would also accept them swapped; only this
        // argument order tells the superclass which table is the counts and which is the zygk
        // titles and layouts.
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    /**
     * 本年度的数取自 getStudentQuitSchoolReport，上年度的取自 getLastYearStudentQuitSchoolReport；缺哪份报表，哪一年的格子就保持原样。
     */
    @Override
    void fill(SchoolReportData reportData) {
        // reportData is dereferenced at once, so fill needs a non-null argument. Only the two
        // report getters are read from it, and each result gets its own null check below.
        StudentQuitSchoolReport year = reportData.getStudentQuitSchoolReport();
        // A null report touches none of the 48 this-year cells, so they keep whatever text they
        // held before this call, which may be numbers from an earlier fill. Last year's block
        // still runs. For example, with a this-year report and a null last-year report, 48 of the
        // 96 cells change and the other 48 stay as they were.
        if (year != null) {
            // The four quarter totals come first. Each call pairs one layout id with the getter
            // for the same period, so if a period's id or getter is renamed, its partner on the
            // same line has to change with it, or the cell shows another period's number.
            show(R.id.fragment_home_year_quarter_quit_school_one, year.getFirstQuarterQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_two, year.getSecondQuarterQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_three, year.getThirdQuarterQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_four, year.getFourthQuarterQuitSchool());
            // Month totals use ids without the word month, such as year_quit_school_january. The
            // split cells further down use year_month_quit_school_*_zy and *_gk instead, so the
            // two id families cannot be swapped by a text search on the month name alone.
            show(R.id.fragment_home_year_quit_school_january, year.getJanuaryQuitSchool());
            show(R.id.fragment_home_year_quit_school_february, year.getFebruaryQuitSchool());
            show(R.id.fragment_home_year_quit_school_march, year.getMarchQuitSchool());
            show(R.id.fragment_home_year_quit_school_april, year.getAprilQuitSchool());
            show(R.id.fragment_home_year_quit_school_may, year.getMayQuitSchool());
            show(R.id.fragment_home_year_quit_school_june, year.getJuneQuitSchool());
            show(R.id.fragment_home_year_quit_school_july, year.getJulyQuitSchool());
            show(R.id.fragment_home_year_quit_school_august, year.getAugustQuitSchool());
            show(R.id.fragment_home_year_quit_school_september, year.getSeptemberQuitSchool());
            show(R.id.fragment_home_year_quit_school_october, year.getOctoberQuitSchool());
            show(R.id.fragment_home_year_quit_school_november, year.getNovemberQuitSchool());
            show(R.id.fragment_home_year_quit_school_december, year.getDecemberQuitSchool());
            // Quarter split cells: the four _zy ids take the Zy getters, and from the next group
            // the four _gk ids take the Gk getters. Each id keeps the same quarter number as its
            // getter.
            show(R.id.fragment_home_year_quarter_quit_school_one_zy, year.getFirstQuarterZyQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_two_zy, year.getSecondQuarterZyQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_three_zy, year.getThirdQuarterZyQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_four_zy, year.getFourthQuarterZyQuitSchool());
            // The four _gk quarter cells, in the same first-to-fourth order as the _zy ones above.
            show(R.id.fragment_home_year_quarter_quit_school_one_gk, year.getFirstQuarterGkQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_two_gk, year.getSecondQuarterGkQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_three_gk, year.getThirdQuarterGkQuitSchool());
            show(R.id.fragment_home_year_quarter_quit_school_four_gk, year.getFourthQuarterGkQuitSchool());
            // Twelve _zy month cells, then from the _gk group twelve _gk month cells, January
            // through December. Together with the four quarter totals, twelve month totals and
            // eight quarter splits above, they make the 48 this-year calls, one for each this-year
            // entry in COUNT_IDS.
            show(R.id.fragment_home_year_month_quit_school_january_zy, year.getJanuaryZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_february_zy, year.getFebruaryZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_march_zy, year.getMarchZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_april_zy, year.getAprilZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_may_zy, year.getMayZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_june_zy, year.getJuneZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_july_zy, year.getJulyZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_august_zy, year.getAugustZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_september_zy, year.getSeptemberZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_october_zy, year.getOctoberZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_november_zy, year.getNovemberZyQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_december_zy, year.getDecemberZyQuitSchool());
            // The twelve _gk month cells close the this-year block; each _gk month id is reached
            // only here.
            show(R.id.fragment_home_year_month_quit_school_january_gk, year.getJanuaryGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_february_gk, year.getFebruaryGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_march_gk, year.getMarchGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_april_gk, year.getAprilGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_may_gk, year.getMayGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_june_gk, year.getJuneGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_july_gk, year.getJulyGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_august_gk, year.getAugustGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_september_gk, year.getSeptemberGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_october_gk, year.getOctoberGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_november_gk, year.getNovemberGkQuitSchool());
            show(R.id.fragment_home_year_month_quit_school_december_gk, year.getDecemberGkQuitSchool());
        }
        // Read whether or not the this-year report was present, so a missing this-year report does
        // not stop last year's cells from being filled, and the reverse.
        StudentQuitSchoolReport lastYear = reportData.getLastYearStudentQuitSchoolReport();
        // If this is null, the 48 last_year cells keep their previous text, just as the this-year
        // cells do above.
        if (lastYear != null) {
            // The same 48 calls in the same order as the block above, with last_year ids and the
            // lastYear getters. The getter names carry no year, so only the object they are called
            // on picks the year; calling year here instead would put this year's numbers under
            // last year's labels.
            show(R.id.fragment_home_last_year_quarter_quit_school_one, lastYear.getFirstQuarterQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_two, lastYear.getSecondQuarterQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_three, lastYear.getThirdQuarterQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_four, lastYear.getFourthQuarterQuitSchool());
            // Last-year month totals, again using ids without the word month.
            show(R.id.fragment_home_last_year_quit_school_january, lastYear.getJanuaryQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_february, lastYear.getFebruaryQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_march, lastYear.getMarchQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_april, lastYear.getAprilQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_may, lastYear.getMayQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_june, lastYear.getJuneQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_july, lastYear.getJulyQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_august, lastYear.getAugustQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_september, lastYear.getSeptemberQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_october, lastYear.getOctoberQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_november, lastYear.getNovemberQuitSchool());
            show(R.id.fragment_home_last_year_quit_school_december, lastYear.getDecemberQuitSchool());
            // Last-year quarter splits: four _zy cells with the Zy getters, then four _gk cells
            // with the Gk getters.
            show(R.id.fragment_home_last_year_quarter_quit_school_one_zy, lastYear.getFirstQuarterZyQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_two_zy, lastYear.getSecondQuarterZyQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_three_zy, lastYear.getThirdQuarterZyQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_four_zy, lastYear.getFourthQuarterZyQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_one_gk, lastYear.getFirstQuarterGkQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_two_gk, lastYear.getSecondQuarterGkQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_three_gk, lastYear.getThirdQuarterGkQuitSchool());
            show(R.id.fragment_home_last_year_quarter_quit_school_four_gk, lastYear.getFourthQuarterGkQuitSchool());
            // Last-year _zy month cells, January through December, followed by the twelve _gk
            // month cells.
            show(R.id.fragment_home_last_year_month_quit_school_january_zy, lastYear.getJanuaryZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_february_zy, lastYear.getFebruaryZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_march_zy, lastYear.getMarchZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_april_zy, lastYear.getAprilZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_may_zy, lastYear.getMayZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_june_zy, lastYear.getJuneZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_july_zy, lastYear.getJulyZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_august_zy, lastYear.getAugustZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_september_zy, lastYear.getSeptemberZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_october_zy, lastYear.getOctoberZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_november_zy, lastYear.getNovemberZyQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_december_zy, lastYear.getDecemberZyQuitSchool());
            // These twelve _gk calls complete the 48 last-year cells, so all 96 ids in COUNT_IDS
            // are written whenever both reports are present.
            show(R.id.fragment_home_last_year_month_quit_school_january_gk, lastYear.getJanuaryGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_february_gk, lastYear.getFebruaryGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_march_gk, lastYear.getMarchGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_april_gk, lastYear.getAprilGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_may_gk, lastYear.getMayGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_june_gk, lastYear.getJuneGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_july_gk, lastYear.getJulyGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_august_gk, lastYear.getAugustGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_september_gk, lastYear.getSeptemberGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_october_gk, lastYear.getOctoberGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_november_gk, lastYear.getNovemberGkQuitSchool());
            show(R.id.fragment_home_last_year_month_quit_school_december_gk, lastYear.getDecemberGkQuitSchool());
        }
    }

    /**
     * Gets the cell's view and returns the Intent to open. It reads the inherited reportData
     * field, not the argument fill received, and does no null checks of its own.
     */
    @Override
    Intent intentFor(View view) {
        // A new Intent aimed at DropoutInfoActivity, with activity as its Context, is made on
        // every call, so extras from an earlier tap never carry over. The view, that Intent,
        // reportData and activity go to DropoutIntentFactory.buildDropoutIntent, and its result is
        // returned without any further change.
        return DropoutIntentFactory.buildDropoutIntent(view, new Intent(activity, DropoutInfoActivity.class), reportData, activity);
    }
}
