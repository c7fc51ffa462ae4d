/*
 * Signs in as staff, opens the customer tab of the main screen through mainScreenTab, and walks
 * its three tabs in turn. It waits for 10 rows on the first list and 2 on the second, then opens
 * the third tab's ranking. That ranking's search screen is opened for a result, given a May
 * period, and its result is handed back through the tab's activity, after which the ranking must
 * show two rows. Last, the add button must start CustomerAddActivity. mainScreenTab is public and
 * static, so other tests can open any tab the same way.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

/** The main screen's customer tab: its three tabs, the ranking's search handed back to it, its add button. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {

    @Test
    public void showsTheListsTheRankingAndItsSearch() {
        StandIn.signIn("staff");
        CustomerMainFragment tab = mainScreenTab("main_tab_customer", CustomerMainFragment.class);
        XaListView unreported = CustomerListTest.page(tab.unreportedFragment, 0);
        // The lists fill asynchronously, so the test waits on the row count rather than reading it
        // right away.
        StandIn.waitUntil(() -> CustomerListTest.rows(unreported) == 10);

        ((ViewGroup) tab.tabBar).getChildAt(1).performClick();
        XaListView reported = CustomerListTest.page(tab.reportedFragment, 0);
        StandIn.waitUntil(() -> CustomerListTest.rows(reported) == 2);

        ((ViewGroup) tab.tabBar).getChildAt(2).performClick();
        CustomerRankTest.page(tab.rankFragment, 0);
        tab.searchButton.performClick();
        ShadowActivity.IntentForResult search = Shadows.shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        CustomerRankSearchActivity period = StandIn.open(CustomerRankSearchActivity.class, search.intent);
        period.beginTimeView.setText("2024-05-01");
        period.endTimeView.setText("2024-05-31");
        period.searchCustomerRankYes(null);
        // The start was recorded on the hosting activity, so the result goes back there with the
        // same request intent, as if the period screen had returned.
        Shadows.shadowOf(tab.getActivity()).receiveResult(search.intent, Shadows.shadowOf(period).getResultCode(),
                Shadows.shadowOf(period).getResultIntent());
        // The ranking page is looked up again after the result, and the wait is on its list
        // dropping to the two rows of the chosen period.
        View school = CustomerRankTest.page(tab.rankFragment, 0);
        StandIn.waitUntil(() -> StandIn.column(school.findViewById(R.id.fragment_admission_listview), "listview_customer_rank_text02").size() == 2);

        tab.addButton.performClick();
        Intent add = StandIn.nextStarted(tab.getActivity());
        assertEquals(CustomerAddActivity.class.getName(), add.getComponent().getClassName());
    }

    /** The tab of the main screen (NewMainActivity) that its tab button shows. */
    public static <F extends Fragment> F mainScreenTab(String tabButton, Class<F> type) {
        // An empty intent opens the main screen as a plain launch would.
        NewMainActivity main = StandIn.open(NewMainActivity.class, new Intent());
        StandIn.view(main, tabButton).performClick();
        // The fragment transaction from the click may not have run yet, so this waits until a
        // fragment of the wanted type is present before the first match is cast and returned.
        StandIn.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}
