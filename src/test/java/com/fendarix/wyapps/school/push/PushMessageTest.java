/*
 * Exercises the push path end to end. PushManager.deliver hands a JSON message to the app, the app
 * posts a notification whose content intent opens ShowMessageActivity, and a reply sent from that
 * screen shows up in the server's records under interface 1023. The @Before method signs in, keeps
 * the notification manager's shadow for counting, and empties the static
 * ShowMessageActivity.messageList that outlives each test. A notice carrying an actType list is
 * answered only with one of its choices, and the same message id delivered twice is notified once.
 */
package com.fendarix.wyapps.school.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Push messages: the push service binds the app at start; a pushed message is notified, opens the message screen and is answered. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Application app;
    /**
     * Counts and returns the notifications the app has posted; read by every test.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void signIn() {
        StandIn.signIn("admin");
        app = RuntimeEnvironment.getApplication();
        notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        // the queue an earlier test's screen left (closing screens are not destroyed here)
        ShowMessageActivity.messageList.clear();
    }

    @Test
    public void aPushedMessageIsNotifiedOpensTheMessageScreenAndIsAnswered() {
        // settle lets the app's start-up work run, which is what sets pushChannelId.
        StandIn.settle();
        assertNotNull("the push service bound the app at its start", AppContext.pushChannelId);

        PushManager.deliver(app, "{\"id\":\"p1\",\"senderId\":\"u5\",\"senderName\":\"张教练\",\"target\":\"u1\","
                + "\"companyId\":\"3501\",\"content\":\"请到办公室\",\"msgType\":\"MSG\",\"flag\":\"SEND\",\"sendTime\":\"2024-06-01 09:00:00\"}", null);
        // Delivery runs in the background, so the test waits on the notification count before
        // reading it.
        StandIn.waitUntil(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so the
        // screen can be opened as a tap would open it.
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();

        ShowMessageActivity screen = StandIn.open(ShowMessageActivity.class, open);
        // The screen joins the sender name and the content with a colon.
        assertEquals("张教练:请到办公室", ((TextView) StandIn.view(screen, "push_message")).getText().toString());
        ((EditText) StandIn.view(screen, "push_edit")).setText("好的");
        StandIn.view(screen, "push_btn1").performClick();
        // The reply is sent in the background and lands under 1023 with the message id and the
        // typed text.
        StandIn.waitUntil(() -> StandIn.records("1023").size() == 1);
        Map<?, ?> reply = (Map<?, ?>) StandIn.records("1023").get(0);
        assertEquals("p1", reply.get("messageId"));
        assertEquals("好的", reply.get("content"));
        // A sent reply finishes the screen.
        StandIn.waitUntil(screen::isFinishing);
    }

    @Test
    public void aNoticeWithChoicesIsAnsweredOnlyWithAChoice() {
        PushManager.deliver(app, "{\"id\":\"p3\",\"senderId\":\"system\",\"senderName\":\"校长办公室\",\"target\":\"u1\","
                + "\"companyId\":\"3501\",\"content\":\"周六加班\",\"msgType\":\"NOTIFY\",\"flag\":\"SEND\","
                + "\"actType\":\"agree,disagree\",\"sendTime\":\"2024-06-01 09:00:00\"}", null);
        StandIn.waitUntil(() -> notifications.size() == 1);
        ShowMessageActivity screen = StandIn.open(ShowMessageActivity.class,
                Shadows.shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent());
        StandIn.view(screen, "push_btn1").performClick();
        // With no choice made, the send button only shows a toast and records nothing.
        assertEquals("请选择回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.records("1023").isEmpty());

        ViewGroup firstColumn = StandIn.view(screen, "push_reply_content01");
        // The choices are children of push_reply_content01; the first maps to the first actType,
        // agree, with its bracketed label as the content.
        firstColumn.getChildAt(0).performClick();
        StandIn.view(screen, "push_btn1").performClick();
        StandIn.waitUntil(() -> StandIn.records("1023").size() == 1);
        Map<?, ?> reply = (Map<?, ?>) StandIn.records("1023").get(0);
        assertEquals("agree", reply.get("actionType"));
        assertEquals("【同意】", reply.get("content"));
    }

    @Test
    public void theNextNoticeAsksForItsOwnChoice() {
        for (String id : new String[]{"p4", "p5"}) {
            PushManager.deliver(app, "{\"id\":\"" + id + "\",\"senderId\":\"system\",\"senderName\":\"校长办公室\",\"target\":\"u1\","
                    + "\"companyId\":\"3501\",\"content\":\"周六加班\",\"msgType\":\"NOTIFY\",\"flag\":\"SEND\","
                    + "\"actType\":\"agree,disagree\",\"sendTime\":\"2024-06-01 09:00:00\"}", null);
        }
        // Both notices queue in the static messageList before the screen opens.
        StandIn.waitUntil(() -> ShowMessageActivity.messageList.size() == 2);
        ShowMessageActivity screen = StandIn.open(ShowMessageActivity.class,
                Shadows.shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent());
        ((ViewGroup) StandIn.view(screen, "push_reply_content01")).getChildAt(0).performClick();
        StandIn.view(screen, "push_btn1").performClick();
        // push_num reads position over total; 2/2 shows the screen moved on to the second notice
        // after answering the first.
        StandIn.waitUntil(() -> "2/2".contentEquals(((TextView) StandIn.view(screen, "push_num")).getText()));
        // No choice has been made for the second notice, so the toast must appear again, which
        // shows that the first choice did not carry over.
        StandIn.view(screen, "push_btn1").performClick();
        StandIn.settle();
        // Finished here; the @Before method clears whatever queue it leaves.
        screen.finish();
        assertEquals("请选择回复内容", ShadowToast.getTextOfLatestToast());
        // Only the first notice's reply was recorded.
        assertEquals(1, StandIn.records("1023").size());
    }

    @Test
    public void aMessageAlreadyReceivedIsNotNotifiedAgain() {
        String message = "{\"id\":\"p2\",\"senderId\":\"u5\",\"senderName\":\"张教练\",\"target\":\"u1\","
                + "\"companyId\":\"3501\",\"content\":\"一\",\"msgType\":\"MSG\",\"flag\":\"SEND\",\"sendTime\":\"2024-06-01 09:00:00\"}";
        PushManager.deliver(app, message, null);
        StandIn.waitUntil(() -> notifications.size() == 1);
        ((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).cancelAll();
        PushManager.deliver(app, message, null);
        // settle rather than waitUntil, because the expected outcome is that nothing happens.
        StandIn.settle();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
