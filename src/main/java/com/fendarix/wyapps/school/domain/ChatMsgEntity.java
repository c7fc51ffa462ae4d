/*
 * Holds one chat message behind getters only; msgType starts as true, so a message counts as
 * received until the field is changed.
 */
package com.fendarix.wyapps.school.domain;

/**
 * 聊天记录中的一条消息：发送人、时间、内容；msgType 为 true 时是收到的消息，false 是自己发出的
 */
public class ChatMsgEntity {
	private String name;
	private String date;
	private String text;
	private boolean msgType = true;

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public String getText() {
		return text;
	}

	public boolean getMsgType() {
		return msgType;
	}
}
