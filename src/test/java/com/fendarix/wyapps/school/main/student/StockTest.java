/*
 * Checks the stock counts reached through the third tab of the student fragment, the coach student
 * list opened from a count row, the stock list activity, and the coach statistics fragment, all
 * against the same five groups. Two tests first give records cs801 and cs802 distinct id numbers
 * and card grant times. They then filter by an id number or by an upper bound on card time, and
 * expect only the first three rows. Rows are matched by their first statistics column, and view
 * ids are resolved by name at run time.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.CoachStudentStatisticsFragment;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The stock: coaches' student counts by group (库存统计), a coach's students, the stock list. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /**
     * The five group labels in display order, shared by the count tests; the stock list shows the
     * same groups with "()" after two of them.
     */
    private static final List<String> ROWS = List.of("一号训练场", "王建国(C1)", "刘强(C2)", "科二未分组", "陈平(C1)");

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void countsTheStockAndListsACoachsStudents() {
        // 库存统计, the third tab of 我的学员
        MyStudentFragment mine = StandIn.host(MyStudentFragment.newInstance());
        ((ViewGroup) mine.getView().findViewById(id(mine.getView(), "my_student_topitembar"))).getChildAt(2).performClick();
        // The stock fragment exists only after the tab click, so its view is awaited before the
        // list is looked up.
        StandIn.waitUntil(() -> mine.stockCountFragment.getView() != null);
        StockCountFragment counts = mine.stockCountFragment;
        XaListView rows = counts.getView().findViewById(id(counts.getView(), "coach_student_statistics_listview"));
        StandIn.waitUntil(() -> column(rows).equals(ROWS));
        // Reads the third column of the first row, which must show 11.
        assertEquals("11", StandIn.column(rows, "listview_coach_student_statistics_textview03").get(0));

        // Builds a row straight from the adapter; position 2 gives the 王建国(C1) row, which sits at
        // index 1 of ROWS.
        View wang = rows.getAdapter().getView(2, null, rows);
        wang.findViewById(id(wang, "list_linearlayout")).performClick();
        Intent intent = StandIn.nextStarted(counts.getActivity());
        // The row click starts this screen, and its title joins the coach label from the row with
        // 学员.
        MyStudentActivity students = StandIn.open(MyStudentActivity.class, intent);
        assertEquals("王建国(C1)学员", ((TextView) StandIn.view(students, "my_student_toptext")).getText().toString());
        ViewPager pages = StandIn.view(students, "fragment_student_info_viewpager");
        // Waits for the pager's first page before reading its fragment's total.
        StandIn.waitUntil(() -> pages.getChildCount() > 0);
        // the coach's C1 students of the first stage (资料受理 to 报班中)
        View first = students.getSupportFragmentManager().getFragments().get(0).getView();
        StandIn.waitUntil(() -> "总数:2".equals(((TextView) first.findViewById(id(first, "tv_totle_counts"))).getText().toString()));
    }

    @Test
    public void countsTheStockOfAnIdNumberOrACardTimeUpperBound() {
        cardGroups();
        MyStudentFragment mine = StandIn.host(MyStudentFragment.newInstance());
        ((ViewGroup) mine.getView().findViewById(id(mine.getView(), "my_student_topitembar"))).getChildAt(2).performClick();
        StandIn.waitUntil(() -> mine.stockCountFragment.getView() != null);
        XaListView rows = mine.stockCountFragment.getView().findViewById(id(mine.stockCountFragment.getView(), "coach_student_statistics_listview"));
        StandIn.waitUntil(() -> column(rows).equals(ROWS));

        // Sends request code 2 and result code 3 with an idNumber extra; only cs801 has that
        // number, and the list must shrink to the first three rows.
        mine.onActivityResult(2, 3, new Intent().putExtra("idNumber", "350102199001010011"));
        StandIn.waitUntil(() -> column(rows).equals(ROWS.subList(0, 3)));
        // A cardTimeTo bound that falls after cs801's grant time but before cs802's again keeps
        // only the first three rows.
        mine.onActivityResult(2, 3, new Intent().putExtra("cardTimeTo", "2024-05-01"));
        StandIn.waitUntil(() -> column(rows).equals(ROWS.subList(0, 3)));
    }

    @Test
    public void listsTheStock() {
        StockListActivity stock = StandIn.open(StockListActivity.class, new Intent());
        ListView rows = StandIn.view(stock, "coach_student_statistics_listview");
        StandIn.waitUntil(() -> column(rows).equals(List.of("一号训练场()", "王建国(C1)", "刘强(C2)", "科二未分组()", "陈平(C1)")));
    }

    @Test
    public void listsTheStockOfAnIdNumberOrACardTimeUpperBound() {
        cardGroups();
        List<String> first = List.of("一号训练场()", "王建国(C1)", "刘强(C2)");
        // The same filters are passed as intent extras when the activity opens, instead of as a
        // result.
        StockListActivity byId = StandIn.open(StockListActivity.class, new Intent().putExtra("idNumber", "350102199001010011"));
        ListView rows = StandIn.view(byId, "coach_student_statistics_listview");
        StandIn.waitUntil(() -> column(rows).equals(first));
        StockListActivity byCardTime = StandIn.open(StockListActivity.class, new Intent().putExtra("cardTimeTo", "2024-05-01"));
        ListView cardRows = StandIn.view(byCardTime, "coach_student_statistics_listview");
        StandIn.waitUntil(() -> column(cardRows).equals(first));
    }

    @Test
    public void showsTheCoachsStudentStatistics() {
        CoachStudentStatisticsFragment stats = StandIn.host(new CoachStudentStatisticsFragment());
        ListView rows = stats.getView().findViewById(id(stats.getView(), "coach_student_statistics_listview"));
        StandIn.waitUntil(() -> StandIn.column(rows, "listview_coach_student_statistics_textview01")
                .equals(List.of("一号训练场(2)", "王建国(1)", "刘强(1)", "科二未分组(0)", "陈平(1)")));
    }

    /** The service counts only the students the filters find: the stand-in keeps the group whose fields match. */
    @SuppressWarnings("unchecked")
    private static void cardGroups() {
        // Records are changed in place, so this must run before any screen loads; each summary is
        // replaced by a mutable HashMap that holds only the grant time.
        Map<String, Object> first = (Map<String, Object>) StandIn.record("0013", "cs801");
        first.put("identificationNumber", "350102199001010011");
        first.put("summary", new HashMap<>(Map.of("grantCardTime", "2024-04-01")));
        Map<String, Object> second = (Map<String, Object>) StandIn.record("0013", "cs802");
        second.put("identificationNumber", "350102199001010022");
        second.put("summary", new HashMap<>(Map.of("grantCardTime", "2024-06-01")));
    }

    private static List<String> column(ListView rows) {
        return StandIn.column(rows, "listview_coach_student_statistics_textview01");
    }

    /**
     * Resolves an id name in the view's package; an unknown name yields 0, and the lookup that
     * uses it then finds no view.
     */
    private static int id(View view, String idName) {
        return view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName());
    }
}
