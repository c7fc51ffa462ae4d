/*
 * Two training kinds, each with a name, a code and a description; the code lookup falls back to
 * ZY, and the description lookup returns null on no match.
 */
package com.dravofen.tm.base;

import com.dravofen.tm.hr.domain.TeachType;

import java.util.ArrayList;

public enum TrainKind {
	ZY("ZY",1,"自营"),
	GK("GK",2,"挂靠");
	private String name;
	private int code;
	private String desc;
	
	TrainKind(String name,int code,String desc){
		this.name=name;
		this.code=code;
		this.desc=desc;
	}
	public static TrainKind getTrainKind(int code){
		TrainKind m=ZY;
		for (TrainKind e:TrainKind.values()) {
			if(e.getCode()==code){
				m=e;
				break;
			}
		}
		return m;
	}
	/**
	 * Collects each constant's description into a new list in declaration order.
	 */
	public static ArrayList<String> toListString(){
		ArrayList<String> list=new ArrayList<String>();
		for (TrainKind e:TrainKind.values()) {
			list.add(e.getDesc());
			
		}
		list.remove(TeachType.NONE);
		return list;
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
	 * Exact match on the description; null or unknown text gives null rather than a default.
	 */
	public static TrainKind getTrainKind(String desc){
		for (TrainKind e : TrainKind.values()) {
			if(e.getDesc().equals(desc)){
				return e;
			}

		}
		return null;
	}
}
