/*
 * Lists the three message types, message, notice and chat, with codes 1 to 3, plus lookup by name.
 */
package com.dravofen.message.domain;

/**
 * 消息类型
 */
public enum MessageType {
	MSG("MSG", 1, "消息"),
	NOTIFY("NOTIFY", 2, "通知"),
	SNS("SNS", 3, "聊天");

	private String name;
	private int code;
	private String desc;

	private MessageType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据名称获取枚举值，未知名称返回 null
	 */
	public static MessageType getMessageType(String name) {
		// Exact, case-sensitive match on name: "SNS" gives SNS, while "sns", an unknown name or
		// null gives null.
		for (MessageType e : MessageType.values()) {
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
