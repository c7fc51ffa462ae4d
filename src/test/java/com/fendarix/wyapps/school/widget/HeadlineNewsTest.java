/*
 * Opens HeadlineNewsActivity on a page served from StandIn.start and checks three things. The
 * WebView must load exactly that URL. The back key must go back in page history rather than finish
 * when history exists. The close item in the popup from moreMenu must finish the screen.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The in-app browser (news, notices, links): shows the page it is given; back goes back a page, the menu closes it. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineNewsTest {

    @Test
    public void showsThePageAndClosesFromItsMenu() {
        String url = StandIn.start() + "/news/1.html";
        HeadlineNewsActivity news = StandIn.open(HeadlineNewsActivity.class, new Intent().putExtra("url", url));
        WebView page = StandIn.view(news, "webview_headline");
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());

        // Marks history as present so that the back key has a page to return to.
        Shadows.shadowOf(page).setCanGoBack(true);
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(news.isFinishing());
        // The screen must stay open and goBack must be called exactly once.
        assertEquals(1, Shadows.shadowOf(page).getGoBackInvocations());

        news.moreMenu(page);
        // moreMenu opens a popup, and its close view is found by R.id.close.
        StandIn.popup().findViewById(R.id.close).performClick();
        assertTrue(news.isFinishing());
    }
}
