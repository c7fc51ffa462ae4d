/*
 * Hosts ChargeRecordFragment, reads the first of its paged lists, and opens the second write-off's
 * detail screen from a row click to check its student rows and total. It then runs the search form
 * and feeds the result back through updata. list waits for the indexed child fragment's view
 * before finding its list, so callers get a list that may still be filling. Each assertion
 * therefore waits on the row count or row text first.
 */
package com.fendarix.wyapps.school.main.finance;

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

import static org.junit.Assert.assertEquals;

/** 学员费用: the fee write-offs by audit result, their search, and one write-off's students. */
@RunWith(RobolectricTestRunner.class)
public class StudentFeeTest {

    @Test
    public void listsSearchesAndOpensAWriteOff() {
        StandIn.signIn("admin");
        ChargeRecordFragment group = StandIn.host(new ChargeRecordFragment());
        XaListView pending = list(group, 0);
        StandIn.waitUntil(() -> StandIn.column(pending, "charge_record_item_text01").size() == 2);
        assertEquals("[学费核销, 学费核销]", StandIn.column(pending, "charge_record_item_text04").toString());

        // Position 1 with id 1 clicks the second row. The intent that the group's activity starts
        // next is the one the item screen is opened with.
        pending.performItemClick(null, 1, 1);
        StudentFeeItemActivity item = StandIn.open(StudentFeeItemActivity.class, StandIn.nextStarted(group.getActivity()));
        XaListView students = StandIn.view(item, "charge_transfer_list");
        StandIn.waitUntil(() -> StandIn.column(students, "charge_record_item_text01").size() == 2);
        assertEquals("[陈明, 林芳]", StandIn.column(students, "charge_record_item_text01").toString());
        assertEquals("共2笔合计：3,000.00元", StandIn.<TextView>view(item, "total_money").getText().toString());

        StudentFeeSearchActivity search = StandIn.open(StudentFeeSearchActivity.class, new Intent());
        // The program spinner turning clickable is taken as the form having loaded, before the
        // bill number is entered.
        StandIn.waitUntil(() -> StandIn.<TextView>view(search, "program_spinner").isClickable());
        ((EditText) StandIn.view(search, "bill_number_edit")).setText("1002");
        search.searchStudentYesBtn(null);
        // A submitted search is expected to finish with result code 5 rather than the default.
        assertEquals(5, Shadows.shadowOf(search).getResultCode());
        // The listed keys go to FinanceSearch.extras along with the result intent, and the filter
        // it builds goes to updata. The wait below expects the pending list to shrink to a single
        // applicant.
        group.updata(FinanceSearch.extras(Shadows.shadowOf(search).getResultIntent(), "billnumber", "applicant",
                "applymoney", "project", "exam_school", "applyFrom", "applyTo", "audittimefrom", "audittimeto", "projectId"));
        StandIn.waitUntil(() -> "[张教练]".equals(StandIn.column(pending, "charge_record_item_text01").toString()));
    }

    static XaListView list(ChargeRecordFragment group, int index) {
        StandIn.waitUntil(() -> group.fragments.get(index).getView() != null);
        return group.fragments.get(index).getView().findViewById(R.id.exam_audit_item_listview);
    }
}
