/*
 * Opens the student list, reaches the search screen through the list's more popup, and checks that
 * a search's result is handed back to the list and shown there. The @Before steps keep the list,
 * the intent it started and the search activity in fields. Each test can then return the search's
 * result to the list through receiveResult on that same intent. The channel test builds the
 * expected names from StandIn.records("0007"). The date test checks that a reversed range is
 * refused with a toast and no result.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SelectorChannelActivity;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Searching students by the search screen's fields, from the student list's menu, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class StudentSearchTest {

    /**
     * The screen that finally shows the search result and opens a student.
     */
    private StudentListActivity list;
    /**
     * Kept so that receiveResult can match the search's result to the request the list made.
     */
    private Intent searchIntent;
    private StudentSearchActivity search;

    @Before
    public void openSearch() {
        StandIn.signIn("admin");
        list = StandIn.open(StudentListActivity.class, new Intent().putExtra("isInput", true).putExtra("isEnter", true));
        StandIn.view(list, "more").performClick();
        StandIn.popup().findViewById(id("search_students")).performClick();
        // Robolectric records started intents without launching them, so the search activity is
        // opened by hand from the intent the list produced.
        searchIntent = StandIn.nextStarted(list);
        search = StandIn.open(StudentSearchActivity.class, searchIntent);
    }

    @Test
    public void findsTheStudentsOfAChannelAndOpensOne() {
        StandIn.view(search, "search_student_channel_spinner").performClick();
        Intent pick = StandIn.nextStarted(search);
        assertEquals(SelectorChannelActivity.class.getName(), pick.getComponent().getClassName());
        SelectorChannelActivity channels = StandIn.open(SelectorChannelActivity.class, pick);
        ListView choices = StandIn.view(channels, "select_listview");
        // Waits for the adapter to hold all four channel entries; a click before that would hit a
        // shorter list.
        StandIn.waitUntil(() -> choices.getAdapter().getCount() == 4);
        choices.performItemClick(null, 2, 2);   // "", 门店咨询, 网络报名, 老学员介绍
        ShadowActivity chosen = Shadows.shadowOf(channels);
        // The picker's result reaches the search screen only through this call, matched by the
        // intent that started the picker.
        Shadows.shadowOf(search).receiveResult(pick, chosen.getResultCode(), chosen.getResultIntent());
        assertEquals("网络报名", ((TextView) StandIn.view(search, "search_student_channel_spinner")).getText().toString());

        StandIn.withText(search, "完成").performClick();
        ShadowActivity searched = Shadows.shadowOf(search);
        // Hands the search's result to the list the same way, which starts the list's new query.
        Shadows.shadowOf(list).receiveResult(searchIntent, searched.getResultCode(), searched.getResultIntent());
        // the enrolled students (资料受理 to 科四培训) that came through 网络报名 (records with no
        // channel are not told apart)
        List<String> found = new ArrayList<>();
        for (Object record : StandIn.records("0007")) {
            Object channel = ((Map<?, ?>) record).get("channel");
            Object summary = ((Map<?, ?>) record).get("summary");
            Object state = summary instanceof Map ? ((Map<?, ?>) summary).get("state") : null;
            // Same inclusive state range as the list test, 10 to 74, with expired and frozen
            // records kept.
            boolean enrolled = state == null || ((Number) state).intValue() >= 10 && ((Number) state).intValue() <= 74;
            // A record with no channel map passes the filter. Otherwise only the channel id d-ch2
            // passes, the id the test pairs with the chosen entry.
            if (enrolled && (channel == null || "d-ch2".equals(((Map<?, ?>) channel).get("id")))) {
                found.add(String.valueOf(((Map<?, ?>) record).get("name")));
            }
        }
        XaListView rows = StandIn.view(list, "result_student_list");
        // List equality checks both the names and their order, so the rows must appear in record
        // order.
        StandIn.waitUntil(() -> StandIn.column(rows, "name").equals(found));
        assertEquals("总数:" + found.size(), ((TextView) StandIn.view(list, "result_student_total")).getText().toString());

        // The +1 allows for the list's header row at position 0; if the name were missing, indexOf
        // gives -1 and the click would land on position 0.
        int li = found.indexOf("李娜") + 1;
        rows.performItemClick(null, li, li);
        Intent opened = StandIn.nextStarted(list);
        assertEquals(StudentInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The row clicked must hand its record id on as the studentId extra.
        assertEquals("st802", opened.getStringExtra("studentId"));
    }

    @Test
    public void refusesARangeThatEndsBeforeItBegins() {
        ((TextView) StandIn.view(search, "search_student_04_baomingTime_edit")).setText("2024-05-01");
        ((TextView) StandIn.view(search, "search_student_04_baomingTime_ending_edit")).setText("2024-04-01");
        StandIn.withText(search, "完成").performClick();
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // A null result intent shows the search screen returned nothing to the list.
        assertNull(Shadows.shadowOf(search).getResultIntent());
    }

    /**
     * Returns 0 when no id of that name exists, which would make the later findViewById return
     * null.
     */
    private int id(String idName) {
        return list.getResources().getIdentifier(idName, "id", list.getPackageName());
    }
}
