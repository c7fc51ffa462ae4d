/*
 * Turns a string into the Base64 text of its MD5 digest, logging and returning null if MD5 is
 * unavailable.
 */
package com.dravofen.security.util;

import android.util.Base64;

import com.dravofen.android.base.AppLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityHelper {
	

	public static  String  MD5CheckCode(String source){
		
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			AppLog.error(SecurityHelper.class.getName(), "失败！没有找到匹配的加密算法！");
			return null;
		}
        // getBytes uses the platform default charset, and a null source throws here.
        md.update(source.getBytes());
        // With Base64.DEFAULT the 16-byte digest becomes 24 characters plus a trailing line break.
        return  Base64.encodeToString(md.digest(), Base64.DEFAULT);
	}
	
	public static void main(String[] args) throws Exception{
		
		System.out.println(MD5CheckCode("ABCDEFG"));
		
	}
}
