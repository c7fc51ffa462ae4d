/*
 * Names employee date kinds, each with a name, a short description and a title; there is no lookup
 * and no numeric code.
 */
package com.dravofen.tm.hr.domain;

/**
 * 日期类型
 */
public enum DateType {
	ENTRY("ENTRY", "入职时间", "入职时间"), 
	CONTRACT("CONTRACT", "合同签订", "合同签订"), 
	EXPIRATION("EXPIRATION", "合同到期", "合同到期"), 
	BIRTHDAY("BIRTHDAY", "生日", "生日日期"), 
	/**
	 * SOCIAL and MEDICAL share a title, so the title alone cannot tell them apart.
	 */
	SOCIAL("SOCIAL", "社保", "参保时间"), 
	MEDICAL("MEDICAL", "医保", "参保时间"), 
	FUND("FUND", "公积金", "缴存时间");

	private String name;
	private String desc;
	private String title;

	private DateType(String name, String desc, String title) {
		this.name = name;
		this.desc = desc;
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}
	
	public String getTitle() {
		return title;
	}

	/**
	 * These setters change the single shared constant, so the new value is seen everywhere for the
	 * rest of the run.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
