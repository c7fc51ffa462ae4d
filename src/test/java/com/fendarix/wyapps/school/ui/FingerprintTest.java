/*
 * Robolectric tests of fingerprint unlock that use the ShadowFingerprintManager behind the
 * application's FingerprintManager. The shadow's enrolled count and its authenticationFails and
 * authenticationSucceeds calls decide how each fingerprint check turns out. signIn marks the
 * hardware as present and signs in as staff before anything else. Each test then sets the number
 * of enrolled fingers and switches the unlock on from MoreActivity. With the switch on, the
 * reopened login screen starts FingerprintVerificationActivity. The checks cover the retry tip,
 * the fact that NewMainActivity starts exactly once and only after a success, how long the screen
 * goes without responding, and what happens with no enrolled finger.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.widget.TextView;

import com.dravofen.android.base.AppConfig;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.main.mine.MoreActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Fingerprint unlock: switched on under 更多, then the app's start verifies the finger (Robolectric's fingerprint device) before anything opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    private ShadowFingerprintManager device;
    private MoreActivity more;

    @Before
    public void signIn() {
        device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Hardware is marked as detected before StandIn starts and before any screen opens.
        device.setIsHardwareDetected(true);
        StandIn.start();
        LoginSteps.signInFromStart("示例驾校", "staff", "123456");
        more = StandIn.open(MoreActivity.class, new Intent());
    }

    @Test
    public void aFingerUnlocksTheAppAfterAWrongOne() {
        // With one enrolled finger, the switch on MoreActivity can turn on and store isFinger as
        // true.
        device.setDefaultFingerprints(1);
        StandIn.view(more, "fingerprint_unlock").performClick();
        assertTrue(AppConfig.getSharedPreferences(more).getBoolean("isFinger", false));

        LoginActivity start = LoginSteps.openLogin();
        // With isFinger set, the login screen starts the verification screen, and the test opens
        // it from that intent.
        FingerprintVerificationActivity verify = StandIn.open(FingerprintVerificationActivity.class, Shadows.shadowOf(start).getNextStartedActivity());
        device.authenticationFails();
        // After one failure, the tip must say that 4 tries are left.
        assertEquals("指纹错误，还可以再输入4次", ((TextView) StandIn.view(verify, "finger_print_tip")).getText().toString());
        StandIn.settle();
        // peek leaves the intent in place. Null means the login screen has started nothing before
        // the finger is accepted.
        assertNull("the main screen opened before unlocking", Shadows.shadowOf(start).peekNextStartedActivity());
        device.authenticationSucceeds();
        LoginSteps.later(verify::isFinishing);
        StandIn.settle();
        // get takes the main screen's intent off the queue, so the peek that follows can show that
        // no second start happened.
        assertEquals(NewMainActivity.class.getName(), Shadows.shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertNull("the main screen opened twice", Shadows.shadowOf(verify).peekNextStartedActivity());
    }

    /** The sign-in answers while the school's parameters are still loading (in five seconds): the screen is not frozen meanwhile, and the main screen opens once they are in. */
    @Test
    public void theScreenIsNotFrozenWhileTheParametersLoad() {
        device.setDefaultFingerprints(1);
        StandIn.view(more, "fingerprint_unlock").performClick();
        LoginActivity start = LoginSteps.openLogin();
        FingerprintVerificationActivity verify = StandIn.open(FingerprintVerificationActivity.class, Shadows.shadowOf(start).getNextStartedActivity());
        LoginSteps.parametersLoadIn(5000);
        device.authenticationSucceeds();
        // The longest pause until the screen finishes must stay under 2500 ms, half of the 5000 ms
        // that the parameters take to load.
        long longest = LoginSteps.longestPauseUntil(verify::isFinishing);
        assertTrue("the screen froze for " + longest + " ms", longest < 2500);
        assertEquals(NewMainActivity.class.getName(), Shadows.shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnEnrolledFingerTheSecuritySettingsOpen() {
        // With no finger enrolled, the switch has to stay off.
        device.setDefaultFingerprints(0);
        StandIn.view(more, "fingerprint_unlock").performClick();
        assertFalse(AppConfig.getSharedPreferences(more).getBoolean("isFinger", false));
        assertEquals("请于 设置->安全性->指纹 中设置指纹", ShadowToast.getTextOfLatestToast());
        // The started intent has to carry the security-settings action.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, Shadows.shadowOf(more).getNextStartedActivity().getAction());
    }
}
