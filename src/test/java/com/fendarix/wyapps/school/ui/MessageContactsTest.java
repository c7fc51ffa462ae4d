/*
 * Drives the messaging screens under Robolectric, signed in as admin before each test. The
 * contacts list is opened through openMyMessage, which keeps its controller in myMessage so
 * closeMyMessage can take it down afterwards. Every later screen is opened with StandIn.open from
 * the intent the previous screen actually started, so each hop checks the intent the app builds.
 * Both find-friend paths end in askToAdd, which checks the request recorded under "1024" and that
 * the add screen finishes.
 */
package com.fendarix.wyapps.school.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravofen.message.domain.MyFriend;
import com.fendarix.wyapps.school.testing.StandIn;
import com.google.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Contacts: friends by their names' first letter, the friend search, finding a new friend and asking to add one. */
@RunWith(RobolectricTestRunner.class)
public class MessageContactsTest {
    /**
     * Stays null in tests that never call openMyMessage, and closeMyMessage then skips the
     * teardown.
     */
    private ActivityController<MyMessageActivity> myMessage;

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @After
    public void closeMyMessage() {
        if (myMessage != null) {
            // Moves the activity through pause, stop and destroy in lifecycle order, so a screen
            // from one test does not linger into the next.
            myMessage.pause().stop().destroy();
        }
    }

    /**
     * 我的消息 as the settings screen opens it, its friends loaded (its progress bar hidden: the list
     * fragment is one instance for all screens, so rows may show before this screen's answer).
     */
    private MyMessageActivity openMyMessage() {
        myMessage = Robolectric.buildActivity(MyMessageActivity.class).setup();
        ListView list = StandIn.view(myMessage.get(), "mymessage_listview");
        // Neither condition suffices alone: rows may already be present from another screen, so
        // the hidden progress bar is also required before the list is read.
        StandIn.waitUntil(() -> StandIn.view(myMessage.get(), "loading_img").getVisibility() == View.GONE
                && list.getAdapter().getCount() > 0);
        return myMessage.get();
    }

    @Test
    public void listsFriendsUnderTheFirstLetterOfTheirNames() {
        ListAdapter friends = ((ListView) StandIn.view(openMyMessage(), "mymessage_listview")).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < friends.getCount(); i++) {
            Object row = friends.getItem(i);
            // Rows are either MyFriend entries or plain String letter headers, so each becomes its
            // display text; any other item type would fail the cast.
            rows.add(row instanceof MyFriend ? ((MyFriend) row).getFriendName() : (String) row);
        }
        // Each header precedes the friends filed under it, for example "Z" before 张教练 and "L"
        // before 李文员.
        assertEquals(Arrays.asList("L", "李文员", "T", "Tom", "Z", "张教练"), rows);
    }

    @Test
    public void searchesTheFriendsAndOpensAChat() {
        MyMessageActivity screen = openMyMessage();
        StandIn.view(screen, "message_search_btn").performClick();
        // The search screen gets the intent the search button started, not a fresh one.
        MessageSearchActivity search = StandIn.open(MessageSearchActivity.class, StandIn.nextStarted(screen));
        ((EditText) StandIn.view(search, "message_search_edit")).setText("教练");
        ListView found = StandIn.view(search, "message_search_listview");
        // Typing 教练 must leave 张教练 as the only entry in the content column.
        assertEquals(Arrays.asList("张教练"), StandIn.column(found, "content"));

        // Clicking row 0 must start the chat room with that friend's id, "u5", as receiverId.
        found.performItemClick(found, 0, 0);
        Intent chat = StandIn.nextStarted(search);
        assertEquals(MessageChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u5", chat.getStringExtra("receiverId"));
    }

    @Test
    public void findsAFriendByNameAndAsksToAddThem() {
        // Opened with an empty intent, because this path starts at the search screen.
        MessageSearchActivity search = StandIn.open(MessageSearchActivity.class, new Intent());
        StandIn.view(search, "message_search_addfriend").performClick();
        MessageFindFriendActivity find = StandIn.open(MessageFindFriendActivity.class, StandIn.nextStarted(search));
        ((EditText) StandIn.view(find, "message_findFriend_editText")).setText("陈");
        StandIn.view(find, "message_findFriend_findbtn").performClick();
        // A one-character name is refused with a toast saying at least two characters are needed,
        // and no next screen is started.
        assertEquals("至少两个字符", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.nextStarted(find));

        ((EditText) StandIn.view(find, "message_findFriend_editText")).setText("陈教练");
        StandIn.view(find, "message_findFriend_findbtn").performClick();
        // A two-character name passes the check, and the add screen must offer user u7.
        askToAdd(StandIn.open(MessageAddFriendActivity.class, StandIn.nextStarted(find)), "u7");
    }

    @Test
    public void findsAFriendByScanningTheirCode() {
        // Camera permission is granted first so that the capture button starts the scan.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Sets what CaptureActivity hands back: a name and a user id joined by a comma, which must
        // lead to user u8.
        CaptureActivity.nextResult = "林教练,u8";
        MessageFindFriendActivity find = StandIn.open(MessageFindFriendActivity.class, new Intent());
        StandIn.view(find, "message_findFriend_capture").performClick();
        // The scan is started for a result, so the intent is taken only after that start is seen.
        StandIn.waitUntil(() -> Shadows.shadowOf(find).peekNextStartedActivityForResult() != null);
        Intent scan = StandIn.nextStarted(find);
        CaptureActivity camera = StandIn.open(CaptureActivity.class, scan);
        // Returns the camera's result code and intent to the find screen, as the system does when
        // the scan screen closes.
        Shadows.shadowOf(find).receiveResult(scan, Shadows.shadowOf(camera).getResultCode(),
                Shadows.shadowOf(camera).getResultIntent());
        askToAdd(StandIn.open(MessageAddFriendActivity.class, StandIn.nextStarted(find)), "u8");
    }

    /** Picks the one user found and confirms; the request reaches the stand-in. */
    private static void askToAdd(MessageAddFriendActivity add, String userId) {
        ListView users = StandIn.view(add, "message_addfriend_friends");
        // Exactly one user must be listed, so row 0 is that user.
        StandIn.waitUntil(() -> users.getAdapter().getCount() == 1);
        users.performItemClick(users, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One request must appear under "1024", and its friendId must be the picked user.
        StandIn.waitUntil(() -> StandIn.records("1024").size() == 1);
        assertEquals(userId, ((Map<?, ?>) StandIn.records("1024").get(0)).get("friendId"));
        // The add screen finishes only after the request is sent.
        StandIn.waitUntil(add::isFinishing);
    }
}
