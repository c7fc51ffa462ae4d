package com.fendarix.wyapps.school.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dravofen.android.base.AppContext;
import com.dravofen.security.domain.User;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the server stand-in on a free port with the data of stubs/data, a staff user
 * signed in the way the app keeps a sign-in, and waiting for the app's background requests.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in afresh (its data reloaded) and points the app's address setting at it. */
    public static String start() {
        try {
            int port = StubServer.start(0, "stubs/data");
            String address = "http://127.0.0.1:" + port;
            System.setProperty("wyapps.server", address);
            return address;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in and signs in the user of interface 1001 with that userName. */
    public static User signIn(String userName) {
        String address = start();
        for (Object o : StubServer.records("1001")) {
            Map<?, ?> record = (Map<?, ?>) o;
            if (userName.equals(record.get("userName"))) {
                User user = JSON.parseObject(JSON.toJSONString(record), User.class);
                AppContext.baseUrl = address;
                AppContext.dynamicKey = "{\"errorCode\":\"0\"}";
                AppContext.userName = userName;
                AppContext.setUser(user);
                AppContext.userId = user.getId();
                AppContext.userType = user.getUserType();
                AppContext.companyId = (String) record.get("companyId");
                SchoolApplication.companyId = AppContext.companyId;
                return user;
            }
        }
        throw new IllegalArgumentException("no user " + userName + " in stubs/data");
    }

    /** The records the stand-in now holds under an interface id, as JSON objects. */
    public static List<Object> records(String interfaceId) {
        return StubServer.records(interfaceId);
    }

    /**
     * Runs the main looper until the condition holds (background requests answer meanwhile), for up
     * to 60 s: a loaded machine may take that long, and a wait returns as soon as its condition holds.
     * A condition that throws (a view, page or adapter not there yet) does not hold yet.
     */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 60000);
    }

    /** The same, for up to that many milliseconds. */
    public static void waitUntil(BooleanSupplier condition, long millis) {
        waitUntil(() -> Shadows.shadowOf(Looper.getMainLooper()).idle(), condition, millis);
    }

    /** The same, with the looper run by that step (its exceptions are the app's: they end the wait). */
    static void waitUntil(Runnable step, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            step.run();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("timed out waiting", last);
    }

    /** Lets pending background work and its callbacks run for a moment. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Opens a screen as the app does (created, started, resumed, visible). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows a fragment on a plain host screen, as the app's tab and pager screens add theirs. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The text of the view with that id name in each row of a list (header and footer left out). */
    public static List<String> column(ListView list, String idName) {
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The view with that id name on the screen. */
    public static <V extends View> V view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        V v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + idName);
        }
        return v;
    }

    /** The next screen the activity started, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The view on the screen that shows that text (a button the layout gives no id). */
    public static View withText(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The record the stand-in holds under an interface id with that id, as a JSON object. */
    public static Map<?, ?> record(String interfaceId, String id) {
        for (Object record : records(interfaceId)) {
            if (id.equals(((Map<?, ?>) record).get("id"))) {
                return (Map<?, ?>) record;
            }
        }
        throw new AssertionError("no record " + id + " under " + interfaceId);
    }
}
