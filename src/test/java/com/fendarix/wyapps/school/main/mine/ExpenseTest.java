/*
 * Exercises the expense screens. It checks the pending income list and a record's photo viewer
 * opened from the record's popup. It checks that the list screen keeps its fragment's scope when
 * recreated. It checks the search screen starting a separate result screen filtered by handler. It
 * also checks the item screen of one audit, built from a DaybookAudit passed in the intent. The
 * list tests wait for rows by their content, and the photo and search tests follow each started
 * intent by opening it.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.finance.domain.DaybookAudit;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.finance.ExpenseItemActivity;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.PhotoListViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Expenses (收支流水): the pending incomes, search and its results, a record's photos, one expense audit's items. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsPendingIncomeAndShowsARecordsPhotos() {
        ExpenseActivity screen = StandIn.open(ExpenseActivity.class, new Intent());
        ListView list = StandIn.view(screen, "expense_item_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").containsAll(Arrays.asList("学员补考", "学员体检")));
        // the spending and the passed records are on other pages
        assertFalse(StandIn.column(list, "charge_record_item_text01").contains("办公用品"));

        // The header counts as position 0, so the clicked position is the record's index plus one.
        list.performItemClick(list, 1 + StandIn.column(list, "charge_record_item_text01").indexOf("学员补考"), 0);
        TextView enclosure = StandIn.popup().findViewById(R.id.detail_enclosure);
        enclosure.performClick();
        // Clicking the enclosure field in the popup is expected to start the photo viewer from the
        // list screen, and the viewer opened from that intent should list two photos.
        Intent photos = StandIn.nextStarted(screen);
        assertEquals(PhotoListViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoListViewActivity viewer = StandIn.open(PhotoListViewActivity.class, photos);
        assertEquals(2, ((ListView) StandIn.view(viewer, "photo_list")).getAdapter().getCount());
    }

    /** Recreated (as after a rotation), the screen gets its income page back with its scope. */
    @Test
    public void restoresTheIncomePageWhenRecreated() {
        ActivityController<ExpenseActivity> controller = Robolectric.buildActivity(ExpenseActivity.class, new Intent()).setup();
        // Settled both before and after recreate, so the fragment that is read is the recreated
        // one with its work done.
        StandIn.settle();
        controller.recreate();
        StandIn.settle();
        // Fragment 0 of the recreated activity must hold listScope 1, the scope of the income
        // page.
        assertEquals(1, ((ExpenseFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).listScope);
    }

    @Test
    public void searchesByHandlerIntoTheResultScreen() {
        ExpenseSearchActivity search = StandIn.open(ExpenseSearchActivity.class, new Intent().putExtra("kind", "收入"));
        ((EditText) StandIn.view(search, "search_handler_edit")).setText("张教练");
        search.searchStudentYesBtn(null);
        Intent results = StandIn.nextStarted(search);
        ExpenseSearchResultActivity screen = StandIn.open(ExpenseSearchResultActivity.class, results);
        ListView list = StandIn.view(screen, "expense_item_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").contains("学员体检"));
        // Passing the column through a set drops duplicates, so the result equals a single handler
        // only if every row shows that handler.
        assertEquals(Arrays.asList("张教练"), new java.util.ArrayList<>(new java.util.HashSet<>(StandIn.column(list, "charge_record_item_text05"))));
    }

    @Test
    public void showsTheItemsOfOneExpenseAudit() {
        DaybookAudit audit = new DaybookAudit();
        audit.setId("e3");
        audit.setApplicant("李文员");
        audit.setAmount(2);
        audit.setMoney(1200.0);
        ExpenseItemActivity screen = StandIn.open(ExpenseItemActivity.class,
                new Intent().putExtra("chargeId", "e3").putExtra("daybookAudit", audit).putExtra("index", 2));
        ListView list = StandIn.view(screen, "expense_item_list");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text02").equals(Arrays.asList("教练车保养", "教练车加油")));
        assertEquals("共2笔合计：1200.0元", ((TextView) StandIn.view(screen, "expense_item_total")).getText().toString());
    }
}
