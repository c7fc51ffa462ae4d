/*
 * One line of an exam audit, linking a student and a coach to the audit it belongs to and holding
 * that audit's result for them.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.hr.domain.Human;
import unnamed.StudentRecord;

/**
 * 考试审核明细
 */
public class ExamAuditItem extends Identity {

	/** 所属审核 */
	private ExamAudit audit;

	/** 学员 */
	private StudentRecord student;

	/** 教练 */
	private Human coach;

	/** 审核结果 */
	private AuditResult auditResult;

	public ExamAudit getAudit() {
		return audit;
	}

	/**
	 * Sets only this item's own reference to the audit; the ExamAudit object itself is not touched
	 * here.
	 */
	public void setAudit(ExamAudit audit) {
		this.audit = audit;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public AuditResult getAuditResult() {
		return auditResult;
	}

	public void setAuditResult(AuditResult auditResult) {
		this.auditResult = auditResult;
	}
}
