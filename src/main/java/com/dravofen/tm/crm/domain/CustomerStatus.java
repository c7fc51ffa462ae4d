/*
 * Fixed set of customer stages, each with a short name, a numeric code and a display description.
 * Static lookups map any of the three back to a constant, and two hard-coded description lists
 * feed selection controls.
 */
package com.dravofen.tm.crm.domain;

import java.util.ArrayList;

/**
 * 客户状态
 */
public enum CustomerStatus{
    A1("A1", 20, "A+明确成交意向"),
    A2("A2", 30, "A-有初步成交意向"),
    B1("B1", 40, "初步联系，有意向"),
    B2("B2", 50, "初步联系，意向不确定"),
    CJ("CJ", 80, "成交客户"),
    YX("YX", 10, "新建客户"),
    FAIL("FAIL", 100, "失败客户");



    private String name;
    private int code;
    private String desc;

    // 构造方法
    private CustomerStatus(String name, int code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the first constant whose code matches and falls back to YX for any unknown code, so
     * 80 gives CJ while 60 gives YX rather than null.
     */
    public static CustomerStatus getStatus(int code) {
        CustomerStatus defaultStatus = CustomerStatus.YX;
        for (CustomerStatus status : CustomerStatus
                .values()) {
            if (status.getCode() == code) {
                defaultStatus = status;
                break;
            }
        }
        return defaultStatus;
    }
    /**
     * Matches the description ignoring case and returns null when nothing matches, including for a
     * null argument, since equalsIgnoreCase(null) is false.
     */
    public static CustomerStatus getStatusByDesc(String desc) {
        CustomerStatus defaultStatus = null;
        for (CustomerStatus status : CustomerStatus
                .values()) {
            if (status.getDesc().equalsIgnoreCase(desc)) {
                defaultStatus = status;
                break;
            }
        }
        return defaultStatus;
    }
    /**
     * Built by hand, not from values(): index 0 is an empty entry, and YX's description comes
     * after B2's and before CJ's, which differs from declaration order. A new constant has to be
     * added here and in toArrayString.
     */
    public static ArrayList<String> toArrayList(){
        ArrayList<String> result = new ArrayList<>();
        result.add("");
        result.add("A+明确成交意向");
        result.add("A-有初步成交意向");
        result.add("初步联系，有意向");
        result.add("初步联系，意向不确定");
        result.add("新建客户");
        result.add("成交客户");
        result.add("失败客户");
        return result;
    }
    public static String[] toArrayString(){
        return new String[]{"", "A+明确成交意向", "A-有初步成交意向", "初步联系，有意向", "初步联系，意向不确定", "新建客户",
        "成交客户" , "失败客户"};
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches the short name ignoring case, so "a1" yields A1; unknown names give null, unlike
     * getStatus(int).
     */
    public static CustomerStatus getStatus(String name){
        CustomerStatus defaultStatus = null;
        for (CustomerStatus status : CustomerStatus
                .values()) {
            if (status.getName().equalsIgnoreCase(name)) {
                defaultStatus = status;
                break;
            }
        }
        return defaultStatus;
    }

}
