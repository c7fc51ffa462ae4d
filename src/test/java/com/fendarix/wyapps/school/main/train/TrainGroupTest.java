/*
 * Checks the training tab of the main screen as a group of tabs. A search started from a tab
 * returns its result to that tab, and the group rebuilds a single tab after its view is destroyed.
 * The first test starts at the launcher and signs in through LoginSteps. The other tests sign in
 * with StandIn and host TrainGroupFragment on its own. TrainScreens.back carries a finished
 * search's result to the host, using the intent captured with peekNextStartedActivity before
 * openNext consumed it.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The training tab of the main screen: a tab's search handed back to it. */
@RunWith(RobolectricTestRunner.class)
public class TrainGroupTest {

    /** From the launcher: signed in, the main screen's training tab, its audit search. */
    @Test
    public void auditsSearchedFromTheStart() {
        StandIn.start();
        Activity host = StandIn.open(NewMainActivity.class, LoginSteps.signInFromStart("示例驾校", "admin", "123456"));
        StandIn.view(host, "main_tab_train").performClick();
        // Lets the tab switch finish before the tab's search button is looked up.
        StandIn.settle();
        StandIn.view(host, "train_search").performClick();
        // peekNextStartedActivity leaves the intent queued for openNext, and this copy is needed
        // later to route the result back.
        Intent started = Shadows.shadowOf(host).peekNextStartedActivity();
        TrainAuditSearchActivity search = (TrainAuditSearchActivity) TrainScreens.openNext(host);
        StandIn.view(search, "train_assess_search_school_spinner").performClick();
        TrainScreens.choose(search, "示例驾校城北分校");
        // The handler is called directly with a null view.
        search.trainAssessSearchYesBtn(null);
        TrainScreens.back(host, started, search);

        // The search's result refills the first stage page of the main screen's training tab with
        // the one audit of the chosen school.
        XaListView first = (XaListView) TrainAuditTest.pages(host)[0];
        StandIn.waitUntil(() -> TrainScreens.rows(first).size() == 1);
        assertTrue(TrainScreens.rows(first).get(0).contains("示例驾校城北分校"));
    }

    /** Back from the back stack (view destroyed and made again): one tab in the container, the first. */
    @Test
    public void oneTabAfterTheViewIsMadeAgain() {
        StandIn.signIn("admin");
        TrainGroupFragment group = new TrainGroupFragment();
        FragmentActivity host = TrainScreens.host(group);
        ((ViewGroup) StandIn.view(host, "train_group_topitembar")).getChildAt(3).performClick();
        // Detaching and then attaching destroys and recreates the fragment's view; commitNow
        // applies each step at once, so the assertions see the rebuilt view.
        host.getSupportFragmentManager().beginTransaction().detach(group).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(group).commitNow();
        assertEquals(1, ((ViewGroup) StandIn.view(host, "group_train_list_container")).getChildCount());
        // After the rebuild the index is back at 0, the first tab, even though the fourth was
        // chosen.
        assertEquals(0, group.currentIndex);
    }

    @Test
    public void stockSearchedByPhone() {
        StandIn.signIn("admin");
        FragmentActivity host = TrainScreens.host(new TrainGroupFragment());
        ViewGroup tabs = StandIn.view(host, "train_group_topitembar");
        // The fourth tab holds the stock list searched below.
        tabs.getChildAt(3).performClick();
        StandIn.settle();
        XaListView stock = StandIn.view(host, "stock_listview");
        TrainScreens.rowWith(stock, "王建国");

        StandIn.view(host, "train_search").performClick();
        Intent started = Shadows.shadowOf(host).peekNextStartedActivity();
        assertEquals(StockSearchActivity.class.getName(), started.getComponent().getClassName());
        Activity search = TrainScreens.openNext(host);
        ((EditText) StandIn.view(search, "search_student_04_phone_edit")).setText("13700000801");
        ((StockSearchActivity) search).searchStudentYes(null);
        TrainScreens.back(host, started, search);

        // Opens that coach's students through TrainStockTest's helper, after the phone search has
        // been applied.
        Activity students = TrainStockTest.openCoach(host, stock, "王建国");
        StandIn.view(students, "student_list_tab03").performClick();
        ListView period2 = TrainStockTest.page(students, "张伟");
        // The phone number narrows that page to the single matching student.
        assertEquals(1, TrainScreens.rows(period2).size());
    }
}
