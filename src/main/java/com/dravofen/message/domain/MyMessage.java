/*
 * Extends Message with a reply text and reply time; it keeps Message's compareTo, so a list of
 * these sorts by send time, not by reply time.
 */
package com.dravofen.message.domain;

import java.util.Date;

/**
 * 本地保存的消息，带回复
 */
public class MyMessage extends Message {

	/** 回复内容 */
	private String replyContent;

	/** 回复时间 */
	private Date replyTime;

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}
}
