/*
 * Per-coach statistic on students, extending SimpleEntity: car type, car count, counts of students
 * not yet examined and per exam subject, and a list of child statistics of the same type, which
 * forms a tree. Accessors only store values; nothing here rolls child counts up into the parent.
 */
package com.dravofen.tm.reg.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;
import java.util.List;

/**
 * 教练名下学员的统计
 */
public class CoachStudentStat extends SimpleEntity {

	/** 车型 */
	private String carType;

	/** 车辆数 */
	private Integer carAmount;

	/** 未考 */
	private int weiKao;

	/** 科一 */
	private int totalK1Count;

	/** 科二 */
	private int totalK2Count;

	/** 科三 */
	private int totalK3Count;

	/** 科四 */
	private int totalK4Count;

	/** 下级统计 */
	private List<CoachStudentStat> childList;

	/**
	 * carType is a free string rather than an enum, so any grouping by type depends on exact
	 * string matches.
	 */
	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public Integer getCarAmount() {
		return carAmount;
	}

	public void setCarAmount(Integer carAmount) {
		this.carAmount = carAmount;
	}

	/**
	 * The exam counters are primitive ints that default to 0, while carAmount is a boxed Integer
	 * that defaults to null.
	 */
	public int getWeiKao() {
		return weiKao;
	}

	public void setWeiKao(int weiKao) {
		this.weiKao = weiKao;
	}

	public int getTotalK1Count() {
		return totalK1Count;
	}

	public void setTotalK1Count(int totalK1Count) {
		this.totalK1Count = totalK1Count;
	}

	public int getTotalK2Count() {
		return totalK2Count;
	}

	public void setTotalK2Count(int totalK2Count) {
		this.totalK2Count = totalK2Count;
	}

	public int getTotalK3Count() {
		return totalK3Count;
	}

	public void setTotalK3Count(int totalK3Count) {
		this.totalK3Count = totalK3Count;
	}

	public int getTotalK4Count() {
		return totalK4Count;
	}

	public void setTotalK4Count(int totalK4Count) {
		this.totalK4Count = totalK4Count;
	}

	/**
	 * Child statistics are held by reference and may be null; code walking the tree must stop on a
	 * null or empty list.
	 */
	public List<CoachStudentStat> getChildList() {
		return childList;
	}

	public void setChildList(List<CoachStudentStat> childList) {
		this.childList = childList;
	}
}
