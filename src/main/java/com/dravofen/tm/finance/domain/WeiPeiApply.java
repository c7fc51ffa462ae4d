/*
 * Mutable header of a WeiPei application: campus, a WeiPeiType, the applicant with an apply-time
 * string, a count and an AuditResult. WeiPeiApplyItem rows point back to this header, and this
 * class holds no list of them. Accessors store values directly without validation.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.domain.AuditResult;

/**
 * 违培（外派）申请
 */
public class WeiPeiApply extends Identity {

	/** 校区 */
	private Dictionary school;

	/** 类型 */
	private WeiPeiType weiPeiType;

	/** 申请人 */
	private String applicant;

	/** 申请时间 */
	private String applyTime;

	/** 数量 */
	private Integer amount;

	/** 审核结果 */
	private AuditResult result;

	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	/**
	 * weiPeiType is stored as given and may be null; nothing here relates the type to the items or
	 * to amount.
	 */
	public WeiPeiType getWeiPeiType() {
		return weiPeiType;
	}

	public void setWeiPeiType(WeiPeiType weiPeiType) {
		this.weiPeiType = weiPeiType;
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

	/**
	 * amount is a boxed Integer set by callers; this class does not derive it from the number of
	 * item rows.
	 */
	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public AuditResult getResult() {
		return result;
	}

	public void setResult(AuditResult result) {
		this.result = result;
	}
}
