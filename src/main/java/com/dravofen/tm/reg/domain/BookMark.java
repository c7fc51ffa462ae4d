/*
 * Mutable student tag record: a single student id, a list of student ids and the tag content. The
 * single id and the list are independent fields, so one tag can be addressed to one student or to
 * many.
 */
package com.dravofen.tm.reg.domain;

import com.dravofen.framework.domain.identity.Identity;
import java.util.List;

/**
 * 学员的标签
 */
public class BookMark extends Identity {

	/** 学员 */
	private String studentId;

	/** 学员集合 */
	private List<String> studentIdList;

	/** 内容 */
	private String content;

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	/**
	 * Returns the stored list itself rather than a copy, so edits through the result change this
	 * object; null until set.
	 */
	public List<String> getStudentIdList() {
		return studentIdList;
	}

	public void setStudentIdList(List<String> studentIdList) {
		this.studentIdList = studentIdList;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
