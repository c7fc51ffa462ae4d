/*
 * Static client for the backend web service: getDataHelper builds a WebServiceHelper stamped with
 * the current AppContext identity, each call sets module code, action and JSON record text, then
 * posts to AppContext.getServiceUrl with AppContext.dynamicKey. List queries parse the XML reply
 * into typed objects, while activation and crash reports count as successful when the reply starts
 * with "OK". Every method except sendCrashReport rethrows AppException unchanged and wraps any
 * other exception as a network AppException. AppContext must be populated before these calls,
 * since its values are read at request time.
 */
package com.dravofen.android.base;

import com.alibaba.fastjson.JSON;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.WebServiceHelper;
import com.dravofen.android.common.XMLPullParserHelper;
import com.dravofen.apps.domain.DeviceActivation;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.security.domain.User;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class BaseApiClient {

    /**
     * Only the first two characters of a reply are compared with OK; ERROR is defined but not
     * compared anywhere in this class.
     */
    public static final String OK = "OK";
    public static final String ERROR = "ER";

    /**
     * 构造WebServiceHelper的帮助类
     *
     * @param moduleCode 模块代码
     * @return WebServiceHelper
     */
    public static WebServiceHelper getDataHelper(String moduleCode) {
        // App name, company, fingerprint as branch id, version, user id and user name are copied
        // from AppContext at call time, so a request reflects the values at that moment.
        WebServiceHelper dataHelper = new WebServiceHelper(moduleCode);
        dataHelper.setApplication(AppContext.appName);
        dataHelper.setCompany(AppContext.companyId);
        dataHelper.setBranchId(AppContext.fingerprint);
        dataHelper.setVersion(AppContext.version);
        dataHelper.setUserId(AppContext.userId);
        dataHelper.setUserName(AppContext.userName);
        return dataHelper;
    }

    /**
     * 获取当前登陆用户信息
     * @return
     * @throws AppException
     */
    public static User getCurrentUser() throws AppException {
        User user = null;
        try {
            WebServiceHelper dataHelper = getDataHelper("1001");
            String xml = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            List<User> userList = getUserList(xml);
            // Only the first parsed user is returned; an empty list gives null.
            if (!userList.isEmpty()) {
                user = userList.get(0);
            }
        } catch (Exception e) {
            // AppException passes through untouched so its type is kept; anything else becomes a
            // network error.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return user;
    }

    /**
     * 解析XML (用户信息）
     *
     * @param xml
     * @return
     */
    private static List<User> getUserList(String xml) {
        return XMLPullParserHelper.getList(xml, User.class);
    }

    /**
     * 修改密码
     */
    public static String changeUserPassword(String newPassword) throws AppException {
        String result = null;
        try {
            WebServiceHelper dataHelper = getDataHelper("1001");
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            // The user from getSignedInUser gets the new password set on it, and the whole user
            // object is sent as JSON.
            User user = AppContext.getSignedInUser();
            user.setPassword(newPassword);
            dataHelper.setRecordText(JSON.toJSONString(user));
            // The raw reply is returned without checking for OK.
            result = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return result;
    }

    public static boolean deviceActivation(String city,String schoolCode) throws AppException {
        String result = null;
        try {
            WebServiceHelper dataHelper = getDataHelper("1000");
            dataHelper.setAction("insert");
            dataHelper.setActionType("uploadXMLData");
            DeviceActivation deviceActivation = new DeviceActivation();
            // With a non-empty schoolCode both city and school come from the arguments; otherwise
            // both come from AppContext, even if a city was passed.
            if(StringUtil.isNotEmpty(schoolCode)){
                deviceActivation.setCity(city);
                deviceActivation.setSchool(schoolCode);
            }else{
                deviceActivation.setCity(AppContext.city);
                deviceActivation.setSchool(AppContext.companyId);
            }

            deviceActivation.setUserType(AppContext.userType + "");
            deviceActivation.setUserId(AppContext.userId);
            deviceActivation.setUserName(AppContext.userName);
            deviceActivation.setDeviceId(AppContext.fingerprint);
            deviceActivation.setDeviceType(DeviceType.android);
            deviceActivation.setSignature(android.os.Build.FINGERPRINT);
            deviceActivation.setModel(android.os.Build.MODEL);
            deviceActivation.setBrand(android.os.Build.BRAND);

            deviceActivation.setPushChannelId(AppContext.pushChannelId);
            deviceActivation.setPushUserId(AppContext.pushUserId);

            dataHelper.setRecordText(JSON.toJSONString(deviceActivation));
            result = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            // Example: reply "OK123" is cut to "OK" and gives true, "ER..." gives false, and a
            // reply shorter than two characters falls through to false.
            if(result.length()>=2){
                result = result.substring(0, 2);
                return OK.equals(result);
            }
        } catch (Exception e) {
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return false;
    }

    /**
     * 获取设备激活列表
     */
    public static ResultData<DeviceActivation> getDeviceActivationList(DeviceActivation deviceActivation, int startRow, int pageSize) throws AppException {
        ResultData<DeviceActivation> list = null;
        try {
            WebServiceHelper dataHelper = getDataHelper("1000");
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            // Paging values are always sent; the filter record is sent only when one is given,
            // otherwise the query has no record text.
            if (deviceActivation != null) {
                dataHelper.setRecordText(JSON.toJSONString(deviceActivation));
            }
            String xml = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            list = XMLPullParserHelper.getListPack(xml, DeviceActivation.class);
        } catch (Exception e) {
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return list;
    }


    /**
     * 保存设备报告
     */
    public static String saveDeviceReport(DeviceReport deviceReport) throws AppException {
        String result = null;
        try {
            WebServiceHelper dataHelper = getDataHelper("1009");
            dataHelper.setActionType("uploadXMLData");
            // insert is chosen when the report has no id yet; otherwise update is used.
            if (StringUtil.isBlank(deviceReport.getId())) {
                dataHelper.setAction("insert");
            } else {
                dataHelper.setAction("update");
            }
            dataHelper.setRecordText(JSON.toJSONString(deviceReport));
            result = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return result;
    }

    /**
     * 获取设备报告列表
     */
    public static ResultData<DeviceReport> getDeviceReportList(DeviceReport deviceReport, int startRow, int pageSize) throws AppException {
        // Same flow as the activation list, with DeviceReport as filter and result type.
        ResultData<DeviceReport> list = null;
        try {
            WebServiceHelper dataHelper = getDataHelper("1009");
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (deviceReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(deviceReport));
            }
            String xml = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            list = XMLPullParserHelper.getListPack(xml, DeviceReport.class);
        } catch (Exception e) {
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
        return list;
    }

    /**
     * 发送错误报告
     */
    public static boolean sendCrashReport(File file) throws Exception {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The whole file is read into a buffer sized by available() with one read call and
            // decoded as UTF-8 before being sent as the record text.
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            String file_xml = EncodingUtils.getString(buffer, "UTF-8");
            // The stream is closed here and again in finally, where close errors are ignored.
            fileInputStream.close();
            WebServiceHelper dataHelper = getDataHelper("1099");
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setRecordText(file_xml);
            String result = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            if(result.length()>=2){
                result = result.substring(0, 2);
                return OK.equals(result);
            }
        } catch (Exception e) {
            // Unlike the other methods, exceptions are rethrown unchanged and not wrapped, which
            // matches the declared throws Exception.
            throw e;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }
}
