/*
 * Contract for business objects that expose a Student that can be read and replaced.
 */
package com.dravofen.tm.reg.domain;

/**
 * 与学员相关的业务
 */
public interface StudentBusiness {

	public Student getStudent();

	public void setStudent(Student student);
}
