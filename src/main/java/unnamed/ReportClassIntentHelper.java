/*
 * Turns a tapped report-class view into Intent extras. The single static method reads the view's
 * id and picks a period from a SchoolReportData. It writes that period's begin and end values, a
 * title and report_class=true into the caller's own Intent, then returns it. Ids fall into four
 * groups: current-year months, previous-year months, current-year quarters and previous-year
 * quarters. Each group has an untagged variant and variants tagged with a "kind" of 自营 (_zy) or 挂靠
 * (_gk). No state is kept between calls, and an id outside these groups yields null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;

/**
 * Has no fields and only one static method, so it needs no instance; call it as
 * ReportClassIntentHelper.fillReportClassExtras(view, data, periods).
 */
public class ReportClassIntentHelper {

	/**
	 * Fills data in place and returns that same object, not a copy, so a caller holding data sees
	 * the new extras even if it ignores the return value. view must be non-null because getId is
	 * called first. data and calendarPeriods are only dereferenced inside a matching branch, so a
	 * null there throws NullPointerException only for a recognised id. putExtra replaces a key's
	 * earlier value, so reusing one Intent overwrites report_class, both dates and the title. A
	 * kind left by an earlier tagged call survives a later untagged call.
	 */
	public static Intent fillReportClassExtras(View view, Intent data, SchoolReportData calendarPeriods) {

		// Both names point to one object; the local lets the default branch return null without
		// reassigning the parameter.
		Intent intent = data;
		// getId returns View.NO_ID for a view without an id, which matches no case and reaches
		// default. Dispatch is by id equality, so the order of the labels below has no effect.
		// Java rejects two labels with the same constant, so each id reaches at most one branch.
		switch (view.getId()) {
			// First of twelve untagged current-year month branches, listed March through December
			// and then January and February; none writes kind. Worked example: this id yields
			// report_class=true, baomingTime_begin=getMarchFirstDay(),
			// baomingTime_ending=getMarchLastDay() and title 三月报班.
			case R.id.fragment_home_year_report_class_march: {
				// Every matched branch writes report_class=true, so any non-null result carries
				// it.
				intent.putExtra("report_class", true);
				// The declared return type of the getter picks the putExtra overload, so the
				// receiver must read the value back with the getter of that same type.
				intent.putExtra("baomingTime_begin", calendarPeriods.getMarchFirstDay());
				// The end value always comes from the same month as the begin value, giving a
				// one-month span.
				intent.putExtra("baomingTime_ending", calendarPeriods.getMarchLastDay());
				// The _zy and _gk current-year March branches use this identical title, so kind is
				// the only extra that tells them apart from this one.
				intent.putExtra("title", "三月报班");
				// Without this break, control would fall into the April branch and its puts would
				// overwrite March's dates and title.
				break;
			}
			// April, built from the April getter pair; as with every untagged branch, any kind
			// already on data is left untouched.
			case R.id.fragment_home_year_report_class_april: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getAprilLastDay());
				intent.putExtra("title", "四月报班");
				break;
			}
			// May: getMayFirstDay() to getMayLastDay(), with the same four keys as the branches
			// above.
			case R.id.fragment_home_year_report_class_may: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getMayFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getMayLastDay());
				intent.putExtra("title", "五月报班");
				break;
			}
			// June uses the June getter pair; dropping its break would let the July values replace
			// these.
			case R.id.fragment_home_year_report_class_june: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJuneFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJuneLastDay());
				intent.putExtra("title", "六月报班");
				break;
			}
			// July: the getJulyFirstDay()/getJulyLastDay() pair and the July title, no kind.
			case R.id.fragment_home_year_report_class_july: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJulyLastDay());
				intent.putExtra("title", "七月报班");
				break;
			}
			// August uses the August getters; the tagged _zy/_gk August branches reuse the same
			// pair and title.
			case R.id.fragment_home_year_report_class_august: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getAugustFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getAugustLastDay());
				intent.putExtra("title", "八月报班");
				break;
			}
			// September, from getSeptemberFirstDay() to getSeptemberLastDay().
			case R.id.fragment_home_year_report_class_september: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getSeptemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getSeptemberLastDay());
				intent.putExtra("title", "九月报班");
				break;
			}
			// October: same pattern with the October getter pair and a title naming the tenth
			// month.
			case R.id.fragment_home_year_report_class_october: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getOctoberLastDay());
				intent.putExtra("title", "十月报班");
				break;
			}
			// November, using the November getter pair.
			case R.id.fragment_home_year_report_class_november: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getNovemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getNovemberLastDay());
				intent.putExtra("title", "十一月报班");
				break;
			}
			// December closes the calendar months here, but two more current-year months follow
			// because the list began at March.
			case R.id.fragment_home_year_report_class_december: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getDecemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getDecemberLastDay());
				intent.putExtra("title", "十二月报班");
				break;
			}
			// January of the current-year group: getJanuaryFirstDay() to getJanuaryLastDay().
			// Unlike the previous-year January branch, it uses the unprefixed getters and title.
			case R.id.fragment_home_year_report_class_january: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJanuaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJanuaryLastDay());
				intent.putExtra("title", "一月报班");
				break;
			}
			// February: the span ends at whatever getFebruaryLastDay() returns, so this method
			// does no leap-year arithmetic of its own.
			case R.id.fragment_home_year_report_class_february: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFebruaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFebruaryLastDay());
				intent.putExtra("title", "二月报班");
				break;
			}
			// First of twelve untagged previous-year month branches, January to December. Each
			// reads the getLastYear… pair for its month and a title carrying the 上年度 prefix.
			case R.id.fragment_home_last_year_report_class_january: {
				intent.putExtra("report_class", true);
				// getLastYearJanuaryFirstDay() is also the begin value of the tagged previous-year
				// January branches.
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJanuaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJanuaryLastDay());
				// The 上年度 prefix is what separates this title from the current-year January title.
				intent.putExtra("title", "上年度一月报班");
				break;
			}
			// Previous-year February: getLastYearFebruaryFirstDay() to
			// getLastYearFebruaryLastDay().
			case R.id.fragment_home_last_year_report_class_february: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFebruaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearFebruaryLastDay());
				intent.putExtra("title", "上年度二月报班");
				break;
			}
			// Previous-year March. Its end value, getLastYearMarchLastDay(), also closes the
			// previous-year first-quarter span.
			case R.id.fragment_home_last_year_report_class_march: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearMarchFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMarchLastDay());
				intent.putExtra("title", "上年度三月报班");
				break;
			}
			// Previous-year April. Its begin value also opens the previous-year second quarter.
			case R.id.fragment_home_last_year_report_class_april: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearAprilLastDay());
				intent.putExtra("title", "上年度四月报班");
				break;
			}
			// Previous-year May, from its own getLastYear… pair, untagged.
			case R.id.fragment_home_last_year_report_class_may: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearMayFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMayLastDay());
				intent.putExtra("title", "上年度五月报班");
				break;
			}
			// Previous-year June. getLastYearJuneLastDay() doubles as the end of the previous-year
			// second quarter.
			case R.id.fragment_home_last_year_report_class_june: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJuneFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJuneLastDay());
				intent.putExtra("title", "上年度六月报班");
				break;
			}
			// Previous-year July. Its first day also opens the previous-year third quarter.
			case R.id.fragment_home_last_year_report_class_july: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJulyLastDay());
				intent.putExtra("title", "上年度七月报班");
				break;
			}
			// Previous-year August: getLastYearAugustFirstDay() to getLastYearAugustLastDay().
			case R.id.fragment_home_last_year_report_class_august: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAugustFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearAugustLastDay());
				intent.putExtra("title", "上年度八月报班");
				break;
			}
			// Previous-year September. Its last day also ends the previous-year third quarter.
			case R.id.fragment_home_last_year_report_class_september: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearSeptemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearSeptemberLastDay());
				intent.putExtra("title", "上年度九月报班");
				break;
			}
			// Previous-year October. Its first day also opens the previous-year fourth quarter.
			case R.id.fragment_home_last_year_report_class_october: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearOctoberLastDay());
				intent.putExtra("title", "上年度十月报班");
				break;
			}
			// Previous-year November, from the November getLastYear… pair.
			case R.id.fragment_home_last_year_report_class_november: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearNovemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearNovemberLastDay());
				intent.putExtra("title", "上年度十一月报班");
				break;
			}
			// Previous-year December ends at getLastYearDecemberLastDay(). The previous-year
			// fourth quarter ends at getLastYearLastDay() instead.
			case R.id.fragment_home_last_year_report_class_december: {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearDecemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearDecemberLastDay());
				intent.putExtra("title", "上年度十二月报班");
				break;
			}
			// First of four untagged current-year quarter branches. Unlike the previous-year
			// quarters, these read dedicated quarter getters rather than month bounds.
			case R.id.fragment_home_year_quarter_report_class_one : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFirstQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFirstQuarterLastDay());
				intent.putExtra("title", "一季度报班");
				break;
			}
			// Second quarter: getSecondQuarterFirstDay() to getSecondQuarterLastDay().
			case R.id.fragment_home_year_quarter_report_class_two : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getSecondQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getSecondQuarterLastDay());
				intent.putExtra("title", "二季度报班");
				break;
			}
			// Third quarter, from the third-quarter getter pair.
			case R.id.fragment_home_year_quarter_report_class_three : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getThirdQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getThirdQuarterLastDay());
				intent.putExtra("title", "三季度报班");
				break;
			}
			// Fourth quarter. Its title is also used by the previous-year fourth-quarter branches.
			case R.id.fragment_home_year_quarter_report_class_four : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFourthQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFourthQuarterLastDay());
				intent.putExtra("title", "四季度报班");
				break;
			}
			// Starts the tagged previous-year month branches, a _zy/_gk pair per month. Each pair
			// copies the dates and title of the untagged previous-year branch for that month and
			// adds only kind.
			case R.id.fragment_home_last_year_month_report_class_january_zy: {
				// kind is one of two fixed strings: 自营 for every _zy id and 挂靠 for every _gk id.
				// It is written first, but the order of puts does not matter because every key
				// differs.
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJanuaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJanuaryLastDay());
				intent.putExtra("title", "上年度一月报班");
				break;
			}
			// Same January span and title as the _zy branch above; only kind differs.
			case R.id.fragment_home_last_year_month_report_class_january_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJanuaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJanuaryLastDay());
				intent.putExtra("title", "上年度一月报班");
				break;
			}
			// Previous-year February, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_february_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFebruaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearFebruaryLastDay());
				intent.putExtra("title", "上年度二月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_february_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFebruaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearFebruaryLastDay());
				intent.putExtra("title", "上年度二月报班");
				break;
			}
			// Previous-year March, 自营 variant, reading the same getter pair as the untagged
			// previous-year March branch.
			case R.id.fragment_home_last_year_month_report_class_march_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearMarchFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMarchLastDay());
				intent.putExtra("title", "上年度三月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_march_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearMarchFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMarchLastDay());
				intent.putExtra("title", "上年度三月报班");
				break;
			}
			// Previous-year April, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_april_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearAprilLastDay());
				intent.putExtra("title", "上年度四月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_april_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearAprilLastDay());
				intent.putExtra("title", "上年度四月报班");
				break;
			}
			// Previous-year May, 自营 variant; its 挂靠 twin follows with identical dates.
			case R.id.fragment_home_last_year_month_report_class_may_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearMayFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMayLastDay());
				intent.putExtra("title", "上年度五月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_may_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearMayFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMayLastDay());
				intent.putExtra("title", "上年度五月报班");
				break;
			}
			// Previous-year June, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_june_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJuneFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJuneLastDay());
				intent.putExtra("title", "上年度六月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_june_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJuneFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJuneLastDay());
				intent.putExtra("title", "上年度六月报班");
				break;
			}
			// Previous-year July, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_july_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJulyLastDay());
				intent.putExtra("title", "上年度七月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_july_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJulyLastDay());
				intent.putExtra("title", "上年度七月报班");
				break;
			}
			// Previous-year August, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_august_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAugustFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearAugustLastDay());
				intent.putExtra("title", "上年度八月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_august_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAugustFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearAugustLastDay());
				intent.putExtra("title", "上年度八月报班");
				break;
			}
			// Previous-year September, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_september_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearSeptemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearSeptemberLastDay());
				intent.putExtra("title", "上年度九月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_september_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearSeptemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearSeptemberLastDay());
				intent.putExtra("title", "上年度九月报班");
				break;
			}
			// Previous-year October, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_october_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearOctoberLastDay());
				intent.putExtra("title", "上年度十月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_october_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearOctoberLastDay());
				intent.putExtra("title", "上年度十月报班");
				break;
			}
			// Previous-year November, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_november_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearNovemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearNovemberLastDay());
				intent.putExtra("title", "上年度十一月报班");
				break;
			}
			case R.id.fragment_home_last_year_month_report_class_november_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearNovemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearNovemberLastDay());
				intent.putExtra("title", "上年度十一月报班");
				break;
			}
			// Previous-year December, 自营 variant.
			case R.id.fragment_home_last_year_month_report_class_december_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearDecemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearDecemberLastDay());
				intent.putExtra("title", "上年度十二月报班");
				break;
			}
			// Last tagged previous-year month. Its break keeps control from falling into the
			// current-year January 自营 branch.
			case R.id.fragment_home_last_year_month_report_class_december_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearDecemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearDecemberLastDay());
				intent.putExtra("title", "上年度十二月报班");
				break;
			}
			// Starts the tagged current-year month branches, January to December, each a _zy/_gk
			// pair. Worked example: the April _gk id yields kind=挂靠, report_class=true, begin
			// getAprilFirstDay(), ending getAprilLastDay() and title 四月报班. That is the untagged
			// April result plus kind.
			case R.id.fragment_home_year_month_report_class_january_zy: {
				// Written here and in every other _zy branch; the untagged current-year January
				// branch leaves kind as it was.
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJanuaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJanuaryLastDay());
				intent.putExtra("title", "一月报班");
				break;
			}
			// January, 挂靠 variant: same getters and title as the 自营 branch above.
			case R.id.fragment_home_year_month_report_class_january_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJanuaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJanuaryLastDay());
				intent.putExtra("title", "一月报班");
				break;
			}
			// Current-year February, 自营 variant.
			case R.id.fragment_home_year_month_report_class_february_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFebruaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFebruaryLastDay());
				intent.putExtra("title", "二月报班");
				break;
			}
			// Current-year February, 挂靠 variant.
			case R.id.fragment_home_year_month_report_class_february_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFebruaryFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFebruaryLastDay());
				intent.putExtra("title", "二月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_march_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getMarchFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getMarchLastDay());
				intent.putExtra("title", "三月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_march_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getMarchFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getMarchLastDay());
				intent.putExtra("title", "三月报班");
				break;
			}
			// Current-year April, 自营 variant.
			case R.id.fragment_home_year_month_report_class_april_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getAprilLastDay());
				intent.putExtra("title", "四月报班");
				break;
			}
			// Current-year April, 挂靠 variant, the case traced in the example above.
			case R.id.fragment_home_year_month_report_class_april_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getAprilLastDay());
				intent.putExtra("title", "四月报班");
				break;
			}
			// Current-year May, 自营 variant.
			case R.id.fragment_home_year_month_report_class_may_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getMayFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getMayLastDay());
				intent.putExtra("title", "五月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_may_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getMayFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getMayLastDay());
				intent.putExtra("title", "五月报班");
				break;
			}
			// Current-year June, 自营 variant.
			case R.id.fragment_home_year_month_report_class_june_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJuneFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJuneLastDay());
				intent.putExtra("title", "六月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_june_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJuneFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJuneLastDay());
				intent.putExtra("title", "六月报班");
				break;
			}
			// Current-year July, 自营 variant.
			case R.id.fragment_home_year_month_report_class_july_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJulyLastDay());
				intent.putExtra("title", "七月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_july_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getJulyLastDay());
				intent.putExtra("title", "七月报班");
				break;
			}
			// Current-year August, 自营 variant.
			case R.id.fragment_home_year_month_report_class_august_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getAugustFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getAugustLastDay());
				intent.putExtra("title", "八月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_august_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getAugustFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getAugustLastDay());
				intent.putExtra("title", "八月报班");
				break;
			}
			// Current-year September, 自营 variant.
			case R.id.fragment_home_year_month_report_class_september_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getSeptemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getSeptemberLastDay());
				intent.putExtra("title", "九月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_september_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getSeptemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getSeptemberLastDay());
				intent.putExtra("title", "九月报班");
				break;
			}
			// Current-year October, 自营 variant.
			case R.id.fragment_home_year_month_report_class_october_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getOctoberLastDay());
				intent.putExtra("title", "十月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_october_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getOctoberLastDay());
				intent.putExtra("title", "十月报班");
				break;
			}
			// Current-year November, 自营 variant.
			case R.id.fragment_home_year_month_report_class_november_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getNovemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getNovemberLastDay());
				intent.putExtra("title", "十一月报班");
				break;
			}
			case R.id.fragment_home_year_month_report_class_november_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getNovemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getNovemberLastDay());
				intent.putExtra("title", "十一月报班");
				break;
			}
			// Current-year December, 自营 variant.
			case R.id.fragment_home_year_month_report_class_december_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getDecemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getDecemberLastDay());
				intent.putExtra("title", "十二月报班");
				break;
			}
			// Last tagged current-year month, 挂靠 variant.
			case R.id.fragment_home_year_month_report_class_december_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getDecemberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getDecemberLastDay());
				intent.putExtra("title", "十二月报班");
				break;
			}
			// Starts the tagged current-year quarter branches. They read the same dedicated
			// quarter getters and titles as the untagged quarter branches and add kind.
			case R.id.fragment_home_year_quarter_report_class_one_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFirstQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFirstQuarterLastDay());
				intent.putExtra("title", "一季度报班");
				break;
			}
			// First quarter, 挂靠 variant.
			case R.id.fragment_home_year_quarter_report_class_one_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFirstQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFirstQuarterLastDay());
				intent.putExtra("title", "一季度报班");
				break;
			}
			// Second quarter, 自营 variant: getSecondQuarterFirstDay() to getSecondQuarterLastDay().
			case R.id.fragment_home_year_quarter_report_class_two_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getSecondQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getSecondQuarterLastDay());
				intent.putExtra("title", "二季度报班");
				break;
			}
			// Second quarter, 挂靠 variant.
			case R.id.fragment_home_year_quarter_report_class_two_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getSecondQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getSecondQuarterLastDay());
				intent.putExtra("title", "二季度报班");
				break;
			}
			// Third quarter, 自营 variant.
			case R.id.fragment_home_year_quarter_report_class_three_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getThirdQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getThirdQuarterLastDay());
				intent.putExtra("title", "三季度报班");
				break;
			}
			case R.id.fragment_home_year_quarter_report_class_three_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getThirdQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getThirdQuarterLastDay());
				intent.putExtra("title", "三季度报班");
				break;
			}
			// Fourth quarter, 自营 variant.
			case R.id.fragment_home_year_quarter_report_class_four_zy: {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFourthQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFourthQuarterLastDay());
				intent.putExtra("title", "四季度报班");
				break;
			}
			// Fourth quarter, 挂靠 variant; the previous-year quarter branches follow.
			case R.id.fragment_home_year_quarter_report_class_four_gk: {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getFourthQuarterFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getFourthQuarterLastDay());
				intent.putExtra("title", "四季度报班");
				break;
			}
			// Starts the previous-year quarter branches, ordered 自营, 挂靠, then untagged for each
			// quarter. No quarter getters are used here; each span is stitched from year and month
			// bounds.
			case R.id.fragment_home_last_year_quarter_report_class_one_zy : {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				// The first quarter opens at getLastYearFirstDay(), the year-start bound, rather
				// than at a January getter.
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMarchLastDay());
				// This title equals the current-year first-quarter title, so for these branches
				// only the dates show which year is meant.
				intent.putExtra("title", "一季度报班");
				break;
			}
			// First quarter, 挂靠 variant, with the same stitched span.
			case R.id.fragment_home_last_year_quarter_report_class_one_gk : {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMarchLastDay());
				intent.putExtra("title", "一季度报班");
				break;
			}
			// Untagged previous-year first quarter: the same dates and title as its two tagged
			// siblings, and no kind.
			case R.id.fragment_home_last_year_quarter_report_class_one : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearMarchLastDay());
				intent.putExtra("title", "一季度报班");
				break;
			}
			// Second quarter runs from the first day of its first month to the last day of its
			// third month. Here that is getLastYearAprilFirstDay() to getLastYearJuneLastDay().
			case R.id.fragment_home_last_year_quarter_report_class_two_zy : {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAprilFirstDay());
				// If the June bound is ever changed, keep it matching the untagged previous-year
				// June branch so the quarter and its last month end together.
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJuneLastDay());
				intent.putExtra("title", "二季度报班");
				break;
			}
			// Second quarter, 挂靠 variant.
			case R.id.fragment_home_last_year_quarter_report_class_two_gk : {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJuneLastDay());
				intent.putExtra("title", "二季度报班");
				break;
			}
			// Untagged previous-year second quarter, same span as above.
			case R.id.fragment_home_last_year_quarter_report_class_two : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearAprilFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearJuneLastDay());
				intent.putExtra("title", "二季度报班");
				break;
			}
			// Third quarter: getLastYearJulyFirstDay() to getLastYearSeptemberLastDay(), again
			// built from month bounds.
			case R.id.fragment_home_last_year_quarter_report_class_three_zy : {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearSeptemberLastDay());
				intent.putExtra("title", "三季度报班");
				break;
			}
			// Third quarter, 挂靠 variant.
			case R.id.fragment_home_last_year_quarter_report_class_three_gk : {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearSeptemberLastDay());
				intent.putExtra("title", "三季度报班");
				break;
			}
			// Untagged previous-year third quarter.
			case R.id.fragment_home_last_year_quarter_report_class_three : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearJulyFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearSeptemberLastDay());
				intent.putExtra("title", "三季度报班");
				break;
			}

			// Fourth quarter, 自营 variant. It opens at getLastYearOctoberFirstDay() and ends at the
			// year-end bound, mirroring the first quarter's use of the year-start bound.
			case R.id.fragment_home_last_year_quarter_report_class_four_zy : {
				intent.putExtra("kind", "自营");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearOctoberFirstDay());
				// getLastYearLastDay() rather than getLastYearDecemberLastDay(). The two are
				// separate getters, so they may not hold the same value.
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
				intent.putExtra("title", "四季度报班");
				break;
			}
			// Fourth quarter, 挂靠 variant.
			case R.id.fragment_home_last_year_quarter_report_class_four_gk : {
				intent.putExtra("kind", "挂靠");
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
				intent.putExtra("title", "四季度报班");
				break;
			}
			// Untagged previous-year fourth quarter, the last recognised id.
			case R.id.fragment_home_last_year_quarter_report_class_four : {
				intent.putExtra("report_class", true);
				intent.putExtra("baomingTime_begin", calendarPeriods.getLastYearOctoberFirstDay());
				intent.putExtra("baomingTime_ending", calendarPeriods.getLastYearLastDay());
				intent.putExtra("title", "四季度报班");
				break;
			}
			default:
				// Not a report-class view: tell the caller there is nothing to open
				intent = null;
				// This break does nothing now, but it stops default from falling into any case
				// later placed after it.
				break;
		}
		// Only ever data itself, now filled, or null; this method never creates a new Intent.
		return intent;
	}

}
