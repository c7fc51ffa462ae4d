/*
 * Lists the two content types, text and picture, with codes 1 and 2, plus lookup by name.
 */
package com.dravofen.message.domain;

/**
 * 消息内容类型
 */
public enum MessageContentType {
	TXT("TXT", 1, "文本"),
	PIC("PIC", 2, "图片");

	private String name;
	private int code;
	private String desc;

	private MessageContentType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据名称获取枚举值，未知名称返回 null
	 */
	public static MessageContentType getContentType(String name) {
		// Matches on the name field, which equals the identifier, so "PIC" returns PIC, while
		// "pic" or null returns null.
		for (MessageContentType e : MessageContentType.values()) {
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
