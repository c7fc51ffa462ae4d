/*
 * Holds one student's registration record as an Identity subclass: personal and contact data,
 * document photos, medical-exam results, training choices, expiry and freeze state, and the charge
 * items and daybook entries billed to the student. Alongside the record it carries query-only
 * values (second date and year values, business ids, read flags) that are kept out of transfer.
 * recountChargeItem rebuilds each charge item's received amount and full-transfer flag from the
 * daybook list, and the getTotal* methods then sum over the charge items. The constructor and
 * readExcludePropertys decide which properties are excluded. The summary, charge-item, business
 * and extension getters create an empty value on first read, so they return non-null.
 */
package com.dravofen.tm.reg.domain;

import android.text.format.Time;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.common.AgeRange;
import com.dravofen.common.CarType;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.GenderType;
import com.dravofen.model.ImType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TrainType;
import com.dravofen.tm.base.TransferProgress;
import com.dravofen.tm.base.domain.TrainMode;
import com.dravofen.tm.finance.domain.ChargeDaybook;
import com.dravofen.tm.finance.domain.ChargeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Student extends Identity implements Serializable {
	public static final String ORDER_BY_BBSJ = "BBSJ";

	/**
	 * readExcludePropertys appends these names to the inherited exclusion list on every call. They
	 * cover the merge list, the second date and year values, the booking and business query
	 * parameters and the read flags. The array is static and not final, so it is shared by all
	 * instances, and replacing it would change exclusions for every Student.
	 */
	private static String excludeFields[] = new String[] { "excludeStudentList", "chargeItemSumList", "businessList",// 合并从属记录
	"enterTime2", "birthday2", "birthYear2", "expiredTime2", "freezeTime2", "oddMakeUpDate", "evenMakeUpDate", "param1", "param2", "busId", "busId2", "busDate", "busDateFrom", "busDateTo", "chargeItemSumQuery", "readChargeItemSumList", "readChargeItemList", "readFeeAuditProject" };
	/**
	 * 编号
	 */
	private String number;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 性别
	 */
	private GenderType sex;
	/**
	 * 电话
	 */
	private String phone;
	/**
	 * 电子信箱
	 */
	private String mail;
	/**
	 * 即时通信类型
	 */
	private ImType imType;
	/**
	 * 即时通信号码
	 */
	private String imNumber;
	/**
	 * 档案照片
	 */
	private String photo;
	/**
	 * 指纹信息
	 */
	private String fingerprint;
	/**
	 * 身份证照片
	 */
	private String idPhoto;
	/**
	 * 身份证及其他证件
	 */
	private String identityPhoto;
	/**
	 * 注册现场照片
	 */
	private String registerSitePhoto;
	/**
	 * 注册申请书
	 */
	private String registerApplyPhoto;
	/**
	 * 暂住证
	 */
	private String residencePermitPhoto;
	/**
	 * 驾驶证申请单
	 */
	private String driverLicenseApplyPhoto;
	/**
	 * 健康情况申报表
	 */
	private String healthFormPhoto;
	/**
	 * 身份证类型
	 */
	private Dictionary identificationType;
	/**
	 * 身份证号码
	 */
	private String identificationNumber;
	/**
	 * 身份证地址
	 */
	private String identificationAddress;
	/**
	 * 联系地址
	 */
	private String contactAddress;
	/**
	 * 生活区域
	 */
	private Dictionary lifeArea;
	/**
	 * 生活地址
	 */
	private String lifeAddress;
	/**
	 * 邮政编码
	 */
	private String postCode;
	/**
	 * 国籍
	 */
	private Dictionary nationality;
	/**
	 * 身高
	 */
	private String height;
	/**
	 * 暂住证
	 */
	private AgentBusiness tempResidenceCertificate;
	/**
	 * 暂住证号码
	 */
	private String trcNumber;
	/**
	 * 有效日期
	 */
	private String effectiveDate;
	/**
	 * 体检表
	 */
	private AgentBusiness medicalExaminationTable;
	/**
	 * 体检表有效日期
	 */
	private String metEffectiveDate;
	/**
	 * 驾证准考申请类型
	 */
	private DriverLicenseApplyType applyType;
	/**
	 * 计划准考车型
	 */
	private CarType applyAllowDriveCarType;
	/**
	 * 实际准考车型
	 */
	private CarType nowAllowDriveCarType;
	/**
	 * 来源
	 */
	private Dictionary comeFrom;
	/**
	 * 所属网格
	 */
	private Dictionary coachingGrid;
	/**
	 * 档案编号
	 */
	private String trainRecordNumber;
	/**
	 * 培训方式
	 */
	private TrainMode trainMode;
	/**
	 * 培训课程
	 */
	private Dictionary trainCourse;
	/**
	 * 培训课时上限
	 */
	private Integer trainTimeUpLimit;
	/**
	 * 课时
	 */
	private Dictionary trainTime;
	/**
	 * 是否需要接送
	 */
	private YesNoType needEscort;
	/**
	 * 接送地址
	 */
	private Dictionary escortAddress;
	/**
	 * 体检接送地址
	 */
	private Dictionary examEscortAddress;
	/**
	 * 体检学校
	 */
	private Dictionary examSchool;

	/**
	 * 是否过期
	 */
	private StudentExpired isExpired;
	/**
	 * 到期时间
	 */
	private String expiredTime;
	/**
	 * 是否冻结
	 */
	private YesNoType freeze;
	/**
	 * 冻结时间
	 */
	private String freezeTime;
	/**
	 * 视力
	 */
	private Float leftVision;
	/**
	 * Right-eye value for the vision reading documented on leftVision. The two YesNoType fields
	 * below hold, for each eye, whether that reading counts as corrected.
	 */
	private Float rightVision;
	private YesNoType leftVisionIsCorrection;
	private YesNoType rightVisionIsCorrection;
	/**
	 * 听力
	 */
	private PhysicalExaminationResult leftHearing;
	/**
	 * The right-ear result, followed by the upper and lower limb results for each side. Each is
	 * stored as a PhysicalExaminationResult, the same type as leftHearing.
	 */
	private PhysicalExaminationResult rightHearing;
	private PhysicalExaminationResult leftUpperLimb;
	private PhysicalExaminationResult rightUpperLimb;
	private PhysicalExaminationResult leftLowerLimb;
	private PhysicalExaminationResult rightLowerLimb;
	/**
	 * 躯干/颈部
	 */
	private PhysicalExaminationResult trunkNeck;
	/**
	 * 颜色识别
	 */
	private PhysicalExaminationResult colorVision;
	/**
	 * 体检日期
	 */
	private String examinationDate;
	/**
	 * 体检医院
	 */
	private String medicalHospital;
	/**
	 * 真实性声明1
	 */
	private String truthfulDeclaration1;
	/**
	 * 真实性声明2
	 */
	private String truthfulDeclaration2;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 操作时间
	 */
	private String operateTime;
	/**
	 * 操作人
	 */
	private String operator;
	/**
	 * 统计信息
	 */
	private Summary summary;
	/**
	 * 交易信息
	 */
	private List<ChargeItem> chargeItemList;
	/**
	 * 流水信息
	 */
	private List<ChargeDaybook> chargeDaybookList;
	/**
	 * 合并从属记录
	 */
	private transient List<Student> excludeStudentList;

	/**
	 * Both this list and excludeStudentList are transient, so Java serialization skips them and
	 * they come back null. getBusinessList then creates an empty list, but getExcludeStudentList
	 * has no such default and can return null.
	 */
	private transient List<StudentBusiness> businessList;

	/**
	 * 预约单号
	 */
	private String param1;
	/**
	 * 业务单号
	 */
	private String param2;
	/**
	 * Business ids used only as query parameters. Both names appear in excludeFields, so they are
	 * never sent back with the record.
	 */
	private String busId;
	private String busId2;
	/**
	 * 业务日期
	 */
	private String busDate;
	/**
	 * 业务日期区间from
	 */
	private String busDateFrom;
	/**
	 * 业务日期区间to
	 */
	private String busDateTo;
	/**
	 * Both make-up dates appear in excludeFields and are left out of transfer like the other query
	 * values.
	 */
	private String oddMakeUpDate;
	private String evenMakeUpDate;
	/**
	 * 是否读取交易信息
	 */
	private boolean readChargeItemList;
	/**
	 * 是否读取交易流水信息
	 */
	private boolean readChargeItemSumList;
	/**
	 * 是否读取预约的费用审核人或项目内容信息
	 */
	private boolean readFeeAuditProject;

	/**
	 * 报名时间
	 */
	private String enterTime;
	/**
	 * 报名点
	 */
	private Dictionary regPoint;
	/**
	 * 来源渠道
	 */
	private Dictionary channel;
	/**
	 * 申请业务
	 */
	private TrainKind kind;
	/**
	 * 准驾车型
	 */
	private TrainType type;
	/**
	 * 限制年龄段
	 */
	private AgeRange ageRange;

	/**
	 * getAge reads birthYear. birthYear2, birthday2, enterTime2, expiredTime2 and freezeTime2 are
	 * second values paired with their base fields, and every one of them is listed in
	 * excludeFields.
	 */
	private Integer birthYear;
	private Integer birthYear2;
	/**
	 * These two are declared on one line, but only birthday2 appears in excludeFields, so birthday
	 * is still transferred.
	 */
	private String birthday, birthday2;
	private String enterTime2;
	private String expiredTime2;
	private String freezeTime2;

	/**
	 * 是否本市
	 */
	private YesNoType localCity;
	/**
	 * 排除的编号
	 */
	private List<String> excludeIds;

	/**
	 * Stored as an AgentBusiness, the same type as the residence certificate and exam table, and
	 * not as a String like the other photo fields.
	 */
	private AgentBusiness agentPhoto;

	private String emergencyNumber;

	public String getEmergencyNumber() {
		return emergencyNumber;
	}

	public void setEmergencyNumber(String emergencyNumber) {
		this.emergencyNumber = emergencyNumber;
	}

	/**
	 * Plain YesNoType flags and a time string, with accessors near the end of the class. None of
	 * them appears in any exclusion list.
	 */
	private YesNoType insure;
	private String insureTime;
	private YesNoType isCard;
	private YesNoType guanXiHu;

	public YesNoType getGuanXiHu() {
		return guanXiHu;
	}

	public void setGuanXiHu(YesNoType guanXiHu) {
		this.guanXiHu = guanXiHu;
	}

	/**
	 * Every instance registers summary, totalReceivedAmount and totalOweFee as excluded when it is
	 * built, separately from the static excludeFields, which are added only when
	 * readExcludePropertys runs. getTotalStandardAmount, getTotalDiscountAmount and
	 * getTotalReceivableAmount are not registered here.
	 */
	public Student() {
		addExcludeProperty("summary"); // 统计信息不回传
		addExcludeProperty("totalReceivedAmount");
		addExcludeProperty("totalOweFee"); // 欠费不回传
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnterTime() {
		return enterTime;
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Dictionary getRegPoint() {
		return regPoint;
	}

	public void setRegPoint(Dictionary regPoint) {
		this.regPoint = regPoint;
	}

	public Dictionary getExamSchool() {
		return examSchool;
	}

	public void setExamSchool(Dictionary examSchool) {
		this.examSchool = examSchool;
	}

	public Dictionary getChannel() {
		return channel;
	}

	public void setChannel(Dictionary channel) {
		this.channel = channel;
	}

	public TrainType getType() {
		return type;
	}

	public void setType(TrainType type) {
		this.type = type;
	}

	public TrainKind getKind() {
		return kind;
	}

	public void setKind(TrainKind kind) {
		this.kind = kind;
	}

	public GenderType getSex() {
		return sex;
	}

	public void setSex(GenderType sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 按出生年份计算的年龄（东八区当前年份）
	 */
	public Integer getAge() {
		// If no birth year is set, the method returns 0 rather than null.
		if (getBirthYear() == null) {
			return 0;
		}
		// Uses only the current year in the GMT+8 zone, so birth month and day are ignored. With
		// birthYear set to Y and the current year Y+30, the method returns 30 on every day of that
		// year, even before the birthday. The zone only changes the result in the hours around New
		// Year.
		Time t = new Time("GMT+8");
		t.setToNow();
		return t.year - getBirthYear();
	}

	public Integer getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(Integer birthYear) {
		this.birthYear = birthYear;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public AgeRange getAgeRange() {
		return ageRange;
	}

	public void setAgeRange(AgeRange ageRange) {
		this.ageRange = ageRange;
	}

	public YesNoType getLocalCity() {
		return localCity;
	}

	public void setLocalCity(YesNoType localCity) {
		this.localCity = localCity;
	}

	public Dictionary getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(Dictionary identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getIdentificationAddress() {
		return identificationAddress;
	}

	public void setIdentificationAddress(String identificationAddress) {
		this.identificationAddress = identificationAddress;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public Dictionary getLifeArea() {
		return lifeArea;
	}

	public void setLifeArea(Dictionary lifeArea) {
		this.lifeArea = lifeArea;
	}

	public String getLifeAddress() {
		return lifeAddress;
	}

	public void setLifeAddress(String lifeAddress) {
		this.lifeAddress = lifeAddress;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public Dictionary getNationality() {
		return nationality;
	}

	public void setNationality(Dictionary nationality) {
		this.nationality = nationality;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public AgentBusiness getTempResidenceCertificate() {
		return tempResidenceCertificate;
	}

	public void setTempResidenceCertificate(AgentBusiness tempResidenceCertificate) {
		this.tempResidenceCertificate = tempResidenceCertificate;
	}

	public String getTrcNumber() {
		return trcNumber;
	}

	public void setTrcNumber(String trcNumber) {
		this.trcNumber = trcNumber;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public AgentBusiness getMedicalExaminationTable() {
		return medicalExaminationTable;
	}

	public void setMedicalExaminationTable(AgentBusiness medicalExaminationTable) {
		this.medicalExaminationTable = medicalExaminationTable;
	}

	public String getMetEffectiveDate() {
		return metEffectiveDate;
	}

	public void setMetEffectiveDate(String metEffectiveDate) {
		this.metEffectiveDate = metEffectiveDate;
	}

	public DriverLicenseApplyType getApplyType() {
		return applyType;
	}

	public void setApplyType(DriverLicenseApplyType applyType) {
		this.applyType = applyType;
	}

	public CarType getApplyAllowDriveCarType() {
		return applyAllowDriveCarType;
	}

	public void setApplyAllowDriveCarType(CarType applyAllowDriveCarType) {
		this.applyAllowDriveCarType = applyAllowDriveCarType;
	}

	public CarType getNowAllowDriveCarType() {
		return nowAllowDriveCarType;
	}

	public void setNowAllowDriveCarType(CarType nowAllowDriveCarType) {
		this.nowAllowDriveCarType = nowAllowDriveCarType;
	}

	public Dictionary getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(Dictionary comeFrom) {
		this.comeFrom = comeFrom;
	}

	public Dictionary getCoachingGrid() {
		return coachingGrid;
	}

	public void setCoachingGrid(Dictionary coachingGrid) {
		this.coachingGrid = coachingGrid;
	}

	public String getTrainRecordNumber() {
		return trainRecordNumber;
	}

	public void setTrainRecordNumber(String trainRecordNumber) {
		this.trainRecordNumber = trainRecordNumber;
	}

	public TrainMode getTrainMode() {
		return trainMode;
	}

	public void setTrainMode(TrainMode trainMode) {
		this.trainMode = trainMode;
	}

	public Dictionary getTrainCourse() {
		return trainCourse;
	}

	public void setTrainCourse(Dictionary trainCourse) {
		this.trainCourse = trainCourse;
	}

	public Integer getTrainTimeUpLimit() {
		return trainTimeUpLimit;
	}

	public void setTrainTimeUpLimit(Integer trainTimeUpLimit) {
		this.trainTimeUpLimit = trainTimeUpLimit;
	}

	public Dictionary getTrainTime() {
		return trainTime;
	}

	public void setTrainTime(Dictionary trainTime) {
		this.trainTime = trainTime;
	}

	public YesNoType getNeedEscort() {
		return needEscort;
	}

	public void setNeedEscort(YesNoType needEscort) {
		this.needEscort = needEscort;
	}

	public Dictionary getEscortAddress() {
		return escortAddress;
	}

	public void setEscortAddress(Dictionary escortAddress) {
		this.escortAddress = escortAddress;
	}

	public Dictionary getExamEscortAddress() {
		return examEscortAddress;
	}

	public void setExamEscortAddress(Dictionary examEscortAddress) {
		this.examEscortAddress = examEscortAddress;
	}

	public StudentExpired getIsExpired() {
		return isExpired;
	}

	public void setIsExpired(StudentExpired isExpired) {
		this.isExpired = isExpired;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public YesNoType getFreeze() {
		return freeze;
	}

	public void setFreeze(YesNoType freeze) {
		this.freeze = freeze;
	}

	public String getFreezeTime() {
		return freezeTime;
	}

	public void setFreezeTime(String freezeTime) {
		this.freezeTime = freezeTime;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public ImType getImType() {
		return imType;
	}

	public void setImType(ImType imType) {
		this.imType = imType;
	}

	public String getImNumber() {
		return imNumber;
	}

	public void setImNumber(String imNumber) {
		this.imNumber = imNumber;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public PhysicalExaminationResult getColorVision() {
		return colorVision;
	}

	public void setColorVision(PhysicalExaminationResult colorVision) {
		this.colorVision = colorVision;
	}

	public Float getLeftVision() {
		return leftVision;
	}

	public void setLeftVision(Float leftVision) {
		this.leftVision = leftVision;
	}

	public Float getRightVision() {
		return rightVision;
	}

	public void setRightVision(Float rightVision) {
		this.rightVision = rightVision;
	}

	public YesNoType getLeftVisionIsCorrection() {
		return leftVisionIsCorrection;
	}

	public void setLeftVisionIsCorrection(YesNoType leftVisionIsCorrection) {
		this.leftVisionIsCorrection = leftVisionIsCorrection;
	}

	public YesNoType getRightVisionIsCorrection() {
		return rightVisionIsCorrection;
	}

	public void setRightVisionIsCorrection(YesNoType rightVisionIsCorrection) {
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Overrides the inherited accessor and reads this class's own operateTime field.
	 */
	@Override
	public String getOperateTime() {
		return operateTime;
	}

	@Override
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * Overrides the inherited accessor and reads this class's own operator field, like the
	 * operateTime pair above.
	 */
	@Override
	public String getOperator() {
		return operator;
	}

	@Override
	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Summary getSummary() {
		// Builds a Summary on first read and sets both class-hour totals to -1, so a fresh summary
		// reports -1 for them. After setSummary(null), the next call builds a new one. The
		// constructor excludes "summary", so this value is not sent back.
		if (summary == null) {
			summary = new Summary();
			summary.setTotalClassHour(-1d);
			summary.setTotalClassHour2(-1d);
		}
		return summary;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	public List<ChargeItem> getChargeItemList() {
		// Creates the list on first read, and every total and recountChargeItem go through this
		// getter. With no items, each total is 0.0 and the recount does nothing.
		if (chargeItemList == null) {
			chargeItemList = new ArrayList<ChargeItem>();
		}
		return chargeItemList;
	}

	public void setChargeItemList(List<ChargeItem> chargeItemList) {
		this.chargeItemList = chargeItemList;
	}

	/**
	 * Unlike the charge-item list, this getter has no default and returns null until it is set.
	 * recountChargeItem walks it once for each charge item, so it must be set before a recount
	 * whenever charge items exist.
	 */
	public List<ChargeDaybook> getChargeDaybookList() {
		return chargeDaybookList;
	}

	public void setChargeDaybookList(List<ChargeDaybook> chargeDaybookList) {
		this.chargeDaybookList = chargeDaybookList;
	}

	/**
	 * No default here: a freshly built or deserialized Student returns null, because the field is
	 * transient.
	 */
	public List<Student> getExcludeStudentList() {
		return excludeStudentList;
	}

	public void setExcludeStudentList(List<Student> excludeStudentList) {
		this.excludeStudentList = excludeStudentList;
	}

	public String getEnterTime2() {
		return enterTime2;
	}

	public void setEnterTime2(String enterTime2) {
		this.enterTime2 = enterTime2;
	}

	public Integer getBirthYear2() {
		return birthYear2;
	}

	public void setBirthYear2(Integer birthYear2) {
		this.birthYear2 = birthYear2;
	}

	public String getBirthday2() {
		return birthday2;
	}

	public void setBirthday2(String birthday2) {
		this.birthday2 = birthday2;
	}

	public String getExpiredTime2() {
		return expiredTime2;
	}

	public void setExpiredTime2(String expiredTime2) {
		this.expiredTime2 = expiredTime2;
	}

	public String getFreezeTime2() {
		return freezeTime2;
	}

	public void setFreezeTime2(String freezeTime2) {
		this.freezeTime2 = freezeTime2;
	}

	/**
	 * Creates the list on first read and also after deserialization, since the field is transient.
	 */
	public List<StudentBusiness> getBusinessList() {
		if (businessList == null) {
			businessList = new ArrayList<StudentBusiness>();
		}
		return businessList;
	}

	public void setBusinessList(List<StudentBusiness> businessList) {
		this.businessList = businessList;
	}

	public String getEvenMakeUpDate() {
		return evenMakeUpDate;
	}

	public void setEvenMakeUpDate(String evenMakeUpDate) {
		this.evenMakeUpDate = evenMakeUpDate;
	}

	public String getOddMakeUpDate() {
		return oddMakeUpDate;
	}

	public void setOddMakeUpDate(String oddMakeUpDate) {
		this.oddMakeUpDate = oddMakeUpDate;
	}

	public String getBusDate() {
		return busDate;
	}

	public void setBusDate(String busDate) {
		this.busDate = busDate;
	}

	public String getBusDateFrom() {
		return busDateFrom;
	}

	public void setBusDateFrom(String busDateFrom) {
		this.busDateFrom = busDateFrom;
	}

	public String getBusDateTo() {
		return busDateTo;
	}

	public void setBusDateTo(String busDateTo) {
		this.busDateTo = busDateTo;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBusId2() {
		return busId2;
	}

	public void setBusId2(String busId2) {
		this.busId2 = busId2;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	/**
	 * The three read flags are plain booleans that default to false. All three are listed in
	 * excludeFields, so they only steer loading and are not transferred.
	 */
	public boolean isReadChargeItemList() {
		return readChargeItemList;
	}

	public void setReadChargeItemList(boolean readChargeItemList) {
		this.readChargeItemList = readChargeItemList;
	}

	public boolean isReadChargeItemSumList() {
		return readChargeItemSumList;
	}

	public void setReadChargeItemSumList(boolean readChargeItemSumList) {
		this.readChargeItemSumList = readChargeItemSumList;
	}

	public boolean isReadFeeAuditProject() {
		return readFeeAuditProject;
	}

	public void setReadFeeAuditProject(boolean readFeeAuditProject) {
		this.readFeeAuditProject = readFeeAuditProject;
	}

	/**
	 * 重新计算收费项信息
	 */
	public void recountChargeItem() {
		// First pass resets every item: received becomes 0, the flag becomes Y and the item is
		// marked for update. The second pass adds onto amountReceived, so without this reset a
		// second recount would count every entry twice.
		for (ChargeItem ci : this.getChargeItemList()) {
			ci.setAmountReceived(0d);// 已转
			ci.setIsFullTransfer(YesNoType.Y); // 是否全额
			ci.setNeedUpdate(true);
		}
		// For each item, this scans the whole daybook list, which costs items times entries. An
		// item's flag stays Y only if it has at least one entry and every matching entry is in
		// state R.
		for (ChargeItem ci : this.getChargeItemList()) {
			int count = 0;
			for (ChargeDaybook cd : this.getChargeDaybookList()) {
				// Matches on the id of the entry's charge item. Each entry must carry a charge
				// item with a non-null id, and an item whose own id is null never matches.
				if (cd.getChargeItem().getId().equals(ci.getId())) {
					count++;
					ci.setAmountReceived(ci.getAmountReceived() + cd.getChargeAmount());
					// Example: an item with entries of 300 in state R and 200 in another state
					// ends with amountReceived 500 and flag N. With only the 300 R entry, it ends
					// with 300 and Y. The flag depends only on entry states, not on how the amount
					// compares with amountReceivable.
					if (TransferProgress.R != cd.getTransferState()) {
						ci.setIsFullTransfer(YesNoType.N); // 不全额转清
					}
				}

			}
			// An item with no matching entry keeps a received amount of 0 and is set to N here,
			// because the first pass had set it to Y.
			if (count == 0) {
				ci.setIsFullTransfer(YesNoType.N); // 不全额转清
			}
		}
	}

	/**
	 * 统计 标准价
	 */
	public Double getTotalStandardAmount() {
		// Sums each item's standard price starting from 0.0, so an empty list gives 0.0. The value
		// is computed on every call and never stored.
		Double count = 0d;
		for (ChargeItem ci : this.getChargeItemList()) {
			count += ci.getStandardPrice();
		}
		return count;
	}

	/**
	 * 统计 优惠金额
	 */
	public Double getTotalDiscountAmount() {
		// Same pattern as the standard total, summing each item's discount.
		Double count = 0d;
		for (ChargeItem ci : this.getChargeItemList()) {
			count += ci.getDiscount();
		}
		return count;
	}

	/**
	 * 统计 应收
	 */
	public Double getTotalReceivableAmount() {
		// Same pattern, summing each item's amountReceivable. The result does not depend on
		// daybook entries.
		Double count = 0d;
		for (ChargeItem ci : this.getChargeItemList()) {
			count += ci.getAmountReceivable();
		}
		return count;
	}

	/**
	 * 统计已转
	 */
	public Double getTotalReceivedAmount() {
		// Sums amountReceived as last set on each item, for example by recountChargeItem. Until a
		// recount or a setter runs, the result reflects whatever the items were loaded with. The
		// constructor excludes this property from transfer.
		Double count = 0d;
		for (ChargeItem ci : this.getChargeItemList()) {
			count += ci.getAmountReceived();
		}
		return count;
	}

	/**
	 * 统计欠费
	 */
	public Double getTotalOweFee() {
		// Sums each item's own owed amount. Like the received total, the constructor excludes it
		// from transfer.
		Double count = 0d;
		for (ChargeItem ci : this.getChargeItemList()) {
			count += ci.getOweFeeAmount();
		}
		return count;
	}

	@Override
	public List<String> readExcludePropertys() {
		// Starts from the parent's list and appends the static names in array order, so the
		// parent's entries come first. The list the parent returns must accept add.
		List<String> excludes = super.readExcludePropertys();
		for (int i = 0; i < excludeFields.length; i++) {
			excludes.add(excludeFields[i]);
		}
		return excludes;
	}

	@Override
	public List<String> getExcludeIds() {
		return excludeIds;
	}

	@Override
	public void setExcludeIds(List<String> excludeIds) {
		this.excludeIds = excludeIds;
	}

	/**
	 * The AgentBusiness declared near emergencyNumber, with its own accessors here.
	 */
	public AgentBusiness getAgentPhoto() {
		return agentPhoto;
	}

	public void setAgentPhoto(AgentBusiness agentPhoto) {
		this.agentPhoto = agentPhoto;
	}

	public YesNoType getInsure() {
		return insure;
	}

	public void setInsure(YesNoType insure) {
		this.insure = insure;
	}

	public String getInsureTime() {
		return insureTime;
	}

	public void setInsureTime(String insureTime) {
		this.insureTime = insureTime;
	}

	public YesNoType getIsCard() {
		return isCard;
	}

	public void setIsCard(YesNoType isCard) {
		this.isCard = isCard;
	}

	/**
	 * These photo getters return the stored String values unchanged, with no default when a value
	 * is unset.
	 */
	public String getIdPhoto() {
		return idPhoto;
	}

	public void setIdPhoto(String idPhoto) {
		this.idPhoto = idPhoto;
	}

	public String getIdentityPhoto() {
		return identityPhoto;
	}

	public void setIdentityPhoto(String identityPhoto) {
		this.identityPhoto = identityPhoto;
	}

	public String getRegisterSitePhoto() {
		return registerSitePhoto;
	}

	public void setRegisterSitePhoto(String registerSitePhoto) {
		this.registerSitePhoto = registerSitePhoto;
	}

	public String getRegisterApplyPhoto() {
		return registerApplyPhoto;
	}

	public void setRegisterApplyPhoto(String registerApplyPhoto) {
		this.registerApplyPhoto = registerApplyPhoto;
	}

	public String getResidencePermitPhoto() {
		return residencePermitPhoto;
	}

	public void setResidencePermitPhoto(String residencePermitPhoto) {
		this.residencePermitPhoto = residencePermitPhoto;
	}

	public String getDriverLicenseApplyPhoto() {
		return driverLicenseApplyPhoto;
	}

	public void setDriverLicenseApplyPhoto(String driverLicenseApplyPhoto) {
		this.driverLicenseApplyPhoto = driverLicenseApplyPhoto;
	}

	public String getHealthFormPhoto() {
		return healthFormPhoto;
	}

	public void setHealthFormPhoto(String healthFormPhoto) {
		this.healthFormPhoto = healthFormPhoto;
	}

	/**
	 * Creates an empty StudentExt on first read. Since extInfo is not transient, it is serialized
	 * with the student.
	 */
	public StudentExt getExtInfo() {
		if (extInfo == null) {
			extInfo = new StudentExt();
		}
		return extInfo;
	}

	public void setExtInfo(StudentExt extInfo) {
		this.extInfo = extInfo;
	}

	/**
	 * Declared after its accessors, which Java allows. It starts as null until getExtInfo or
	 * setExtInfo assigns it.
	 */
	private StudentExt extInfo;

}
