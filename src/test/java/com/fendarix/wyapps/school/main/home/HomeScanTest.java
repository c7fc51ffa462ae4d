/*
 * Drives the home fragment's scan button from end to end. It grants the camera permission, clicks
 * the button and checks that the capture screen is started for a result. It then feeds that screen
 * a fixed plain code and hands its result back to the host. Finally it opens the screen the host
 * starts next and checks that it shows the code as text.
 */
package com.fendarix.wyapps.school.main.home;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.google.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's scan button: a code that is neither a student nor a link shows as text. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {

    @Test
    public void aPlainCodeOpensTheResultScreenWithItsText() {
        StandIn.signIn("admin");
        HomeGroupFragment home = StandIn.host(HomeGroupFragment.newInstance());
        Activity host = home.getActivity();
        // The permission is granted before the click, and the test then expects the capture screen
        // to be started for a result.
        Shadows.shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.getView().findViewById(R.id.sao_code).performClick();
        StandIn.waitUntil(() -> Shadows.shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Set before the capture screen opens, so the code that screen returns is this plain text.
        CaptureActivity.nextResult = "会员卡 A-1024";
        CaptureActivity camera = StandIn.open(CaptureActivity.class, scan.intent);
        Shadows.shadowOf(host).receiveResult(scan.intent, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());

        Intent shown = StandIn.nextStarted(host);
        assertEquals(CodeResultActivity.class.getName(), shown.getComponent().getClassName());
        CodeResultActivity result = StandIn.open(CodeResultActivity.class, shown);
        assertEquals("会员卡 A-1024", ((android.widget.TextView) StandIn.view(result, "code_result_text")).getText().toString());
    }
}
