/*
 * Holds one message left on the site: author name, user id, type, subject, content, IP address,
 * leave date, Integer open and status values, and the reply text and date. Every accessor stores
 * or returns its value unchanged.
 */
package com.dravofen.site.leaveword.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 留言
 */
public class LeaveWord extends Identity {

	/** 留言人 */
	private String name;

	/** 用户 */
	private String userId;

	/** 类型 */
	private String type;

	/** 主题 */
	private String subject;

	/** 内容 */
	private String content;

	/** 地址 */
	private String ip;

	/** 留言时间 */
	private String leaveDate;

	/** 是否公开 */
	private Integer open;

	/** 状态 */
	private Integer status;

	/** 回复内容 */
	private String replyContent;

	/** 回复时间 */
	private String replyDate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * leaveDate and replyDate are Strings, so their format is set by the caller and never checked
	 * here.
	 */
	public String getLeaveDate() {
		return leaveDate;
	}

	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}

	/**
	 * open is an Integer, not a boolean; this class fixes no allowed values for it, and it reads
	 * null until set.
	 */
	public Integer getOpen() {
		return open;
	}

	public void setOpen(Integer open) {
		this.open = open;
	}

	/**
	 * status is likewise a free Integer with no set of constants defined here.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(String replyDate) {
		this.replyDate = replyDate;
	}
}
