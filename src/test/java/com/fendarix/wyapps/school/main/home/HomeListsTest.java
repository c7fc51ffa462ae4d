package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/**
 * The lists the home tiles open, with the extras the tiles set: students enrolled in a period
 * (0007), dropout applications (0608), exam results (0063) and the takers of an exam.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /**
     * Treats a list as loaded once the screen's progressbar view is GONE, and the assertions read
     * the list only after that.
     */
    private static ListView loaded(Activity screen, String list) {
        StandIn.waitUntil(() -> StandIn.view(screen, "progressbar").getVisibility() == View.GONE);
        return StandIn.view(screen, list);
    }

    @Test
    public void todayInfoListsTheStudentsWhoEnrolledInThePeriod() {
        TodayInfoActivity screen = StandIn.open(TodayInfoActivity.class, new Intent()
                .putExtra("baomingTime_begin", "2024-03-02").putExtra("baomingTime_ending", "2024-03-03").putExtra("title", "三月报名"));
        // assertEquals on two lists also fixes the row order, so the enrolled students must appear
        // in exactly this order.
        assertEquals(Arrays.asList("李娜", "王芳"), StandIn.column(loaded(screen, "result_student_list"), "name"));
    }

    @Test
    public void dropoutInfoListsTheMonthsApplications() {
        DropoutInfoActivity screen = StandIn.open(DropoutInfoActivity.class, new Intent()
                .putExtra("baomingTime_begin", "2024-06-01").putExtra("baomingTime_ending", "2024-06-30")
                .putExtra("isDropOut", true).putExtra("title", "本月退学"));
        ListView list = loaded(screen, "result_student_total_list");
        assertEquals(Arrays.asList("杨磊", "周杰"), StandIn.column(list, "charge_record_item_text01"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dropoutInfoShowsAnApplicationWhosePriorStateIsNotListed() {
        ((Map<String, Object>) StandIn.record("0608", "qs601")).put("studentState", 0);
        DropoutInfoActivity screen = StandIn.open(DropoutInfoActivity.class, new Intent()
                .putExtra("baomingTime_begin", "2024-06-01").putExtra("baomingTime_ending", "2024-06-30")
                .putExtra("isDropOut", true).putExtra("title", "本月退学"));
        ListView list = loaded(screen, "result_student_total_list");
        // Row positions count the list's header, so a name at column index 0 is clicked at
        // position 1.
        list.performItemClick(list, 1 + StandIn.column(list, "charge_record_item_text01").indexOf("杨磊"), 0);

        ListView details = StandIn.popup().findViewById(R.id.dropout_list);
        // Finds the row whose title is the reason label and reads the text at the same index, so
        // the check holds wherever the reason row sits in the popup.
        assertEquals("工作调动", StandIn.column(details, "text").get(StandIn.column(details, "title").indexOf("退学原因：")));
    }

    @Test
    public void examInfoListsThePassesOfTheSubjectInThePeriod() {
        ExamInfoActivity screen = StandIn.open(ExamInfoActivity.class, new Intent()
                .putExtra("firstTime_begin", "2024-04-01").putExtra("firstTime_ending", "2024-04-30")
                .putExtra("subject", "科一").putExtra("isDeal", "通过数").putExtra("title", "科一通过数"));
        ListView list = loaded(screen, "result_student_total_list");
        assertEquals(Arrays.asList("张伟"), StandIn.column(list, "listview_exam_reserve_02_text01"));
    }

    @Test
    public void takePartExamSplitsTheTakersIntoPassedAndFailed() {
        TakePartExamActivity screen = StandIn.open(TakePartExamActivity.class, new Intent()
                .putExtra("firstTime_begin", "2024-05-11").putExtra("firstTime_ending", "2024-05-20")
                .putExtra("subject", "科二").putExtra("isDeal", "参考数").putExtra("title", "科二参考"));
        // Fragment 0 is taken as the passed list and fragment 1 as the failed list, so the
        // assertions depend on the screen adding them in that order.
        Fragment passed = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment failed = screen.getSupportFragmentManager().getFragments().get(1);
        // Both fragments load on their own, so the test waits until neither progress bar is
        // visible before it reads either list.
        StandIn.waitUntil(() -> passed.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE
                && failed.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("刘洋"), StandIn.column(passed.getView().findViewById(R.id.feedback_listview), "listview_exam_reserve_02_text01"));
        assertEquals(Arrays.asList("张伟"), StandIn.column(failed.getView().findViewById(R.id.feedback_listview), "listview_exam_reserve_02_text01"));
    }
}
