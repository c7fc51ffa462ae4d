/*
 * Checks that importing the customer search results into the phone's contacts writes one phone row
 * for every customer found, not only for the rows loaded. Robolectric's ShadowContentResolver
 * serves as the phone. The NoRows cursor answers both phone and data queries, so no existing
 * contact matches, and every insert is recorded. The test searches for 李文员's customers with
 * CustomerSearchTest's helpers, opens the more menu and taps the import item. It then confirms the
 * dialog and waits for the success toast before it reads the inserts.
 */
package com.fendarix.wyapps.school.main.customer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.widget.PopupWindow;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The customer list's 导入通讯录: every customer found goes into the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsSyncTest {

    @Test
    public void importsEveryFoundCustomerIntoThePhonesContacts() {
        // the phone: Robolectric's content resolver, its contacts empty, the permissions given
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowContentResolver phone = Shadows.shadowOf(resolver);
        phone.setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new NoRows());
        phone.setCursor(ContactsContract.Data.CONTENT_URI, new NoRows());

        CustomerListActivity list = CustomerSearchTest.openSearch();
        CustomerSearchTest.search(list, "李文员", "");
        XaListView rows = StandIn.view(list, "result_student_list");
        // Ten rows are the first page shown, while 22 numbers are expected in the contacts.
        StandIn.waitUntil(() -> StandIn.column(rows, "listview_customer_baobei_text01").size() == 10);

        StandIn.view(list, "more").performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu is a PopupWindow, so its item is looked up in the latest popup's content view
        // rather than in the activity.
        menu.getContentView().findViewById(R.id.impot_adress).performClick();
        StandIn.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()));

        // every customer found (22), not only the first page shown
        List<String> numbers = new ArrayList<>();
        // Only inserts whose MIME type marks a phone number are counted; all other inserts in the
        // recorded list are skipped.
        for (ShadowContentResolver.InsertStatement insert : phone.getInsertStatements()) {
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(insert.getContentValues().getAsString(ContactsContract.Data.MIMETYPE))) {
                numbers.add(insert.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
        }
        assertEquals(22, numbers.size());
        // The first phone insert must carry 13900000001, which checks the order as well as the
        // count.
        assertEquals("13900000001", numbers.get(0));
    }

    /** An empty answer of the phone's contacts. */
    private static final class NoRows extends BaseCursor {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean moveToFirst() {
            return false;
        }

        @Override
        public void close() {
        }
    }
}
