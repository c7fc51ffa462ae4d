/*
 * Holds a login user's nickname, mobile number, password, numeric user type and enabled flag, with
 * extra details in a nested UserDetailInfo; accessors store and return values unchanged.
 */
package com.dravofen.security.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 登录用户
 */
public class User extends Identity {

	/** 昵称 */
	private String nickname;

	/** 手机号码 */
	private String mobile;

	/** 密码 */
	private String password;

	/** 用户类型 */
	private Integer userType;

	/** 是否启用 */
	private Boolean enabled;

	/** 详细信息 */
	private UserDetailInfo detailInfo;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * userType is a boxed Integer: comparing it with an int such as IdentityType.ADMIN.getCode()
	 * unboxes it and throws NullPointerException when unset.
	 */
	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	/**
	 * enabled has three states; a null value used directly in an if condition also throws on
	 * unboxing.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public UserDetailInfo getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(UserDetailInfo detailInfo) {
		this.detailInfo = detailInfo;
	}
}
