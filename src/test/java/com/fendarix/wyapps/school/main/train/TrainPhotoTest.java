/*
 * Checks the training photo screens: a session's photo list, a student's photos of one stage, the
 * full-size viewer with its page number, and the long-press share popup. session builds the intent
 * the record tab would send. photo builds a row from the adapter to reach its image, without
 * depending on which rows the list has laid out. Counts, page labels and the popup are awaited
 * with waitUntil, since they arrive after the screens open. The share test grants storage
 * permissions first and expects a chooser wrapping an ACTION_SEND of an image type.
 */
package com.fendarix.wyapps.school.main.train;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendarix.wyapps.school.main.PhotoViewActivity;
import com.fendarix.wyapps.school.main.TrainPhotoActivity;
import com.fendarix.wyapps.school.main.TrainPhotoSummaryActivity;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Training photos: a session's photos, a student's photos of a stage, one photo full size, sharing. */
@RunWith(RobolectricTestRunner.class)
public class TrainPhotoTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /** The session's photos as the record tab opens them (TrainRecordFragment's extras). */
    private static TrainPhotoActivity session() {
        // The extras carry the session id, the student's name, the session's times and the stage
        // name.
        Intent intent = new Intent().putExtra("trainId", "p11-rec1").putExtra("studentName", "赵小明")
                .putExtra("beginTime", "2024-06-03 08:00").putExtra("endTime", "2024-06-03 09:35").putExtra("progress", "阶段一");
        return StandIn.open(TrainPhotoActivity.class, intent);
    }

    private static View photo(Activity screen, ListView list, int row) {
        // getView with a null convertView builds a fresh row, so clicks on its image run the
        // listeners the adapter set on it.
        return list.getAdapter().getView(row, null, list).findViewById(
                screen.getResources().getIdentifier("train_photo_image", "id", screen.getPackageName()));
    }

    @Test
    public void aSessionsPhotosFullSizeAndPaged() {
        TrainPhotoActivity photos = session();
        // The title joins the student name, the stage name and a fixed suffix.
        assertEquals("赵小明阶段一培训照片", ((TextView) StandIn.view(photos, "train_photo_toptext")).getText().toString());
        ListView list = StandIn.view(photos, "train_photo_lisetview");
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 3);
        assertEquals("【签到】2024-06-03 08:01[实操]", TrainScreens.rows(list).get(0));

        // Row 1 is the second photo, so the viewer's one-based label reads 2/3.
        photo(photos, list, 1).performClick();
        Activity viewer = TrainScreens.openNext(photos);
        TextView number = StandIn.view(viewer, "photo_number");
        StandIn.waitUntil(() -> "2/3".equals(number.getText().toString()));
        assertEquals("【过程】2024-06-03 08:47[实操]", ((TextView) StandIn.view(viewer, "photo_text")).getText().toString());
        ((ViewPager) StandIn.view(viewer, "view_pager_photo")).setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        assertEquals("【签退】2024-06-03 09:34[实操]", ((TextView) StandIn.view(viewer, "photo_text")).getText().toString());
    }

    @Test
    public void aStudentsPhotosOfAStage() {
        Intent intent = new Intent().putExtra("studentName", "赵小明").putExtra("studentId", "p11-s1").putExtra("progress", "阶段一");
        TrainPhotoSummaryActivity summary = StandIn.open(TrainPhotoSummaryActivity.class, intent);
        ListView list = StandIn.view(summary, "train_photo_summary_lisetview");
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 3);

        // The click position includes the list's header rows, yet the viewer receives position 2:
        // the header count is taken off before it is sent on.
        photo(summary, list, list.getHeaderViewsCount() + 2).performClick();
        Intent full = StandIn.nextStarted(summary);
        assertEquals(PhotoViewActivity.class.getName(), full.getComponent().getClassName());
        // -1 as the default would show that the extra was missing.
        assertEquals(2, full.getIntExtra("position", -1));
        Activity viewer = StandIn.open(PhotoViewActivity.class, full);
        StandIn.waitUntil(() -> "3/3".equals(((TextView) StandIn.view(viewer, "photo_number")).getText().toString()));
    }

    /** A long press on a full-size photo that has not arrived yet leaves the viewer open, with nothing offered. */
    @Test
    public void longPressOnAPhotoNotYetShown() {
        // Only the session id is given, so the viewer loads the session's photos itself.
        Activity viewer = StandIn.open(PhotoViewActivity.class, new Intent().putExtra("trainId", "p11-rec1"));
        ViewPager pager = StandIn.view(viewer, "view_pager_photo");
        StandIn.waitUntil(() -> pager.getChildCount() > 0);
        // The first child of the page's layout is the image view.
        ImageView photo = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        photo.setImageDrawable(null); // as before the download ends, however fast it is
        photo.performLongClick();
        // No popup was ever shown, so the long press offered nothing.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** A long press offers to share the photo, which goes to the share sheet (ShareSDK stand-in). */
    @Test
    public void sharingAPhoto() {
        // Both storage permissions are granted before the share, so the share path does not stop
        // to request them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TrainPhotoActivity photos = session();
        ListView list = StandIn.view(photos, "train_photo_lisetview");
        StandIn.waitUntil(() -> TrainScreens.rows(list).size() == 3);
        // The long press is repeated until the popup appears, since a press before the image
        // arrives offers nothing, as the previous test shows.
        StandIn.waitUntil(() -> {
            photo(photos, list, 0).performLongClick();
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(photos.getResources().getIdentifier("pass_share", "id", photos.getPackageName())).performClick();
        // The share intent is started after the share entry is clicked, not within the click, so
        // the test waits for it.
        StandIn.waitUntil(() -> Shadows.shadowOf(photos).peekNextStartedActivity() != null);
        Intent chooser = StandIn.nextStarted(photos);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
    }
}
