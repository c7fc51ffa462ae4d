package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.ResultData;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import unnamed.SchoolApiClient;
import unnamed.StudentRecord;

import static org.junit.Assert.assertEquals;

/** The student lists: ten students a page, the total of all that match. */
@RunWith(RobolectricTestRunner.class)
public class StudentListTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsStudentsAPageAtATime() {
        // as MyStudentFragment's search button opens it
        Intent intent = new Intent().putExtra("isInput", true).putExtra("isEnter", true);
        StudentListActivity list = StandIn.open(StudentListActivity.class, intent);
        StandIn.view(list, "search_student").performClick();
        XaListView rows = StandIn.view(list, "result_student_list");
        StandIn.waitUntil(() -> StandIn.column(rows, "name").size() == 10);
        assertEquals("总数:12", ((TextView) StandIn.view(list, "result_student_total")).getText().toString());
        list.onLoadMore();
        StandIn.waitUntil(() -> StandIn.column(rows, "name").size() == 12);
    }

    @Test
    public void listsMyStudentsByStage() {
        // 学员信息, the first tab of MyStudentFragment
        StudentInfoFragment stages = StandIn.host(new StudentInfoFragment());
        StandIn.waitUntil(() -> stages.fragments.get(0).getView() != null);
        View first = stages.fragments.get(0).getView();
        TextView total = first.findViewById(first.getResources().getIdentifier("tv_totle_counts", "id", first.getContext().getPackageName()));
        StandIn.waitUntil(() -> "总数:12".equals(total.getText().toString()));
    }

    @Test
    public void countsTheZyTraineesOnTheFirstPageOnly() throws Exception {
        Map<String, String> page = new HashMap<>();
        page.put("startRow", "1");
        page.put("pageSize", "10");
        ResultData first = new SchoolApiClient().sendRequestToServer(17, new StudentRecord(), page);
        assertEquals(10, first.getList().size());
        assertEquals(12, first.getTotalCount());
        assertEquals(7, first.getArg1());
        assertEquals(5, first.getArg2());

        page.put("startRow", "11");
        ResultData second = new SchoolApiClient().sendRequestToServer(17, new StudentRecord(), page);
        assertEquals(2, second.getList().size());
        assertEquals(0, second.getArg1());
    }
}
