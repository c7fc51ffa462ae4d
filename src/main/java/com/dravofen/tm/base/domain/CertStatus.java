/*
 * Statuses carrying only a name and a description, with no numeric code. Both lookups match on the
 * description and return null when nothing matches.
 */
package com.dravofen.tm.base.domain;

import java.util.ArrayList;

public enum CertStatus {
	Normal("Normal","正常"),Expired("Expired","到期"),
	MoveOut("MoveOut","转出"),Loss("Loss","丢失"),
	Backup("Backup","备用"),Other("Other","其它");
	private String name;
	private String desc;
	CertStatus(String name,String desc){
		this.name=name;
		this.desc=desc;
	}
	/**
	 * Same description match as getCertStatusByDesc; both return the first constant whose
	 * description equals desc.
	 */
	public static CertStatus getCertStatus(String desc){
		for (CertStatus c : CertStatus.values()) {
			if(c.getDesc().equals(desc)){
				return c;
			}
		}
		return null;
	}
	public static CertStatus getCertStatusByDesc(String desc){
		for (CertStatus c : CertStatus.values()) {
			if(c.getDesc().equals(desc)){
				return c;
			}
		}
		return null;
	}
	/**
	 * New list on each call holding all six descriptions in declaration order, with no blank
	 * entry.
	 */
	public static ArrayList<String> toListString(){
		ArrayList<String> list=new ArrayList<String>();
		for(CertStatus c:CertStatus.values()){
			list.add(c.getDesc());
		}
		return list;
	}
	public String getDesc() {
		return desc;
	}
	public String getName() {
		return name;
	}
	/**
	 * The setters change fields on a shared enum constant, so any change is seen by every later
	 * lookup and list in the process.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
