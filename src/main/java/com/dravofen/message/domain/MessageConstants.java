/*
 * Names four string values for how a message is shown; only the beep value starts with a capital
 * letter, so exact-case comparisons must use these constants.
 */
package com.dravofen.message.domain;

public interface MessageConstants {
	/**
	 * 消息显示模式：打断显示
	 */
	public final static String SHOW_MODE_BY_POPUP = "popup";
	/**
	 * 消息显示模式：蜂鸣显示
	 */
	public final static String SHOW_MODE_BY_BEEP = "Beep";
	/**
	 * 消息显示模式：静默显示
	 */
	public final static String SHOW_MODE_BY_SILENT = "silent";
	/**
	 * 消息显示模式：自动选择
	 */
	public final static String SHOW_MODE_BY_AUTO = "auto";
}
