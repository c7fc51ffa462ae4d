package com.dravofen.android.common;

import com.dravofen.android.base.AppException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call to the school's web service: the interface id, who calls (application, company,
 * branch id, version, user), paging, the record text (JSON), the action and any head parameters,
 * posted as a form with the session key (see the README, "Wire format"). A read answers with the
 * XML that XMLPullParserHelper reads; a write answers "OK|..." or "ER|reason".
 */
public class WebServiceHelper {

    private String xmlIfId;
    private String id;
    private String application;
    private String company;
    private String branchId;
    private String version;
    private String userId;
    private String userName;
    private int startRow;
    private int pageSize;
    private String recordText;
    private List<String> recordTextList;
    private String actionType;
    private String action;
    private Map<String, String> headParamMap = new HashMap<String, String>();

    public WebServiceHelper(String xmlIfId) {
        this.xmlIfId = xmlIfId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordText(String recordText) {
        this.recordText = recordText;
    }

    /**
     * A batch: each element is the JSON text of one record, sent together as one JSON array.
     */
    public void setRecordTextList(List<String> recordTextList) {
        this.recordTextList = recordTextList;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Extra head parameters (businessType, businessId ...), sent as form fields of their own.
     */
    public Map<String, String> getHeadParamMap() {
        return headParamMap;
    }

    public String getResponse(String url, String key) throws AppException {
        Map<String, String> form = new LinkedHashMap<String, String>(headParamMap);
        form.put("xmlIfId", xmlIfId);
        form.put("id", id);
        form.put("application", application);
        form.put("company", company);
        form.put("branchId", branchId);
        form.put("version", version);
        form.put("userId", userId);
        form.put("userName", userName);
        form.put("startRow", String.valueOf(startRow));
        form.put("pageSize", String.valueOf(pageSize));
        form.put("recordText", recordText);
        if (recordTextList != null) {
            form.put("recordTextList", "[" + String.join(",", recordTextList) + "]");
        }
        form.put("actionType", actionType);
        form.put("action", action);
        form.put("key", key);
        return HttpclientUtil.post(url, form, "UTF-8");
    }

    // The forms the package unnamed calls (its RequestBuilder is this class).

    public String send(String url, String key) throws AppException {
        return getResponse(url, key);
    }

    public void setBody(String recordText) {
        setRecordText(recordText);
    }

    public void setData(String recordText) {
        setRecordText(recordText);
    }

    public void setBodyList(List<String> recordTextList) {
        setRecordTextList(recordTextList);
    }

    public void setOperation(String actionType) {
        setActionType(actionType);
    }

    public Map<String, String> getParams() {
        return headParamMap;
    }
}
