/*
 * Defines the two daybook directions, income and expense, each with a name, a numeric code and a
 * description. It offers lookup by code and description lists whose positions match the codes.
 */
package com.dravofen.tm.finance.domain;

import java.util.ArrayList;

/**
 * 日记账： 收入，支出
 */
public enum DaybookKind {
   
    IN("IN", 1, "收入"), 
    OUT("OUT", 2, "支出");
 
    private String name;
    private int code;
    private String desc;

    private DaybookKind(String name, int code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    /**
     * 根据编号获取枚举值
     */
    public static DaybookKind getTrainKind(int code) {
        // Unknown codes fall back to OUT, so code 0 or 3 yields the expense kind.
        DaybookKind trainKind = OUT;
        for (DaybookKind temp : DaybookKind.values()) {
            if (temp.getCode() == code) {
                trainKind = temp;
                break;
            }
        }
        
        return trainKind;
    }
    
	/**
     * 获取所有类型描述的集合字符串
	 */
	public static ArrayList<String> toArrayList() {
		ArrayList<String> arrayList = new ArrayList<String>();
		// The blank first entry puts each description at the index equal to its code: IN at 1, OUT
		// at 2.
		arrayList.add("");
		
		for (DaybookKind value : DaybookKind.values()) {
			arrayList.add(value.getDesc());
        }
		
		return arrayList;
	}
	
    /**
     *  获取描述的集合字符串
     */
    public static String [] toArrayString() {
        // Same three entries as toArrayList, written out by hand.
        String [] arrayString = new String [3];
        
        arrayString[0] = "";
        arrayString[1] = "收入";
        arrayString[2] = "支出";
 
        return arrayString;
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
