/*
 * Turns a tapped enroll button into extras on an Intent supplied by the caller, so the screen it
 * opens receives a date range, a title and, for some buttons, filters. A single switch on the view
 * id picks one of 96 cases. Each case reads a begin date and an end date from the SchoolReportData
 * argument and adds a title; some cases also add a kind of "自营" or "挂靠", and the quarter cases add
 * a state_from/state_to pair taken from StudyProgress.ZLSL and StudyProgress.BY. The cases run in
 * five groups in source order: last-year months, last-year quarters, current-year plain months,
 * current-year months with a kind, and current-year quarters. The Intent is changed in place and
 * the same reference is returned, so the extras stay on the caller's template afterwards; an id
 * that matches no case returns null, and the class keeps no state between calls.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dravofen.tm.base.StudyProgress;
import com.fendarix.wyapps.school.R;

/**
 * Enroll intent factory, to build enroll intent with extra data specified by
 * trigger button
 * <p/>
 * <b> 按钮触发的报名界面初始化intent参数</b>
 */
public class EnrollIntentFactory {

    /**
     * Build enroll intent according to trigger button
     *
     * @param v              报名按钮
     * @param enrollIntent   传入的基本intent模板
     * @param calendarChoice 日历时间对象
     * @return the given intent with the extras added, or null if the button is not an enroll button
     */
    public static Intent buildEnrollIntent(View v, Intent enrollIntent,
                                           SchoolReportData calendarChoice) {
        // eIntent is an alias of enrollIntent, not a copy, so every putExtra below writes straight
        // into the caller's object. The separate local lets the default branch return null without
        // reassigning the parameter. A null enrollIntent does not fail here, but the first
        // putExtra of any matched case then throws NullPointerException.
        Intent eIntent = enrollIntent;

        // Dispatch depends only on the view id, so v must be non-null, because getId() runs before
        // any case is chosen. Java requires the R.id case labels to be distinct constants, so a
        // new enroll button needs a case of its own. Where a case sits in the list has no effect
        // on which one runs, because matching is by equality.
        switch (v.getId()) {
            // The plain last-year month buttons write exactly three extras: baomingTime_begin,
            // baomingTime_ending and title. They write no kind, state_from or state_to, and
            // putExtra replaces only the keys it is given. If the same template still holds a kind
            // or a state pair from an earlier call, those values stay on the intent.
            case R.id.fragment_home_last_year_enroll_january:// 上年度一月报名
                // The putExtra overload is fixed at compile time by the getter's return type. The
                // receiving screen must therefore read baomingTime_begin and baomingTime_ending
                // with the Intent getter of that same type; reading them as a different type
                // yields the default value instead of the date.
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJanuaryFirstDay());
                // Every one of the 96 cases writes both baomingTime_begin and baomingTime_ending.
                // After any matched call a receiver can rely on both keys being present, even
                // though kind and the state pair vary from case to case.
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJanuaryLastDay());
                // Every last-year month title starts with 上年度 followed by the month word. The
                // current-year month cases further down use the same month words without that
                // prefix, so for month buttons the title alone shows which year was chosen.
                eIntent.putExtra("title", "上年度一月报名");
                break;
            // The _zy variant adds a fourth extra, kind set to "自营", and otherwise writes the same
            // dates and title as the plain January case. Writing kind before the dates is
            // harmless, because each putExtra in a case uses a different key and none of them
            // reads another.
            case R.id.fragment_home_last_year_month_enroll_january_zy:
                // 上年度一月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJanuaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJanuaryLastDay());
                eIntent.putExtra("title", "上年度一月报名");
                break;
            // The _gk variant mirrors _zy with kind set to "挂靠". The plain, _zy and _gk January
            // buttons share one title and one date range. On the receiving side, the kind extra,
            // or its absence on a fresh template, is the only thing that tells them apart.
            case R.id.fragment_home_last_year_month_enroll_january_gk:
                // 上年度一月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJanuaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJanuaryLastDay());
                eIntent.putExtra("title", "上年度一月报名");
                break;
            // Begin and end come from the first-day and last-day getters of the same month, so
            // each month case spans one month of the previous year as SchoolReportData computes
            // it. This method does no date arithmetic of its own.
            case R.id.fragment_home_last_year_enroll_february:// 上年度二月报名
                // calendarChoice is used only inside matched cases. A null SchoolReportData
                // therefore throws only when the id belongs to a known enroll button; for an
                // unknown id the default branch returns null without touching it.
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearFebruaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearFebruaryLastDay());
                eIntent.putExtra("title", "上年度二月报名");
                break;
            // With kind added, the February _zy intent carries four extras, one more than the
            // plain February case above. Every _zy and _gk month case has this same layout and
            // differs only in the month getters and the month word of the title.
            case R.id.fragment_home_last_year_month_enroll_february_zy:
                // 上年度二月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearFebruaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearFebruaryLastDay());
                eIntent.putExtra("title", "上年度二月报名");
                break;
            // Traced for the last-year February _gk button: kind becomes "挂靠", baomingTime_begin
            // gets getLastYearFebruaryFirstDay(), baomingTime_ending gets
            // getLastYearFebruaryLastDay(), and title becomes "上年度二月报名". The break then skips
            // every later case, so nothing else is added.
            case R.id.fragment_home_last_year_month_enroll_february_gk:
                // 上年度二月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearFebruaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearFebruaryLastDay());
                eIntent.putExtra("title", "上年度二月报名");
                break;
            // getLastYearMarchLastDay() is read both here and as the end of the last-year first
            // quarter further down. A change to that getter moves the end of the March month range
            // and of the first-quarter range together.
            case R.id.fragment_home_last_year_enroll_march:// 上年度三月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearMarchFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMarchLastDay());
                eIntent.putExtra("title", "上年度三月报名");
                break;
            // The March _zy case reads the same pair of getters as the plain March case, so the
            // two intents cover identical dates and differ only by the kind entry.
            case R.id.fragment_home_last_year_month_enroll_march_zy:
                // 上年度三月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearMarchFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMarchLastDay());
                eIntent.putExtra("title", "上年度三月报名");
                break;
            // As in the other last-year _gk month cases, "挂靠" is written before the dates. A
            // receiver that reads kind sees the value from this call, because putExtra replaces
            // any kind already on the template.
            case R.id.fragment_home_last_year_month_enroll_march_gk:
                // 上年度三月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearMarchFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMarchLastDay());
                eIntent.putExtra("title", "上年度三月报名");
                break;
            // getLastYearAprilFirstDay() also begins the last-year second quarter below, so this
            // month and that quarter share their first day through the same getter.
            case R.id.fragment_home_last_year_enroll_april:// 上年度四月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearAprilLastDay());
                eIntent.putExtra("title", "上年度四月报名");
                break;
            // An April _zy intent has the same key set and the same kind value as a May _zy one.
            // The month shows only in the two date values and in the month word of the title.
            case R.id.fragment_home_last_year_month_enroll_april_zy:
                // 上年度四月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearAprilLastDay());
                eIntent.putExtra("title", "上年度四月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_april_gk:
                // 上年度四月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearAprilLastDay());
                eIntent.putExtra("title", "上年度四月报名");
                break;
            // Month cases never write state_from or state_to; only the 24 quarter cases do. A
            // receiver that reads those keys after a month button gets whatever the template
            // already held, or nothing on a fresh template.
            case R.id.fragment_home_last_year_enroll_may:// 上年度五月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearMayFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMayLastDay());
                eIntent.putExtra("title", "上年度五月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_may_zy:
                // 上年度五月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearMayFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMayLastDay());
                eIntent.putExtra("title", "上年度五月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_may_gk:
                // 上年度五月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearMayFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMayLastDay());
                eIntent.putExtra("title", "上年度五月报名");
                break;
            // getLastYearJuneLastDay() also ends the last-year second quarter, the same sharing
            // that March has with the first quarter.
            case R.id.fragment_home_last_year_enroll_june:// 上年度六月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJuneFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJuneLastDay());
                eIntent.putExtra("title", "上年度六月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_june_zy:
                // 上年度六月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJuneFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJuneLastDay());
                eIntent.putExtra("title", "上年度六月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_june_gk:
                // 上年度六月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJuneFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJuneLastDay());
                eIntent.putExtra("title", "上年度六月报名");
                break;
            // getLastYearJulyFirstDay() also begins the last-year third quarter below, so editing
            // it shifts both ranges.
            case R.id.fragment_home_last_year_enroll_july:// 上年度七月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJulyLastDay());
                eIntent.putExtra("title", "上年度七月报名");
                break;
            // Like every last-year _zy month case, this one writes kind "自营" first. That value
            // overwrites any kind the template held, including a "挂靠" left by a previous _gk call.
            case R.id.fragment_home_last_year_month_enroll_july_zy:
                // 上年度七月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJulyLastDay());
                eIntent.putExtra("title", "上年度七月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_july_gk:
                // 上年度七月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJulyLastDay());
                eIntent.putExtra("title", "上年度七月报名");
                break;
            // For their date ranges to match, all three cases of a month must read the same pair
            // of getters; kind is the only extra that should differ between them. The last-year
            // months keep them together in the order plain, _zy, _gk.
            case R.id.fragment_home_last_year_enroll_august:// 上年度八月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAugustFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearAugustLastDay());
                eIntent.putExtra("title", "上年度八月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_august_zy:
                // 上年度八月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAugustFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearAugustLastDay());
                eIntent.putExtra("title", "上年度八月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_august_gk:
                // 上年度八月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAugustFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearAugustLastDay());
                eIntent.putExtra("title", "上年度八月报名");
                break;
            // getLastYearSeptemberLastDay() also ends the last-year third quarter below, so the
            // September range and that quarter close on the same value.
            case R.id.fragment_home_last_year_enroll_september:// 上年度九月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearSeptemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearSeptemberLastDay());
                eIntent.putExtra("title", "上年度九月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_september_zy:
                // 上年度九月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearSeptemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearSeptemberLastDay());
                eIntent.putExtra("title", "上年度九月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_september_gk:
                // 上年度九月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearSeptemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearSeptemberLastDay());
                eIntent.putExtra("title", "上年度九月报名");
                break;
            // getLastYearOctoberFirstDay() also begins the last-year fourth quarter, so October
            // and that quarter open on the same value.
            case R.id.fragment_home_last_year_enroll_october:// 上年度十月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearOctoberLastDay());
                eIntent.putExtra("title", "上年度十月报名");
                break;
            // The kind values are literal strings repeated in every kind case rather than shared
            // constants. A receiver comparing them must match exactly "自营" or "挂靠", and changing
            // either one means editing each occurrence.
            case R.id.fragment_home_last_year_month_enroll_october_zy:
                // 上年度十月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearOctoberLastDay());
                eIntent.putExtra("title", "上年度十月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_october_gk:
                // 上年度十月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearOctoberLastDay());
                eIntent.putExtra("title", "上年度十月报名");
                break;
            // The keys baomingTime_begin, baomingTime_ending, title, kind, state_from and state_to
            // are written as plain string literals in every case. Renaming a key means editing
            // each case here and the code that reads the extra.
            case R.id.fragment_home_last_year_enroll_november:// 上年度十一月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearNovemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearNovemberLastDay());
                eIntent.putExtra("title", "上年度十一月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_november_zy:
                // 上年度十一月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearNovemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearNovemberLastDay());
                eIntent.putExtra("title", "上年度十一月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_november_gk:
                // 上年度十一月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearNovemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearNovemberLastDay());
                eIntent.putExtra("title", "上年度十一月报名");
                break;
            // The December month case ends at getLastYearDecemberLastDay(), while the last-year
            // fourth quarter ends at getLastYearLastDay(). The two ranges end on the same date
            // only if SchoolReportData returns the same value from both getters.
            case R.id.fragment_home_last_year_enroll_december:// 上年度十二月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearDecemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearDecemberLastDay());
                eIntent.putExtra("title", "上年度十二月报名");
                break;
            case R.id.fragment_home_last_year_month_enroll_december_zy:
                // 上年度十二月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearDecemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearDecemberLastDay());
                eIntent.putExtra("title", "上年度十二月报名");
                break;
            // December _gk closes the 36 last-year month cases. The last-year quarter cases that
            // follow add the state extras.
            case R.id.fragment_home_last_year_month_enroll_december_gk:
                // 上年度十二月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearDecemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearDecemberLastDay());
                eIntent.putExtra("title", "上年度十二月报名");
                break;

            // Quarter buttons add state_from = StudyProgress.ZLSL.getDesc() and state_to =
            // StudyProgress.BY.getDesc() on top of the dates and title: five extras for a plain
            // button and six with a kind. This last-year first quarter begins at
            // getLastYearFirstDay() rather than getLastYearJanuaryFirstDay(), and its end reuses
            // the March month getter.
            case R.id.fragment_home_last_year_quarter_enroll_one:
                // 上年度一季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMarchLastDay());
                // getDesc() is called each time, so the extra holds whatever the constant returns
                // at that moment. All 24 quarter cases use the same ZLSL and BY pair, so changing
                // that range means editing each of them.
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                // This title has no 上年度 prefix and is the same string used by the current-year
                // first quarter. For quarter buttons, only the begin and end values distinguish
                // last year from the current year on the receiving side.
                eIntent.putExtra("title", "一季度报名");
                break;
            // The _zy first quarter carries six extras: kind "自营", the two dates, the state pair
            // and the title. Its dates are identical to the plain last-year first quarter above.
            case R.id.fragment_home_last_year_quarter_enroll_one_zy:
                // 上年度一季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMarchLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "一季度报名");
                break;
            // This case writes the same extras as the _zy case above but with kind "挂靠", so the
            // three last-year first-quarter cases differ only in kind.
            case R.id.fragment_home_last_year_quarter_enroll_one_gk:
                // 上年度一季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearMarchLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "一季度报名");
                break;
            // The last-year second quarter runs from getLastYearAprilFirstDay() to
            // getLastYearJuneLastDay(), so its range is built from month getters. The current-year
            // quarters further down read quarter getters instead.
            case R.id.fragment_home_last_year_quarter_enroll_two:
                // 上年度二季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJuneLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "二季度报名");
                break;
            // The dates and state pair match the plain second quarter exactly, so kind "自营" is the
            // only difference between this intent and that one.
            case R.id.fragment_home_last_year_quarter_enroll_two_zy:
                // 上年度二季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJuneLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "二季度报名");
                break;
            // Traced for the last-year second-quarter _gk button: kind "挂靠", begin
            // getLastYearAprilFirstDay(), ending getLastYearJuneLastDay(), state_from
            // ZLSL.getDesc(), state_to BY.getDesc(), and title "二季度报名". That makes six extras in
            // total.
            case R.id.fragment_home_last_year_quarter_enroll_two_gk:
                // 上年度二季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearJuneLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "二季度报名");
                break;
            // The last-year third quarter spans getLastYearJulyFirstDay() to
            // getLastYearSeptemberLastDay(), again reusing the first-day and last-day getters of
            // its two outer months.
            case R.id.fragment_home_last_year_quarter_enroll_three:
                // 上年度三季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearSeptemberLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "三季度报名");
                break;
            // kind is written first here, as in all the last-year quarter cases. The keys differ,
            // so moving that write would not change the resulting intent.
            case R.id.fragment_home_last_year_quarter_enroll_three_zy:
                // 上年度三季度报名
                eIntent.putExtra("kind", "自营");

                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearSeptemberLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "三季度报名");
                break;
            case R.id.fragment_home_last_year_quarter_enroll_three_gk:
                // 上年度三季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearSeptemberLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "三季度报名");
                break;
            // The last-year fourth quarter begins at getLastYearOctoberFirstDay() but ends at the
            // year-level getLastYearLastDay(). This mirrors the first quarter beginning at
            // getLastYearFirstDay(); the two middle quarters use month getters at both ends.
            case R.id.fragment_home_last_year_quarter_enroll_four:
                // 上年度四季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "四季度报名");
                break;
            // The _zy fourth quarter writes the same five extras as the plain one plus kind "自营",
            // six in all.
            case R.id.fragment_home_last_year_quarter_enroll_four_zy:
                // 上年度四季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "四季度报名");
                break;
            case R.id.fragment_home_last_year_quarter_enroll_four_gk:
                // 上年度四季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getLastYearOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getLastYearLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "四季度报名");
                // Each break ends its case. Without one, execution would fall into the next case:
                // its putExtra calls would overwrite begin, ending and title, while keys written
                // only by the first case, such as kind, would stay.
                break;

            // Current-year month buttons read the getters without the LastYear prefix, such as
            // getJanuaryFirstDay() and getJanuaryLastDay(), and use the bare month word as the
            // title, here "一月报名". Like the last-year plain months, they write three extras and
            // leave any kind or state pair on the template alone.
            case R.id.fragment_home_year_enroll_january:// 一月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJanuaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJanuaryLastDay());
                eIntent.putExtra("title", "一月报名");
                break;
            // Traced for the current-year February button: begin getFebruaryFirstDay(), ending
            // getFebruaryLastDay(), title "二月报名". Compared with the last-year February button, the
            // key set is identical; only the getters and the 上年度 prefix differ.
            case R.id.fragment_home_year_enroll_february:// 二月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFebruaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFebruaryLastDay());
                eIntent.putExtra("title", "二月报名");
                break;
            case R.id.fragment_home_year_enroll_march:// 三月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getMarchFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getMarchLastDay());
                eIntent.putExtra("title", "三月报名");
                break;
            case R.id.fragment_home_year_enroll_april:// 四月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getAprilLastDay());
                eIntent.putExtra("title", "四月报名");
                break;
            case R.id.fragment_home_year_enroll_may:// 五月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getMayFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getMayLastDay());
                eIntent.putExtra("title", "五月报名");
                break;
            // The current-year plain months are not grouped with their _zy and _gk partners. Those
            // partners form a separate run after December, so a change to one month's getters must
            // be made in both places.
            case R.id.fragment_home_year_enroll_june:// 六月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJuneFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJuneLastDay());
                eIntent.putExtra("title", "六月报名");
                break;
            case R.id.fragment_home_year_enroll_july:// 七月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJulyLastDay());
                eIntent.putExtra("title", "七月报名");
                break;
            case R.id.fragment_home_year_enroll_august:// 八月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getAugustFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getAugustLastDay());
                eIntent.putExtra("title", "八月报名");
                break;
            case R.id.fragment_home_year_enroll_september:// 九月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getSeptemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getSeptemberLastDay());
                eIntent.putExtra("title", "九月报名");
                break;
            case R.id.fragment_home_year_enroll_october:// 十月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getOctoberLastDay());
                eIntent.putExtra("title", "十月报名");
                break;
            case R.id.fragment_home_year_enroll_november:// 十一月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getNovemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getNovemberLastDay());
                eIntent.putExtra("title", "十一月报名");
                break;
            case R.id.fragment_home_year_enroll_december:// 十二月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getDecemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getDecemberLastDay());
                eIntent.putExtra("title", "十二月报名");
                break;

            // 今年月报名
            case R.id.fragment_home_year_month_enroll_january_zy:
                // 一月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJanuaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJanuaryLastDay());
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("title", "一月报名");
                break;
            // The January _gk case reads the same getters as the plain current-year January case.
            // The plain, _zy and _gk January intents therefore cover the same dates and share the
            // title "一月报名".
            case R.id.fragment_home_year_month_enroll_january_gk:
                // 一月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJanuaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJanuaryLastDay());
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("title", "一月报名");
                break;
            case R.id.fragment_home_year_month_enroll_february_zy:
                // 二月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFebruaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFebruaryLastDay());
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("title", "二月报名");
                break;
            case R.id.fragment_home_year_month_enroll_february_gk:
                // 二月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFebruaryFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFebruaryLastDay());
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("title", "二月报名");
                break;
            // Traced for the current-year March _zy button: begin getMarchFirstDay(), ending
            // getMarchLastDay(), kind "自营", and title "三月报名". That is four extras, after which
            // break leaves the switch.
            case R.id.fragment_home_year_month_enroll_march_zy:
                // 三月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getMarchFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getMarchLastDay());
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("title", "三月报名");
                break;
            case R.id.fragment_home_year_month_enroll_march_gk:
                // 三月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getMarchFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getMarchLastDay());
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("title", "三月报名");
                break;
            case R.id.fragment_home_year_month_enroll_april_zy:
                // 四月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getAprilLastDay());
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("title", "四月报名");
                break;
            case R.id.fragment_home_year_month_enroll_april_gk:
                // 四月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getAprilFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getAprilLastDay());
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("title", "四月报名");
                break;
            // Here kind comes before the dates, as in the August to December cases. The finished
            // intent is the same as it would be with kind written last.
            case R.id.fragment_home_year_month_enroll_may_zy:
                // 五月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getMayFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getMayLastDay());
                eIntent.putExtra("title", "五月报名");
                break;
            case R.id.fragment_home_year_month_enroll_may_gk:
                // 五月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getMayFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getMayLastDay());
                eIntent.putExtra("title", "五月报名");
                break;
            case R.id.fragment_home_year_month_enroll_june_zy:
                // 六月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJuneFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJuneLastDay());
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("title", "六月报名");
                break;
            case R.id.fragment_home_year_month_enroll_june_gk:
                // 六月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJuneFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJuneLastDay());
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("title", "六月报名");
                break;
            case R.id.fragment_home_year_month_enroll_july_zy:
                // 七月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJulyLastDay());
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("title", "七月报名");
                break;
            case R.id.fragment_home_year_month_enroll_july_gk:
                // 七月报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getJulyFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getJulyLastDay());
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("title", "七月报名");
                break;
            case R.id.fragment_home_year_month_enroll_august_zy:
                // 八月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getAugustFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getAugustLastDay());
                eIntent.putExtra("title", "八月报名");
                break;
            case R.id.fragment_home_year_month_enroll_august_gk:
                // 八月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getAugustFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getAugustLastDay());
                eIntent.putExtra("title", "八月报名");
                break;
            case R.id.fragment_home_year_month_enroll_september_zy:
                // 九月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getSeptemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getSeptemberLastDay());
                eIntent.putExtra("title", "九月报名");
                break;
            case R.id.fragment_home_year_month_enroll_september_gk:
                // 九月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getSeptemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getSeptemberLastDay());
                eIntent.putExtra("title", "九月报名");
                break;
            case R.id.fragment_home_year_month_enroll_october_zy:
                // 十月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getOctoberLastDay());
                eIntent.putExtra("title", "十月报名");
                break;
            case R.id.fragment_home_year_month_enroll_october_gk:
                // 十月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getOctoberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getOctoberLastDay());
                eIntent.putExtra("title", "十月报名");
                break;
            case R.id.fragment_home_year_month_enroll_november_zy:
                // 十一月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getNovemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getNovemberLastDay());
                eIntent.putExtra("title", "十一月报名");
                break;
            case R.id.fragment_home_year_month_enroll_november_gk:
                // 十一月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getNovemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getNovemberLastDay());
                eIntent.putExtra("title", "十一月报名");
                break;
            // December _zy and _gk close the 24 current-year month cases with a kind. The quarter
            // cases after them are the only current-year cases that write state_from and state_to.
            case R.id.fragment_home_year_month_enroll_december_zy:
                // 十二月报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getDecemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getDecemberLastDay());
                eIntent.putExtra("title", "十二月报名");
                break;
            case R.id.fragment_home_year_month_enroll_december_gk:
                // 十二月报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getDecemberFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getDecemberLastDay());
                eIntent.putExtra("title", "十二月报名");
                break;
            // Current-year quarters read dedicated quarter getters, such as
            // getFirstQuarterFirstDay() and getFirstQuarterLastDay(), whereas the last-year
            // quarters combine year and month getters. The state pair and title follow the same
            // pattern, giving five extras for the plain button.
            case R.id.fragment_home_year_quarter_enroll_one:
                // 一季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFirstQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFirstQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "一季度报名");
                break;
            // For the first and second quarters the _gk case is listed before _zy; for the third
            // and fourth, _zy comes first. As with any switch, listing order does not change which
            // case matches.
            case R.id.fragment_home_year_quarter_enroll_one_gk:
                // 一季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFirstQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFirstQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "一季度报名");
                break;
            // The first-quarter _zy intent has six extras and the same dates as the plain and _gk
            // first-quarter cases; kind "自营" is its only difference from them.
            case R.id.fragment_home_year_quarter_enroll_one_zy:
                // 一季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFirstQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFirstQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "一季度报名");
                break;
            // The second quarter spans getSecondQuarterFirstDay() to getSecondQuarterLastDay().
            // The month buttons use separate month getters, so nothing in this method ties the
            // quarter range to the April and June month ranges.
            case R.id.fragment_home_year_quarter_enroll_two:
                // 二季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getSecondQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getSecondQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "二季度报名");
                break;
            // Traced for the current-year second-quarter _gk button: kind "挂靠", begin
            // getSecondQuarterFirstDay(), ending getSecondQuarterLastDay(), state_from
            // ZLSL.getDesc(), state_to BY.getDesc(), and title "二季度报名".
            case R.id.fragment_home_year_quarter_enroll_two_gk:
                // 二季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getSecondQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getSecondQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "二季度报名");
                break;
            case R.id.fragment_home_year_quarter_enroll_two_zy:
                // 二季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getSecondQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getSecondQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "二季度报名");
                break;
            // The third quarter uses getThirdQuarterFirstDay() and getThirdQuarterLastDay(), with
            // the same ZLSL-to-BY state pair as every other quarter case.
            case R.id.fragment_home_year_quarter_enroll_three:
                // 三季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getThirdQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getThirdQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "三季度报名");
                break;
            case R.id.fragment_home_year_quarter_enroll_three_zy:
                // 三季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getThirdQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getThirdQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "三季度报名");
                break;
            case R.id.fragment_home_year_quarter_enroll_three_gk:
                // 三季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getThirdQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getThirdQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "三季度报名");
                break;
            // The fourth quarter ends at getFourthQuarterLastDay(), while the current-year
            // December month case ends at getDecemberLastDay(). The two ends coincide only if
            // SchoolReportData returns the same value from both getters.
            case R.id.fragment_home_year_quarter_enroll_four:
                // 四季度报名
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFourthQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFourthQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "四季度报名");
                break;
            case R.id.fragment_home_year_quarter_enroll_four_zy:
                // 四季度报名
                eIntent.putExtra("kind", "自营");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFourthQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFourthQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());
                eIntent.putExtra("title", "四季度报名");
                break;
            // This is the last matched case. Its title "四季度报名" is shared with the plain and _zy
            // fourth quarters and with all three last-year fourth-quarter cases, so only kind and
            // the dates separate those six intents.
            case R.id.fragment_home_year_quarter_enroll_four_gk:
                // 四季度报名
                eIntent.putExtra("kind", "挂靠");
                eIntent.putExtra("baomingTime_begin",
                        calendarChoice.getFourthQuarterFirstDay());
                eIntent.putExtra("baomingTime_ending",
                        calendarChoice.getFourthQuarterLastDay());
                eIntent.putExtra("state_from",
                        StudyProgress.ZLSL.getDesc());
                eIntent.putExtra("state_to",
                        StudyProgress.BY.getDesc());

                eIntent.putExtra("title", "四季度报名");
                break;

            // Any id not in the list reaches this branch, including View.NO_ID (-1) for a view
            // without an id. No putExtra runs on this path, so the caller's template keeps exactly
            // the extras it had before the call.
            default:
                // Returning null rather than the template lets a caller tell a non-enroll button
                // from an enroll one. The result should be tested for null before it is used to
                // start anything.
                eIntent = null;
                break;
        }

        // For every matched id this is the same object as enrollIntent, now carrying three to six
        // new extras. A caller that reuses the template for the next button keeps this call's
        // extras wherever the next case does not overwrite them.
        return eIntent;
    }
}
