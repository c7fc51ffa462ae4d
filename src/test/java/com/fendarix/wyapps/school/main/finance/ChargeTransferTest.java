/*
 * Checks the charge transfer group: its open list at page 0 and its finished list at page 1, a
 * search by name that filters both, and one transfer's item screen. The search screen's result
 * extras are handed to the group's updata in a fixed order of ten keys. The item screen is opened
 * from the intent the tapped row started, and a summary item with an empty daybook is then shown
 * in its popup.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.finance.domain.ChargeDaybook;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.SummaryItem;

import static org.junit.Assert.assertEquals;

/** 收费移交: the charge transfers by state, their search, and one transfer's items. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTransferTest {

    @Test
    public void listsSearchesAndOpensATransfer() {
        StandIn.signIn("admin");
        ChargeTransferFragment group = StandIn.host(new ChargeTransferFragment());
        XaListView open = list(group, 0);
        XaListView finished = list(group, 1);
        // Both lists load on their own, so each one is waited for before its column is compared.
        StandIn.waitUntil(() -> StandIn.column(open, "charge_record_item_text01").size() == 2);
        assertEquals("[李文员, 张教练]", StandIn.column(open, "charge_record_item_text01").toString());
        StandIn.waitUntil(() -> "[2024-04-20]".equals(StandIn.column(finished, "charge_record_item_text02").toString()));

        ChargeTransferSearchActivity search = StandIn.open(ChargeTransferSearchActivity.class, new Intent());
        ((EditText) StandIn.view(search, "search_transfer_name_edit")).setText("张教练");
        search.searchStudentYesBtn(null);
        // The transfer search finishes with result code 1; its extras follow in the ten-key order
        // that updata takes.
        assertEquals(1, Shadows.shadowOf(search).getResultCode());
        group.updata(FinanceSearch.extras(Shadows.shadowOf(search).getResultIntent(), "name", "receive", "review",
                "register", "transferFrom", "transferTo", "receiveFrom", "receiveTo", "reviewFrom", "reviewTo"));
        StandIn.waitUntil(() -> "[张教练]".equals(StandIn.column(open, "charge_record_item_text01").toString()));
        // After the search, the open list keeps the one matching name and the finished list
        // empties.
        StandIn.waitUntil(() -> StandIn.column(finished, "charge_record_item_text01").isEmpty());

        // Only one row remains, so item position 1 here is that row: positions run one past the
        // row index.
        open.performItemClick(null, 1, 1);
        ChargeTransferItemActivity item = StandIn.open(ChargeTransferItemActivity.class, StandIn.nextStarted(group.getActivity()));
        XaListView items = StandIn.view(item, "charge_transfer_list");
        StandIn.waitUntil(() -> StandIn.column(items, "charge_record_item_text01").size() == 1);
        assertEquals("[黄伟]", StandIn.column(items, "charge_record_item_text01").toString());
        assertEquals("[待收]", StandIn.column(items, "charge_record_item_text04").toString());
        assertEquals("2024-05-12城西报名点收费移交", StandIn.<TextView>view(item, "charge_transfer_top").getText().toString());
        // One item gives the header's count 共1人 and a total of 1,500.00, with thousands grouping
        // and two decimals.
        assertEquals("共1人合计：1,500.00元", StandIn.<TextView>view(item, "total_money").getText().toString());
        // The agree button is visible on this transfer, whose only item reads 待收.
        assertEquals(View.VISIBLE, StandIn.view(item, "agree_btn").getVisibility());

        // a charge booked without a student opens an empty detail instead of crashing
        SummaryItem noStudent = new SummaryItem();
        // The daybook is new and empty, with no student set.
        noStudent.setDaybook(new ChargeDaybook());
        item.showpopup(items, noStudent);
        // The popup's list then has no rows.
        assertEquals(0, ((ListView) StandIn.popup().findViewById(R.id.list_view)).getAdapter().getCount());
    }

    /**
     * Waits for the group's fragment at the index to have a view, then returns its list;
     * FinanceTabTest reuses this.
     */
    static XaListView list(ChargeTransferFragment group, int index) {
        StandIn.waitUntil(() -> group.fragments.get(index).getView() != null);
        return group.fragments.get(index).getView().findViewById(R.id.exam_audit_item_listview);
    }
}
