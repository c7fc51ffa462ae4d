package com.fendarix.wyapps.school.main.student;

import android.view.View;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The student groups (教练分配 tab): each student's coach, and a group ended by a manager. */
@RunWith(RobolectricTestRunner.class)
public class StudentGroupsTest {

    private XaListView rows;

    @Before
    public void openGroups() {
        StandIn.signIn("admin");
        StudentCoachInfoFragment groups = StandIn.host(new StudentCoachInfoFragment());
        rows = groups.getView().findViewById(id(groups.getView(), "fragment_coach_info_list_view"));
        StandIn.waitUntil(() -> StandIn.column(rows, "list_view_student_coach_name").equals(List.of("张伟", "李娜")));
        assertEquals(List.of("王建国", "刘强"), StandIn.column(rows, "list_view_student_coach_coach_name"));
    }

    @Test
    public void deletesAGroupOnTheSecondTap() {
        View li = rows.getAdapter().getView(2, null, rows);
        View delete = li.findViewById(id(li, "delete"));
        delete.performClick();
        assertEquals(2, StandIn.records("0038").size());
        delete.performClick();
        StandIn.waitUntil(() -> StandIn.records("0038").size() == 1);
        StandIn.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("张伟"), StandIn.column(rows, "list_view_student_coach_name"));
    }

    private static int id(View view, String idName) {
        return view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName());
    }
}
