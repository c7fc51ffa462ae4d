/*
 * Covers PersonalInfoBuildCaptureActivity, which shows a staff member's WeChat QR code and uploads
 * a new one, and BuildErCodeActivity, which draws a student's code. Each staff test builds an
 * Employee, passes it in the intent, then calls pickAPicture to answer the album pick with a
 * content URI whose cursor supplies a file path. The outcome is read from the latest toast, the
 * progress bar, the choice button and the "0024" records. The student test reads the drawn bitmap
 * with ZXing and undoes two DesCrypto.decrypt passes to reach the JSON.
 */
package com.fendarix.wyapps.school.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.dravofen.android.base.AppContext;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.BuildErCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import unnamed.DesCrypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** QR cards: a staff member's WeChat QR code (fetched, then a new one picked and uploaded), a student's code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalQrCardTest {

    @Test
    public void fetchesTheStaffMembersRecordAndUploadsANewWeChatCode() {
        // Must come before AppContext.userId is read below.
        StandIn.signIn("staff");
        // as the poster screen opens it: the signed-in account only, the record fetched here
        Employee me = new Employee();
        // Only the account and status are set, with no id or code, so the screen has to fetch the
        // full record because of shouldGetInfo.
        me.setSysAccount(AppContext.userId);
        me.setStatus(WorkStatus.Normal);
        Intent intent = new Intent().putExtra("employee", me).putExtra("shouldGetInfo", true);
        PersonalInfoBuildCaptureActivity card = StandIn.open(PersonalInfoBuildCaptureActivity.class, intent);
        // the record fetched: its code loads in place of the placeholder
        ImageView code = StandIn.view(card, "capture_image");
        // The condition holds once the image is empty or shows a drawable other than the
        // select_wechat_code placeholder, that is, once the fetched code has replaced it.
        StandIn.waitUntil(() -> code.getDrawable() == null
                || Shadows.shadowOf(code.getDrawable()).getCreatedFromResId() != R.drawable.select_wechat_code);

        pickAPicture(card);

        StandIn.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // the fetched record (its id) is the one updated
        Map<?, ?> mine = null;
        // Keeps the last "0024" record whose sysAccount is u4; if none matches, mine stays null
        // and the next line throws.
        for (Object o : StandIn.records("0024")) {
            if ("u4".equals(((Map<?, ?>) o).get("sysAccount"))) {
                mine = (Map<?, ?>) o;
            }
        }
        assertEquals("UploadWeChatQRCode", mine.get("actionType"));
        // The uploaded picture travels as a non-empty string field.
        assertTrue(((String) mine.get("weChatQRCodeZipData")).length() > 0);
    }

    /** Asked to fetch the record while it already holds a code: no fetch is sent, and the upload's reply is read as such. */
    @Test
    public void uploadsANewWeChatCodeOverAStoredOne() {
        StandIn.signIn("staff");
        Employee me = new Employee();
        me.setId("e4");
        me.setSysAccount(AppContext.userId);
        // With an id and a stored code set, the record is already complete, unlike the first test
        // where only the account is given.
        me.setWeChatQRCode("photos/train.png");
        Intent intent = new Intent().putExtra("employee", me).putExtra("shouldGetInfo", true);
        PersonalInfoBuildCaptureActivity card = StandIn.open(PersonalInfoBuildCaptureActivity.class, intent);
        pickAPicture(card);

        View progress = StandIn.view(card, "activity_build_capture_progress_bar");
        // The bar going away marks the end of the upload either way; the toast then shows which
        // way it went.
        StandIn.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The choice button must be clickable again so that another picture can be picked.
        assertTrue(StandIn.view(card, "choice_we_chart").isClickable());
        // Pressing back with a null view puts the employee in the result intent; its code must no
        // longer be the stored path, so the upload's reply replaced it.
        card.buildCaptureBackBtn(null);
        Employee back = (Employee) Shadows.shadowOf(card).getResultIntent().getSerializableExtra("employee");
        assertNotEquals("photos/train.png", back.getWeChatQRCode());
    }

    /** A picked picture with no file path (read as on a device): the upload fails, the spinner stops and the button comes back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureWithNoFilePathEndsAsAFailedUpload() {
        StandIn.signIn("staff");
        Employee me = new Employee();
        me.setId("e4");
        me.setSysAccount(AppContext.userId);
        me.setWeChatQRCode("photos/train.png");
        PersonalInfoBuildCaptureActivity card = StandIn.open(PersonalInfoBuildCaptureActivity.class, new Intent().putExtra("employee", me));
        // A null path leaves the cursor's DATA column empty for the picked URI.
        pickAPicture(card, null);

        View progress = StandIn.view(card, "activity_build_capture_progress_bar");
        StandIn.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The button comes back even after a failure.
        assertTrue(StandIn.view(card, "choice_we_chart").isClickable());
    }

    /** Picks stubs/data/photos/train.png from the album as the new code. */
    private static void pickAPicture(PersonalInfoBuildCaptureActivity card) {
        // The path is made absolute from the working directory, so the run must start where stubs/
        // can be reached.
        pickAPicture(card, new File("stubs/data/photos/train.png").getAbsolutePath());
    }

    /** Picks the album picture whose file path column holds that value. */
    private static void pickAPicture(PersonalInfoBuildCaptureActivity card, String path) {
        // Read permission is granted so that the choice button goes straight to the album pick.
        Shadows.shadowOf(card.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.view(card, "choice_we_chart").performClick();
        StandIn.waitUntil(() -> Shadows.shadowOf(card).peekNextStartedActivityForResult() != null);
        Intent pick = StandIn.nextStarted(card);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://gallery/images/7");
        RoboCursor image = new RoboCursor();
        // The cursor's only column is MediaStore.Images.Media.DATA, the file path column read for
        // the picked URI.
        image.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        image.setResults(new Object[][]{{path}});
        // The cursor is tied to this exact URI, so a query on the URI returned below gets this one
        // row.
        Shadows.shadowOf(card.getContentResolver()).setCursor(picked, image);
        Shadows.shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void showsAStudentsCodeForTheScanner() throws Exception {
        StandIn.signIn("admin");
        Intent intent = new Intent().putExtra("studentId", "st801").putExtra("studentName", "张伟");
        BuildErCodeActivity card = StandIn.open(BuildErCodeActivity.class, intent);
        // The drawable must be a BitmapDrawable, or the cast fails.
        Bitmap code = ((BitmapDrawable) ((ImageView) StandIn.view(card, "capture_image")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the whole bitmap into pixels with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white, and QRCodeReader reads the text
        // out.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The scanned text is decrypted twice with the same first argument; the result must name
        // st801 and queryStudentInfo.
        String json = DesCrypto.decrypt("studentInfo", DesCrypto.decrypt("studentInfo", text));
        assertTrue(json, json.contains("\"studentId\":\"st801\"") && json.contains("queryStudentInfo"));
    }
}
