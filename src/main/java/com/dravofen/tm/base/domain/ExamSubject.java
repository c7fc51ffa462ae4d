/*
 * Describes one exam subject: its order number, name, class hours, pass score, arrears limit,
 * booking buffer and the minimum day gaps between bookings for even and odd days. The only logic
 * is in setId, which also derives subjectType from the id, so the id must be a name that
 * SubjectType.valueOf accepts.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.framework.domain.entity.NameEntity;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.SubjectType;

/**
 * 考试科目
 */
public class ExamSubject extends Identity implements NameEntity {

	/**
	 * Has no setter of its own; it changes only when setId runs.
	 */
	private SubjectType subjectType;
	// 序号
	private Integer number;

	// 名称
	private String name;

	// 课时
	private Integer classHour;

	// 及格线
	private Integer passScore;

	// 欠费限制(元)
	private Double oweFeeLimit;

	// 预约缓冲期(首)
	private Integer firstInterval;

	// 预约间隔(天)-预约时间的两个预约记录间隔天数的绝对值≥N天,偶数天
	private Integer evenMakeUpDays;

	// 预约间隔(天)-预约时间的两个预约记录间隔天数的绝对值≥N天,奇数天
	private Integer oddMakeUpDays;

	private String remark;
	
	/**
	 * The parent stores the id first, so if SubjectType.valueOf rejects it, the id has already
	 * changed while subjectType keeps its old value.
	 */
	public void setId(String id) {
		super.setId(id);
		this.subjectType = SubjectType.valueOf(id);
	}

	public SubjectType getSubjectType() {
		return subjectType;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getClassHour() {
		return classHour;
	}

	public void setClassHour(Integer classHour) {
		this.classHour = classHour;
	}

	public Integer getPassScore() {
		return passScore;
	}

	public void setPassScore(Integer passScore) {
		this.passScore = passScore;
	}

	public Double getOweFeeLimit() {
		return oweFeeLimit;
	}

	public void setOweFeeLimit(Double oweFeeLimit) {
		this.oweFeeLimit = oweFeeLimit;
	}

	public Integer getFirstInterval() {
		return firstInterval;
	}

	public void setFirstInterval(Integer firstInterval) {
		this.firstInterval = firstInterval;
	}

	public Integer getEvenMakeUpDays() {
		return evenMakeUpDays;
	}

	public void setEvenMakeUpDays(Integer evenMakeUpDays) {
		this.evenMakeUpDays = evenMakeUpDays;
	}

	public Integer getOddMakeUpDays() {
		return oddMakeUpDays;
	}

	public void setOddMakeUpDays(Integer oddMakeUpDays) {
		this.oddMakeUpDays = oddMakeUpDays;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
