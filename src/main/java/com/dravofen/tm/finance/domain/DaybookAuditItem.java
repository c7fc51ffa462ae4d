/*
 * One numbered line of a multi-party audit, linking the DaybookAudit it belongs to with a journal
 * entry. It carries its own money value, which is stored independently of the amount on the
 * Daybook entry.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 多方审核的子项
 */
public class DaybookAuditItem extends Identity {
	
	/** 多方审核单 */
	private DaybookAudit audit;
	
	/** 第几项  */
	private Integer no;
	
	/** 日清单  */
	private Daybook daybook;
	
	/** 金额 */
	private Double money;

	public DaybookAudit getAudit() {
		return audit;
	}

	public void setAudit(DaybookAudit audit) {
		this.audit = audit;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public Daybook getDaybook() {
		return daybook;
	}

	public void setDaybook(Daybook daybook) {
		this.daybook = daybook;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

}
