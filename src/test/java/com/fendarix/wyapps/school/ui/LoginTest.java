/*
 * Robolectric tests of signing in on LoginActivity. openAtSchool starts StandIn, opens the screen
 * and chooses 示例驾校. Each test signs in through LoginSteps and then checks what the screen started,
 * its toast or popup, and the session values it left in AppContext and the shared preferences.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.widget.TextView;

import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.common.MD5Encrypt;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in on the launcher screen against the stand-in's users (stubs/data/first-school.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void openAtSchool() {
        StandIn.start();
        login = LoginSteps.openLogin();
        LoginSteps.chooseSchool(login, "login_school_edit", "示例驾校");
    }

    @Test
    public void staffSignsInAndLandsOnTheMainScreen() {
        LoginSteps.signIn(login, "staff", "123456");
        // A successful sign-in must start NewMainActivity from the login screen.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // the session the later requests read
        assertEquals("u4", AppContext.userId);
        // Staff user u4 is expected to have user type 4 after sign-in.
        assertEquals(4, AppContext.userType);
        assertEquals("李文员", AppContext.userNickname);
    }

    @Test
    public void theSavedPasswordIsItsHashNotTheClearText() {
        LoginSteps.signIn(login, "staff", "123456");
        // The password is written later than the sign-in, so the test waits until the stored value
        // is non-empty.
        LoginSteps.later(() -> !AppConfig.getSharedPreferences(login).getString("USER_PASSWORD", "").isEmpty());
        // The stored value must equal the MD5 string of "123456", not the clear text.
        assertEquals(MD5Encrypt.getMD5Str("123456"), AppConfig.getSharedPreferences(login).getString("USER_PASSWORD", ""));
    }

    @Test
    public void anEmptyNameOrPasswordIsRefusedByTheScreen() {
        LoginSteps.signIn(login, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // A password that is a single space is refused in the same way as an empty one.
        LoginSteps.signIn(login, "staff", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may start another screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginSteps.signIn(login, "staff", "654321");
        // The toast shows the server's own message.
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStudentIsRefused() {
        // dynamicKey is taken before the student signs in and compared afterwards.
        String session = AppContext.dynamicKey;
        LoginSteps.signIn(login, "st801", "123456");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        // The refusal is shown in a popup window, not by starting a screen.
        assertTrue(Shadows.shadowOf(login.getApplication()).getLatestPopupWindow().isShowing());
        // his session is not kept for later requests
        assertEquals(session, AppContext.dynamicKey);
    }

    @Test
    public void theSupportLineFromTheStandInShowsAtTheNextStart() {
        // The support number reaches the preferences under "phoneNumber" later than the screen
        // opens, so the test waits for it before reopening the login screen.
        LoginSteps.later(() -> !SharedPreferenceClass.getShare(login).getString("phoneNumber", "").isEmpty());
        LoginActivity next = LoginSteps.openLogin();
        // The reopened screen shows the number after the 技术支持热线: prefix.
        assertEquals("技术支持热线:0591-8000 0000", ((TextView) StandIn.view(next, "login_callbtn")).getText().toString());
    }
}
