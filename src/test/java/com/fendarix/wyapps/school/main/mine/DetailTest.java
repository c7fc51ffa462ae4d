package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;

/** Audit details (考办审核) and exam details: their lists and search by name. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsTheSchoolOfficeAuditsAndSearchesByName() {
        AuditDetailActivity screen = StandIn.open(AuditDetailActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_detail_list");
        StandIn.waitUntil(() -> StandIn.column(list, "listview_exam_reserve_02_text01").containsAll(Arrays.asList("陈明", "林芳")));
        // 黄伟's audit is the transport office's (YG)
        assertFalse(StandIn.column(list, "listview_exam_reserve_02_text01").contains("黄伟"));

        StandIn.view(screen, "search").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        AuditDetailSearchActivity search = StandIn.open(AuditDetailSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "exam_detail_search_name_edit")).setText("林芳");
        search.searchExamYes(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "listview_exam_reserve_02_text01").equals(Arrays.asList("林芳")));
    }

    @Test
    public void listsExamResultsAndSearchesByName() {
        ExamDetailActivity screen = StandIn.open(ExamDetailActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_detail_list");
        StandIn.waitUntil(() -> StandIn.column(list, "listview_exam_reserve_02_text01").containsAll(Arrays.asList("陈明", "林芳")));

        StandIn.view(screen, "search").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        ExamDetailSearchActivity search = StandIn.open(ExamDetailSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "exam_detail_search_name_edit")).setText("陈明");
        search.searchExamYes(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "listview_exam_reserve_02_text01").equals(Arrays.asList("陈明")));
    }
}
