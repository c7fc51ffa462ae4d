/*
 * Lists the two message flags, send and reply, with codes 1 and 2, plus lookup by name.
 */
package com.dravofen.message.domain;

/**
 * 消息标志：发出或回复
 */
public enum MessageFlag {
	SEND("SEND", 1, "发送"),
	REPLY("REPLY", 2, "回复");

	private String name;
	private int code;
	private String desc;

	private MessageFlag(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据名称获取枚举值，未知名称返回 null
	 */
	public static MessageFlag getMessageFlag(String name) {
		// Compares names case-sensitively in declaration order: "REPLY" gives REPLY, and an
		// unknown name or null gives null.
		for (MessageFlag e : MessageFlag.values()) {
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
