/*
 * Opens IncomeAndExpenditureActivity twice with the extras a home chart sets, once flagged as
 * income and once as expenditure, and checks each screen's row count and its total line. The user
 * signs in before either screen opens. open builds the intent and opens the screen. list waits for
 * that screen's first fragment to have a view before it finds the list, so it must be called after
 * open.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Intent;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.IncomeAndExpenditureActivity;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 收支记录 from the home charts: the passed income or expenditure entries of a period. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndExpenditureTest {

    @Test
    public void listsTheIncomeOrTheExpenditureOfThePeriod() {
        StandIn.signIn("admin");
        IncomeAndExpenditureActivity income = open("income", "income_money", "7500");
        XaListView incomeList = list(income);
        // Waiting on the row count before reading the total keeps the assertion off a list that is
        // still empty. Here two income rows are expected, with a total equal to the 7500 passed as
        // income_money.
        StandIn.waitUntil(() -> StandIn.column(incomeList, "charge_record_item_text04").size() == 2);
        assertEquals("共2笔 合计:7500", StandIn.<TextView>view(income, "activity_income_and_expenditure_total_tv").getText().toString());

        IncomeAndExpenditureActivity expenditure = open("expenditure", "expenditure_money", "800");
        XaListView expenditureList = list(expenditure);
        StandIn.waitUntil(() -> StandIn.column(expenditureList, "charge_record_item_text01").size() == 1);
        assertEquals("共1笔 合计:800", StandIn.<TextView>view(expenditure, "activity_income_and_expenditure_total_tv").getText().toString());
    }

    /** As the home screen's income and expenditure chart opens it for this year. */
    private static IncomeAndExpenditureActivity open(String kind, String moneyKey, String money) {
        Intent intent = new Intent();
        intent.putExtra("time_begin", "2024-01-01");
        intent.putExtra("time_ending", "2024-12-31");
        intent.putExtra(moneyKey, money);
        intent.putExtra("title", "本年度收支");
        // The kind key is a boolean flag set to true, and the other kind's key is left out
        // entirely.
        intent.putExtra(kind, true);
        return StandIn.open(IncomeAndExpenditureActivity.class, intent);
    }

    private static XaListView list(IncomeAndExpenditureActivity screen) {
        // fragments.get(0) is read only once its view exists, since calling findViewById on a null
        // view would throw.
        StandIn.waitUntil(() -> screen.fragments.get(0).getView() != null);
        return screen.fragments.get(0).getView().findViewById(R.id.expense_item_listview);
    }
}
