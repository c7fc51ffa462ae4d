package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;

import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Changing the password from 更多 → 修改密码 after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void theNewPasswordReachesTheStandInAndTheOldOneNoLongerSignsIn() {
        ChangePasswordActivity screen = changePassword("abc123");

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc123", StandIn.record("1001", "u4").get("password"));

        // A refused sign-in is expected to yield null, and the latest toast then holds the
        // wrong-password message.
        assertNull(LoginSteps.signInFromStart("示例驾校", "staff", "123456"));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(NewMainActivity.class.getName(),
                LoginSteps.signInFromStart("示例驾校", "staff", "abc123").getComponent().getClassName());
    }

    @Test
    public void aNewPasswordTypedWithATrailingSpaceIsSetWithoutIt() {
        changePassword("abc123 ");

        assertEquals("abc123", StandIn.record("1001", "u4").get("password"));
    }

    /** Signs in as staff, opens 更多 → 修改密码 and changes 123456 to the new password, typed twice. */
    private static ChangePasswordActivity changePassword(String newPassword) {
        // The change types 123456 as the old password, so the staff account must hold that
        // password when this runs.
        StandIn.start();
        LoginSteps.signInFromStart("示例驾校", "staff", "123456");
        MoreActivity more = StandIn.open(MoreActivity.class, new Intent());
        StandIn.view(more, "setting_change_pwd").performClick();
        ChangePasswordActivity screen = StandIn.open(ChangePasswordActivity.class, Shadows.shadowOf(more).getNextStartedActivity());
        ((EditText) StandIn.view(screen, "change_pwd_et_old_password")).setText("123456");
        ((EditText) StandIn.view(screen, "change_pwd_et_new_password")).setText(newPassword);
        ((EditText) StandIn.view(screen, "change_pwd_et_confirm_new_password")).setText(newPassword);
        StandIn.view(screen, "change_pwd_yes_btn").performClick();
        // Waits until the screen is finishing, which the callers take as the end of the change
        // before they read the toast and the stored record.
        LoginSteps.later(screen::isFinishing);
        return screen;
    }
}
