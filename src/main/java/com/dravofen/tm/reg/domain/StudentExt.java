/*
 * Holds one student's entered physical-examination record as plain fields with getters and
 * setters, so a caller fills it field by field and reads it back unchanged. Left and right
 * findings are kept in separate fields per body side. Most findings use PhysicalExaminationResult,
 * while the naked-or-corrected vision choice uses PhysicalExamVisionResult. The class computes and
 * validates nothing and takes its identity from Identity.
 */
package com.dravofen.tm.reg.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;

/**
 * 学生体检录入信息
 */
public class StudentExt extends Identity {

	/*
	 * 视力（右）
	 */
	private Float rightVision;

	/*
	 * 视力（左）
	 */
	private Float leftVision;

	/*
	 * 色觉
	 */
	private PhysicalExaminationResult colorVision;

	/*
	 * 裸眼视力/矫正视力 右
	 */
	private PhysicalExamVisionResult rightVisionIsCorrection;

	/*
	 * 裸眼视力/矫正视力 左
	 */
	private PhysicalExamVisionResult leftVisionIsCorrection;

	/*
	 * 听力  右
	 */
	private PhysicalExaminationResult rightHearing;

	/*
	 * 听力  左
	 */
	private PhysicalExaminationResult leftHearing;

	/*
	 * 上肢 右
	 */
	private PhysicalExaminationResult rightUpperLimb;
	/*
	 * 上肢 左
	 */
	private PhysicalExaminationResult leftUpperLimb;

	/*
	 * 下肢 右
	 */
	private PhysicalExaminationResult rightLowerLimb;
	/*
	 * 下肢 左
	 */
	private PhysicalExaminationResult leftLowerLimb;

	/*
	 * 躯干、颈
	 */
	private PhysicalExaminationResult trunkNeck;

	/*
	 * 体检时间
	 */
	private String examinationDate;
	/*
	 * 体检医院
	 */
	private String medicalHospital;

	/*
	 * 真实性申明1
	 */
	private String truthfulDeclaration1;

	/*
	 * 真实性申明2
	 */
	private String truthfulDeclaration2;

	/*
	 * 身高
	 */
	private String height;

	/*
	 * 指纹
	 */
	private String fingerprint;

	/*
	 * 是否为色盲色弱
	 */
	private YesNoType visionDisorder;

	/*
	 * 水平视野
	 */
	private String horizontalVision;
	
	/*
	 *  体检照片
	 */
	private String medicalPhoto;
	
	/**
	 * Fingerprint data is kept as an opaque String, and nothing here checks its format or length.
	 */
	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	/**
	 * Height is a String, not a number, so any unit handling or numeric parsing is up to the
	 * caller.
	 */
	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Returns a boxed Float that stays null until setLeftVision is called, so callers doing
	 * arithmetic must check for null before unboxing.
	 */
	public Float getLeftVision() {
		return leftVision;
	}

	public void setLeftVision(Float leftVision) {
		this.leftVision = leftVision;
	}

	/**
	 * Same null rule as the left value, and the two sides are never compared or combined here.
	 */
	public Float getRightVision() {
		return rightVision;
	}

	public void setRightVision(Float rightVision) {
		this.rightVision = rightVision;
	}

	public PhysicalExaminationResult getColorVision() {
		return colorVision;
	}

	public void setColorVision(PhysicalExaminationResult colorVision) {
		this.colorVision = colorVision;
	}

	/**
	 * Records whether the left reading is naked or corrected vision. It is stored apart from
	 * leftVision, so a caller updating one must update the other itself.
	 */
	public PhysicalExamVisionResult getLeftVisionIsCorrection() {
		return leftVisionIsCorrection;
	}

	public void setLeftVisionIsCorrection(PhysicalExamVisionResult leftVisionIsCorrection) {
		this.leftVisionIsCorrection = leftVisionIsCorrection;
	}

	public PhysicalExamVisionResult getRightVisionIsCorrection() {
		return rightVisionIsCorrection;
	}

	public void setRightVisionIsCorrection(PhysicalExamVisionResult rightVisionIsCorrection) {
		this.rightVisionIsCorrection = rightVisionIsCorrection;
	}

	public PhysicalExaminationResult getLeftHearing() {
		return leftHearing;
	}

	public void setLeftHearing(PhysicalExaminationResult leftHearing) {
		this.leftHearing = leftHearing;
	}

	public PhysicalExaminationResult getRightHearing() {
		return rightHearing;
	}

	public void setRightHearing(PhysicalExaminationResult rightHearing) {
		this.rightHearing = rightHearing;
	}

	public PhysicalExaminationResult getLeftUpperLimb() {
		return leftUpperLimb;
	}

	public void setLeftUpperLimb(PhysicalExaminationResult leftUpperLimb) {
		this.leftUpperLimb = leftUpperLimb;
	}

	public PhysicalExaminationResult getRightUpperLimb() {
		return rightUpperLimb;
	}

	public void setRightUpperLimb(PhysicalExaminationResult rightUpperLimb) {
		this.rightUpperLimb = rightUpperLimb;
	}

	public PhysicalExaminationResult getLeftLowerLimb() {
		return leftLowerLimb;
	}

	public void setLeftLowerLimb(PhysicalExaminationResult leftLowerLimb) {
		this.leftLowerLimb = leftLowerLimb;
	}

	public PhysicalExaminationResult getRightLowerLimb() {
		return rightLowerLimb;
	}

	public void setRightLowerLimb(PhysicalExaminationResult rightLowerLimb) {
		this.rightLowerLimb = rightLowerLimb;
	}

	public PhysicalExaminationResult getTrunkNeck() {
		return trunkNeck;
	}

	public void setTrunkNeck(PhysicalExaminationResult trunkNeck) {
		this.trunkNeck = trunkNeck;
	}

	/**
	 * The date is held as free text with no parsing or range check, so any ordering by it is only
	 * String ordering.
	 */
	public String getExaminationDate() {
		return examinationDate;
	}

	public void setExaminationDate(String examinationDate) {
		this.examinationDate = examinationDate;
	}

	public String getMedicalHospital() {
		return medicalHospital;
	}

	public void setMedicalHospital(String medicalHospital) {
		this.medicalHospital = medicalHospital;
	}

	/**
	 * The two declaration fields are independent Strings with no link between them, and setting
	 * one leaves the other as it was.
	 */
	public String getTruthfulDeclaration1() {
		return truthfulDeclaration1;
	}

	public void setTruthfulDeclaration1(String truthfulDeclaration1) {
		this.truthfulDeclaration1 = truthfulDeclaration1;
	}

	public String getTruthfulDeclaration2() {
		return truthfulDeclaration2;
	}

	public void setTruthfulDeclaration2(String truthfulDeclaration2) {
		this.truthfulDeclaration2 = truthfulDeclaration2;
	}

	/**
	 * Uses YesNoType rather than PhysicalExaminationResult like colorVision does, and nothing here
	 * ties the two values together.
	 */
	public YesNoType getVisionDisorder() {
		return visionDisorder;
	}

	public void setVisionDisorder(YesNoType visionDisorder) {
		this.visionDisorder = visionDisorder;
	}

	/**
	 * Horizontal visual field is free text like height, not a measured number.
	 */
	public String getHorizontalVision() {
		return horizontalVision;
	}

	public void setHorizontalVision(String horizontalVision) {
		this.horizontalVision = horizontalVision;
	}

	/**
	 * Holds the exam photo as a String, and the class neither loads nor checks it.
	 */
	public String getMedicalPhoto() {
		return medicalPhoto;
	}

	public void setMedicalPhoto(String medicalPhoto) {
		this.medicalPhoto = medicalPhoto;
	}
	
	
	
}
