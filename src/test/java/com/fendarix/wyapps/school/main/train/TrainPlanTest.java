/*
 * Checks training plans: the plan tab and its coach search, one plan's reservation list and its
 * link to a student, a failed refresh of that list, and the plan details screen reached from
 * MoreActivity with its student, result and date searches. Search results come back either through
 * TrainPlanFragment.reload or through TrainScreens.back on the intent peeked before openNext. Most
 * tests wait for a first page before searching; searchBeforeTheFirstPage checks the reverse order
 * on the plan tab.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fendarix.wyapps.school.main.mine.MoreActivity;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Training plans: the plan tab and its search, a plan's reservations, the plan details of 更多. */
@RunWith(RobolectricTestRunner.class)
public class TrainPlanTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void plansSearchedByCoach() {
        TrainPlanFragment plans = new TrainPlanFragment();
        FragmentActivity host = TrainScreens.host(plans);
        XaListView list = StandIn.view(host, "train_plan_list_view");
        // Waits for the first page, which holds plans of both coaches, before the search narrows
        // it.
        TrainScreens.rowWith(list, "刘强");
        assertTrue(String.join("|", TrainScreens.rows(list)).contains("王建国"));

        TrainPlanSearchActivity search = StandIn.open(TrainPlanSearchActivity.class, new Intent());
        StandIn.view(search, "select_student_coach").performClick();
        TrainScreens.choose(search, "刘强");
        StandIn.view(search, "training_search_sure").performClick();
        // The search's result intent is handed to the fragment directly, with no activity result
        // routing in between.
        plans.reload(Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 1);
        assertTrue(TrainScreens.rows(list).get(0).contains("刘强"));
    }

    /** A search made before the first page has come fills the list too. */
    @Test
    public void searchBeforeTheFirstPage() {
        TrainPlanFragment plans = new TrainPlanFragment();
        FragmentActivity host = TrainScreens.host(plans);
        // An empty intent is a search with no criteria, made before the first page arrives; the
        // list must still end up filled.
        plans.reload(new Intent());
        TrainScreens.rowWith(StandIn.view(host, "train_plan_list_view"), "刘强");
    }

    @Test
    public void aPlansReservations() {
        FragmentActivity host = TrainScreens.host(new TrainPlanFragment());
        XaListView plans = StandIn.view(host, "train_plan_list_view");
        // Tapping the morning plan starts its reservation screen, titled with the date, the half
        // day and the coach.
        TrainScreens.tap(plans, "上午");
        Activity reserves = TrainScreens.openNext(host);
        assertEquals("2024-06-03上午王建国培训详情", ((TextView) StandIn.view(reserves, "train_plan_top_text")).getText().toString());
        XaListView list = StandIn.view(reserves, "train_plan_listview");
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 3);
        String rows = String.join("|", TrainScreens.rows(list));
        assertTrue(rows, rows.contains("赵小明 驾校预约 2024-06-01 10:00 接受") && rows.contains("钱小红")
                && rows.contains("拒绝"));

        // rowWith returns the adapter position of the matching row, from which a fresh row is
        // built to reach its name view.
        View name = list.getAdapter().getView(TrainScreens.rowWith(list, "钱小红"), null, list).findViewById(
                reserves.getResources().getIdentifier("name", "id", reserves.getPackageName()));
        name.performClick();
        Intent student = StandIn.nextStarted(reserves);
        assertEquals(StudentInfoActivity.class.getName(), student.getComponent().getClassName());
        // The name view opens the student screen with that reservation's student id.
        assertEquals("p11-s2", student.getStringExtra("studentId"));
    }

    /** A refresh of a plan's reservations that fails (the service unreachable) stops its spinner. */
    @Test
    public void aFailedRefreshOfReservationsStops() {
        FragmentActivity host = TrainScreens.host(new TrainPlanFragment());
        TrainScreens.tap(StandIn.view(host, "train_plan_list_view"), "上午");
        XaListView list = StandIn.view(TrainScreens.openNext(host), "train_plan_listview");
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 3);
        // With the server stopped, the refresh below cannot be answered, while the three rows
        // loaded earlier stay.
        StubServer.stop();
        list.startRefresh();
        // Position 0 of the adapter is the refresh header, whose height is above 0 while a refresh
        // runs.
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(header.getLayoutParams().height > 0);
        // The header's height returns to 0 once the failed request ends the refresh; a larger wait
        // limit is passed for this.
        StandIn.waitUntil(() -> header.getLayoutParams().height == 0, 10000);
    }

    /** 更多 (MoreActivity) opens the plan details; their search by student and result. */
    @Test
    public void planDetailsSearchedByStudentAndResult() {
        Activity more = StandIn.open(MoreActivity.class, new Intent());
        StandIn.view(more, "setting_train_plan_layout").performClick();
        Activity details = TrainScreens.openNext(more);
        XaListView list = StandIn.view(details, "train_plan_details_listview");
        TrainScreens.rowWith(list, "李静");
        // The details list shows at least five rows before it is searched.
        assertTrue(TrainScreens.rows(list).size() >= 5);

        StandIn.view(details, "train_plan_details_searchbtn").performClick();
        Intent started = Shadows.shadowOf(details).peekNextStartedActivity();
        Activity search = TrainScreens.openNext(details);
        ((EditText) StandIn.view(search, "training_search_student")).setText("赵小明");
        StandIn.view(search, "select_training_search_result").performClick();
        // The result filter is picked from a chooser on the search screen.
        TrainScreens.choose(search, "已安排");
        StandIn.view(search, "training_search_sure").performClick();
        TrainScreens.back(details, started, search);
        // A student name together with a result leaves exactly one row.
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 1);
        assertTrue(TrainScreens.rows(list).get(0).contains("赵小明 2024-06-03下午"));
    }

    /** The training dates searched are a range; a search that finds nothing says so. */
    @Test
    public void planDetailsByTrainingDates() {
        TrainPlanDetailsActivity details = StandIn.open(TrainPlanDetailsActivity.class, new Intent());
        XaListView list = StandIn.view(details, "train_plan_details_listview");
        // the first answer in before the search: a later one would fill the list over the search's
        TrainScreens.rowWith(list, "赵小明");
        // The range from 2024-06-05 to 2024-06-30 leaves a single plan.
        search(details, "2024-06-05", "2024-06-30");
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 1);
        assertTrue(TrainScreens.rows(list).get(0).contains("李静"));

        search(details, "2024-07-01", "2024-07-31");
        // A range with no plans shows the tip view and leaves the list empty.
        StandIn.waitUntil(() -> StandIn.view(details, "tip").getVisibility() == View.VISIBLE);
        assertTrue(TrainScreens.rows(list).isEmpty());
    }

    /**
     * Makes one full round trip: opens the search, fills both date fields, confirms and hands the
     * result back, so each call replaces the previous search.
     */
    private static void search(Activity details, String from, String to) {
        StandIn.view(details, "train_plan_details_searchbtn").performClick();
        Intent started = Shadows.shadowOf(details).peekNextStartedActivity();
        Activity search = TrainScreens.openNext(details);
        ((TextView) StandIn.view(search, "training_search_plan_date_from")).setText(from);
        ((TextView) StandIn.view(search, "training_search_plan_date_to")).setText(to);
        StandIn.view(search, "training_search_sure").performClick();
        TrainScreens.back(details, started, search);
    }
}
