/*
 * Exercises the fee audit screens: the cost verification list and its search, one audit's students
 * with their total, and the verification list with its search. It also covers a search that
 * arrives while the first page is still loading. Each search calls the search screen's confirm
 * method, and Robolectric's receiveResult then hands that screen's result intent back to the list
 * under request code 2, as finishing the search would. Assertions wait until the list's first text
 * column holds an exact set of names.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dravofen.tm.finance.domain.FeeAuditApply;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Fee audits: cost verification (list, search, one audit's items) and verification (list, search). */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsPendingCostVerificationsAndSearchesByApplicant() {
        CostVerificationActivity screen = StandIn.open(CostVerificationActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_audit_item_listview");
        // Both applicants must show before the search, so the later equality to one name proves
        // the filter narrowed the list rather than the list still loading.
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").containsAll(Arrays.asList("李文员", "张教练")));

        StandIn.view(screen, "verification_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        CostVerificationSearchActivity search = StandIn.open(CostVerificationSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "applicant_edit")).setText("张教练");
        // Calls the confirm handler directly with a null View; it sets the result intent that the
        // next line delivers.
        search.searchStudentYes(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("张教练")));
    }

    @Test
    public void showsTheStudentsOfOneCostVerification() {
        // Round-trips the "fa1" record through fastjson to get a typed FeeAuditApply, which goes
        // into the intent as the feeAudit extra beside its id as chargeId.
        FeeAuditApply audit = JSON.parseObject(JSON.toJSONString(StandIn.record("0609", "fa1")), FeeAuditApply.class);
        CostVerificationItemActivity screen = StandIn.open(CostVerificationItemActivity.class,
                new Intent().putExtra("chargeId", audit.getId()).putExtra("feeAudit", audit));
        TextView total = StandIn.view(screen, "total_money");
        // The total label is filled only after loading, so waiting for any text avoids reading it
        // while it is still empty.
        StandIn.waitUntil(() -> total.getText().length() > 0);
        // Two students add up to 3,000.00, shown with a thousands separator and two decimals.
        assertEquals("共2笔合计：3,000.00元", total.getText().toString());
        ListView list = StandIn.view(screen, "charge_transfer_list");
        assertEquals(Arrays.asList("陈明", "林芳"), StandIn.column(list, "charge_record_item_text01"));
    }

    @Test
    public void listsVerificationsAndSearchesByStudent() {
        VerificationActivity screen = StandIn.open(VerificationActivity.class, new Intent());
        ListView list = StandIn.view(screen, "expense_item_listview");
        // Seeing 周强 shows the first page has arrived, so the absence check that follows is
        // meaningful.
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").contains("周强"));
        // 郑华's audit has passed: on the third page
        assertFalse(StandIn.column(list, "charge_record_item_text01").contains("郑华"));

        StandIn.view(screen, "verification_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        VerificationSearchActivity search = StandIn.open(VerificationSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "search_verification_name_edit")).setText("周强");
        search.searchStudentYesBtn(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("周强")));
    }

    @Test
    public void aSearchWhileTheFirstPageLoadsListsOnlyItsRows() {
        VerificationActivity screen = StandIn.open(VerificationActivity.class, new Intent());
        // searched for 周强 while the first page is on its way
        screen.fragment1.refreshData(new ArrayList<>(Arrays.asList("周强", "", "", "", "", "", "", "", "")));
        ListView list = StandIn.view(screen, "expense_item_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").contains("周强"));
        // settle lets the pending first-page response land, and the exact equality then fails if
        // its rows were added to the filtered list.
        StandIn.settle();
        assertEquals(Arrays.asList("周强"), StandIn.column(list, "charge_record_item_text01"));
    }
}
