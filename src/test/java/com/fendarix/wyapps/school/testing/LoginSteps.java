package com.fendarix.wyapps.school.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import unnamed.ConfigCache;

/**
 * The steps through the sign-in screens as a user takes them: the login screen of a user who
 * has agreed to the privacy policy, a school chosen from the stand-in's list, a sign-in.
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /**
     * Like StandIn.waitUntil, with the screens' delayed messages run too (a sign-in in
     * AddAccountActivity loads the dictionaries, a second for each that is not loaded yet).
     */
    public static void later(BooleanSupplier condition) {
        StandIn.waitUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }, condition, 60000);
    }

    /** The school's parameters start loading now and are in after that many milliseconds. */
    public static void parametersLoadIn(long millis) {
        ConfigCache.clearConfigs();
        ConfigCache.setLoading(true);
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                ConfigCache.setConfigs(new ArrayList<>());
                ConfigCache.setLoading(false);
            }
        }, millis);
    }

    /** Like later; the longest time in milliseconds that the main thread took between two looks. */
    public static long longestPauseUntil(BooleanSupplier condition) {
        long[] last = {System.currentTimeMillis()}, longest = {0};
        later(() -> {
            longest[0] = Math.max(longest[0], System.currentTimeMillis() - last[0]);
            last[0] = System.currentTimeMillis();
            return condition.getAsBoolean();
        });
        return longest[0];
    }

    /** The launcher screen, opened as the launcher opens it. */
    public static LoginActivity openLogin() {
        SharedPreferenceClass.getShare(RuntimeEnvironment.getApplication()).edit().putBoolean("agreePolicy", true).commit();
        return StandIn.open(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Taps the school field of a sign-in screen and picks the school the way ChoiceSchoolActivity returns it. */
    public static void chooseSchool(Activity screen, String fieldId, String schoolName) {
        later(() -> !GetSchoolInfo.getSchoolInfoList(screen).isEmpty());
        StandIn.view(screen, fieldId).performClick();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        Shadows.shadowOf(screen).receiveResult(picker, 0, new Intent().putExtra("SCHOOL_NAME", schoolName));
    }

    /** Types the name and password and taps 登录; returns once the sign-in has answered. */
    public static void signIn(Activity screen, String userName, String password) {
        ((EditText) StandIn.view(screen, "login_name_edit")).setText(userName);
        ((EditText) StandIn.view(screen, "login_pwd_edit")).setText(password);
        StandIn.view(screen, "login_loginbtn").performClick();
        later(() -> StandIn.view(screen, "login_loginbtn").isClickable() || Shadows.shadowOf(screen).peekNextStartedActivity() != null);
    }

    /** Signs in at the school from the launcher; returns the screen that opened (the main screen). */
    public static Intent signInFromStart(String schoolName, String userName, String password) {
        LoginActivity login = openLogin();
        chooseSchool(login, "login_school_edit", schoolName);
        signIn(login, userName, password);
        return Shadows.shadowOf(login).getNextStartedActivity();
    }
}
