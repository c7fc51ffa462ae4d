/*
 * Links a user to one friend by their two ids and keeps the friend's display name, a category,
 * face and impression strings and the joining time, each through plain accessors.
 */
package com.dravofen.message.domain;

import com.dravofen.framework.domain.identity.Identity;
import java.util.Date;

/**
 * 好友
 */
public class MyFriend extends Identity {

	/** 用户 */
	private String userId;

	/** 好友 */
	private String friendId;

	/** 好友名称 */
	private String friendName;

	/** 分组 */
	private String category;

	/** 头像 */
	private String face;

	/** 印象 */
	private String impression;

	/** 加入时间 */
	private Date joinTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	/**
	 * friendName is stored alongside friendId, not looked up, so it keeps whatever value was last
	 * set.
	 */
	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getImpression() {
		return impression;
	}

	public void setImpression(String impression) {
		this.impression = impression;
	}

	/**
	 * joinTime is a Date and reads null until set.
	 */
	public Date getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(Date joinTime) {
		this.joinTime = joinTime;
	}
}
