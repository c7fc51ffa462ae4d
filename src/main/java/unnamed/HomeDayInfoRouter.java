/*
 * Turns a tapped home-screen statistic into the extras a list screen filters by, so the caller can
 * start that screen. The single static method switches on the view id. For most ids it writes
 * extras onto the caller's intent: a begin/end date pair taken from SchoolReportData period
 * getters, a student-state range taken from StudyProgress descriptions, an optional training-kind
 * tag and a display title. The "soon expire" case works out its own date strings from the year and
 * month. The two dropout cases swap in a new intent aimed at DropoutInfoActivity, and an unknown
 * id yields null, so the caller must check the returned value before starting an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.home.DropoutInfoActivity;

/**
 * Holds no state; every call depends only on its arguments.
 */
public class HomeDayInfoRouter {
    /**
     * Returns the intent to launch for the tapped view: the passed intent with extras added, a
     * newly built DropoutInfoActivity intent, or null when the id is not handled. The passed
     * intent must be non-null for every handled id except the two dropout cases, because extras
     * are put on it directly. calendarPeriods must be non-null for every case that reads a date or
     * the year and month from it. relativeActivity is read only as the context for the dropout
     * intent.
     */
    public static Intent createDayInfoIntent(View view, Intent intent, SchoolReportData calendarPeriods, Activity relativeActivity) {
        // Each case label must be a compile-time constant, so this switch relies on the R.id
        // values being constants where this class is built.
        switch (view.getId()) {
            // Plain enrollment cases send no "kind" extra, so they differ from the _zy and _gk
            // variants only by leaving the kind tag unset. The state range runs from ZLSL to BY.
            case R.id.fragment_home_day_info_yesterday_enroll:
                // Begin and ending are the same day, so the requested range covers yesterday
                // alone.
                intent.putExtra("baomingTime_begin", calendarPeriods.getYesterday());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYesterday());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "昨天报名");
                break;
            case R.id.fragment_home_day_info_today_enroll:
                // The same single-day range pattern, built from getToday().
                intent.putExtra("baomingTime_begin", calendarPeriods.getToday());
                intent.putExtra("baomingTime_ending", calendarPeriods.getToday());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "今天报名");
                break;
            case R.id.fragment_home_day_info_month_enroll:
                // The month range is bounded by the first and last day of the current month as
                // SchoolReportData reports them; this class does not compute them.
                intent.putExtra("baomingTime_begin", calendarPeriods.getMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getMonthLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "本月报名");
                break;
            case R.id.fragment_home_day_info_last_month_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "上月报名");
                break;
            // The _zy variants repeat the plain enrollment extras and add kind set to
            // TrainKind.ZY's description. This is the only difference.
            case R.id.fragment_home_day_info_yesterday_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYesterday());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYesterday());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "昨日自营报名");
                break;
            case R.id.fragment_home_day_info_today_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getToday());
                intent.putExtra("baomingTime_ending", calendarPeriods.getToday());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "今日自营报名");
                break;
            case R.id.fragment_home_day_info_month_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getMonthLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "本月自营报名");
                break;
            case R.id.fragment_home_day_info_last_month_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "上月自营报名");
                break;
            // Quarter ranges come straight from the quarter getters. Which months a quarter spans
            // is decided in SchoolReportData, not here.
            case R.id.fragment_home_day_info_quarter_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getQuarterFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getQuarterLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "本季度报名");
                break;
            case R.id.fragment_home_day_info_last_quarter_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastQuarterFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastQuarterLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "上季度报名");
                break;
            case R.id.fragment_home_day_info_quarter_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getQuarterFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getQuarterLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "本季度自营报名");
                break;
            case R.id.fragment_home_day_info_last_quarter_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastQuarterFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastQuarterLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "上季度自营报名");
                break;
            // Year ranges use the year's first and last day, as reported by the calendar getters.
            case R.id.fragment_home_day_info_year_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "本年度报名");
                break;
            case R.id.fragment_home_day_info_last_year_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "上年度报名");
                break;
            case R.id.fragment_home_day_info_year_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "本年度自营报名");
                break;
            case R.id.fragment_home_day_info_last_year_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "上年度自营报名");
                break;
            // The first half year runs from the year's first day to getJuneLastDay(). It pairs
            // with the second-half case, which starts at getJulyFirstDay(), so the two ranges
            // split the year.
            case R.id.fragment_home_day_info_first_half_year_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getJuneLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "上半年报名");
                break;
            // The second half year runs from getJulyFirstDay() to the year's last day.
            case R.id.fragment_home_day_info_second_half_year_enroll:
                intent.putExtra("baomingTime_begin", calendarPeriods.getJulyFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("title", "下半年报名");
                break;
            case R.id.fragment_home_day_info_first_half_year_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getJuneLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "上半年自营报名");
                break;
            case R.id.fragment_home_day_info_second_half_year_enroll_zy:
                intent.putExtra("baomingTime_begin", calendarPeriods.getJulyFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.ZY.getDesc());
                intent.putExtra("title", "下半年自营报名");
                break;
            // The _gk variants mirror the _zy ones but tag kind with TrainKind.GK's description.
            // Each period appears in plain, ZY and GK forms.
            case R.id.fragment_home_day_info_yesterday_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYesterday());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYesterday());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "昨日挂靠报名");
                break;
            case R.id.fragment_home_day_info_today_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getToday());
                intent.putExtra("baomingTime_ending", calendarPeriods.getToday());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "今日挂靠报名");
                break;
            case R.id.fragment_home_day_info_month_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getMonthLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "本月挂靠报名");
                break;
            case R.id.fragment_home_day_info_last_month_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "上月挂靠报名");
                break;
            case R.id.fragment_home_day_info_quarter_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getQuarterFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getQuarterLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "本季度挂靠报名");
                break;
            case R.id.fragment_home_day_info_last_quarter_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastQuarterFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastQuarterLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "上季度挂靠报名");
                break;
            case R.id.fragment_home_day_info_year_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "本年度挂靠报名");
                break;
            case R.id.fragment_home_day_info_last_year_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "上年度挂靠报名");
                break;
            case R.id.fragment_home_day_info_first_half_year_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getJuneLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "上半年挂靠报名");
                break;
            case R.id.fragment_home_day_info_second_half_year_enroll_gk:
                intent.putExtra("baomingTime_begin", calendarPeriods.getJulyFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("kind", TrainKind.GK.getDesc());
                intent.putExtra("title", "下半年挂靠报名");
                break;
            // Graduation cases set both ends of the state range to BY, which narrows it to that
            // one state. They also add graduate=true. The date extras reuse the same
            // enrollment-date keys.
            case R.id.fragment_home_day_info_month_graduation:
                intent.putExtra("baomingTime_begin", calendarPeriods.getMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getMonthLastDay());
                intent.putExtra("state_from", StudyProgress.BY.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("graduate", true);
                intent.putExtra("title", "本月毕业");
                break;
            // Last month's graduations use the same extras as this month's, over the previous
            // month's range.
            case R.id.fragment_home_day_info_last_month_graduation:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("state_from", StudyProgress.BY.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("graduate", true);
                intent.putExtra("title", "上月毕业");
                break;

            // Yearly graduation counts follow the same pattern over the year range.
            case R.id.fragment_home_day_info_year_graduation:
                intent.putExtra("baomingTime_begin", calendarPeriods.getYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getYearLastDay());
                intent.putExtra("state_from", StudyProgress.BY.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("graduate", true);
                intent.putExtra("title", "本年度毕业");
                break;
            case R.id.fragment_home_day_info_last_year_graduation:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
                intent.putExtra("state_from", StudyProgress.BY.getDesc());
                intent.putExtra("state_to", StudyProgress.BY.getDesc());
                intent.putExtra("graduate", true);
                intent.putExtra("title", "上年度毕业");
                break;

            // The failure-count cases send no date or state range, only exam_num. The count is
            // passed as a String ("4" or "5"), not an int, so the receiver must read it as a
            // string extra.
            case R.id.fragment_home_day_info_four_failures:
                intent.putExtra("exam_num", "4");
                intent.putExtra("title", "四次未过");
                break;
            case R.id.fragment_home_day_info_five_failures:
                intent.putExtra("exam_num", "5");
                intent.putExtra("title", "五次未过");
                break;
            // The "soon expire" range starts at the first day of the current month three years
            // earlier and ends on the last day of the following month. If getYear() returns Y and
            // getMonth() returns 11, the range is "(Y-3)-11-01" to "(Y-3)-12-31".
            case R.id.fragment_home_day_info_soon_expire:
                // range: the current month and the next one, three years back
                int year_begin = calendarPeriods.getYear() - 3;
                // year_finish starts equal to year_begin and changes only when the range crosses
                // into January.
                int year_finish = calendarPeriods.getYear() - 3;
                int month_begin = calendarPeriods.getMonth();
                // For December this briefly holds 13. The check below corrects it before it is
                // used.
                int month_finish = calendarPeriods.getMonth() + 1;
                // December wraps. With month 12 and year Y the end becomes month 1 of Y-2, giving
                // "(Y-3)-12-01" to "(Y-2)-01-31". getMonth() must therefore be 1-based (1–12); a
                // 0-based month would shift both strings and skip this wrap.
                if (12 == month_begin) {
                    year_finish += 1;
                    month_finish = 1;
                }
                // These separators carry the zero padding, so months below 10 print as two digits.
                // Month 3 becomes "-03", while month 10 stays "-10".
                String dateFirstMonth = "-";
                String dateLastMonth = "-";
                // dateLastDay is always overwritten by one of the branches below.
                String dateLastDay = "";
                if (month_finish < 10) dateLastMonth = "-0";
                if (month_begin < 10) dateFirstMonth = "-0";
                // The day count is chosen from month_finish, the month in which the range ends.
                // Months 1, 3, 5, 7, 8, 10 and 12 get 31 days.
                if (1 == month_finish || 3 == month_finish || 5 == month_finish
                        || 7 == month_finish || 8 == month_finish || 10 == month_finish
                        || 12 == month_finish) {
                    dateLastDay = "-31";
                } else if (2 == month_finish) {
                    // February's length follows the Gregorian rule applied to year_finish. A year
                    // divisible by 4 but not by 100 is a leap year, and so is a year divisible by
                    // 400. For example, if year_finish is divisible by 4 but not by 100, the end
                    // is "-02-29".
                    if ((0 == year_finish % 4 && 0 != year_finish % 100) || 0 == year_finish % 400) {
                        dateLastDay = "-29";
                    } else {
                        dateLastDay = "-28";
                    }
                } else {
                    // The remaining months are 4, 6, 9 and 11, which all have 30 days.
                    dateLastDay = "-30";
                }
                // The begin string always falls on day 01 of month_begin, in year-MM-01 form. The
                // year is concatenated unpadded.
                intent.putExtra("baomingTime_begin", year_begin + dateFirstMonth + month_begin + "-01");
                // Built from the possibly wrapped year_finish and month_finish, so a December
                // start ends in January of the next year.
                intent.putExtra("baomingTime_ending", year_finish + dateLastMonth + month_finish + dateLastDay);
                // isExpire marks this list as the soon-expire view. The dates above are the only
                // range sent with it; no state range is included.
                intent.putExtra("isExpire", true);
                intent.putExtra("title", "即将过期");
                break;
            // The card cases filter by card issue time through cardTime/cardTimeTo, not the
            // baomingTime keys. isCard is sent as a String, not a boolean, so the receiver must
            // read it with the String getter.
            case R.id.fragment_home_day_info_last_month_card:
                intent.putExtra("cardTime", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("cardTimeTo", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("isCard", "是");
                intent.putExtra("title", "上月发卡");
                break;
            case R.id.fragment_home_day_info_month_card:
                intent.putExtra("cardTime", calendarPeriods.getMonthFirstDay());
                intent.putExtra("cardTimeTo", calendarPeriods.getMonthLastDay());
                intent.putExtra("isCard", "是");
                intent.putExtra("title", "本月发卡");
                break;
            // The expired list sends only a flag and a title, with no date range, so the filtering
            // is left entirely to the receiver.
            case R.id.fragment_home_day_info_expire:
                intent.putExtra("expired", true);
                intent.putExtra("title", "已过期");
                break;
            // The report-class cases send an enrollment-date range and isReport=true but no state
            // range.
            case R.id.fragment_home_day_info_last_month_report_class:
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("isReport", true);
                intent.putExtra("title", "上月报班");
                break;
            case R.id.fragment_home_day_info_month_report_class:
                intent.putExtra("baomingTime_begin", calendarPeriods.getMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getMonthLastDay());
                intent.putExtra("isReport", true);
                intent.putExtra("title", "本月报班");
                break;
            // The dropout cases discard the incoming intent and build a new explicit intent for
            // DropoutInfoActivity with relativeActivity as context. Any extras, flags or target
            // the caller set on the passed intent are lost, and relativeActivity must be non-null
            // here.
            case R.id.fragment_home_day_info_last_month_quit_school:
                intent = new Intent(relativeActivity, DropoutInfoActivity.class);
                intent.putExtra("baomingTime_begin", calendarPeriods.getLastMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getLastMonthLastDay());
                intent.putExtra("isDropOut", true);
                intent.putExtra("title", "上月退学");
                break;
            // The current-month dropout case follows the same replacement, using this month's
            // range.
            case R.id.fragment_home_day_info_month_quit_school:
                intent = new Intent(relativeActivity, DropoutInfoActivity.class);
                intent.putExtra("baomingTime_begin", calendarPeriods.getMonthFirstDay());
                intent.putExtra("baomingTime_ending", calendarPeriods.getMonthLastDay());
                intent.putExtra("isDropOut", true);
                intent.putExtra("title", "本月退学");
                break;
            // An unhandled view id returns null instead of the untouched intent, so starting it
            // without a null check would fail.
            default:
                intent = null;
                break;
        }
        // For every handled case except the dropout cases, the returned object is the same intent
        // the caller passed in, now carrying the added extras.
        return intent;
    }
}
