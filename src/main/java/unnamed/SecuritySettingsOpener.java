/*
 * Opens the system security settings screen from any context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统的安全设置（录入指纹的地方）。
 */
public class SecuritySettingsOpener {

	public static void open(Context context) {
		try {
			context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
		} catch (Exception e) {
			// Any exception from the first launch falls back to the general settings screen. A
			// failure of this second launch reaches the caller.
			context.startActivity(new Intent(Settings.ACTION_SETTINGS));
		}
	}
}
