/*
 * Exercises the training audit screens: the tabbed stage lists of TrainFragment, the audit search
 * and its result screen, one audit's student list with its coach statistics popup, and a coach's
 * own list with its call popup. Each started intent is taken with StandIn.nextStarted or
 * TrainScreens.openNext and opened by hand to reach the next screen. pages returns one list per
 * pager page, so the tests pick a stage by index, 0 for the first. The last test changes a stored
 * record before opening its screen, so the screen loads the changed coach name.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Training audits (运管审核): by stage, searched, one audit's students, and its coaches' numbers. */
@RunWith(RobolectricTestRunner.class)
public class TrainAuditTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void auditsOfEachStage() {
        FragmentActivity host = TrainScreens.host(new TrainFragment());
        XaListView first = (XaListView) pages(host)[0];
        TrainScreens.rowWith(first, "示例驾校城北分校");
        // Rows are joined with | so that a single contains check covers every row of the first
        // stage.
        assertTrue(String.join("|", TrainScreens.rows(first)).contains("示例驾校 2024-06-05 3 1 1 1"));

        // Choosing the second tab brings its page forward; its list is index 1 of pages.
        StandIn.view(host, "exam_audit_item_tab02").performClick();
        XaListView second = (XaListView) pages(host)[1];
        TrainScreens.rowWith(second, "2024-06-20");
        // The first stage's audit date must not show up among the second stage's audits.
        assertFalse(String.join("|", TrainScreens.rows(second)).contains("2024-06-05"));
    }

    @Test
    public void auditsSearchedBySchoolAndDates() {
        TrainAuditSearchActivity search = StandIn.open(TrainAuditSearchActivity.class, new Intent());
        StandIn.view(search, "train_assess_search_school_spinner").performClick();
        TrainScreens.choose(search, "示例驾校城北分校");
        ((TextView) StandIn.view(search, "train_assess_search_edit1")).setText("2024-06-01");
        ((TextView) StandIn.view(search, "train_assess_search_edit2")).setText("2024-07-31");
        // The button handler is called directly with a null view, so it would fail if it used that
        // argument.
        search.trainAssessSearchYesBtn(null);
        // The search reports its criteria through result code 4 and its result intent.
        assertEquals(4, Shadows.shadowOf(search).getResultCode());

        // The result screen is opened with the search's own result intent, so the chosen school
        // and dates reach it unchanged.
        Activity results = StandIn.open(TrainAuditSearchResultActivity.class, Shadows.shadowOf(search).getResultIntent());
        XaListView found = (XaListView) pages(results)[0];
        // The branch school and the range from 2024-06-01 to 2024-07-31 leave exactly one audit.
        StandIn.waitUntil(() -> TrainScreens.rows(found).size() == 1);
        assertTrue(TrainScreens.rows(found).get(0).contains("示例驾校城北分校 2024-07-01"));
    }

    /** The search refuses a begin date after the end date. */
    @Test
    public void auditSearchDatesInOrder() {
        TrainAuditSearchActivity search = StandIn.open(TrainAuditSearchActivity.class, new Intent());
        ((TextView) StandIn.view(search, "train_assess_search_edit1")).setText("2024-07-01");
        ((TextView) StandIn.view(search, "train_assess_search_edit2")).setText("2024-06-01");
        search.trainAssessSearchYesBtn(null);
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The refused search stays open, so the dates can be corrected.
        assertFalse(search.isFinishing());
    }

    /** One audit's students; its statistics rank the coaches, and a coach's own list can call him. */
    @Test
    public void anAuditsStudentsAndCoaches() {
        FragmentActivity host = TrainScreens.host(new TrainFragment());
        XaListView audits = (XaListView) pages(host)[0];
        TrainScreens.tap(audits, "2024-06-05");
        // Tapping an audit starts its item screen, whose title joins the audit date with the stage
        // name.
        Activity items = TrainScreens.openNext(host);
        assertEquals("2024-06-05阶段一审核名单", ((TextView) StandIn.view(items, "exam_audit_02_toptext")).getText().toString());
        XaListView students = StandIn.view(items, "exam_audit_02_listview01");
        StandIn.waitUntil(() -> TrainScreens.rows(students).size() == 3);
        String rows = String.join("|", TrainScreens.rows(students));
        // The joined rows are passed as the failure message, so a failed check shows every row.
        assertTrue(rows, rows.contains("赵小明 王建国 2024-06-05 通过 否") && rows.contains("钱小红 刘强 2024-06-05 退回 是"));

        StandIn.view(items, "exam_audit_statistics").performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView coaches = popup.getContentView().findViewById(id(items, "statistics_list"));
        // The popup's list has no adapter until the statistics arrive, so the adapter is checked
        // before its rows are counted.
        StandIn.waitUntil(() -> coaches.getAdapter() != null && TrainScreens.rows(coaches).size() == 2);
        // The first row is matched exactly, including the bracketed pair of numbers that follows
        // the coach's name.
        assertEquals("王建国 【2/1】", TrainScreens.rows(coaches).get(0));
        TrainScreens.tap(coaches, "刘强");

        // Tapping a coach in the statistics popup opens a new item screen limited to that coach's
        // students.
        Activity coachList = TrainScreens.openNext(items);
        XaListView ofCoach = StandIn.view(coachList, "exam_audit_02_listview01");
        StandIn.waitUntil(() -> TrainScreens.rows(ofCoach).size() == 1);
        assertTrue(TrainScreens.rows(ofCoach).get(0).contains("钱小红"));
        // A coach's own list has no statistics button.
        assertEquals(View.GONE, StandIn.view(coachList, "exam_audit_statistics").getVisibility());
        StandIn.view(coachList, "exam_audit_time_phone").performClick();
        PopupWindow phones = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The id is resolved through the items activity; resource ids are the same for any
        // activity of the package.
        TextView second = phones.getContentView().findViewById(id(items, "pass_coach2"));
        second.performClick();
        // The second entry of the call popup dials through an intent whose data is a tel: URI.
        assertEquals("tel:13911110803", StandIn.nextStarted(coachList).getData().toString());
    }

    /** A coach's name that ends in a separator names no second coach; his second number is still offered. */
    @Test
    @SuppressWarnings("unchecked")
    public void callsACoachWhoseNameEndsInASeparator() {
        ((Map<String, Object>) StandIn.record("0067", "p11-ai2").get("coach")).put("name", "刘强/");
        // These extras open a coach's list directly, without going through the audit screens.
        Activity coachList = StandIn.open(TrainAuditItemActivity.class, new Intent().putExtra("coachId", "co802")
                .putExtra("trainAuditId", "p11-au1").putExtra("time", "2024-06-05").putExtra("index", 1));
        TrainScreens.rowWith(StandIn.view(coachList, "exam_audit_02_listview01"), "钱小红");
        StandIn.view(coachList, "exam_audit_time_phone").performClick();
        StandIn.popup().findViewById(id(coachList, "pass_coach2")).performClick();
        assertEquals("tel:13911110803", StandIn.nextStarted(coachList).getData().toString());
    }

    /** The pages of a tabbed screen, each the list of one stage. */
    static View[] pages(Activity screen) {
        androidx.viewpager.widget.ViewPager pager = StandIn.view(screen, "exam_audit_item_vPager");
        // Waits until the pager has built at least two pages; a tab the pager has not built yet is
        // absent from the returned array.
        StandIn.waitUntil(() -> pager.getChildCount() >= 2);
        View[] lists = new View[pager.getChildCount()];
        for (int i = 0; i < lists.length; i++) {
            // Each page looks up its own list by id; a page without one leaves null at its index.
            lists[i] = pager.getChildAt(i).findViewById(id(screen, "exam_audit_item_listview"));
        }
        return lists;
    }

    private static int id(Activity screen, String name) {
        // Returns 0 when no id has that name.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }
}
