/*
 * Converts loosely typed values, such as parameters or settings, into int, long, boolean or
 * String. It returns the caller's default when the value is missing or cannot be read. Numbers and
 * Booleans are used directly; anything else is converted from its trimmed text.
 */
package com.dravofen.android.common;

/**
 * 取值工具：把参数、配置等文本转换为所需类型，为空或无法转换时返回默认值
 */
public class GetterUtil {

	public static int get(Object value, int defaultValue) {
		if (value instanceof Number) {
			// A Number is truncated, not rounded: 3.9 gives 3.
			return ((Number) value).intValue();
		}
		try {
			// The text is trimmed first, so " 42 " gives 42. Null fails at toString inside the
			// try, and it returns the default just as "12.5" does.
			return Integer.parseInt(value.toString().trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static long get(Object value, long defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			// A long such as "9000000000" parses here, where the int overload would return the
			// default.
			return Long.parseLong(value.toString().trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * "true", "t", "y", "yes", "on" and "1" are true; "false", "f", "n", "no", "off" and "0" are
	 * false (any case); anything else gives the default.
	 */
	public static boolean get(Object value, boolean defaultValue) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value == null) {
			return defaultValue;
		}
		// Trimmed and lower-cased, so " YES " counts as true.
		String text = value.toString().trim().toLowerCase();
		if (text.equals("true") || text.equals("t") || text.equals("y") || text.equals("yes")
				|| text.equals("on") || text.equals("1")) {
			return true;
		}
		if (text.equals("false") || text.equals("f") || text.equals("n") || text.equals("no")
				|| text.equals("off") || text.equals("0")) {
			return false;
		}
		return defaultValue;
	}

	public static String get(Object value, String defaultValue) {
		// Blank text such as "  " returns the default; any other object returns its toString().
		return StringUtil.isBlank(value) ? defaultValue : value.toString();
	}

	public static boolean getBoolean(Object value) {
		// Null and unrecognised text give false.
		return get(value, false);
	}
}
