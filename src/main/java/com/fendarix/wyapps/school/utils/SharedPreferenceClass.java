/*
 * Gives one place to open the app's common preferences file.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公共的SharedPreferences：保存各驾校的登录记录（LOGIN_INFO）、当前驾校编号（companyId）等跨账号的设置。
 */
public class SharedPreferenceClass {

	public static final String NAME = "share";

	/**
	 * Each call opens the same MODE_PRIVATE file by NAME, so all callers share its keys.
	 */
	public static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
