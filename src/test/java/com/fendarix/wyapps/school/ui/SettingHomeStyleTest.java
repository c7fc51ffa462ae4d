/*
 * Opens 首页设置, switches the grid to edit mode, removes the second entry and leaves by the back
 * button. It then reads the comma-separated lists saved under "addItem" and "deleteItem" in
 * SharedPreferenceClass's preferences.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 首页设置: an entry taken off the home grid is saved; 汇总 stays. */
@RunWith(RobolectricTestRunner.class)
public class SettingHomeStyleTest {

    @Test
    public void aRemovedEntryIsSavedAndTheSummaryStays() {
        SettingHomeStyleActivity screen = StandIn.open(SettingHomeStyleActivity.class, new Intent());
        StandIn.view(screen, "setting_home_edit").performClick();
        RecyclerView shown = StandIn.view(screen, "recycler_view");
        // The RecyclerView must have laid out its items first; otherwise getChildAt could return
        // null.
        StandIn.settle();
        // In edit mode the first entry shows no close control, and this keeps 汇总 on the grid.
        assertEquals(View.GONE, shown.getChildAt(0).findViewById(R.id.close_image_layout).getVisibility());
        shown.getChildAt(1).findViewById(R.id.close_image_layout).performClick();
        StandIn.view(screen, "setting_home_back").performClick();

        // With entries 0 to 9 at the start, removing entry 1 leaves nine kept, and 1 is the only
        // deleted one.
        assertEquals("0,2,3,4,5,6,7,8,9", SharedPreferenceClass.getShare(screen).getString("addItem", ""));
        assertEquals("1", SharedPreferenceClass.getShare(screen).getString("deleteItem", ""));
    }
}
