/*
 * Checks the customer tab's paged lists: group 1's first page, its coach page and group 2's first
 * page, each read from the fragment views. page waits until the chosen fragment has a view and
 * then finds its list. rows counts the entries in the name column. The add and info tests use both
 * helpers.
 */
package com.fendarix.wyapps.school.main.customer;

import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The customer tab's lists: by status (the tab) and owner group (the pages), ten rows a page. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {

    @Before
    public void signIn() {
        StandIn.signIn("staff");
    }

    @Test
    public void listsUnreportedCustomersByGroupAPageAtATime() {
        CustomerListGroupFragment group = StandIn.host(CustomerListGroupFragment.newInstance(1));
        XaListView school = page(group, 0);
        StandIn.waitUntil(() -> rows(school) == 10);
        // The total reads 12 while only ten rows show; onLoadMore brings the other two.
        assertEquals("总数：12", ((TextView) group.fragments.get(0).getView().findViewById(R.id.tv_totle_counts)).getText().toString());
        ((CustomerListFragment) group.fragments.get(0)).onLoadMore();
        StandIn.waitUntil(() -> rows(school) == 12);

        // Page 1 is read only after the coach tab is clicked.
        group.coachTab.performClick();
        XaListView coach = page(group, 1);
        StandIn.waitUntil(() -> rows(coach) == 2);
        assertEquals("[韩梅, 丁一]", StandIn.column(coach, "listview_customer_baobei_text01").toString());

        // the registered tab: status CJ
        XaListView dealt = page(StandIn.host(CustomerListGroupFragment.newInstance(2)), 0);
        StandIn.waitUntil(() -> rows(dealt) == 2);
    }

    static XaListView page(CustomerListGroupFragment group, int index) {
        // A page's fragment has no view until it is shown, so the list is looked up only after the
        // view exists.
        StandIn.waitUntil(() -> group.fragments.get(index).getView() != null);
        return group.fragments.get(index).getView().findViewById(R.id.fragment_customer_baobei_listview);
    }

    static int rows(XaListView list) {
        return StandIn.column(list, "listview_customer_baobei_text01").size();
    }
}
