/*
 * Robolectric tests of CoachAssignmentActivity and the picker screens it starts. openAssignment
 * signs in as admin and opens a fresh assignment screen before each test. A pick goes back through
 * answer, which hands the picker's result code and intent to the screen that started it, because
 * Robolectric does not do this by itself. The main test follows a coach pick and a three-screen
 * student search. After the assignment it reads the new pair from a hosted
 * StudentCoachInfoFragment. The other tests cover a refused assignment, a failed search, two
 * coaches with the same name, and a cleared coach search.
 */
package com.fendarix.wyapps.school.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.main.student.StudentCoachInfoFragment;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Coach assignment (教练分配): pick students and a coach, assign, and see the assignment. */
@RunWith(RobolectricTestRunner.class)
public class CoachAssignmentTest {

    private CoachAssignmentActivity assignment;

    @Before
    public void openAssignment() {
        StandIn.signIn("admin");
        assignment = StandIn.open(CoachAssignmentActivity.class, new Intent());
    }

    @Test
    public void assignsACoachToTheStudentsPicked() {
        StandIn.view(assignment, "coach_spinner").performClick();
        // The started intent is kept because answer needs it as the request intent when the result
        // is handed back.
        Intent pickCoach = StandIn.nextStarted(assignment);
        SelectorCoachActivity coaches = StandIn.open(SelectorCoachActivity.class, pickCoach);
        ListView coachRows = StandIn.view(coaches, "select_listview");
        // The coach list fills later than the screen opens, so the test waits until 刘强 is listed
        // before looking up his row.
        StandIn.waitUntil(() -> StandIn.column(coachRows, "select_text").contains("刘强"));
        int liu = StandIn.column(coachRows, "select_text").indexOf("刘强");
        coachRows.performItemClick(null, liu, liu);
        answer(assignment, pickCoach, coaches);
        assertEquals("刘强", text(assignment, "coach_spinner"));

        StandIn.view(assignment, "student_spinner").performClick();
        Intent pickStudents = StandIn.nextStarted(assignment);
        // This screen is built with a controller instead of StandIn.open, so that the test can
        // pause and resume it after the search screens return.
        ActivityController<StudentSearchListActivity> picked = Robolectric.buildActivity(StudentSearchListActivity.class, pickStudents).setup();
        StandIn.view(picked.get(), "add_student").performClick();
        CoachAssignmentStudentSearch search = StandIn.open(CoachAssignmentStudentSearch.class, StandIn.nextStarted(picked.get()));
        ((EditText) StandIn.view(search, "search_student_04_name_edit")).setText("陈静");
        // The search is submitted through the button that shows 完成, found by its text.
        StandIn.withText(search, "完成").performClick();
        CoachAssignmentStudentsListActivity found = StandIn.open(CoachAssignmentStudentsListActivity.class, StandIn.nextStarted(search));
        XaListView rows = StandIn.view(found, "studentsList");
        // The search must return exactly one row, 陈静, before any row is clicked.
        StandIn.waitUntil(() -> StandIn.column(rows, "exam_reserve_student_list_textview1").equals(List.of("陈静")));
        // The adapter's view at position 1 is built and clicked, which picks 陈静 on the results
        // screen.
        rows.getAdapter().getView(1, null, rows).performClick();
        StandIn.view(found, "sure").performClick();
        // The total is checked only after the pause and resume, and it must then read 总数:1.
        picked.pause().resume();
        assertEquals("总数:1", text(picked.get(), "search_student_total"));
        StandIn.view(picked.get(), "search_student_back").performClick();
        // The back click sets the picker's result, and answer passes it on to the assignment
        // screen.
        answer(assignment, pickStudents, picked.get());
        assertEquals("陈静", text(assignment, "student_spinner"));

        StandIn.view(assignment, "add_assign_coach").performClick();
        // The assignment finishes later than the click, so the test waits for the screen to finish
        // before it reads the toast.
        StandIn.waitUntil(assignment::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());

        // the 教练分配 tab now lists 陈静 with 刘强
        StudentCoachInfoFragment groups = StandIn.host(new StudentCoachInfoFragment());
        // The list's id is looked up by name at run time through id.
        XaListView groupRows = groups.getView().findViewById(id(groups.getActivity(), "fragment_coach_info_list_view"));
        StandIn.waitUntil(() -> StandIn.column(groupRows, "list_view_student_coach_name").contains("陈静"));
        int row = StandIn.column(groupRows, "list_view_student_coach_name").indexOf("陈静");
        // The coach is read from the same row index as the student, so each row pairs a student
        // with that student's coach.
        assertEquals("刘强", StandIn.column(groupRows, "list_view_student_coach_coach_name").get(row));
    }

    @Test
    public void refusesToAssignWithoutACoach() {
        // The number of "0038" records is taken before the click. An unchanged number afterwards
        // shows that no assignment reached StandIn.
        int relations = StandIn.records("0038").size();
        StandIn.view(assignment, "add_assign_coach").performClick();
        assertEquals("请选择教练", ShadowToast.getTextOfLatestToast());
        // settle runs before the checks, so a finish or a request that would come only after
        // queued work would still be seen.
        StandIn.settle();
        assertFalse(assignment.isFinishing());
        assertEquals(relations, StandIn.records("0038").size());
    }

    @Test
    public void aFailedStudentSearchHidesTheProgress() {
        // With StubServer stopped, the student search fails, and the test passes only if the
        // progress bar still becomes GONE.
        StubServer.stop();
        CoachAssignmentStudentsListActivity found = StandIn.open(CoachAssignmentStudentsListActivity.class, new Intent().putExtra("name", "陈静"));
        StandIn.waitUntil(() -> StandIn.view(found, "progressBar").getVisibility() == View.GONE);
    }

    @Test
    public void handsBackTheCoachPickedAmongTwoOfTheSameName() {
        ((SchoolApplication) assignment.getApplication()).setSessionList(new ArrayList<>(List.of(coach("c-1"), coach("c-2"))));
        StandIn.view(assignment, "coach_spinner").performClick();
        SelectorCoachActivity coaches = StandIn.open(SelectorCoachActivity.class, StandIn.nextStarted(assignment));
        ListView coachRows = StandIn.view(coaches, "select_listview");
        // Two coaches give three adapter rows. Position 2 must hand back c-2, and the check uses
        // selectId because the name alone cannot tell the two coaches apart.
        StandIn.waitUntil(() -> coachRows.getAdapter().getCount() == 3);
        coachRows.performItemClick(null, 2, 2);
        assertEquals("c-2", Shadows.shadowOf(coaches).getResultIntent().getStringExtra("selectId"));
    }

    @Test
    public void listsEveryCoachAgainOnceTheSearchIsCleared() {
        StandIn.view(assignment, "coach_spinner").performClick();
        SelectorCoachActivity coaches = StandIn.open(SelectorCoachActivity.class, StandIn.nextStarted(assignment));
        ListView coachRows = StandIn.view(coaches, "select_listview");
        StandIn.waitUntil(() -> StandIn.column(coachRows, "select_text").contains("刘强"));
        List<String> all = StandIn.column(coachRows, "select_text");
        // The coach picker's search field uses the id choice_school_editText.
        EditText search = StandIn.view(coaches, "choice_school_editText");
        search.setText("刘强");
        StandIn.settle();
        // Clearing the search must give back the same names in the same order as before the
        // search.
        search.setText("");
        StandIn.settle();
        assertEquals(all, StandIn.column(coachRows, "select_text"));
    }

    /**
     * Every coach built here is named 刘强; only the id tells them apart.
     */
    private static Human coach(String id) {
        Human coach = new Human();
        coach.setId(id);
        coach.setName("刘强");
        return coach;
    }

    /** Hands what a picker screen set as its result back to the screen that started it. */
    private static void answer(Activity caller, Intent started, Activity picker) {
        ShadowActivity shadow = Shadows.shadowOf(picker);
        // The caller receives whatever the picker last set with setResult.
        Shadows.shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) StandIn.view(activity, idName)).getText().toString();
    }

    private static int id(Activity activity, String idName) {
        // getIdentifier returns 0 when no id with that name exists.
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }
}
