/*
 * Looks up the app's own package through the package manager with flags 0 and returns its
 * versionName field.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本名，取不到时为 ""
 */
public class AppVersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
