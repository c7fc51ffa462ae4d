/*
 * Drives the bookmark screen for student st801, which starts with the single mark VIP. It adds a
 * mark, deletes the first one, refuses a duplicate, and sends the remaining marks back as the
 * result on back. Each check compares the labels in the two row layouts with the content field of
 * the "0012" records for that student, so the screen and the stored data must agree.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.BookMarkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Bookmarks on a student (标注 in the student's menu): list, add, delete; the marks go back. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkTest {

    private BookMarkActivity marks;

    @Before
    public void openMarks() {
        StandIn.signIn("admin");
        marks = StandIn.open(BookMarkActivity.class, new Intent().putExtra("studnetId", "st801"));
        // Every test starts only after exactly VIP is shown, so the later expected lists build on
        // that one mark.
        StandIn.waitUntil(() -> shown().equals(List.of("VIP")));
    }

    @Test
    public void addsAndDeletesAMark() {
        ((EditText) StandIn.view(marks, "bookmark_editText")).setText("科二难点");
        StandIn.view(marks, "bookmark_addBtn").performClick();
        StandIn.waitUntil(() -> shown().equals(List.of("VIP", "科二难点")));
        // contents keeps record order, which is why VIP is expected before the new mark.
        assertEquals(List.of("VIP", "科二难点"), contents("st801"));

        ((LinearLayout) StandIn.view(marks, "bookmark_student_line01")).getChildAt(0).performClick();
        StandIn.view(marks, "bookmark_deleteBtn").performClick();
        StandIn.waitUntil(() -> shown().equals(List.of("科二难点")));
        assertEquals(List.of("科二难点"), contents("st801"));

        StandIn.view(marks, "student_info_backbtn").performClick();
        // One mark is left after the delete, and the result's BookMark extra carries it as text.
        assertEquals("科二难点", Shadows.shadowOf(marks).getResultIntent().getStringExtra("BookMark"));
    }

    @Test
    public void refusesAMarkTheStudentHas() {
        ((EditText) StandIn.view(marks, "bookmark_editText")).setText("VIP");
        StandIn.view(marks, "bookmark_addBtn").performClick();
        // Nothing visible changes on a refusal, so settle is used instead of a wait; the records
        // must still hold only VIP.
        StandIn.settle();
        assertEquals(List.of("VIP"), contents("st801"));
    }

    /**
     * Reads labels from the first row and then the second, so the order follows the layout; each
     * child is cast to TextView.
     */
    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (String line : new String[] {"bookmark_student_line01", "bookmark_student_line02"}) {
            LinearLayout row = StandIn.view(marks, line);
            for (int i = 0; i < row.getChildCount(); i++) {
                texts.add(((TextView) row.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private static List<String> contents(String studentId) {
        List<String> texts = new ArrayList<>();
        // Keeps only the records whose studentId matches, and turns each content into text with
        // String.valueOf.
        for (Object record : StandIn.records("0012")) {
            if (studentId.equals(((Map<?, ?>) record).get("studentId"))) {
                texts.add(String.valueOf(((Map<?, ?>) record).get("content")));
            }
        }
        return texts;
    }
}
