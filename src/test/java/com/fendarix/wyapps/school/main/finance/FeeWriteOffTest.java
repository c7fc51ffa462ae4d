/*
 * Opens the fee write-off screen with a period, a result index, a title and a sum, then checks the
 * title, the two listed write-offs by date, and the total line.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Intent;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.FeeWriteOffActivity;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 费用核销 from the home charts: the write-offs of one audit result applied for in a period. */
@RunWith(RobolectricTestRunner.class)
public class FeeWriteOffTest {

    @Test
    public void listsTheWriteOffsOfThePeriodWithTheirCount() {
        StandIn.signIn("admin");
        Intent intent = new Intent();
        intent.putExtra("baomingTime_begin", "2024-05-01");
        intent.putExtra("baomingTime_ending", "2024-05-31");
        // The index and the sum are passed as strings, not numbers.
        intent.putExtra("index", "1");
        intent.putExtra("title", "本年度未申请");
        intent.putExtra("sum_money", "4500");
        FeeWriteOffActivity screen = StandIn.open(FeeWriteOffActivity.class, intent);
        assertEquals("本年度未申请", StandIn.<TextView>view(screen, "activity_fee_write_off_title_text").getText().toString());
        XaListView list = screen.listFragment.getView().findViewById(R.id.exam_audit_item_listview);
        StandIn.waitUntil(() -> StandIn.column(list, "charge_record_item_text01").size() == 2);
        assertEquals("[2024-05-06, 2024-05-07]", StandIn.column(list, "charge_record_item_text02").toString());
        // The total line shows the count of listed write-offs, 2, and the sum 4500 unformatted,
        // the same as the sum_money extra.
        assertEquals("共2笔 合计:4500", StandIn.<TextView>view(screen, "activity_fee_write_off_total_tv").getText().toString());
    }
}
