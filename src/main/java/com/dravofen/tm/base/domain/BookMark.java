/*
 * Stores a coach tag as an entity linked to its owning user by a plain string id.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 教练的标签
 */
public class BookMark extends SimpleEntity {

	/** 所属用户 */
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
