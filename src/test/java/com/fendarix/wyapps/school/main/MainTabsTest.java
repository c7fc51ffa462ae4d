/*
 * Drives the main activity under Robolectric and checks which fragments are visible in the
 * main_content container. The shown helper keeps only the fragments placed in R.id.main_content
 * that are not hidden, and returns their classes in the fragment manager's order. A result of
 * exactly one class therefore means one page is visible and no second copy sits over it. The first
 * test signs in as staff and clicks each tab in turn. The second switches tabs, recreates the
 * activity and expects the home group page alone.
 */
package com.fendarix.wyapps.school.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.customer.CustomerMainFragment;
import com.fendarix.wyapps.school.main.exam.ExamFragment;
import com.fendarix.wyapps.school.main.finance.FinanceGroupFragment;
import com.fendarix.wyapps.school.main.home.HomeGroupFragment;
import com.fendarix.wyapps.school.main.student.MyStudentFragment;
import com.fendarix.wyapps.school.main.train.TrainGroupFragment;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The main screen's tab bar: each tab shows its screen, one at a time. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static List<Class<?>> shown(NewMainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments in other containers are skipped, and so are fragments a tab switch has
            // hidden; an attached but hidden fragment would otherwise count as a second page.
            if (f.getId() == R.id.main_content && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    @Test
    public void eachTabShowsItsScreen() {
        StandIn.signIn("staff");
        NewMainActivity main = StandIn.open(NewMainActivity.class, new Intent());
        // Before any click, the home group is the only visible page.
        assertEquals(List.of(HomeGroupFragment.class), shown(main));
        // The two arrays are parallel, so tab i must reveal screen i. Home comes last, so the loop
        // also checks coming back to a tab that was hidden earlier.
        String[] tabs = {"main_tab_customer", "main_tab_student", "main_tab_exam", "main_tab_finance", "main_tab_train", "main_tab_home"};
        Class<?>[] screens = {CustomerMainFragment.class, MyStudentFragment.class, ExamFragment.class,
                FinanceGroupFragment.class, TrainGroupFragment.class, HomeGroupFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            StandIn.view(main, tabs[i]).performClick();
            StandIn.settle();
            // The tab name is passed as the assertion message, so a failure names the tab that
            // showed the wrong screens.
            assertEquals(tabs[i], List.of(screens[i]), shown(main));
        }
    }

    /** After the screen is recreated (rotation), only the one restored page shows, not a second copy over it. */
    @Test
    public void aRecreatedScreenShowsOnePage() {
        StandIn.signIn("staff");
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        StandIn.view(controller.get(), "main_tab_customer").performClick();
        StandIn.settle();
        controller.recreate();
        StandIn.settle();
        // After recreate the test expects HomeGroupFragment, not the customer page clicked before
        // it. A single entry means the restored fragment and a newly added one are not both
        // visible.
        assertEquals(List.of(HomeGroupFragment.class), shown(controller.get()));
    }
}
