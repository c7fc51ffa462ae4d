/*
 * Reads the device name and SDK level from android.os.Build, the level turned into a decimal
 * string.
 */
package unnamed;

import android.os.Build;

/**
 * 本机的设备信息
 */
public class DeviceInfo {

	/**
	 * 设备名称
	 */
	public static String getDescription() {
		return Build.DEVICE;
	}

	/**
	 * 系统的 SDK 版本号
	 */
	public static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}
}
