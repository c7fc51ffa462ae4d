/*
 * Holds one device problem report as plain fields with getter and setter pairs: who sent it (city,
 * school, user id, name and type), which device (type, name, system version, model, brand, app
 * version), what was reported (source, title, content, photo, photo data, report time) and how it
 * was handled (status, result, handle time). No accessor checks or converts its value, so every
 * field reads back exactly as set, including null.
 */
package com.dravofen.apps.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;

/**
 * 设备（问题）报告
 */
public class DeviceReport extends Identity {

	/** 城市 */
	private String city;

	/** 驾校 */
	private String school;

	/** 用户 */
	private String userId;

	/** 用户名 */
	private String userName;

	/** 用户类型 */
	private String userType;

	/** 设备类型 */
	private DeviceType deviceType;

	/** 设备名称 */
	private String deviceName;

	/** 系统版本 */
	private String systemVersion;

	/** 型号 */
	private String model;

	/** 品牌 */
	private String brand;

	/** 应用版本 */
	private String appVersion;

	/** 来源 */
	private String source;

	/** 标题 */
	private String item;

	/** 内容 */
	private String content;

	/** 照片 */
	private String photo;

	/** 照片数据 */
	private String photoZipData;

	/** 报告时间 */
	private String reportTime;

	/** 是否已处理 */
	private YesNoType status;

	/** 处理结果 */
	private String handleResult;

	/** 处理时间 */
	private String handleTime;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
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

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Returns the stored DeviceType constant; unlike the user type, which is a free String, this
	 * field only takes DeviceType values or null.
	 */
	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * photo and photoZipData are two separate strings; setting one leaves the other unchanged, so
	 * a caller filling both must set each.
	 */
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhotoZipData() {
		return photoZipData;
	}

	public void setPhotoZipData(String photoZipData) {
		this.photoZipData = photoZipData;
	}

	/**
	 * The report time is kept as text, not a Date, so its format is whatever the caller set;
	 * nothing here parses or checks it.
	 */
	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	/**
	 * The handled flag is a YesNoType rather than a boolean, so an unset report reads null, not
	 * false.
	 */
	public YesNoType getStatus() {
		return status;
	}

	public void setStatus(YesNoType status) {
		this.status = status;
	}

	public String getHandleResult() {
		return handleResult;
	}

	public void setHandleResult(String handleResult) {
		this.handleResult = handleResult;
	}

	/**
	 * Like reportTime, the handle time is an unparsed String.
	 */
	public String getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}
}
