/*
 * Lists the three receiver ranges, single, group and all, with codes 1 to 3, plus lookup by name.
 */
package com.dravofen.message.domain;

/**
 * 消息的接收范围
 */
public enum MessageTargetRange {
	SINGLE("SINGLE", 1, "单人"),
	GROUP("GROUP", 2, "群组"),
	ALL("ALL", 3, "全部");

	private String name;
	private int code;
	private String desc;

	private MessageTargetRange(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据名称获取枚举值，未知名称返回 null
	 */
	public static MessageTargetRange getMessageType(String name) {
		// Returns the MessageTargetRange whose name matches exactly: "GROUP" gives GROUP, while an
		// unknown name or null gives null.
		for (MessageTargetRange e : MessageTargetRange.values()) {
			if (e.getName().equals(name)) {
				return e;
			}
		}
		return null;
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
}
