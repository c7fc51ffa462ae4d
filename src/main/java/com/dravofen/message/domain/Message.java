/*
 * Holds one push message: where it goes (device type, range, target), what it carries (content
 * type and content), who sent it and from where, when it is due and sent, how it is classed and
 * shown, whether it is a send or a reply, and its send status. Messages order by send time through
 * compareTo.
 */
package com.dravofen.message.domain;

import com.dravofen.apps.domain.DeviceType;
import com.dravofen.framework.domain.identity.Identity;
import java.util.Date;

/**
 * 推送消息
 */
public class Message extends Identity implements Comparable<Message> {

	/** 设备类型 */
	private DeviceType deviceType;

	/** 动作类型 */
	private String actType;

	/** 内容类型 */
	private MessageContentType contentType;

	/** 内容 */
	private String content;

	/** 来源 */
	private String source;

	/** 到期时间 */
	private Date dueDate;

	/** 发送时间 */
	private Date sendTime;

	/** 发送或回复 */
	private MessageFlag flag;

	/** 接收范围 */
	private MessageTargetRange range;

	/** 接收者 */
	private String target;

	/** 消息类型 */
	private MessageType msgType;

	/** 业务类型 */
	private String bizType;

	/** 显示方式 */
	private String showMode;

	/** 下一步 */
	private String nextStep;

	/** 发送者 */
	private String senderId;

	/** 发送者名称 */
	private String senderName;

	/** 来源编号 */
	private String sourceId;

	/** 发送状态 */
	private SendStatus status;

	/**
	 * The enum-typed fields (device type, content type, flag, range, message type, status) only
	 * take their constants or null; actType, bizType, showMode and nextStep are free strings.
	 */
	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public MessageFlag getFlag() {
		return flag;
	}

	public void setFlag(MessageFlag flag) {
		this.flag = flag;
	}

	public MessageTargetRange getRange() {
		return range;
	}

	public void setRange(MessageTargetRange range) {
		this.range = range;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public MessageType getMsgType() {
		return msgType;
	}

	public void setMsgType(MessageType msgType) {
		this.msgType = msgType;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getShowMode() {
		return showMode;
	}

	public void setShowMode(String showMode) {
		this.showMode = showMode;
	}

	public String getNextStep() {
		return nextStep;
	}

	public void setNextStep(String nextStep) {
		this.nextStep = nextStep;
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

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public SendStatus getStatus() {
		return status;
	}

	public void setStatus(SendStatus status) {
		this.status = status;
	}

	/**
	 * 按发送时间先后排序，没有发送时间的排在前面。
	 */
	@Override
	public int compareTo(Message other) {
		// A null send time ranks before any set one: if this has none and other has one the result
		// is -1, and two null times compare equal with 0.
		if (sendTime == null) {
			return other.getSendTime() == null ? 0 : -1;
		}
		// Reaching here, this send time is set, so an unset other ranks first and this returns 1.
		if (other.getSendTime() == null) {
			return 1;
		}
		// Both times are set, so Date.compareTo orders by instant and an earlier send time gives a
		// negative result. The other message must not be null, since its getter is called without
		// a check.
		return sendTime.compareTo(other.getSendTime());
	}
}
