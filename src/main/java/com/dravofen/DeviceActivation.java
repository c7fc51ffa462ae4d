/*
 * Plain mutable record of one device activation (login): the user (id, name, type), where it
 * happened (city, school, last login IP), the device (id, type, MAC, name, model, brand, system
 * version), the app (type, version) and the push ids. Setters store values and getters return them
 * unchanged. There is no validation, and every field stays null until set.
 */
package com.dravofen;

import com.dravofen.apps.domain.DeviceType;
import com.dravofen.common.AppType;

/**
 * 设备激活（登录）记录：接口 1000 插入的记录。
 */
public class DeviceActivation {

    /**
     * Record key; nothing here generates it, so it remains null until a caller sets it.
     */
    private String id;
    private String city;
    private String school;
    /**
     * Held as the AppType enum rather than as text, unlike userType, which is held as a String.
     */
    private AppType appType;
    private String lastLoginIp;
    private String userType;
    private String userId;
    private String userName;
    private String deviceId;
    /**
     * Held as the DeviceType enum; it is independent of deviceId and deviceName, which are free
     * text.
     */
    private DeviceType deviceType;
    private String phoneNumber;
    private String systemVersion;
    private String deviceName;
    private String signature;
    private String model;
    private String brand;
    /**
     * Push registration ids are kept as the text given; neither push field is checked against the
     * other.
     */
    private String pushChannelId;
    private String pushUserId;
    private String appVersion;
    private String deviceMac;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public AppType getAppType() {
        return appType;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Stores the number as decimal text, so setUserType(3) leaves getUserType() returning "3".
     * Both overloads end in the same String field.
     */
    public void setUserType(int userType) {
        setUserType(userType + "");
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
