/*
 * Mutable training reservation of one student: the TrainPlan, a StudentRecord, a ReserveType,
 * reservation time strings and a ReserveResult. The two time strings let one object serve both as
 * a record and as a date-range query. Accessors store values as given.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.ReserveResult;
import com.dravofen.tm.exam.domain.ReserveType;
import unnamed.StudentRecord;

/**
 * 学员的培训预约
 */
public class TrainReserve extends Identity {

	/** 培训计划 */
	private TrainPlan plan;

	/** 学员 */
	private StudentRecord student;

	/** 预约方式 */
	private ReserveType type;

	/** 预约时间 */
	private String reserveTime;

	/** 预约时间2（查询的结束日期） */
	private String reserveTime2;

	/** 预约结果 */
	private ReserveResult result;

	public TrainPlan getPlan() {
		return plan;
	}

	public void setPlan(TrainPlan plan) {
		this.plan = plan;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public ReserveType getType() {
		return type;
	}

	public void setType(ReserveType type) {
		this.type = type;
	}

	/**
	 * reserveTime is a plain string; no parsing or comparison with reserveTime2 happens here, so
	 * the range must be checked by callers.
	 */
	public String getReserveTime() {
		return reserveTime;
	}

	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}

	public String getReserveTime2() {
		return reserveTime2;
	}

	public void setReserveTime2(String reserveTime2) {
		this.reserveTime2 = reserveTime2;
	}

	/**
	 * result is null until set, so a reservation with no outcome yet cannot be told apart from one
	 * that was never evaluated.
	 */
	public ReserveResult getResult() {
		return result;
	}

	public void setResult(ReserveResult result) {
		this.result = result;
	}
}
