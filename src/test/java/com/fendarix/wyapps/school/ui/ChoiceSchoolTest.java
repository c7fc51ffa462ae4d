/*
 * Robolectric tests of choosing driving schools. One test picks a school on ChoiceSchoolActivity,
 * hands the result back to the login screen, and checks the school name and the service address
 * there. The other tests go from ChoiceSchoolActivity's add button to AddSchoolActivity, whose add
 * buttons store school codes under "HistorySchoolCode" and raise a count. Each test starts StandIn
 * and first waits until the login screen has a school list. After each add click, endAnimations is
 * called twice because the animations run in two stages, and a single pass would leave the second
 * stage running.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing a school from the stand-in's school list, and adding schools to the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceSchoolTest {

    @Test
    public void theChosenSchoolsAddressIsTheOneLaterCallsUse() {
        StandIn.start();
        LoginActivity login = LoginSteps.openLogin();
        // Waits until GetSchoolInfo gives a non-empty school list for the login screen before the
        // school field is clicked.
        LoginSteps.later(() -> !GetSchoolInfo.getSchoolInfoList(login).isEmpty());
        StandIn.view(login, "login_school_edit").performClick();
        // The click only records an intent; the test opens ChoiceSchoolActivity itself from the
        // intent that Robolectric captured.
        ChoiceSchoolActivity choice = StandIn.open(ChoiceSchoolActivity.class, Shadows.shadowOf(login).getNextStartedActivity());
        // typed after the screen's once-a-second check has found the schools loaded
        LoginSteps.later(() -> choice.threadPool.getExecutor().isShutdown());
        ((EditText) StandIn.view(choice, "choice_school_editText")).setText("示例二");
        // The list updates after the text changes, so the test polls until 示例二 leaves exactly one
        // row.
        LoginSteps.later(() -> ((ListView) StandIn.view(choice, "choice_school_listView")).getCount() == 1);
        ListView list = StandIn.view(choice, "choice_school_listView");
        // Picking the single match is expected to finish the choice screen at once.
        list.performItemClick(null, 0, 0);
        assertTrue(choice.isFinishing());

        // Robolectric does not deliver a finished activity's result by itself, so the choice
        // screen's result intent is passed to the login screen with result code 0.
        Shadows.shadowOf(login).receiveResult(new Intent(login, ChoiceSchoolActivity.class), 0, Shadows.shadowOf(choice).getResultIntent());
        assertEquals("示例二驾校", ((EditText) StandIn.view(login, "login_school_edit")).getText().toString());
        // The service address must be the URL that GetSchoolInfo holds for code 3502, followed by
        // /comm/busService.
        assertEquals(GetSchoolInfo.getSchoolUrl("3502", login) + "/comm/busService", AppContext.getServiceUrl());
    }

    @Test
    public void searchedSchoolsAreAddedToTheChosenOnes() {
        AddSchoolActivity add = openAddSchoolForBothSchools();
        ListView rows = StandIn.view(add, "add_school_listview");
        for (int i = 0; i < 2; i++) {
            // Each pass clicks the add button of row 0. Both codes are expected afterwards, so the
            // second pass must find the other school in that row.
            rows.getChildAt(0).findViewById(R.id.listview_addschool_add).performClick();
            // the car flies to the count, then a "+1": the frames a device would draw
            endAnimations((ViewGroup) add.getWindow().getDecorView());
            endAnimations((ViewGroup) add.getWindow().getDecorView());
            StandIn.settle();
        }
        // Once both schools are added, the add screen is expected to finish.
        assertTrue(add.isFinishing());
        String chosen = AppConfig.getSharedPreferences(add).getString("HistorySchoolCode", "");
        // Only containment is checked, so the order and separator of the stored codes don't
        // matter. The stored string is used as the failure message.
        assertTrue(chosen, chosen.contains("3501") && chosen.contains("3502"));
    }

    @Test
    public void theAddedSchoolsPlusOneIsHiddenOnceItReachesTheCount() {
        AddSchoolActivity add = openAddSchoolForBothSchools();
        ListView rows = StandIn.view(add, "add_school_listview");
        rows.getChildAt(0).findViewById(R.id.listview_addschool_add).performClick();
        ViewGroup decor = (ViewGroup) add.getWindow().getDecorView();
        // Two passes end the first animation stage and then the second, as in the test above.
        endAnimations(decor);
        endAnimations(decor);
        StandIn.settle();

        // One add click must raise the count to exactly 1.
        assertEquals("1", ((TextView) StandIn.view(add, "add_school_count")).getText().toString());
        int plusOnes = 0;
        // The "+1" label is looked for only among the decor view's direct children, the same level
        // that endAnimations walks. Exactly one must exist, and it must be GONE.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TextView && "+1".equals(((TextView) child).getText().toString())) {
                plusOnes++;
                assertEquals(View.GONE, child.getVisibility());
            }
        }
        assertEquals(1, plusOnes);
    }

    private static AddSchoolActivity openAddSchoolForBothSchools() {
        StandIn.start();
        LoginActivity login = LoginSteps.openLogin();
        LoginSteps.later(() -> !GetSchoolInfo.getSchoolInfoList(login).isEmpty());
        // The screen is opened directly with checkLogin set, not through the login screen's click.
        ChoiceSchoolActivity choice = StandIn.open(ChoiceSchoolActivity.class, new Intent().putExtra("checkLogin", true));
        ((EditText) StandIn.view(choice, "choice_school_editText")).setText("驾校");
        // The search 驾校 has to match both schools, and the add screen then gets both names.
        LoginSteps.later(() -> ((ListView) StandIn.view(choice, "choice_school_listView")).getCount() == 2);
        StandIn.view(choice, "choice_school_add").performClick();
        Intent intent = Shadows.shadowOf(choice).getNextStartedActivity();
        ArrayList<String> names = intent.getStringArrayListExtra("searchSchoolNames");
        // The intent's name list must hold both matches before the add screen is opened from it.
        assertEquals(2, names.size());
        return StandIn.open(AddSchoolActivity.class, intent);
    }

    /**
     * Only the root's direct children are visited. A transformation at the current time starts an
     * animation that has not begun yet. A second one 10000 ms later passes the end of any
     * animation up to that length, so the animation reaches its end and its end handling can run.
     */
    private static void endAnimations(ViewGroup root) {
        long now = AnimationUtils.currentAnimationTimeMillis();
        for (int i = 0; i < root.getChildCount(); i++) {
            Animation animation = root.getChildAt(i).getAnimation();
            if (animation != null && !animation.hasEnded()) {
                animation.getTransformation(now, new Transformation());
                animation.getTransformation(now + 10000, new Transformation());
            }
        }
    }
}
