/*
 * Carries a reply as a code string and a message string with plain accessors.
 */
package com.dravofen.framework.domain.entity;

/**
 * 接口应答：errorCode 为 "0" 表示成功，此时 errorMsg 带回结果（如登录用户的 JSON），否则是错误信息。
 */
public class BaseResponse {

    /**
     * The code is a String, so a success test must compare text with equals("0"), not a number.
     */
    private String errorCode;

    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
