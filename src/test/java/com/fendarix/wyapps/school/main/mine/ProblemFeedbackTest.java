/*
 * Exercises the problem feedback screens under Robolectric with admin signed in, reading and
 * changing the records StandIn holds under service id 1009. The add and edit screens are driven
 * through their views, and the outcome is checked on the record maps. The lists are read through
 * StandIn.column on feedback_listview. Search and album picks are handed back with receiveResult,
 * because the screens start them for a result. StandIn.waitUntil polls wherever a request runs in
 * the background.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dravofen.apps.domain.DeviceReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Problem feedback: add, the list of one's own, search, edit an open one, read a solved one. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void addsFeedbackThatTheOwnListShowsAndRefusesOneWithoutTitle() {
        // The new record is later read at index before, so it must be appended after the existing
        // ones.
        int before = StandIn.records("1009").size();
        ProblemAddActivity screen = StandIn.open(ProblemAddActivity.class, new Intent());
        ((EditText) StandIn.view(screen, "text_edit")).setText("考试预约页面打不开");
        // With only the content filled in, submit must be refused with a toast and must add no
        // record.
        StandIn.view(screen, "problem_add_yes_btn").performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.records("1009").size());

        ((EditText) StandIn.view(screen, "title_edit")).setText("预约打不开");
        StandIn.view(screen, "problem_add_yes_btn").performClick();
        // The screen finishes once the save succeeds, so waiting on isFinishing means the record
        // is written.
        StandIn.waitUntil(screen::isFinishing);
        Map<?, ?> saved = (Map<?, ?>) StandIn.records("1009").get(before);
        assertEquals("预约打不开", saved.get("item"));
        // A new feedback is stored with status N.
        assertEquals("N", saved.get("status"));
        // the service records its sender, so his own list shows it
        ListView list = StandIn.view(StandIn.open(ProblemFeedbackActivity.class, new Intent()), "feedback_listview");
        // A freshly opened list shows the new feedback only if the saved record names the
        // signed-in user as its sender.
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text03").contains("预约打不开"));
    }

    @Test
    public void listsOwnFeedbackSearchesAndEditsAnOpenOne() {
        ProblemFeedbackActivity screen = StandIn.open(ProblemFeedbackActivity.class, new Intent());
        ListView list = StandIn.view(screen, "feedback_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text03").containsAll(Arrays.asList("登录很慢", "学员列表不刷新")));
        // another user's feedback is not listed
        assertFalse(StandIn.column(list, "charge_record_item_text03").contains("打印失败"));

        // The 1 + offset turns the column index into the adapter position the tap needs, so column
        // index 0 gives position 1.
        int open = 1 + StandIn.column(list, "charge_record_item_text03").indexOf("登录很慢");
        // getView builds a fresh row for that position; clicking its content view must start the
        // edit screen.
        list.getAdapter().getView(open, null, list).findViewById(R.id.content).performClick();
        Intent editIntent = StandIn.nextStarted(screen);
        ProblemEditActivity edit = StandIn.open(ProblemEditActivity.class, editIntent);
        ((EditText) StandIn.view(edit, "title_edit")).setText("登录很慢（早上）");
        StandIn.view(edit, "problem_add_yes_btn").performClick();
        // The edit is checked on record fb1 and polled, because the save is asynchronous.
        StandIn.waitUntil(() -> "登录很慢（早上）".equals(StandIn.record("1009", "fb1").get("item")));

        StandIn.view(screen, "feedback_search").performClick();
        Intent searchIntent = StandIn.nextStarted(screen);
        ProblemSearchActivity search = StandIn.open(ProblemSearchActivity.class, searchIntent);
        ((TextView) StandIn.view(search, "problem_search_yes_or_no")).setText("是");
        // problemSearchYes is called directly with a null view, so it must not use its argument.
        search.problemSearchYes(null);
        // Result code 2 and the search's result intent are handed back by hand, so the list screen
        // reloads with the chosen criteria.
        Shadows.shadowOf(screen).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text03").equals(Arrays.asList("学员列表不刷新")));
    }

    @Test
    public void aRefreshWhileTheFirstPageLoadsListsEachFeedbackOnce() {
        // pulled down while the first page is on its way
        ActivityController<ProblemFeedbackActivity> controller = Robolectric.buildActivity(ProblemFeedbackActivity.class).create();
        ProblemFeedbackActivity screen = controller.get();
        screen.onRefresh();
        controller.start().resume().visible();
        ListView list = StandIn.view(screen, "feedback_listview");
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text03").contains("登录很慢"));
        // settle lets the remaining background work end, so a late second load would show in the
        // count below.
        StandIn.settle();
        // Exactly one 登录很慢 row means the refresh and the first load did not both append their
        // pages.
        assertEquals(1, Collections.frequency(StandIn.column(list, "charge_record_item_text03"), "登录很慢"));
    }

    @Test
    public void anEditTheServerRefusesKeepsTheScreenWithItsReason() {
        // No record has the id gone, so the server must refuse the edit with a toast that starts
        // with ER| and its reason.
        DeviceReport gone = new DeviceReport();
        gone.setId("gone");
        gone.setItem("已删除的反馈");
        gone.setContent("内容");
        ProblemEditActivity edit = StandIn.open(ProblemEditActivity.class, new Intent().putExtra("deviceReport", gone));
        StandIn.view(edit, "problem_add_yes_btn").performClick();
        StandIn.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ER|记录不存在"));
        // A refused edit must leave the screen open.
        assertFalse(edit.isFinishing());
    }

    /** A picture picked from the album just before the tap on 提交 is sent, on an edit and on a new feedback. */
    @Test
    public void sendsAPicturePickedJustBeforeTheSubmit() {
        // The record map goes through JSON to become a DeviceReport, the type passed in the
        // deviceReport extra.
        DeviceReport open = JSON.parseObject(JSON.toJSONString(StandIn.record("1009", "fb1")), DeviceReport.class);
        ProblemEditActivity edit = StandIn.open(ProblemEditActivity.class, new Intent().putExtra("deviceReport", open));
        pickFromAlbum(edit);
        StandIn.view(edit, "problem_add_yes_btn").performClick();
        StandIn.waitUntil(edit::isFinishing);
        // A picture sent with the report leaves a long photoZipData on the record; more than 100
        // characters tells it apart from an empty or absent one.
        assertTrue(String.valueOf(StandIn.record("1009", "fb1").get("photoZipData")).length() > 100);

        // The same check for a new feedback, whose record is again found at index before.
        int before = StandIn.records("1009").size();
        ProblemAddActivity add = StandIn.open(ProblemAddActivity.class, new Intent());
        ((EditText) StandIn.view(add, "title_edit")).setText("截图");
        ((EditText) StandIn.view(add, "text_edit")).setText("见图");
        pickFromAlbum(add);
        StandIn.view(add, "problem_add_yes_btn").performClick();
        StandIn.waitUntil(add::isFinishing);
        assertTrue(String.valueOf(((Map<?, ?>) StandIn.records("1009").get(before)).get("photoZipData")).length() > 100);
    }

    /** Opens the picker through 添加 and 从相册选择, and hands back a picture as the album does. */
    private static void pickFromAlbum(Activity screen) {
        // The read permission is granted first, so the album pick does not stop at a permission
        // request.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.view(screen, "add").performClick();
        StandIn.popup().findViewById(R.id.problem_album).performClick();
        // The picker is started only after the popup's choice is handled, so the test polls before
        // taking the intent.
        StandIn.waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = StandIn.nextStarted(screen);
        // A query on this uri is answered by a RoboCursor whose single DATA column holds the
        // absolute path of a picture file.
        Uri picked = Uri.parse("content://gallery/images/7");
        RoboCursor image = new RoboCursor();
        image.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        image.setResults(new Object[][]{{new File("stubs/data/photos/train.png").getAbsolutePath()}});
        Shadows.shadowOf(screen.getContentResolver()).setCursor(picked, image);
        // RESULT_OK with the uri as data is the result an album returns.
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void showsASolvedFeedbackWithItsResult() {
        DeviceReport solved = JSON.parseObject(JSON.toJSONString(StandIn.record("1009", "fb2")), DeviceReport.class);
        ProblemFeedbackItemActivity screen = StandIn.open(ProblemFeedbackItemActivity.class,
                new Intent().putExtra("deviceReport", solved));
        // item_result must show the solution text held on record fb2.
        assertEquals("已修复，请更新到最新版本", ((TextView) StandIn.view(screen, "item_result")).getText().toString());
    }
}
