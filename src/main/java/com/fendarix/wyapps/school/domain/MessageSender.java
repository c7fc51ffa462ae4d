/*
 * Plain bean for one contact row in a message list, filled through setters. Its natural ordering
 * sorts rows by senderTime with the latest first. The times are compared as text, not as parsed
 * dates.
 */
package com.fendarix.wyapps.school.domain;

/**
 * 消息列表中的一个联系人：最后一条消息、时间和未读条数。按最后消息时间排序，新的在前。
 */
public class MessageSender implements Comparable<MessageSender> {

	private String userId;
	private String senderId;
	private String senderName;
	private String lastContent;
	private String senderTime;
	private int notReadNum;
	private String photo;
	private String companyId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public String getSenderTime() {
		return senderTime;
	}

	public void setSenderTime(String senderTime) {
		this.senderTime = senderTime;
	}

	public int getNotReadNum() {
		return notReadNum;
	}

	public void setNotReadNum(int notReadNum) {
		this.notReadNum = notReadNum;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/** 时间晚的排在前面，没有时间的排在最后 */
	@Override
	public int compareTo(MessageSender other) {
		// A null time becomes the empty string, which sorts below any non-empty string, so rows
		// with no time go last and a null time never throws.
		String mine = senderTime == null ? "" : senderTime;
		String theirs = other.senderTime == null ? "" : other.senderTime;
		// Comparing theirs to mine reverses the usual string order: mine "10:05" and theirs
		// "09:30" give a negative result, so this row comes first. Text order only matches time
		// order when every time string uses one fixed-width format.
		return theirs.compareTo(mine);
	}
}
