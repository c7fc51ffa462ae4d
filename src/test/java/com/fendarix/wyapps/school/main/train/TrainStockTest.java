/*
 * Walks the training stock down from the stock tab to one student. The tab lists counts per coach,
 * and a coach's row opens StudentStockActivity. A stage tab there pages to that stage's students,
 * and a student's row starts StudentInfoActivity. openCoach and page are static, so other tests in
 * the package can reuse them.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock of students in training: counts by coach, one coach's students by stage, one student. */
@RunWith(RobolectricTestRunner.class)
public class TrainStockTest {

    @Test
    public void aCoachsStudentsByStage() {
        StandIn.signIn("admin");
        FragmentActivity host = TrainScreens.host(new TrainStockFragment());
        XaListView stock = StandIn.view(host, "stock_listview");
        TrainScreens.rowWith(stock, "刘强");
        String rows = String.join("|", TrainScreens.rows(stock));
        // Each row's numbers are its TextViews joined by spaces; the total row and one coach row
        // are matched exactly.
        assertTrue(rows, rows.contains("示例驾校 0 12 0 12 0") && rows.contains("王建国 0 6 0 6 0"));

        Activity students = openCoach(host, stock, "王建国");
        assertEquals("王建国的学员", ((TextView) StandIn.view(students, "top_tex")).getText().toString());
        // When opened for one coach, the screen titles itself with the coach's name and hides the
        // stock tab.
        assertEquals(View.GONE, StandIn.view(students, "tab_stock").getVisibility());
        StandIn.view(students, "student_list_tab03").performClick();
        // After the third tab is clicked, page finds the pager child that shows the named student,
        // since the pager can keep several pages laid out at once.
        ListView period2 = page(students, "张伟");
        String rows2 = String.join("|", TrainScreens.rows(period2));
        // The page must hold this stage's students and not another stage's.
        assertTrue(rows2, rows2.contains("王芳") && !rows2.contains("李娜"));
        TrainScreens.tap(period2, "张伟");
        Intent student = StandIn.nextStarted(students);
        assertEquals(StudentInfoActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("st801", student.getStringExtra("studentId"));
    }

    /** Taps a coach's row of the stock and opens the student stock screen it starts. */
    static Activity openCoach(Activity host, ListView stock, String coach) {
        int position = TrainScreens.rowWith(stock, coach);
        View row = stock.getAdapter().getView(position, null, stock);
        // The click goes to the item_stock view inside the row rather than through
        // performItemClick; getView builds a fresh row bound to that position, together with its
        // listener.
        row.findViewById(host.getResources().getIdentifier("item_stock", "id", host.getPackageName())).performClick();
        Intent started = StandIn.nextStarted(host);
        return StandIn.open(StudentStockActivity.class, started);
    }

    /** The student list of the stage page that shows the named student. */
    static ListView page(Activity students, String name) {
        ViewPager pager = StandIn.view(students, "student_list_vPager");
        int id = students.getResources().getIdentifier("fragment_student_list_listview", "id", students.getPackageName());
        // A one-element array lets the lambda hand the found list out, because a lambda can only
        // capture effectively final locals.
        ListView[] found = new ListView[1];
        StandIn.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // A child without that id gives null, and rows then throws; waitUntil counts that
                // as not yet and looks again.
                ListView list = pager.getChildAt(i).findViewById(id);
                if (String.join("|", TrainScreens.rows(list)).contains(name)) {
                    found[0] = list;
                    return true;
                }
            }
            return false;
        });
        // Non-null here, because waitUntil returns only after found[0] is set and throws on
        // timeout.
        return found[0];
    }
}
