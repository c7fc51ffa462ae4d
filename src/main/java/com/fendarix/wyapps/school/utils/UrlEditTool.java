/*
 * Builds a URL that carries the current user's identity, company, device and app details as query
 * parameters. urlEdit reads the user fields from AppContext, the company id from shared
 * preferences, and the version and label from PackageManager, then appends them all in one fixed
 * order. enc percent-encodes each value as UTF-8 before it is joined in.
 */
package com.fendarix.wyapps.school.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEditTool {
    public static final String TAG = UrlEditTool.class.getSimpleName();

    /**
     * Every value is URL-encoded before it is appended, so a null field appears as the text
     * "null"; the caller's part of the URL is kept as is.
     */
    public static String urlEdit(String url) {
        String userId = AppContext.userId;
        String userName = AppContext.userName;
        String userKey = AppContext.dynamicKey;
        // Unlike the other user fields, the company id is read from shared preferences and falls
        // back to an empty string.
        String compayId = SharedPreferenceClass.getShare(SchoolApplication
                .getApplication()).getString("companyId", "");
        String compayName = AppContext.companyName;
        String deviceProduct = "Android";
        String deviceModel = android.os.Build.BRAND
                + android.os.Build.MODEL;

        // Both stay empty if the package lookup fails, so appVersion= and appName= are still
        // appended, with no value.
        String appVersion = "";
        String appName = "";
        String systemVersion = android.os.Build.VERSION.RELEASE;
        try {
            PackageManager packageManager = SchoolApplication
                    .getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    SchoolApplication.getApplication()
                            .getPackageName(), 0);

            appVersion = packageInfo.versionName;
            appName = packageInfo.applicationInfo.loadLabel(packageManager)
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A URL that already holds a query gets the block after "&", and any other URL gets it
        // after "?". So "list?page=1" becomes "list?page=1&userId=...", while "list" becomes
        // "list?userId=...".
        if (url.contains("?")) {
            // deviceProduct and termimal are fixed ASCII words, so they are appended without
            // encoding.
            url += "&userId=" + enc(userId) + "&userName=" + enc(userName) + "&userKey="
                    + enc(userKey) + "&companyId=" + enc(compayId) + "&schoolName="
                    + enc(compayName) + "&deviceProduct=" + deviceProduct
                    + "&deviceModel=" + enc(deviceModel) + "&termimal=android"
                    + "&appVersion=" + enc(appVersion) + "&appName="
                    + enc(appName) + "&systemVersion=" + enc(systemVersion);
        } else {
            url += "?userId=" + enc(userId) + "&userName=" + enc(userName) + "&userKey="
                    + enc(userKey) + "&companyId=" + enc(compayId) + "&schoolName="
                    + enc(compayName) + "&deviceProduct=" + deviceProduct
                    + "&deviceModel=" + enc(deviceModel) + "&termimal=android"
                    + "&appVersion=" + enc(appVersion) + "&appName="
                    + enc(appName) + "&systemVersion=" + enc(systemVersion);
        }
        return url;
    }

    private static String enc(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLog.error(TAG, e);
            // Every Java platform must support UTF-8, so this fallback to the unencoded text is
            // kept only because the checked exception has to be handled.
            return text;
        }
    }
}
