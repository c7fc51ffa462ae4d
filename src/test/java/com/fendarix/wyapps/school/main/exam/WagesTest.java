package com.fendarix.wyapps.school.main.exam;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.openExamTab;
import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.rows;
import static org.junit.Assert.assertEquals;

/** 教练工资: the coaches' wages of the month picked with the search button, and one coach's detail. */
@RunWith(RobolectricTestRunner.class)
public class WagesTest {

    @Test
    public void listsTheWagesOfAMonthAndOpensOne() {
        StandIn.signIn("admin");
        ExamFragment tab = openExamTab();
        tab.topItemBar.getChildAt(2).performClick();
        StandIn.settle();
        tab.searchButton.performClick();
        tab.pickerDialog.getDatePicker().updateDate(2024, 4, 1);
        tab.pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ListView wages = tab.wagesFragment.getView().findViewById(com.fendarix.wyapps.school.R.id.wage_list_listview);
        StandIn.waitUntil(() -> rows(wages).getCount() == 2);
        wages.performItemClick(null, 1, 0);
        WageInfoActivity detail = StandIn.open(WageInfoActivity.class, StandIn.nextStarted(tab.getActivity()));
        assertEquals("黄教练工资详情", ((TextView) StandIn.view(detail, "wage_info_toptext")).getText().toString());
        assertEquals("3700.0", ((TextView) StandIn.view(detail, "wage_info_text07")).getText().toString());
        assertEquals("张伟,刘洋", ((TextView) StandIn.view(detail, "wage_info_K1text03")).getText().toString());
    }
}
