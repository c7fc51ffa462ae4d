/*
 * Opens CustomerDayInfoActivity for a single day, as a recruitment tile would. It checks the
 * customers listed, and that the contact import is refused while its service is already running.
 * The Before method signs in, opens the screen and waits for its progressbar to be GONE before
 * storing the list, so both tests start from a loaded list.
 */
package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** The customers of a day (0041), opened with the extras a recruitment tile sets. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDayInfoTest {

    private CustomerDayInfoActivity screen;
    private ListView list;

    @Before
    public void open() {
        StandIn.signIn("admin");
        screen = StandIn.open(CustomerDayInfoActivity.class, new Intent()
                .putExtra("title", "今日咨询").putExtra("firstTime_begin", "2024-06-03").putExtra("firstTime_ending", "2024-06-03"));
        StandIn.waitUntil(() -> StandIn.view(screen, "progressbar").getVisibility() == View.GONE);
        list = StandIn.view(screen, "result_student_list");
    }

    @Test
    public void listsTheCustomersWhoCameThatDay() {
        assertEquals(Arrays.asList("孙悦", "马超"), names());
    }

    @Test
    public void aRunningContactImportIsNotStartedTwice() {
        // The activity manager is made to report the import service as running. The contacts
        // permission is granted so the permission check is not what stops the import.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(screen, "com.fendarix.wyapps.school.service.ImportPhoneBookService");
        Shadows.shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        screen.moreMenu(StandIn.view(screen, "more"));
        // moreMenu shows a popup, and the latest popup window holds the import entry.
        PopupWindow menu = Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.impot_adress).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前同步服务正在运行", Shadows.shadowOf(notice).getMessage().toString());
    }

    private java.util.List<String> names() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String text : StandIn.column(list, "listview_customer_baobei_text01")) {
            // Each name cell begins with a prefix and a space, and everything after the first
            // space is kept. A cell with no space is kept whole, because indexOf gives -1 and the
            // substring then starts at 0.
            names.add(text.substring(text.indexOf(' ') + 1));
        }
        return names;
    }
}
