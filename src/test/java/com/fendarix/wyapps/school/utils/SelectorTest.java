/*
 * Covers two pickers. SelectorActivity is reached from the first spinner of AuditSearchActivity,
 * and its pick travels back through the result intent to the spinner's text. SelectorCoachActivity
 * lists the names passed in "selectList" and returns the picked one under "select".
 */
package com.fendarix.wyapps.school.utils;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.main.exam.AuditSearchActivity;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The selectors list a dictionary kind from the stand-in, or the coach names they are given, and hand the pick back. */
@RunWith(RobolectricTestRunner.class)
public class SelectorTest {

    @Test
    public void listsTheKindFromTheStandInAndHandsThePickBack() {
        StandIn.signIn("admin");
        AuditSearchActivity search = StandIn.open(AuditSearchActivity.class, new Intent());
        StandIn.view(search, "train_assess_search_spinner1").performClick();
        Intent pick = StandIn.nextStarted(search);
        SelectorActivity selector = StandIn.open(SelectorActivity.class, pick);
        ListView list = StandIn.view(selector, "select_listview");
        // Clicking earlier could hit an empty list, so the list must first hold three entries.
        StandIn.waitUntil(() -> list.getAdapter().getCount() == 3);

        // Picks position 2, the last of the three entries.
        list.performItemClick(null, 2, 2);

        Intent result = Shadows.shadowOf(selector).getResultIntent();
        // Hands the selector's result code and intent to the search screen, as a return from a
        // started-for-result activity would.
        Shadows.shadowOf(search).receiveResult(pick, Shadows.shadowOf(selector).getResultCode(), result);
        assertEquals("示例驾校城北分校", ((TextView) StandIn.view(search, "train_assess_search_spinner1")).getText().toString());
    }

    @Test
    public void theCoachPickerListsTheNamesItIsGivenAndHandsThePickBack() {
        StandIn.signIn("admin");
        // Three names, the first one empty; the adapter must show all three.
        ArrayList<String> names = new ArrayList<>(Arrays.asList("", "张三", "李四"));
        SelectorCoachActivity selector = StandIn.open(SelectorCoachActivity.class, new Intent().putExtra("selectList", names));
        ListView list = StandIn.view(selector, "select_listview");
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 2, 2);

        // The pick at position 2 must come back as 张三, which sits at index 1 of names.
        assertEquals("张三", Shadows.shadowOf(selector).getResultIntent().getStringExtra("select"));
    }
}
