/*
 * Carries an employee's personal, job, contract, insurance and performance data as a mutable bean.
 * Dates are plain strings, and several values come as a base field plus a "2" field held
 * independently, with no ordering or format checks. The photo and the WeChat QR code each have a
 * path field and a separate data field, and the two are never kept in step here. Boxed numeric
 * fields stay null until set.
 */
package com.dravofen.tm.bi;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.model.GenderType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import unnamed.Organization;

/**
 * 员工档案
 */
public class Employee extends SimpleEntity {

	/** 性别 */
	private GenderType gender;

	/** 生日 */
	private String birthday;

	/** 生日（月日） */
	private String birthMonthDay;

	/** 生日（月日）2 */
	private String birthMonthDay2;

	/** 身份证号 */
	private String idCard;

	/** 手机号码 */
	private String mobile;

	/** 校区 */
	private Dictionary campus;

	/** 部门 */
	private Organization department;

	/** 岗位 */
	private String duty;

	/** 职务 */
	private JobTitle techTitle;

	/** 在职状态 */
	private WorkStatus status;

	/** 入职日期 */
	private String inDate;

	/** 离职日期 */
	private String quitDate;

	/** 工作天数 */
	private Integer workDay;

	/** 工作天数2 */
	private Integer workDay2;

	/** 是否签合同 */
	private YesNoType signContract;

	/** 合同签订日期 */
	private String contractSignDate;

	/** 合同到期日期 */
	private String contractExpireDate;

	/** 合同到期日期2 */
	private String contractExpireDate2;

	/** 是否参加社保 */
	private YesNoType joinSocial;

	/** 参加社保日期 */
	private String joinSocialTime;

	/** 是否参加医保 */
	private YesNoType joinMedicare;

	/** 参加医保日期 */
	private String joinMedicareTime;

	/** 是否缴纳公积金 */
	private YesNoType housingFund;

	/** 公积金日期 */
	private String housingFundDate;

	/** 科二通过率 */
	private Double subject2PassRate;

	/** 科三通过率 */
	private Double subject3PassRate;

	/** 系统账号 */
	private String sysAccount;

	/** 照片 */
	private String photoPath;

	/** 照片数据 */
	private String photoZipData;

	/** 微信二维码 */
	private String weChatQRCode;

	/** 微信二维码数据 */
	private String weChatQRCodeZipData;

	public GenderType getGender() {
		return gender;
	}

	public void setGender(GenderType gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * birthday and birthMonthDay are stored separately, so setting the full birthday does not fill
	 * in the month-day field.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthMonthDay() {
		return birthMonthDay;
	}

	public void setBirthMonthDay(String birthMonthDay) {
		this.birthMonthDay = birthMonthDay;
	}

	public String getBirthMonthDay2() {
		return birthMonthDay2;
	}

	/**
	 * birthMonthDay2 is independent of birthMonthDay, and nothing here checks that the two form an
	 * ordered pair.
	 */
	public void setBirthMonthDay2(String birthMonthDay2) {
		this.birthMonthDay2 = birthMonthDay2;
	}

	public String getIdCard() {
		return idCard;
	}

	/**
	 * The ID number is kept as given, with no format check, and is not used to derive birthday or
	 * gender.
	 */
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Dictionary getCampus() {
		return campus;
	}

	public void setCampus(Dictionary campus) {
		this.campus = campus;
	}

	public Organization getDepartment() {
		return department;
	}

	/**
	 * department is an Organization reference while campus is a Dictionary entry, and either may
	 * be null.
	 */
	public void setDepartment(Organization department) {
		this.department = department;
	}

	public String getDuty() {
		return duty;
	}

	/**
	 * duty is free text whereas techTitle is a JobTitle value, so the two are set separately and
	 * can differ.
	 */
	public void setDuty(String duty) {
		this.duty = duty;
	}

	public JobTitle getTechTitle() {
		return techTitle;
	}

	public void setTechTitle(JobTitle techTitle) {
		this.techTitle = techTitle;
	}

	public WorkStatus getStatus() {
		return status;
	}

	public void setStatus(WorkStatus status) {
		this.status = status;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public String getQuitDate() {
		return quitDate;
	}

	/**
	 * quitDate, inDate and status are each set on their own, and nothing here keeps them
	 * consistent with one another.
	 */
	public void setQuitDate(String quitDate) {
		this.quitDate = quitDate;
	}

	public Integer getWorkDay() {
		return workDay;
	}

	/**
	 * workDay is stored as given and is not computed from inDate or quitDate.
	 */
	public void setWorkDay(Integer workDay) {
		this.workDay = workDay;
	}

	public Integer getWorkDay2() {
		return workDay2;
	}

	/**
	 * workDay2 is a separate Integer. Unboxing either workDay field while it is null throws
	 * NullPointerException.
	 */
	public void setWorkDay2(Integer workDay2) {
		this.workDay2 = workDay2;
	}

	public YesNoType getSignContract() {
		return signContract;
	}

	public void setSignContract(YesNoType signContract) {
		this.signContract = signContract;
	}

	public String getContractSignDate() {
		return contractSignDate;
	}

	/**
	 * The contract dates are independent of signContract, so setting that flag to no does not
	 * clear them.
	 */
	public void setContractSignDate(String contractSignDate) {
		this.contractSignDate = contractSignDate;
	}

	public String getContractExpireDate() {
		return contractExpireDate;
	}

	public void setContractExpireDate(String contractExpireDate) {
		this.contractExpireDate = contractExpireDate;
	}

	public String getContractExpireDate2() {
		return contractExpireDate2;
	}

	/**
	 * contractExpireDate2 is held apart from contractExpireDate with no ordering check.
	 */
	public void setContractExpireDate2(String contractExpireDate2) {
		this.contractExpireDate2 = contractExpireDate2;
	}

	public YesNoType getJoinSocial() {
		return joinSocial;
	}

	public void setJoinSocial(YesNoType joinSocial) {
		this.joinSocial = joinSocial;
	}

	public String getJoinSocialTime() {
		return joinSocialTime;
	}

	/**
	 * Each insurance flag has its own date string, and the flag and the date are set separately.
	 */
	public void setJoinSocialTime(String joinSocialTime) {
		this.joinSocialTime = joinSocialTime;
	}

	public YesNoType getJoinMedicare() {
		return joinMedicare;
	}

	public void setJoinMedicare(YesNoType joinMedicare) {
		this.joinMedicare = joinMedicare;
	}

	public String getJoinMedicareTime() {
		return joinMedicareTime;
	}

	public void setJoinMedicareTime(String joinMedicareTime) {
		this.joinMedicareTime = joinMedicareTime;
	}

	public YesNoType getHousingFund() {
		return housingFund;
	}

	public void setHousingFund(YesNoType housingFund) {
		this.housingFund = housingFund;
	}

	public String getHousingFundDate() {
		return housingFundDate;
	}

	/**
	 * housingFundDate follows the same pattern as the insurance dates: it is paired with
	 * housingFund but not checked against it.
	 */
	public void setHousingFundDate(String housingFundDate) {
		this.housingFundDate = housingFundDate;
	}

	public Double getSubject2PassRate() {
		return subject2PassRate;
	}

	/**
	 * Pass rates are stored as given, since this class holds no exam counts to derive them from,
	 * and null means unset.
	 */
	public void setSubject2PassRate(Double subject2PassRate) {
		this.subject2PassRate = subject2PassRate;
	}

	public Double getSubject3PassRate() {
		return subject3PassRate;
	}

	public void setSubject3PassRate(Double subject3PassRate) {
		this.subject3PassRate = subject3PassRate;
	}

	public String getSysAccount() {
		return sysAccount;
	}

	/**
	 * sysAccount is stored as plain text, and this class does not resolve it to anything.
	 */
	public void setSysAccount(String sysAccount) {
		this.sysAccount = sysAccount;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoZipData() {
		return photoZipData;
	}

	/**
	 * photoZipData is separate from photoPath, so setting one leaves the other untouched.
	 */
	public void setPhotoZipData(String photoZipData) {
		this.photoZipData = photoZipData;
	}

	public String getWeChatQRCode() {
		return weChatQRCode;
	}

	public void setWeChatQRCode(String weChatQRCode) {
		this.weChatQRCode = weChatQRCode;
	}

	public String getWeChatQRCodeZipData() {
		return weChatQRCodeZipData;
	}

	/**
	 * weChatQRCodeZipData pairs with weChatQRCode in the same way, without being kept in step with
	 * it.
	 */
	public void setWeChatQRCodeZipData(String weChatQRCodeZipData) {
		this.weChatQRCodeZipData = weChatQRCodeZipData;
	}
}
