/*
 * Drives MoreActivity and two screens it leads to under Robolectric, after StandIn.signIn chooses
 * the account. The entry test clicks each view id in turn and records the class name of the intent
 * that click started. Comparing the two LinkedHashMaps then catches both a wrong target and an
 * entry that starts nothing. The update check and the join-group check poll with LoginSteps.later,
 * because their results arrive after background work. The exam-history test builds its expected
 * rows from StandIn.records and compares them with what the rows helper reads off the ListView.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 更多 (MoreActivity): its entries open their screens, and the screens they open show what they hold. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        // Admin is used here because homeStyleIsOfferedToManagersOnly shows home_settings_layout
        // is GONE for staff, so the home_settings_layout entry in this map needs a manager
        // account.
        StandIn.signIn("admin");
        MoreActivity more = StandIn.open(MoreActivity.class, new Intent());
        String mine = "com.fendarix.wyapps.school.main.mine.";
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("setting_about_us", mine + "AboutUsActivity");
        expected.put("setting_change_pwd", mine + "ChangePasswordActivity");
        expected.put("setting_test_record", mine + "TheoryExamHistoryActivity");
        expected.put("home_settings_layout", "com.fendarix.wyapps.school.ui.SettingHomeStyleActivity");
        expected.put("setting_test_exam", mine + "ExamDetailActivity");
        expected.put("setting_test_audit", mine + "AuditDetailActivity");
        expected.put("on_problem_feedback", mine + "ProblemFeedbackActivity");
        expected.put("on_complaint_proposal", mine + "LeaveWordActivity");
        expected.put("graduate_student", "com.fendarix.wyapps.school.main.student.StudentListActivity");
        expected.put("setting_train_plan_layout", "com.fendarix.wyapps.school.main.train.TrainPlanDetailsActivity");
        expected.put("setting_about_school", "com.fendarix.wyapps.school.widget.HeadlineNewsActivity");
        expected.put("setting_privacy_policy", "com.fendarix.wyapps.school.widget.WbWebViewActivity");
        Map<String, String> opened = new LinkedHashMap<>();
        for (String id : expected.keySet()) {
            StandIn.view(more, id).performClick();
            // Each started intent is taken right after its click, so every id is paired with its
            // own target; if a click starts nothing, getNextStartedActivity gives null and
            // getComponent fails the test at that id.
            opened.put(id, Shadows.shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        // Map.equals ignores the insertion order, so this checks only that every id led to its
        // expected class.
        assertEquals(expected, opened);

        // 加入QQ群: the group's key comes from the stand-in's group.properties
        StandIn.view(more, "setting_join_qq").performClick();
        // The join intent is started only after background work, so the test polls with peek,
        // which leaves the intent queued for the get on the next line.
        LoginSteps.later(() -> Shadows.shadowOf(more).peekNextStartedActivity() != null);
        assertTrue(Shadows.shadowOf(more).getNextStartedActivity().getDataString().endsWith("demoGroupKey0001"));
    }

    @Test
    public void theTestCompanysReleaseIsNotOfferedToOtherSchools() {
        StandIn.signIn("admin");
        MoreActivity more = StandIn.open(MoreActivity.class, new Intent());
        StandIn.view(more, "setting_update").performClick();
        // A ProgressDialog is shown while the check runs, so waiting until the latest dialog is
        // something else means the result dialog has replaced it.
        LoginSteps.later(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("您当前的版本为:1.0 已经是最新版本",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void homeStyleIsOfferedToManagersOnly() {
        StandIn.signIn("staff");
        MoreActivity more = StandIn.open(MoreActivity.class, new Intent());
        // Visibility is read straight after opening, so the entry must already be hidden once the
        // activity is set up.
        assertEquals(View.GONE, StandIn.view(more, "home_settings_layout").getVisibility());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheExamHistoryTheStandInsRecords() {
        StandIn.signIn("admin");
        AboutUsActivity about = StandIn.open(AboutUsActivity.class, new Intent());
        // The version text is the app's version name after the prefix 版本.
        assertEquals("版本 1.0", ((TextView) StandIn.view(about, "about_us_version")).getText().toString());

        TheoryExamHistoryActivity history = StandIn.open(TheoryExamHistoryActivity.class, new Intent());
        ListView list = StandIn.view(history, "fragment_student_exam_history_listview01");
        // every submitted paper (status 2) the stand-in holds, a row each with its subject and score
        List<String> submitted = new ArrayList<>();
        // Service 0504's records are maps, and String.valueOf lets a status held as a number or as
        // a string both match "2".
        for (Object o : StandIn.records("0504")) {
            Map<?, ?> paper = (Map<?, ?>) o;
            if ("2".equals(String.valueOf(paper.get("status")))) {
                String library = (String) ((Map<?, ?>) paper.get("library")).get("name");
                // Only the last three characters of the library name form the subject, so a name
                // ending in 科目一 with score 90 gives the row "科目一 90".
                submitted.add(library.substring(library.length() - 3) + " " + paper.get("score"));
            }
        }
        // The list fills after a load, so the test polls until the visible rows equal the expected
        // ones, in the same order.
        LoginSteps.later(() -> rows(list).equals(submitted));
    }

    /** The subject and score of each row the list shows. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Only the children the ListView has laid out are visited, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView subject = list.getChildAt(i).findViewById(R.id.listview_thoery_exam_history_text01);
            // Children without the subject view, and rows not shown, add nothing.
            if (subject != null && list.getChildAt(i).isShown()) {
                rows.add(subject.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.listview_thoery_exam_history_text04)).getText());
            }
        }
        return rows;
    }
}
