/*
 * Checks PosterActivity with CreatePosterActivity, and BuildQrCodeActivity, with admin signed in
 * by the @Before method before each test. The poster test taps the third poster and opens
 * CreatePosterActivity with the intent that tap started. It then checks the title and the user's
 * contact lines before saving. The QR test reads the bitmap back off capture_image and decodes it
 * with ZXing, so it checks the encoded text rather than the pixels.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.testing.StandIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Posters (choose one and create it) and the school's QR code. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void createsTheChosenPosterWithTheUsersContact() {
        PosterActivity screen = StandIn.open(PosterActivity.class, new Intent());
        StandIn.view(screen, "poster_three").performClick();
        CreatePosterActivity poster = StandIn.open(CreatePosterActivity.class, StandIn.nextStarted(screen));
        // The title is the chosen poster's text, and the name and phone lines come from the
        // signed-in user.
        assertEquals("心动不如行动", ((TextView) StandIn.view(poster, "create_poster_title")).getText().toString());
        assertEquals("联系人：王校长", ((TextView) StandIn.view(poster, "create_poster_name")).getText().toString());
        assertEquals("电话：13800000001", ((TextView) StandIn.view(poster, "create_poster_phone")).getText().toString());
        StandIn.view(poster, "create_poster_save").performClick();
        // Saving is reported only through a toast, and only the latest toast is read.
        assertEquals("海报已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAQrCodeOfTheUserAndSchool() throws Exception {
        BuildQrCodeActivity screen = StandIn.open(BuildQrCodeActivity.class, new Intent());
        Bitmap code = ((BitmapDrawable) ((ImageView) StandIn.view(screen, "capture_image")).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with the width as stride, which is
        // the layout RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white before QRCodeReader looks for the
        // code.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The code must hold AppContext's user id and company id joined by one comma, as set by
        // the sign-in.
        assertEquals(AppContext.userId + "," + AppContext.companyId, new QRCodeReader().decode(image).getText());
    }
}
