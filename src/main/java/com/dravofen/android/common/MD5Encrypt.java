package com.dravofen.android.common;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5Encrypt {

	/**
	 * The MD5 of the UTF-8 bytes as 32 lower-case hex digits; null gives null.
	 */
	public static String getMD5Str(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest(str.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
