package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

/**
 * 应用市场与下载：列出手机上的应用市场，在市场里打开某个应用（打不开时改用网页地址），下载前申请存储权限。
 */
public class PermissionHelper {

	public static final String HUAWEI_MARKET = "com.huawei.appmarket";

	/**
	 * 能打开 market:// 链接的应用市场的包名
	 */
	public static ArrayList<String> getMarketPackages(Context context) {
		ArrayList<String> packages = new ArrayList<String>();
		// This app's own package name is used as a probe. Any activity that can handle a market
		// details link is listed, and a package with several such activities appears more than
		// once.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			packages.add(info.activityInfo.packageName);
		}
		return packages;
	}

	/**
	 * 手机上的华为应用市场
	 */
	public static ArrayList<String> getHuaweiMarketPackages(Context context) {
		ArrayList<String> packages = new ArrayList<String>();
		for (String name : getMarketPackages(context)) {
			// Exact match only, so the list is empty when that market is absent.
			if (HUAWEI_MARKET.equals(name)) {
				packages.add(name);
			}
		}
		return packages;
	}

	public static void openMarket(Context context, String packageName, String url) {
		openSpecifiedMarket(context, packageName, null, url);
	}

	/**
	 * 在指定的应用市场（为空时由系统选择）打开应用的详情页，失败时用浏览器打开 url
	 */
	public static void openSpecifiedMarket(Context context, String packageName, String marketPackage, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// openMarket passes null here, leaving the intent unrestricted.
		intent.setPackage(marketPackage);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// The fallback start sits outside the try, so an exception it throws reaches the
			// caller.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * 下载安装包前申请存储权限
	 */
	public static void prepareDownload(Context context) {
		// Only starts the request. No result callback is set here.
		AndPermission.with(context).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).start();
	}
}
