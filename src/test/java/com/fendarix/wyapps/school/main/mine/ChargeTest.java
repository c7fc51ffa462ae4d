/*
 * Covers two lists, charge items and charge records, with the same pattern. Each test waits until
 * the expected students appear and checks that a fully transferred student is absent from the
 * first page. It then runs the search screen and passes its result intent back with code 2, so the
 * list narrows to one name. The items test also opens one row's popup and reads its amount.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Charge items and charge records: their lists, search by student, one item's details. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsChargeItemsNotFullyTransferredAndSearchesByName() {
        ChargeItemActivity screen = StandIn.open(ChargeItemActivity.class, new Intent());
        ListView list = StandIn.view(screen, "charge_item_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").containsAll(Arrays.asList("陈明", "林芳")));
        // 黄伟's charge is fully transferred: on the other page
        assertFalse(StandIn.column(list, "charge_record_item_text01").contains("黄伟"));
        // The position is the name's column index plus one for the header, and the popup then
        // shows that student's amount, expected as 800.0.
        list.performItemClick(list, 1 + StandIn.column(list, "charge_record_item_text01").indexOf("林芳"), 0);
        assertEquals("800.0", ((TextView) StandIn.popup().findViewById(R.id.oww_number)).getText().toString());

        StandIn.view(screen, "charge_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        ChargeItemSearchActivity search = StandIn.open(ChargeItemSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "search_transfer_name_edit")).setText("林芳");
        search.chargeItemYesBtn(null);
        // Result code 2 is given directly with the search screen's result intent, and the list is
        // expected to reload with only the searched name.
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        // Uses equals rather than contains, so every row left must show the searched name.
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("林芳")));
    }

    @Test
    public void listsUntransferredChargeRecordsAndSearchesByName() {
        ChargeRecordActivity screen = StandIn.open(ChargeRecordActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_audit_item_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").containsAll(Arrays.asList("陈明", "林芳")));
        // As with the items, the student whose charge is fully transferred must not be on this
        // list's first page.
        assertFalse(StandIn.column(list, "charge_record_item_text01").contains("黄伟"));

        StandIn.view(screen, "verification_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        ChargeRecordSearchActivity search = StandIn.open(ChargeRecordSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "search_transfer_name_edit")).setText("陈明");
        search.searchStudentYesBtn(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("陈明")));
    }
}
