/*
 * Checks the wages tab of the exam screen. wagesOfMay2024 signs in, opens the tab, switches to
 * wages, picks a month in the tab's date picker dialog and waits for two coaches; both tests start
 * from it. One test opens a coach's wage detail. The other clears the application's report cache
 * and checks that a refresh fills it again for the same month.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.openExamTab;
import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.rows;
import static org.junit.Assert.assertEquals;

/** 教练工资: the coaches' wages of the month picked with the search button, and one coach's detail. */
@RunWith(RobolectricTestRunner.class)
public class WagesTest {

    /** The wages tab with May 2024 picked and its two coaches listed. */
    private static ExamFragment wagesOfMay2024() {
        StandIn.signIn("admin");
        ExamFragment tab = openExamTab();
        // The third item of the top bar shows the wages; settle lets the switch finish.
        tab.topItemBar.getChildAt(2).performClick();
        StandIn.settle();
        tab.searchButton.performClick();
        // DatePicker months count from zero, so 4 picks the fifth month, the one the helper's name
        // gives.
        tab.pickerDialog.getDatePicker().updateDate(2024, 4, 1);
        tab.pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> rows(wages(tab)).getCount() == 2);
        return tab;
    }

    private static ListView wages(ExamFragment tab) {
        return tab.wagesFragment.getView().findViewById(com.fendarix.wyapps.school.R.id.wage_list_listview);
    }

    @Test
    public void listsTheWagesOfAMonthAndOpensOne() {
        ExamFragment tab = wagesOfMay2024();
        // Item position 1 opens the detail of the coach whose wage reads 3700.0 and whose 科一
        // students the detail lists.
        wages(tab).performItemClick(null, 1, 0);
        WageInfoActivity detail = StandIn.open(WageInfoActivity.class, StandIn.nextStarted(tab.getActivity()));
        assertEquals("黄教练工资详情", ((TextView) StandIn.view(detail, "wage_info_toptext")).getText().toString());
        assertEquals("3700.0", ((TextView) StandIn.view(detail, "wage_info_text07")).getText().toString());
        assertEquals("张伟,刘洋", ((TextView) StandIn.view(detail, "wage_info_K1text03")).getText().toString());
    }

    @Test
    public void refreshReloadsThePickedMonth() {
        ExamFragment tab = wagesOfMay2024();
        Map<String, ?> cached = ((SchoolApplication) tab.getActivity().getApplication()).getEnrollmentReports();
        // Clearing the cache makes the refresh's reload visible, because the wait below ends only
        // once a key is put back.
        cached.clear();
        tab.wagesFragment.onRefresh();
        StandIn.waitUntil(() -> !cached.isEmpty());
        // The single key is the picked year with the zero-based month index 4, not the calendar
        // month, so the refresh reloads the picked month alone.
        assertEquals(Collections.singleton("2024-4"), cached.keySet());
        assertEquals(2, rows(wages(tab)).getCount());
    }
}
