package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock of students in training: counts by coach, then one coach's students by stage. */
@RunWith(RobolectricTestRunner.class)
public class TrainStockTest {

    @Test
    public void aCoachsStudentsByStage() {
        StandIn.signIn("admin");
        FragmentActivity host = TrainScreens.host(new TrainStockFragment());
        XaListView stock = StandIn.view(host, "stock_listview");
        TrainScreens.rowWith(stock, "刘教练");
        String rows = String.join("|", TrainScreens.rows(stock));
        assertTrue(rows, rows.contains("示例驾校 2 2 2 0 0") && rows.contains("张教练 1 1 1 0 0"));

        Activity students = openCoach(host, stock, "张教练");
        assertEquals("张教练的学员", ((TextView) StandIn.view(students, "top_tex")).getText().toString());
        assertEquals(View.GONE, StandIn.view(students, "tab_stock").getVisibility());
        assertTrue(TrainScreens.rows(page(students, 0, "孙大伟")).get(0).contains("孙大伟"));
        StandIn.view(students, "student_list_tab02").performClick();
        ListView period1 = page(students, 1, "赵小明");
        assertEquals(1, TrainScreens.rows(period1).size());
    }

    /** Taps a coach's row of the stock and opens the student stock screen it starts. */
    static Activity openCoach(Activity host, ListView stock, String coach) {
        int position = TrainScreens.rowWith(stock, coach);
        View row = stock.getAdapter().getView(position, null, stock);
        row.findViewById(host.getResources().getIdentifier("item_stock", "id", host.getPackageName())).performClick();
        Intent started = StandIn.nextStarted(host);
        return StandIn.open(StudentStockActivity.class, started);
    }

    /** The student list of one stage page, once it shows the named student. */
    static ListView page(Activity students, int index, String name) {
        ViewPager pager = StandIn.view(students, "student_list_vPager");
        StandIn.waitUntil(() -> pager.getChildCount() > index);
        int id = students.getResources().getIdentifier("fragment_student_list_listview", "id", students.getPackageName());
        StandIn.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (String.join("|", TrainScreens.rows(pager.getChildAt(i).findViewById(id))).contains(name)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            ListView list = pager.getChildAt(i).findViewById(id);
            if (String.join("|", TrainScreens.rows(list)).contains(name)) {
                return list;
            }
        }
    }
}
