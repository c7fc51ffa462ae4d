/*
 * Maps the id of a tapped home-screen view to an Intent that carries filter extras for a list
 * screen. The single static method switches on v.getId(). The recruitment consultation and deal
 * entries each build a new Intent aimed at CustomerListActivity, with a date range read from the
 * calendar object. The inventory, training-hours and training-report entries write their extras
 * into the caller's intent and hand that same object back. Any id not listed yields null and
 * leaves the caller's intent untouched, and nothing is kept between calls because all input
 * arrives through the parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.customer.CustomerListActivity;

/**
 * 首页跳转 Intent 路由器
 */
public class HomeIntentRouter {

    /**
     * 根据 View ID 和预计算的时间对象，返回对应的 Intent 跳转配置
     *
     * @param v         被点击的 View
     * @param intent    传入的 Intent，库存及培训类条目直接在其上追加参数
     * @param calendar  系统时间/时间段对象
     * @param activity  当前上下文
     * @return 配置好的 Intent，若无匹配则返回 null
     */
    public static Intent resolveIntent(View v, Intent intent, SchoolReportData calendar, Activity activity) {
        // resultIntent starts out as the caller's intent so that the inventory and training cases,
        // which only add extras to intent, return that same object without reassigning it. The
        // recruit cases replace it with a new Intent, and the default case sets it to null. If
        // intent is null and one of the in-place cases matches, putExtra throws a
        // NullPointerException. The recruit cases never dereference intent, so a null intent does
        // not affect them.
        Intent resultIntent = intent;

        // v must be non-null, because getId is called on it before any case is chosen. The case
        // labels are R.id constants, so they have to be distinct compile-time constants for the
        // switch to compile. Every case ends in break, so none falls through into the next one.
        // calendar and activity are read only by the recruit cases, so the other ids never touch
        // them.
        switch (v.getId()) {
            // 招生情报：咨询（招生情报类条目均新建跳转到客户列表的 Intent）
            case R.id.fragment_home_recruit_students_advisory_first_half_year:
                // A fresh Intent replaces the caller's one here, so any extras the caller had put
                // on intent do not reach CustomerListActivity. activity supplies the Context for
                // the explicit component. The consultation entries fill the
                // firstTime_begin/firstTime_ending pair, while the deal entries further down fill
                // reg_date_from/reg_date_to instead.
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the first half of the year, running from getYearFirstDay() to
                // getJuneLastDay(). The second-half entries use getJulyFirstDay() to
                // getYearLastDay(), and the full-year entries reuse getYearFirstDay() and
                // getYearLastDay() as their two ends. Each half therefore shares exactly one
                // endpoint getter with the full-year entry.
                resultIntent.putExtra("firstTime_begin", calendar.getYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getJuneLastDay());
                // isDeal is set to true in this case and in every other recruit case, consultation
                // and deal alike. The two groups differ only in which pair of date keys is filled
                // and in the title text.
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上半年咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_first_half_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // The plain, GK and ZY variants of one period differ only in this TrainKind extra
                // and in the title. The plain variant sends no TrainKind at all, and because its
                // Intent is new, the key is simply absent rather than empty.
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getJuneLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上半年挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_first_half_year_zy:
                // This ZY variant has the same range and isDeal as the GK case just above, but
                // with TrainKind ZY and its own title. The recruit cases send the codes GK and ZY
                // under TrainKind, while the inventory and training cases later put 挂靠 and 自营
                // under the same key.
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getJuneLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上半年自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_month:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the last-month range, from getLastMonthFirstDay() to
                // getLastMonthLastDay(). Each value is stored under its key with whichever
                // putExtra overload matches the getter's return type.
                resultIntent.putExtra("firstTime_begin", calendar.getLastMonthFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上月咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_month_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // Traced example: a tap on the last-month GK tile produces a new Intent for
                // CustomerListActivity. It holds TrainKind=GK,
                // firstTime_begin=getLastMonthFirstDay(), firstTime_ending=getLastMonthLastDay(),
                // isDeal=true and title=上月挂靠咨询.
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getLastMonthFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上月挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_month_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getLastMonthFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上月自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_quarter:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the last-quarter range, from getLastQuarterFirstDay() to
                // getLastQuarterLastDay(). Its GK and ZY siblings below reuse the same two
                // getters, so all three tiles of this period always send identical bounds.
                resultIntent.putExtra("firstTime_begin", calendar.getLastQuarterFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上季度咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_quarter_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getLastQuarterFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上季度挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_quarter_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getLastQuarterFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上季度自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_year:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the last-year range, from getLastYearFirstDay() to getLastYearLastDay().
                // Each getter is called once per case, at the moment of the tap, so the bounds
                // reflect whatever calendar holds at that point.
                resultIntent.putExtra("firstTime_begin", calendar.getLastYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上年度咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getLastYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上年度挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_last_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getLastYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getLastYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上年度自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_month:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the current-month range, from getMonthFirstDay() to getMonthLastDay().
                // Keep the pairing consistent when adding a period: the begin key takes the
                // earlier getter and the ending key the later one, as in every case here.
                resultIntent.putExtra("firstTime_begin", calendar.getMonthFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本月咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_month_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getMonthFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本月挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_month_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getMonthFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本月自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_quarter:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the current-quarter range, from getQuarterFirstDay() to
                // getQuarterLastDay(). The last-quarter entries above use their own pair of
                // getters, so the two quarter tiles do not share any bound.
                resultIntent.putExtra("firstTime_begin", calendar.getQuarterFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本季度咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_quarter_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getQuarterFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本季度挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_quarter_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getQuarterFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本季度自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_second_half_year:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the second half of the year, from getJulyFirstDay() to getYearLastDay().
                // It closes on the same getter as the full-year entry, while the first-half entry
                // opens on getYearFirstDay().
                resultIntent.putExtra("firstTime_begin", calendar.getJulyFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "下半年咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_second_half_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getJulyFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "下半年挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_second_half_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getJulyFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "下半年自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_today: // 今日报备模块
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // Both ends are getToday(), so the range is a single day. The title says 报备
                // instead of 咨询, but the keys are the same firstTime pair that the other
                // consultation entries use.
                resultIntent.putExtra("firstTime_begin", calendar.getToday());
                resultIntent.putExtra("firstTime_ending", calendar.getToday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "今日报备");
                break;
            case R.id.fragment_home_recruit_students_advisory_today_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                // This is today's GK report: the same one-day range as the plain entry, plus
                // TrainKind GK. Only the title and the TrainKind value tell it apart from its
                // plain and ZY siblings.
                resultIntent.putExtra("firstTime_begin", calendar.getToday());
                resultIntent.putExtra("firstTime_ending", calendar.getToday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "今日挂靠报备");
                break;
            case R.id.fragment_home_recruit_students_advisory_today_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getToday());
                resultIntent.putExtra("firstTime_ending", calendar.getToday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "今日自营报备");
                break;
            case R.id.fragment_home_recruit_students_advisory_year:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the full current year, from getYearFirstDay() to getYearLastDay(). It is
                // the widest range in the consultation group, and its start getter is shared with
                // the first-half entry.
                resultIntent.putExtra("firstTime_begin", calendar.getYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本年度咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本年度挂靠咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getYearFirstDay());
                resultIntent.putExtra("firstTime_ending", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本年度自营咨询");
                break;
            case R.id.fragment_home_recruit_students_advisory_yesterday: // 昨日报备
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // Both ends are getYesterday(), giving a one-day range for the previous day. As
                // with today, the title uses 报备 while the keys stay firstTime_begin and
                // firstTime_ending.
                resultIntent.putExtra("firstTime_begin", calendar.getYesterday());
                resultIntent.putExtra("firstTime_ending", calendar.getYesterday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "昨日报备");
                break;
            case R.id.fragment_home_recruit_students_advisory_yesterday_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("firstTime_begin", calendar.getYesterday());
                resultIntent.putExtra("firstTime_ending", calendar.getYesterday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "昨日挂靠报备");
                break;
            case R.id.fragment_home_recruit_students_advisory_yesterday_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("firstTime_begin", calendar.getYesterday());
                resultIntent.putExtra("firstTime_ending", calendar.getYesterday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "昨日自营报备");
                break;

            // 招生情报：成交
            case R.id.fragment_home_recruit_students_deal_first_half_year:
                // The deal entries mirror the consultation ones period for period. However, the
                // range goes into reg_date_from and reg_date_to and never into the firstTime keys,
                // so an Intent built here carries only the registration-date pair.
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // The first half of the deal year uses the same getters as the first-half
                // consultation entry: getYearFirstDay() to getJuneLastDay(). Only the key names
                // differ.
                resultIntent.putExtra("reg_date_from", calendar.getYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getJuneLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上半年成交");
                break;
            case R.id.fragment_home_recruit_students_deal_first_half_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getJuneLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上半年挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_first_half_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getJuneLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上半年自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_month:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the last-month deal range, from getLastMonthFirstDay() to
                // getLastMonthLastDay(), under the registration-date keys.
                resultIntent.putExtra("reg_date_from", calendar.getLastMonthFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上月成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_month_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getLastMonthFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上月挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_month_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getLastMonthFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上月自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_quarter:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the last-quarter deal range, from getLastQuarterFirstDay() to
                // getLastQuarterLastDay(). The GK and ZY variants that follow add only TrainKind
                // and change the title.
                resultIntent.putExtra("reg_date_from", calendar.getLastQuarterFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上季度成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_quarter_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getLastQuarterFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上季度挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_quarter_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getLastQuarterFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上季度自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_year:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the last-year deal range, from getLastYearFirstDay() to
                // getLastYearLastDay().
                resultIntent.putExtra("reg_date_from", calendar.getLastYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上年度成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getLastYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上年度挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_last_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getLastYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getLastYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "上年度自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_month:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // Traced example for the month deal GK tile just below: a new Intent holds
                // TrainKind=GK, reg_date_from=getMonthFirstDay(), reg_date_to=getMonthLastDay(),
                // isDeal=true and title=本月挂靠成交. It has no firstTime keys.
                resultIntent.putExtra("reg_date_from", calendar.getMonthFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本月成交");
                break;
            case R.id.fragment_home_recruit_students_deal_month_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getMonthFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本月挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_month_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getMonthFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getMonthLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本月自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_quarter:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the current-quarter deal range, from getQuarterFirstDay() to
                // getQuarterLastDay().
                resultIntent.putExtra("reg_date_from", calendar.getQuarterFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本季度成交");
                break;
            case R.id.fragment_home_recruit_students_deal_quarter_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getQuarterFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本季度挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_quarter_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getQuarterFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getQuarterLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本季度自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_second_half_year:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the second-half deal range, from getJulyFirstDay() to getYearLastDay(),
                // matching the second-half consultation bounds.
                resultIntent.putExtra("reg_date_from", calendar.getJulyFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "下半年成交");
                break;
            case R.id.fragment_home_recruit_students_deal_second_half_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getJulyFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "下半年挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_second_half_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getJulyFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "下半年自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_today: // 今日成交
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // reg_date_from and reg_date_to are both getToday(), so only registrations dated
                // on that one day fall inside the range.
                resultIntent.putExtra("reg_date_from", calendar.getToday());
                resultIntent.putExtra("reg_date_to", calendar.getToday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "今日成交");
                break;
            case R.id.fragment_home_recruit_students_deal_today_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getToday());
                resultIntent.putExtra("reg_date_to", calendar.getToday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "今日挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_today_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getToday());
                resultIntent.putExtra("reg_date_to", calendar.getToday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "今日自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_year:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is the full-year deal range, from getYearFirstDay() to getYearLastDay().
                resultIntent.putExtra("reg_date_from", calendar.getYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本年度成交");
                break;
            case R.id.fragment_home_recruit_students_deal_year_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本年度挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_year_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getYearFirstDay());
                resultIntent.putExtra("reg_date_to", calendar.getYearLastDay());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "本年度自营成交");
                break;
            case R.id.fragment_home_recruit_students_deal_yesterday: // 昨日成交数
                resultIntent = new Intent(activity, CustomerListActivity.class);
                // This is yesterday's deals, a one-day range with both keys set to getYesterday().
                // This is the last case that builds a new Intent or reads calendar and activity.
                resultIntent.putExtra("reg_date_from", calendar.getYesterday());
                resultIntent.putExtra("reg_date_to", calendar.getYesterday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "昨日成交");
                break;
            case R.id.fragment_home_recruit_students_deal_yesterday_gk:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "GK");
                resultIntent.putExtra("reg_date_from", calendar.getYesterday());
                resultIntent.putExtra("reg_date_to", calendar.getYesterday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "昨日挂靠成交");
                break;
            case R.id.fragment_home_recruit_students_deal_yesterday_zy:
                resultIntent = new Intent(activity, CustomerListActivity.class);
                resultIntent.putExtra("TrainKind", "ZY");
                resultIntent.putExtra("reg_date_from", calendar.getYesterday());
                resultIntent.putExtra("reg_date_to", calendar.getYesterday());
                resultIntent.putExtra("isDeal", true);
                resultIntent.putExtra("title", "昨日自营成交");
                break;

            // 库存模块
            case R.id.fragment_home_inventory_today_total:
                // 库存总数  ---> title: 库存总数    state_from: 资料受理   state_to: 科四培训
                intent.putExtra("state_from", "资料受理");
                // From here on, the caller's intent is modified in place and returned as is, with
                // no date range and no use of calendar. putExtra overwrites an earlier value for
                // the same key. Keys this case does not set, such as TrainKind or a periodNIsFull
                // left by an earlier call on a reused intent, keep their old values. The total
                // entry sends a state range from 资料受理 to 科四培训.
                intent.putExtra("state_to", "科四培训");
                intent.putExtra("title", "库存总数");
                break;
            case R.id.fragment_home_inventory_today_gk:
                // 库存挂靠   ---> title: 库存挂靠   state: 库存   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // The TrainKind-split inventory entries send a single state label rather than a
                // state_from/state_to range. They spell TrainKind as 挂靠 or 自营, not as the GK/ZY
                // codes of the recruit cases.
                intent.putExtra("state", "库存");
                intent.putExtra("title", "库存挂靠");
                break;
            case R.id.fragment_home_inventory_today_zy:
                // 库存自营   ---> title: 库存自营   state: 库存   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is the ZY counterpart of the entry above: the same state 库存, with TrainKind
                // 自营 and its own title.
                intent.putExtra("state", "库存");
                intent.putExtra("title", "库存自营");
                break;

            case R.id.fragment_home_inventory_today_not_reported:
                // 未报班     ---> title: 未报班     state_from: 资料受理
                intent.putExtra("state_from", "资料受理");
                // Besides the state_from named in the comment above, this case also sets state_to,
                // to 预报班. The entry therefore sends a two-ended range from 资料受理 to 预报班, in the
                // same shape as the total entry.
                intent.putExtra("state_to", "预报班");
                intent.putExtra("title", "未报班");
                break;
            case R.id.fragment_home_inventory_under_report_class_gk:
                // 报班中（挂靠） ---> title: 报班中挂靠   state: 报班中   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // This is the GK split for the 报班中 stage. It uses the single state key, while the
                // plain 报班中 entry below uses a one-stage range.
                intent.putExtra("state", "报班中");
                intent.putExtra("title", "报班中挂靠");
                break;
            case R.id.fragment_home_inventory_today_under_reported:
                // 报班中    ---> title: 报班中    state_from：报班中
                intent.putExtra("state_from", "报班中");
                // state_from and state_to are both 报班中, which makes a range that covers one stage.
                // The GK and ZY split entries express the same stage as state=报班中 instead.
                intent.putExtra("state_to", "报班中");
                intent.putExtra("title", "报班中");
                break;
            case R.id.fragment_home_inventory_under_report_class_zy:
                // 报班中自营   ---> title: 报班中自营   state: 报班中   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is the ZY split for 报班中, which mirrors the GK case above with TrainKind 自营.
                intent.putExtra("state", "报班中");
                intent.putExtra("title", "报班中自营");
                break;

            case R.id.fragment_home_inventory_today_at_school:
                // 在学    ---> title: 在学    state_from: 科一培训   state_to: 科四培训
                intent.putExtra("state_from", "科一培训");
                // The at-school range starts at 科一培训 and ends at 科四培训. It shares its upper bound
                // with the total entry, which starts earlier at 资料受理.
                intent.putExtra("state_to", "科四培训");
                intent.putExtra("title", "在学");
                break;
            case R.id.fragment_home_inventory_today_subject_one:
                // The per-subject entries set state_from and state_to to the same 科N培训 label,
                // giving a one-stage range. For example, the subject-one tile sends 科一培训 to 科一培训
                // with the short title 科一.
                intent.putExtra("state_from", "科一培训");
                intent.putExtra("state_to", "科一培训");
                intent.putExtra("title", "科一");
                break;
            case R.id.fragment_home_inventory_today_subject_two:
                // This is subject two, with the single-stage range 科二培训 to 科二培训 and the title 科二.
                intent.putExtra("state_from", "科二培训");
                intent.putExtra("state_to", "科二培训");
                intent.putExtra("title", "科二");
                break;
            case R.id.fragment_home_inventory_today_subject_three:
                // This is subject three, with the single-stage range 科三培训 to 科三培训 and the title
                // 科三.
                intent.putExtra("state_from", "科三培训");
                intent.putExtra("state_to", "科三培训");
                intent.putExtra("title", "科三");
                break;
            case R.id.fragment_home_inventory_today_subject_four:
                // This is subject four, with the single-stage range 科四培训 to 科四培训. It shares its
                // label with the upper bound of the total and at-school ranges.
                intent.putExtra("state_from", "科四培训");
                intent.putExtra("state_to", "科四培训");
                intent.putExtra("title", "科四");
                break;

            case R.id.fragment_home_inventory_not_report_class_gk:
                // 未报班挂靠   ---> title: 未报班挂靠   state: 未报班   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // The split entries use short state labels such as 未报班, 在学 and 科一. The range
                // entries above use longer labels such as 资料受理 and 科一培训, so the same stage is
                // spelled differently depending on the key it goes into.
                intent.putExtra("state", "未报班");
                intent.putExtra("title", "未报班挂靠");
                break;

            case R.id.fragment_home_inventory_at_school_gk:
                // 在学挂靠   ---> title: 在学挂靠    state: 在学    TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // This is at-school GK, sent as the single state 在学, whereas the plain at-school
                // entry sends the range 科一培训 to 科四培训.
                intent.putExtra("state", "在学");
                intent.putExtra("title", "在学挂靠");
                break;
            case R.id.fragment_home_inventory_subject_one_gk:
                // 科一挂靠    ---> title: 科一挂靠     state: 科一   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // This is subject-one GK, with state 科一 and TrainKind 挂靠. Note the short 科一 here
                // against 科一培训 in the plain subject-one range.
                intent.putExtra("state", "科一");
                intent.putExtra("title", "科一挂靠");
                break;

            case R.id.fragment_home_inventory_not_report_class_zy:
                // 未报班自营   ---> title: 未报班自营   state: 未报班   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is the ZY split of 未报班, identical to the GK case apart from TrainKind 自营
                // and the title.
                intent.putExtra("state", "未报班");
                intent.putExtra("title", "未报班自营");
                break;

            case R.id.fragment_home_inventory_at_school_zy:
                // 在学自营   ---> title: 在学自营    state: 在学    TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is at-school ZY, with state 在学 and TrainKind 自营.
                intent.putExtra("state", "在学");
                intent.putExtra("title", "在学自营");
                break;
            case R.id.fragment_home_inventory_subject_one_zy:
                // 科一自营   ---> title: 科一自营   state: 科一   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is subject-one ZY, with state 科一 and TrainKind 自营.
                intent.putExtra("state", "科一");
                intent.putExtra("title", "科一自营");
                break;

            case R.id.fragment_home_inventory_subject_two_gk:
                // 科二挂靠   ---> title: 科二挂靠   state: 科二   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // This is subject-two GK, with state 科二 and TrainKind 挂靠. The remaining split
                // cases follow the same three-key pattern of TrainKind, state and title.
                intent.putExtra("state", "科二");
                intent.putExtra("title", "科二挂靠");
                break;
            case R.id.fragment_home_inventory_subject_four_gk:
                // 科四挂靠   ---> title: 科四挂靠   state: 科四   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // This is subject-four GK, with state 科四 and TrainKind 挂靠.
                intent.putExtra("state", "科四");
                intent.putExtra("title", "科四挂靠");
                break;


            case R.id.fragment_home_inventory_subject_two_zy:
                // 科二自营   ---> title: 科二自营   state: 科二   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is subject-two ZY, with state 科二 and TrainKind 自营.
                intent.putExtra("state", "科二");
                intent.putExtra("title", "科二自营");
                break;

            case R.id.fragment_home_inventory_subject_four_zy:
                // 科四自营   ---> title: 科四自营   state: 科四   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is subject-four ZY, with state 科四 and TrainKind 自营.
                intent.putExtra("state", "科四");
                intent.putExtra("title", "科四自营");
                break;

            case R.id.fragment_home_inventory_subject_three_gk:
                // 科三挂靠   ---> title: 科三挂靠   state: 科三   TrainKind: 挂靠
                intent.putExtra("TrainKind", "挂靠");
                // This is subject-three GK, with state 科三 and TrainKind 挂靠.
                intent.putExtra("state", "科三");
                intent.putExtra("title", "科三挂靠");
                break;

            case R.id.fragment_home_inventory_subject_three_zy:
                // 科三自营   ---> title: 科三自营   state: 科三   TrainKind: 自营
                intent.putExtra("TrainKind", "自营");
                // This is subject-three ZY, with state 科三 and TrainKind 自营. It is the last
                // inventory case before the training-hours entries.
                intent.putExtra("state", "科三");
                intent.putExtra("title", "科三自营");
                break;
            case R.id.fragment_home_training_hours_stage_one_gk:
                // 阶段一挂靠   ---> train_progress: 阶段一     title: 阶段一挂靠    TrainKind: 挂靠   state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段一");
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("trainType", "培训");
                // The bounds come from the enum descriptions rather than from literals, so
                // changing those descriptions in StudyProgress changes what every training-hours
                // case sends.
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段一挂靠");
                break;
            case R.id.fragment_home_training_hours_stage_three_gk:
                // 阶段三挂靠   ---> train_progress: 阶段三     title: 阶段三挂靠    TrainKind: 挂靠   state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段三");
                // This is stage three GK, with the same ZLSL-to-K3 bounds and trainType as stage
                // one and only train_progress and title changed.
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段三挂靠");
                break;
            case R.id.fragment_home_training_hours_stage_two_gk:
                // 阶段二挂靠   ---> train_progress: 阶段二     title: 阶段二挂靠    TrainKind: 挂靠   state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段二");
                // This is stage two GK. The cases are not in stage order in the switch, but order
                // does not matter because each label matches at most one id.
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段二挂靠");
                break;

            case R.id.fragment_home_training_hours_stage_one_zy:
                // 阶段一自营   ---> train_progress: 阶段一     title: 阶段一自营    TrainKind: 自营   state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段一");
                // This is stage one ZY. TrainKind is 自营 here, again the word form rather than the
                // recruit code ZY.
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段一自营");
                break;

            case R.id.fragment_home_training_hours_stage_three_zy:
                // 阶段三自营   ---> train_progress: 阶段三     title: 阶段三自营    TrainKind: 自营   state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段三");
                // This is stage three ZY, with the ZLSL-to-K3 bounds, trainType 培训 and TrainKind
                // 自营.
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段三自营");
                break;

            case R.id.fragment_home_training_hours_stage_two_zy:
                // 阶段二自营   ---> train_progress: 阶段二     title: 阶段二自营     TrainKind: 自营   state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段二");
                // This is stage two ZY, which completes the ZY set of stages.
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段二自营");
                break;

            case R.id.fragment_home_training_hours_stage_one:
                // 阶段一    ---> train_progress: 阶段一     title: 阶段一      state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段一");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段一");
                break;

            case R.id.fragment_home_training_hours_stage_two:
                // 阶段二    ---> train_progress: 阶段二     title: 阶段二     state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段二");
                // This is plain stage two, with the same bounds and trainType and no TrainKind.
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段二");
                break;

            case R.id.fragment_home_training_hours_stage_three:
                // 阶段三    ---> train_progress: 阶段三     title: 阶段三     state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "阶段三");
                // This is plain stage three, with the same bounds and trainType and no TrainKind.
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "阶段三");
                break;

            case R.id.fragment_home_training_hours_untrained_gk:
                // 未培训(挂靠)   ---> train_progress: 未培训     title: 未培训挂靠  state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "未培训");
                // 未培训 is sent through the same train_progress key as the numbered stages, with
                // TrainKind 挂靠 and the shared ZLSL-to-K3 bounds.
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "未培训挂靠");
                break;
            case R.id.fragment_home_training_hours_untrained_zy:
                // 未培训(自营)   ---> train_progress: 未培训     title: 未培训自营  state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "未培训");
                // This is 未培训 ZY, which mirrors the GK case above with TrainKind 自营.
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "未培训自营");
                break;

            case R.id.fragment_home_training_hours_untrained:
                // 未培训    ---> train_progress: 未培训     title: 未培训  state_from: ZLSL   state_to: K3
                intent.putExtra("train_progress", "未培训");
                // This is plain 未培训, with no TrainKind. It is the last training-hours case.
                intent.putExtra("trainType", "培训");
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("title", "未培训");
                break;
            case R.id.home_train_subject_one_reported:
                // 科一培训上报   ---> state_from: K1     title: 科一培训已上报    state_to: K1   period1IsFull: Upload
                intent.putExtra("state_from", StudyProgress.K1.getDesc());
                intent.putExtra("state_to", StudyProgress.K1.getDesc());
                // Subject one and the not-yet-enrolled ZLSL entries both use period1IsFull,
                // subject two uses period2IsFull, and subject three uses period3IsFull. The key
                // follows the subject rather than the tile. There is no K4 report entry.
                intent.putExtra("period1IsFull", TrainPeriodStatus.Upload.getDesc());
                intent.putExtra("title", "科一培训已上报");
                break;

            case R.id.home_train_subject_one_not_reached:
                // 科一培训未达标   ---> state_from: K1     title: 科一培训未达标    state_to: K1   period1IsFull: NotUpStandard
                intent.putExtra("state_from", StudyProgress.K1.getDesc());
                intent.putExtra("state_to", StudyProgress.K1.getDesc());
                // Same K1 stage, with status NotUpStandard. Each subject offers the five statuses
                // Upload, NotUpStandard, UpStandardUnAudit, StudentSign and PassAudit in turn.
                intent.putExtra("period1IsFull", TrainPeriodStatus.NotUpStandard.getDesc());
                intent.putExtra("title", "科一培训未达标");
                break;

            case R.id.home_train_subject_one_reached:
                // 科一培训已达标   ---> state_from: K1     title: 科一培训已达标      state_to: K1    period1IsFull: UpStandardUnAudit
                intent.putExtra("state_from", StudyProgress.K1.getDesc());
                intent.putExtra("state_to", StudyProgress.K1.getDesc());
                // Same K1 stage, with status UpStandardUnAudit, which backs the 已达标 tile.
                intent.putExtra("period1IsFull", TrainPeriodStatus.UpStandardUnAudit.getDesc());
                intent.putExtra("title", "科一培训已达标");
                break;

            case R.id.home_train_subject_one_signed:
                // 科一培训已签字   ---> state_from: K1     title: 科一培训已签字    state_to: K1   period1IsFull: StudentSign
                intent.putExtra("state_from", StudyProgress.K1.getDesc());
                intent.putExtra("state_to", StudyProgress.K1.getDesc());
                // Same K1 stage, with status StudentSign, which backs the 已签字 tile.
                intent.putExtra("period1IsFull", TrainPeriodStatus.StudentSign.getDesc());
                intent.putExtra("title", "科一培训已签字");
                break;

            case R.id.home_train_subject_one_signature:
                // 科一培训已签章   ---> state_from: K1     title: 科一培训已签章      state_to: K1    period1IsFull: PassAudit
                intent.putExtra("state_from", StudyProgress.K1.getDesc());
                intent.putExtra("state_to", StudyProgress.K1.getDesc());
                // Same K1 stage, with status PassAudit, which backs the 已签章 tile.
                intent.putExtra("period1IsFull", TrainPeriodStatus.PassAudit.getDesc());
                intent.putExtra("title", "科一培训已签章");
                break;

            case R.id.home_train_not_report_class_not_reached:
                // 未报班培训未达标   ---> state_from: ZLSL     title: 未报班培训未达标    state_to: ZLSL   period1IsFull: NotUpStandard
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                // The not-enrolled report entries pin both ends to StudyProgress.ZLSL's
                // description and still use period1IsFull, not a separate key. They differ from
                // the subject-one entries only in the state bounds and the title.
                intent.putExtra("state_to", StudyProgress.ZLSL.getDesc());
                intent.putExtra("period1IsFull", TrainPeriodStatus.NotUpStandard.getDesc());
                intent.putExtra("title", "未报班培训未达标");
                break;

            case R.id.home_train_not_report_class_reached:
                // 未报班培训已达标   ---> state_from: ZLSL     title: 未报班培训已达标    state_to: ZLSL   period1IsFull: UpStandardUnAudit
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                // This is ZLSL with status UpStandardUnAudit.
                intent.putExtra("state_to", StudyProgress.ZLSL.getDesc());
                intent.putExtra("period1IsFull", TrainPeriodStatus.UpStandardUnAudit.getDesc());
                intent.putExtra("title", "未报班培训已达标");
                break;

            case R.id.home_train_not_report_class_reported:
                // 未报班培训已上报   ---> state_from: ZLSL     title: 未报班培训已上报    state_to: ZLSL   period1IsFull: Upload
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                // This is ZLSL with status Upload.
                intent.putExtra("state_to", StudyProgress.ZLSL.getDesc());
                intent.putExtra("period1IsFull", TrainPeriodStatus.Upload.getDesc());
                intent.putExtra("title", "未报班培训已上报");
                break;

            case R.id.home_train_not_report_class_signed:
                // 未报班培训已签字   ---> state_from: ZLSL     title: 未报班培训已签字    state_to: ZLSL   period1IsFull: StudentSign
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                // This is ZLSL with status StudentSign.
                intent.putExtra("state_to", StudyProgress.ZLSL.getDesc());
                intent.putExtra("period1IsFull", TrainPeriodStatus.StudentSign.getDesc());
                intent.putExtra("title", "未报班培训已签字");
                break;

            case R.id.home_train_not_report_class_signature:
                // 未报班培训已签章   ---> state_from: ZLSL     title: 未报班培训已签章    state_to: ZLSL   period1IsFull: PassAudit
                intent.putExtra("state_from", StudyProgress.ZLSL.getDesc());
                // This is ZLSL with status PassAudit, the last of the not-enrolled report entries.
                intent.putExtra("state_to", StudyProgress.ZLSL.getDesc());
                intent.putExtra("period1IsFull", TrainPeriodStatus.PassAudit.getDesc());
                intent.putExtra("title", "未报班培训已签章");
                break;

            case R.id.home_train_subject_two_reported:
                // 科二培训上报   ---> state_from: K2     title: 科二培训已上报    state_to: K2   period2IsFull: Upload
                intent.putExtra("state_from", StudyProgress.K2.getDesc());
                // The subject-two report entries pin the state to K2 and switch to period2IsFull.
                // On a reused intent, a period1IsFull set by an earlier tap is not cleared by this
                // case.
                intent.putExtra("state_to", StudyProgress.K2.getDesc());
                intent.putExtra("period2IsFull", TrainPeriodStatus.Upload.getDesc());
                intent.putExtra("title", "科二培训已上报");
                break;

            case R.id.home_train_subject_two_not_reached:
                // 科二培训未达标   ---> state_from: K2     title: 科二培训未达标    state_to: K2   period2IsFull: NotUpStandard
                intent.putExtra("state_from", StudyProgress.K2.getDesc());
                // This is K2 with status NotUpStandard.
                intent.putExtra("state_to", StudyProgress.K2.getDesc());
                intent.putExtra("period2IsFull", TrainPeriodStatus.NotUpStandard.getDesc());
                intent.putExtra("title", "科二培训未达标");
                break;

            case R.id.home_train_subject_two_reached:
                // 科二培训已达标   ---> state_from: K2     title: 科二培训已达标      state_to: K2    period2IsFull: UpStandardUnAudit
                intent.putExtra("state_from", StudyProgress.K2.getDesc());
                // This is K2 with status UpStandardUnAudit.
                intent.putExtra("state_to", StudyProgress.K2.getDesc());
                intent.putExtra("period2IsFull", TrainPeriodStatus.UpStandardUnAudit.getDesc());
                intent.putExtra("title", "科二培训已达标");
                break;

            case R.id.home_train_subject_two_signed:
                // 科二培训已签字   ---> state_from: K2     title: 科二培训已签字    state_to: K2   period2IsFull: StudentSign
                intent.putExtra("state_from", StudyProgress.K2.getDesc());
                // This is K2 with status StudentSign.
                intent.putExtra("state_to", StudyProgress.K2.getDesc());
                intent.putExtra("period2IsFull", TrainPeriodStatus.StudentSign.getDesc());
                intent.putExtra("title", "科二培训已签字");
                break;

            case R.id.home_train_subject_two_signature:
                // 科二培训已签章   ---> state_from: K2     title: 科二培训已签章      state_to: K2    period2IsFull: PassAudit
                intent.putExtra("state_from", StudyProgress.K2.getDesc());
                // This is K2 with status PassAudit.
                intent.putExtra("state_to", StudyProgress.K2.getDesc());
                intent.putExtra("period2IsFull", TrainPeriodStatus.PassAudit.getDesc());
                intent.putExtra("title", "科二培训已签章");
                break;

            case R.id.home_train_subject_three_reported:
                // 科三培训上报   ---> state_from: K3     title: 科三培训已上报    state_to: K3   period3IsFull: Upload
                intent.putExtra("state_from", StudyProgress.K3.getDesc());
                // The subject-three report entries pin the state to K3 and use period3IsFull. K3
                // is also the upper bound that the training-hours cases send.
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("period3IsFull", TrainPeriodStatus.Upload.getDesc());
                intent.putExtra("title", "科三培训已上报");
                break;

            case R.id.home_train_subject_three_not_reached:
                // 科三培训未达标   ---> state_from: K3     title: 科三培训未达标    state_to: K3   period3IsFull: NotUpStandard
                intent.putExtra("state_from", StudyProgress.K3.getDesc());
                // This is K3 with status NotUpStandard.
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("period3IsFull", TrainPeriodStatus.NotUpStandard.getDesc());
                intent.putExtra("title", "科三培训未达标");
                break;

            case R.id.home_train_subject_three_reached:
                // 科三培训已达标   ---> state_from: K3     title: 科三培训已达标      state_to: K3    period3IsFull: UpStandardUnAudit
                intent.putExtra("state_from", StudyProgress.K3.getDesc());
                // This is K3 with status UpStandardUnAudit.
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("period3IsFull", TrainPeriodStatus.UpStandardUnAudit.getDesc());
                intent.putExtra("title", "科三培训已达标");
                break;

            case R.id.home_train_subject_three_signed:
                // 科三培训已签字   ---> state_from: K3     title: 科三培训已签字    state_to: K3   period3IsFull: StudentSign
                intent.putExtra("state_from", StudyProgress.K3.getDesc());
                // This is K3 with status StudentSign.
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("period3IsFull", TrainPeriodStatus.StudentSign.getDesc());
                intent.putExtra("title", "科三培训已签字");
                break;

            case R.id.home_train_subject_three_signature:
                // 科三培训已签章   ---> state_from: K3     title: 科三培训已签章      state_to: K3    period3IsFull: PassAudit
                intent.putExtra("state_from", StudyProgress.K3.getDesc());
                // This is K3 with status PassAudit, the last matched case before the default.
                intent.putExtra("state_to", StudyProgress.K3.getDesc());
                intent.putExtra("period3IsFull", TrainPeriodStatus.PassAudit.getDesc());
                intent.putExtra("title", "科三培训已签章");
                break;

            default:
                // 无匹配的 id 时返回 null
                resultIntent = null;
                break;
        }

        // The result is one of three things: a new Intent for the recruit cases, the very intent
        // passed in for the inventory and training cases, or null. Callers have to handle null
        // before using it. Comparing the result with the passed intent by identity shows which of
        // the two non-null groups ran.
        return resultIntent;
    }
}
