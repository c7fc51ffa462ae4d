package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Graduate students (study state 毕业 only) and a student's photo. */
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
        StandIn.waitUntil(() -> StandIn.column(list, "name").contains("郑华"));
        for (String name : StandIn.column(list, "name")) {
            assertTrue(name, graduated(name));
        }
    }

    @Test
    public void showsAStudentsPhotoUnderItsTitle() {
        StudentPhotoActivity screen = StandIn.open(StudentPhotoActivity.class,
                new Intent().putExtra("url", "/upload/s6.jpg").putExtra("title", "郑华的照片"));
        assertEquals("郑华的照片", ((TextView) StandIn.view(screen, "wage_list_toptext")).getText().toString());
        assertEquals(AppContext.baseUrl + "/upload/s6.jpg", screen.imageUrl);
    }

    private static boolean graduated(String name) {
        for (Object record : StandIn.records("0007")) {
            Map<?, ?> student = (Map<?, ?>) record;
            if (name.equals(student.get("name")) && student.get("summary") instanceof Map) {
                return "80".equals(String.valueOf(((Map<?, ?>) student.get("summary")).get("state")));
            }
        }
        return false;
    }
}
