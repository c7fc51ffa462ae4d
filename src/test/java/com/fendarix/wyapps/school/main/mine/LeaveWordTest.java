package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dravofen.site.leaveword.domain.LeaveWord;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Leave words (留言): add one, the lists by reply state, search, one word with its reply. */
@RunWith(RobolectricTestRunner.class)
public class LeaveWordTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    @Test
    public void addsAWordThatTheSearchForItsWriterFindsAndRefusesAnEmptyOne() {
        // The record count taken before adding lets the test find the new word at index before,
        // and check that the empty attempt saved nothing.
        int before = StandIn.records("1011").size();
        LeaveAddActivity screen = StandIn.open(LeaveAddActivity.class, new Intent());
        StandIn.view(screen, "leave_add_yes_btn").performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.records("1011").size());

        // The later check that the type is SUGGEST relies on this tap on suggest_layout.
        StandIn.view(screen, "suggest_layout").performClick();
        ((EditText) StandIn.view(screen, "text_edit")).setText("周末多排几个教练");
        StandIn.view(screen, "leave_add_yes_btn").performClick();
        StandIn.waitUntil(screen::isFinishing);
        Map<?, ?> saved = (Map<?, ?>) StandIn.records("1011").get(before);
        assertEquals("周末多排几个教练", saved.get("content"));
        assertEquals("SUGGEST", saved.get("type"));

        // the service names its writer: the search for his name finds it among the words waiting for a reply
        LeaveWordActivity list = StandIn.open(LeaveWordActivity.class, new Intent());
        ListView waiting = list.firstListFragment.getView().findViewById(R.id.charge_item_listview);
        // A known waiting word must be shown before the search, so that the first page's rows are
        // already in.
        StandIn.waitUntil(() -> StandIn.column(waiting, "charge_record_item_text03").contains("希望增加夜间练车时段"));
        search(list, "search_student_name_edit", "王校长");
        StandIn.waitUntil(() -> StandIn.column(waiting, "charge_record_item_text03").contains("周末多排几个教练"));
    }

    @Test
    public void refusesAnEmojiTypedInsideTheText() {
        LeaveAddActivity screen = StandIn.open(LeaveAddActivity.class, new Intent());
        EditText text = StandIn.view(screen, "text_edit");
        text.setText("周末教练");
        text.getText().insert(2, "多排");
        // Inserting at index 2 of 周末教练 gives 周末多排教练. The emoji, a surrogate pair inserted at 0,
        // must leave that text unchanged.
        text.getText().insert(0, "\uD83D\uDE00");
        assertEquals("周末多排教练", text.getText().toString());
    }

    @Test
    public void listsRepliedWordsAndSearchesByContent() {
        LeaveWordActivity screen = StandIn.open(LeaveWordActivity.class, new Intent());
        ListView replied = screen.secondListFragment.getView().findViewById(R.id.charge_item_listview);
        StandIn.waitUntil(() -> StandIn.column(replied, "charge_record_item_text02").contains("已回复"));
        // The replied list is expected to hold exactly one row.
        assertEquals(1, StandIn.column(replied, "charge_record_item_text02").size());
        // the first page in before the search: a later answer would add its rows to the search's
        ListView waiting = screen.firstListFragment.getView().findViewById(R.id.charge_item_listview);
        StandIn.waitUntil(() -> StandIn.column(waiting, "charge_record_item_text03").contains("希望增加夜间练车时段"));

        search(screen, "search_student_text_edit", "希望增加夜间练车时段");
        // Waits for size 1 rather than for contains, because the searched word was already on the
        // first page.
        StandIn.waitUntil(() -> StandIn.column(waiting, "charge_record_item_text03").size() == 1);
        assertEquals("希望增加夜间练车时段", StandIn.column(waiting, "charge_record_item_text03").get(0));
    }

    @Test
    public void showsAWordWithItsReply() {
        LeaveWord word = JSON.parseObject(JSON.toJSONString(StandIn.record("1011", "lw2")), LeaveWord.class);
        LeaveWordItemActivity screen = StandIn.open(LeaveWordItemActivity.class, new Intent().putExtra("leaveWord", word));
        assertEquals("教练迟到", ((TextView) StandIn.view(screen, "content_text")).getText().toString());
        assertTrue(((TextView) StandIn.view(screen, "reply_text")).getText().toString().contains("已与教练沟通"));
    }

    /** Searches the list as LeaveSearchActivity does, with that text in that field. */
    private static void search(LeaveWordActivity list, String field, String text) {
        StandIn.view(list, "leave_search").performClick();
        Intent searchIntent = StandIn.nextStarted(list);
        LeaveSearchActivity search = StandIn.open(LeaveSearchActivity.class, searchIntent);
        ((EditText) StandIn.view(search, field)).setText(text);
        search.problemSearchYes(null);
        // Code 2 is passed with the search screen's result intent, as the list would receive it
        // when the search screen returns.
        Shadows.shadowOf(list).receiveResult(searchIntent, 2, Shadows.shadowOf(search).getResultIntent());
    }
}
