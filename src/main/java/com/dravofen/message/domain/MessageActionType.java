/*
 * Maps message action kinds to a string name, an integer code and a display description. Two
 * static lookups turn a stored code or name back into a constant: the code lookup falls back to
 * none, and the name lookup returns none for empty input and custom for any name that matches
 * nothing.
 */
package com.dravofen.message.domain;

import com.dravofen.android.common.StringUtil;

public enum MessageActionType {
	none("none", 0, "无"),
	yes("yes", 1, "是"),
	no("no", 2, "否"),
	ok("ok", 3, "确定"),
	cancel("cancel", 4, "取消"),
	agree("agree", 5, "同意"),
	disagree("disagree", 6, "不同意"),
	accept("accept", 7, "接受"),
	refuse("refuse", 8, "拒绝"),
	ignore("ignore", 9, "忽略"),
	openURL("openURL", 10, "打开URL"),
	custom("Custom", 99, "自定义");

	private String name;
	private int code;
	private String desc;

	MessageActionType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Linear scan over values(); the codes 0 to 10 and 99 are unique, so the first match is the
	 * only one, and an unknown code such as 42 yields none.
	 */
	public static MessageActionType getMessageType(int code) {
		MessageActionType m = MessageActionType.none;
		for (MessageActionType e : MessageActionType.values()) {
			if (e.getCode() == code) {
				m = e;
				break;
			}
		}
		return m;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	/**
	 * Exact, case-sensitive match on the name field, so "custom" in lower case does not match the
	 * constant named "Custom" and reaches custom only through the default.
	 */
	public static MessageActionType getMessageType(String name) {
		if (StringUtil.isEmpty(name))
			return none;

		MessageActionType m = MessageActionType.custom;
		for (MessageActionType e : MessageActionType.values()) {
			if (e.getName().equals(name)) {
				m = e;
				break;
			}
		}
		return m;
	}
}
