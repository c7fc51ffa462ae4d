package com.fendarix.wyapps.school.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Builds URLs for the app's web pages by appending the signed-in user's identity and device
 * details as query parameters.
 */
public class UrlEditTool {
    public static final String TAG = UrlEditTool.class.getSimpleName();

    /**
     * Every value is concatenated as is, so a null field appears as the text "null", and the
     * result is then URL-decoded as a whole.
     */
    public static String urlEdit(String url) {
        String userId = AppContext.userId;
        String userName = AppContext.userName;
        String userKey = AppContext.dynamicKey;
        String compayId = SharedPreferenceClass.getShare(SchoolApplication
                .getApplication()).getString("companyId", "");
        String compayName = AppContext.companyName;
        String deviceProduct = "Android";
        String deviceModel = android.os.Build.BRAND
                + android.os.Build.MODEL;

        String appVersion = "";
        String appName = "";
        String systemVersion = android.os.Build.VERSION.RELEASE;
        // If the package lookup fails, appVersion and appName stay "" and the URL is still built.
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

        // The separator depends on whether the URL already has a query string, e.g. "a/b?x=1"
        // becomes "a/b?x=1&userId=…" while "a/b" becomes "a/b?userId=…".
        if (url.contains("?")) {
            url += "&userId=" + userId + "&userName=" + userName + "&userKey="
                    + userKey + "&companyId=" + compayId + "&schoolName="
                    + compayName + "&deviceProduct=" + deviceProduct
                    + "&deviceModel=" + deviceModel + "&termimal=android"
                    + "&appVersion=" + appVersion + "&appName="
                    + appName + "&systemVersion=" + systemVersion;
        } else {
            url += "?userId=" + userId + "&userName=" + userName + "&userKey="
                    + userKey + "&companyId=" + compayId + "&schoolName="
                    + compayName + "&deviceProduct=" + deviceProduct
                    + "&deviceModel=" + deviceModel + "&termimal=android"
                    + "&appVersion=" + appVersion + "&appName="
                    + appName + "&systemVersion=" + systemVersion;
        }
        // Decoding covers the caller's part of the URL too, and URLDecoder also turns '+' into a
        // space.
        try {
            url = URLDecoder.decode(url, "UTF-8");//url解码
        } catch (UnsupportedEncodingException e) {
            AppLog.error(TAG, e);
        }
        return url;
    }
}
