/*
 * Checks the applications list and its search flow. The list loads pending applications, and the
 * search screen is opened from the intent that the list itself started. Its result is passed back
 * through the Robolectric shadow, so the list is expected to reload with one applicant. A second
 * test opens one application's item screen with its id and a WeiPeiApply carrying the same id,
 * then clicks a row to check the detail popup.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.finance.domain.WeiPeiApply;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Applications (委培): the list by audit state, its search, one application's items. */
@RunWith(RobolectricTestRunner.class)
public class AskForTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsPendingApplicationsAndSearchesByApplicant() {
        AskForActivity screen = StandIn.open(AskForActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_audit_item_listview");
        // Waits on the applicant column rather than on a progress bar, and goes on once both
        // applicants appear.
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text05").containsAll(Arrays.asList("李文员", "张教练")));
        // wp3 has passed: on the third page
        assertFalse(StandIn.column(list, "charge_record_item_text01").contains("2024-04-20"));

        StandIn.view(screen, "verification_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        AskForSearchActivity search = StandIn.open(AskForSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "ask_applicant")).setText("张教练");
        search.askSearchYes(null);
        // Returns the search screen's own result code and intent to the list, as happens when the
        // search screen finishes; the list is expected to reload from this result.
        Shadows.shadowOf(screen).receiveResult(searchIntent, Shadows.shadowOf(search).getResultCode(),
                Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text05").equals(Arrays.asList("张教练")));
    }

    @Test
    public void showsTheItemsOfOneApplication() {
        WeiPeiApply apply = new WeiPeiApply();
        apply.setId("wp1");
        // Both extras carry the id wp1, so the item screen receives the id and the application
        // object together.
        Intent intent = new Intent().putExtra("weiPeiId", "wp1").putExtra("weiPei", apply);
        AskForItemActivity screen = StandIn.open(AskForItemActivity.class, intent);
        ListView list = StandIn.view(screen, "charge_transfer_list");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("陈明", "林芳")));
        // the first row (below the list's header) shows its own student
        list.performItemClick(list, 1, 1);
        TextView name = StandIn.popup().findViewById(R.id.detail_name);
        assertEquals("陈明", name.getText().toString());
    }
}
