/*
 * Robolectric tests of the message chat room. The first test signs in, polls for messages and
 * opens the room for friend u5. It then checks the received rows, sends a reply from the room and
 * reads the record that the send leaves at StandIn under "1021". The second test writes 31
 * messages from u99 straight into the local database and checks which one the room shows last.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dravofen.android.base.AppContext;
import com.dravofen.message.domain.Message;
import com.dravofen.message.domain.MessageFlag;
import com.fendarix.wyapps.school.service.GetMessageServiceTest;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DrivingDbHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A chat with a friend: the friend's messages from the stand-in, then one sent from the room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    @Test
    public void showsTheFriendsMessagesAndOneSentFromTheRoom() {
        StandIn.signIn("admin");
        // The poll runs before the room opens, and the assertion below expects the friend's two
        // messages as the first two rows of the list.
        GetMessageServiceTest.poll();
        Intent intent = new Intent().putExtra("receiverId", "u5").putExtra("receiverName", "张教练")
                .putExtra("companyId", "3501");
        MessageChatRoomActivity room = StandIn.open(MessageChatRoomActivity.class, intent);
        ListView messages = StandIn.view(room, "consult_listview");
        // Only the first two entries of the column are compared, so any further rows cannot break
        // this check.
        assertEquals(Arrays.asList("明天上午的训练改到九点", "收到请回复"),
                StandIn.column(messages, "listview_consult_maintv").subList(0, 2));

        ((EditText) StandIn.view(room, "message_chatroom_editText")).setText("好的，九点到");
        StandIn.view(room, "message_chatroom_sendbtn").performClick();
        // The reply is expected as the third row (index 2), after the two received ones, and it is
        // read from the reply row's text view, not from the received row's.
        assertEquals("好的，九点到", StandIn.column(messages, "listview_consult_huifu_maintv").get(2));
        // The send reaches StandIn later than the click, so the test waits until exactly one
        // "1021" record exists before it reads the record.
        StandIn.waitUntil(() -> StandIn.records("1021").size() == 1);
        Map<?, ?> sent = (Map<?, ?>) StandIn.records("1021").get(0);
        assertEquals("u5", sent.get("target"));
        assertEquals("好的，九点到", sent.get("content"));
    }

    @Test
    public void opensALongChatOnItsNewestMessage() {
        StandIn.signIn("admin");
        DrivingDbHelper db = DrivingDbHelper.getInstance(RuntimeEnvironment.getApplication());
        // 31 messages, the newest stored first
        for (int i = 31; i >= 1; i--) {
            Message m = new Message();
            m.setId("long-" + i);
            m.setSenderId("u99");
            // The company id comes from SchoolApplication.companyId, and the intent that opens
            // this room carries no "companyId" extra, unlike the first test's intent.
            m.setCompanyId(SchoolApplication.companyId);
            m.setFlag(MessageFlag.SEND);
            m.setContent("第" + i + "条");
            m.setSendTime(new Date(1700000000000L + i * 60000L));
            // Each message is saved for the signed-in AppContext.userId, which is why signIn has
            // to run before this loop.
            db.saveMessage(m, AppContext.userId);
        }
        MessageChatRoomActivity room = StandIn.open(MessageChatRoomActivity.class,
                new Intent().putExtra("receiverId", "u99").putExtra("receiverName", "王学员"));
        List<String> shown = StandIn.column(StandIn.view(room, "consult_listview"), "listview_consult_maintv");
        // The last shown row must be 第31条, whose send time is the latest, even though it was saved
        // first.
        assertEquals("第31条", shown.get(shown.size() - 1));
    }
}
