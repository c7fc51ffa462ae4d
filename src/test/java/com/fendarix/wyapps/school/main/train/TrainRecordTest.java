/*
 * Drives the training-record tab and its search screens through Robolectric against the StubServer
 * data. Each test starts from the tab as the @Before method leaves it: signed in as admin, the
 * fragment hosted in a plain FragmentActivity, and its list already showing a known row. A search
 * screen is opened on its own and its confirm handler is called directly. The result Intent it
 * sets is then either passed to the tab's reload or copied as extras into the Intent for the
 * result screen, which is how the test carries the round trip between screens. Assertions read row
 * texts, toasts and started intents.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fendarix.wyapps.school.main.TrainPhotoActivity;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Training records: the record tab and its search, the search's result screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainRecordTest {

    /**
     * Shared by the set-up and each test: calling reload on this fragment changes what the list
     * field shows.
     */
    private TrainRecordFragment records;
    private XaListView list;

    @Before
    public void openTheTab() {
        // signIn restarts the server with its data reloaded, so each test sees the same records,
        // whatever an earlier test changed.
        StandIn.signIn("admin");
        records = new TrainRecordFragment();
        FragmentActivity host = TrainScreens.host(records);
        list = StandIn.view(host, "train_record_listview");
        // Waits for the first load, so every test starts with rows present; rowWith fails after 60
        // s if the row never appears.
        TrainScreens.rowWith(list, "钱小红");
    }

    @Test
    public void recordsSearchedByCoach() {
        // A row's text is its TextViews joined by spaces in layout order, so this pins the exact
        // order and format of one row's fields; joining rows with '|' keeps a match from spanning
        // two rows.
        assertTrue(String.join("|", TrainScreens.rows(list)).contains("06-03 赵小明 一 实操 1:35 王建国 照片 13"));

        TrainRecordSearchActivity search = StandIn.open(TrainRecordSearchActivity.class, new Intent());
        // coachNames is filled by a background request, and the spinner is clicked only after it
        // has arrived.
        StandIn.waitUntil(() -> search.coachNames != null);
        StandIn.view(search, "search_student_spinner_coach").performClick();
        // choose opens the selector that the click started, taps the row and hands its result back
        // to the search screen through receiveResult.
        TrainScreens.choose(search, "刘强");
        // The clicked View is not needed, so null is passed; the chosen filters are then read from
        // the result Intent.
        search.searchStudentYes(null);
        records.reload(Shadows.shadowOf(search).getResultIntent());
        // Waiting for exactly one row keeps the test from reading the stale, unfiltered list.
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 1);
        assertTrue(TrainScreens.rows(list).get(0).contains("钱小红"));
    }

    @Test
    public void searchResultsOpenASessionsPhotos() {
        TrainRecordSearchActivity search = StandIn.open(TrainRecordSearchActivity.class, new Intent());
        ((EditText) StandIn.view(search, "search_student_02_name_edit")).setText("赵小明");
        search.searchStudentYes(null);
        // This result is not delivered anywhere; it becomes the extras of the Intent that opens
        // the result screen.
        Intent found = Shadows.shadowOf(search).getResultIntent();

        TrainRecordSearchResultActivity results = StandIn.open(TrainRecordSearchResultActivity.class, new Intent().putExtras(found));
        XaListView found1 = StandIn.view(results, "train_record_listview");
        StandIn.waitUntil(() -> TrainScreens.rows(found1).size() == 1);
        TrainScreens.tap(found1, "赵小明");
        // Tapping a row that has photos starts TrainPhotoActivity, with that record's id and stage
        // label as extras.
        Intent photos = StandIn.nextStarted(results);
        assertEquals(TrainPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("p11-rec1", photos.getStringExtra("trainId"));
        assertEquals("阶段一", photos.getStringExtra("progress"));
    }

    /** The search's result screen, once left, no longer listens for screenshots. */
    @Test
    public void aClosedSearchResultStopsListeningForScreenshots() {
        TrainRecordSearchActivity search = StandIn.open(TrainRecordSearchActivity.class, new Intent());
        search.searchStudentYes(null);
        Intent found = Shadows.shadowOf(search).getResultIntent();
        // Built with a controller rather than StandIn.open, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<TrainRecordSearchResultActivity> results =
                Robolectric.buildActivity(TrainRecordSearchResultActivity.class, new Intent().putExtras(found)).setup();
        // Finishes before the lifecycle steps, so the destroy runs as it does for a screen the
        // user has left.
        results.get().finish();
        results.pause().stop().destroy();
        // No observer may remain on the external images URI once the screen is destroyed.
        assertTrue(Shadows.shadowOf(results.get().getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    /** The searched dates must be in order and in one year; the records found lie between them. */
    @Test
    public void recordsOfADateRange() {
        TrainRecordSearchActivity search = StandIn.open(TrainRecordSearchActivity.class, new Intent());
        TextView begin = StandIn.view(search, "search_student_02_time_begin_edit");
        TextView end = StandIn.view(search, "search_student_02_time_ending_edit");
        begin.setText("2024-06-10");
        // Begin is later than end, so the first toast is expected.
        end.setText("2024-06-01");
        search.searchStudentYes(null);
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        begin.setText("2023-12-20");
        end.setText("2024-01-10");
        search.searchStudentYes(null);
        // The range crosses a year boundary, so the second toast is expected; neither rejection
        // finishes the screen.
        assertEquals("请在同一年份中查询", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        begin.setText("2024-06-04");
        end.setText("2024-06-30");
        // 06-04 to 06-30 excludes the record dated 06-03 that recordsSearchedByCoach shows.
        search.searchStudentYes(null);
        records.reload(Shadows.shadowOf(search).getResultIntent());
        // Waits for a row that only the new range brings in, so the assertion does not read the
        // old list.
        StandIn.waitUntil(() -> String.join("|", TrainScreens.rows(list)).contains("孙大伟"));
        String rows = String.join("|", TrainScreens.rows(list));
        assertTrue(rows, rows.contains("钱小红") && !rows.contains("赵小明"));
    }

    /** A refresh or a search that fails (the service unreachable) stops its spinners; a later refresh is taken. */
    @Test
    public void aFailedLoadStopsItsSpinners() {
        // With the server stopped, both the refresh and the reload below fail.
        StubServer.stop();
        list.startRefresh();
        // Position 0 is the list's header; when its height drops to 0, the failed refresh has
        // closed it.
        View header = list.getAdapter().getView(0, null, list);
        StandIn.waitUntil(() -> header.getLayoutParams().height == 0, 10000);
        // An empty Intent reloads with no filters.
        records.reload(new Intent());
        View spinner = StandIn.view(records.getActivity(), "pro");
        // Visible straight after reload, before the failure returns, so the later GONE shows that
        // the failure hid it.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        StandIn.waitUntil(() -> spinner.getVisibility() == View.GONE, 10000);

        // signIn starts the server again, so this refresh can succeed and shows that the list
        // still takes a refresh after a failure.
        StandIn.signIn("admin");
        list.startRefresh();
        TrainScreens.rowWith(list, "钱小红");
    }

    /** A session without photos (none, or the 999 of no count) says so instead of opening them. */
    @Test
    public void aSessionWithoutPhotos() {
        TrainScreens.tap(list, "钱小红");
        // The first row has no photos, so a toast is expected.
        assertEquals("暂无照片", ShadowToast.getTextOfLatestToast());
        TrainScreens.tap(list, "孙大伟");
        // The second row must start no screen; nextStarted returns null when nothing was started.
        assertNull(StandIn.nextStarted(records.getActivity()));
    }
}
