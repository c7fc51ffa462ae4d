/*
 * Carries the account name, mobile, ID number and user type submitted when recovering a password.
 * It is a bean whose setters do no checking.
 */
package com.dravofen.tm.base;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 找回密码时提交的用户
 */
public class User extends Identity {

	/** 账号 */
	private String nickName;

	/** 手机号码 */
	private String mobile;

	/** 身份证号 */
	private String cardNumber;

	/** 身份类型 */
	private int userType;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public int getUserType() {
		return userType;
	}

	/**
	 * userType is a primitive int, so an instance that never sets it reports 0 rather than null.
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}
}
