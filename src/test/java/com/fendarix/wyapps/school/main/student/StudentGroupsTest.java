/*
 * Before each test, opens the second tab of the student fragment as admin and expects two groups:
 * 张伟 with coach 王建国, and 李娜 with coach 刘强. One test checks that the assign button is shown and
 * starts the coach assignment screen. It then searches for 李娜 and hands the search result back to
 * the fragment under request code 4. The other test deletes a group, which takes two taps on its
 * delete control before the "0038" records drop from two to one.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.CoachAssignmentActivity;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The student groups (教练分配, the second tab of 我的学员): each student's coach, searched, ended. */
@RunWith(RobolectricTestRunner.class)
public class StudentGroupsTest {

    private MyStudentFragment mine;
    private XaListView rows;

    @Before
    public void openGroups() {
        StandIn.signIn("admin");
        mine = StandIn.host(MyStudentFragment.newInstance());
        ((ViewGroup) mine.getView().findViewById(id(mine.getView(), "my_student_topitembar"))).getChildAt(1).performClick();
        StandIn.waitUntil(() -> mine.studentCoachInfoFragment.getView() != null);
        // The id is resolved from the fragment's root view, which works because both views share
        // the same package resources.
        rows = mine.studentCoachInfoFragment.getView().findViewById(id(mine.getView(), "fragment_coach_info_list_view"));
        StandIn.waitUntil(() -> StandIn.column(rows, "list_view_student_coach_name").equals(List.of("张伟", "李娜")));
        assertEquals(List.of("王建国", "刘强"), StandIn.column(rows, "list_view_student_coach_coach_name"));
    }

    @Test
    public void searchesTheGroupsOfAStudent() {
        View assign = mine.getView().findViewById(id(mine.getView(), "add_assign_coach"));
        assertEquals(View.VISIBLE, assign.getVisibility());   // a manager assigns coaches here
        assign.performClick();
        // Only checks which activity the click starts; that screen is not opened.
        assertEquals(CoachAssignmentActivity.class.getName(), StandIn.nextStarted(mine.getActivity()).getComponent().getClassName());

        mine.getView().findViewById(id(mine.getView(), "my_student_searchbtn")).performClick();
        StudentGroupSearchActivity search = StandIn.open(StudentGroupSearchActivity.class, StandIn.nextStarted(mine.getActivity()));
        ((EditText) StandIn.view(search, "student_group_search_select_student_name")).setText("李娜");
        // The confirm button is found by its label, not by an id.
        StandIn.withText(search, "完成").performClick();
        ShadowActivity searched = Shadows.shadowOf(search);
        // Hands the search screen's own result code and intent to the fragment under request code
        // 4.
        mine.onActivityResult(4, searched.getResultCode(), searched.getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(rows, "list_view_student_coach_name").equals(List.of("李娜")));
    }

    @Test
    public void deletesAGroupOnTheSecondTap() {
        // Position 2 gives the 李娜 row, as the later assertion that only 张伟 remains shows.
        View li = rows.getAdapter().getView(2, null, rows);
        View delete = li.findViewById(id(li, "delete"));
        delete.performClick();
        // Right after the first tap the record count is still two, so a single tap deletes
        // nothing.
        assertEquals(2, StandIn.records("0038").size());
        delete.performClick();
        StandIn.waitUntil(() -> StandIn.records("0038").size() == 1);
        // Waiting for the success toast means the list has reloaded before its names are read.
        StandIn.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("张伟"), StandIn.column(rows, "list_view_student_coach_name"));
    }

    private static int id(View view, String idName) {
        return view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName());
    }
}
