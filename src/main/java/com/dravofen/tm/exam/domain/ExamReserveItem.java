/*
 * One line of an exam reservation: the ExamType stage being booked, such as a first or retake
 * sitting of a subject, paired with the ReserveResult of the booking.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.ReserveResult;

/**
 * 考试预约明细
 */
public class ExamReserveItem extends Identity {

	/** 考试类型 */
	private ExamType type;

	/** 预约结果 */
	private ReserveResult result;

	public ExamType getType() {
		return type;
	}

	public void setType(ExamType type) {
		this.type = type;
	}

	public ReserveResult getResult() {
		return result;
	}

	public void setResult(ReserveResult result) {
		this.result = result;
	}
}
