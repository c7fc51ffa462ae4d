/*
 * Robolectric tests of GetPasswordActivity, opened from the login screen's forgotten-password link
 * with 示例驾校 chosen. fill types a name, an identity number and a phone number, then presses the
 * find button. Valid input brings up a popup with a slider check, and passTheCheck solves it. The
 * request goes out only after the check, and its reply comes back as a toast: "OK|" followed by
 * the new password, or, for a refusal, 获取密码失败 followed by an "ER|" reason.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.VerifyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgotten password: identity, slider check, then the reset request to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GetPasswordTest {

    private GetPasswordActivity screen;

    @Before
    public void openFromLogin() {
        StandIn.start();
        LoginActivity login = LoginSteps.openLogin();
        StandIn.view(login, "login_forget_psw").performClick();
        screen = StandIn.open(GetPasswordActivity.class, Shadows.shadowOf(login).getNextStartedActivity());
        LoginSteps.chooseSchool(screen, "school_edit", "示例驾校");
    }

    private void fill(String name, String idCard, String phone) {
        ((EditText) StandIn.view(screen, "name_edit")).setText(name);
        ((EditText) StandIn.view(screen, "number_edit")).setText(idCard);
        ((EditText) StandIn.view(screen, "phone_edit")).setText(phone);
        StandIn.view(screen, "find_button").performClick();
    }

    /** Drags the piece of the check that pops up onto its hole, as the user sees it. */
    private void passTheCheck() throws Exception {
        // The check is the latest popup window the application has shown, and the slider and
        // puzzle are looked up in that popup's content.
        View content = Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        VerifyView puzzle = content.findViewById(R.id.verify_view);
        SeekBar slider = content.findViewById(R.id.seek_bar);
        // The puzzle's private target is read through reflection, so renaming or retyping that
        // field breaks the test.
        Field target = VerifyView.class.getDeclaredField("target");
        target.setAccessible(true);
        // The down and up events frame the progress change, so the slider sees a drag begin and
        // end around it.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // target is a Double fraction scaled by 10000, so a target of 0.42 becomes progress 4200.
        slider.setProgress((int) ((Double) target.get(puzzle) * 10000));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aStaffMemberGetsANewPasswordAndSignsInWithIt() throws Exception {
        // employee_layout selects the staff path before the fields are filled.
        StandIn.view(screen, "employee_layout").performClick();
        fill("李文员", "350102199001010024", "13800000004");
        passTheCheck();
        // The screen finishes only after the reply arrives, so the test waits for that.
        LoginSteps.later(screen::isFinishing);

        String reply = ShadowToast.getTextOfLatestToast();
        assertTrue(reply.startsWith("OK|"));
        // substring(3) drops the "OK|" prefix, so a reply such as "OK|abc123" signs in with
        // "abc123".
        Intent next = LoginSteps.signInFromStart("示例驾校", "staff", reply.substring(3));
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNameNoUserHasIsRefusedWithTheReason() throws Exception {
        StandIn.view(screen, "employee_layout").performClick();
        fill("王无名", "350102199001010024", "13800000004");
        passTheCheck();
        // String.valueOf turns a missing toast into "null", so the polling check cannot throw
        // before the first toast appears.
        LoginSteps.later(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取密码失败"));
        assertEquals("获取密码失败ER|没有与所填信息相符的用户", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFailedRequestEndsTheProgressAndSaysSo() throws Exception {
        StandIn.view(screen, "employee_layout").performClick();
        fill("李文员", "350102199001010024", "13800000004");
        // The server is stopped after the fields are filled but before the check, so it is the
        // reset request that fails.
        StubServer.stop();
        passTheCheck();
        LoginSteps.later(() -> "获取密码失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar must be GONE after the failure.
        assertEquals(View.GONE, StandIn.view(screen, "progressbar").getVisibility());
    }

    @Test
    public void anInvalidIdentityIsRefusedBeforeTheCheck() {
        // Each fill makes one field invalid in turn: a one-character name, a five-digit phone
        // number, then a 17-digit identity number.
        fill("李", "350102199001010024", "13800000004");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill("李文员", "350102199001010024", "12345");
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        fill("李文员", "35010219900101002", "13800000004");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // None of the refused inputs may open the slider popup.
        assertNull(Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow());
    }
}
