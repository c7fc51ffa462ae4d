/*
 * Bean that records a student's coach assignment for a subject and keeps the previous coach beside
 * the current one. Its accessors only read and write fields, with no checks.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.hr.domain.Human;

/**
 * 学员的分组（教练与学员），学员为 StudentRecord 的一半所用（与 StudentGroup 同一请求）
 */
public class CoachStudentRelation extends Identity {

	/** 学员 */
	private StudentRecord student;

	/** 教练 */
	private Human coach;

	/** 原教练 */
	private Human oldCoach;

	/** 科目 */
	private SubjectType subject;

	/** 分组时间 */
	private String groupTime;

	/** 分组时间2 */
	private String groupTime2;

	/** 状态 */
	private YesNoType status;

	/** 学员状态从 */
	private Integer studentStateFrom;

	/** 学员状态到 */
	private Integer studentStateTo;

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

	/**
	 * oldCoach is a separate reference: setting coach does not move the old value into it, so
	 * callers set both fields themselves.
	 */
	public Human getOldCoach() {
		return oldCoach;
	}

	public void setOldCoach(Human oldCoach) {
		this.oldCoach = oldCoach;
	}

	public SubjectType getSubject() {
		return subject;
	}

	public void setSubject(SubjectType subject) {
		this.subject = subject;
	}

	public String getGroupTime() {
		return groupTime;
	}

	public void setGroupTime(String groupTime) {
		this.groupTime = groupTime;
	}

	/**
	 * Group times are kept as unparsed text, in whatever format the setter was given.
	 */
	public String getGroupTime2() {
		return groupTime2;
	}

	public void setGroupTime2(String groupTime2) {
		this.groupTime2 = groupTime2;
	}

	public YesNoType getStatus() {
		return status;
	}

	public void setStatus(YesNoType status) {
		this.status = status;
	}

	/**
	 * The two state bounds are boxed Integers that are null when unset, and nothing checks that
	 * from is not above to.
	 */
	public Integer getStudentStateFrom() {
		return studentStateFrom;
	}

	public void setStudentStateFrom(Integer studentStateFrom) {
		this.studentStateFrom = studentStateFrom;
	}

	public Integer getStudentStateTo() {
		return studentStateTo;
	}

	public void setStudentStateTo(Integer studentStateTo) {
		this.studentStateTo = studentStateTo;
	}
}
