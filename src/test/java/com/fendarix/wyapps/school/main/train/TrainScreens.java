package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendarix.wyapps.school.testing.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Test support for the training screens: a host for a tab, a list's rows, a choice in a selector. */
final class TrainScreens {

    private TrainScreens() {
    }

    /** Shows a tab fragment in a plain screen, as the main screen does. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The texts of a list's rows (its header and footer left out), one string a row; none before it has an adapter. */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(text(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** Waits until the list has a row holding that text; its position in the list. */
    static int rowWith(ListView list, String text) {
        StandIn.waitUntil(() -> String.join("|", rows(list)).contains(text));
        List<String> rows = rows(list);
        for (int i = 0; ; i++) {
            if (rows.get(i).contains(text)) {
                return i + list.getHeaderViewsCount();
            }
        }
    }

    /** Taps the row holding that text, as a finger would. */
    static void tap(ListView list, String text) {
        int position = rowWith(list, text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString().trim();
    }

    /** Opens the screen the caller started last, as the app does. */
    static Activity openNext(Activity caller) {
        Intent started = StandIn.nextStarted(caller);
        try {
            return StandIn.open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Chooses a row in the selector the caller started and hands the choice back to the caller. */
    static void choose(Activity caller, String choice) {
        Intent started = Shadows.shadowOf(caller).peekNextStartedActivity();
        Activity selector = openNext(caller);
        tap(StandIn.view(selector, "select_listview"), choice);
        back(caller, started, selector);
    }

    /** Hands a finished screen's answer back to the screen that started it. */
    static void back(Activity caller, Intent started, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }
}
