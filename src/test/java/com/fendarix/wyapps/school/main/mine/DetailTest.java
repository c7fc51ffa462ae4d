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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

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
        List<String> kb = names("0067", "KB");
        // Keeps the test from passing vacuously, since containsAll with an empty list is always
        // true.
        assertFalse(kb.isEmpty());
        AuditDetailActivity screen = StandIn.open(AuditDetailActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_detail_list");
        StandIn.waitUntil(() -> StandIn.column(list, "listview_exam_reserve_02_text01").containsAll(kb));

        StandIn.view(screen, "search").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        AuditDetailSearchActivity search = StandIn.open(AuditDetailSearchActivity.class, searchIntent);
        // The last collected name is searched. A name can repeat in the list, so the check
        // compares the set of shown names with that single name.
        String name = kb.get(kb.size() - 1);
        ((EditText) StandIn.view(search, "exam_detail_search_name_edit")).setText(name);
        search.searchExamYes(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> new HashSet<>(StandIn.column(list, "listview_exam_reserve_02_text01")).equals(Collections.singleton(name)));
    }

    @Test
    public void listsExamResultsAndSearchesByName() {
        // No audit type is given, so each record whose student has a name counts.
        List<String> examined = names("0063", null);
        ExamDetailActivity screen = StandIn.open(ExamDetailActivity.class, new Intent());
        ListView list = StandIn.view(screen, "exam_detail_list");
        StandIn.waitUntil(() -> StandIn.column(list, "listview_exam_reserve_02_text01").containsAll(examined));

        StandIn.view(screen, "search").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        ExamDetailSearchActivity search = StandIn.open(ExamDetailSearchActivity.class, searchIntent);
        String name = examined.get(examined.size() - 1);
        ((EditText) StandIn.view(search, "exam_detail_search_name_edit")).setText(name);
        search.searchExamYes(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> new HashSet<>(StandIn.column(list, "listview_exam_reserve_02_text01")).equals(Collections.singleton(name)));
    }

    /** The names of the students the stand-in holds under an interface, of audits of that type if one is given. */
    private static List<String> names(String interfaceId, String auditType) {
        List<String> names = new ArrayList<>();
        for (Object o : StandIn.records(interfaceId)) {
            Map<?, ?> record = (Map<?, ?>) o;
            Object audit = record.get("audit");
            Object student = record.get("student");
            // With auditType KB, a record with audit {auditType: KB} and student {name: X} adds X,
            // while a record with no audit map is skipped. With auditType null the audit is
            // ignored and only the student's name matters.
            if ((auditType == null || audit instanceof Map && auditType.equals(((Map<?, ?>) audit).get("auditType")))
                    && student instanceof Map && ((Map<?, ?>) student).get("name") != null) {
                names.add((String) ((Map<?, ?>) student).get("name"));
            }
        }
        return names;
    }
}
