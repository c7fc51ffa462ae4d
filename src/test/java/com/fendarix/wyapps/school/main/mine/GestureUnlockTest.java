/*
 * Sets a four-point gesture as staff through the settings screen, confirmed by drawing it twice
 * and read back from the gesture preferences. The tests then reopen the start screen, which hands
 * over to the unlock screen. They draw on the unlock pad with synthesised touch events. They check
 * that a wrong pattern is refused with the attempts left and opens nothing, and that the right
 * pattern opens the main screen exactly once. They also check that a slow parameter load does not
 * stall the screen.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gesture unlock: set a pattern under 更多, then the app's start asks for it before signing in; nothing opens the main screen before. */
@RunWith(RobolectricTestRunner.class)
public class GestureUnlockTest {

    /** Draws through the 3x3 points, numbered 1 to 9 as the pattern is saved. */
    private static void draw(View pad, String points) {
        // Splits the pad's shorter side into three cells and centres the 3x3 grid in the pad. For
        // a 300x300 pad the cell is 100, and point 5 (p = 4) lands at x = 100 * (1 + 0.5) = 150
        // and y = 150, the middle.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length(); i++) {
            int p = points.charAt(i) - '1';
            float x = (pad.getWidth() - cell * 3) / 2 + cell * (p % 3 + 0.5f);
            float y = (pad.getHeight() - cell * 3) / 2 + cell * (p / 3 + 0.5f);
            // All events share one timestamp. The first point is a DOWN and the rest are MOVEs,
            // and an UP at the last point ends the stroke, so a one-point string sends DOWN then
            // UP.
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length() - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Signs in and sets the pattern 1235 under 更多. */
    private static void setPattern() {
        StandIn.start();
        LoginSteps.signInFromStart("示例驾校", "staff", "123456");
        MoreActivity more = StandIn.open(MoreActivity.class, new Intent());
        StandIn.view(more, "gesture_unlock").performClick();
        Intent setIntent = Shadows.shadowOf(more).getNextStartedActivity();
        GestureUnlockActivity set = StandIn.open(GestureUnlockActivity.class, setIntent);
        // Two identical draws are what the test expects to finish the setting screen and save the
        // pattern.
        draw(StandIn.view(set, "unlock"), "1235");
        draw(StandIn.view(set, "unlock"), "1235");
        assertTrue(set.isFinishing());
        assertEquals("1235", set.getSharedPreferences("gesture", Context.MODE_PRIVATE).getString("key", ""));
    }

    @Test
    public void aSetPatternUnlocksTheAppAndAWrongOneIsRefused() {
        setPattern();

        LoginActivity start = LoginSteps.openLogin();
        assertTrue(start.isFinishing());
        FingerprintUnlockActivity unlock = StandIn.open(FingerprintUnlockActivity.class, Shadows.shadowOf(start).getNextStartedActivity());
        draw(StandIn.view(unlock, "unlock"), "1478");
        assertEquals("密码错误，还可以再输入4次", ((TextView) StandIn.view(unlock, "unlock_text")).getText().toString());
        StandIn.settle();
        // Settling first gives any late start of the main screen time to show, so the null check
        // also covers a delayed start.
        assertNull("the main screen opened before unlocking", Shadows.shadowOf(start).peekNextStartedActivity());
        draw(StandIn.view(unlock, "unlock"), "1235");
        LoginSteps.later(unlock::isFinishing);
        StandIn.settle();
        assertEquals(NewMainActivity.class.getName(), Shadows.shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertNull("the main screen opened twice", Shadows.shadowOf(unlock).peekNextStartedActivity());
    }

    /** The sign-in answers while the school's parameters are still loading (in five seconds): the screen is not frozen meanwhile, and the main screen opens once they are in. */
    @Test
    public void theScreenIsNotFrozenWhileTheParametersLoad() {
        setPattern();
        LoginActivity start = LoginSteps.openLogin();
        FingerprintUnlockActivity unlock = StandIn.open(FingerprintUnlockActivity.class, Shadows.shadowOf(start).getNextStartedActivity());
        // The parameter load takes 5000 ms, so blocking on it would show as one pause of about
        // that length. The test allows at most 2500 ms for the longest pause.
        LoginSteps.parametersLoadIn(5000);
        draw(StandIn.view(unlock, "unlock"), "1235");
        long longest = LoginSteps.longestPauseUntil(unlock::isFinishing);
        assertTrue("the screen froze for " + longest + " ms", longest < 2500);
        assertEquals(NewMainActivity.class.getName(), Shadows.shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
