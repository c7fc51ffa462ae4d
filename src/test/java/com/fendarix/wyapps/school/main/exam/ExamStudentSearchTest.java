/*
 * Checks the student lists that can be searched by name: the score list of an exam arrangement and
 * the not-yet-reported list of an audit. searchByName presses the list's search button, opens
 * whichever search screen the started intent names, fills in the name, confirms, and feeds the
 * search's result intent back to the list through Robolectric. assertOnlyStudent then waits for
 * the list to shrink to one row showing that name. The last test reads one student's status column
 * in both lists.
 */
package com.fendarix.wyapps.school.main.exam;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.exam.domain.ExamAudit;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.rows;
import static org.junit.Assert.assertEquals;

/**
 * 成绩 and 未报考 student lists: searched from their own search button, the search screen hands
 * the criteria back (with no arrangement or audit of its own) and the list shows only those.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamStudentSearchTest {

    /**
     * Runs before each test, so every test starts signed in as the same account.
     */
    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /** Presses the list's search button, types a name, searches and hands the result back. */
    private static void searchByName(Activity list, String name) {
        StandIn.view(list, "search_button").performClick();
        Intent started = StandIn.nextStarted(list);
        // The started intent decides the screen: a class name ending in ExamScoreSearchActivity
        // opens that screen, any other opens ExamUnReportSearchActivity.
        Activity search = started.getComponent().getClassName().endsWith("ExamScoreSearchActivity")
                ? StandIn.open(ExamScoreSearchActivity.class, started) : StandIn.open(ExamUnReportSearchActivity.class, started);
        ((EditText) StandIn.view(search, "search_student_04_name_edit")).setText(name);
        // Each search screen has its own examSearchStudentYes, so the call is cast to the matching
        // class; the view argument is null because no button is pressed.
        if (search instanceof ExamScoreSearchActivity) {
            ((ExamScoreSearchActivity) search).examSearchStudentYes(null);
        } else {
            ((ExamUnReportSearchActivity) search).examSearchStudentYes(null);
        }
        // Both screens finish with result code 1, which the list then receives together with the
        // search's result intent as the answer to the intent it started.
        assertEquals(1, Shadows.shadowOf(search).getResultCode());
        Shadows.shadowOf(list).receiveResult(started, 1, Shadows.shadowOf(search).getResultIntent());
    }

    private static void assertOnlyStudent(Activity list, String name) {
        ListView students = StandIn.view(list, "studentsList");
        // Waits for exactly one row, so a search that leaves more students keeps the test waiting
        // instead of passing.
        StandIn.waitUntil(() -> rows(students).getCount() == 1);
        TextView shown = rows(students).getView(0, null, students).findViewById(R.id.exam_reserve_student_list_textview1);
        assertEquals(name, shown.getText().toString());
    }

    @Test
    public void searchesTheStudentsForAnArrangement() {
        // Record p9-a1 of 0062 is the arrangement whose students the list loads.
        ExamArrange a1 = ExamArrangeTest.record("0062", "p9-a1", ExamArrange.class);
        ExamScoreSearchListActivity list = StandIn.open(ExamScoreSearchListActivity.class, new Intent()
                .putExtra("ExamArrangeId", a1.getId()).putExtra("examarrange", a1).putExtra("subject", "科一"));
        ListView students = StandIn.view(list, "studentsList");
        // Three students before the search make the later drop to one row show that the filter
        // works.
        StandIn.waitUntil(() -> rows(students).getCount() == 3);
        searchByName(list, "李娜");
        assertOnlyStudent(list, "李娜");
    }

    @Test
    public void searchesTheStudentsNotYetOnAnAudit() {
        ExamAudit au1 = ExamArrangeTest.record("0066", "p9-au1", ExamAudit.class);
        ExamUnReportListActivity list = StandIn.open(ExamUnReportListActivity.class, new Intent()
                .putExtra("examAuditId", au1.getId()).putExtra("examAudit", au1));
        ListView students = StandIn.view(list, "studentsList");
        StandIn.waitUntil(() -> rows(students).getCount() == 3);
        searchByName(list, "刘洋");
        assertOnlyStudent(list, "刘洋");
    }

    /** Both lists show a student's status in the period he trains in: 刘洋 (阶段三) has not yet reached its hours. */
    @Test
    public void showsTheStatusOfTheCurrentPeriod() {
        ExamArrange a1 = ExamArrangeTest.record("0062", "p9-a1", ExamArrange.class);
        ExamAudit au1 = ExamArrangeTest.record("0066", "p9-au1", ExamAudit.class);
        // Both list screens are opened up front and run through the same checks.
        for (Activity list : Arrays.asList(
                StandIn.open(ExamScoreSearchListActivity.class, new Intent().putExtra("ExamArrangeId", a1.getId()).putExtra("examarrange", a1).putExtra("subject", "科一")),
                StandIn.open(ExamUnReportListActivity.class, new Intent().putExtra("examAuditId", au1.getId()).putExtra("examAudit", au1)))) {
            ListView students = StandIn.view(list, "studentsList");
            StandIn.waitUntil(() -> rows(students).getCount() == 3);
            List<String> names = ExamArrangeTest.texts(students, R.id.exam_reserve_student_list_textview1);
            // The status is read from the row at the same index as the name; if the name is
            // missing, indexOf gives -1 and get fails.
            assertEquals("阶段三(未达标)", ExamArrangeTest.texts(students, R.id.exam_reserve_student_list_textview6).get(names.indexOf("刘洋")));
        }
    }
}
