/*
 * Tests the student dropout screens with admin signed in before each test, reading and changing
 * the StandIn records of service 0608. The list tests wait on dropout_listview through
 * StandIn.column, open one dropout's detail popup with an item click and follow its last row to
 * PhotoListViewActivity. The search tests drive StudentDropoutSearchActivity, call its submit
 * method directly and hand its result back with code 2. searchFindsOnlyZhouQiang holds that path
 * for the time-range and prior-state searches. Those tests first change fields on records qs1 and
 * qs2 so that only one record matches.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.PhotoListViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Map;

import unnamed.QuitSchoolRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Student dropouts: the pending list, search by name, one dropout with its photos. */
@RunWith(RobolectricTestRunner.class)
public class StudentDropoutTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void listsPendingDropoutsAndSearchesByName() {
        StudentDropoutActivity screen = StandIn.open(StudentDropoutActivity.class, new Intent());
        ListView list = StandIn.view(screen, "dropout_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").containsAll(Arrays.asList("周强", "吴敏")));
        // The pending list must leave out the third record's student.
        assertFalse(StandIn.column(list, "charge_record_item_text01").contains("郑华"));

        StandIn.view(screen, "verification_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        StudentDropoutSearchActivity search = StandIn.open(StudentDropoutSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, "search_dropout_name_edit")).setText("吴敏");
        // searchStudentYesBtn is called with a null view, so it must not use its argument.
        search.searchStudentYesBtn(null);
        // Code 2 and the search's result intent are handed to the list screen by hand, so it
        // reloads with the criteria.
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("吴敏")));
    }

    @Test
    public void showsOneDropoutWithItsPhotos() {
        StudentDropoutActivity screen = StandIn.open(StudentDropoutActivity.class, new Intent());
        ListView list = StandIn.view(screen, "dropout_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").contains("周强"));
        // The 1 + offset turns the name's column index into the list position, so index 0 clicks
        // position 1.
        list.performItemClick(list, 1 + StandIn.column(list, "charge_record_item_text01").indexOf("周强"), 0);

        ListView details = StandIn.popup().findViewById(R.id.dropout_list);
        // The popup's first detail row holds the student's name.
        assertEquals("周强", StandIn.column(details, "text").get(0));
        // The last detail row is the enclosure, and clicking its text must start the photo viewer.
        TextView enclosure = details.getAdapter().getView(details.getAdapter().getCount() - 1, null, details).findViewById(R.id.text);
        enclosure.performClick();
        Intent photos = StandIn.nextStarted(screen);
        // The photo paths travel in the photoList extra, in record order.
        assertEquals(Arrays.asList("/upload/quit1.jpg", "/upload/quit2.jpg"), photos.getStringArrayListExtra("photoList"));
        PhotoListViewActivity viewer = StandIn.open(PhotoListViewActivity.class, photos);
        // The viewer's adapter holds one item per photo path.
        assertEquals(2, ((ListView) StandIn.view(viewer, "photo_list")).getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesByAnApprovalTimeRange() {
        ((Map<String, Object>) StandIn.record("0608", "qs1")).put("auditTime", "2024-05-20");
        ((Map<String, Object>) StandIn.record("0608", "qs2")).put("auditTime", "2024-05-25");
        // Fields come in pairs of view id and text, and the from and to bounds enclose only qs1's
        // audit time.
        searchFindsOnlyZhouQiang("approval_from_edit", "2024-05-18", "approval_to_edit", "2024-05-21");
    }

    @Test
    public void showsADropoutWithoutItsStudent() {
        StudentDropoutActivity screen = StandIn.open(StudentDropoutActivity.class, new Intent());
        ListView list = StandIn.view(screen, "dropout_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").contains("周强"));
        // the stand-in lists no dropout without a student, so the screen is handed one as its list would
        QuitSchoolRecord record = new QuitSchoolRecord();
        record.setCause("身体原因");
        // showpopup is given a record with only a cause and no student, as the list would hand it
        // a row.
        screen.firstFragment.showpopup(list, record);

        ListView details = StandIn.popup().findViewById(R.id.dropout_list);
        // For a record without a student, the popup must hold no text rows.
        assertEquals(Arrays.asList(), StandIn.column(details, "text"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsADropoutWhosePriorStateIsNotListed() {
        ((Map<String, Object>) StandIn.record("0608", "qs1")).put("studentState", 0);
        StudentDropoutActivity screen = StandIn.open(StudentDropoutActivity.class, new Intent());
        ListView list = StandIn.view(screen, "dropout_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").contains("周强"));
        list.performItemClick(list, 1 + StandIn.column(list, "charge_record_item_text01").indexOf("周强"), 0);

        ListView details = StandIn.popup().findViewById(R.id.dropout_list);
        // The cause is found through the title column, as the text at the same index as 退学原因：.
        assertEquals("工作调动", StandIn.column(details, "text").get(StandIn.column(details, "title").indexOf("退学原因：")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesByThePriorState() {
        ((Map<String, Object>) StandIn.record("0608", "qs1")).put("studentState", 30);
        ((Map<String, Object>) StandIn.record("0608", "qs2")).put("studentState", 20);
        // Both spinners are set to 驾管审核, and of the two changed records only qs1 must match.
        searchFindsOnlyZhouQiang("search_student_04_spinner2", "驾管审核", "search_student_04_spinner3", "驾管审核");
    }

    /** Lists the dropouts (周强 and 吴敏 among them), searches with each field id given its text, and waits until 周强 alone is listed. */
    private static void searchFindsOnlyZhouQiang(String... fieldsAndTexts) {
        StudentDropoutActivity screen = StandIn.open(StudentDropoutActivity.class, new Intent());
        ListView list = StandIn.view(screen, "dropout_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").containsAll(Arrays.asList("周强", "吴敏")));

        StandIn.view(screen, "verification_searchbtn").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        StudentDropoutSearchActivity search = StandIn.open(StudentDropoutSearchActivity.class, searchIntent);
        // Arguments are read in pairs, a field id and then its text, so the count must be even.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) StandIn.view(search, fieldsAndTexts[i])).setText(fieldsAndTexts[i + 1]);
        }
        // The submit method is called directly with a null view, as in the name search above.
        search.searchStudentYesBtn(null);
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        // equals rather than contains requires the other record to be gone from the list.
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").equals(Arrays.asList("周强")));
    }
}
