/*
 * Collects a teaching permit together with the holder's ID card and driving licence details as a
 * mutable bean. Three date fields have a second partner marked as a query upper bound, so one
 * instance can act both as a record and as a search filter over a date range. All dates are plain
 * strings, and no setter validates values or cross-checks them against other fields.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.common.CarType;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.hr.domain.TeachType;

/**
 * 证件（准教证及持证人的身份证、驾驶证；请求 0023）
 */
public class Certificate extends Identity {

	// 所属学校
	private Dictionary school;
	// 证件类型
	private TeachType certType;
	// 准教证号
	private String certNumber;
	// 持证人姓名
	private String owner;
	// 持证人电话
	private String phone;
	// 准教车型
	private CarType carType;
	// 准教状态
	private CertStatus status;
	// 准教证转入日期
	private String inDate;
	// 准教证到期日期
	private String expirationDate;
	// 准教证到期日期（查询上限）
	private String expirationDate2;
	// 身份证号
	private String idCardNumber;
	// 身份证有效期
	private String idCardExpDate;
	// 身份证有效期（查询上限）
	private String idCardExpDate2;
	// 驾驶证档案号
	private String docNumber;
	// 驾驶证有效期
	private String drivingLicenseExpDate;
	// 驾驶证有效期（查询上限）
	private String drivingLicenseExpDate2;
	// 使用人性质
	private TrainKind kind;
	// IC卡号码
	private String cardNumber;

	public Dictionary getSchool() {
		return school;
	}
	public void setSchool(Dictionary school) {
		this.school = school;
	}
	public TeachType getCertType() {
		return certType;
	}
	/**
	 * certType is a TeachType value held beside certNumber, and the number is not checked against
	 * the type.
	 */
	public void setCertType(TeachType certType) {
		this.certType = certType;
	}
	public String getCertNumber() {
		return certNumber;
	}
	public void setCertNumber(String certNumber) {
		this.certNumber = certNumber;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public CarType getCarType() {
		return carType;
	}
	/**
	 * carType is stored as given and is not tied to certType or kind.
	 */
	public void setCarType(CarType carType) {
		this.carType = carType;
	}
	public CertStatus getStatus() {
		return status;
	}
	/**
	 * status is held exactly as set and is not derived from expirationDate, so an expired date
	 * does not change it.
	 */
	public void setStatus(CertStatus status) {
		this.status = status;
	}
	public String getInDate() {
		return inDate;
	}
	/**
	 * inDate is the only permit date without an upper-bound partner, so it cannot express a range
	 * on its own.
	 */
	public void setInDate(String inDate) {
		this.inDate = inDate;
	}
	public String getExpirationDate() {
		return expirationDate;
	}
	/**
	 * Nothing relates expirationDate to expirationDate2. A range filter needs both set, and their
	 * order is never checked here.
	 */
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	public String getExpirationDate2() {
		return expirationDate2;
	}
	public void setExpirationDate2(String expirationDate2) {
		this.expirationDate2 = expirationDate2;
	}
	public String getIdCardNumber() {
		return idCardNumber;
	}
	/**
	 * The ID number is stored as given, with no length or checksum check.
	 */
	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}
	public String getIdCardExpDate() {
		return idCardExpDate;
	}
	/**
	 * Like the permit dates, idCardExpDate and idCardExpDate2 are independent strings, and their
	 * format and order are left to callers.
	 */
	public void setIdCardExpDate(String idCardExpDate) {
		this.idCardExpDate = idCardExpDate;
	}
	public String getIdCardExpDate2() {
		return idCardExpDate2;
	}
	public void setIdCardExpDate2(String idCardExpDate2) {
		this.idCardExpDate2 = idCardExpDate2;
	}
	public String getDocNumber() {
		return docNumber;
	}
	public void setDocNumber(String docNumber) {
		this.docNumber = docNumber;
	}
	public String getDrivingLicenseExpDate() {
		return drivingLicenseExpDate;
	}
	/**
	 * drivingLicenseExpDate pairs with drivingLicenseExpDate2 in the same way, and an unset bound
	 * stays null.
	 */
	public void setDrivingLicenseExpDate(String drivingLicenseExpDate) {
		this.drivingLicenseExpDate = drivingLicenseExpDate;
	}
	public String getDrivingLicenseExpDate2() {
		return drivingLicenseExpDate2;
	}
	public void setDrivingLicenseExpDate2(String drivingLicenseExpDate2) {
		this.drivingLicenseExpDate2 = drivingLicenseExpDate2;
	}
	public TrainKind getKind() {
		return kind;
	}
	/**
	 * kind is a TrainKind reference set independently of certType and status.
	 */
	public void setKind(TrainKind kind) {
		this.kind = kind;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	/**
	 * cardNumber is separate from idCardNumber and certNumber, and each one is set independently.
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
