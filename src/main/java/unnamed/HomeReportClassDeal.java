/*
 * Fills a home-page block of class-enrolment counts from two StudentClassArrangeReport objects and
 * builds the Intent for a given count cell. The this-year report comes from
 * getStudentClassArrangeReport and the last-year report from getLastYearStudentClassArrangeReport.
 * The constructor gives the superclass two static id tables: COUNT_IDS, with 96 count cells, and
 * ZY_GK_IDS, with four title and layout pairs. fill writes every count cell through the inherited
 * show, 48 calls per report, and skips a null report. intentFor creates a new Intent for
 * StudentListActivity and has ReportClassIntentHelper.fillReportClassExtras fill it from the view
 * and the inherited reportData.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

/**
 * 首页报班模块：本年度与上年度各季度、各月的报班人数，另有自营、挂靠分开的四栏。
 * 点一个数打开该时段的学员列表（ReportClassIntentHelper 给出条件）；精简样式下自营挂靠的四栏收起。
 * 调用顺序与其他首页模块相同：构造、bindViews，再 setStreamline、bindClickListeners、setData。
 */
public class HomeReportClassDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 ReportClassIntentHelper */
    private static final int[] COUNT_IDS = {
            R.id.fragment_home_year_quarter_report_class_one,
            R.id.fragment_home_year_quarter_report_class_two,
            R.id.fragment_home_year_quarter_report_class_three,
            R.id.fragment_home_year_quarter_report_class_four,
            R.id.fragment_home_last_year_quarter_report_class_one,
            R.id.fragment_home_last_year_quarter_report_class_two,
            R.id.fragment_home_last_year_quarter_report_class_three,
            R.id.fragment_home_last_year_quarter_report_class_four,
            R.id.fragment_home_year_report_class_january,
            R.id.fragment_home_year_report_class_february,
            R.id.fragment_home_year_report_class_march, R.id.fragment_home_year_report_class_april,
            R.id.fragment_home_year_report_class_may, R.id.fragment_home_year_report_class_june,
            R.id.fragment_home_year_report_class_july, R.id.fragment_home_year_report_class_august,
            R.id.fragment_home_year_report_class_september,
            R.id.fragment_home_year_report_class_october,
            R.id.fragment_home_year_report_class_november,
            R.id.fragment_home_year_report_class_december,
            R.id.fragment_home_last_year_report_class_january,
            R.id.fragment_home_last_year_report_class_february,
            R.id.fragment_home_last_year_report_class_march,
            R.id.fragment_home_last_year_report_class_april,
            R.id.fragment_home_last_year_report_class_may,
            R.id.fragment_home_last_year_report_class_june,
            R.id.fragment_home_last_year_report_class_july,
            R.id.fragment_home_last_year_report_class_august,
            R.id.fragment_home_last_year_report_class_september,
            R.id.fragment_home_last_year_report_class_october,
            R.id.fragment_home_last_year_report_class_november,
            R.id.fragment_home_last_year_report_class_december,
            R.id.fragment_home_year_quarter_report_class_one_zy,
            R.id.fragment_home_year_quarter_report_class_two_zy,
            R.id.fragment_home_year_quarter_report_class_three_zy,
            R.id.fragment_home_year_quarter_report_class_four_zy,
            R.id.fragment_home_year_quarter_report_class_one_gk,
            R.id.fragment_home_year_quarter_report_class_two_gk,
            R.id.fragment_home_year_quarter_report_class_three_gk,
            R.id.fragment_home_year_quarter_report_class_four_gk,
            R.id.fragment_home_last_year_quarter_report_class_one_zy,
            R.id.fragment_home_last_year_quarter_report_class_two_zy,
            R.id.fragment_home_last_year_quarter_report_class_three_zy,
            R.id.fragment_home_last_year_quarter_report_class_four_zy,
            R.id.fragment_home_last_year_quarter_report_class_one_gk,
            R.id.fragment_home_last_year_quarter_report_class_two_gk,
            R.id.fragment_home_last_year_quarter_report_class_three_gk,
            R.id.fragment_home_last_year_quarter_report_class_four_gk,
            R.id.fragment_home_year_month_report_class_january_zy,
            R.id.fragment_home_year_month_report_class_february_zy,
            R.id.fragment_home_year_month_report_class_march_zy,
            R.id.fragment_home_year_month_report_class_april_zy,
            R.id.fragment_home_year_month_report_class_may_zy,
            R.id.fragment_home_year_month_report_class_june_zy,
            R.id.fragment_home_year_month_report_class_july_zy,
            R.id.fragment_home_year_month_report_class_august_zy,
            R.id.fragment_home_year_month_report_class_september_zy,
            R.id.fragment_home_year_month_report_class_october_zy,
            R.id.fragment_home_year_month_report_class_november_zy,
            R.id.fragment_home_year_month_report_class_december_zy,
            R.id.fragment_home_year_month_report_class_january_gk,
            R.id.fragment_home_year_month_report_class_february_gk,
            R.id.fragment_home_year_month_report_class_march_gk,
            R.id.fragment_home_year_month_report_class_april_gk,
            R.id.fragment_home_year_month_report_class_may_gk,
            R.id.fragment_home_year_month_report_class_june_gk,
            R.id.fragment_home_year_month_report_class_july_gk,
            R.id.fragment_home_year_month_report_class_august_gk,
            R.id.fragment_home_year_month_report_class_september_gk,
            R.id.fragment_home_year_month_report_class_october_gk,
            R.id.fragment_home_year_month_report_class_november_gk,
            R.id.fragment_home_year_month_report_class_december_gk,
            R.id.fragment_home_last_year_month_report_class_january_zy,
            R.id.fragment_home_last_year_month_report_class_february_zy,
            R.id.fragment_home_last_year_month_report_class_march_zy,
            R.id.fragment_home_last_year_month_report_class_april_zy,
            R.id.fragment_home_last_year_month_report_class_may_zy,
            R.id.fragment_home_last_year_month_report_class_june_zy,
            R.id.fragment_home_last_year_month_report_class_july_zy,
            R.id.fragment_home_last_year_month_report_class_august_zy,
            R.id.fragment_home_last_year_month_report_class_september_zy,
            R.id.fragment_home_last_year_month_report_class_october_zy,
            R.id.fragment_home_last_year_month_report_class_november_zy,
            R.id.fragment_home_last_year_month_report_class_december_zy,
            R.id.fragment_home_last_year_month_report_class_january_gk,
            R.id.fragment_home_last_year_month_report_class_february_gk,
            R.id.fragment_home_last_year_month_report_class_march_gk,
            R.id.fragment_home_last_year_month_report_class_april_gk,
            R.id.fragment_home_last_year_month_report_class_may_gk,
            R.id.fragment_home_last_year_month_report_class_june_gk,
            R.id.fragment_home_last_year_month_report_class_july_gk,
            R.id.fragment_home_last_year_month_report_class_august_gk,
            R.id.fragment_home_last_year_month_report_class_september_gk,
            R.id.fragment_home_last_year_month_report_class_october_gk,
            R.id.fragment_home_last_year_month_report_class_november_gk,
            R.id.fragment_home_last_year_month_report_class_december_gk
    };

    /** 自营挂靠各栏的标题与内容 */
    private static final int[] ZY_GK_IDS = {
            R.id.year_quarter_report_class_zygk_title, R.id.year_quarter_report_class_zygk_layout,
            R.id.last_year_quarter_report_class_zygk_title,
            R.id.last_year_quarter_report_class_zygk_layout,
            R.id.year_month_report_class_zygk_title, R.id.year_month_report_class_zygk_layout,
            R.id.last_year_month_report_class_zygk_title,
            R.id.last_year_month_report_class_zygk_layout
    };

    /**
     * rootView and activity go straight to the superclass with the two static tables. Since the
     * tables are static, every instance shares the same array objects, so a change to either one
     * reaches all blocks built from this class. COUNT_IDS holds 8 quarter totals, 24 month totals,
     * 16 quarter _zy and _gk cells and 48 month _zy and _gk cells, 96 in all. ZY_GK_IDS holds 8
     * ids, a title and then a layout for each of the four zygk sections.
     */
    public HomeReportClassDeal(View rootView, Activity activity) {
        // The two int[] arguments have the same type, so the compiler would accept them in either
        // order; only their position tells the counts apart from the zygk titles and layouts.
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    /**
     * 本年度的数取自 getStudentClassArrangeReport，上年度的取自 getLastYearStudentClassArrangeReport；缺哪份报表，哪一年的格子就保持原样。
     */
    @Override
    void fill(SchoolReportData reportData) {
        // reportData is dereferenced here without a check, so fill needs a non-null argument.
        // Nothing else is read from it besides the two report getters, and each result is checked
        // for null on its own.
        StudentClassArrangeReport year = reportData.getStudentClassArrangeReport();
        // A null this-year report leaves all 48 this-year cells as they were, which may be numbers
        // from an earlier fill. The last-year block runs regardless. For example, with only the
        // last-year report present, 48 of the 96 cells are rewritten and 48 are left alone.
        if (year != null) {
            // Quarter totals first. Every call pairs a layout id with the getter of the same
            // period, so renaming one side of a pair without the other puts a different period's
            // number in that cell.
            show(R.id.fragment_home_year_quarter_report_class_one, year.getFirstQuarterClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_two, year.getSecondQuarterClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_three, year.getThirdQuarterClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_four, year.getFourthQuarterClassArrange());
            // Month totals use ids such as year_report_class_january, without the word month. The
            // split cells below use year_month_report_class_*_zy and *_gk, so the two families
            // differ by more than a suffix.
            show(R.id.fragment_home_year_report_class_january, year.getJanuaryClassArrange());
            show(R.id.fragment_home_year_report_class_february, year.getFebruaryClassArrange());
            show(R.id.fragment_home_year_report_class_march, year.getMarchClassArrange());
            show(R.id.fragment_home_year_report_class_april, year.getAprilClassArrange());
            show(R.id.fragment_home_year_report_class_may, year.getMayClassArrange());
            show(R.id.fragment_home_year_report_class_june, year.getJuneClassArrange());
            show(R.id.fragment_home_year_report_class_july, year.getJulyClassArrange());
            show(R.id.fragment_home_year_report_class_august, year.getAugustClassArrange());
            show(R.id.fragment_home_year_report_class_september, year.getSeptemberClassArrange());
            show(R.id.fragment_home_year_report_class_october, year.getOctoberClassArrange());
            show(R.id.fragment_home_year_report_class_november, year.getNovemberClassArrange());
            show(R.id.fragment_home_year_report_class_december, year.getDecemberClassArrange());
            // Quarter splits: four _zy ids with the Zy getters, then four _gk ids with the Gk
            // getters, each keeping its quarter number.
            show(R.id.fragment_home_year_quarter_report_class_one_zy, year.getFirstQuarterZyClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_two_zy, year.getSecondQuarterZyClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_three_zy, year.getThirdQuarterZyClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_four_zy, year.getFourthQuarterZyClassArrange());
            // The four _gk quarter cells, in the same first-to-fourth order as the _zy ones.
            show(R.id.fragment_home_year_quarter_report_class_one_gk, year.getFirstQuarterGkClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_two_gk, year.getSecondQuarterGkClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_three_gk, year.getThirdQuarterGkClassArrange());
            show(R.id.fragment_home_year_quarter_report_class_four_gk, year.getFourthQuarterGkClassArrange());
            // The twelve _zy month cells, January through December.
            show(R.id.fragment_home_year_month_report_class_january_zy, year.getJanuaryZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_february_zy, year.getFebruaryZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_march_zy, year.getMarchZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_april_zy, year.getAprilZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_may_zy, year.getMayZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_june_zy, year.getJuneZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_july_zy, year.getJulyZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_august_zy, year.getAugustZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_september_zy, year.getSeptemberZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_october_zy, year.getOctoberZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_november_zy, year.getNovemberZyClassArrange());
            show(R.id.fragment_home_year_month_report_class_december_zy, year.getDecemberZyClassArrange());
            // The twelve _gk month cells. With the four quarter totals, twelve month totals, eight
            // quarter splits and twelve _zy months above, they make 48 this-year calls, one for
            // each this-year entry in COUNT_IDS.
            show(R.id.fragment_home_year_month_report_class_january_gk, year.getJanuaryGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_february_gk, year.getFebruaryGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_march_gk, year.getMarchGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_april_gk, year.getAprilGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_may_gk, year.getMayGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_june_gk, year.getJuneGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_july_gk, year.getJulyGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_august_gk, year.getAugustGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_september_gk, year.getSeptemberGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_october_gk, year.getOctoberGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_november_gk, year.getNovemberGkClassArrange());
            show(R.id.fragment_home_year_month_report_class_december_gk, year.getDecemberGkClassArrange());
        }
        // Read independently of the this-year report, so either report can be missing without
        // blocking the other year's cells.
        StudentClassArrangeReport lastYear = reportData.getLastYearStudentClassArrangeReport();
        // If this is null, the 48 last_year cells keep their previous text, the same rule as for
        // this year.
        if (lastYear != null) {
            // The same 48 calls in the same order as above, with last_year ids and the lastYear
            // getters. The getters themselves carry no year in their names; only the receiver
            // decides it, so calling year here would label this year's counts as last year's.
            show(R.id.fragment_home_last_year_quarter_report_class_one, lastYear.getFirstQuarterClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_two, lastYear.getSecondQuarterClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_three, lastYear.getThirdQuarterClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_four, lastYear.getFourthQuarterClassArrange());
            // Last-year month totals, again using ids without the word month.
            show(R.id.fragment_home_last_year_report_class_january, lastYear.getJanuaryClassArrange());
            show(R.id.fragment_home_last_year_report_class_february, lastYear.getFebruaryClassArrange());
            show(R.id.fragment_home_last_year_report_class_march, lastYear.getMarchClassArrange());
            show(R.id.fragment_home_last_year_report_class_april, lastYear.getAprilClassArrange());
            show(R.id.fragment_home_last_year_report_class_may, lastYear.getMayClassArrange());
            show(R.id.fragment_home_last_year_report_class_june, lastYear.getJuneClassArrange());
            show(R.id.fragment_home_last_year_report_class_july, lastYear.getJulyClassArrange());
            show(R.id.fragment_home_last_year_report_class_august, lastYear.getAugustClassArrange());
            show(R.id.fragment_home_last_year_report_class_september, lastYear.getSeptemberClassArrange());
            show(R.id.fragment_home_last_year_report_class_october, lastYear.getOctoberClassArrange());
            show(R.id.fragment_home_last_year_report_class_november, lastYear.getNovemberClassArrange());
            show(R.id.fragment_home_last_year_report_class_december, lastYear.getDecemberClassArrange());
            // Last-year quarter splits: four _zy cells, then four _gk cells from the next call
            // group.
            show(R.id.fragment_home_last_year_quarter_report_class_one_zy, lastYear.getFirstQuarterZyClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_two_zy, lastYear.getSecondQuarterZyClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_three_zy, lastYear.getThirdQuarterZyClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_four_zy, lastYear.getFourthQuarterZyClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_one_gk, lastYear.getFirstQuarterGkClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_two_gk, lastYear.getSecondQuarterGkClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_three_gk, lastYear.getThirdQuarterGkClassArrange());
            show(R.id.fragment_home_last_year_quarter_report_class_four_gk, lastYear.getFourthQuarterGkClassArrange());
            // Last-year _zy month cells, January through December.
            show(R.id.fragment_home_last_year_month_report_class_january_zy, lastYear.getJanuaryZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_february_zy, lastYear.getFebruaryZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_march_zy, lastYear.getMarchZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_april_zy, lastYear.getAprilZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_may_zy, lastYear.getMayZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_june_zy, lastYear.getJuneZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_july_zy, lastYear.getJulyZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_august_zy, lastYear.getAugustZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_september_zy, lastYear.getSeptemberZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_october_zy, lastYear.getOctoberZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_november_zy, lastYear.getNovemberZyClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_december_zy, lastYear.getDecemberZyClassArrange());
            // The last twelve calls, the _gk month cells. With both reports present, all 96 ids in
            // COUNT_IDS have been written once each.
            show(R.id.fragment_home_last_year_month_report_class_january_gk, lastYear.getJanuaryGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_february_gk, lastYear.getFebruaryGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_march_gk, lastYear.getMarchGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_april_gk, lastYear.getAprilGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_may_gk, lastYear.getMayGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_june_gk, lastYear.getJuneGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_july_gk, lastYear.getJulyGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_august_gk, lastYear.getAugustGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_september_gk, lastYear.getSeptemberGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_october_gk, lastYear.getOctoberGkClassArrange());
            show(R.id.fragment_home_last_year_month_report_class_november_gk, lastYear.getNovemberGkClassArrange());
            // December's _gk cell is the final call; nothing follows the two blocks, so a report
            // that is present fills all of its 48 cells before fill returns.
            show(R.id.fragment_home_last_year_month_report_class_december_gk, lastYear.getDecemberGkClassArrange());
        }
    }

    /**
     * Gets the cell's view and returns the Intent to open. It reads the inherited reportData
     * field, not the argument fill received, and adds no null checks of its own.
     */
    @Override
    Intent intentFor(View view) {
        // A new Intent for StudentListActivity, with activity as its Context, is made on each
        // call, so nothing from an earlier tap carries over. Only the view, that Intent and
        // reportData go to ReportClassIntentHelper.fillReportClassExtras; activity serves only as
        // the Intent's Context. Whatever Intent the helper returns is returned unchanged.
        return ReportClassIntentHelper.fillReportClassExtras(view, new Intent(activity, StudentListActivity.class), reportData);
    }
}
