/*
 * Lists what a coach teaches, with a name and a description for each constant. It offers lookup by
 * description and a description list without the NONE entry.
 */
package com.dravofen.tm.hr.domain;

import java.util.ArrayList;

/**
 * 教授类型： 理论，操作：用在教练员身上
 */
public enum TeachType {
   
	NONE("NONE", "无"), 
    Theory("Theory", "理论"), 
    Action("Action", "操作"), 
    TheoryAction("TheoryAction", "理论,实操");
 
    private String name;
    private String desc;

    private TeachType(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * 根据描述获取枚举值
     */
    public static TeachType getTeachType(String desc) {
        // Unmatched or null descriptions fall back to Action, not NONE.
        TeachType result = Action;
        for (TeachType temp : TeachType.values()) {
            if (temp.getDesc().equals(desc)) {
                result = temp;
                break;
            }
        }
        
        return result;
    }
    
    
	/**
     * 获取所有枚举描述的集合字符串（不含"无"）
	 */
    public static ArrayList<String> toListString() {
    	ArrayList<String> list = new ArrayList<String>();
    	
    	TeachType[] teachTypes = TeachType.values();
    	for (TeachType teachType : teachTypes) {
			list.add(teachType.getDesc());
		}
    	
    	// remove(Object) drops the first entry equal to NONE's description, leaving 理论, 操作 and
    	// 理论,实操.
    	list.remove(TeachType.NONE.getDesc());
    	
        return list;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }
    /**
     * Changes the shared constant for every caller; getTeachType and toListString then see the new
     * description.
     */
    public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
        this.name = name;
    }

}
