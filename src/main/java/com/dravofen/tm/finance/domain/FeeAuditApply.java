/*
 * Mutable fee write-off application: campus, applicant and auditor with their time strings, an
 * AuditResult, money, count, form number and approval flow, plus a list of ChargeDetail lines.
 * Unlike FeeAudit it has no current Task, and carries detail items instead. Fields are stored as
 * given with no checks; money and amount are kept apart from itemList, so nothing here sums the
 * details into the total or the count.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.workflow.domain.ProcessDefinition;
import java.util.List;
import unnamed.ChargeDetail;

/**
 * 费用核销申请
 */
public class FeeAuditApply extends Identity {

	/** 校区 */
	private Dictionary school;

	/** 申请人 */
	private String applicant;

	/** 申请时间 */
	private String applyTime;

	/** 申请时间2 */
	private String applyTime2;

	/** 审核人 */
	private String auditor;

	/** 审核时间 */
	private String auditTime;

	/** 审核时间2 */
	private String auditTime2;

	/** 审核结果 */
	private AuditResult result;

	/** 金额 */
	private Double money;

	/** 数量 */
	private Integer amount;

	/** 单号 */
	private Long number;

	/** 审核流程 */
	private ProcessDefinition auditFlow;

	/** 明细 */
	private List<ChargeDetail> itemList;

	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	public String getApplicant() {
		return applicant;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getApplyTime2() {
		return applyTime2;
	}

	public void setApplyTime2(String applyTime2) {
		this.applyTime2 = applyTime2;
	}

	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditTime2() {
		return auditTime2;
	}

	public void setAuditTime2(String auditTime2) {
		this.auditTime2 = auditTime2;
	}

	public AuditResult getResult() {
		return result;
	}

	public void setResult(AuditResult result) {
		this.result = result;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	/**
	 * number is a boxed Long and stays null until assigned; callers comparing numbers must guard
	 * against null.
	 */
	public Long getNumber() {
		return number;
	}

	public void setNumber(Long number) {
		this.number = number;
	}

	/**
	 * Only the flow definition is stored; this class does not start or advance any workflow from
	 * it.
	 */
	public ProcessDefinition getAuditFlow() {
		return auditFlow;
	}

	public void setAuditFlow(ProcessDefinition auditFlow) {
		this.auditFlow = auditFlow;
	}

	/**
	 * Returns the stored list itself rather than a copy, so adding or removing items through the
	 * result changes this application; the result is null if no list was ever set.
	 */
	public List<ChargeDetail> getItemList() {
		return itemList;
	}

	/**
	 * Keeps the caller's list reference as is, null included, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setItemList(List<ChargeDetail> itemList) {
		this.itemList = itemList;
	}
}
