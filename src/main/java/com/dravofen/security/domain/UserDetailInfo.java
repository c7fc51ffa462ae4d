/*
 * Holds a user's gender, ID card number and face as three strings with plain accessors.
 */
package com.dravofen.security.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 用户的详细信息
 */
public class UserDetailInfo extends Identity {

	/** 性别 */
	private String gender;

	/** 身份证号 */
	private String cardNumber;

	/** 头像 */
	private String face;

	/**
	 * gender is a free String, not a GenderType, so nothing ties it to "Male" or "Female".
	 */
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}
}
