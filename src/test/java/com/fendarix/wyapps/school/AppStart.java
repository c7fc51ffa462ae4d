/*
 * Drives the app's screens inside Robolectric and keeps its own back stack of Screen records, with
 * the front screen at the head of the deque. open pushes a new screen and pauses and stops the one
 * below it. settle runs the main looper again and again, opens any activity the front screen
 * started, and unwinds finished screens, passing their results down. The step loop resolves its
 * targets through find, withText and dialogView, and through inFront these only see windows that
 * belong to the front screen. Besides the stack, lastToast is the only state kept between steps.
 */
package com.fendarix.wyapps.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * The start: plays the host. Opens the manifest's launcher activity (with the manifest's
 * application class) and prints the visible views with their ids and texts, list rows by position.
 * Optional steps, in the system property "steps", act as a user would, one after another,
 * separated by ";": {@code type:ID=TEXT}, {@code click:ID}, {@code item:LIST_ID=POSITION} (a list
 * row, by the position the list's click listener gets), {@code tap:TEXT} (the view showing that
 * text, on the screen or its dialog or popup window, or its nearest clickable parent when it has no
 * click of its own), {@code back} (the back key, down and up, to the screen, dialog or popup window
 * in front), {@code wait} (a little longer). After each step the screen in front is printed. As on a
 * device, the screen below one that opens is paused and stopped, and one that finishes hands its
 * result back to the one that started it, which restarts and resumes; the manifest's permissions
 * are granted.
 * Not a test: run by scripts/start.sh (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** A screen on the back stack and the intent, with its request code, that started it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Intent intent;
        /**
         * A requestCode of -1 marks a screen started without asking for a result. settle hands a
         * result back only when the code is 0 or more.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * push and peek work at the head of the deque, so peek is the front screen and the iterator
     * runs from the front down to the bottom.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * Holds the toast text printed last, so print reports each toast once instead of after every
     * step while it stays the latest.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        // Grants every permission the manifest requests before any screen opens, so the app's
        // permission checks pass without a prompt.
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // the phone's contacts, empty (the permission library reads them to check its grant)
        ShadowContentResolver contacts = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        contacts.setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new RoboCursor());
        contacts.setCursor(ContactsContract.Data.CONTENT_URI, new RoboCursor());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // When several launcher activities match, the first one is opened. It gets code -1, so no
        // screen receives its result.
        open(launchers.get(0).activityInfo.name, main, -1);
        // Settles before the first print so the launcher screen's startup requests and callbacks
        // have run.
        settle();
        print();
        String steps = System.getProperty("steps", "").trim();
        // An empty property gives no steps. Blank pieces, as from "a; ;b", are skipped below.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + step);
            // Taken before the step runs, so tap and back act on the screen that was in front when
            // the step began.
            Activity current = stack.peek().activity;
            if (step.startsWith("type:")) {
                // Splits at the first "=" only, so "type:note=a=b" types "a=b". "type:note" with
                // no "=" clears the field.
                String[] kv = step.substring(5).split("=", 2);
                ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("click:")) {
                find(step.substring(6)).performClick();
            } else if (step.startsWith("item:")) {
                // Here the position is required: "item:list" with no "=" throws
                // ArrayIndexOutOfBoundsException when kv[1] is read.
                String[] kv = step.substring(5).split("=", 2);
                AdapterView<?> list = (AdapterView<?>) find(kv[0]);
                int position = Integer.parseInt(kv[1]);
                Adapter adapter = list.getAdapter();
                // A fresh row view is built from the adapter and passed along with the position
                // and id, the values the list's item click listener receives. The row shown on
                // screen is not used.
                list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
            } else if (step.startsWith("tap:")) {
                // The dialog or popup in front is searched first and then the screen, so a text
                // shown in both resolves to the dialog's view.
                View v = withText(dialogView(), step.substring(4));
                if (v == null) {
                    v = withText(current.getWindow().getDecorView(), step.substring(4));
                }
                if (v == null) {
                    throw new IllegalArgumentException("no view shows " + step.substring(4));
                }
                View target = v;
                // Climbs to the nearest clickable ancestor. If nothing up to the root is
                // clickable, the view showing the text is clicked itself.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                (target.isClickable() ? target : v).performClick();
            } else if ("back".equals(step)) {
                View dialog = dialogView();
                // When a dialog or popup is in front, back goes to its root view; otherwise it
                // goes to the screen's decor view.
                View front = dialog != null ? dialog.getRootView() : current.getWindow().getDecorView();
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if ("wait".equals(step)) {
                // A wait step settles here and again after the branches, so it idles twice as long
                // as other steps.
                settle();
            }
            settle();
            print();
        }
    }

    private void open(String className, Intent intent, int requestCode) throws ClassNotFoundException {
        // Throws ClassNotFoundException for a class not in the build and ClassCastException for a
        // class that is not an Activity. Both happen before anything is paused, so the stack is
        // left unchanged.
        Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
        Screen below = stack.peek();
        if (below != null) {
            below.controller.pause();
        }
        // The screen below is paused before the new one is built, and stopped only after the new
        // one's setup has carried it through create, start and resume.
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Lets the app's background requests and their callbacks run; follows the screens it opens and closes. */
    private void settle() {
        // Runs up to 60 rounds. Each round gives 50 ms of looper time and 50 ms of real sleep, so
        // about 3 s of each when nothing happens.
        for (int i = 0; i < 60; i++) {
            // Runs the main-thread tasks that fall due within the next 50 ms of looper time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screen top = stack.peek();
            ShadowActivity shadow = Shadows.shadowOf(top.activity);
            // Takes the next started intent off the shadow's list, so each start is opened only
            // once.
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // Intents without a component, such as implicit ones, are never opened.
            if (next != null && next.intent.getComponent() != null) {
                try {
                    open(next.intent.getComponent().getClassName(), next.intent, next.requestCode);
                    // After continue, the loop's increment makes i 1, so opening or closing a
                    // screen gives 59 more rounds.
                    i = 0;
                    continue;
                } catch (ClassNotFoundException e) {
                    // The screen in front stays as it was and settling goes on.
                    System.out.println("(starts " + next.intent.getComponent().getClassName() + ", not in the build)");
                }
            }
            // The stack is popped first so that peek gives the screen beneath. shadow still refers
            // to the popped screen, so the result code and intent come from the screen that
            // finished. The finished screen is stopped and destroyed only after the screen below
            // has resumed.
            if (top.activity.isFinishing() && stack.size() > 1) {
                stack.pop();
                top.controller.pause();
                stack.peek().controller.restart();
                // Only a screen opened with code 0 or more hands back its result. The launcher
                // screen's -1 skips this step.
                if (top.requestCode >= 0) {
                    Shadows.shadowOf(stack.peek().activity).receiveResult(top.intent, shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                stack.peek().controller.resume();
                top.controller.stop().destroy();
                i = 0;
                continue;
            }
            // Covers the only screen left. isDestroyed stops later rounds from destroying it
            // again, and it stays on the stack so peek keeps working.
            if (top.activity.isFinishing() && !top.activity.isDestroyed()) {
                // the last screen: the app closes
                top.controller.pause().stop().destroy();
                System.out.println("(the app's last screen closed)");
            }
            // Screens below the front that have finished, for example by calling finish after
            // starting another screen, are destroyed and dropped without handing back a result.
            for (Iterator<Screen> below = stack.iterator(); below.hasNext(); ) {
                Screen screen = below.next();
                if (screen != top && screen.activity.isFinishing()) {
                    screen.controller.destroy();
                    below.remove();
                }
            }
            try {
                // The real-time pause lets work on background threads progress between rounds of
                // looper time.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends settling early, and the caller goes on to print.
                return;
            }
        }
    }

    /**
     * Resolves the id name in the app's package. A name with no such resource gives 0, skips both
     * searches and goes straight to the error.
     */
    private View find(String idName) {
        Activity current = stack.peek().activity;
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = id == 0 || dialogView() == null ? null : dialogView().findViewById(id);
        if (v == null && id != 0) {
            v = current.findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return v;
    }

    /** The latest dialog or popup window, while it shows over the screen in front. */
    private View dialogView() {
        // Popups are checked before dialogs, so when both show over the front screen, the popup is
        // used.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && inFront(popup.getContentView().getContext())) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && inFront(dialog.getContext()) ? dialog.getWindow().getDecorView() : null;
    }

    /** Whether a window of that context shows: one of a screen below or closed is hidden. */
    private boolean inFront(Context context) {
        // Unwraps ContextWrappers until it reaches an Activity or a plain context. A context not
        // tied to any activity, such as the application, counts as in front.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == stack.peek().activity;
    }

    /**
     * Searches depth-first in child order and returns the first visible TextView whose whole text
     * equals the given text. Buttons match as TextViews, and a view that is not visible hides its
     * whole subtree.
     */
    private static View withText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A toast is printed only when its text differs from the last one printed, so a new toast with
     * the same text as the one before it is not shown.
     */
    private void print() {
        Activity current = stack.peek().activity;
        System.out.println("== " + current.getClass().getName());
        print(current.getWindow().getDecorView(), 0);
        if (dialogView() != null) {
            System.out.println("== dialog or popup window");
            print(dialogView(), 0);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("== toast \"" + toast + "\"");
        }
        lastToast = toast;
    }

    /**
     * Prints a line only for views that have an id or text. Views with neither keep their children
     * at the same depth, so indentation counts printed ancestors only.
     */
    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = " \"" + t.getText() + "\"";
            // An empty field with a hint prints the hint instead of an empty text.
            if (t.getText().length() == 0 && t.getHint() != null) {
                text = " hint \"" + t.getHint() + "\"";
            }
            if (v instanceof CompoundButton) {
                text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
            }
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids generated at runtime have no resource entry and throw here, so such views
                // print without an id.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = "";
            }
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text);
        }
        // An adapter view prints at most its first 30 rows, built fresh from the adapter and
        // labelled by position, which is the same position that item takes. Its on-screen children
        // are not walked.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            for (int i = 0; i < Math.min(adapter.getCount(), 30); i++) {
                StringBuilder row = new StringBuilder();
                // A row with no visible text is not printed, but its position still counts.
                texts(adapter.getView(i, null, list), row);
                if (row.length() > 0) {
                    System.out.println("  ".repeat(depth + 1) + "[" + i + "]" + row);
                }
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), id.isEmpty() && text.isEmpty() ? depth : depth + 1);
            }
        }
    }

    /**
     * Appends each visible, non-empty text depth-first, each one preceded by " | ". For example, a
     * row showing "A" and "12" gives " | A | 12".
     */
    private static void texts(View v, StringBuilder out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
