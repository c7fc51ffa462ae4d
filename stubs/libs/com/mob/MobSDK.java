package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK core of ShareSDK (a sharing service; not served by any registry).
 * It keeps the application context, which getContext() gives even before init (the real SDK
 * picks it up when the app starts), and the user's answer to the privacy policy.
 */
public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = (Context) app;
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
