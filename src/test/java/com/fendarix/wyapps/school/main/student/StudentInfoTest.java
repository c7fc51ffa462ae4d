/*
 * Opens student st801 (张伟) the way a student list row does. It checks his base info, an exam state
 * change made through the more menu, the password reset, and each detail page loading its rows
 * when first shown. It also checks that fields missing from his record do not break the screen.
 * Several tests change the "0007", "0063" or "0037" records in place and then reopen the screen so
 * it reads the changed data. A page counts as loaded when the current pager fragment's list holds
 * an exact number of data rows.
 */
package com.fendarix.wyapps.school.main.student;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import unnamed.ConfigCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student's details: the base info with its state change, the password reset, and the pages read on first view. */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest {

    /**
     * Replaced by reopen, so the helpers always read the most recently opened screen.
     */
    private StudentInfoActivity info;

    @Before
    public void openStudent() {
        StandIn.signIn("admin");
        // as a row of the student lists opens it
        Intent intent = new Intent().putExtra("studentId", "st801").putExtra("studentName", "张伟").putExtra("BookMark", "VIP");
        info = StandIn.open(StudentInfoActivity.class, intent);
        // The pager gets an adapter only after the student loads, and settle then lets its page
        // fragments bind their views.
        StandIn.waitUntil(() -> ((ViewPager) StandIn.view(info, "student_info_vPager")).getAdapter() != null);
        StandIn.settle();
    }

    @Test
    public void showsTheBaseInfoAndChangesTheExamState() {
        assertEquals("张伟", text("fragment_sutdent_baseinfo_text_name"));
        assertEquals("13700000801", text("fragment_sutdent_baseinfo_text_phone"));
        assertEquals("王建国", text("fragment_sutdent_baseinfo_text_coachname"));

        // The state picker depends on the loaded configs, so they are loaded and awaited before
        // the menu opens.
        ConfigCache.loadConfigs();
        StandIn.waitUntil(() -> ConfigCache.getConfigs() != null && !ConfigCache.getConfigs().isEmpty());
        StandIn.view(info, "more").performClick();
        // StandIn.popup returns the popup now shown: first the more menu, then the state choices.
        StandIn.popup().findViewById(id("update_state")).performClick();
        StandIn.popup().findViewById(id("k2bk_text")).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming writes the new exam state into st801's summary; the value is compared as
        // text, so a stored 201 of either type matches.
        StandIn.waitUntil(() -> "201".equals(String.valueOf(summary("st801").get("examState"))));

        // the 学员 tab's 阶段二 (科二培训) still lists him
        StudentInfoFragment stages = StandIn.host(MyStudentFragment.newInstance()).studentInfoFragment;
        // A fresh student fragment is hosted, and its info fragment's view is awaited before its
        // tabs are used.
        StandIn.waitUntil(() -> stages.getView() != null);
        stages.getView().findViewById(id("fragment_student_info_tab03")).performClick();
        // The page at index 2 of the fragments is the one shown by the third tab button.
        ListView second = stages.fragments.get(2).getView().findViewById(id("fragment_student_listview"));
        StandIn.waitUntil(() -> StandIn.column(second, "name").contains("张伟"));
    }

    /** With a second student's screen opened over it, a tap on the first one's phone dials his own number. */
    @Test
    public void dialsTheStudentOfItsOwnScreen() {
        StudentInfoActivity first = info;
        // reopen points info at 李娜's screen, while first still holds 张伟's.
        reopen("st802", "李娜");
        ((TextView) first.findViewById(id("fragment_sutdent_baseinfo_text_phone"))).performClick();
        // The dial intent uses the phone of the screen that was tapped, not that of the screen
        // opened last.
        assertEquals("tel:13700000801", StandIn.nextStarted(first).getData().toString());
    }

    @Test
    public void resetsThePasswordOfTheStudentsUser() {
        StandIn.view(info, "more").performClick();
        StandIn.popup().findViewById(id("reset")).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast reads OK| followed by the new password, so substring(3) leaves just the
        // password.
        StandIn.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("OK|"));
        // his user, the one his summary's sysAccount names, now has that password
        assertEquals(ShadowToast.getTextOfLatestToast().substring(3), StandIn.record("1001", "ust801").get("password"));
    }

    @Test
    public void readsEachPageWhenItIsFirstShown() {
        tab("studnet_info_btnModule02", "fragment_student_info_03_listview01", 1);     // 收费记录: transfers
        tab("studnet_info_btnModule06", "fragment_student_info_03_listview02", 1);     // 费用核销
        tab("studnet_info_btnModule03", "fragment_student_info_03_listview01", 2);     // 培训汇总: hours by stage
        StandIn.view(info, "student_info_allocation_record").performClick();           // its coach allocations
        ListView coaches = StandIn.popup().findViewById(id("popup_window_list_student_group"));
        // The allocation popup must list one coach allocation.
        StandIn.waitUntil(() -> coaches.getAdapter().getCount() == 1);
        tab("studnet_info_btnModule04", "fragment_student_info_04_listview", 2);       // 考试记录
        tab("studnet_info_btnModule05", "fragment_student_exam_history_listview01", 2); // 预考记录
    }

    @Test
    public void showsAStudentWithoutAccountCarTypeOrExamState() {
        Map<?, ?> student = StandIn.record("0007", "st801");
        // Removing these fields from the shared record, then reopening, shows the screen still
        // fills the name and the pre-exam page still lists his two rows.
        student.remove("applyAllowDriveCarType");
        ((Map<?, ?>) student.get("summary")).remove("examState");
        ((Map<?, ?>) student.get("summary")).remove("sysAccount");
        reopen();
        assertEquals("张伟", text("fragment_sutdent_baseinfo_text_name"));
        tab("studnet_info_btnModule05", "fragment_student_exam_history_listview01", 2); // still his own 预考记录
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsAPassedSubjectOnePreExamAsPassed() {
        Map<String, Object> summary = (Map<String, Object>) StandIn.record("0007", "st801").get("summary");
        // With exam state 100 and subject1PreExamPass set to Y, the base info's pre-exam field
        // must read 通过.
        summary.put("examState", 100);
        summary.put("subject1PreExamPass", "Y");
        reopen();
        assertEquals("通过", text("fragment_sutdent_baseinfo_text_yukao"));
    }

    @Test
    public void showsTheNumberOfAnExamWithoutType() {
        // With its type removed, the exam row must still show its number K1-001 in the third
        // column.
        StandIn.record("0063", "er801").remove("type");
        reopen();
        tab("studnet_info_btnModule04", "fragment_student_info_04_listview", 2);       // 考试记录
        assertTrue(StandIn.column(list("fragment_student_info_04_listview"), "listview_student_exam_info_text03").contains("K1-001"));
    }

    @Test
    public void showsTheHoursOfAStageWithoutName() {
        // With progress removed, the stage rows must still show their hours, 0.0 and 12.3, in the
        // eighth column.
        StandIn.record("0037", "tp802").remove("progress");
        reopen();
        tab("studnet_info_btnModule03", "fragment_student_info_03_listview01", 2);     // 培训汇总
        assertEquals(List.of("0.0", "12.3"), StandIn.column(list("fragment_student_info_03_listview01"), "listview_student_info_03_01_text08"));
    }

    /** Opens st801 again, to show what the test changed in his record. */
    private void reopen() {
        reopen("st801", "张伟");
    }

    /** Opens the screen of that student. */
    private void reopen(String studentId, String name) {
        info = StandIn.open(StudentInfoActivity.class, new Intent().putExtra("studentId", studentId).putExtra("studentName", name));
        StandIn.waitUntil(() -> ((ViewPager) StandIn.view(info, "student_info_vPager")).getAdapter() != null);
        StandIn.settle();
    }

    /**
     * Taps a page button and waits until the named list on the current page has exactly that many
     * data rows.
     */
    private void tab(String button, String list, int rows) {
        StandIn.view(info, button).performClick();
        StandIn.waitUntil(() -> count(list) == rows);
    }

    /** The rows of the list with that id on the page now shown. */
    private int count(String list) {
        ListView view = list(list);
        // Header and footer views are subtracted so only data rows count; for example, an adapter
        // count of 3 with one header gives 2.
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** The list with that id on the page now shown. */
    private ListView list(String list) {
        ViewPager pager = StandIn.view(info, "student_info_vPager");
        // Takes the fragment at the pager's current index, which relies on the fragment manager
        // listing the pages in pager order.
        View page = info.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
        return page.findViewById(id(list));
    }

    private String text(String idName) {
        return ((TextView) StandIn.view(info, idName)).getText().toString();
    }

    private int id(String idName) {
        // Resolves an id name in the activity's package; an unknown name yields 0.
        return info.getResources().getIdentifier(idName, "id", info.getPackageName());
    }

    /**
     * Matches on the id field and throws an AssertionError naming the id when no record has it, so
     * a wrong id fails at once instead of returning null.
     */
    private static Map<?, ?> summary(String studentId) {
        for (Object record : StandIn.records("0007")) {
            if (studentId.equals(((Map<?, ?>) record).get("id"))) {
                return (Map<?, ?>) ((Map<?, ?>) record).get("summary");
            }
        }
        throw new AssertionError(studentId);
    }
}
