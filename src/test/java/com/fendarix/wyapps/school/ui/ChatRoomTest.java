package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fendarix.wyapps.school.service.GetMessageServiceTest;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A chat with a friend: the friend's messages from the stand-in, then one sent from the room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    @Test
    public void showsTheFriendsMessagesAndOneSentFromTheRoom() {
        StandIn.signIn("admin");
        GetMessageServiceTest.poll();
        Intent intent = new Intent().putExtra("receiverId", "u5").putExtra("receiverName", "张教练")
                .putExtra("companyId", "3501");
        MessageChatRoomActivity room = StandIn.open(MessageChatRoomActivity.class, intent);
        ListView messages = StandIn.view(room, "consult_listview");
        assertEquals(Arrays.asList("明天上午的训练改到九点", "收到请回复"),
                StandIn.column(messages, "listview_consult_maintv").subList(0, 2));

        ((EditText) StandIn.view(room, "message_chatroom_editText")).setText("好的，九点到");
        StandIn.view(room, "message_chatroom_sendbtn").performClick();
        assertEquals("好的，九点到", StandIn.column(messages, "listview_consult_huifu_maintv").get(2));
        StandIn.waitUntil(() -> StandIn.records("1021").size() == 1);
        Map<?, ?> sent = (Map<?, ?>) StandIn.records("1021").get(0);
        assertEquals("u5", sent.get("target"));
        assertEquals("好的，九点到", sent.get("content"));
    }
}
