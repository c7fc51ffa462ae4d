/*
 * Hosts HomeBacklogFragment and checks its counts and the screen each count opens, including that
 * a zero count opens none. The Before method waits until three counts show before any test runs.
 * view resolves ids by name through the fragment's resources. tap clicks a view and returns the
 * next started intent, which is null when nothing was started.
 */
package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.main.mine.PersonnelManagementActivity;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backlog page of the home tab: car, certificate and employee counts (0903, 0904, 0905). */
@RunWith(RobolectricTestRunner.class)
public class HomeBacklogTest {

    private HomeBacklogFragment backlog;

    @Before
    public void open() {
        StandIn.signIn("admin");
        backlog = StandIn.host(HomeBacklogFragment.newInstance());
        // The three counts come from separate reports, so this one wait covers all of them before
        // the tests read or tap.
        StandIn.waitUntil(() -> text("fragment_home_provident_fund").equals("6") && text("fragment_home_cerinfo_text01").equals("2")
                && text("fragment_home_carinfo_text00").equals("4"));
    }

    private TextView view(String name) {
        return backlog.getView().findViewById(backlog.getResources().getIdentifier(name, "id", backlog.getActivity().getPackageName()));
    }

    private String text(String name) {
        return view(name).getText().toString();
    }

    private Intent tap(String name) {
        view(name).performClick();
        return StandIn.nextStarted(backlog.getActivity());
    }

    @Test
    public void eachCountOpensWhatAwaitsTheUser() {
        assertEquals("12", text("fragment_home_incumbent_staff"));
        Intent traffic = tap("fragment_home_carinfo_text02");
        assertEquals(CarInfoActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("交强险到期", traffic.getStringExtra("title"));
        assertEquals(CarAmountActivity.class.getName(), tap("fragment_home_carinfo_text00").getComponent().getClassName());
        assertEquals(NormalAmountActivity.class.getName(), tap("fragment_home_cerinfo_text01").getComponent().getClassName());
        Intent staff = tap("fragment_home_incumbent_staff");
        assertEquals(PersonnelManagementActivity.class.getName(), staff.getComponent().getClassName());
        // The employee extra is a serialized Employee whose status must be Normal, the filter for
        // staff in post.
        assertEquals(WorkStatus.Normal, ((Employee) staff.getSerializableExtra("employee")).getStatus());
    }

    @Test
    public void aCountOfNoneOpensNothing() {
        // no car is due for its yearly check
        assertEquals("0", text("fragment_home_carinfo_text03"));
        // A null intent means the click started no activity.
        assertEquals(null, tap("fragment_home_carinfo_text03"));
    }
}
