/*
 * Static device and network helpers. Several of them read the "agreePolicy" preference first and
 * return an empty string or a fixed placeholder until it is true. IP discovery runs
 * refreshNetworkInfo, which calls loadLocalIpAddress for mobile networks or refreshWifiIp for
 * Wi-Fi to set AppContext.localIp. It then calls refreshIpInfo, which fetches AppContext.publicIp
 * over HTTP and composes AppContext.ipInfo on its first call only. The radix helpers shorten long
 * device identifiers, and the other methods convert display units, check connectivity and
 * permissions, show a no-network dialog, toggle the keyboard, report memory and trim lists.
 */
package unnamed;

import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppManager;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Stack;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceUtils {

	public static final String TAG = "pm0";
	/**
	 * Cleared by the first refreshIpInfo, so AppContext.ipInfo is composed once per process and
	 * later refreshes update only publicIp.
	 */
	public static boolean firstIpRefresh = true;

	public static int spToPx(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel, for example
		// 14sp at scaledDensity 2.75 gives 38.5 + 0.5 = 39.
		return (int) (spValue * fontScale + 0.5f);
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static boolean checkNetworkOrShowDialog(final Context context) {
		if (isNetworkAvailable(context)) {
			return true;
		} else {
			// The dialog only offers a choice, and this method still returns false at once without
			// waiting for the user.
			showNoNetworkDialog(context);
			return false;
		}
	}

	public static boolean isNetworkAvailable(final Context context) {
		if (context == null) {
			return false;
		} else {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				// Requires only an available active network, not a connected one; a null context
				// or a missing service reports false.
				if (info != null && info.isAvailable()) {
					return true;
				}
			}
			return false;
		}
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static void showNoNetworkDialog(final Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("没有可用的网络");
		dialog.setMessage("请开启GPRS或WIFI网络连接");
		dialog.setPositiveButton("确定", (dialogInterface, which) -> openNetworkSettings(context, dialogInterface, which)).setNeutralButton("取消", (dialogInterface, which) -> cancelDialog(dialogInterface, which));

		// The dialog is shown on the app's current activity when one is tracked, or else on the
		// caller if it is an Activity that is not finishing; otherwise no dialog appears.
		// runOnUiThread lets background threads call this.
		Activity activity = AppManager.getInstance().currentActivity();
		if (activity != null) {
			activity.runOnUiThread(dialog::show);
		} else if (context instanceof Activity) {
			Activity callerActivity = (Activity) context;
			if (!callerActivity.isFinishing()) {
				callerActivity.runOnUiThread(dialog::show);
			}
		}

	}

	public static void cancelDialog(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	public static void openNetworkSettings(final Context context, DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		context.startActivity(intent);
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// peekDecorView returns null before the window has a decor view, and in that case nothing
		// is hidden.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(Context ctx, View viewToShow) {
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (viewToShow != null && imm != null) {
			imm.showSoftInput(viewToShow, 0);
		}
	}

	public static void showSoftInput(Context ctx, View viewToShow) {
		showKeyboard(ctx, viewToShow);
	}

	public static boolean hasPermissions(Context context, String[] permissions) {
		final PackageManager packageManager = context.getPackageManager();
		final String packageName = context.getPackageName();

		int permissionCount = permissions.length;
		String permission;

		// Stops at the first permission that is not granted, and an empty array yields true.
		for (int i = 0; i < permissionCount; i++) {
			permission = permissions[i];

			int permissionResult = packageManager.checkPermission(permission, packageName);

			if (PackageManager.PERMISSION_GRANTED == permissionResult) {
				continue;
			}

			return false;
		}

		return true;
	}

	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding as spToPx but using density, for example 16dp at density 1.5 gives 24 +
		// 0.5 = 24.5, which casts to 24.
		return (int) (dpValue * scale + 0.5f);
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidId(Context context) {
		boolean isAgree = SharedPreferenceClass.getShare(context).getBoolean("agreePolicy", false);
		String androidId = "";
		// Without consent the empty string is returned and the secure setting is never read.
		if (isAgree)
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}

	public static void refreshNetworkInfo(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getActiveNetworkInfo();

		// A missing or disconnected network clears both IPs and skips the public-IP request.
		if (networkInfo == null || !networkInfo.isConnected()) {
			AppContext.publicIp = "";
			AppContext.localIp = "";
		} else {
			// Other network types, such as Ethernet, leave localIp as it was but still refresh the
			// public IP.
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				loadLocalIpAddress();
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				refreshWifiIp(context);
			}
			// refreshIpInfo makes a blocking HTTP request through fetchPublicIp, so this must run
			// off the main thread. On the main thread Android throws, fetchPublicIp swallows the
			// exception, and publicIp becomes empty.
			refreshIpInfo();
		}
	}

	public static void loadIpAddress(Context context) {
		refreshNetworkInfo(context);
	}

	public static void loadLocalIpAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					// The loop never breaks, so the last non-loopback IPv4 address across all
					// interfaces is kept, and IPv6 addresses are ignored.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						AppContext.localIp = addr.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
			AppContext.localIp = "";
		}
	}

	public static String getMacAddress(Context context) {
		String macAddress = "02:00:00:00:00:02";
		boolean isAgree = SharedPreferenceClass.getShare(context).getBoolean("agreePolicy", false);
		if (isAgree) {
			StringBuffer buf = new StringBuffer();
			NetworkInterface networkInterface;
			try {
				// eth1 is tried before wlan0, and if neither exists the placeholder is returned.
				networkInterface = NetworkInterface.getByName("eth1");
				if (networkInterface == null) {
					networkInterface = NetworkInterface.getByName("wlan0");
				}
				if (networkInterface == null) {
					return macAddress;
				}
				byte[] addr = networkInterface.getHardwareAddress();
				if (addr != null) {
					for (byte b : addr) {
						// %02X prints each byte as two uppercase hex digits and treats negative
						// bytes as unsigned, so bytes 0x0A and 0xBC give "0A:BC:" before the
						// trailing colon is removed.
						buf.append(String.format("%02X:", b));
					}
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				// A null hardware address leaves the buffer empty, so the result is then an empty
				// string, not the placeholder.
				macAddress = buf.toString();
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}
		return macAddress;
	}

	public static Properties fetchProperties(String url) throws Exception {
		Properties props = new Properties();
		// The URL goes through AppContext.serverUrl first, and any connection or parse exception
		// reaches the caller after disconnect.
		HttpURLConnection conn = (HttpURLConnection) new URL(AppContext.serverUrl(url)).openConnection();

		conn.setDoInput(true);
		try {
			conn.connect();
			try (InputStream input = conn.getInputStream()) {
				props.load(input);
			}
		} finally {
			conn.disconnect();
		}

		return props;
	}

	public static String fetchPublicIp() {
		String ip = "";
		HttpURLConnection connection = null;
		try {
			URL url = new URL(AppContext.serverUrl("http://api.driving-school.example/ipAddressServlet.action"));
			connection = (HttpURLConnection) url.openConnection();
			connection.setUseCaches(false);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("user-agent", "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36");
			// Any status other than 200, and any exception, falls through to return the empty
			// string.
			int code = connection.getResponseCode();
			if (code == 200) {
				InputStream is = connection.getInputStream();
				try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
					String line;
					StringBuilder sb = new StringBuilder();
					while ((line = br.readLine()) != null) {
						// Lines are joined back with newlines and the whole body is parsed as one
						// JSON object, which must hold both "ip" and "city".
						sb.append(line + "\n");
					}
					JSONObject json = new JSONObject(sb.toString());
					String result = json.getString("ip");
					// city is stored as a side effect before returning. If "city" is missing,
					// getString throws, the ip already read is discarded, and the result is "".
					AppContext.city = json.getString("city");
					return result;
				}
			}
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return ip;
	}

	public static String getActiveNetworkTypeName(Context context) {
		if (context == null)
			return "";
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				// Returns the type name of the first network in the CONNECTED state, or "" when
				// none is connected or the lookup throws.
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return info[i].getTypeName();
						}
					}
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return "";
	}

	@SuppressLint("MissingPermission")
	public static String getImei(Context context) {
		String imei;
		boolean isAgree = SharedPreferenceClass.getShare(context).getBoolean("agreePolicy", false);
		if (!isAgree) {
			imei = "";
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			imei = getDeviceIdentifier(context);
		} else if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId();
			} catch (Exception e) {
				AppLog.error(TAG, e);
				imei = getAndroidId(context);
			}
		} else {
			imei = getDeviceIdentifier(context);
		}
		// The prefix is always added, so a caller without consent receives "IMEI:" and a null
		// device id becomes "IMEI:null".
		return "IMEI:" + imei;
	}

	@SuppressLint("MissingPermission")
	public static String getPhoneNumber(Context context) {
		String phone = "";
		boolean isAgree = SharedPreferenceClass.getShare(context).getBoolean("agreePolicy", false);
		if (isAgree) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
				try {
					// getLine1Number can return null, which is passed on; without consent or
					// permission the result stays "".
					phone = tm.getLine1Number();
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
			}
		}
		return phone;
	}

	public static String getDeviceIdentifier(Context context) {
		String id;
		boolean isAgree = SharedPreferenceClass.getShare(context).getBoolean("agreePolicy", false);
		if (isAgree) {
			try {
				// A non-empty value from SchoolApplication.getDeviceImei is preferred. Otherwise,
				// or if that call throws, the Android ID is used.
				if (StringUtil.isNotEmpty(SchoolApplication.getDeviceImei()))
					id = SchoolApplication.getDeviceImei();
				else
					id = getAndroidId(context);
			} catch (Exception e) {
				AppLog.error(TAG, e);
				id = getAndroidId(context);
			}
			// Ids longer than 32 characters are read as base 16 and rewritten in base 62, which
			// shortens them, and convertRadix returns the id unchanged if the conversion throws.
			if (id.length() > 32) {
				id = DeviceUtils.convertRadix(id, 16, 62);
			}
		} else {
			id = "";
		}
		return id;
	}

	public static void refreshIpInfo() {
		AppContext.publicIp = fetchPublicIp();
		if (firstIpRefresh) {
			firstIpRefresh = false;
			// Composed only on the first call, from whatever localIp holds at that moment.
			AppContext.ipInfo = AppContext.publicIp + "(" + AppContext.localIp + "）";
		}
	}

	public static String[] getMemoryInfo(Context context) {
		String[] ramSize = new String[2];
		ramSize[0] = "";
		ramSize[1] = "";

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);

		long aviRamSize = memoryInfo.availMem;

		total_ram_size:
		{
			long readSize = 0;

			try {
				FileReader localFileReader = new FileReader("/proc/meminfo");
				BufferedReader br = new BufferedReader(localFileReader, 8192);

				// The second whitespace token of the first /proc/meminfo line is a kB count, so
				// multiplying by 1024 gives bytes, for example 3891200 becomes 3984588800. On an
				// IOException the total stays 0.
				readSize = GetterUtil.get(br.readLine().split("\\s+")[1], 0L) * 1024;
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Index 0 holds total RAM and index 1 holds available RAM, both as human-readable
			// sizes.
			ramSize[0] = Formatter.formatFileSize(context, readSize);
			ramSize[1] = Formatter.formatFileSize(context, aviRamSize);
		}

		return ramSize;
	}

	public static void refreshWifiIp(Context context) {
		boolean isAgree = SharedPreferenceClass.getShare(context).getBoolean("agreePolicy", false);
		if (isAgree) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			if (!wifiManager.isWifiEnabled()) {
				// Wi-Fi is switched on if it is off before the connection info is read.
				wifiManager.setWifiEnabled(true);
			}

			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			AppContext.localIp = intToIp(wifiinfo.getIpAddress());
		}
	}

	/**
	 * WifiInfo keeps the first octet in the lowest byte, so the bytes are read from low to high,
	 * for example 0x0101A8C0 gives 192.168.1.1. The 0xFF mask drops sign extension from the
	 * shifts.
	 */
	public static String intToIp(int i) {
		return (i & 0xFF) + "." +
				((i >> 8) & 0xFF) + "." +
				((i >> 16) & 0xFF) + "." +
				(i >> 24 & 0xFF);
	}

	/**
	 * Digit alphabet for radices up to 62: digits, then lowercase, then uppercase letters.
	 * fromRadixString uses the same order inline, so both directions agree.
	 */
	public static final char[] DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	public static final BigInteger ZERO = new BigInteger("0");
	public static Pattern HTML_TAG_PATTERN = Pattern.compile("(<[^>]*>)");
	public static Pattern LINE_BREAK_PATTERN = Pattern.compile("(\\r+|\\n+)");

	/**
	 * eg:convertRadix(xxx, 16, 62);
	 */
	public static String convertRadix(String num,
									  int from, int to) {
		// Converts through a decimal string, for example convertRadix("ff", 16, 62) gives "255"
		// and then "47", since 255 = 4 × 62 + 7. Any exception returns the input unchanged.
		try {
			String curr = fromRadixString(num, from);
			return toRadixString(curr, to);
		} catch (Exception e) {
			return num;
		}
	}

	public static String fromRadixString(String str, int radix) {
		// Base 10 input is returned as is, without parsing.
		if (radix == 10) {
			return str;
		}
		char[] chars = str.toCharArray();
		int len = chars.length;
		BigInteger bigRadix = new BigInteger("" + radix);
		BigInteger res = new BigInteger("0");
		BigInteger pow = new BigInteger("1");
		// Digits are summed from the right, each multiplied by the next power of the radix, so
		// "1f" in base 16 is 15 × 1 + 1 × 16 = 31.
		for (int i = len - 1; i >= 0; i--) {
			res = res.add(new BigInteger("" + "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(chars[i])).multiply(pow));
			pow = pow.multiply(bigRadix);
		}
		return res.toString();
	}

	public static String toRadixString(String str, int radix) {
		BigInteger src = new BigInteger(str);
		BigInteger bigRadix = new BigInteger("" + radix);
		Stack<Character> stack = new Stack<>();
		StringBuilder res = new StringBuilder(0);
		BigInteger rem;
		// Repeated division yields remainders least significant first, and popping the stack
		// reverses them. The radix must not exceed 62, the length of DIGITS.
		while (!src.equals(ZERO)) {
			rem = src.remainder(bigRadix);
			stack.add(DIGITS[rem.intValue()]);
			src = src.divide(bigRadix);
		}
		while (!stack.isEmpty()) {
			res.append(stack.pop());
		}
		// Zero produces no digits in the loop, so "0" is returned explicitly.
		if (res.length() == 0) {
			return "0";
		}
		return res.toString();
	}

	/**
	 * Trim the list to contain maximum 20 items
	 */
	public static <T> void trimList(List<T> list) {
		if (list == null) {
			return;
		}
		// Removes from the front, so the last 20 elements stay. A null list is ignored, and the
		// list must support remove.
		while (list.size() > 20) {
			list.remove(0);
		}
	}

	/**
	 * This method and the next two only trim to 20; none of them empties the list.
	 */
	public static <T> void clearList(List<T> list) {
		trimList(list);
	}

	public static <T> void releaseList(List<T> list) {
		trimList(list);
	}

	public static <T> void recycle(List<T> list) {
		trimList(list);
	}
}
