/*
 * Per-coach counts of students by training phase, extending SimpleEntity: untrained, phases one to
 * three, a total, and child statistics of the same type, which forms a tree.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;
import java.util.List;

/**
 * 教练名下学员的培训阶段统计
 */
public class CoachStudentTrainStat extends SimpleEntity {

	/** 未培训 */
	private Integer untrained;

	/** 阶段一 */
	private Integer period1;

	/** 阶段二 */
	private Integer period2;

	/** 阶段三 */
	private Integer period3;

	/** 合计 */
	private Integer totalPeriod;

	/** 下级统计 */
	private List<CoachStudentTrainStat> childList;

	/**
	 * Every count is a boxed Integer, so an unfilled phase reads as null rather than zero and must
	 * be guarded before arithmetic.
	 */
	public Integer getUntrained() {
		return untrained;
	}

	public void setUntrained(Integer untrained) {
		this.untrained = untrained;
	}

	public Integer getPeriod1() {
		return period1;
	}

	public void setPeriod1(Integer period1) {
		this.period1 = period1;
	}

	public Integer getPeriod2() {
		return period2;
	}

	public void setPeriod2(Integer period2) {
		this.period2 = period2;
	}

	public Integer getPeriod3() {
		return period3;
	}

	public void setPeriod3(Integer period3) {
		this.period3 = period3;
	}

	/**
	 * totalPeriod is stored as set; it is not computed from untrained and period1 to period3, so
	 * it matches their sum only if the caller makes it so.
	 */
	public Integer getTotalPeriod() {
		return totalPeriod;
	}

	public void setTotalPeriod(Integer totalPeriod) {
		this.totalPeriod = totalPeriod;
	}

	/**
	 * Children are kept by reference with no roll-up into this node; tree walks must handle null
	 * lists.
	 */
	public List<CoachStudentTrainStat> getChildList() {
		return childList;
	}

	public void setChildList(List<CoachStudentTrainStat> childList) {
		this.childList = childList;
	}
}
