/*
 * Configures one fee item to be audited per campus. It holds the workflow definition that runs the
 * audit, the charge standard and audit amount, a formula string, the study progress state and
 * subject that trigger it, and the journal use and kind it maps to. Whether audits run
 * automatically is held in autoAudit as a YesNoType. All members are plain getters and setters, so
 * no formula is evaluated and no trigger is checked in this class.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.domain.ChargeStandard;
import com.dravofen.workflow.domain.ProcessDefinition;

/**
 * 流转建模用的每项费用的审核项目，比方：预科费，春季学费，考试费用
 */
public class FeeAuditProject extends Identity {

	/** 校区  */
	private Dictionary school;
	
	/** 审核流程  */
	private ProcessDefinition auditFlow;
	
	/** 收费标准  */
	private ChargeStandard chargeStandard;
	
	/** 审核金额  */
	private Double auditMoney;
	
	/** 计算公式  */
	private String clacFormula;
	
	/** 触发状态  */
	private StudyProgress triggerState;
	
	/** 触发科目  */
	private SubjectType triggerSubject;
	
	/** 关联日帐目的子项：用途  */
	private Dictionary use;
	
	/** 关联日帐目的子项：性质  */
	private DaybookKind useKind;
	
	/** 是否自动审核 */
	private YesNoType autoAudit;
	
	/** 备注 */
	private String remark;
	
	/** 业务流程类型 */
	private String flowType;

	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	public ProcessDefinition getAuditFlow() {
		return auditFlow;
	}

	public void setAuditFlow(ProcessDefinition auditFlow) {
		this.auditFlow = auditFlow;
	}

	public ChargeStandard getChargeStandard() {
		return chargeStandard;
	}

	public void setChargeStandard(ChargeStandard chargeStandard) {
		this.chargeStandard = chargeStandard;
	}

	public Double getAuditMoney() {
		return auditMoney;
	}

	public void setAuditMoney(Double auditMoney) {
		this.auditMoney = auditMoney;
	}

	/**
	 * Returned as the raw stored string; this class neither parses nor validates it.
	 */
	public String getClacFormula() {
		return clacFormula;
	}

	public void setClacFormula(String clacFormula) {
		this.clacFormula = clacFormula;
	}
	
	/**
	 * The trigger state and the trigger subject are separate fields, and nothing here requires
	 * both to be set.
	 */
	public StudyProgress getTriggerState() {
		return triggerState;
	}
	
	public void setTriggerState(StudyProgress triggerState) {
		this.triggerState = triggerState;
	}
	
	public SubjectType getTriggerSubject() {
		return triggerSubject;
	}

	public void setTriggerSubject(SubjectType triggerSubject) {
		this.triggerSubject = triggerSubject;
	}

	public Dictionary getUse() {
		return use;
	}

	public void setUse(Dictionary use) {
		this.use = use;
	}

	public DaybookKind getUseKind() {
		return useKind;
	}

	public void setUseKind(DaybookKind useKind) {
		this.useKind = useKind;
	}

	/**
	 * A plain YesNoType value that may be null; no default is applied here.
	 */
	public YesNoType getAutoAudit() {
		return autoAudit;
	}

	public void setAutoAudit(YesNoType autoAudit) {
		this.autoAudit = autoAudit;
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}
	
}
