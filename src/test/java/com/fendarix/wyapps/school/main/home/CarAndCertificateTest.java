/*
 * Opens each of the backlog's car and certificate screens directly, with the extras its tile would
 * set, and checks the rows they list. Each test signs in first through the Before method. loaded
 * then waits until the screen's progressbar is GONE before returning the named list, so row
 * assertions only see a finished load. The search test also drives the search form and replays its
 * result into the list screen itself, because Robolectric does not deliver activity results
 * between screens on its own.
 */
package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/**
 * The backlog's car and certificate lists (cars 0070, certificates 0023 in stubs/data/home.json),
 * opened with the extras the backlog tiles set.
 */
@RunWith(RobolectricTestRunner.class)
public class CarAndCertificateTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /**
     * The screen is typed as the platform Activity so every screen here can share this helper, and
     * list is the id name of its ListView.
     */
    private static ListView loaded(android.app.Activity screen, String list) {
        StandIn.waitUntil(() -> StandIn.view(screen, "progressbar").getVisibility() == View.GONE);
        return StandIn.view(screen, list);
    }

    @Test
    public void anExpiryTileListsTheCarsWhoseItemRanOut() {
        // The title is the only extra passed, so it alone picks which expiry list the screen
        // shows.
        CarInfoActivity screen = StandIn.open(CarInfoActivity.class, new Intent().putExtra("title", "交强险到期"));
        ListView list = loaded(screen, "car_info_list");
        assertEquals(Arrays.asList("闽A·6002学"), StandIn.column(list, "car_number"));
        assertEquals(Arrays.asList("2024-06-25"), StandIn.column(list, "car_time"));
    }

    @Test
    public void theCoachPhonePopupShowsForACoachWithoutAFullName() {
        CarInfoActivity screen = StandIn.open(CarInfoActivity.class, new Intent().putExtra("title", "交强险到期"));
        ListView list = loaded(screen, "car_info_list");
        // A Human with no name set checks that the label falls back to the phone prefix alone.
        // After setName, the part of the name before the slash is put in front of that prefix.
        Human coach = new Human();
        screen.showpopup(list, coach, "13800000000", "");
        assertEquals("教练电话：13800000000", ((TextView) StandIn.popup().findViewById(R.id.pass_coach1)).getText().toString());
        coach.setName("王建国/");
        screen.showpopup(list, coach, "13800000000", "");
        assertEquals("王建国教练电话：13800000000", ((TextView) StandIn.popup().findViewById(R.id.pass_coach1)).getText().toString());
    }

    @Test
    public void theCarTotalListsEveryCar() {
        CarAmountActivity screen = StandIn.open(CarAmountActivity.class, new Intent());
        ListView list = loaded(screen, "car_info_list");
        assertEquals("车辆总数", ((TextView) StandIn.view(screen, "car_info_toptext")).getText().toString());
        // With no filter extras, all four cars of the data are expected.
        assertEquals(4, StandIn.column(list, "car_number").size());
    }

    @Test
    public void coachCertificatesDueWithinAMonthShowTheirOwnExpiryDate() {
        CerInfoActivity screen = StandIn.open(CerInfoActivity.class, new Intent().putExtra("title", "教练证到期数"));
        ListView list = loaded(screen, "cer_info_list");
        // The columns do not match their ids: car_time holds the certificate number, and
        // car_coach_name holds the expiry date.
        assertEquals(Arrays.asList("JL-6001", "JL-6003"), StandIn.column(list, "car_time"));
        // the certificate's expiry, not the holder's ID card's (2032-01-01, 2099-12-31)
        assertEquals(Arrays.asList("2024-06-30", "2023-12-31"), StandIn.column(list, "car_coach_name"));
    }

    @Test
    public void certificatesInUseAndTheSearchNarrowsThem() {
        NormalAmountActivity screen = StandIn.open(NormalAmountActivity.class, new Intent());
        ListView list = loaded(screen, "car_amount_list");
        assertEquals(Arrays.asList("王建国", "刘强"), StandIn.column(list, "normal_amount_user"));

        StandIn.view(screen, "search").performClick();
        Intent search = StandIn.nextStarted(screen);
        NormalAmountSearchActivity form = StandIn.open(NormalAmountSearchActivity.class, search);
        ((EditText) StandIn.view(form, "search_normal_owner")).setText("刘强");
        StandIn.view(form, "search_normal_yes").performClick();
        // receiveResult hands the form's result code and intent to the list screen under the
        // request intent that screen started.
        Shadows.shadowOf(screen).receiveResult(search, Shadows.shadowOf(form).getResultCode(),
                Shadows.shadowOf(form).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(list, "normal_amount_user").equals(Arrays.asList("刘强")));
    }
}
