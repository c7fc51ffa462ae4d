/*
 * Exercises the SMS template list, the add-template form and group sending against data served
 * through StandIn, signing in as admin before each test. openTemplates opens the template activity
 * with the intent it is given and waits for at least two rows. The template tests and the send
 * test both use it; in the send test the intent comes from the send screen's template button.
 * Sending is checked in two ways. One is through Robolectric's ShadowSmsManager when the
 * enableSmsManager preference is on. The other is through ACTION_SENDTO intents for a 250-number
 * list.
 */
package com.fendarix.wyapps.school.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.AppConfig;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** SMS: the templates (list, add) and a group send to chosen students, the phone's SmsManager sending. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    private static SmsTemplateActivity openTemplates(Intent intent) {
        SmsTemplateActivity templates = StandIn.open(SmsTemplateActivity.class, intent);
        ListView list = StandIn.view(templates, "sms_template_listview");
        // The threshold of two matches the two templates the first test expects before it adds
        // one.
        StandIn.waitUntil(() -> list.getAdapter().getCount() >= 2);
        return templates;
    }

    @Test
    public void listsTheTemplatesAndAddsOne() {
        SmsTemplateActivity templates = openTemplates(new Intent());
        ListView list = StandIn.view(templates, "sms_template_listview");
        assertEquals(Arrays.asList("请准时参加明天的科目二考试。", "本周六驾校休息。"), StandIn.column(list, "list_sms_template_text"));

        StandIn.view(templates, "sms_template_addBtn").performClick();
        Intent addIntent = StandIn.nextStarted(templates);
        SmsAddTemplateActivity add = StandIn.open(SmsAddTemplateActivity.class, addIntent);
        StandIn.view(add, "add_template_addBtn").performClick();
        // Clicking add with an empty text box must raise this prompt and leave the form open.
        assertEquals("请输入模板内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) StandIn.view(add, "add_template_edit")).setText("下周一开始预约科目三。");
        StandIn.view(add, "add_template_addBtn").performClick();
        StandIn.waitUntil(add::isFinishing);
        // The add screen's result is handed back by hand with its result code, and the test then
        // expects the list to grow to three rows.
        Shadows.shadowOf(templates).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), null);
        StandIn.waitUntil(() -> list.getAdapter().getCount() == 3);
        // The new template is the third record under "1025", after the two listed ones.
        assertEquals("下周一开始预约科目三。", ((Map<?, ?>) StandIn.records("1025").get(2)).get("content"));
    }

    /** Deleting a template takes that one off the list, even when another row is long-pressed before the answer comes. */
    @Test
    public void deletesTheChosenTemplate() {
        SmsTemplateActivity templates = openTemplates(new Intent());
        ListView list = StandIn.view(templates, "sms_template_listview");
        // Row 0 is long-pressed and confirmed. Row 1 is then long-pressed and its dialog dismissed
        // before the delete answers. The remaining row must be the second template, so the
        // deletion has to follow the row that was confirmed, not the latest one long-pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        StandIn.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("本周六驾校休息。"), StandIn.column(list, "list_sms_template_text"));
    }

    @Test
    public void sendsATemplateToTheChosenStudents() {
        // With this flag set, the test expects the message to go out through the phone's
        // SmsManager.
        AppConfig.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("enableSmsManager", true).commit();
        // the student list hands on the chosen students' phones as its group-SMS reply gives them
        Intent intent = new Intent().putExtra("StudentPhone", "\"13700000801\",\"13700000802\"");
        SmsGroupSendActivity send = StandIn.open(SmsGroupSendActivity.class, intent);
        // The extra holds two quoted, comma-separated numbers, so the count reads 2.
        assertEquals("共2人", ((TextView) StandIn.view(send, "sms_group_send_count_text")).getText().toString());

        StandIn.view(send, "sms_group_send_send").performClick();
        // Sending with no content is refused with a toast.
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());

        StandIn.view(send, "sms_group_send_add_template").performClick();
        Intent pick = StandIn.nextStarted(send);
        SmsTemplateActivity templates = openTemplates(pick);
        ListView list = StandIn.view(templates, "sms_template_listview");
        // Clicking position 1 picks the second template. Its text reaches the send screen in the
        // result intent handed back on the next line.
        list.performItemClick(list, 1, 1);
        Shadows.shadowOf(send).receiveResult(pick, Shadows.shadowOf(templates).getResultCode(),
                Shadows.shadowOf(templates).getResultIntent());

        StandIn.view(send, "sms_group_send_send").performClick();
        ShadowSmsManager phone = Shadows.shadowOf(SmsManager.getDefault());
        // The wait ends once the last message sent is addressed to 13700000802, the second and
        // final number in the extra.
        StandIn.waitUntil(() -> phone.getLastSentTextMessageParams() != null
                && "13700000802".equals(phone.getLastSentTextMessageParams().getDestinationAddress()));
        assertEquals("本周六驾校休息。", phone.getLastSentTextMessageParams().getText());
    }

    @Test
    public void moreThanAHundredNumbersAskFirstAndGoToTheSmsAppInHundreds() {
        // The loop makes 250 numbers, from 13700001000 to 13700001249.
        ArrayList<String> phones = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            phones.add(String.valueOf(13700001000L + i));
        }
        SmsGroupSendActivity send = StandIn.open(SmsGroupSendActivity.class, new Intent().putStringArrayListExtra("phoneList", phones));
        ((EditText) StandIn.view(send, "sms_group_send_content_edit")).setText("通知");
        StandIn.view(send, "sms_group_send_send").performClick();
        // The click starts nothing; with more than a hundred numbers a confirm dialog comes first.
        assertNull(StandIn.nextStarted(send));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();

        List<Integer> batches = new ArrayList<>();
        // Each batch is added at the front of the list, so the list reads in reverse of the order
        // nextStarted yields them. The numbers in a batch are counted by splitting the sendto
        // data's scheme-specific part on commas. For 250 numbers the expected sizes are 100, 100,
        // 50.
        for (Intent sms = StandIn.nextStarted(send); sms != null; sms = StandIn.nextStarted(send)) {
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            batches.add(0, sms.getData().getSchemeSpecificPart().split(",").length);
        }
        assertEquals(Arrays.asList(100, 100, 50), batches);
    }
}
