/*
 * Records one missed exam for a student: subject, date, exam id, the dictionary item and cause,
 * and an amount, all set and read through plain accessors.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.SubjectType;
import unnamed.StudentRecord;

/**
 * 学员的缺考记录
 */
public class ExamMiss extends Identity {

	/** 学员 */
	private StudentRecord student;

	/** 科目 */
	private SubjectType subject;

	/** 考试日期 */
	private String examDate;

	/** 考试 */
	private String examId;

	/** 项目 */
	private Dictionary item;

	/** 原因 */
	private Dictionary cause;

	/** 金额 */
	private Double amount;

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public SubjectType getSubject() {
		return subject;
	}

	public void setSubject(SubjectType subject) {
		this.subject = subject;
	}

	/**
	 * The date is kept as text with no format check, so parsing or ordering it is up to callers.
	 */
	public String getExamDate() {
		return examDate;
	}

	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}

	/**
	 * The exam is held as a string id, so nothing here confirms it refers to a real exam.
	 */
	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public Dictionary getItem() {
		return item;
	}

	public void setItem(Dictionary item) {
		this.item = item;
	}

	public Dictionary getCause() {
		return cause;
	}

	public void setCause(Dictionary cause) {
		this.cause = cause;
	}

	/**
	 * The amount is a boxed Double that may be null; no sign or rounding rule is applied here.
	 */
	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
