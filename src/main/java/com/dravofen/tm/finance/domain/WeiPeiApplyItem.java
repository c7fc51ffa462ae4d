/*
 * Mutable detail row of a WeiPei application: a back reference to its WeiPeiApply header, a
 * StudentRecord, a coach and another person as Human, old and new value strings and a money
 * amount. The row owns the link to its header, so grouping rows per application depends on the
 * apply reference alone. Fields are plain references with no checks.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.hr.domain.Human;
import unnamed.StudentRecord;

/**
 * 违培（外派）申请明细
 */
public class WeiPeiApplyItem extends Identity {

	/** 所属申请 */
	private WeiPeiApply apply;

	/** 学员 */
	private StudentRecord student;

	/** 教练 */
	private Human coach;

	/** 人员 */
	private Human human;

	/** 原值 */
	private String oldValue;

	/** 新值 */
	private String newValue;

	/** 金额 */
	private Double money;

	/**
	 * Stores the header reference as is; rows pointing at the same WeiPeiApply instance share its
	 * state.
	 */
	public WeiPeiApply getApply() {
		return apply;
	}

	public void setApply(WeiPeiApply apply) {
		this.apply = apply;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public Human getHuman() {
		return human;
	}

	public void setHuman(Human human) {
		this.human = human;
	}

	/**
	 * oldValue and newValue are free-form strings; this class does not compare them or require
	 * them to differ.
	 */
	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}
}
