package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The customer tab's search: the quick search box, the search screen's fields, and a result opened. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchTest {

    /** The list as the customer tab's search button opens it, after a sign-in as staff. */
    static CustomerListActivity openSearch() {
        StandIn.signIn("staff");
        return openList();
    }

    /** The list as the customer tab's search button opens it. */
    static CustomerListActivity openList() {
        Intent intent = new Intent();
        intent.putExtra("isInput", true);
        intent.putExtra("load", false);
        return StandIn.open(CustomerListActivity.class, intent);
    }

    /** The search screen as the list's menu opens it, filled by the test, its result handed back. */
    static void search(CustomerListActivity list, String owner, String status) {
        StandIn.view(list, "more").performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.search_students).performClick();
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(list).getNextStartedActivityForResult();
        CustomerSearchActivity search = StandIn.open(CustomerSearchActivity.class, opened.intent);
        search.ownerEdit.setText(owner);
        search.customerStatusText.setText(status);
        search.searchStudentYesBtn(null);
        Shadows.shadowOf(list).receiveResult(opened.intent, Shadows.shadowOf(search).getResultCode(),
                Shadows.shadowOf(search).getResultIntent());
    }

    @Test
    public void searchesByTheFieldsOfTheSearchScreenAndOpensAResult() {
        CustomerListActivity list = openSearch();
        XaListView rows = StandIn.view(list, "result_student_list");
        EditText box = StandIn.view(list, "mysearch_edit");
        // each search sends only its own term: the keyboard's search key, then the button, then the key
        box.setText("周楠");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitUntil(() -> "[周楠]".equals(StandIn.column(rows, "listview_customer_baobei_text01").toString()));
        box.setText("13900000014");
        StandIn.view(list, "search_student").performClick();
        StandIn.waitUntil(() -> "[孙悦]".equals(StandIn.column(rows, "listview_customer_baobei_text01").toString()));
        box.setText("周楠");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitUntil(() -> "[周楠]".equals(StandIn.column(rows, "listview_customer_baobei_text01").toString()));

        search(list, "张教练", "成交客户");
        StandIn.waitUntil(() -> "[邓超]".equals(StandIn.column(rows, "listview_customer_baobei_text01").toString()));
        assertEquals("总数:1", StandIn.<android.widget.TextView>view(list, "result_student_total").getText().toString());

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.listview_customer_item_linearLayout).performClick();
        CustomerInfoActivity info = StandIn.open(CustomerInfoActivity.class, StandIn.nextStarted(list));
        assertEquals("邓超", StandIn.<android.widget.TextView>view(info, "customer_info_name").getText().toString());
        assertEquals("2024-06-20", StandIn.<android.widget.TextView>view(info, "customer_info_reg_date").getText().toString());
    }
}
