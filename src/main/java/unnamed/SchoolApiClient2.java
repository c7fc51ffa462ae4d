/*
 * Calls the server's web service handlers. Each call builds a request with createRequest, which
 * stamps app, company, device and user identity from AppContext, then adds an operation, an action
 * and JSON or XML data. The request is sent to AppContext's service URL with the dynamic key.
 * Login records and XML uploads count as successful when the reply starts with OK, and user info
 * is parsed from an XML reply. The class reads shared static state in AppContext and also writes
 * publicIp back to it.
 */
package unnamed;

import com.dravofen.security.domain.User;
import com.dravofen.android.common.StringUtil;
import com.alibaba.fastjson.JSON;
import com.dravofen.DeviceActivation;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.WebServiceHelper;
import com.dravofen.android.common.XMLPullParserHelper;
import com.dravofen.common.AppType;
import com.dravofen.apps.domain.DeviceType;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import com.fendarix.wyapps.school.utils.WebServiceHandlers;

/**
 * 服务器端接口调用
 */
public class SchoolApiClient2 {

    /**
     * Returns true only when the reply starts with OK; a shorter or different reply gives false
     * rather than an exception.
     */
    public static boolean insertLoginRecord(String city, String shortName) throws AppException {

        try {
            WebServiceHelper rb = SchoolApiClient2.createRequest(WebServiceHandlers.HANDLER_DEVICE_ACTIVATION_CODE);
            rb.setAction("insert");
            rb.setOperation("uploadXMLData");

            DeviceActivation record = new DeviceActivation();

            // With a shortName, the given city (or the default city) is used and shortName becomes
            // the school. Otherwise AppContext's city (or the default city) is used, with the
            // company id as the school.
            if (StringUtil.isNotEmpty(shortName)) {
                if (StringUtil.isNotBlank(city)) {
                    record.setCity(city);
                } else {
                    record.setCity(AppContext.defaultCity);
                }
                record.setSchool(shortName);
            } else {
                if (StringUtil.isNotBlank(AppContext.city)) {
                    record.setCity(AppContext.city);
                } else {
                    record.setCity(AppContext.defaultCity);
                }
                record.setSchool(AppContext.companyId);
            }

            record.setAppType(AppType.SCHOOL);// 设置APP的类型

            // 提交最新外网IP（取不到时重新获取并保存）
            if (StringUtil.isEmpty(AppContext.publicIp)) {
                // Fetched once and cached in AppContext.publicIp, so later calls reuse it. If
                // fetching still gives nothing, a fixed string is stored, and because it is
                // non-empty, later calls do not fetch again.
                AppContext.publicIp = DeviceUtils.fetchPublicIp();
                if (StringUtil.isEmpty(AppContext.publicIp)) {
                    AppContext.publicIp = "0,0,0,0";
                }
            }
            // Sent as the public IP followed by the local IP in parentheses.
            record.setLastLoginIp(AppContext.publicIp + "(" + AppContext.localIp + ")");

            record.setUserType(AppContext.userType);// 用户类型
            record.setUserId(AppContext.userId);
            record.setUserName(AppContext.userName);

            record.setDeviceId(AppContext.fingerprint);
            record.setDeviceType(DeviceType.android);
            record.setPhoneNumber(AppContext.phoneNumber);
            // Combines the app-level system version with the SDK version in parentheses, the same
            // pattern used for the model and OS release below.
            record.setSystemVersion(AppContext.systemVersion + "(" + DeviceInfo.getSdkVersion() + ")");
            record.setDeviceName(AppContext.deviceName);
            // 更详细的设备信息
            record.setSignature(android.os.Build.FINGERPRINT);
            record.setModel(android.os.Build.MODEL + "(Android" + android.os.Build.VERSION.RELEASE + ")");
            record.setBrand(android.os.Build.BRAND);
            // 推送通道ID
            record.setPushChannelId(AppContext.pushChannelId);
            record.setPushUserId(AppContext.pushUserId);
            record.setAppVersion(AppContext.version);
            record.setDeviceMac(AppContext.deviceMac);

            // fastjson serializes the whole record, so any field left unset is sent according to
            // fastjson's null handling.
            rb.setData(JSON.toJSONString(record));

            // Only the reply's first two characters are inspected; a null reply would throw on
            // length() and be reported as a network error.
            String loginResult = rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);

            // 检查服务器收到记录
            return loginResult.length() >= 2 && "OK".equals(loginResult.substring(0, 2));
        } catch (Exception ex) {
            // AppException passes through unchanged and any other failure is wrapped as a network
            // error, so callers handle only AppException.
            if (ex instanceof AppException) {
                throw (AppException) ex;
            } else {
                throw AppException.network(ex);
            }
        }

    }

    /**
     * Sends the account handler with no action or data and parses the XML reply into User objects.
     * Returns the first of them, or null when the reply holds none.
     */
    public static User fetchUserInfo() throws AppException {
        try {
            WebServiceHelper rb = SchoolApiClient2.createRequest(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            String loginResult = rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);

            List<User> list = XMLPullParserHelper.getList(loginResult, User.class);
            if (list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            } else {
                throw AppException.network(ex);
            }
        }
    }

    /**
     * Returns the raw server reply; unlike insertLoginRecord, no OK check is made.
     */
    public static String updatePassword(String newPassword) throws AppException {
        try {

            WebServiceHelper rb = SchoolApiClient2.createRequest(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");

            // If no user is signed in and this is null, setPassword throws, which is then reported
            // as AppException.network.
            User info = AppContext.getSignedInUser();
            info.setPassword(newPassword);
            rb.setData(JSON.toJSONString(info));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            } else {
                throw AppException.network(ex);
            }
        }

    }

    /**
     * Every request carries identity fields read from AppContext at the moment it is built, so
     * changes to AppContext affect the next request built.
     */
    public static WebServiceHelper createRequest(String api) {
        WebServiceHelper request = new WebServiceHelper(api);
        request.setApplication(AppContext.appName);
        request.setCompany(AppContext.companyId);// 学校别名
        // The branch id slot carries the device fingerprint, the same value sent as deviceId in
        // login records.
        request.setBranchId(AppContext.fingerprint);
        request.setVersion(AppContext.version);
        request.setUserId(AppContext.userId);
        request.setUserName(AppContext.userName);
        return request;
    }

    /**
     * Sends the file's UTF-8 text as API "1099". Unlike the other calls, exceptions here are not
     * wrapped in AppException.
     */
    public static boolean uploadXmlFile(File xmlFile) throws Exception {
        FileInputStream fis = null;
        try {

            fis = new FileInputStream(xmlFile);
            // The buffer is sized from available() and filled by one read call, and the bytes are
            // then decoded as UTF-8.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            String content = new String(bytes, "UTF-8");
            // Closing and nulling the stream right after the read keeps it from being held open
            // during the network call and stops the finally block from closing it a second time.
            fis.close();
            fis = null;

            WebServiceHelper rb = SchoolApiClient2.createRequest(WebServiceHandlers.HANDLER_METHOD_MONITOR_CODE);
            rb.setOperation("uploadXMLData");
            rb.setData(content);

            String loginResult = rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);

            // 检查服务器收到记录
            return loginResult.length() >= 2 && "OK".equals(loginResult.substring(0, 2));

        } finally {
            // Errors from close are swallowed so they cannot replace an exception thrown in the
            // try block.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ex) {
            }
        }
    }
}
