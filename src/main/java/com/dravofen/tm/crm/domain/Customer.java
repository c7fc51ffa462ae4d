/*
 * Models an enquiring customer with contact, training, ownership, expiry and agent-fee fields,
 * plus a reference to the Student record created on enrolment. regDate and createTime each have a
 * "2" partner held independently. ownerType sits beside an ownerTypes string whose format is not
 * defined here. No setter validates or derives any value.
 */
package com.dravofen.tm.crm.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;

/**
 * 客户（咨询的学员）
 */
public class Customer extends Identity {

	/** 姓名 */
	private String name;

	/** 电话 */
	private String phone;

	/** 身份证号 */
	private String identificationNumber;

	/** 训练场 */
	private Dictionary trainGround;

	/** 教练 */
	private Human coach;

	/** 归属人 */
	private String owner;

	/** 归属类型 */
	private String ownerType;

	/** 归属类型集合 */
	private String ownerTypes;

	/** 状态 */
	private CustomerStatus status;

	/** 培训性质 */
	private TrainKind trainKind;

	/** 登记日期 */
	private String regDate;

	/** 登记日期2 */
	private String regDate2;

	/** 创建时间 */
	private String createTime;

	/** 创建时间2 */
	private String createTime2;

	/** 到期 */
	private boolean dueExpire;

	/** 是否过期 */
	private YesNoType expired;

	/** 代收费处理方式 */
	private Dictionary agentFeeProcessMode;

	/** 代收费是否结清 */
	private YesNoType agentFeeSettle;

	/** 备注 */
	private String remark;

	/** 报名后的学员 */
	private Student student;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public Dictionary getTrainGround() {
		return trainGround;
	}

	public void setTrainGround(Dictionary trainGround) {
		this.trainGround = trainGround;
	}

	public Human getCoach() {
		return coach;
	}

	/**
	 * coach is a Human reference and trainGround is a Dictionary entry, and both stay null until
	 * assigned.
	 */
	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	public String getOwnerTypes() {
		return ownerTypes;
	}

	/**
	 * ownerTypes is independent of ownerType, so setting one does not update the other.
	 */
	public void setOwnerTypes(String ownerTypes) {
		this.ownerTypes = ownerTypes;
	}

	public CustomerStatus getStatus() {
		return status;
	}

	/**
	 * status is a CustomerStatus reference and is not derived from expired or dueExpire.
	 */
	public void setStatus(CustomerStatus status) {
		this.status = status;
	}

	public TrainKind getTrainKind() {
		return trainKind;
	}

	public void setTrainKind(TrainKind trainKind) {
		this.trainKind = trainKind;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getRegDate2() {
		return regDate2;
	}

	/**
	 * regDate2 is held apart from regDate, with no ordering or format check.
	 */
	public void setRegDate2(String regDate2) {
		this.regDate2 = regDate2;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime2() {
		return createTime2;
	}

	/**
	 * createTime2 likewise stands apart from createTime, and both are plain strings.
	 */
	public void setCreateTime2(String createTime2) {
		this.createTime2 = createTime2;
	}

	/**
	 * dueExpire is a primitive boolean, so it reads false until set, unlike the nullable YesNoType
	 * expired flag.
	 */
	public boolean getDueExpire() {
		return dueExpire;
	}

	public void setDueExpire(boolean dueExpire) {
		this.dueExpire = dueExpire;
	}

	public YesNoType getExpired() {
		return expired;
	}

	/**
	 * expired is stored separately from dueExpire, and nothing keeps the two consistent.
	 */
	public void setExpired(YesNoType expired) {
		this.expired = expired;
	}

	public Dictionary getAgentFeeProcessMode() {
		return agentFeeProcessMode;
	}

	public void setAgentFeeProcessMode(Dictionary agentFeeProcessMode) {
		this.agentFeeProcessMode = agentFeeProcessMode;
	}

	public YesNoType getAgentFeeSettle() {
		return agentFeeSettle;
	}

	/**
	 * agentFeeSettle is not derived from agentFeeProcessMode; each one is set on its own.
	 */
	public void setAgentFeeSettle(YesNoType agentFeeSettle) {
		this.agentFeeSettle = agentFeeSettle;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Student getStudent() {
		return student;
	}

	/**
	 * student is null until assigned, and this class never creates it.
	 */
	public void setStudent(Student student) {
		this.student = student;
	}
}
