/*
 * Application subclass that also holds the process-wide session in static fields: server address,
 * school and company, signed-in user, login key and device identity. onCreate fills the device
 * name, serial and system version from Build. setUser copies userId, userType and userNickname out
 * of a User. getServiceUrl and getLoginUrl append fixed paths to baseUrl, so baseUrl has to be set
 * before either is called. serverUrl lets the system property wyapps.server swap the origin of any
 * address.
 */
package com.dravofen.android.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dravofen.security.domain.User;

/**
 * 应用上下文：Application 基类，保存当前会话（驾校、用户、设备）的静态字段。
 */
public class AppContext extends Application {

    /**
     * Copied once, when the class is initialised; a later change to AppException.Debug is not seen
     * here.
     */
    public static boolean DEBUG = AppException.Debug;

    /**
     * 应用名称，也是数据保存目录名
     */
    public static String appName;
    public static String version;

    // 数据保存目录下的子目录，以分隔符开头和结尾
    public static String logSavePathFlag = "/log/";
    public static String dbSavePathFlag = "/db/";
    public static String imageSavePathFlag = "/image/";

    /**
     * 驾校服务地址（学校记录的url，存为SCHOOL_URL），照片等路径也拼在它后面
     */
    public static String baseUrl;
    public static String city;
    public static String defaultCity;
    public static String companyId;
    public static String companyName;

    public static String userId;
    public static String userName;
    public static String userPassword;
    public static String userNickname;
    public static String userPhoto;
    public static int userType;
    public static String signature;
    /**
     * 登录账号（手机号或用户名）
     */
    public static String phoneNumber;
    /**
     * 登录成功后服务器返回的会话密钥，每次请求都带上
     */
    public static String dynamicKey;
    public static User user;

    /**
     * 设备标识
     */
    public static String fingerprint;
    public static String deviceMac;
    public static String deviceName;
    public static String deviceSerial;
    public static String systemVersion;
    public static String publicIp;
    public static String localIp;
    public static String ipInfo;
    public static String pushChannelId;
    public static String pushUserId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read from Build on every process start, so these three fields are empty until onCreate
        // has run.
        deviceName = Build.MODEL;
        deviceSerial = Build.SERIAL;
        systemVersion = Build.VERSION.RELEASE;
    }

    /**
     * 业务服务地址
     */
    public static String getServiceUrl() {
        // With baseUrl still null, string concatenation gives "null/comm/busService".
        return baseUrl + "/comm/busService";
    }

    /**
     * 登录地址
     */
    public static String getLoginUrl() {
        return baseUrl + "/comm/login";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The address with its origin (scheme, host, port) replaced by the system property
     * wyapps.server when that is set; else the address unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("wyapps.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? 0 : url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "" : url.substring(path);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + (rest.length() == 0 || rest.startsWith("/") ? rest : "/" + rest);
    }

    public static User getSignedInUser() {
        return user;
    }

    /**
     * The signed-in user, with the session fields the screens read from it (userId, userType,
     * userNickname).
     */
    public static void setUser(User user) {
        AppContext.user = user;
        // A null user clears only the user field; userId, userType and userNickname keep their
        // previous values.
        if (user != null) {
            userId = user.getId();
            // A missing user type becomes 0, because the static field is a primitive int.
            userType = user.getUserType() == null ? 0 : user.getUserType();
            userNickname = user.getNickname();
        }
    }

    public static String getUserPhoto() {
        return userPhoto;
    }

    public PackageInfo getPackageInfo(int flags) {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.error(AppContext.class.getSimpleName(), e);
            // On failure it returns an empty PackageInfo rather than null, so callers get an
            // object with null or zero fields.
            return new PackageInfo();
        }
    }
}
