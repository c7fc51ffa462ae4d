/*
 * Fills in the add-customer form and checks its validation toasts, then checks that the records
 * under "0041" grow by one. It also checks where the new customer appears afterwards. Before each
 * test the application's current record is cleared and the form is opened with an empty intent.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.widget.EditText;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a customer from the customer tab's add button. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddTest {

    private CustomerAddActivity add;

    @Before
    public void openTheForm() {
        StandIn.signIn("staff");
        // what the add button does before it opens the form
        ((SchoolApplication) RuntimeEnvironment.getApplication()).setCurrentRecord(null);
        add = StandIn.open(CustomerAddActivity.class, new Intent());
    }

    @Test
    public void addsACustomerThatTheListThenShows() {
        // Saving is expected to add exactly one record to this count.
        int before = StandIn.records("0041").size();
        StandIn.view(add, "add_student_addBtn").performClick();
        assertEquals("请输入新学员姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) StandIn.view(add, "add_student_nameEdit")).setText("赵敏");
        ((EditText) StandIn.view(add, "add_student_phoneEdit")).setText("139 1234 5678");
        StandIn.view(add, "add_student_addBtn").performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        ((EditText) StandIn.view(add, "add_student_phoneEdit")).setText("13912345678");
        StandIn.view(add, "add_student_addBtn").performClick();
        // The test treats the form finishing as the sign that the save has answered.
        StandIn.waitUntil(add::isFinishing);
        assertEquals(before + 1, StandIn.records("0041").size());

        // 未报名's 驾校 page shows him: the service made him a new customer (YX) of his sender 李文员 (type 4)
        // and a search for another owner's deals does not list him
        CustomerListGroupFragment group = StandIn.host(CustomerListGroupFragment.newInstance(1));
        XaListView list = CustomerListTest.page(group, 0);
        // Page 0 of group 1 starts with ten rows. Loading more brings the total to 13, one more
        // than the twelve CustomerListTest sees there, and the added row is the new customer.
        StandIn.waitUntil(() -> CustomerListTest.rows(list) == 10);
        ((CustomerListFragment) group.fragments.get(0)).onLoadMore();
        StandIn.waitUntil(() -> CustomerListTest.rows(list) == 13);
        assertTrue(StandIn.column(list, "listview_customer_baobei_text01").contains("赵敏"));
        CustomerListActivity search = CustomerSearchTest.openList();
        XaListView rows = StandIn.view(search, "result_student_list");
        CustomerSearchTest.search(search, "张教练", "成交客户");
        StandIn.waitUntil(() -> "[邓超]".equals(StandIn.column(rows, "listview_customer_baobei_text01").toString()));
    }
}
