/*
 * Records which coach a student is grouped under, with the car, operator, time, mode and a remark
 * for that grouping, plus a field for a former coach. It copies the student's state as an Integer
 * so the stage can be shown without the student object, and getStudyProgress turns that number
 * into a StudyProgress. groupTime2, studentStateFrom and studentStateTo sit beside the stored data
 * and are only held here.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.hr.domain.CoachBusiness;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

public class StudentGroup extends Identity implements StudentBusiness,
		CoachBusiness {

	// 学员
	private Student student;

	// 教练
	private Human coach;

	// 车辆
	private String trainCar;

	// 操作
	private String operator;

	// 分组时间
	private String groupTime;

	// 分组模式 默认分组或指定（用于区别方便重新分组到默认分组和批量转组到指定学员）
	private StudentGroupMode groupMode;

	// 学员状态 冗余（方便分组时显示）
	private Integer studentState;

	/**
	 * Yes/no flag stored as given, and no method in this class reads or changes it.
	 */
	private YesNoType status;
	
	// 备注
	private String remark;


    // 原教练
    private Human oldCoach;

    //查询时，groupTime过滤（%之间）
    private String groupTime2;

    /**
     * Held apart from studentState. Nothing here compares either bound to it or to each other, so
     * a From above To is accepted.
     */
    private Integer studentStateFrom;

    private Integer studentStateTo;

	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public String getTrainCar() {
		return trainCar;
	}

	public void setTrainCar(String trainCar) {
		this.trainCar = trainCar;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}



	public String getGroupTime() {
		return groupTime;
	}

	public void setGroupTime(String groupTime) {
		this.groupTime = groupTime;
	}

	public com.dravofen.tm.train.domain.StudentGroupMode getGroupMode() {
		return groupMode;
	}

	public void setGroupMode(com.dravofen.tm.train.domain.StudentGroupMode groupMode) {
		this.groupMode = groupMode;
	}


	/**
	 * 阶段
	 * @return
	 */
	public StudyProgress getStudyProgress(){
		// A null studentState returns null without calling StudyProgress.getProgress. Any non-null
		// number is passed on, and what it maps to is decided there.
		if(studentState != null ){
			return StudyProgress.getProgress(studentState);
		}
		return null;
	}

	public Integer getStudentState() {
		return studentState;
	}

	public void setStudentState(Integer studentState) {
		this.studentState = studentState;
	}

	public YesNoType getStatus() {
		return status;
	}

	public void setStatus(YesNoType status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

    public Human getOldCoach() {
        return oldCoach;
    }

    public void setOldCoach(Human oldCoach) {
        this.oldCoach = oldCoach;
    }

    public String getGroupTime2() {
        return groupTime2;
    }

    public void setGroupTime2(String groupTime2) {
        this.groupTime2 = groupTime2;
    }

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
