/*
 * Checks, as admin under Robolectric, that the graduate list shows only students whose record has
 * a summary state of "80". It also checks that, starting from the More screen, each listed student
 * opens a details screen with the right name and a photo screen with the right title and image
 * URL. Rows load asynchronously, so both tests poll until 郑华 appears. The helpers look students up
 * by name in the "0007" records that StandIn serves.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Graduate students (study state 毕业 only), each opened with its photo. */
@RunWith(RobolectricTestRunner.class)
public class StudentPhotoTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsOnlyGraduates() {
        GraduateStudentActivity screen = StandIn.open(GraduateStudentActivity.class, new Intent());
        ListView list = StandIn.view(screen, "graduate_list");
        // Waiting for a known name first means the list is filled before every row is checked;
        // without it, an empty list would pass the loop with no assertions.
        StandIn.waitUntil(() -> StandIn.column(list, "name").contains("郑华"));
        for (String name : StandIn.column(list, "name")) {
            assertTrue(name, graduated(name));
        }
    }

    @Test
    public void opensEachGraduatesDetailsAndPhotoFromTheMoreScreen() {
        MoreActivity more = StandIn.open(MoreActivity.class, new Intent());
        StandIn.view(more, "graduate_student").performClick();
        StudentListActivity list = StandIn.open(StudentListActivity.class, StandIn.nextStarted(more));
        ListView rows = StandIn.view(list, "result_student_list");
        StandIn.waitUntil(() -> StandIn.column(rows, "name").contains("郑华"));
        List<String> names = StandIn.column(rows, "name");
        // Click positions run from 1 to the row count, and each name is read at row - 1, so every
        // click position is one past its name's index.
        for (int row = 1; row <= names.size(); row++) {
            rows.performItemClick(null, row, 0);
            StudentInfoActivity info = StandIn.open(StudentInfoActivity.class, StandIn.nextStarted(list));
            String name = names.get(row - 1);
            // The pager gets an adapter only after loading, and settle then lets the base info
            // page bind its name before it is read.
            StandIn.waitUntil(() -> ((ViewPager) StandIn.view(info, "student_info_vPager")).getAdapter() != null);
            StandIn.settle();
            assertEquals(name, ((TextView) StandIn.view(info, "fragment_sutdent_baseinfo_text_name")).getText().toString());
            StandIn.view(info, "fragment_student_info_01_photoimg").performClick();
            StudentPhotoActivity photo = StandIn.open(StudentPhotoActivity.class, StandIn.nextStarted(info));
            assertEquals("学员照片", ((TextView) StandIn.view(photo, "wage_list_toptext")).getText().toString());
            // The expected URL is AppContext.baseUrl joined to the record's photo field; a name
            // missing from the records would throw a NullPointerException here.
            assertEquals(AppContext.baseUrl + student(name).get("photo"), photo.imageUrl);
        }
    }

    private static boolean graduated(String name) {
        Map<?, ?> student = student(name);
        // Gives false for an unknown name or a summary that is not a Map; the state is compared as
        // text, so a number 80 and the string "80" both match.
        return student != null && student.get("summary") instanceof Map
                && "80".equals(String.valueOf(((Map<?, ?>) student.get("summary")).get("state")));
    }

    private static Map<?, ?> student(String name) {
        // Scans the records linearly and returns the first whose name equals the argument, or null
        // if none does.
        for (Object record : StandIn.records("0007")) {
            if (name.equals(((Map<?, ?>) record).get("name"))) {
                return (Map<?, ?>) record;
            }
        }
        return null;
    }
}
