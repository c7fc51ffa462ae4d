/*
 * Maps a clicked view's id to an explicit Intent for DropoutInfoActivity, filled with a date
 * range, an optional kind string, a dropout flag and a title. The single static method picks the
 * matching getter pair of the passed SchoolReportData: current-year or last-year, and month or
 * quarter. So that object must already hold those boundaries when a click is handled. Ids not
 * listed give null, and callers have to check the result before starting an activity. No state is
 * kept between calls, and each call builds its own Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.home.DropoutInfoActivity;

//@formatter:off
/**
 * 根据点击的按钮生成跳转到退学列表页面的Intent，不认识的按钮返回null
 */
public class DropoutIntentFactory {
    /**
     * The result depends only on v's id and on what mReportData's getters return at call time.
     * activity serves as the Context of the explicit Intent. v must be non-null because getId runs
     * before any case is chosen. mReportData is read only inside matched cases, so a null report
     * throws NullPointerException for a listed id but still yields null for an unlisted one.
     */
    public static Intent buildDropoutIntent(View v, Intent intent, SchoolReportData mReportData, Activity activity) {
        // The Intent is built before the id is known so each case only has to add extras. When no
        // case matches, the default branch throws it away. Naming DropoutInfoActivity.class makes
        // the Intent explicit, so starting it needs no intent-filter lookup.
        Intent i = new Intent(activity, DropoutInfoActivity.class);

        // Case labels must be compile-time constants, so this switch compiles only while the R.id
        // fields are constant expressions. Each matched case ends in break, so exactly one case
        // writes extras into i per call.
        switch (v.getId()) {
            // Current-year month buttons come in pairs that differ only in the kind extra. Both
            // members of a pair read the same first-day and last-day getters and put the same
            // title. For example, both January buttons send baomingTime_begin from
            // getJanuaryFirstDay() and baomingTime_ending from getJanuaryLastDay(), and only the
            // kind string tells them apart.
            case R.id.fragment_home_year_month_quit_school_january_gk:// 本年度挂靠一月退学Button
                // The literal is sent unchanged under the key kind, so editing its characters
                // changes exactly what DropoutInfoActivity receives. Every case that sets kind
                // uses one of only two literals, 挂靠 or 自营.
                i.putExtra("kind", "挂靠");
                // Every matched case in this switch puts true under isDropOut, and no case puts
                // false. The key is therefore present whenever a non-null Intent is returned.
                i.putExtra("isDropOut", true);
                // The begin and end values go into the Intent exactly as the getters return them.
                // Their static type picks the putExtra overload, so the receiver must read both
                // keys with the getter matching that type, or it gets a default value.
                i.putExtra("baomingTime_begin", mReportData.getJanuaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJanuaryLastDay());
                // The title carries no kind, so the 挂靠 and 自营 January buttons send identical
                // titles. The title and the kind extra are the only text that separates the two
                // lists.
                i.putExtra("title", "一月退学");
                // Without this break, control would fall into the 自营 case below. putExtra replaces
                // an existing key, so kind would end up as 自营 for the 挂靠 button.
                break;
            // Same extras as the case above except for kind. Any change to January's range or
            // title has to be repeated here and in the unsuffixed January case further down, which
            // shares the same getters and title.
            case R.id.fragment_home_year_month_quit_school_january_zy:// 本年度自营一月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJanuaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJanuaryLastDay());
                i.putExtra("title", "一月退学");
                break;
            // February's end date is whatever getFebruaryLastDay() returns. Nothing here adds or
            // checks a leap-year 29th, so month length is decided entirely inside
            // SchoolReportData.
            case R.id.fragment_home_year_month_quit_school_february_gk:// 本年度挂靠二月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getFebruaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFebruaryLastDay());
                i.putExtra("title", "二月退学");
                break;
            // Paired with the case above: same two February getters, same title, kind 自营 instead
            // of 挂靠.
            case R.id.fragment_home_year_month_quit_school_february_zy:// 本年度自营二月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getFebruaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFebruaryLastDay());
                i.putExtra("title", "二月退学");
                break;
            // From March on, the pattern stays fixed. Month N reads
            // getMonthNFirstDay()/getMonthNLastDay() by English month name, and its title uses the
            // Chinese month numeral followed by 退学. For March that gives title 三月退学 with
            // getMarchFirstDay() to getMarchLastDay().
            case R.id.fragment_home_year_month_quit_school_march_gk:// 本年度挂靠三月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getMarchFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getMarchLastDay());
                i.putExtra("title", "三月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_march_zy:// 本年度自营三月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getMarchFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getMarchLastDay());
                i.putExtra("title", "三月退学");
                break;
            // The April pair follows the same layout. Changing the key strings here without
            // changing them in every other case would make April's extras arrive under different
            // keys from every other button's.
            case R.id.fragment_home_year_month_quit_school_april_gk:// 本年度挂靠四月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getAprilLastDay());
                i.putExtra("title", "四月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_april_zy:// 本年度自营四月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getAprilLastDay());
                i.putExtra("title", "四月退学");
                break;
            // The May pair keeps the order kind, isDropOut, begin, end, title. Bundle extras are
            // keyed by name, so the order of these calls does not affect the Intent that results.
            case R.id.fragment_home_year_month_quit_school_may_gk:// 本年度挂靠五月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getMayFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getMayLastDay());
                i.putExtra("title", "五月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_may_zy:// 本年度自营五月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getMayFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getMayLastDay());
                i.putExtra("title", "五月退学");
                break;
            // June's pair sends getJuneFirstDay() to getJuneLastDay(). The quarter-two buttons
            // further down end on getSecondQuarterLastDay() instead, so June and quarter two agree
            // on their last day only if SchoolReportData computes both alike.
            case R.id.fragment_home_year_month_quit_school_june_gk:// 本年度挂靠六月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJuneFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJuneLastDay());
                i.putExtra("title", "六月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_june_zy:// 本年度自营六月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJuneFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJuneLastDay());
                i.putExtra("title", "六月退学");
                break;
            // The July pair starts the second half of the year. Its begin date comes from
            // getJulyFirstDay(), not from getThirdQuarterFirstDay(), which the quarter-three
            // buttons use.
            case R.id.fragment_home_year_month_quit_school_july_gk:// 本年度挂靠七月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJulyLastDay());
                i.putExtra("title", "七月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_july_zy:// 本年度自营七月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJulyLastDay());
                i.putExtra("title", "七月退学");
                break;
            // The August pair reads getAugustFirstDay() and getAugustLastDay(). Like every month
            // case, it puts one value under each of the five keys.
            case R.id.fragment_home_year_month_quit_school_august_gk:// 本年度挂靠八月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getAugustFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getAugustLastDay());
                i.putExtra("title", "八月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_august_zy:// 本年度自营八月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getAugustFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getAugustLastDay());
                i.putExtra("title", "八月退学");
                break;
            // September's pair ends on getSeptemberLastDay(). The quarter-three buttons rely on
            // getThirdQuarterLastDay() for what should be the same boundary.
            case R.id.fragment_home_year_month_quit_school_september_gk:// 本年度挂靠九月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getSeptemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getSeptemberLastDay());
                i.putExtra("title", "九月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_september_zy:// 本年度自营九月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getSeptemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getSeptemberLastDay());
                i.putExtra("title", "九月退学");
                break;
            // The October pair has the title 十月退学. Titles from October to December use longer
            // numerals, but they are still plain string extras with no length handling here.
            case R.id.fragment_home_year_month_quit_school_october_gk:// 本年度挂靠十月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getOctoberLastDay());
                i.putExtra("title", "十月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_october_zy:// 本年度自营十月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getOctoberLastDay());
                i.putExtra("title", "十月退学");
                break;
            // November's title is 十一月退学, built from a two-character numeral. The title is a
            // literal, not something derived from the month getters.
            case R.id.fragment_home_year_month_quit_school_november_gk:// 本年度挂靠十一月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getNovemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getNovemberLastDay());
                i.putExtra("title", "十一月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_november_zy:// 本年度自营十一月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getNovemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getNovemberLastDay());
                i.putExtra("title", "十一月退学");
                break;
            // December's pair closes the current-year monthly set. Its end date comes from
            // getDecemberLastDay(), while the quarter-four buttons use getFourthQuarterLastDay().
            case R.id.fragment_home_year_month_quit_school_december_gk:// 本年度挂靠十二月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getDecemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getDecemberLastDay());
                i.putExtra("title", "十二月退学");
                break;
            case R.id.fragment_home_year_month_quit_school_december_zy:// 本年度自营十二月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getDecemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getDecemberLastDay());
                i.putExtra("title", "十二月退学");
                break;
            // Current-year quarter buttons use the dedicated quarter getters of mReportData,
            // unlike the last-year quarter cases further down. These unsuffixed quarter buttons
            // put no kind extra at all. For them, getStringExtra("kind") on the received Intent
            // returns null, and that is the only difference from the 自营 and 挂靠 variants.
            case R.id.fragment_home_year_quarter_quit_school_one:// 本年度一季退学Button
                // Here the dates are put before isDropOut, the reverse of the month cases. Because
                // extras are keyed, the resulting Intent is the same as if the month-case order
                // were used.
                i.putExtra("baomingTime_begin", mReportData.getFirstQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFirstQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "一季度退学");
                break;
            // The quarter number in the getter names must match the title. Quarter two spans
            // getSecondQuarterFirstDay() to getSecondQuarterLastDay() and is titled 二季度退学.
            case R.id.fragment_home_year_quarter_quit_school_two:// 本年度二季退学Button
                i.putExtra("baomingTime_begin", mReportData.getSecondQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getSecondQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "二季度退学");
                break;
            // Quarter three spans getThirdQuarterFirstDay() to getThirdQuarterLastDay(), titled
            // 三季度退学, with no kind key.
            case R.id.fragment_home_year_quarter_quit_school_three:// 本年度三季退学Button
                i.putExtra("baomingTime_begin", mReportData.getThirdQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getThirdQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "三季度退学");
                break;
            // Quarter four reads getFourthQuarterFirstDay() and getFourthQuarterLastDay(). It is
            // the last current-year quarter case without kind.
            case R.id.fragment_home_year_quarter_quit_school_four:// 本年度四季退学Button
                i.putExtra("baomingTime_begin", mReportData.getFourthQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFourthQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "四季度退学");
                break;
            // The 自营 quarter variants repeat the unsuffixed quarter cases and add kind first. The
            // resulting Intent differs from the unsuffixed button's only by that one extra.
            case R.id.fragment_home_year_quarter_quit_school_one_zy:// 本年度自营一季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getFirstQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFirstQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "一季度退学");
                break;
            // Same dates and title as the unsuffixed quarter-two case, plus kind 自营.
            case R.id.fragment_home_year_quarter_quit_school_two_zy:// 本年度自营二季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getSecondQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getSecondQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "二季度退学");
                break;
            // Quarter three with kind 自营. The date getters must stay in step with the unsuffixed
            // and 挂靠 quarter-three cases.
            case R.id.fragment_home_year_quarter_quit_school_three_zy:// 本年度自营三季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getThirdQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getThirdQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "三季度退学");
                break;
            // Quarter four with kind 自营. The range is the one the unsuffixed quarter-four button
            // sends.
            case R.id.fragment_home_year_quarter_quit_school_four_zy:// 本年度自营四季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getFourthQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFourthQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "四季度退学");
                break;
            // With the two groups above, each current-year quarter has three buttons that share
            // dates and title. They differ only in whether kind is missing, 自营 or 挂靠.
            case R.id.fragment_home_year_quarter_quit_school_one_gk:// 本年度挂靠一季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getFirstQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFirstQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "一季度退学");
                break;
            // Quarter two with kind 挂靠. It uses getSecondQuarterFirstDay() and
            // getSecondQuarterLastDay(), like its two siblings.
            case R.id.fragment_home_year_quarter_quit_school_two_gk:// 本年度挂靠二季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getSecondQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getSecondQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "二季度退学");
                break;
            // Quarter three with kind 挂靠, using the same pair of third-quarter getters as the
            // other two quarter-three buttons.
            case R.id.fragment_home_year_quarter_quit_school_three_gk:// 本年度挂靠三季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getThirdQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getThirdQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "三季度退学");
                break;
            // The last current-year quarter case. Kind 挂靠 with the fourth-quarter getters
            // completes the twelve quarter buttons for this year: four quarters times three kind
            // variants.
            case R.id.fragment_home_year_quarter_quit_school_four_gk:// 本年度挂靠四季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getFourthQuarterFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFourthQuarterLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "四季度退学");
                break;
            // Unsuffixed current-year month buttons send the same dates and title as the matching
            // 挂靠 and 自营 month buttons above, but put no kind key. An Intent from January here
            // differs from the 挂靠 January Intent only by that missing key.
            case R.id.fragment_home_year_quit_school_january:// 本年度一月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJanuaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJanuaryLastDay());
                i.putExtra("title", "一月退学");
                break;
            // February without kind, using the same two getters as the February pair above.
            case R.id.fragment_home_year_quit_school_february:// 本年度二月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getFebruaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getFebruaryLastDay());
                i.putExtra("title", "二月退学");
                break;
            case R.id.fragment_home_year_quit_school_march:// 本年度三月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getMarchFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getMarchLastDay());
                i.putExtra("title", "三月退学");
                break;
            // April without kind. A change to April's range must be made here and in both April
            // cases of the paired group.
            case R.id.fragment_home_year_quit_school_april:// 本年度四月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getAprilLastDay());
                i.putExtra("title", "四月退学");
                break;
            case R.id.fragment_home_year_quit_school_may:// 本年度五月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getMayFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getMayLastDay());
                i.putExtra("title", "五月退学");
                break;
            // June without kind: getJuneFirstDay() to getJuneLastDay(), title 六月退学.
            case R.id.fragment_home_year_quit_school_june:// 本年度六月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJuneFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJuneLastDay());
                i.putExtra("title", "六月退学");
                break;
            case R.id.fragment_home_year_quit_school_july:// 本年度七月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getJulyLastDay());
                i.putExtra("title", "七月退学");
                break;
            // August without kind. It still puts isDropOut true, like every other case.
            case R.id.fragment_home_year_quit_school_august:// 本年度八月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getAugustFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getAugustLastDay());
                i.putExtra("title", "八月退学");
                break;
            case R.id.fragment_home_year_quit_school_september:// 本年度九月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getSeptemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getSeptemberLastDay());
                i.putExtra("title", "九月退学");
                break;
            // October without kind. Titles here never carry the 挂靠 or 自营 text, so a receiver
            // cannot read the kind from the title.
            case R.id.fragment_home_year_quit_school_october:// 本年度十月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getOctoberLastDay());
                i.putExtra("title", "十月退学");
                break;
            case R.id.fragment_home_year_quit_school_november:// 本年度十一月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getNovemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getNovemberLastDay());
                i.putExtra("title", "十一月退学");
                break;
            // December without kind closes the current-year cases. Every case from here down reads
            // the getLastYear getters of mReportData.
            case R.id.fragment_home_year_quit_school_december:// 本年度十二月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getDecemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getDecemberLastDay());
                i.putExtra("title", "十二月退学");
                break;
            // Last-year month cases switch to the getLastYear getters and put 上年度 in front of the
            // title, so these titles name the year they cover. For example, the previous year's 挂靠
            // January button sends getLastYearJanuaryFirstDay() to getLastYearJanuaryLastDay()
            // with the title 上年度一月退学.
            case R.id.fragment_home_last_year_month_quit_school_january_gk:// 上年度挂靠一月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJanuaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJanuaryLastDay());
                // The 上年度 prefix is the only text difference from the current-year January title.
                // A receiver that sorts lists by title sees these as separate from this year's.
                i.putExtra("title", "上年度一月退学");
                break;
            // Kind 自营 for the previous year's January. Dates and title match the case above.
            case R.id.fragment_home_last_year_month_quit_school_january_zy:// 上年度自营一月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJanuaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJanuaryLastDay());
                i.putExtra("title", "上年度一月退学");
                break;
            // The previous year's February pair. Month length, leap year included, again comes
            // entirely from getLastYearFebruaryLastDay().
            case R.id.fragment_home_last_year_month_quit_school_february_gk:// 上年度挂靠二月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearFebruaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearFebruaryLastDay());
                i.putExtra("title", "上年度二月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_february_zy:// 上年度自营二月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearFebruaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearFebruaryLastDay());
                i.putExtra("title", "上年度二月退学");
                break;
            // Previous-year March. The end date from getLastYearMarchLastDay() is also the end of
            // the last-year quarter-one range further down, so a change to that getter moves both.
            case R.id.fragment_home_last_year_month_quit_school_march_gk:// 上年度挂靠三月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearMarchFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMarchLastDay());
                i.putExtra("title", "上年度三月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_march_zy:// 上年度自营三月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearMarchFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMarchLastDay());
                i.putExtra("title", "上年度三月退学");
                break;
            // Previous-year April. getLastYearAprilFirstDay() also begins the last-year
            // quarter-two range.
            case R.id.fragment_home_last_year_month_quit_school_april_gk:// 上年度挂靠四月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearAprilLastDay());
                i.putExtra("title", "上年度四月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_april_zy:// 上年度自营四月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearAprilLastDay());
                i.putExtra("title", "上年度四月退学");
                break;
            // The previous year's May pair follows the same five-extra layout as every month case.
            case R.id.fragment_home_last_year_month_quit_school_may_gk:// 上年度挂靠五月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearMayFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMayLastDay());
                i.putExtra("title", "上年度五月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_may_zy:// 上年度自营五月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearMayFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMayLastDay());
                i.putExtra("title", "上年度五月退学");
                break;
            // Previous-year June. getLastYearJuneLastDay() also ends the last-year quarter-two
            // range.
            case R.id.fragment_home_last_year_month_quit_school_june_gk:// 上年度挂靠六月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJuneFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJuneLastDay());
                i.putExtra("title", "上年度六月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_june_zy:// 上年度自营六月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJuneFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJuneLastDay());
                i.putExtra("title", "上年度六月退学");
                break;
            // Previous-year July. getLastYearJulyFirstDay() also begins the last-year
            // quarter-three range.
            case R.id.fragment_home_last_year_month_quit_school_july_gk:// 上年度挂靠七月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJulyLastDay());
                i.putExtra("title", "上年度七月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_july_zy:// 上年度自营七月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJulyLastDay());
                i.putExtra("title", "上年度七月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_august_gk:// 上年度挂靠八月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearAugustFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearAugustLastDay());
                i.putExtra("title", "上年度八月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_august_zy:// 上年度自营八月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearAugustFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearAugustLastDay());
                i.putExtra("title", "上年度八月退学");
                break;
            // Previous-year September. getLastYearSeptemberLastDay() also ends the last-year
            // quarter-three range.
            case R.id.fragment_home_last_year_month_quit_school_september_gk:// 上年度挂靠九月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearSeptemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearSeptemberLastDay());
                i.putExtra("title", "上年度九月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_september_zy:// 上年度自营九月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearSeptemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearSeptemberLastDay());
                i.putExtra("title", "上年度九月退学");
                break;
            // Previous-year October. getLastYearOctoberFirstDay() also begins the last-year
            // quarter-four range.
            case R.id.fragment_home_last_year_month_quit_school_october_gk:// 上年度挂靠十月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearOctoberLastDay());
                i.putExtra("title", "上年度十月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_october_zy:// 上年度自营十月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearOctoberLastDay());
                i.putExtra("title", "上年度十月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_november_gk:// 上年度挂靠十一月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearNovemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearNovemberLastDay());
                i.putExtra("title", "上年度十一月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_november_zy:// 上年度自营十一月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearNovemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearNovemberLastDay());
                i.putExtra("title", "上年度十一月退学");
                break;
            // Previous-year December. getLastYearDecemberLastDay() is used by the two month
            // buttons here and the unsuffixed December case, but not by any quarter-four case,
            // which ends on getLastYearLastDay().
            case R.id.fragment_home_last_year_month_quit_school_december_gk:// 上年度挂靠十二月退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearDecemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearDecemberLastDay());
                i.putExtra("title", "上年度十二月退学");
                break;
            case R.id.fragment_home_last_year_month_quit_school_december_zy:// 上年度自营十二月退学Button
                i.putExtra("kind", "自营");
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearDecemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearDecemberLastDay());
                i.putExtra("title", "上年度十二月退学");
                break;
            // Previous-year month buttons without kind. Each sends the same dates and 上年度-prefixed
            // title as its 挂靠 and 自营 pair above, minus the kind key.
            case R.id.fragment_home_last_year_quit_school_january:// 上年度一月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJanuaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJanuaryLastDay());
                i.putExtra("title", "上年度一月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_february:// 上年度二月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearFebruaryFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearFebruaryLastDay());
                i.putExtra("title", "上年度二月退学");
                break;
            // Previous-year March without kind, title 上年度三月退学.
            case R.id.fragment_home_last_year_quit_school_march:// 上年度三月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearMarchFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMarchLastDay());
                i.putExtra("title", "上年度三月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_april:// 上年度四月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearAprilLastDay());
                i.putExtra("title", "上年度四月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_may:// 上年度五月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearMayFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMayLastDay());
                i.putExtra("title", "上年度五月退学");
                break;
            // Previous-year June without kind. Its getters match those of the paired June cases.
            case R.id.fragment_home_last_year_quit_school_june:// 上年度六月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJuneFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJuneLastDay());
                i.putExtra("title", "上年度六月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_july:// 上年度七月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJulyLastDay());
                i.putExtra("title", "上年度七月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_august:// 上年度八月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearAugustFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearAugustLastDay());
                i.putExtra("title", "上年度八月退学");
                break;
            // Previous-year September without kind. It shares getLastYearSeptemberLastDay() with
            // the last-year quarter-three cases.
            case R.id.fragment_home_last_year_quit_school_september:// 上年度九月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearSeptemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearSeptemberLastDay());
                i.putExtra("title", "上年度九月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_october:// 上年度十月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearOctoberLastDay());
                i.putExtra("title", "上年度十月退学");
                break;
            case R.id.fragment_home_last_year_quit_school_november:// 上年度十一月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearNovemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearNovemberLastDay());
                i.putExtra("title", "上年度十一月退学");
                break;
            // Previous-year December without kind, the last monthly case in the switch.
            case R.id.fragment_home_last_year_quit_school_december:// 上年度十二月退学Button
                i.putExtra("isDropOut", true);
                i.putExtra("baomingTime_begin", mReportData.getLastYearDecemberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearDecemberLastDay());
                i.putExtra("title", "上年度十二月退学");
                break;
            // No last-year quarter getter is called anywhere in this switch. Each previous-year
            // quarter range is built from month and year boundaries: Q1 runs getLastYearFirstDay()
            // to getLastYearMarchLastDay(), Q2 runs April first to June last, Q3 runs July first
            // to September last, and Q4 runs getLastYearOctoberFirstDay() to getLastYearLastDay().
            // These line up with calendar quarters only if the year-level getters return January's
            // first day and December's last day.
            case R.id.fragment_home_last_year_quarter_quit_school_one:// 上年度一季退学Button
                i.putExtra("baomingTime_begin", mReportData.getLastYearFirstDay());
                // Quarter one ends at the March month boundary. It shares that end with the
                // previous-year March buttons, so the two ranges end on the same date.
                i.putExtra("baomingTime_ending", mReportData.getLastYearMarchLastDay());
                i.putExtra("isDropOut", true);
                // These titles carry no 上年度 prefix and equal the current-year quarter titles. Only
                // the dates tell a last-year quarter list from this year's.
                i.putExtra("title", "一季度退学");
                break;
            // Previous-year quarter two: April's first day to June's last day, with no kind key.
            case R.id.fragment_home_last_year_quarter_quit_school_two:// 上年度二季退学Button
                i.putExtra("baomingTime_begin", mReportData.getLastYearAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJuneLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "二季度退学");
                break;
            // Previous-year quarter three: July's first day to September's last day, with no kind
            // key.
            case R.id.fragment_home_last_year_quarter_quit_school_three:// 上年度三季退学Button
                i.putExtra("baomingTime_begin", mReportData.getLastYearJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearSeptemberLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "三季度退学");
                break;
            case R.id.fragment_home_last_year_quarter_quit_school_four:// 上年度四季退学Button
                i.putExtra("baomingTime_begin", mReportData.getLastYearOctoberFirstDay());
                // The fourth quarter ends on getLastYearLastDay() rather than on
                // getLastYearDecemberLastDay(). The range ends where December's does only if
                // mReportData returns the same value from both.
                i.putExtra("baomingTime_ending", mReportData.getLastYearLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "四季度退学");
                break;
            // The 自营 variants reuse the stitched ranges above unchanged and add kind first. A
            // change to a previous-year quarter boundary has to be made in all three variants of
            // that quarter.
            case R.id.fragment_home_last_year_quarter_quit_school_one_zy:// 上年度自营一季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getLastYearFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMarchLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "一季度退学");
                break;
            // Previous-year quarter two with kind 自营, from getLastYearAprilFirstDay() to
            // getLastYearJuneLastDay().
            case R.id.fragment_home_last_year_quarter_quit_school_two_zy:// 上年度自营二季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getLastYearAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJuneLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "二季度退学");
                break;
            // Previous-year quarter three with kind 自营, from getLastYearJulyFirstDay() to
            // getLastYearSeptemberLastDay().
            case R.id.fragment_home_last_year_quarter_quit_school_three_zy:// 上年度自营三季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getLastYearJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearSeptemberLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "三季度退学");
                break;
            // Previous-year quarter four with kind 自营. It ends on getLastYearLastDay(), like its
            // two siblings.
            case R.id.fragment_home_last_year_quarter_quit_school_four_zy:// 上年度自营四季退学Button
                i.putExtra("kind", "自营");
                i.putExtra("baomingTime_begin", mReportData.getLastYearOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "四季度退学");
                break;
            // The 挂靠 variants complete the three-per-quarter set for the previous year. They share
            // dates and title with the unsuffixed and 自营 cases and differ only in kind.
            case R.id.fragment_home_last_year_quarter_quit_school_one_gk:// 上年度挂靠一季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getLastYearFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearMarchLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "一季度退学");
                break;
            // Previous-year quarter two with kind 挂靠. The title 二季度退学 is the same one the
            // current-year quarter-two buttons send.
            case R.id.fragment_home_last_year_quarter_quit_school_two_gk:// 上年度挂靠二季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getLastYearAprilFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearJuneLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "二季度退学");
                break;
            // Previous-year quarter three with kind 挂靠. The dates are the same stitched
            // July–September range as in its two siblings.
            case R.id.fragment_home_last_year_quarter_quit_school_three_gk:// 上年度挂靠三季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getLastYearJulyFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearSeptemberLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "三季度退学");
                break;
            // The last listed id: previous-year quarter four with kind 挂靠, from
            // getLastYearOctoberFirstDay() to getLastYearLastDay().
            case R.id.fragment_home_last_year_quarter_quit_school_four_gk:// 上年度挂靠四季退学Button
                i.putExtra("kind", "挂靠");
                i.putExtra("baomingTime_begin", mReportData.getLastYearOctoberFirstDay());
                i.putExtra("baomingTime_ending", mReportData.getLastYearLastDay());
                i.putExtra("isDropOut", true);
                i.putExtra("title", "四季度退学");
                break;
            // Any id not listed lands here, including a view with no id, whose getId() returns
            // View.NO_ID.
            default:
                // The Intent built before the switch is dropped, so callers get null instead of an
                // Intent with no extras. A click on an unrelated view never launches
                // DropoutInfoActivity through this method.
                i = null;
        }
        // Callers receive either null or an Intent with all of its extras set. Each matching case
        // sets every key it uses before its break, so a partly filled Intent is never returned.
        return i;
    }
}
//@formatter:on
