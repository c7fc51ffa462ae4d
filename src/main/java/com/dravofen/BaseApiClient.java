/*
 * Sends the app's requests to its web service through WebServiceHelper, covering the signed-in
 * user, device activation, device reports and crash logs. Every call starts from getDataHelper,
 * which stamps a new helper with the identity held in AppContext's static fields. The call then
 * sets an interface id, an optional action and paging, attaches a record serialized with fastjson,
 * and posts it with AppContext's service URL and dynamic key. The reply text is returned raw,
 * checked for an "OK" prefix, or parsed from XML into domain objects. Most methods wrap failures
 * that are not AppException through AppException.network, but sendCrashReport lets raw exceptions
 * through.
 */
package com.dravofen;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.WebServiceHelper;
import com.dravofen.android.common.XMLPullParserHelper;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.common.AppType;
import com.dravofen.security.domain.User;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class BaseApiClient {
    /**
     * Two-letter status prefixes. The boolean methods below compare against the literal "OK", not
     * this constant.
     */
    public static final String OK = "OK";
    public static final String ERROR = "ER";

    /**
     * Reads AppContext at call time, so a request made before those fields are filled carries
     * whatever they hold then. Each call returns a new helper, so settings made on one request do
     * not carry into the next.
     */
    public static WebServiceHelper getDataHelper(String xmlIfId) {
        WebServiceHelper helper = new WebServiceHelper(xmlIfId);
        helper.setApplication(AppContext.appName);
        helper.setCompany(AppContext.companyId);
        helper.setBranchId(AppContext.fingerprint);
        helper.setVersion(AppContext.version);
        helper.setUserId(AppContext.userId);
        helper.setUserName(AppContext.userName);
        return helper;
    }

    /**
     * Sends no action or record, only the identity set by getDataHelper. Returns the first user
     * parsed from the XML reply, or null when the parsed list is empty.
     */
    public static User getCurrentUser() throws AppException {
        WebServiceHelper helper = null;
        try {
            helper = getDataHelper("1001");

            String returnText = helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);

            List<User> users = XMLPullParserHelper.getList(returnText, User.class);
            return users.isEmpty() ? null : users.get(0);
        } catch (Exception e) {
            // An AppException passes through unchanged so its type survives. Any other failure is
            // classified by AppException.network: a ConnectException becomes a network-type error,
            // and an unmatched exception such as NullPointerException becomes an HTTP error.
            if ((e instanceof AppException))
                throw ((AppException) e);
            throw AppException.network(e);
        }
    }

    /**
     * Returns the raw reply text, so comparing its prefix with OK or ERROR is left to the caller.
     */
    public static String changeUserPassword(String password)
            throws AppException {
        WebServiceHelper helper = null;
        try {
            helper = getDataHelper("1001");

            helper.setActionType("uploadXMLData");
            helper.setAction("update");

            // The password is set on the object from getSignedInUser before serializing, so the update
            // carries every field of that user, not just the password.
            User user = AppContext.getSignedInUser();
            user.setPassword(password);

            helper.setRecordText(JSON.toJSONString(user));

            return helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            if ((e instanceof AppException))
                throw ((AppException) e);
            throw AppException.network(e);
        }
    }

    public static boolean deviceActivation(String city, String school)
            throws AppException {
        WebServiceHelper helper = null;
        try {
            helper = getDataHelper("1000");

            helper.setAction("insert");
            helper.setActionType("uploadXMLData");

            DeviceActivation deviceActivation = new DeviceActivation();
            // A non-empty school selects the caller's city and school together, even when city is
            // empty. Otherwise both come from AppContext, with companyId used as the school.
            if (StringUtil.isNotEmpty(school)) {
                deviceActivation.setCity(city);
                deviceActivation.setSchool(school);
            } else {
                deviceActivation.setCity(AppContext.city);
                deviceActivation.setSchool(AppContext.companyId);
            }
            // Concatenating with "" converts userType to its String form before serialization.
            deviceActivation.setUserType(AppContext.userType + "");
            deviceActivation.setUserId(AppContext.userId);
            deviceActivation.setUserName(AppContext.userName);
            // deviceId is AppContext's own fingerprint, while the signature below is the system
            // build fingerprint, sent alongside the model and brand.
            deviceActivation.setDeviceId(AppContext.fingerprint);
            deviceActivation.setDeviceType(DeviceType.android);
            deviceActivation.setSignature(Build.FINGERPRINT);
            deviceActivation.setModel(Build.MODEL);
            deviceActivation.setBrand(Build.BRAND);
            deviceActivation.setPushChannelId(AppContext.pushChannelId);
            deviceActivation.setPushUserId(AppContext.pushUserId);
            deviceActivation.setAppType(AppType.SCHOOL);

            helper.setRecordText(JSON.toJSONString(deviceActivation));

            String returnText = helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);

            // The length check keeps substring from throwing on a one-character reply. "OK;12"
            // gives true, while "O" or "ER" gives false. A null reply fails in length() and
            // surfaces as an HTTP-type AppException.
            return (returnText.length() >= 2)
                    && ("OK".equals(returnText.substring(0, 2)));
        } catch (Exception e) {
            if ((e instanceof AppException))
                throw ((AppException) e);
            throw AppException.network(e);
        }
    }

    /**
     * Paged query: startRow and pageSize go straight to the helper. A null filter means no record
     * text is sent at all. The reply is unpacked into a ResultData by getListPack.
     */
    public static ResultData<DeviceActivation> getDeviceActivationList(
            DeviceActivation deviceActivation, int startRow, int pageSize)
            throws AppException {
        WebServiceHelper helper = null;
        try {
            helper = getDataHelper("1000");
            helper.setStartRow(startRow);
            helper.setPageSize(pageSize);

            if (deviceActivation != null) {
                helper.setRecordText(JSON.toJSONString(deviceActivation));
            }

            String resultText = helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);

            return XMLPullParserHelper.getListPack(resultText,
                    DeviceActivation.class);
        } catch (Exception e) {
            if ((e instanceof AppException))
                throw ((AppException) e);
            throw AppException.network(e);
        }
    }

    public static String saveDeviceReport(DeviceReport deviceReport)
            throws AppException {
        WebServiceHelper helper = null;
        try {
            helper = getDataHelper("1009");

            helper.setActionType("uploadXMLData");
            // A blank id is treated as a new report and inserted; any other id updates that
            // record. A null deviceReport fails here with a NullPointerException, which the catch
            // turns into an HTTP-type AppException.
            if (StringUtil.isBlank(deviceReport.getId())) {
                helper.setAction("insert");
            } else {
                helper.setAction("update");
            }

            helper.setRecordText(JSON.toJSONString(deviceReport));

            return helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            if ((e instanceof AppException))
                throw ((AppException) e);
            throw AppException.network(e);
        }
    }

    public static ResultData<DeviceReport> getDeviceReportList(
            DeviceReport deviceReport, int startRow, int pageSize)
            throws AppException {
        WebServiceHelper helper = null;
        try {
            helper = getDataHelper("1009");
            helper.setStartRow(startRow);
            helper.setPageSize(pageSize);
            if (deviceReport != null) {
                helper.setRecordText(JSON.toJSONString(deviceReport));
            }

            String resultText = helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);

            return XMLPullParserHelper.getListPack(resultText,
                    DeviceReport.class);
        } catch (Exception e) {
            if ((e instanceof AppException))
                throw ((AppException) e);
            throw AppException.network(e);
        }
    }

    /**
     * Unlike the other calls, this one does not wrap exceptions, so callers get the raw I/O or
     * runtime failure.
     */
    public static boolean sendCrashReport(File file) throws Exception {
        FileInputStream trace = null;
        try {
            trace = new FileInputStream(file);
            // available() is taken as the file size. The whole log is read in one call and then
            // decoded as UTF-8.
            byte[] buffer = new byte[trace.available()];
            trace.read(buffer);
            String logText = new String(buffer, "UTF-8");
            // Closing here keeps the file from being held open during the network call. The close
            // in finally then runs a second time, which FileInputStream tolerates.
            trace.close();

            // Only an action type and the raw log text are set, with no action and no JSON
            // serialization.
            WebServiceHelper helper = getDataHelper("1099");
            helper.setActionType("uploadXMLData");
            helper.setRecordText(logText);

            String resultText = helper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            return (resultText.length() >= 2)
                    && ("OK".equals(resultText.substring(0, 2)));
        } finally {
            try {
                if (trace != null) {
                    trace.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
