package com.fendarix.wyapps.school.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.push.PushManager;
import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Push messages: the push service binds the app at start; a pushed message is notified, opens the message screen and is answered. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void signIn() {
        StandIn.signIn("admin");
        app = RuntimeEnvironment.getApplication();
        notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    @Test
    public void aPushedMessageIsNotifiedOpensTheMessageScreenAndIsAnswered() {
        StandIn.settle();
        assertNotNull("the push service bound the app at its start", AppContext.pushChannelId);

        PushManager.deliver(app, "{\"id\":\"p1\",\"senderId\":\"u5\",\"senderName\":\"张教练\",\"target\":\"u1\","
                + "\"companyId\":\"3501\",\"content\":\"请到办公室\",\"msgType\":\"MSG\",\"flag\":\"SEND\",\"sendTime\":\"2024-06-01 09:00:00\"}", null);
        StandIn.waitUntil(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();

        ShowMessageActivity screen = StandIn.open(ShowMessageActivity.class, open);
        assertEquals("张教练:请到办公室", ((TextView) StandIn.view(screen, "push_message")).getText().toString());
        ((EditText) StandIn.view(screen, "push_edit")).setText("好的");
        StandIn.view(screen, "push_btn1").performClick();
        StandIn.waitUntil(() -> StandIn.records("1023").size() == 1);
        Map<?, ?> reply = (Map<?, ?>) StandIn.records("1023").get(0);
        assertEquals("p1", reply.get("messageId"));
        assertEquals("好的", reply.get("content"));
        StandIn.waitUntil(screen::isFinishing);
    }

    @Test
    public void aMessageAlreadyReceivedIsNotNotifiedAgain() {
        String message = "{\"id\":\"p2\",\"senderId\":\"u5\",\"senderName\":\"张教练\",\"target\":\"u1\","
                + "\"companyId\":\"3501\",\"content\":\"一\",\"msgType\":\"MSG\",\"flag\":\"SEND\",\"sendTime\":\"2024-06-01 09:00:00\"}";
        PushManager.deliver(app, message, null);
        StandIn.waitUntil(() -> notifications.size() == 1);
        ((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).cancelAll();
        PushManager.deliver(app, message, null);
        StandIn.settle();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
