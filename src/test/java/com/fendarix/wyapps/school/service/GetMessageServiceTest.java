/*
 * Checks that the app starts GetMessageService at launch, and that one poll stores the server's
 * new messages as chats in the local database. poll and chatWith are public and static, so other
 * tests can run a poll and read a chat.
 */
package com.fendarix.wyapps.school.service;

import android.content.Intent;

import com.dravofen.android.base.ThreadManger;
import com.dravofen.message.domain.Message;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DrivingDbHelper;

import static org.junit.Assert.assertEquals;

/** The message service's poll: the stand-in's new messages are fetched and kept as chats. */
@RunWith(RobolectricTestRunner.class)
public class GetMessageServiceTest {

    /** What the service's poll does each hour: asks for the messages (4130) and hands them on. */
    public static void poll() {
        GetMessageService service = Robolectric.buildService(GetMessageService.class).create().get();
        // Runs task 4130 through ThreadManger with the service as its context, without waiting for
        // the hourly schedule.
        ThreadManger.exeTask(null, service, 4130);
        // Passes once both expected messages from u5 are in the database, in any order and
        // alongside any others.
        StandIn.waitUntil(() -> chatWith(service, "u5").containsAll(Arrays.asList("明天上午的训练改到九点", "收到请回复")));
    }

    public static List<String> chatWith(android.content.Context context, String friendId) {
        List<String> contents = new ArrayList<>();
        // Reads the chat with that friend id and the argument 1 as given, keeping only each
        // message's content.
        for (Message message : DrivingDbHelper.getInstance(context).loadMessages(friendId, 1)) {
            contents.add(message.getContent());
        }
        return contents;
    }

    @Test
    public void fetchesTheNewMessagesAndKeepsThemAsChats() {
        // Read before signIn: the service was started when the application came up, so the queue
        // of started services already holds it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("the app starts the service", GetMessageService.ACTION, started.getAction());
        StandIn.signIn("admin");
        poll();
    }
}
