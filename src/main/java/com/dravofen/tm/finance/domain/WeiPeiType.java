/*
 * Lists the two WeiPeiType constants, Coach and School, each with a numeric code and a
 * description. It offers lookup by description and a description list.
 */
package com.dravofen.tm.finance.domain;

import java.util.ArrayList;

/**
 * 委培： 教练、驾校
 */
public enum WeiPeiType {
   
    Coach("Coach", 1, "教练委培"), 
    School("School", 2, "驾校委培");
 
    private String name;
    private int code;
    private String desc;

    private WeiPeiType(String name, int code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    /**
     * 根据描述获取枚举值
     */
    public static WeiPeiType getWeiPeiType(String desc) {
    	for (WeiPeiType value : values()) {
    		// Returns null rather than a default when the description matches neither constant, so
    		// callers must check; a null desc also gives null.
    		if (value.getDesc().equals(desc)) {
    			return value;
    		}
    	}
    	
    	return null;
    }
    
	/**
     * 获取所有类型描述的集合字符串
	 */
	public static ArrayList<String> toArrayList() {
		ArrayList<String> arrayList = new ArrayList<String>();
		// With the blank entry first, Coach sits at index 1 and School at 2, matching their codes.
		arrayList.add("");
		
		for (WeiPeiType value : WeiPeiType.values()) {
			arrayList.add(value.getDesc());
        }
		
		return arrayList;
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
}
