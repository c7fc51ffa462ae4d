/*
 * Holds one coach's monthly enrolment and exam statistics used for wages. It covers enrolment
 * counts and name lists by source and long-training counts. For subjects one to four it keeps
 * first-attempt and retake counts, pass counts, pass lists and a pass rate, with exam counts and
 * wages for subjects two and three and a wage total. Every value is stored as given and no rate,
 * wage or total is computed here, so counts, rates and wages agree only if the caller fills them
 * together. Numeric fields are boxed and null until set, and name lists are plain strings.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.common.CarType;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.hr.domain.CoachKind;
import com.dravofen.tm.hr.domain.Human;

/**
 * 教练的报名与考试月度统计（工资）
 */
public class CoachExamEnrollmentMonthReport extends Identity {

	/** 教练 */
	private Human coach;

	/** 教练性质 */
	private CoachKind coachKind;

	/** 车型 */
	private CarType carType;

	/** 年份 */
	private Integer year;

	/** 月份 */
	private Integer month;

	/** 截止月份 */
	private Integer month2;

	/** 报名人数 */
	private Integer enrollmentNumber;

	/** 报名名单 */
	private String enrollmentList;

	/** 学员介绍报名人数 */
	private Integer studentEnrollmentNumber;

	/** 学员介绍报名名单 */
	private String studentEnrollmentList;

	/** 外部报名人数 */
	private Integer outEnrollmentNumber;

	/** 外部报名名单 */
	private String outEnrollmentList;

	/** 外部学员介绍报名人数 */
	private Integer outStudentEnrollmentNumber;

	/** 外部学员介绍报名名单 */
	private String outStudentEnrollmentList;

	/** 长训次数 */
	private Integer longTrainTimes;

	/** 长训名单 */
	private String longTrainList;

	/** 科1初考人次 */
	private Integer k1FirstNumber;

	/** 科1初考通过人次 */
	private Integer k1FirstPassNumber;

	/** 科1初考通过名单 */
	private String k1FirstPassList;

	/** 科1补考人次 */
	private Integer k1MarkupNumber;

	/** 科1补考通过人次 */
	private Integer k1MarkupPassNumber;

	/** 科1补考通过名单 */
	private String k1MarkupPassList;

	/** 科1通过率 */
	private Double k1PassRate;

	/** 科2初考人次 */
	private Integer k2FirstNumber;

	/** 科2初考通过人次 */
	private Integer k2FirstPassNumber;

	/** 科2初考通过名单 */
	private String k2FirstPassList;

	/** 科2补考人次 */
	private Integer k2MarkupNumber;

	/** 科2补考通过人次 */
	private Integer k2MarkupPassNumber;

	/** 科2补考通过名单 */
	private String k2MarkupPassList;

	/** 科2通过率 */
	private Double k2PassRate;

	/** 科2考试人次 */
	private Integer k2ExamNumber;

	/** 科2通过人次 */
	private Integer k2ExamPassNumber;

	/** 科2工资 */
	private Double k2Wage;

	/** 科3初考人次 */
	private Integer k3FirstNumber;

	/** 科3初考通过人次 */
	private Integer k3FirstPassNumber;

	/** 科3初考通过名单 */
	private String k3FirstPassList;

	/** 科3补考人次 */
	private Integer k3MarkupNumber;

	/** 科3补考通过人次 */
	private Integer k3MarkupPassNumber;

	/** 科3补考通过名单 */
	private String k3MarkupPassList;

	/** 科3通过率 */
	private Double k3PassRate;

	/** 科3考试人次 */
	private Integer k3ExamNumber;

	/** 科3通过人次 */
	private Integer k3ExamPassNumber;

	/** 科3工资 */
	private Double k3Wage;

	/** 科4初考人次 */
	private Integer k4FirstNumber;

	/** 科4初考通过人次 */
	private Integer k4FirstPassNumber;

	/** 科4初考通过名单 */
	private String k4FirstPassList;

	/** 科4补考人次 */
	private Integer k4MarkupNumber;

	/** 科4补考通过人次 */
	private Integer k4MarkupPassNumber;

	/** 科4补考通过名单 */
	private String k4MarkupPassList;

	/** 科4通过率 */
	private Double k4PassRate;

	/** 工资合计 */
	private Double totalWage;

	public Human getCoach() {
		return coach;
	}

	/**
	 * coach is a Human reference, and coachKind and carType are stored beside it rather than
	 * derived from it.
	 */
	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public CoachKind getCoachKind() {
		return coachKind;
	}

	/**
	 * coachKind is kept as set, so a coach record and this field can disagree without any check
	 * here.
	 */
	public void setCoachKind(CoachKind coachKind) {
		this.coachKind = coachKind;
	}

	public CarType getCarType() {
		return carType;
	}

	/**
	 * carType splits a coach's figures by vehicle type only if the caller fills it; it defaults to
	 * null.
	 */
	public void setCarType(CarType carType) {
		this.carType = carType;
	}

	public Integer getYear() {
		return year;
	}

	/**
	 * year is a boxed Integer that stays null until set, and no range is enforced on it.
	 */
	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getMonth2() {
		return month2;
	}

	/**
	 * month and month2 are not checked against the 1 to 12 range, nor is month2 checked to be at
	 * least month.
	 */
	public void setMonth2(Integer month2) {
		this.month2 = month2;
	}

	public Integer getEnrollmentNumber() {
		return enrollmentNumber;
	}

	/**
	 * enrollmentNumber is not computed from enrollmentList, because the count and the list are set
	 * separately.
	 */
	public void setEnrollmentNumber(Integer enrollmentNumber) {
		this.enrollmentNumber = enrollmentNumber;
	}

	public String getEnrollmentList() {
		return enrollmentList;
	}

	public void setEnrollmentList(String enrollmentList) {
		this.enrollmentList = enrollmentList;
	}

	public Integer getStudentEnrollmentNumber() {
		return studentEnrollmentNumber;
	}

	/**
	 * The student-introduced count is neither added to nor subtracted from enrollmentNumber by
	 * this class.
	 */
	public void setStudentEnrollmentNumber(Integer studentEnrollmentNumber) {
		this.studentEnrollmentNumber = studentEnrollmentNumber;
	}

	public String getStudentEnrollmentList() {
		return studentEnrollmentList;
	}

	public void setStudentEnrollmentList(String studentEnrollmentList) {
		this.studentEnrollmentList = studentEnrollmentList;
	}

	public Integer getOutEnrollmentNumber() {
		return outEnrollmentNumber;
	}

	/**
	 * The external enrolment count and list follow the same count-plus-list pattern, with each set
	 * on its own.
	 */
	public void setOutEnrollmentNumber(Integer outEnrollmentNumber) {
		this.outEnrollmentNumber = outEnrollmentNumber;
	}

	public String getOutEnrollmentList() {
		return outEnrollmentList;
	}

	public void setOutEnrollmentList(String outEnrollmentList) {
		this.outEnrollmentList = outEnrollmentList;
	}

	public Integer getOutStudentEnrollmentNumber() {
		return outStudentEnrollmentNumber;
	}

	/**
	 * outStudentEnrollmentNumber is independent of outEnrollmentNumber, and no subtotal relation
	 * is kept here.
	 */
	public void setOutStudentEnrollmentNumber(Integer outStudentEnrollmentNumber) {
		this.outStudentEnrollmentNumber = outStudentEnrollmentNumber;
	}

	public String getOutStudentEnrollmentList() {
		return outStudentEnrollmentList;
	}

	public void setOutStudentEnrollmentList(String outStudentEnrollmentList) {
		this.outStudentEnrollmentList = outStudentEnrollmentList;
	}

	public Integer getLongTrainTimes() {
		return longTrainTimes;
	}

	/**
	 * longTrainTimes is stored as given and is not derived from longTrainList.
	 */
	public void setLongTrainTimes(Integer longTrainTimes) {
		this.longTrainTimes = longTrainTimes;
	}

	public String getLongTrainList() {
		return longTrainList;
	}

	/**
	 * The format of longTrainList is not defined here; the class only stores the string.
	 */
	public void setLongTrainList(String longTrainList) {
		this.longTrainList = longTrainList;
	}

	public Integer getK1FirstNumber() {
		return k1FirstNumber;
	}

	/**
	 * Subject one has first-attempt and retake figures but, unlike subjects two and three, no exam
	 * counts and no wage field.
	 */
	public void setK1FirstNumber(Integer k1FirstNumber) {
		this.k1FirstNumber = k1FirstNumber;
	}

	public Integer getK1FirstPassNumber() {
		return k1FirstPassNumber;
	}

	/**
	 * k1FirstPassNumber is not checked against k1FirstNumber, so a pass count above the attempt
	 * count is stored unchanged.
	 */
	public void setK1FirstPassNumber(Integer k1FirstPassNumber) {
		this.k1FirstPassNumber = k1FirstPassNumber;
	}

	public String getK1FirstPassList() {
		return k1FirstPassList;
	}

	/**
	 * k1FirstPassList is a plain string and is not matched against k1FirstPassNumber.
	 */
	public void setK1FirstPassList(String k1FirstPassList) {
		this.k1FirstPassList = k1FirstPassList;
	}

	public Integer getK1MarkupNumber() {
		return k1MarkupNumber;
	}

	/**
	 * Retake figures are held apart from first-attempt figures, and nothing here adds the two
	 * together.
	 */
	public void setK1MarkupNumber(Integer k1MarkupNumber) {
		this.k1MarkupNumber = k1MarkupNumber;
	}

	public Integer getK1MarkupPassNumber() {
		return k1MarkupPassNumber;
	}

	public void setK1MarkupPassNumber(Integer k1MarkupPassNumber) {
		this.k1MarkupPassNumber = k1MarkupPassNumber;
	}

	public String getK1MarkupPassList() {
		return k1MarkupPassList;
	}

	/**
	 * k1MarkupPassList is stored like the first-attempt list, with no count or format check.
	 */
	public void setK1MarkupPassList(String k1MarkupPassList) {
		this.k1MarkupPassList = k1MarkupPassList;
	}

	public Double getK1PassRate() {
		return k1PassRate;
	}

	/**
	 * k1PassRate is stored as set and is not recomputed when a subject-one count changes. For
	 * example, changing k1FirstPassNumber from 6 to 8 leaves the rate as it was.
	 */
	public void setK1PassRate(Double k1PassRate) {
		this.k1PassRate = k1PassRate;
	}

	public Integer getK2FirstNumber() {
		return k2FirstNumber;
	}

	/**
	 * Subject two repeats subject one's six first-attempt and retake fields and adds exam counts
	 * and a wage.
	 */
	public void setK2FirstNumber(Integer k2FirstNumber) {
		this.k2FirstNumber = k2FirstNumber;
	}

	public Integer getK2FirstPassNumber() {
		return k2FirstPassNumber;
	}

	public void setK2FirstPassNumber(Integer k2FirstPassNumber) {
		this.k2FirstPassNumber = k2FirstPassNumber;
	}

	public String getK2FirstPassList() {
		return k2FirstPassList;
	}

	public void setK2FirstPassList(String k2FirstPassList) {
		this.k2FirstPassList = k2FirstPassList;
	}

	public Integer getK2MarkupNumber() {
		return k2MarkupNumber;
	}

	public void setK2MarkupNumber(Integer k2MarkupNumber) {
		this.k2MarkupNumber = k2MarkupNumber;
	}

	public Integer getK2MarkupPassNumber() {
		return k2MarkupPassNumber;
	}

	public void setK2MarkupPassNumber(Integer k2MarkupPassNumber) {
		this.k2MarkupPassNumber = k2MarkupPassNumber;
	}

	public String getK2MarkupPassList() {
		return k2MarkupPassList;
	}

	/**
	 * k2MarkupPassList, like every pass list here, is a free string with no link to its count.
	 */
	public void setK2MarkupPassList(String k2MarkupPassList) {
		this.k2MarkupPassList = k2MarkupPassList;
	}

	public Double getK2PassRate() {
		return k2PassRate;
	}

	public void setK2PassRate(Double k2PassRate) {
		this.k2PassRate = k2PassRate;
	}

	public Integer getK2ExamNumber() {
		return k2ExamNumber;
	}

	/**
	 * k2ExamNumber is separate from k2FirstNumber and k2MarkupNumber. For example, setting 10
	 * first attempts and 3 retakes leaves it unchanged rather than making it 13.
	 */
	public void setK2ExamNumber(Integer k2ExamNumber) {
		this.k2ExamNumber = k2ExamNumber;
	}

	public Integer getK2ExamPassNumber() {
		return k2ExamPassNumber;
	}

	/**
	 * k2ExamPassNumber likewise is not the sum of the first-attempt and retake pass counts.
	 */
	public void setK2ExamPassNumber(Integer k2ExamPassNumber) {
		this.k2ExamPassNumber = k2ExamPassNumber;
	}

	public Double getK2Wage() {
		return k2Wage;
	}

	/**
	 * k2Wage is stored as given, and no wage rule is applied to the exam counts here.
	 */
	public void setK2Wage(Double k2Wage) {
		this.k2Wage = k2Wage;
	}

	public Integer getK3FirstNumber() {
		return k3FirstNumber;
	}

	/**
	 * Subject three mirrors subject two field for field, including its own exam counts and wage.
	 */
	public void setK3FirstNumber(Integer k3FirstNumber) {
		this.k3FirstNumber = k3FirstNumber;
	}

	public Integer getK3FirstPassNumber() {
		return k3FirstPassNumber;
	}

	public void setK3FirstPassNumber(Integer k3FirstPassNumber) {
		this.k3FirstPassNumber = k3FirstPassNumber;
	}

	public String getK3FirstPassList() {
		return k3FirstPassList;
	}

	/**
	 * k3FirstPassList is held independently of k3FirstPassNumber and k3FirstNumber.
	 */
	public void setK3FirstPassList(String k3FirstPassList) {
		this.k3FirstPassList = k3FirstPassList;
	}

	public Integer getK3MarkupNumber() {
		return k3MarkupNumber;
	}

	public void setK3MarkupNumber(Integer k3MarkupNumber) {
		this.k3MarkupNumber = k3MarkupNumber;
	}

	public Integer getK3MarkupPassNumber() {
		return k3MarkupPassNumber;
	}

	public void setK3MarkupPassNumber(Integer k3MarkupPassNumber) {
		this.k3MarkupPassNumber = k3MarkupPassNumber;
	}

	public String getK3MarkupPassList() {
		return k3MarkupPassList;
	}

	/**
	 * k3MarkupPassList is set separately from k3MarkupPassNumber, so the names and the count are
	 * not reconciled here.
	 */
	public void setK3MarkupPassList(String k3MarkupPassList) {
		this.k3MarkupPassList = k3MarkupPassList;
	}

	public Double getK3PassRate() {
		return k3PassRate;
	}

	/**
	 * k3PassRate, like the other rates, is not derived from the subject-three counts.
	 */
	public void setK3PassRate(Double k3PassRate) {
		this.k3PassRate = k3PassRate;
	}

	public Integer getK3ExamNumber() {
		return k3ExamNumber;
	}

	/**
	 * k3ExamNumber and k3ExamPassNumber are set independently of the first-attempt and retake
	 * counts.
	 */
	public void setK3ExamNumber(Integer k3ExamNumber) {
		this.k3ExamNumber = k3ExamNumber;
	}

	public Integer getK3ExamPassNumber() {
		return k3ExamPassNumber;
	}

	public void setK3ExamPassNumber(Integer k3ExamPassNumber) {
		this.k3ExamPassNumber = k3ExamPassNumber;
	}

	public Double getK3Wage() {
		return k3Wage;
	}

	/**
	 * k3Wage is a boxed Double that reads null until set, so unboxing it before then throws
	 * NullPointerException.
	 */
	public void setK3Wage(Double k3Wage) {
		this.k3Wage = k3Wage;
	}

	public Integer getK4FirstNumber() {
		return k4FirstNumber;
	}

	/**
	 * Subject four has the same first-attempt and retake fields and pass rate as subject one, with
	 * no exam counts or wage.
	 */
	public void setK4FirstNumber(Integer k4FirstNumber) {
		this.k4FirstNumber = k4FirstNumber;
	}

	public Integer getK4FirstPassNumber() {
		return k4FirstPassNumber;
	}

	public void setK4FirstPassNumber(Integer k4FirstPassNumber) {
		this.k4FirstPassNumber = k4FirstPassNumber;
	}

	public String getK4FirstPassList() {
		return k4FirstPassList;
	}

	/**
	 * k4FirstPassList is stored as given, with no check against k4FirstPassNumber.
	 */
	public void setK4FirstPassList(String k4FirstPassList) {
		this.k4FirstPassList = k4FirstPassList;
	}

	public Integer getK4MarkupNumber() {
		return k4MarkupNumber;
	}

	/**
	 * k4MarkupNumber and k4MarkupPassNumber carry no check that passes do not exceed attempts.
	 */
	public void setK4MarkupNumber(Integer k4MarkupNumber) {
		this.k4MarkupNumber = k4MarkupNumber;
	}

	public Integer getK4MarkupPassNumber() {
		return k4MarkupPassNumber;
	}

	public void setK4MarkupPassNumber(Integer k4MarkupPassNumber) {
		this.k4MarkupPassNumber = k4MarkupPassNumber;
	}

	public String getK4MarkupPassList() {
		return k4MarkupPassList;
	}

	/**
	 * k4MarkupPassList, as with the other subjects, is a plain string set apart from its count.
	 */
	public void setK4MarkupPassList(String k4MarkupPassList) {
		this.k4MarkupPassList = k4MarkupPassList;
	}

	public Double getK4PassRate() {
		return k4PassRate;
	}

	/**
	 * k4PassRate is stored as set, and no range is enforced on it.
	 */
	public void setK4PassRate(Double k4PassRate) {
		this.k4PassRate = k4PassRate;
	}

	public Double getTotalWage() {
		return totalWage;
	}

	/**
	 * totalWage is not computed from k2Wage and k3Wage. For example, setting those to 300.0 and
	 * 200.0 leaves totalWage null rather than 500.0 until it is set.
	 */
	public void setTotalWage(Double totalWage) {
		this.totalWage = totalWage;
	}
}
