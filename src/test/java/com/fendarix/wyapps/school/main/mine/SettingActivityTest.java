/*
 * Tests SettingActivity with admin signed in and the screen opened afresh by the @Before method.
 * The entry test clicks each listed view id, collects the class each click starts and compares the
 * result with the expected targets. Logout goes through a confirmation popup and must end at the
 * login screen with a logout flag. The photo test opens the screen for two accounts whose photo
 * paths share a file name. It checks that the second account is not shown the picture downloaded
 * for the first.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 (SettingActivity): its entries open their screens; 注销 returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity settings;

    @Before
    public void open() {
        StandIn.signIn("admin");
        settings = StandIn.open(SettingActivity.class, new Intent());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        String mine = "com.fendarix.wyapps.school.main.mine.";
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("my_info_layout", mine + "PersonalActivity");
        expected.put("setting_my_msg", "com.fendarix.wyapps.school.ui.MyMessageActivity");
        expected.put("setting_more", mine + "MoreActivity");
        expected.put("head_portrait", mine + "MultiAccountActivity");
        expected.put("verification_student", mine + "VerificationActivity");
        expected.put("setting_expense_verification", mine + "ExpenseActivity");
        expected.put("setting_student_fee", mine + "ChargeRecordActivity");
        expected.put("dropout_student", mine + "StudentDropoutActivity");
        expected.put("cost_verification", mine + "CostVerificationActivity");
        expected.put("poster", mine + "PosterActivity");
        expected.put("setting_charge_item", mine + "ChargeItemActivity");
        expected.put("ask_for", mine + "AskForActivity");
        expected.put("personnel_management_layout", mine + "PersonnelManagementActivity");
        Map<String, String> opened = new LinkedHashMap<>();
        for (String id : expected.keySet()) {
            StandIn.view(settings, id).performClick();
            // Each intent is taken right after its click; a click that starts nothing gives null
            // and fails at getComponent.
            opened.put(id, Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(expected, opened);
        // the entry of AskForActivity reads as that screen's title
        assertEquals("委培审核", ((TextView) ((ViewGroup) StandIn.view(settings, "ask_for")).getChildAt(0)).getText().toString());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        StandIn.view(settings, "setting_logout").performClick();
        // The confirmation is the latest popup window, and its sure button must lead to the screen
        // finishing.
        PopupWindow confirm = Shadows.shadowOf(settings.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.sure).performClick();
        // Finishing follows the confirmation's work, so the test polls for it.
        LoginSteps.later(settings::isFinishing);
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to false, so this fails if the intent lacks the logout extra.
        assertTrue(next.getBooleanExtra("logout", false));
    }

    /** Two accounts whose photos share a file name in different folders: the second is not shown the first one's photo (his own is not on the server). */
    @Test
    public void anotherAccountsPhotoOfTheSameFileNameIsNotShown() {
        // as on a device: the loader keeps the pictures it downloads on the external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppContext.userPhoto = "/photos/train.png";
        ImageView first = StandIn.view(StandIn.open(SettingActivity.class, new Intent()), "head_portrait");
        // The wait ends once the drawable no longer comes from default_photo, meaning the first
        // photo was downloaded and shown.
        StandIn.waitUntil(() -> Shadows.shadowOf(first.getDrawable()).getCreatedFromResId() != R.drawable.default_photo);

        StandIn.signIn("staff");
        AppContext.userPhoto = "/upload/train.png";
        // The count of tasks the loader's pool has completed is taken before the second screen
        // opens, so any later increase means its load attempt has finished.
        long loaded = AsyncImageLoader.threadPool.getCompletedTaskCount();
        ImageView second = StandIn.view(StandIn.open(SettingActivity.class, new Intent()), "head_portrait");
        // Either condition ends the wait: the photo changed, or the load finished without changing
        // it.
        StandIn.waitUntil(() -> Shadows.shadowOf(second.getDrawable()).getCreatedFromResId() != R.drawable.default_photo
                || AsyncImageLoader.threadPool.getCompletedTaskCount() > loaded);
        // settle lets any remaining work end, so a late update of the photo would still be caught.
        StandIn.settle();
        // userPhoto is a static field on AppContext, so it is cleared before the assert can stop
        // the test.
        AppContext.userPhoto = null;
        assertEquals(R.drawable.default_photo, Shadows.shadowOf(second.getDrawable()).getCreatedFromResId());
    }
}
