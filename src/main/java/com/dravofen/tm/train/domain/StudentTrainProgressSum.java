/*
 * Holds one student's totals for one training stage: theory, action, analog-exam, assessment and
 * classroom hours, plus total mileage. calc derives totalHour from four of these, so it must run
 * after they are set and again after any of them change.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

import java.io.Serializable;

public class StudentTrainProgressSum extends Identity implements StudentBusiness,Serializable {
	
	// 学员
	private Student student;
	
	// 阶段
	private TrainProgress progress;
	
	// 理论学时
	private Double theoryHour;
	
	// 实操学时
	private Double actionHour;
	
	/**
	 * Second action-hour figure, kept separately and left out of calc.
	 */
	private Double actionHour2;
	
	/**
	 * 模拟考试
	 */
	private Double analogHour;
	
	/**
	 * 考核
	 */
	private Double assessHour;
	
	/**
	 * 课堂教学
	 */
	private Double classRoomHour;
	
	
	/**
	 * 
	 * 总计
	 */
	private Double totalHour;
	
	/**
	 * 总里程
	 */
	private Double totalMileage;
	
	
	
	
	public Double getClassRoomHour() {
		return classRoomHour;
	}

	public void setClassRoomHour(Double classRoomHour) {
		this.classRoomHour = classRoomHour;
	}

	public Double getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(Double totalMileage) {
		this.totalMileage = totalMileage;
	}

	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}
	
	

	public TrainProgress getProgress() {
		return progress;
	}

	public void setProgress(TrainProgress progress) {
		this.progress = progress;
	}

	public Double getTheoryHour() {
		return theoryHour;
	}

	public void setTheoryHour(Double theoryHour) {
		this.theoryHour = theoryHour;
	}

	public Double getActionHour() {
		return actionHour;
	}

	public void setActionHour(Double actionHour) {
		this.actionHour = actionHour;
	}

	public Double getAnalogHour() {
		return analogHour;
	}

	public void setAnalogHour(Double analogHour) {
		this.analogHour = analogHour;
	}

	public Double getAssessHour() {
		return assessHour;
	}

	public void setAssessHour(Double assessHour) {
		this.assessHour = assessHour;
	}

	public Double getTotalHour() {
		return totalHour;
	}

	/**
	 * Setting totalHour directly overwrites the derived value, and a later calc replaces it again.
	 */
	public void setTotalHour(Double totalHour) {
		this.totalHour = totalHour;
	}
	

	public Double getActionHour2() {
		return actionHour2;
	}

	public void setActionHour2(Double actionHour2) {
		this.actionHour2 = actionHour2;
	}

	public void calc() {
		// Sums only analog, theory, action and assess hours, so classRoomHour and actionHour2 are
		// excluded. All four must be non-null, since the Doubles are unboxed. For example, 2 + 10
		// + 8 + 1 gives a totalHour of 21.
		this.totalHour = analogHour + theoryHour + actionHour + assessHour;
	}



}
