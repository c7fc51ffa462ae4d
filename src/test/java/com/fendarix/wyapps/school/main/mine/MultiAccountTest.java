/*
 * Walks a two-account flow under Robolectric: sign in at one school, add an account at a second
 * school through AddAccountActivity, then switch back from the account list. openAccounts reaches
 * MultiAccountActivity as a user does, by tapping head_portrait on SettingActivity and opening the
 * intent that tap started. AppContext's static fields hold the signed-in state between steps. That
 * is why the asserts on companyName and userName show which account is active after each sign-in.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Several accounts: add one at a second school (添加账号), then switch back (切换账号). */
@RunWith(RobolectricTestRunner.class)
public class MultiAccountTest {

    /**
     * Called twice; each call builds fresh screens, so the second list includes the account added
     * in between.
     */
    private static MultiAccountActivity openAccounts() {
        SettingActivity settings = StandIn.open(SettingActivity.class, new Intent());
        StandIn.view(settings, "head_portrait").performClick();
        return StandIn.open(MultiAccountActivity.class, Shadows.shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void anAddedAccountIsListedAndTheOtherOneCanBeSwitchedTo() {
        StandIn.start();
        LoginSteps.signInFromStart("示例驾校", "staff", "123456");
        MultiAccountActivity accounts = openAccounts();
        StandIn.view(accounts, "more").performClick();
        AddAccountActivity add = StandIn.open(AddAccountActivity.class, Shadows.shadowOf(accounts).getNextStartedActivity());
        LoginSteps.chooseSchool(add, "login_school_edit", "示例二驾校");
        LoginSteps.signIn(add, "second", "123456");
        Intent opened = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("示例二驾校", AppContext.companyName);
        // The new main screen is kept as a live controller, so the test can later check that
        // switching accounts finishes it.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class, opened).setup();

        accounts = openAccounts();
        ListView list = StandIn.view(accounts, "multi_list");
        // getCount counts adapter items, so both accounts must be listed; the loop below can only
        // search the children already laid out.
        assertEquals(2, list.getCount());
        View other = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's multi_text shows the school name and the user name, separated by one
            // space.
            if (((TextView) list.getChildAt(i).findViewById(R.id.multi_text)).getText().toString().equals("示例驾校 staff")) {
                other = list.getChildAt(i);
            }
        }
        other.findViewById(R.id.school_item).performClick();
        Intent switchTo = Shadows.shadowOf(accounts).getNextStartedActivity();
        // The switch intent carries the chosen account's school in the schoolName extra.
        assertEquals("示例驾校", switchTo.getStringExtra("schoolName"));
        // the switch finishes every screen: the old main screen goes, with its tabs' fragments
        assertTrue(main.get().isFinishing());
        // Once the main screen is seen finishing, the controller is taken through pause, stop and
        // destroy, as the system would do.
        main.pause().stop().destroy();

        LoginActivity login = StandIn.open(LoginActivity.class, switchTo);
        // The sign-in from the switch intent runs in the background, so the test polls for the
        // started activity before reading it.
        LoginSteps.later(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("staff", AppContext.userName);
    }
}
