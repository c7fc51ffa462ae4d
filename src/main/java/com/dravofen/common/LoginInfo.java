/*
 * Stores one school login as plain Serializable fields: the school's city, name, service address
 * and company id, the user's id, account and password, the session key and a first-start flag.
 * Every setter stores its argument as given, with no checks.
 */
package com.dravofen.common;

import java.io.Serializable;

/**
 * 在某个驾校的登录信息，按驾校编号(companyId)以JSON保存在偏好设置LOGIN_INFO中
 */
public class LoginInfo implements Serializable {
	/**
	 * A new LoginInfo starts with firstStart false, the primitive default, until
	 * setFirstStart(true) is called.
	 */
	private boolean firstStart;// 是否首次启动
	private String cityName;// 学校所在城市
	private String schoolName;// 学校名称
	private String schoolUrl;// 学校服务地址
	private String companyId;// 学校编号
	private String userId;
	private String userName;// 登录账号
	private String userPwd;// 密码(MD5)
	private String dynamicKey;// 会话密钥

	public boolean isFirstStart() {
		return firstStart;
	}

	public void setFirstStart(boolean firstStart) {
		this.firstStart = firstStart;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchoolUrl() {
		return schoolUrl;
	}

	public void setSchoolUrl(String schoolUrl) {
		this.schoolUrl = schoolUrl;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	/**
	 * The session key is a plain String kept with the rest, so Java serialization of this object
	 * writes it along with the password field.
	 */
	public String getDynamicKey() {
		return dynamicKey;
	}

	public void setDynamicKey(String dynamicKey) {
		this.dynamicKey = dynamicKey;
	}
}
