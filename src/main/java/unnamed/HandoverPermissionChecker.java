/*
 * Handles the ACCEPT_HANDOVER permission on API 28 and above by querying it directly through
 * PermissionUtils, and passes every other permission to DefaultPermissionHelper.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Implementation for the {@link android.Manifest.permission#ACCEPT_HANDOVER} permission.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class HandoverPermissionChecker extends DefaultPermissionHelper {

    @Override
    public boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.ACCEPT_HANDOVER)) {
            return PermissionUtils.checkSelfPermission(context, permission);
        }

        return super.isPermissionGranted(context, permission);
    }

    @Override
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.ACCEPT_HANDOVER)) {
            // Treated as permanently denied only when the permission is not granted and no
            // rationale should be shown.
            return !PermissionUtils.checkSelfPermission(activity, permission)
                    && !PermissionUtils.shouldShowRationale(activity, permission);
        }

        return super.isPermanentlyDenied(activity, permission);
    }
}
