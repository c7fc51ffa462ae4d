/*
 * Hosts HomeAnalysisFragment in a bare FragmentActivity, loads its statistics, and checks the
 * figures of every period and the list each pie slice opens with its extras. load calls loadDate
 * and waits for the first figure. It then scrolls one screen at a time, because lower charts fill
 * only when reached. tap fires a chart's item click listener directly and returns the intent that
 * followed. Taps made before load are expected to start nothing.
 */
package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fendarix.wyapps.school.main.customer.CustomerListActivity;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.FeeWriteOffActivity;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The analysis page of the home tab, against the stand-in's statistics (0901, 0902 in
 * stubs/data/home.json), opened as HomeGroupFragment opens it: the page, then loadDate().
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAnalysisTest {

    private FragmentActivity activity;
    private HomeAnalysisFragment fragment;

    @Before
    public void setUp() {
        StandIn.signIn("admin");
        // setup drives the activity to resumed, and commitNow attaches the fragment at once, so
        // its views exist when setUp returns.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = HomeAnalysisFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String text(String id) {
        return ((TextView) StandIn.view(activity, id)).getText().toString();
    }

    private void load() {
        fragment.loadDate();
        StandIn.waitUntil(() -> text("sign_up_today").equals("今日报名[3]"));
        // the charts further down fill as the user scrolls to them, a screen at a time to the end,
        // once the figures of both requests are in
        MyScrollView scroll = StandIn.view(activity, "scrollView");
        // The whole scroll pass sits inside the waited condition, so it repeats from the top until
        // both the last-year dropout chart and the report figure show their text.
        StandIn.waitUntil(() -> {
            scroll.scrollTo(0, 0);
            // y starts at -1 so the loop runs at least once, and it stops when scrolling by one
            // height leaves getScrollY unchanged. For example, with a height of 800 and the end at
            // 1600, scroll Y goes 0, 800, 1600, 1600, and the loop exits.
            for (int y = -1; y != scroll.getScrollY(); ) {
                y = scroll.getScrollY();
                scroll.scrollBy(0, scroll.getHeight());
                // Idling the main looper lets the work posted by each scroll run before the next
                // step.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return text("last_year_quit_school_december").startsWith("十二月") && text("today_report").startsWith("今天报备");
        });
    }

    private Intent tap(String chart, int slice) {
        ((PieChart) StandIn.view(activity, chart)).itemClickListener.onItemClick(slice);
        return StandIn.nextStarted(activity);
    }

    @Test
    public void showsTheFiguresOfEachPeriod() {
        load();
        assertEquals("本月报名[15]", text("sign_up_this_month"));
        assertEquals("本月报班[7]", text("monthly_report"));
        assertEquals("今天报备[4]", text("today_report"));
        assertEquals("本季成交[6]", text("quarterly_deal"));
        assertEquals("未申请[1200]", text("fee_audit_not_application"));
        assertEquals("收入[240000]", text("last_year_income_and_expenditure_income"));
        assertEquals("科一[1500]", text("student_arrears_subject_one"));
        assertEquals("一季度[3]", text("year_quarter_quit_school_one"));
        assertEquals("十二月[12]", text("quit_school_december"));
        assertEquals("十二月[12]", text("last_year_quit_school_december"));
    }

    @Test
    public void eachTileOpensItsListWithItsFilter() {
        load();
        Intent customers = tap("this_chart", 0);
        assertEquals(CustomerListActivity.class.getName(), customers.getComponent().getClassName());
        assertEquals("2024-06-01", customers.getStringExtra("firstTime_begin"));
        assertEquals("2024-06-30", customers.getStringExtra("firstTime_ending"));
        assertTrue(customers.getBooleanExtra("isDeal", false));

        Intent students = tap("self_support_chart", 2);
        assertEquals(StudentListActivity.class.getName(), students.getComponent().getClassName());
        assertEquals("自营", students.getStringExtra("TrainKind"));
        assertEquals("科一", students.getStringExtra("state"));

        Intent exams = tap("k1_exam_chart", 0);
        assertEquals(ExamInfoActivity.class.getName(), exams.getComponent().getClassName());
        assertEquals("科一", exams.getStringExtra("subject"));
        assertEquals("通过数", exams.getStringExtra("isDeal"));
        Intent takers = tap("exam_chart", 1);
        assertEquals(TakePartExamActivity.class.getName(), takers.getComponent().getClassName());
        assertEquals("科二", takers.getStringExtra("subject"));

        Intent fees = tap("fee_audit_chart", 2);
        assertEquals(FeeWriteOffActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("2024-01-01", fees.getStringExtra("baomingTime_begin"));
        // Slice 2 of the fee chart is expected to carry index "3", one more than its position.
        assertEquals("3", fees.getStringExtra("index"));
        assertEquals("3600", fees.getStringExtra("sum_money"));

        Intent dropouts = tap("last_year_quarter_quit_school_chart", 1);
        assertEquals(DropoutInfoActivity.class.getName(), dropouts.getComponent().getClassName());
        assertEquals("2023-04-01", dropouts.getStringExtra("baomingTime_begin"));
        assertEquals("2023-06-30", dropouts.getStringExtra("baomingTime_ending"));
        assertTrue(dropouts.getBooleanExtra("isDropOut", false));
    }

    @Test
    public void eachSliceOpensOnlyItsOwnPeriodAndFigures() {
        load();
        Intent fourthQuarter = tap("last_year_quarter_application_chart", 3);
        assertEquals("2023-10-01", fourthQuarter.getStringExtra("baomingTime_begin"));
        assertEquals("2023-12-31", fourthQuarter.getStringExtra("baomingTime_ending"));

        // The income slice is tapped first, so the expenditure intent is checked for extras
        // carried over from it.
        tap("income_and_expenditure_chart", 0);
        Intent expenditure = tap("income_and_expenditure_chart", 1);
        assertTrue(expenditure.getBooleanExtra("expenditure", false));
        assertFalse(expenditure.hasExtra("income"));
        assertFalse(expenditure.hasExtra("income_money"));
    }

    @Test
    public void aTileTappedBeforeTheFiguresArriveOpensNothing() {
        // load is not called here, so both charts are tapped before any figures are in.
        assertNull(tap("year_report_chart", 0));
        assertNull(tap("fee_audit_chart", 0));
    }
}
