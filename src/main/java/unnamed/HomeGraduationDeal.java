/*
 * Fills the graduation part of the home screen with graduate counts for the current and the
 * previous year, and builds the intent used when one of those counts is tapped. fill copies two
 * StudentGraduateReport objects, one per year, into quarter and month cells, each shown once in
 * combined form and once split into zy and gk. Every cell fill sets is also listed in COUNT_IDS,
 * so every number shown can be tapped. intentFor does no mapping itself; it passes the tapped view
 * and reportData to GraduationIntents together with a new Intent for StudentListActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

/**
 * 首页毕业模块：本年度与上年度各季度、各月的毕业人数，另有自营、挂靠分开的四栏。
 * 点一个数打开该时段的学员列表（GraduationIntents 给出条件）；精简样式下自营挂靠的四栏收起。
 * 调用顺序与其他首页模块相同：构造、bindViews，再 setStreamline、bindClickListeners、setData。
 */
public class HomeGraduationDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 GraduationIntents */
    private static final int[] COUNT_IDS = {
            R.id.fragment_home_year_quarter_graduation_one,
            R.id.fragment_home_year_quarter_graduation_two,
            R.id.fragment_home_year_quarter_graduation_three,
            R.id.fragment_home_year_quarter_graduation_four,
            R.id.fragment_home_last_year_quarter_graduation_one,
            R.id.fragment_home_last_year_quarter_graduation_two,
            R.id.fragment_home_last_year_quarter_graduation_three,
            R.id.fragment_home_last_year_quarter_graduation_four,
            R.id.fragment_home_year_graduation_january,
            R.id.fragment_home_year_graduation_february, R.id.fragment_home_year_graduation_march,
            R.id.fragment_home_year_graduation_april, R.id.fragment_home_year_graduation_may,
            R.id.fragment_home_year_graduation_june, R.id.fragment_home_year_graduation_july,
            R.id.fragment_home_year_graduation_august,
            R.id.fragment_home_year_graduation_september,
            R.id.fragment_home_year_graduation_october,
            R.id.fragment_home_year_graduation_november,
            R.id.fragment_home_year_graduation_december,
            R.id.fragment_home_last_year_graduation_january,
            R.id.fragment_home_last_year_graduation_february,
            R.id.fragment_home_last_year_graduation_march,
            R.id.fragment_home_last_year_graduation_april,
            R.id.fragment_home_last_year_graduation_may,
            R.id.fragment_home_last_year_graduation_june,
            R.id.fragment_home_last_year_graduation_july,
            R.id.fragment_home_last_year_graduation_august,
            R.id.fragment_home_last_year_graduation_september,
            R.id.fragment_home_last_year_graduation_october,
            R.id.fragment_home_last_year_graduation_november,
            R.id.fragment_home_last_year_graduation_december,
            R.id.fragment_home_year_quarter_graduation_one_zy,
            R.id.fragment_home_year_quarter_graduation_two_zy,
            R.id.fragment_home_year_quarter_graduation_three_zy,
            R.id.fragment_home_year_quarter_graduation_four_zy,
            R.id.fragment_home_year_quarter_graduation_one_gk,
            R.id.fragment_home_year_quarter_graduation_two_gk,
            R.id.fragment_home_year_quarter_graduation_three_gk,
            R.id.fragment_home_year_quarter_graduation_four_gk,
            R.id.fragment_home_last_year_quarter_graduation_one_zy,
            R.id.fragment_home_last_year_quarter_graduation_two_zy,
            R.id.fragment_home_last_year_quarter_graduation_three_zy,
            R.id.fragment_home_last_year_quarter_graduation_four_zy,
            R.id.fragment_home_last_year_quarter_graduation_one_gk,
            R.id.fragment_home_last_year_quarter_graduation_two_gk,
            R.id.fragment_home_last_year_quarter_graduation_three_gk,
            R.id.fragment_home_last_year_quarter_graduation_four_gk,
            R.id.fragment_home_year_month_graduation_january_zy,
            R.id.fragment_home_year_month_graduation_february_zy,
            R.id.fragment_home_year_month_graduation_march_zy,
            R.id.fragment_home_year_month_graduation_april_zy,
            R.id.fragment_home_year_month_graduation_may_zy,
            R.id.fragment_home_year_month_graduation_june_zy,
            R.id.fragment_home_year_month_graduation_july_zy,
            R.id.fragment_home_year_month_graduation_august_zy,
            R.id.fragment_home_year_month_graduation_september_zy,
            R.id.fragment_home_year_month_graduation_october_zy,
            R.id.fragment_home_year_month_graduation_november_zy,
            R.id.fragment_home_year_month_graduation_december_zy,
            R.id.fragment_home_year_month_graduation_january_gk,
            R.id.fragment_home_year_month_graduation_february_gk,
            R.id.fragment_home_year_month_graduation_march_gk,
            R.id.fragment_home_year_month_graduation_april_gk,
            R.id.fragment_home_year_month_graduation_may_gk,
            R.id.fragment_home_year_month_graduation_june_gk,
            R.id.fragment_home_year_month_graduation_july_gk,
            R.id.fragment_home_year_month_graduation_august_gk,
            R.id.fragment_home_year_month_graduation_september_gk,
            R.id.fragment_home_year_month_graduation_october_gk,
            R.id.fragment_home_year_month_graduation_november_gk,
            R.id.fragment_home_year_month_graduation_december_gk,
            R.id.fragment_home_last_year_month_graduation_january_zy,
            R.id.fragment_home_last_year_month_graduation_february_zy,
            R.id.fragment_home_last_year_month_graduation_march_zy,
            R.id.fragment_home_last_year_month_graduation_april_zy,
            R.id.fragment_home_last_year_month_graduation_may_zy,
            R.id.fragment_home_last_year_month_graduation_june_zy,
            R.id.fragment_home_last_year_month_graduation_july_zy,
            R.id.fragment_home_last_year_month_graduation_august_zy,
            R.id.fragment_home_last_year_month_graduation_september_zy,
            R.id.fragment_home_last_year_month_graduation_october_zy,
            R.id.fragment_home_last_year_month_graduation_november_zy,
            R.id.fragment_home_last_year_month_graduation_december_zy,
            R.id.fragment_home_last_year_month_graduation_january_gk,
            R.id.fragment_home_last_year_month_graduation_february_gk,
            R.id.fragment_home_last_year_month_graduation_march_gk,
            R.id.fragment_home_last_year_month_graduation_april_gk,
            R.id.fragment_home_last_year_month_graduation_may_gk,
            R.id.fragment_home_last_year_month_graduation_june_gk,
            R.id.fragment_home_last_year_month_graduation_july_gk,
            R.id.fragment_home_last_year_month_graduation_august_gk,
            R.id.fragment_home_last_year_month_graduation_september_gk,
            R.id.fragment_home_last_year_month_graduation_october_gk,
            R.id.fragment_home_last_year_month_graduation_november_gk,
            R.id.fragment_home_last_year_month_graduation_december_gk
    };

    /** 自营挂靠各栏的标题与内容 */
    private static final int[] ZY_GK_IDS = {
            R.id.year_quarter_graduation_zygk_title, R.id.year_quarter_graduation_zygk_layout,
            R.id.last_year_quarter_graduation_zygk_title,
            R.id.last_year_quarter_graduation_zygk_layout, R.id.year_month_graduation_zygk_title,
            R.id.year_month_graduation_zygk_layout, R.id.last_year_month_graduation_zygk_title,
            R.id.last_year_month_graduation_zygk_layout
    };

    /**
     * COUNT_IDS holds 96 ids, 48 per year: four quarters and twelve months in combined form, plus
     * the same sixteen periods once for zy and once for gk. Each one is set by exactly one show
     * call in fill. A new cell must be added both to COUNT_IDS and to fill; otherwise it is shown
     * but not tappable, or tappable but never filled.
     */
    public HomeGraduationDeal(View rootView, Activity activity) {
        // The finance module passes an empty array here, but this one hands over ZY_GK_IDS: eight
        // ids, a title and a layout for each of the four split sections (this year and last year,
        // by quarter and by month).
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    /**
     * 本年度的数取自 getStudentGraduateReport，上年度的取自 getLastYearStudentGraduateReport；缺哪份报表，哪一年的格子就保持原样。
     */
    @Override
    void fill(SchoolReportData reportData) {
        // This year's report drives 48 cells. Its block and last year's block below share no
        // state, so a null report for one year does not stop the other year from being filled.
        StudentGraduateReport year = reportData.getStudentGraduateReport();
        if (year != null) {
            // Quarter cells take the report's own quarter getters; they are not summed from the
            // monthly values here. If the report's quarter and month figures disagree, the screen
            // shows both as they are given.
            show(R.id.fragment_home_year_quarter_graduation_one, year.getFirstQuarterGraduate());
            show(R.id.fragment_home_year_quarter_graduation_two, year.getSecondQuarterGraduate());
            show(R.id.fragment_home_year_quarter_graduation_three, year.getThirdQuarterGraduate());
            show(R.id.fragment_home_year_quarter_graduation_four, year.getFourthQuarterGraduate());
            // Combined monthly cells use ids without the word month, as in
            // fragment_home_year_graduation_january. The split cells below use ids like
            // fragment_home_year_month_graduation_january_zy. The getters run January to December
            // in the same order as the ids.
            show(R.id.fragment_home_year_graduation_january, year.getJanuaryGraduate());
            show(R.id.fragment_home_year_graduation_february, year.getFebruaryGraduate());
            show(R.id.fragment_home_year_graduation_march, year.getMarchGraduate());
            show(R.id.fragment_home_year_graduation_april, year.getAprilGraduate());
            show(R.id.fragment_home_year_graduation_may, year.getMayGraduate());
            show(R.id.fragment_home_year_graduation_june, year.getJuneGraduate());
            show(R.id.fragment_home_year_graduation_july, year.getJulyGraduate());
            show(R.id.fragment_home_year_graduation_august, year.getAugustGraduate());
            show(R.id.fragment_home_year_graduation_september, year.getSeptemberGraduate());
            show(R.id.fragment_home_year_graduation_october, year.getOctoberGraduate());
            show(R.id.fragment_home_year_graduation_november, year.getNovemberGraduate());
            show(R.id.fragment_home_year_graduation_december, year.getDecemberGraduate());
            // Split quarter cells, zy first. The combined quarter figure above comes from its own
            // getter and is not the sum of this zy value and the gk value below.
            show(R.id.fragment_home_year_quarter_graduation_one_zy, year.getFirstQuarterZyGraduate());
            show(R.id.fragment_home_year_quarter_graduation_two_zy, year.getSecondQuarterZyGraduate());
            show(R.id.fragment_home_year_quarter_graduation_three_zy, year.getThirdQuarterZyGraduate());
            show(R.id.fragment_home_year_quarter_graduation_four_zy, year.getFourthQuarterZyGraduate());
            // The four gk quarter cells. The order of these show calls carries no meaning, since
            // each writes a different id.
            show(R.id.fragment_home_year_quarter_graduation_one_gk, year.getFirstQuarterGkGraduate());
            show(R.id.fragment_home_year_quarter_graduation_two_gk, year.getSecondQuarterGkGraduate());
            show(R.id.fragment_home_year_quarter_graduation_three_gk, year.getThirdQuarterGkGraduate());
            show(R.id.fragment_home_year_quarter_graduation_four_gk, year.getFourthQuarterGkGraduate());
            // Split monthly cells: twelve zy cells, then twelve gk cells. Their ids carry both the
            // month word and a _zy or _gk suffix, so a slip in either part sends the value to a
            // different cell.
            show(R.id.fragment_home_year_month_graduation_january_zy, year.getJanuaryZyGraduate());
            show(R.id.fragment_home_year_month_graduation_february_zy, year.getFebruaryZyGraduate());
            show(R.id.fragment_home_year_month_graduation_march_zy, year.getMarchZyGraduate());
            show(R.id.fragment_home_year_month_graduation_april_zy, year.getAprilZyGraduate());
            show(R.id.fragment_home_year_month_graduation_may_zy, year.getMayZyGraduate());
            show(R.id.fragment_home_year_month_graduation_june_zy, year.getJuneZyGraduate());
            show(R.id.fragment_home_year_month_graduation_july_zy, year.getJulyZyGraduate());
            show(R.id.fragment_home_year_month_graduation_august_zy, year.getAugustZyGraduate());
            show(R.id.fragment_home_year_month_graduation_september_zy, year.getSeptemberZyGraduate());
            show(R.id.fragment_home_year_month_graduation_october_zy, year.getOctoberZyGraduate());
            show(R.id.fragment_home_year_month_graduation_november_zy, year.getNovemberZyGraduate());
            show(R.id.fragment_home_year_month_graduation_december_zy, year.getDecemberZyGraduate());
            // The twelve gk months match the twelve zy months above, month for month. A month
            // missing from one run leaves that split cell unfilled.
            show(R.id.fragment_home_year_month_graduation_january_gk, year.getJanuaryGkGraduate());
            show(R.id.fragment_home_year_month_graduation_february_gk, year.getFebruaryGkGraduate());
            show(R.id.fragment_home_year_month_graduation_march_gk, year.getMarchGkGraduate());
            show(R.id.fragment_home_year_month_graduation_april_gk, year.getAprilGkGraduate());
            show(R.id.fragment_home_year_month_graduation_may_gk, year.getMayGkGraduate());
            show(R.id.fragment_home_year_month_graduation_june_gk, year.getJuneGkGraduate());
            show(R.id.fragment_home_year_month_graduation_july_gk, year.getJulyGkGraduate());
            show(R.id.fragment_home_year_month_graduation_august_gk, year.getAugustGkGraduate());
            show(R.id.fragment_home_year_month_graduation_september_gk, year.getSeptemberGkGraduate());
            show(R.id.fragment_home_year_month_graduation_october_gk, year.getOctoberGkGraduate());
            show(R.id.fragment_home_year_month_graduation_november_gk, year.getNovemberGkGraduate());
            show(R.id.fragment_home_year_month_graduation_december_gk, year.getDecemberGkGraduate());
        }
        // Last year's report mirrors this year's block getter for getter; only the ids gain the
        // last_year part. Again, a null report leaves all 48 of its cells unset by this call.
        StudentGraduateReport lastYear = reportData.getLastYearStudentGraduateReport();
        if (lastYear != null) {
            // Last year's combined quarters. They call the same getters as this year's, but on the
            // other report object.
            show(R.id.fragment_home_last_year_quarter_graduation_one, lastYear.getFirstQuarterGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_two, lastYear.getSecondQuarterGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_three, lastYear.getThirdQuarterGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_four, lastYear.getFourthQuarterGraduate());
            // Last year's combined months, again under ids without the month word, unlike last
            // year's split monthly ids further down.
            show(R.id.fragment_home_last_year_graduation_january, lastYear.getJanuaryGraduate());
            show(R.id.fragment_home_last_year_graduation_february, lastYear.getFebruaryGraduate());
            show(R.id.fragment_home_last_year_graduation_march, lastYear.getMarchGraduate());
            show(R.id.fragment_home_last_year_graduation_april, lastYear.getAprilGraduate());
            show(R.id.fragment_home_last_year_graduation_may, lastYear.getMayGraduate());
            show(R.id.fragment_home_last_year_graduation_june, lastYear.getJuneGraduate());
            show(R.id.fragment_home_last_year_graduation_july, lastYear.getJulyGraduate());
            show(R.id.fragment_home_last_year_graduation_august, lastYear.getAugustGraduate());
            show(R.id.fragment_home_last_year_graduation_september, lastYear.getSeptemberGraduate());
            show(R.id.fragment_home_last_year_graduation_october, lastYear.getOctoberGraduate());
            show(R.id.fragment_home_last_year_graduation_november, lastYear.getNovemberGraduate());
            show(R.id.fragment_home_last_year_graduation_december, lastYear.getDecemberGraduate());
            // Last year's split quarters, zy before gk, in the same order as this year's.
            show(R.id.fragment_home_last_year_quarter_graduation_one_zy, lastYear.getFirstQuarterZyGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_two_zy, lastYear.getSecondQuarterZyGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_three_zy, lastYear.getThirdQuarterZyGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_four_zy, lastYear.getFourthQuarterZyGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_one_gk, lastYear.getFirstQuarterGkGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_two_gk, lastYear.getSecondQuarterGkGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_three_gk, lastYear.getThirdQuarterGkGraduate());
            show(R.id.fragment_home_last_year_quarter_graduation_four_gk, lastYear.getFourthQuarterGkGraduate());
            // Last year's split months carry the month word and the _zy suffix, in the same
            // pattern as this year's.
            show(R.id.fragment_home_last_year_month_graduation_january_zy, lastYear.getJanuaryZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_february_zy, lastYear.getFebruaryZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_march_zy, lastYear.getMarchZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_april_zy, lastYear.getAprilZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_may_zy, lastYear.getMayZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_june_zy, lastYear.getJuneZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_july_zy, lastYear.getJulyZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_august_zy, lastYear.getAugustZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_september_zy, lastYear.getSeptemberZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_october_zy, lastYear.getOctoberZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_november_zy, lastYear.getNovemberZyGraduate());
            show(R.id.fragment_home_last_year_month_graduation_december_zy, lastYear.getDecemberZyGraduate());
            // Last year's gk months complete this year's block of 48. When both reports are
            // present, every id in COUNT_IDS has received a value by the end of fill.
            show(R.id.fragment_home_last_year_month_graduation_january_gk, lastYear.getJanuaryGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_february_gk, lastYear.getFebruaryGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_march_gk, lastYear.getMarchGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_april_gk, lastYear.getAprilGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_may_gk, lastYear.getMayGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_june_gk, lastYear.getJuneGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_july_gk, lastYear.getJulyGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_august_gk, lastYear.getAugustGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_september_gk, lastYear.getSeptemberGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_october_gk, lastYear.getOctoberGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_november_gk, lastYear.getNovemberGkGraduate());
            show(R.id.fragment_home_last_year_month_graduation_december_gk, lastYear.getDecemberGkGraduate());
        }
    }

    /**
     * There is no switch here, unlike the finance module. The mapping from each of the 96 cells to
     * list conditions is done by GraduationIntents, and this method checks neither report for null
     * itself.
     */
    @Override
    Intent intentFor(View view) {
        // A new Intent aimed at StudentListActivity is created on every tap, before the helper
        // sees the view. The helper's result is returned unchanged. reportData here is the field,
        // not the argument fill received.
        return GraduationIntents.fillGraduationIntent(view, new Intent(activity, StudentListActivity.class), reportData);
    }
}
