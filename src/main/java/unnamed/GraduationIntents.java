/*
 * Translates a click on one of the graduation buttons into Intent extras that describe a date
 * range, a display title and, for some buttons, a kind. The one static method switches on the
 * clicked view's id and reads the matching begin and end values from the passed SchoolReportData.
 * It writes them, with a fixed title, into the caller's Intent under a fixed set of keys. It then
 * hands back that same object, or null for an id with no case, and an unmatched id adds no extras.
 * Nothing is stored between calls, so calls need no particular order and can be repeated with
 * fresh intents.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;

/**
 * Has no fields and no instance methods, so an instance would carry nothing; callers reach the
 * helper through the class name.
 */
public class GraduationIntents {
    // Adds the graduation filter extras for the clicked view; returns null for any other view.
    public static Intent fillGraduationIntent(View view, Intent intent, SchoolReportData data) {
        // Dispatches on the integer id of the clicked view; every R.id constant used below must be
        // distinct, because Java rejects duplicate case labels at compile time. A null view throws
        // NullPointerException here, before the intent is touched. Each putExtra replaces any
        // earlier value under the same key, so a second call on one intent leaves only the latest
        // click's dates and title.
        switch (view.getId()) {
            // Current-year month buttons without a kind: each of these twelve cases writes exactly
            // four keys, graduate, baomingTime_begin, baomingTime_ending and title. No kind extra
            // is written or removed, so a kind left on the intent by an earlier call on the same
            // object stays in place.
            case R.id.fragment_home_year_graduation_april:
                // The literal true selects the boolean overload of putExtra, so a receiver reads
                // it with getBooleanExtra; every matched case in the switch writes true and none
                // writes false.
                intent.putExtra("graduate", true);
                // Begin and end are copied straight from the SchoolReportData getters, so the
                // stored extra type is whatever those getters return, and the receiver must read
                // it with the matching getter. A null data argument throws NullPointerException
                // here, after graduate has already been put on the intent.
                intent.putExtra("baomingTime_begin", data.getAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getAprilLastDay());
                // The title is a fixed literal per button and does not depend on the data;
                // current-year month titles carry no 上年度 prefix, unlike the last-year month titles
                // further down.
                intent.putExtra("title",  "四月毕业");
                // Required: without this break control would fall into the August case and
                // overwrite begin, end and title with August's values, while graduate would just
                // be rewritten as true.
                break;
            // The month cases run alphabetically by month name, not in calendar order (april,
            // august, december, february and so on); order has no effect on which branch runs,
            // because a switch jumps straight to the matching label.
            case R.id.fragment_home_year_graduation_august:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getAugustFirstDay());
                intent.putExtra("baomingTime_ending", data.getAugustLastDay());
                intent.putExtra("title",  "八月毕业");
                break;
            // Worked example: a click on fragment_home_year_graduation_december lands here and
            // puts graduate=true, begin from getDecemberFirstDay() and end from
            // getDecemberLastDay(). It also puts the December title, then break skips every later
            // case and the same intent object is returned.
            case R.id.fragment_home_year_graduation_december:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getDecemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getDecemberLastDay());
                intent.putExtra("title",  "十二月毕业");
                break;
            // February's end value comes from getFebruaryLastDay(); how long the month is, is
            // settled inside SchoolReportData, because this method only copies the value across
            // without computing anything.
            case R.id.fragment_home_year_graduation_february:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getFebruaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getFebruaryLastDay());
                intent.putExtra("title",  "二月毕业");
                break;
            // January is fifth in this alphabetical run of labels; its range matches the one
            // written by the January _gk and _zy buttons later in the switch, which differ only by
            // also setting kind.
            case R.id.fragment_home_year_graduation_january:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJanuaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getJanuaryLastDay());
                intent.putExtra("title",  "一月毕业");
                break;
            case R.id.fragment_home_year_graduation_july:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getJulyLastDay());
                intent.putExtra("title",  "七月毕业");
                break;
            case R.id.fragment_home_year_graduation_june:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJuneFirstDay());
                intent.putExtra("baomingTime_ending", data.getJuneLastDay());
                intent.putExtra("title",  "六月毕业");
                break;
            case R.id.fragment_home_year_graduation_march:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getMarchFirstDay());
                intent.putExtra("baomingTime_ending", data.getMarchLastDay());
                intent.putExtra("title",  "三月毕业");
                break;
            case R.id.fragment_home_year_graduation_may:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getMayFirstDay());
                intent.putExtra("baomingTime_ending", data.getMayLastDay());
                intent.putExtra("title",  "五月毕业");
                break;
            case R.id.fragment_home_year_graduation_november:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getNovemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getNovemberLastDay());
                intent.putExtra("title",  "十一月毕业");
                break;
            case R.id.fragment_home_year_graduation_october:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getOctoberLastDay());
                intent.putExtra("title",  "十月毕业");
                break;
            // Last of the twelve plain current-year month cases; after its break control leaves
            // the switch and goes straight to the return.
            case R.id.fragment_home_year_graduation_september:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getSeptemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getSeptemberLastDay());
                intent.putExtra("title",  "九月毕业");
                break;
            // Current-year quarter buttons: the same four keys, but the range comes from dedicated
            // quarter getters rather than from a pair of month getters, and the dates are put
            // before graduate. Call order within a case does not change the result, because each
            // call targets a different key.
            case R.id.fragment_home_year_quarter_graduation_one:
                // No check is made here that begin comes before end; whether
                // getFirstQuarterFirstDay() precedes getFirstQuarterLastDay() rests entirely on
                // SchoolReportData.
                intent.putExtra("baomingTime_begin", data.getFirstQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getFirstQuarterLastDay());
                intent.putExtra("graduate", true);
                // The four quarter titles here are the same strings used by the last-year quarter
                // cases below, so a receiver can tell the two years apart only through the date
                // extras.
                intent.putExtra("title",  "一季度毕业");
                break;
            // Quarter two reads its own pair of getters, independent of the April and June month
            // getters, so a change to how those months are computed does not reach this range
            // unless SchoolReportData links them itself.
            case R.id.fragment_home_year_quarter_graduation_two:
                intent.putExtra("baomingTime_begin", data.getSecondQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getSecondQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "二季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_three:
                intent.putExtra("baomingTime_begin", data.getThirdQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getThirdQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "三季度毕业");
                break;
            // Quarter four closes the plain current-year quarter block; the current-year _gk and
            // _zy quarter buttons near the end of the switch reuse these same four getter pairs.
            case R.id.fragment_home_year_quarter_graduation_four:
                intent.putExtra("baomingTime_begin", data.getFourthQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getFourthQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "四季度毕业");
                break;
            // Last-year month buttons without a kind: twelve cases that mirror the current-year
            // month block but read the getLastYear…FirstDay and getLastYear…LastDay getters, with
            // titles prefixed 上年度 so they differ from the current-year titles.
            case R.id.fragment_home_last_year_graduation_april:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearAprilLastDay());
                intent.putExtra("title",  "上年度四月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_august:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearAugustFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearAugustLastDay());
                intent.putExtra("title",  "上年度八月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_december:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearDecemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearDecemberLastDay());
                intent.putExtra("title",  "上年度十二月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_february:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearFebruaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearFebruaryLastDay());
                intent.putExtra("title",  "上年度二月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_january:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJanuaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJanuaryLastDay());
                intent.putExtra("title",  "上年度一月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_july:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJulyLastDay());
                intent.putExtra("title",  "上年度七月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_june:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJuneFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJuneLastDay());
                intent.putExtra("title",  "上年度六月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_march:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearMarchFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMarchLastDay());
                intent.putExtra("title",  "上年度三月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_may:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearMayFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMayLastDay());
                intent.putExtra("title",  "上年度五月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_november:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearNovemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearNovemberLastDay());
                intent.putExtra("title",  "上年度十一月毕业");
                break;
            case R.id.fragment_home_last_year_graduation_october:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearOctoberLastDay());
                intent.putExtra("title",  "上年度十月毕业");
                break;
            // Last of the plain last-year months; its end value, getLastYearSeptemberLastDay(), is
            // reused as the end of last-year quarter three, so a change to that getter moves both
            // ranges together.
            case R.id.fragment_home_last_year_graduation_september:
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearSeptemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearSeptemberLastDay());
                intent.putExtra("title",  "上年度九月毕业");
                break;
            // No last-year quarter getter is called anywhere in this switch; each last-year
            // quarter range is assembled from two last-year month or year boundary getters shared
            // with the month buttons above.
            case R.id.fragment_home_last_year_quarter_graduation_one:
                // Quarter one begins at getLastYearFirstDay() and ends at
                // getLastYearMarchLastDay(), the same end value the last-year March button uses,
                // so changing that getter shifts both the March range and this quarter.
                intent.putExtra("baomingTime_begin", data.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMarchLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "一季度毕业");
                break;
            // Quarter two borrows its begin from the last-year April button and its end from the
            // last-year June button, giving the span from the start of April to the end of June of
            // last year.
            case R.id.fragment_home_last_year_quarter_graduation_two:
                intent.putExtra("baomingTime_begin", data.getLastYearAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJuneLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "二季度毕业");
                break;
            // Quarter three runs from getLastYearJulyFirstDay() to getLastYearSeptemberLastDay();
            // a click here and a click on the last-year July button therefore carry the same begin
            // value.
            case R.id.fragment_home_last_year_quarter_graduation_three:
                intent.putExtra("baomingTime_begin", data.getLastYearJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearSeptemberLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "三季度毕业");
                break;
            // Quarter four begins with the October getter shared by the last-year October buttons,
            // but ends with getLastYearLastDay() rather than the December getter; the four
            // last-year quarters thus end on March, June, September and the year's last day.
            case R.id.fragment_home_last_year_quarter_graduation_four:
                intent.putExtra("baomingTime_begin", data.getLastYearOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "四季度毕业");
                break;
            // Last-year month buttons with a kind: each month appears twice, the _gk id writing
            // kind 挂靠 and the _zy id writing kind 自营, giving 24 cases. Apart from kind, each
            // writes exactly the same extras as the plain last-year button for that month.
            case R.id.fragment_home_last_year_month_graduation_january_gk:
                // kind goes in through the String overload, so a receiver reads it with
                // getStringExtra; it is the only extra that separates this case from its _zy twin
                // below.
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJanuaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJanuaryLastDay());
                intent.putExtra("title",  "上年度一月毕业");
                break;
            // The _zy twin differs only in the kind string; changing the dates or title of one
            // twin without the other would make the two buttons cover different periods.
            case R.id.fragment_home_last_year_month_graduation_january_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJanuaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJanuaryLastDay());
                intent.putExtra("title",  "上年度一月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_february_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearFebruaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearFebruaryLastDay());
                intent.putExtra("title",  "上年度二月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_february_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearFebruaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearFebruaryLastDay());
                intent.putExtra("title",  "上年度二月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_march_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearMarchFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMarchLastDay());
                intent.putExtra("title",  "上年度三月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_march_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearMarchFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMarchLastDay());
                intent.putExtra("title",  "上年度三月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_april_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearAprilLastDay());
                intent.putExtra("title",  "上年度四月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_april_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearAprilLastDay());
                intent.putExtra("title",  "上年度四月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_may_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearMayFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMayLastDay());
                intent.putExtra("title",  "上年度五月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_may_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearMayFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMayLastDay());
                intent.putExtra("title",  "上年度五月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_june_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJuneFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJuneLastDay());
                intent.putExtra("title",  "上年度六月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_june_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJuneFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJuneLastDay());
                intent.putExtra("title",  "上年度六月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_july_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJulyLastDay());
                intent.putExtra("title",  "上年度七月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_july_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJulyLastDay());
                intent.putExtra("title",  "上年度七月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_august_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearAugustFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearAugustLastDay());
                intent.putExtra("title",  "上年度八月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_august_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearAugustFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearAugustLastDay());
                intent.putExtra("title",  "上年度八月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_september_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearSeptemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearSeptemberLastDay());
                intent.putExtra("title",  "上年度九月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_september_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearSeptemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearSeptemberLastDay());
                intent.putExtra("title",  "上年度九月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_october_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearOctoberLastDay());
                intent.putExtra("title",  "上年度十月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_october_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearOctoberLastDay());
                intent.putExtra("title",  "上年度十月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_november_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearNovemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearNovemberLastDay());
                intent.putExtra("title",  "上年度十一月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_november_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearNovemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearNovemberLastDay());
                intent.putExtra("title",  "上年度十一月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_december_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearDecemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearDecemberLastDay());
                intent.putExtra("title", "上年度十二月毕业");
                break;
            case R.id.fragment_home_last_year_month_graduation_december_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getLastYearDecemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearDecemberLastDay());
                intent.putExtra("title", "上年度十二月毕业");
                break;
            // Current-year month buttons with a kind: the same _gk/_zy pairing as above, reusing
            // the current-year month getters and the unprefixed titles of the plain buttons at the
            // top of the switch, so three ids lead to each month's date range.
            case R.id.fragment_home_year_month_graduation_january_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJanuaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getJanuaryLastDay());
                intent.putExtra("title", "一月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_january_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJanuaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getJanuaryLastDay());
                intent.putExtra("title", "一月毕业");
                break;
            // Worked example: fragment_home_year_month_graduation_february_gk yields
            // graduate=true, begin=getFebruaryFirstDay(), end=getFebruaryLastDay(), title 二月毕业 and
            // kind=挂靠, five extras in all; the plain February button yields only the first four.
            case R.id.fragment_home_year_month_graduation_february_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getFebruaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getFebruaryLastDay());
                intent.putExtra("title", "二月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_february_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getFebruaryFirstDay());
                intent.putExtra("baomingTime_ending", data.getFebruaryLastDay());
                intent.putExtra("title", "二月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_march_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getMarchFirstDay());
                intent.putExtra("baomingTime_ending", data.getMarchLastDay());
                intent.putExtra("title", "三月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_march_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getMarchFirstDay());
                intent.putExtra("baomingTime_ending", data.getMarchLastDay());
                intent.putExtra("title", "三月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_april_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getAprilLastDay());
                intent.putExtra("title", "四月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_april_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getAprilLastDay());
                intent.putExtra("title", "四月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_may_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getMayFirstDay());
                intent.putExtra("baomingTime_ending", data.getMayLastDay());
                intent.putExtra("title", "五月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_may_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getMayFirstDay());
                intent.putExtra("baomingTime_ending", data.getMayLastDay());
                intent.putExtra("title", "五月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_june_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJuneFirstDay());
                intent.putExtra("baomingTime_ending", data.getJuneLastDay());
                intent.putExtra("title", "六月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_june_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJuneFirstDay());
                intent.putExtra("baomingTime_ending", data.getJuneLastDay());
                intent.putExtra("title", "六月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_july_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getJulyLastDay());
                intent.putExtra("title", "七月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_july_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getJulyLastDay());
                intent.putExtra("title", "七月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_august_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getAugustFirstDay());
                intent.putExtra("baomingTime_ending", data.getAugustLastDay());
                intent.putExtra("title", "八月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_august_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getAugustFirstDay());
                intent.putExtra("baomingTime_ending", data.getAugustLastDay());
                intent.putExtra("title", "八月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_september_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getSeptemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getSeptemberLastDay());
                intent.putExtra("title", "九月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_september_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getSeptemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getSeptemberLastDay());
                intent.putExtra("title", "九月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_october_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getOctoberLastDay());
                intent.putExtra("title", "十月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_october_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getOctoberLastDay());
                intent.putExtra("title", "十月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_november_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getNovemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getNovemberLastDay());
                intent.putExtra("title", "十一月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_november_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getNovemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getNovemberLastDay());
                intent.putExtra("title", "十一月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_december_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getDecemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getDecemberLastDay());
                intent.putExtra("title", "十二月毕业");
                break;
            case R.id.fragment_home_year_month_graduation_december_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("graduate", true);
                intent.putExtra("baomingTime_begin", data.getDecemberFirstDay());
                intent.putExtra("baomingTime_ending", data.getDecemberLastDay());
                intent.putExtra("title", "十二月毕业");
                break;
            // Last-year quarter buttons with a kind: the ranges reuse the same boundary getters as
            // the plain last-year quarter cases, so quarter one again runs from
            // getLastYearFirstDay() to getLastYearMarchLastDay(). The titles carry no last-year
            // prefix.
            case R.id.fragment_home_last_year_quarter_graduation_one_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMarchLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "一季度毕业");
                break;
            case R.id.fragment_home_last_year_quarter_graduation_one_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearMarchLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "一季度毕业");
                break;
            case R.id.fragment_home_last_year_quarter_graduation_two_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getLastYearAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJuneLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "二季度毕业");
                break;
            case R.id.fragment_home_last_year_quarter_graduation_two_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getLastYearAprilFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearJuneLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "二季度毕业");
                break;
            case R.id.fragment_home_last_year_quarter_graduation_three_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getLastYearJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearSeptemberLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "三季度毕业");
                break;
            case R.id.fragment_home_last_year_quarter_graduation_three_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getLastYearJulyFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearSeptemberLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "三季度毕业");
                break;
            // Quarter four here, like its plain counterpart, ends with getLastYearLastDay(), while
            // quarter three just above ends with getLastYearSeptemberLastDay().
            case R.id.fragment_home_last_year_quarter_graduation_four_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getLastYearOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "四季度毕业");
                break;
            case R.id.fragment_home_last_year_quarter_graduation_four_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getLastYearOctoberFirstDay());
                intent.putExtra("baomingTime_ending", data.getLastYearLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "四季度毕业");
                break;
            // Current-year quarter buttons with a kind: eight cases, two per quarter, reading the
            // dedicated quarter getters as the plain current-year quarter cases do and adding the
            // kind string.
            case R.id.fragment_home_year_quarter_graduation_one_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getFirstQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getFirstQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "一季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_one_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getFirstQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getFirstQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "一季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_two_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getSecondQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getSecondQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "二季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_two_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getSecondQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getSecondQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "二季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_three_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getThirdQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getThirdQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "三季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_three_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getThirdQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getThirdQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "三季度毕业");
                break;
            case R.id.fragment_home_year_quarter_graduation_four_gk:
                intent.putExtra("kind", "挂靠");
                intent.putExtra("baomingTime_begin", data.getFourthQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getFourthQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "四季度毕业");
                break;
            // Final labelled case; any id not matched by now goes to default.
            case R.id.fragment_home_year_quarter_graduation_four_zy:
                intent.putExtra("kind", "自营");
                intent.putExtra("baomingTime_begin", data.getFourthQuarterFirstDay());
                intent.putExtra("baomingTime_ending", data.getFourthQuarterLastDay());
                intent.putExtra("graduate", true);
                intent.putExtra("title",  "四季度毕业");
                break;
            // Reached for any id without a case, such as a view that is not one of these buttons;
            // it is the only path that yields null.
            default:
                // Only the local parameter is reassigned: the caller's Intent object is not
                // modified on this path and keeps exactly the extras it had before the call.
                intent = null;
                break;
        }
        // Hands back the very object passed in, since putExtra mutates it in place, so the
        // caller's own reference and the result show the same extras. A null result is the only
        // sign that the click matched no graduation button, so callers need a null check before
        // using it.
        return intent;
    }
}
