/*
 * Classifies users by a name, a numeric code and a description. It offers lookup by code or by
 * description and a description list for selection; both lookups fall back to Other.
 */
package com.dravofen.tm.hr.domain;

import java.util.ArrayList;

/**
 * 用户类型(User)
 * 
 *  管理员，会员，教练等。
 */
public enum UserType {
   
    Manager("Manager", 1, "管理员"), 
    Member("Member", 2, "会员"), 
    Coach("Coach", 3, "教练"),
    Employee("Employee", 4, "普通员工"),
   
    Channel("Channel", 10, "线下代理"),
    Online("Online", 66, "线上渠道"),
    
    SysAdmin("SysAdmin", 88, "系统管理员"),
    Other("Other", 99, "其他");
    
 
    private String name;
    private int code;
    private String desc;

    private UserType(String name, int code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    /**
     * 根据编号获取枚举值
     */
    public static UserType getUserType(int code) {
        // Codes are not contiguous, so a gap such as 5 or 50 falls back to Other.
        UserType result = Other;
        for (UserType temp : UserType.values()) {
            if (temp.getCode() == code) {
                result = temp;
                break;
            }
        }
        
        return result;
    }
    
	/**
     * 获取所有类型描述的集合字符串
	 */
	public static ArrayList<String> toArrayList() {
		ArrayList<String> arrayList = new ArrayList<String>();
		// After the blank entry, positions follow declaration order rather than codes: index 5 is
		// Channel, whose code is 10.
		arrayList.add("");
		
		for (UserType value : UserType.values()) {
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
    
    
    /**
     * 根据描述获取枚举值
     */
    public static UserType getUserType(String desc) {
        // Returns Other for a null or unmatched description, the same fallback as the code lookup.
        UserType result = Other;
        for (UserType temp : UserType.values()) {
            if (temp.getDesc().equals(desc)) {
                result = temp;
                break;
            }
        }
        
        return result;
    }
    
    
}
