/*
 * Opens a customer from the first page of the customer list, reads its details, edits it and
 * checks both the stored record and the refreshed details. The row's inner layout is clicked on a
 * view built by the adapter, and the intent this starts is opened as the info activity. The editor
 * opens from the intent the info screen started for a result. Results are handed back by hand with
 * receiveResult, because Robolectric does not link the separately opened activities.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A customer opened from the list: its details, then an edit that the details and the service take. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoTest {

    @Test
    public void showsAListedCustomerAndItsEdit() {
        StandIn.signIn("staff");
        CustomerListGroupFragment group = StandIn.host(CustomerListGroupFragment.newInstance(1));
        XaListView list = CustomerListTest.page(group, 0);
        StandIn.waitUntil(() -> CustomerListTest.rows(list) == 10);
        // Position 1 of this page holds 陈明. The click goes to the inner layout of a view the
        // adapter builds, not to the list item itself.
        list.getAdapter().getView(1, null, list).findViewById(R.id.listview_customer_item_linearLayout).performClick();
        Intent opened = StandIn.nextStarted(group.getActivity());
        assertEquals(CustomerInfoActivity.class.getName(), opened.getComponent().getClassName());

        CustomerInfoActivity info = StandIn.open(CustomerInfoActivity.class, opened);
        assertEquals("陈明", text(info, "customer_info_name"));
        assertEquals("13900000001", text(info, "customer_info_phone"));
        assertEquals("新建客户", text(info, "customer_info_status"));

        StandIn.view(info, "customer_info_editbtn").performClick();
        // The for-result intent is kept so that the same intent can be handed back to
        // receiveResult once the editor finishes.
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(info).getNextStartedActivityForResult();
        CustomerEditActivity editor = StandIn.open(CustomerEditActivity.class, edit.intent);
        assertEquals("陈明", ((EditText) StandIn.view(editor, "add_student_nameEdit")).getText().toString());
        ((EditText) StandIn.view(editor, "add_student_nameEdit")).setText("陈明明");
        ((EditText) StandIn.view(editor, "add_student_remarkEdit")).setText("已试驾");
        StandIn.view(editor, "add_student_addBtn").performClick();
        StandIn.waitUntil(editor::isFinishing);

        // The saved record is found among the records under "0041" by its id, c01.
        Map<?, ?> saved = (Map<?, ?>) StandIn.records("0041").stream()
                .filter(r -> "c01".equals(((Map<?, ?>) r).get("id"))).findFirst().get();
        assertEquals("陈明明", saved.get("name"));
        assertEquals("已试驾", saved.get("remark"));
        // Only after this result arrives does the test expect the new name and remark on the info
        // screen.
        Shadows.shadowOf(info).receiveResult(edit.intent, Shadows.shadowOf(editor).getResultCode(),
                Shadows.shadowOf(editor).getResultIntent());
        assertEquals("陈明明", text(info, "customer_info_name"));
        assertEquals("已试驾", text(info, "customer_info_remark"));
    }

    /**
     * Reads the text of the TextView with the given id name on the info screen.
     */
    private static String text(CustomerInfoActivity info, String id) {
        return ((TextView) StandIn.view(info, id)).getText().toString();
    }
}
