package com.fendarix.wyapps.school;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The start: plays the host. Opens the manifest's launcher activity (with the manifest's
 * application class) and prints the visible views with their ids and texts. Optional steps, in
 * the system property "steps", act as a user would, one after another, separated by ";":
 * {@code type:ID=TEXT}, {@code click:ID}, {@code back}, {@code wait}. After each step the screen
 * in front is printed. Not a test: run by scripts/start.sh (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity current;

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        open(Robolectric.buildActivity(launcher, main));
        print();
        String steps = System.getProperty("steps", "").trim();
        if (steps.isEmpty()) {
            return;
        }
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + step);
            if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("click:")) {
                find(step.substring(6)).performClick();
            } else if ("back".equals(step)) {
                current.onBackPressed();
            }
            settle();
            print();
        }
    }

    private void open(ActivityController<? extends Activity> controller) {
        current = controller.setup().get();
        settle();
    }

    /** Lets the app's background requests and their callbacks run, and follows a started screen. */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    open(Robolectric.buildActivity(type, next));
                    return;
                } catch (ClassNotFoundException e) {
                    System.out.println("(starts " + next.getComponent().getClassName() + ", not in the build)");
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = id == 0 ? null : current.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return v;
    }

    private void print() {
        System.out.println("== " + current.getClass().getName());
        print(current.getWindow().getDecorView(), 0);
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = " \"" + t.getText() + "\"";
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
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = "";
            }
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), id.isEmpty() && text.isEmpty() ? depth : depth + 1);
            }
        }
    }
}
