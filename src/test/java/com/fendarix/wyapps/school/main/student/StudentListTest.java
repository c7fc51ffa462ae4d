/*
 * Drives the student list screen and the first stage tab of the my-students screen under
 * Robolectric, and calls SchoolApiClient directly, checking page sizes, totals and the two extra
 * counts. Every expected figure is worked out from the records that StandIn.records("0007")
 * returns, by the students helper or an inline filter, so the checks follow those records rather
 * than fixed numbers. The @Before sign-in runs before each test, so every screen and request here
 * acts as the admin user.
 */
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
        // The first page holds ten rows, so this wait only ends if at least ten records fall in
        // the enrolled range.
        StandIn.waitUntil(() -> StandIn.column(rows, "name").size() == 10);
        // With current set to false, expired and frozen students count toward the total too.
        long enrolled = students(10, 74, false);   // 资料受理 to 科四培训
        assertEquals("总数:" + enrolled, ((TextView) StandIn.view(list, "result_student_total")).getText().toString());
        // The expected size after loading more is capped by the total: 14 matching students give
        // 10 and then 14, while 30 give 20.
        list.onLoadMore();
        StandIn.waitUntil(() -> StandIn.column(rows, "name").size() == Math.min(20, enrolled));
    }

    @Test
    public void listsMyStudentsByStage() {
        // 学员信息, the first tab of 我的学员
        StudentInfoFragment stages = StandIn.host(MyStudentFragment.newInstance()).studentInfoFragment;
        // The tab's view exists only once its fragment has been created, so the wait must come
        // before the view is read.
        StandIn.waitUntil(() -> stages.fragments.get(0).getView() != null);
        View first = stages.fragments.get(0).getView();
        // The view id is resolved by its resource name at run time, in the app's package.
        TextView total = first.findViewById(first.getResources().getIdentifier("tv_totle_counts", "id", first.getContext().getPackageName()));
        // the first stage: 资料受理 to 报班中, neither expired nor frozen
        StandIn.waitUntil(() -> ("总数:" + students(10, 40, true)).equals(total.getText().toString()));
    }

    @Test
    public void countsTheZyTraineesOnTheFirstPageOnly() throws Exception {
        Map<String, String> page = new HashMap<>();
        page.put("startRow", "1");
        page.put("pageSize", "10");
        // startRow is one-based here, so the first page of ten starts at 1 and the second at 11.
        ResultData first = new SchoolApiClient().sendRequestToServer(17, new StudentRecord(), page);
        int all = StandIn.records("0007").size();
        // A record counts toward arg1 unless its kind is exactly GK, so a record with no kind is
        // counted there; arg2 is expected to hold the rest.
        long zy = StandIn.records("0007").stream().filter(r -> !"GK".equals(((Map<?, ?>) r).get("kind"))).count();
        assertEquals(10, first.getList().size());
        assertEquals(all, first.getTotalCount());
        assertEquals(zy, first.getArg1());
        assertEquals(all - zy, first.getArg2());

        page.put("startRow", "11");
        ResultData second = new SchoolApiClient().sendRequestToServer(17, new StudentRecord(), page);
        // The second page holds what is left after ten, at most ten: 13 records give 3 rows, 25
        // give 10.
        assertEquals(Math.min(10, all - 10), second.getList().size());
        assertEquals(all, second.getTotalCount());
        // arg1 comes back as zero on the second page even though the same records are counted,
        // which the test name states as the rule.
        assertEquals(0, second.getArg1());
    }

    /** The students of the stand-in whose study state lies in [from, to] (and current ones only). */
    static long students(int from, int to, boolean current) {
        // A record with no summary map, or no state in it, counts as in range, and the range is
        // inclusive at both ends: 10 and 74 both pass. With current set, a record is dropped only
        // when isExpired or freeze equals "Y"; any other value, null included, keeps it.
        return StandIn.records("0007").stream().map(r -> (Map<?, ?>) r).filter(r -> {
            Object state = r.get("summary") instanceof Map ? ((Map<?, ?>) r.get("summary")).get("state") : null;
            // state is cast to Number, so a record with a non-numeric state would end the stream
            // with a ClassCastException.
            boolean inRange = state == null || ((Number) state).intValue() >= from && ((Number) state).intValue() <= to;
            return inRange && (!current || !"Y".equals(r.get("isExpired")) && !"Y".equals(r.get("freeze")));
        }).count();
    }
}
