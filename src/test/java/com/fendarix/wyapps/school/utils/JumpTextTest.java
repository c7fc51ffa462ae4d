/*
 * Opens JumpTextActivity with a "message" extra, checks that jump_text shows it unchanged, and
 * checks that a click on jump_layout finishes the screen.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Intent;
import android.widget.TextView;

import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The enlarged text screen: shows the message it is given, a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class JumpTextTest {

    @Test
    public void showsTheMessageLargeAndClosesOnATap() {
        JumpTextActivity screen = StandIn.open(JumpTextActivity.class, new Intent().putExtra("message", "明天上午的训练改到九点"));
        assertEquals("明天上午的训练改到九点", ((TextView) StandIn.view(screen, "jump_text")).getText().toString());
        StandIn.view(screen, "jump_layout").performClick();
        // A tap on the layout itself, not on a button, is what must close the screen.
        assertTrue(screen.isFinishing());
    }
}
