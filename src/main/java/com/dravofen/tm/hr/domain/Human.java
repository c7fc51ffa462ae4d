/*
 * Mutable person record extending SimpleEntity, used for coaches and staff: mobile number, number
 * of cars held, coach kind, work status, job title and basic wage. Accessors store values
 * directly; boxed numbers and enums stay null until set.
 */
package com.dravofen.tm.hr.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 人员（教练、员工）
 */
public class Human extends SimpleEntity {

	/** 手机号码 */
	private String mobile;

	/** 名下车辆数 */
	private Integer carAmount;

	/** 教练性质 */
	private CoachKind coachKind;

	/** 在职状态 */
	private WorkStatus status;

	/** 职务 */
	private JobTitle techTitle;

	/** 基本工资 */
	private Double basicWage;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * carAmount is a boxed Integer, so a person with no recorded cars may hold null rather than
	 * zero.
	 */
	public Integer getCarAmount() {
		return carAmount;
	}

	public void setCarAmount(Integer carAmount) {
		this.carAmount = carAmount;
	}

	public CoachKind getCoachKind() {
		return coachKind;
	}

	public void setCoachKind(CoachKind coachKind) {
		this.coachKind = coachKind;
	}

	public WorkStatus getStatus() {
		return status;
	}

	public void setStatus(WorkStatus status) {
		this.status = status;
	}

	/**
	 * The job title is stored in a field named techTitle; both accessors read and write that same
	 * JobTitle field.
	 */
	public JobTitle getTechTitle() {
		return techTitle;
	}

	public void setTechTitle(JobTitle techTitle) {
		this.techTitle = techTitle;
	}

	/**
	 * basicWage is a boxed Double; unboxing it while null throws NullPointerException.
	 */
	public Double getBasicWage() {
		return basicWage;
	}

	public void setBasicWage(Double basicWage) {
		this.basicWage = basicWage;
	}
}
