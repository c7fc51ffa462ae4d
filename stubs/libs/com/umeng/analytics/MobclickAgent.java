package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics (an analytics service; not served by any registry). It sends
 * nothing; it only keeps the settings the app makes.
 */
public class MobclickAgent {

    private static boolean activityDurationTrack = true;

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }
}
