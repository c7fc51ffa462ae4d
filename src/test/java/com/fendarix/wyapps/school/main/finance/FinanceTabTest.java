/*
 * Drives the finance tab of the main screen through its top bar. The charge transfer group shows
 * first. The bar's items 3, 2 and 1 switch to the balance list, the student fees and the expenses,
 * and the test waits for each list to load. While the expenses show, a search started from the
 * tab's button is filled in, confirmed and its result handed back to the tab's activity, which
 * filters the expense list.
 */
package com.fendarix.wyapps.school.main.finance;

import android.view.ViewGroup;
import android.widget.EditText;

import com.fendarix.wyapps.school.main.customer.CustomerTabTest;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's finance tab: its four groups, and a search that goes back to the group on show. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTabTest {

    @Test
    public void switchesGroupsAndHandsTheSearchToTheGroupShown() {
        StandIn.signIn("admin");
        FinanceGroupFragment tab = CustomerTabTest.mainScreenTab("main_tab_finance", FinanceGroupFragment.class);
        // The charge transfer group is on show first, so its list loads without a click.
        XaListView transfers = ChargeTransferTest.list(tab.chargeTransferFragment, 0);
        StandIn.waitUntil(() -> StandIn.column(transfers, "charge_record_item_text01").size() == 2);

        ((ViewGroup) tab.topItemBar).getChildAt(3).performClick();
        // Switching adds the balance group and hides the transfer group rather than removing it.
        StandIn.waitUntil(() -> tab.balanceListFragment.isAdded() && tab.chargeTransferFragment.isHidden());
        ((ViewGroup) tab.topItemBar).getChildAt(2).performClick();
        XaListView fees = StudentFeeTest.list(tab.chargeRecordFragment, 0);
        StandIn.waitUntil(() -> StandIn.column(fees, "charge_record_item_text01").size() == 2);

        ((ViewGroup) tab.topItemBar).getChildAt(1).performClick();
        XaListView expenses = ExpenseListTest.list(tab.expenseGroupFragment, 0);
        StandIn.waitUntil(() -> StandIn.column(expenses, "charge_record_item_text01").size() == 2);
        tab.searchButton.performClick();
        // getNextStartedActivityForResult gives the intent the tab's search button started, which
        // the result below answers.
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        ExpenseListSearchActivity search = StandIn.open(ExpenseListSearchActivity.class, opened.intent);
        ((EditText) StandIn.view(search, "applicant_edit")).setText("张教练");
        search.searchStudentYesBtn(null);
        // The search's own result code is passed on, so the tab gets whatever code the expense
        // search sets.
        Shadows.shadowOf(tab.getActivity()).receiveResult(opened.intent, Shadows.shadowOf(search).getResultCode(),
                Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> "[张教练]".equals(StandIn.column(expenses, "charge_record_item_text01").toString()));
        // The search leaves the transfer group hidden and the current tab at 1, the expense group.
        assertTrue(tab.chargeTransferFragment.isHidden());
        assertEquals(1, tab.currentTab);
    }
}
