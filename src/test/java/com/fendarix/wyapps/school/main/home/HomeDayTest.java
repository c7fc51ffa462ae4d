/*
 * Opens NewMainActivity, finds the day page among the home tab's child fragments, and checks its
 * figures against records read from StandIn. It also checks the tiles' intents, the floating
 * header after a style toggle, and that a module removed in settings stays hidden after signing
 * out and in. show waits first for the page's view and then for its loading image to be GONE. It
 * must run again after any new main screen opens, since day then refers to the new page. Figures
 * are compared through count and money, which format the raw values as the page shows them.
 */
package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.main.mine.SettingActivity;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.IncomeAndExpenditureActivity;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.ui.SettingHomeStyleActivity;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The day page of the home tab, as the main screen shows it, against the stand-in's reports
 * (0901 business, 0902 customers): its figures, and the list each tile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDayTest {

    private HomeDayFragment day;
    private Map<?, ?> business;
    private Map<?, ?> customers;

    @Before
    public void open() {
        StandIn.signIn("admin");
        // The first record of each report is read before the screen opens, and its nested maps
        // supply the expected figures and dates.
        business = (Map<?, ?>) StandIn.records("0901").get(0);
        customers = (Map<?, ?>) StandIn.records("0902").get(0);
        show(StandIn.open(NewMainActivity.class, new Intent()));
    }

    private void show(NewMainActivity main) {
        // The assignment inside the condition keeps day pointing at the current page, re-found on
        // each poll until it has a view.
        StandIn.waitUntil(() -> (day = dayPage(main)) != null && day.getView() != null);
        StandIn.waitUntil(() -> day.getView().findViewById(id("loading_img")).getVisibility() == View.GONE);
    }

    /** The day page of the home tab, the main screen's first. */
    private static HomeDayFragment dayPage(NewMainActivity main) {
        // Only the first HomeDayFragment under the first HomeGroupFragment that has one is
        // returned. The result is null until both exist, and the caller's wait retries.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeGroupFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof HomeDayFragment) {
                        return (HomeDayFragment) page;
                    }
                }
            }
        }
        return null;
    }

    private int id(String name) {
        return day.getResources().getIdentifier(name, "id", day.getActivity().getPackageName());
    }

    private String text(String name) {
        return ((TextView) day.getView().findViewById(id(name))).getText().toString();
    }

    /** How many views under that one show the text. */
    private static int shown(View view, String text) {
        // The view counts itself when it is a TextView with equal text. contentEquals compares
        // against the CharSequence, so styled text also matches.
        int n = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        // The loop condition rechecks for a ViewGroup on every pass, so a leaf view adds nothing
        // and the recursion totals the matches across the whole subtree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** A count of a report as the page shows it (a missing one as 0). */
    private static String count(Map<?, ?> record, String report, String field) {
        Object value = ((Map<?, ?>) record.get(report)).get(field);
        // A BigDecimal is cut to its whole part, so 12.7 shows as "12", and a missing field shows
        // as "0".
        return String.valueOf(value == null ? 0 : ((BigDecimal) value).intValue());
    }

    private static String money(Map<?, ?> record, String report, String field) {
        Object value = ((Map<?, ?>) record.get(report)).get(field);
        // String.valueOf of a double always keeps a decimal part, so 1500 becomes "1500.0" and a
        // missing field becomes "0.0". The page's money text is expected in that form.
        return String.valueOf(value == null ? 0.0 : ((BigDecimal) value).doubleValue());
    }

    private Intent tap(String name) {
        day.getView().findViewById(id(name)).performClick();
        return StandIn.nextStarted(day.getActivity());
    }

    @Test
    public void showsTheDaysFigures() {
        assertEquals(count(customers, "customerPreRegisterReport", "todayReport"), text("fragment_home_recruit_students_advisory_today"));
        assertEquals(count(business, "studentRegisterReport", "todayReg"), text("fragment_home_day_info_today_enroll"));
        assertEquals(count(business, "schoolExamReport", "k1ExamNumber"), text("home_exam_subject_one_examNum"));
        // each exam block once
        assertEquals(1, shown(day.getView(), "本月考试情况"));
        assertEquals(1, shown(day.getView(), "上月考试情况"));
        assertEquals(money(business, "incomeExpensesReport", "todayTotalIncome"), text("fragment_home_budget_today_income"));
        assertEquals(count(business, "studentQuitSchoolReport", "monthQuitSchool"), text("fragment_home_day_info_month_quit_school"));
        // this month's new fans are this month's, last month's last month's
        assertEquals(count(business, "weChatFansReport", "thisMonthAddFans"), text("fragment_home_month_add_fans"));
        assertEquals(count(business, "weChatFansReport", "preMonthAddFans"), text("fragment_home_last_month_add_fans"));
    }

    /** After the style toggle, the floating header names the module scrolled to (text wraps as on a device). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderNamesTheModuleAfterTheStyleToggle() {
        // The toggle lays the page out again, so settle runs before the finance block's position
        // is read.
        day.getView().findViewById(id("today_self_support_and_anchored_setting_image")).performClick();
        StandIn.settle();
        // The arrears title's parent is taken as the finance module's block, and scrolling to its
        // top puts that module under the floating header.
        View finance = (View) day.getView().findViewById(id("arrears_title")).getParent();
        day.getView().findViewById(id("scrollView")).scrollTo(0, finance.getTop());
        assertEquals("欠费情况", text("scroll_text"));
    }

    /** 首页设置 takes 财务 off the home; signed out and in again, the new day page shows the chosen order. */
    @Test
    public void theChosenModulesShowAfterSigningInAgain() {
        SettingHomeStyleActivity style = StandIn.open(SettingHomeStyleActivity.class, new Intent());
        // Edit mode has to be on before a row's remove button is pressed, and settle lets the
        // switch take effect.
        StandIn.view(style, "setting_home_edit").performClick();
        StandIn.settle();
        ((RecyclerView) StandIn.view(style, "recycler_view")).getChildAt(1).findViewById(id("close_image_layout")).performClick();
        StandIn.view(style, "setting_home_back").performClick();

        SettingActivity mine = StandIn.open(SettingActivity.class, new Intent());
        StandIn.view(mine, "setting_logout").performClick();
        // Logout asks for confirmation in a popup, and its sure button completes it.
        StandIn.popup().findViewById(id("sure")).performClick();
        // The settings screen must finish before the login screen is opened from the intent it
        // started.
        LoginSteps.later(mine::isFinishing);
        LoginActivity login = StandIn.open(LoginActivity.class, StandIn.nextStarted(mine));
        // agreePolicy is stored as true first, and commit writes it synchronously so the login
        // screen can read it straight away.
        SharedPreferenceClass.getShare(login).edit().putBoolean("agreePolicy", true).commit();
        LoginSteps.chooseSchool(login, "login_school_edit", "示例驾校");
        LoginSteps.signIn(login, "admin", "123456");
        // The new main screen has a fresh day page, so show finds day again before the bar is
        // read.
        show(StandIn.open(NewMainActivity.class, StandIn.nextStarted(login)));

        List<String> shown = new ArrayList<>();
        ViewGroup bar = day.getView().findViewById(id("home_navigation_bar"));
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Hidden entries are left out, so the list is the order the user actually sees.
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) bar.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("汇总", "库存", "考试", "培训", "招生", "报名", "报班", "毕业", "退学", "设置"), shown);
        // The finance module's view stub being GONE confirms the removed module is not shown.
        assertEquals(View.GONE, day.getView().findViewById(id("view_stub_home_finance_modular")).getVisibility());
    }

    @Test
    public void eachTileOpensItsListWithItsFilter() {
        Intent enrolled = tap("fragment_home_day_info_today_enroll");
        assertEquals(StudentListActivity.class.getName(), enrolled.getComponent().getClassName());
        // The today tile sets both ends of the sign-up range to the record's today value.
        assertEquals(business.get("today"), enrolled.getStringExtra("baomingTime_begin"));
        assertEquals(business.get("today"), enrolled.getStringExtra("baomingTime_ending"));

        Intent dropouts = tap("fragment_home_day_info_month_quit_school");
        assertEquals(DropoutInfoActivity.class.getName(), dropouts.getComponent().getClassName());
        assertEquals(business.get("monthFirstDay"), dropouts.getStringExtra("baomingTime_begin"));
        assertTrue(dropouts.getBooleanExtra("isDropOut", false));

        Intent january = tap("fragment_home_year_enroll_january");
        assertEquals(StudentListActivity.class.getName(), january.getComponent().getClassName());
        assertEquals(business.get("januaryFirstDay"), january.getStringExtra("baomingTime_begin"));

        Intent passes = tap("home_exam_subject_one_passNum");
        assertEquals(ExamInfoActivity.class.getName(), passes.getComponent().getClassName());
        assertEquals("通过数", passes.getStringExtra("isDeal"));

        Intent income = tap("fragment_home_budget_today_income");
        assertEquals(IncomeAndExpenditureActivity.class.getName(), income.getComponent().getClassName());
        assertEquals(business.get("today"), income.getStringExtra("time_begin"));
        assertTrue(income.getBooleanExtra("income", false));
    }
}
