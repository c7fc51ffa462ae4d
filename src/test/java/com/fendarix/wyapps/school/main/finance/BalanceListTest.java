/*
 * Checks the balance report and its search screen. The group fragment is hosted, the search screen
 * is driven to a result, and that result's extras are handed to the group's updata in the key
 * order it takes. The income page and then the expenditure page of the group's ViewPager are read
 * once their views exist. The second test checks that the month picker reopens on the month it
 * last wrote.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;

/** 收支报表: the daybook by income and expenditure for the balance search's months. */
@RunWith(RobolectricTestRunner.class)
public class BalanceListTest {

    @Test
    public void showsIncomeAndExpenditureOfTheSearchedMonths() {
        StandIn.signIn("admin");
        BalanceListGroupFragment group = StandIn.host(new BalanceListGroupFragment());
        ViewPager pager = group.getView().findViewById(R.id.balance_list_vPager);

        // The search screen is opened on an empty intent; its result is passed to the group by
        // hand below.
        BalanceSearchActivity search = StandIn.open(BalanceSearchActivity.class, new Intent());
        search.beginFromEdit.setText("2024-06");
        // A begin month after the end month is refused with a toast and gives no result.
        search.endToEdit.setText("2024-05");
        search.searchStudentYesBtn(null);
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        search.beginFromEdit.setText("2024-05");
        search.searchStudentYesBtn(null);
        // Once begin and end are the same month, the search finishes with result code 3.
        assertEquals(3, Shadows.shadowOf(search).getResultCode());
        // The three extras are read in the order exam_school, begin, end, which is the order
        // updata takes them in.
        group.updata(FinanceSearch.extras(Shadows.shadowOf(search).getResultIntent(),
                "exam_school", "baomingTime_begin", "baomingTime_ending"));

        View income = page(pager, 0);
        XaListView incomeList = income.findViewById(R.id.exam_audit_item_list_view);
        StandIn.waitUntil(() -> StandIn.column(incomeList, "charge_record_item_text04").size() == 2);
        // The income amounts show in list order, 4500 then 3000.
        assertEquals("[4500, 3000]", StandIn.column(incomeList, "charge_record_item_text04").toString());
        assertEquals("05月2笔费用", ((TextView) income.findViewById(R.id.total_tv)).getText().toString());
        // 4500 plus 3000 gives the total 7,500.00, grouped by thousands with two decimals; the
        // header counts the same 2 items.
        assertEquals("合计：7,500.00元", ((TextView) income.findViewById(R.id.total_number)).getText().toString());

        // The second tab button switches to the expenditure page at index 1.
        group.getView().findViewById(R.id.balance_list_tab02).performClick();
        View expenditure = page(pager, 1);
        XaListView expenditureList = expenditure.findViewById(R.id.exam_audit_item_list_view);
        // The total is waited for first, then settle lets the rows finish before their names are
        // read.
        StandIn.waitUntil(() -> "合计：2,000.00元".equals(((TextView) expenditure.findViewById(R.id.total_number)).getText().toString()));
        StandIn.settle();
        assertEquals("[油费, 维修费]", StandIn.column(expenditureList, "charge_record_item_text02").toString());
    }

    @Test
    public void aPickedMonthOpensThePickerAgainOnThatMonth() {
        StandIn.signIn("admin");
        BalanceSearchActivity search = StandIn.open(BalanceSearchActivity.class, new Intent());
        // Month index 4 from the picker is written as 05, one more than the zero-based index.
        search.new YearMonthSetListener(1).onDateSet(null, 2024, 4, 1);
        assertEquals("2024-05", search.beginFromEdit.getText().toString());
        search.createPickerDialog(1);
        // Reopening reads the text back, so the picker starts at index 4 again.
        assertEquals(4, search.datePickerDialog.getDatePicker().getMonth());
    }

    private static View page(ViewPager pager, int index) {
        // Waits until the adapter's fragment at that index has a view, then returns that view.
        StandIn.waitUntil(() -> ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
