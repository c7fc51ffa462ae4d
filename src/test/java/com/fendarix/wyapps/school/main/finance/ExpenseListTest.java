/*
 * Checks the expense group: the pending list at page 0, the auditing list at page 1, a search by
 * applicant that filters both, and the screen that a pending row opens. The search screen's result
 * extras reach the group's applySearch in a fixed order of six keys.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Intent;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** 费用核销: the expense applications by audit result, the expense search, and one opened. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseListTest {

    @Test
    public void listsSearchesAndOpensExpenses() {
        StandIn.signIn("admin");
        ExpenseGroupFragment group = StandIn.host(new ExpenseGroupFragment());
        XaListView pending = list(group, 0);
        StandIn.waitUntil(() -> StandIn.column(pending, "charge_record_item_text01").size() == 2);
        assertEquals("[李文员, 张教练]", StandIn.column(pending, "charge_record_item_text01").toString());
        // Amounts show as stored, 800 and 300.5, without fixed decimals.
        assertEquals("[800, 300.5]", StandIn.column(pending, "charge_record_item_text05").toString());
        XaListView auditing = list(group, 1);
        StandIn.waitUntil(() -> StandIn.column(auditing, "charge_record_item_text01").size() == 1);

        ExpenseListSearchActivity search = StandIn.open(ExpenseListSearchActivity.class, new Intent());
        search.applicantEdit.setText("张教练");
        search.searchStudentYesBtn(null);
        // The expense search finishes with result code 4.
        assertEquals(4, Shadows.shadowOf(search).getResultCode());
        group.applySearch(FinanceSearch.extras(Shadows.shadowOf(search).getResultIntent(),
                "applicant", "school", "applyFrom", "applyTo", "audittimefrom", "audittimeto"));
        StandIn.waitUntil(() -> StandIn.column(pending, "charge_record_item_text01").size() == 1);
        assertEquals("[张教练]", StandIn.column(pending, "charge_record_item_text01").toString());
        // The auditing list has no entry for the searched applicant, so it empties.
        StandIn.waitUntil(() -> StandIn.column(auditing, "charge_record_item_text01").isEmpty());

        // With one row left, item position 1 is that row; it starts ExpenseItemActivity with the
        // charge id e2.
        pending.performItemClick(null, 1, 1);
        Intent opened = StandIn.nextStarted(group.getActivity());
        assertEquals(ExpenseItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("e2", opened.getStringExtra("chargeId"));
    }

    /**
     * Waits for the group's fragment at the index to have a view; FinanceTabTest reuses this.
     */
    static XaListView list(ExpenseGroupFragment group, int index) {
        StandIn.waitUntil(() -> group.fragments.get(index).getView() != null);
        return group.fragments.get(index).getView().findViewById(R.id.exam_audit_item_listview);
    }
}
