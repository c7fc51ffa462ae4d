/*
 * Holds one reply: the id of the message it answers, the receiver's id and name, and its content
 * with a content type. Every accessor stores or returns its value unchanged.
 */
package com.dravofen.message.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 消息回复
 */
public class MessageReply extends Identity {

	/** 所回复的消息 */
	private String messageId;

	/** 接收者 */
	private String receiverId;

	/** 接收者名称 */
	private String receiverName;

	/** 内容类型 */
	private MessageContentType contentType;

	/** 内容 */
	private String content;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/**
	 * receiverName is a separate copy of the name; setting receiverId does not update it.
	 */
	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	/**
	 * A name string such as "TXT" can be turned into this type through
	 * MessageContentType.getContentType.
	 */
	public MessageContentType getContentType() {
		return contentType;
	}

	public void setContentType(MessageContentType contentType) {
		this.contentType = contentType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
