/*
 * Records one entry in the finance journal: its campus, income or expense kind, subject and use,
 * amount, paying bank and pay mode, and audit outcome. It also links back to the business record
 * behind it through busType, busId, busEntity, busBody and busBodyId. Besides its stored data it
 * carries fields marked as floating, such as a list of entries to exclude from a query and the
 * selected creators. Each field is reached through a plain getter and setter, except
 * auditStatusList, whose getter creates an empty list on first use.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.common.PayMode;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.domain.AuditResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务日记账单的汇总(1:n 详单)，指每项收入和支出的汇总帐
 */
public class Daybook extends Identity {
	
	/** 业务类型：非报名、续班、退费、考试 */
	private String busType;
	
	/** 业务ID和业务单号，便于查询，某种业务可能会涉及多个学生，用号模糊查询 */
	private String busId;
	
	/** 业务实体 */
	private Identity busEntity;
	
	/** 业务主体：实例 */
	private String busBody;
	
	/** 业务主体：ID */
	private String busBodyId;
	
	/** 校区 */
	private Dictionary school;
	   
	/** 性质:现金收入、现金支出 */
	private DaybookKind kind;
	
	/** 记录日期 */
	private String recordDate;
	
	/** 编号 */
	private String number;
	
	/** 科目:报名费、体检费等  */
	private Dictionary subject;
	
	/** 用途 :预科、春季等 */
	private Dictionary use;
	
	/** 往来单位 */
	private String relatedUnit;
	
	/** 摘要 */
	private String summary;
	
	/** 金额 */
	private Double money;
	
	/** 单据张数  */
	private String billNumber;
	
	/** 经手人  */
	private String handler;
	
	/** 付款银行 */
	private Dictionary payBank;
	
	/** 付款方式  */
	private PayMode payMode;
	
	/** 票据号 */
	private String payNumber;
	
	/** 审核结果 */
	private AuditResult auditStatus;
	
	/** 追加审核状态 */
    private List<AuditResult> auditStatusList;
	
	/** 审核流水号  */
	private String auditNumber;
	
	/** 财务审核人 */
	private String auditor;
	
	/** 财务审核日期 */
	private String auditTime;
	
	/** 应收帐款(收入) */
	private Double receivableAmount;
	
	/** 应付帐款(支出) */
	private Double debtAmount;
	
	/** 漂浮属性: recordDate 有效部分*/
	private String recordDate2;
	
	/** 漂浮属性: auditTime 有效部分*/
	private String auditTime2;
	
	/** 漂浮属性: 排除查询列表*/
	List<Daybook> excludeQueryList;
	
	/** 漂浮属性: 选中的录入人*/
	private String[] creators = new String[]{};
	
	/** 备注（自己添加）  */
	private String remark;
	
	/** 录入者 */
	private String creator;
	
	/** 录入日期 */
	private String createDate;
	
	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	public DaybookKind getKind() {
		return kind;
	}

	public void setKind(DaybookKind kind) {
		this.kind = kind;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Dictionary getSubject() {
		return subject;
	}

	public void setSubject(Dictionary subject) {
		this.subject = subject;
	}

	public Dictionary getUse() {
		return use;
	}

	public void setUse(Dictionary use) {
		this.use = use;
	}

	public String getRelatedUnit() {
		return relatedUnit;
	}

	public void setRelatedUnit(String relatedUnit) {
		this.relatedUnit = relatedUnit;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Set on its own; nothing in this class keeps it consistent with receivableAmount or
	 * debtAmount.
	 */
	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public Dictionary getPayBank() {
		return payBank;
	}

	public void setPayBank(Dictionary payBank) {
		this.payBank = payBank;
	}

	public PayMode getPayMode() {
		return payMode;
	}

	public void setPayMode(PayMode payMode) {
		this.payMode = payMode;
	}

	public String getPayNumber() {
		return payNumber;
	}

	public void setPayNumber(String payNumber) {
		this.payNumber = payNumber;
	}

	/**
	 * The single audit result for this entry, kept apart from the extra statuses in
	 * auditStatusList; setting one does not change the other.
	 */
	public AuditResult getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(AuditResult auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAuditNumber() {
		return auditNumber;
	}

	public void setAuditNumber(String auditNumber) {
		this.auditNumber = auditNumber;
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
	
	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBusBody() {
		return busBody;
	}

	public void setBusBody(String busBody) {
		this.busBody = busBody;
	}

	/**
	 * Stored as a plain id string next to busBody; nothing here ties it to the id of busEntity.
	 */
	public String getBusBodyId() {
		return busBodyId;
	}

	public void setBusBodyId(String busBodyId) {
		this.busBodyId = busBodyId;
	}
	
	public Double getReceivableAmount() {
		return receivableAmount;
	}

	public void setReceivableAmount(Double receivableAmount) {
		this.receivableAmount = receivableAmount;
	}
	
	public Double getDebtAmount() {
		return debtAmount;
	}

	public void setDebtAmount(Double debtAmount) {
		this.debtAmount = debtAmount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Created on first access, so it is never null, even after setAuditStatusList(null). The
	 * stored list itself is returned, so adding to it changes this entry.
	 */
	public List<AuditResult> getAuditStatusList() {
		if(this.auditStatusList == null){
			this.auditStatusList = new ArrayList<AuditResult>();
		}
		return auditStatusList;
	}

	public void setAuditStatusList(List<AuditResult> auditStatusList) {
		this.auditStatusList = auditStatusList;
	}
	
	/**
	 * Typed only as Identity, so any identity-based business object can be attached, and callers
	 * need a cast to reach that object's own members.
	 */
	public Identity getBusEntity() {
		return busEntity;
	}

	public void setBusEntity(Identity busEntity) {
		this.busEntity = busEntity;
	}

	public String getRecordDate2() {
		return recordDate2;
	}

	public void setRecordDate2(String recordDate2) {
		this.recordDate2 = recordDate2;
	}
	
	public String getAuditTime2() {
		return auditTime2;
	}

	public void setAuditTime2(String auditTime2) {
		this.auditTime2 = auditTime2;
	}

	/**
	 * Unlike auditStatusList, this getter does no lazy creation and returns null until a list is
	 * set.
	 */
	public List<Daybook> getExcludeQueryList() {
		return excludeQueryList;
	}

	public void setExcludeQueryList(List<Daybook> excludeQueryList) {
		this.excludeQueryList = excludeQueryList;
	}
	
	/**
	 * Starts as an empty array rather than null, so it can be looped over before any setter call,
	 * but setCreators(null) stores null.
	 */
	public String[] getCreators() {
		return creators;
	}

	public void setCreators(String[] creators) {
		this.creators = creators;
	}

}
