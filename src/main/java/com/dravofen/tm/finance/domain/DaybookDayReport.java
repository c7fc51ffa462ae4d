/*
 * Mutable record for one daily daybook report row: a campus and a use, both Dictionary entries, a
 * DaybookKind, a summary text, a money value and two record-date strings. Accessors store and
 * return fields directly, and every field is null until it is set.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;

/**
 * 日记账的日报
 */
public class DaybookDayReport extends Identity {

	/** 校区 */
	private Dictionary school;

	/** 性质 */
	private DaybookKind kind;

	/** 用途 */
	private Dictionary use;

	/** 摘要 */
	private String summary;

	/** 金额 */
	private Double money;

	/** 记账日期 */
	private String recordDate;

	/** 记账日期2 */
	private String recordDate2;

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

	public Dictionary getUse() {
		return use;
	}

	public void setUse(Dictionary use) {
		this.use = use;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * money is a boxed Double and may be null; code that adds rows together must handle null
	 * before unboxing.
	 */
	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	/**
	 * recordDate2 is a separate string from recordDate; nothing here links the two values or
	 * validates their format.
	 */
	public String getRecordDate2() {
		return recordDate2;
	}

	public void setRecordDate2(String recordDate2) {
		this.recordDate2 = recordDate2;
	}
}
