/*
 * Appends the signed-in user, school, device and app details to a URL as query parameters. User,
 * key and school name come from AppContext fields, companyId from shared preferences, device data
 * from Build, and the app's version and label from the PackageManager; every value except two
 * fixed literals passes through enc before joining.
 */
package unnamed;

import com.dravofen.android.base.AppLog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppUrlBuilder {

    public static final String logTag = "y" + "q" + "0";

    public static String buildUrl(String url){
        String userId = AppContext.userId;
        String userName= AppContext.userName;
        String userKey = AppContext.dynamicKey;
        SharedPreferences sp = SharedPreferenceClass.getShare(SchoolApplication.getSharedContext());
        // Unlike the other session values, companyId is read from preferences on each call; an
        // unset key gives an empty string, which is sent as an empty parameter.
        String companyId = sp.getString("companyId", "");
        String schoolName= AppContext.companyName;
        String deviceProduct = "Android";
        // Brand and model are joined with no separator, so they form one run of text before
        // encoding.
        String deviceModel=android.os.Build.BRAND + android.os.Build.MODEL;
        String terminal="android";
        String appVersion= "";
        String appName="";
        String systemVersion=android.os.Build.VERSION.RELEASE;
        PackageManager manager = null;
        PackageInfo info = null;
        try {
            manager = SchoolApplication.getSharedContext().getPackageManager();
            info = manager.getPackageInfo(SchoolApplication.getSharedContext().getPackageName(),
                    0);
            appVersion = info.versionName;
            appName = info.applicationInfo.loadLabel(manager)
                    .toString();

        } catch (PackageManager.NameNotFoundException e) {
            // keep the empty version and name when the package can't be found
        }
        // The base URL is kept exactly as passed; only the appended values are encoded.
        String preEncode =url;
        // The separator depends on whether a query already exists: "list?page=2" becomes
        // "list?page=2&userId=...", while "list" becomes "list?userId=...". Both branches append
        // the same keys in the same order.
        if (url.contains("?")){
            // deviceProduct and terminal are fixed literals with no reserved characters, so they
            // are appended without enc.
            preEncode +="&userId="+enc(userId)+"&userName="
                    + enc(userName)
                    + "&userKey="
                    + enc(userKey)
                    + "&companyId="
                    + enc(companyId)
                    + "&schoolName="
                    + enc(schoolName)
                    + "&deviceProduct="
                    + deviceProduct
                    + "&deviceModel="
                    + enc(deviceModel)
                    + "&termimal="
                    + terminal
                    + "&appVersion="
                    + enc(appVersion)
                    + "&appName="
                    + enc(appName)
                    + "&systemVersion="
                    + enc(systemVersion);

        }else {
            preEncode+="?userId="+enc(userId)+"&userName="
                    + enc(userName)
                    + "&userKey="
                    + enc(userKey)
                    + "&companyId="
                    + enc(companyId)
                    + "&schoolName="
                    + enc(schoolName)
                    + "&deviceProduct="
                    + deviceProduct
                    + "&deviceModel="
                    + enc(deviceModel)
                    + "&termimal="
                    + terminal
                    + "&appVersion="
                    + enc(appVersion)
                    + "&appName="
                    + enc(appName)
                    + "&systemVersion="
                    + enc(systemVersion);

        }

        return preEncode;
    }

    // Encodes one value as UTF-8 for the query, so a percent sign, '&', '+' or space in it stays
    // part of that value. A null value appears as the text "null". If encoding fails, the value is
    // appended as is.
    private static String enc(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLog.error(logTag ,e);
            return text;
        }
    }


}
