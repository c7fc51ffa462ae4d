/*
 * Static holders for a phone number and a title, null until written.
 */
package com.fendarix.wyapps.school.utils;

/**
 * 从服务电话页读到的客服电话和名称（PhoneTask写入）。
 */
public class AppConstants {

	public static String NUMBER;
	public static String TITLE;
}
