/*
 * Holds one student's registration, identity, physical examination and fee data as a serializable
 * Identity subclass, with plain getters and setters for most fields. Four getters (business list,
 * charge item list, extension info and summary) create their value on first read, so they never
 * return null. The fee totals are recomputed on every call by summing one field of each FeeRecord
 * in the charge item list. recountChargeItem rebuilds each item's received amount and
 * full-transfer flag from the charge daybook list, so that list must be set before it runs.
 * Property names to exclude come from two places: three names registered per instance in the
 * constructor through Identity, and the static excludeFields array that readExcludePropertys
 * appends.
 */
package unnamed;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.domain.TrainMode;
import com.dravofen.tm.finance.domain.ChargeDaybook;
import com.dravofen.tm.reg.domain.StudentExt;
import com.dravofen.tm.reg.domain.Summary;
import android.text.format.Time;

import com.dravofen.common.AgeRange;
import com.dravofen.common.CarType;
import com.dravofen.model.GenderType;
import com.dravofen.model.ImType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TrainType;
import com.dravofen.tm.base.TransferProgress;
import com.dravofen.tm.reg.domain.AgentBusiness;
import com.dravofen.tm.reg.domain.DriverLicenseApplyType;
import com.dravofen.tm.reg.domain.PhysicalExaminationResult;
import com.dravofen.tm.reg.domain.StudentExpired;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Record of one student, holding registration, identity, physical examination and fee data, plus
 * query-only fields (the ...2, busDate range, param and read* members) used as filter criteria.
 * Equality and hashing depend on getId() from Identity.
 */
public class StudentRecord extends Identity implements Serializable {

    /**
     * Public constant holding the string "BBSJ"; nothing in this class reads it, so any meaning it
     * carries is defined by the code that passes it along.
     */
    public static final String ORDER_BY_BBSJ = "BBSJ";
    /**
     * Property names that readExcludePropertys appends, all 21 of them and in this order, to the
     * list Identity returns. The array is static and not final, so it is shared by every instance
     * and a change to it affects all records. Several entries name fields of this class, such as
     * the ...2 fields, param1/param2, busId/busId2, the busDate range and the read* flags.
     */
    private static String[] excludeFields = { "excludeStudentList",
            "chargeItemSumList", "businessList", "enterTime2", "birthday2",
            "birthYear2", "expiredTime2", "freezeTime2", "oddMakeUpDate",
            "evenMakeUpDate", "param1", "param2", "busId", "busId2",
            "busDate", "busDateFrom", "busDateTo", "chargeItemSumQuery",
            "readChargeItemSumList", "readChargeItemList",
            "readFeeAuditProject" };

    /* 年龄段 */
    private AgeRange ageRange;
    /** 案件照片 */
    private AgentBusiness agentPhoto;

    /**
     * 申请准驾车型
     */
    private CarType applyAllowDriveCarType;
    /**
     * 申请类型
     */
    private DriverLicenseApplyType applyType;
    /* 出生年份 */
    private Integer birthYear;
    /**
     * 出生日期（YYYY-MM-DD）的年份
     */
    private Integer birthYear2;
    /**
     * 出生日期(YYYY-MM-DD)
     */
    private String birthday;
    /**
     * 出生日期2(YYYY-MM-DD)
     */
    private String birthday2;
    /**
     * busDate, busDateFrom and busDateTo have no logic in this class; all three are listed in
     * excludeFields, so readExcludePropertys reports them.
     */
    private String busDate;
    private String busDateFrom;
    private String busDateTo;
    /**
     * 业务取号编号
     */
    private String busId;
    /**
     * 业务取号编号
     */
    private String busId2;
    /**
     * 业务类型集合
     */
    private transient List<Object> businessList;
    private Dictionary channel;
    /**
     * 交款日报
     */
    private List<ChargeDaybook> chargeDaybookList;
    /** 收费项目 */
    private List<FeeRecord> chargeItemList;
    private Dictionary coachingGrid;
    /** 色觉 */
    private PhysicalExaminationResult colorVision;
    /** 来源 */
    private Dictionary comeFrom;
    /**
     * 联系地址
     */
    private String contactAddress;
    /**
     * 驾照申请点申请照相
     */
    private String driverLicenseApplyPhoto;
    /**
     * 有效期限(YYYY-MM-DD)
     */
    private String effectiveDate;
    /**
     * 紧急联系人电话
     */
    private String emergencyNumber;
    /**
     * 录入时间(YYYY-MM-DD)
     */
    private String enterTime;
    /**
     * 录入时间2(YYYY-MM-DD)
     */
    private String enterTime2;
    private Dictionary escortAddress;
    /**
     * 双日补时
     */
    private String evenMakeUpDate;
    private Dictionary examEscortAddress;
    /**
     * examSchool is one of the three fields equals compares when neither record has an id, along
     * with name and sex.
     */
    private Dictionary examSchool;
    /**
     * 体检日期
     */
    private String examinationDate;
    /**
     * Backs the getExcludeIds/setExcludeIds overrides, so the list lives in this record rather
     * than wherever Identity keeps its own.
     */
    private List<String> excludeIds;
    /**
     * Transient, so it is dropped by Java serialization and comes back as null after
     * deserialization; it is also named in excludeFields.
     */
    private transient List<StudentRecord> excludeStudentList;
    /**
     * 过期时限
     */
    private String expiredTime;
    /**
     * 过期日期2(YYYY-MM-DD)
     */
    private String expiredTime2;
    /** 额外信息 */
    private StudentExt extInfo;
    /** 指纹 */
    private String fingerprint;
    /**
     * 是否冻结
     */
    private YesNoType freeze;
    /**
     * 冻结日期(YYYY-MM-DD)
     */
    private String freezeTime;
    /**
     * 冻结日期(YYYY-MM-DD)
     */
    private String freezeTime2;
    /** 关系户 */
    private YesNoType guanXiHu;
    /**
     * 驾驶人健康及三力测试申明
     */
    private String healthFormPhoto;
    /**
     * 身高
     */
    private String height;
    /**
     * 电子证照(身份照)
     */
    private String idPhoto;

    /**
     * 身份证上的住址
     */
    private String identificationAddress;
    /**
     * 身份证过期时间
     */
    private String identificationExpDate;
    /**
     * 身份证号码
     */
    private String identificationNumber;
    /**
     * 证件类型
     */
    private Dictionary identificationType;

    /**
     * 身份证照片
     */
    private String identityPhoto;
    /**
     * IM号码
     */
    private String imNumber;
    /**
     * IM类型
     */
    private ImType imType;
    /**
     * 是否有保险
     */
    private YesNoType insure;
    /**
     * 保险过期时间
     */
    private String insureTime;
    /**
     * 是否办卡
     */
    private YesNoType isCard;
    /**
     * 是否过期学员
     */
    private StudentExpired isExpired;
    /**
     * 训练种类
     */
    private TrainKind kind;

    /** 躯干颈部以下 */
    private PhysicalExaminationResult trunkNeck;
    /** 左上肢 */
    private PhysicalExaminationResult leftUpperLimb;
    /** 右上肢 */
    private PhysicalExaminationResult rightUpperLimb;
    /** 左下肢 */
    private PhysicalExaminationResult leftLowerLimb;
    /** 右下肢 */
    private PhysicalExaminationResult rightLowerLimb;
    /** 左目裸视（左眼视力） */
    private Float leftVision;
    /** 左眼视力是否矫正 */
    private YesNoType leftVisionIsCorrection;
    /** 右目裸视（右眼视力） */
    private Float rightVision;
    /** 右眼视力是否矫正 */
    private YesNoType rightVisionIsCorrection;
    /** 听力 */
    private PhysicalExaminationResult rightHearing;
    /** 听力 */
    private PhysicalExaminationResult leftHearing;
    /**
     * 生活地址区域
     */
    private String lifeAddress;
    /**
     * 生活区域
     */
    private Dictionary lifeArea;
    /** 是否本市 */
    private YesNoType localCity;
    /**
     * 电子邮箱
     */
    private String mail;
    /**
     * 体检表扫描（医院返回）
     */
    private AgentBusiness medicalExaminationTable;

    /**
     * 体检医院
     */
    private String medicalHospital;
    private String metEffectiveDate;
    /**
     * 姓名
     */
    private String name;
    /**
     * 民族
     */
    private Dictionary nationality;
    /**
     * 是否需要陪同
     */
    private YesNoType needEscort;

    /**
     * 当前准驾车型
     */
    private CarType nowAllowDriveCarType;
    /**
     * 编号
     */
    private String number;
    /**
     * 单日补时
     */
    private String oddMakeUpDate;
    /**
     * 操作时间
     */
    private String operateTime;
    /**
     * 操作人
     */
    private String operator;

    /**
     * param1 and param2 carry no logic here and are both named in excludeFields.
     */
    private String param1;
    private String param2;

    /**
     * 电话
     */
    private String phone;

    /**
     * 电子证照
     */
    private String photo;
    /**
     * 邮政编码
     */
    private String postCode;
    /**
     * These three flags default to false when not set; none of them changes what the getters in
     * this class return, and all three are listed in excludeFields.
     */
    private boolean readChargeItemList;
    private boolean readChargeItemSumList;
    private boolean readFeeAuditProject;
    /**
     * 接待人
     */
    private Dictionary receptionist;
    /**
     * 接待人姓名
     */
    private String receptionistName;
    /**
     * 报名点
     */
    private Dictionary regPoint;

    /**
     * 报名申请照片
     */
    private String registerApplyPhoto;

    /**
     * 登记点扫描
     */
    private String registerSitePhoto;
    /**
     * 备注
     */
    private String remark;
    /**
     * 居住证正/副页
     */
    private String residencePermitPhoto;
    /** 性别 */
    private GenderType sex;
    /** 汇总信息 */
    private Summary summary;
    /**
     * 暂住证
     */
    private AgentBusiness tempResidenceCertificate;
    private Dictionary trainCourse;
    /**
     * 训练方式
     */
    private TrainMode trainMode;
    /**
     * 培训记录编号
     */
    private String trainRecordNumber;
    private Dictionary trainTime;

    private Integer trainTimeUpLimit;
    private String trcNumber;
    /**
     * 真实性声明一
     */
    private String truthfulDeclaration1;
    /**
     * 真实性声明二
     */
    private String truthfulDeclaration2;
    /**
     * 训练类型
     */
    private TrainType type;

    /**
     * Calls Identity's addExcludeProperty for "summary" and the derived totals
     * "totalReceivedAmount" and "totalOweFee". This is a per-instance registration, separate from
     * the static excludeFields array that readExcludePropertys adds.
     */
    public StudentRecord() {
        super();
        this.addExcludeProperty("summary");
        this.addExcludeProperty("totalReceivedAmount");
        this.addExcludeProperty("totalOweFee");
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false here before any cast. An
        // instance of a subclass of StudentRecord passes this check.
        if (!(obj instanceof StudentRecord)) {
            return false;
        }
        StudentRecord other = (StudentRecord) obj;
        // The identity shortcut comes after the cast. The result matches what the id branch or the
        // field fallback would give for the same object, but it skips the field lookups. For a
        // record with no id it also avoids calling equals on its name, sex and examSchool, so
        // comparing such a record with itself is true even when those fields are null.
        if (this == other) {
            return true;
        }
        // The branch is taken when either record has an id. If only one of them has an id, the
        // result is false.
        if (other.getId() != null || this.getId() != null) {
            return other.getId() != null && other.getId().equals(this.getId());
        }
        // Reached only when neither record has an id. The other record's name, sex and examSchool
        // must then be non-null, since equals is called on each of them.
        return other.name.equals(this.name) && other.sex.equals(this.sex)
                && other.examSchool.equals(this.examSchool);
    }

    /**
     * Age is counted by calendar year only: the birthday string is not consulted, so the result is
     * one higher than the full-years age until the birthday has passed in the current year.
     * Returns 0 rather than null when birthYear is unset.
     */
    public Integer getAge() {

        if (this.getBirthYear() == null) {
            return 0;
        }

        // The current year is read in the fixed "GMT+8" zone, not the device's default zone. Near
        // New Year this can differ from the local year by one. For example, if the year in that
        // zone is Y and birthYear is Y minus 30, the result is 30.
        Time t = new Time("GMT+8");
        t.setToNow(); // 取得系统时间。

        return t.year - this.getBirthYear();
    }

    public AgeRange getAgeRange() {
        return ageRange;
    }

    public AgentBusiness getAgentPhoto() {
        return agentPhoto;
    }

    public CarType getApplyAllowDriveCarType() {
        return applyAllowDriveCarType;
    }

    public DriverLicenseApplyType getApplyType() {
        return applyType;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public Integer getBirthYear2() {
        return birthYear2;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthday2() {
        return birthday2;
    }

    public String getBusDate() {
        return busDate;
    }

    public String getBusDateFrom() {
        return busDateFrom;
    }

    public String getBusDateTo() {
        return busDateTo;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusId2() {
        return busId2;
    }

    /**
     * Created on first read and kept, so callers can add to the returned list directly. The field
     * is transient, so after deserialization it is rebuilt empty on the next call.
     */
    public List<Object> getBusinessList() {
        if (businessList == null) {
            businessList = new ArrayList<>();
        }
        return businessList;
    }

    public Dictionary getChannel() {
        return channel;
    }

    /**
     * Unlike the charge item list, this one is not created lazily and returns null until set.
     * recountChargeItem iterates it without a null check.
     */
    public List<ChargeDaybook> getChargeDaybookList() {
        return chargeDaybookList;
    }

    /**
     * Never returns null: a null or unset list is replaced with an empty ArrayList that is stored
     * in the field. The five total getters and recountChargeItem all rely on this and read the
     * list only through this getter.
     */
    public List<FeeRecord> getChargeItemList() {

        if (chargeItemList == null) {
            chargeItemList = new ArrayList<>();
        }
        return chargeItemList;
    }

    public Dictionary getCoachingGrid() {
        return coachingGrid;
    }

    public PhysicalExaminationResult getColorVision() {
        return colorVision;
    }

    public Dictionary getComeFrom() {
        return comeFrom;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getDriverLicenseApplyPhoto() {
        return driverLicenseApplyPhoto;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getEmergencyNumber() {
        return emergencyNumber;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getEnterTime2() {
        return enterTime2;
    }

    public Dictionary getEscortAddress() {
        return escortAddress;
    }

    public String getEvenMakeUpDate() {
        return evenMakeUpDate;
    }

    public Dictionary getExamEscortAddress() {
        return examEscortAddress;
    }

    public Dictionary getExamSchool() {
        return examSchool;
    }

    public String getExaminationDate() {
        return examinationDate;
    }

    /**
     * Declared here and returned directly, so the value set on this record is what Identity
     * callers see.
     */
    @Override
    public List<String> getExcludeIds() {
        return excludeIds;
    }

    public List<StudentRecord> getExcludeStudentList() {
        return excludeStudentList;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getExpiredTime2() {
        return expiredTime2;
    }

    /**
     * Created on first read with a default StudentExt and stored, so later calls return the same
     * instance and changes made through it persist.
     */
    public StudentExt getExtInfo() {
        if (extInfo == null) {
            extInfo = new StudentExt();
        }
        return extInfo;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public YesNoType getFreeze() {
        return freeze;
    }

    public String getFreezeTime() {
        return freezeTime;
    }

    public String getFreezeTime2() {
        return freezeTime2;
    }

    public YesNoType getGuanXiHu() {
        return guanXiHu;
    }

    public String getHealthFormPhoto() {
        return healthFormPhoto;
    }

    public String getHeight() {
        return height;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getIdentificationAddress() {
        return identificationAddress;
    }

    public String getIdentificationExpDate() {
        return identificationExpDate;
    }

    /**
     * @return the identificationNumber
     */
    public String getIdentificationNumber() {
        return identificationNumber;
    }

    /**
     * @return the identificationType
     */
    public Dictionary getIdentificationType() {
        return identificationType;
    }

    public String getIdentityPhoto() {
        return identityPhoto;
    }

    public String getImNumber() {
        return imNumber;
    }

    public ImType getImType() {
        return imType;
    }

    public YesNoType getInsure() {
        return insure;
    }

    public String getInsureTime() {
        return insureTime;
    }

    public YesNoType getIsCard() {
        return isCard;
    }

    public StudentExpired getIsExpired() {
        return isExpired;
    }

    /**
     * @return the kind
     */
    public TrainKind getKind() {
        return kind;
    }

    /**
     * @return the leftHearing
     */
    public PhysicalExaminationResult getLeftHearing() {
        return leftHearing;
    }

    /**
     * @return the leftLowerLimb
     */
    public PhysicalExaminationResult getLeftLowerLimb() {
        return leftLowerLimb;
    }

    /**
     * @return the leftUpperLimb
     */
    public PhysicalExaminationResult getLeftUpperLimb() {
        return leftUpperLimb;
    }

    /**
     * @return the leftVision
     */
    public Float getLeftVision() {
        return leftVision;
    }

    /**
     * @return the leftVisionIsCorrection
     */
    public YesNoType getLeftVisionIsCorrection() {
        return leftVisionIsCorrection;
    }

    public String getLifeAddress() {
        return lifeAddress;
    }

    public Dictionary getLifeArea() {
        return lifeArea;
    }

    public YesNoType getLocalCity() {
        return localCity;
    }

    public String getMail() {
        return mail;
    }

    public AgentBusiness getMedicalExaminationTable() {
        return medicalExaminationTable;
    }

    public String getMedicalHospital() {
        return medicalHospital;
    }

    public String getMetEffectiveDate() {
        return metEffectiveDate;
    }

    public String getName() {
        return name;
    }

    public Dictionary getNationality() {
        return nationality;
    }

    public YesNoType getNeedEscort() {
        return needEscort;
    }

    public CarType getNowAllowDriveCarType() {
        return nowAllowDriveCarType;
    }

    public String getNumber() {
        return number;
    }

    public String getOddMakeUpDate() {
        return oddMakeUpDate;
    }

    /**
     * getOperateTime and getOperator override Identity's accessors and read this record's own
     * fields, which the matching setter overrides fill.
     */
    @Override
    public String getOperateTime() {
        return operateTime;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPostCode() {
        return postCode;
    }

    public Dictionary getReceptionist() {
        return receptionist;
    }

    public String getReceptionistName() {
        return receptionistName;
    }

    public Dictionary getRegPoint() {
        return regPoint;
    }

    public String getRegisterApplyPhoto() {
        return registerApplyPhoto;
    }

    public String getRegisterSitePhoto() {
        return registerSitePhoto;
    }

    public String getRemark() {
        return remark;
    }

    public String getResidencePermitPhoto() {
        return residencePermitPhoto;
    }

    /**
     * @return the rightHearing
     */
    public PhysicalExaminationResult getRightHearing() {
        return rightHearing;
    }

    /**
     * @return the rightLowerLimb
     */
    public PhysicalExaminationResult getRightLowerLimb() {
        return rightLowerLimb;
    }

    /**
     * @return the rightUpperLimb
     */
    public PhysicalExaminationResult getRightUpperLimb() {
        return rightUpperLimb;
    }

    /**
     * @return the rightVision
     */
    public Float getRightVision() {
        return rightVision;
    }

    /**
     * @return the rightVisionIsCorrection
     */
    public YesNoType getRightVisionIsCorrection() {
        return rightVisionIsCorrection;
    }

    public GenderType getSex() {
        return sex;
    }

    /**
     * On first read, creates a Summary with both class-hour totals set to -1D, so callers see -1
     * rather than 0 or null until a Summary is supplied through setSummary. The instance is stored
     * and reused. The constructor registers "summary" as an excluded property.
     */
    public Summary getSummary() {
        if (summary == null) {
            summary = new Summary();
            summary.setTotalClassHour(-1D);
            summary.setTotalClassHour2(-1D);
        }
        return summary;
    }

    public AgentBusiness getTempResidenceCertificate() {
        return tempResidenceCertificate;
    }

    /**
     * Sums getDiscount over every charge item and returns 0.0 for an empty list. The sum is
     * recomputed on every call, so it always reflects the list's current contents.
     */
    public Double getTotalDiscountAmount() {
        Double amount = 0D;
        for (FeeRecord record : this.getChargeItemList()) {
            amount += record.getDiscount();
        }
        return amount;
    }

    /**
     * Same summing pattern over getOweFeeAmount. "totalOweFee" is one of the names the constructor
     * registers as excluded, so it is computed on demand rather than carried as a property.
     */
    public Double getTotalOweFee() {
        Double amount = 0D;
        for (FeeRecord record : this.getChargeItemList()) {
            amount += record.getOweFeeAmount();
        }
        return amount;
    }

    /**
     * Sums getAmountReceivable over the charge items. For example, two items receivable at 300 and
     * 200 give 500.0.
     */
    public Double getTotalReceivableAmount() {
        Double amount = 0D;
        for (FeeRecord record : this.getChargeItemList()) {
            amount += record.getAmountReceivable();
        }
        return amount;
    }

    /**
     * Sums getAmountReceived. recountChargeItem overwrites each item's received amount from the
     * daybook, so calling it first makes this total follow the daybook entries.
     */
    public Double getTotalReceivedAmount() {
        Double amount = 0D;
        for (FeeRecord record : this.getChargeItemList()) {
            amount += record.getAmountReceived();
        }
        return amount;
    }

    /**
     * Sums getStandardPrice over the charge items; an empty list gives 0.0.
     */
    public Double getTotalStandardAmount() {
        Double amount = 0D;
        for (FeeRecord record : this.getChargeItemList()) {
            amount += record.getStandardPrice();
        }
        return amount;
    }

    public Dictionary getTrainCourse() {
        return trainCourse;
    }

    public TrainMode getTrainMode() {
        return trainMode;
    }

    public String getTrainRecordNumber() {
        return trainRecordNumber;
    }

    public Dictionary getTrainTime() {
        return trainTime;
    }

    public Integer getTrainTimeUpLimit() {
        return trainTimeUpLimit;
    }

    public String getTrcNumber() {
        return trcNumber;
    }

    /**
     * @return the trunkNeck
     */
    public PhysicalExaminationResult getTrunkNeck() {
        return trunkNeck;
    }

    public String getTruthfulDeclaration1() {
        return truthfulDeclaration1;
    }

    public String getTruthfulDeclaration2() {
        return truthfulDeclaration2;
    }

    public TrainType getType() {
        return type;
    }

    /**
     * Precondition: getId() must be non-null, since hashCode is called on it directly. Two records
     * that are equal through the id branch of equals share this hash.
     */
    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    public boolean isReadChargeItemList() {
        return readChargeItemList;
    }

    public boolean isReadChargeItemSumList() {
        return readChargeItemSumList;
    }

    public boolean isReadFeeAuditProject() {
        return readFeeAuditProject;
    }

    /**
     * Starts from the list Identity returns, appends all excludeFields entries to that same list
     * and returns it; no copy is made in this method. Entries already in the list are not checked,
     * so a name present in both places appears twice.
     */
    @Override
    public List<String> readExcludePropertys() {
        List<String> properties = super.readExcludePropertys();
        for (int i = 0; i < StudentRecord.excludeFields.length; i++) {
            properties.add(StudentRecord.excludeFields[i]);
        }
        return properties;
    }

    /**
     * Two passes. The first resets every charge item to received 0, full transfer Y and needUpdate
     * true. The second then adds up matching daybook amounts. The reset must come first, because
     * the second pass adds onto the current received amount; without it, a repeated call would
     * double-count.
     */
    public void recountChargeItem() {
        // 重新计算已交金额
        for (FeeRecord item : this.getChargeItemList()) {
            item.setAmountReceived(0D);
            item.setIsFullTransfer(YesNoType.Y);
            item.setNeedUpdate(true);
        }
        // Each item scans the whole daybook list, so the cost is items times entries.
        // Precondition: getChargeDaybookList is non-null, and each entry's charge item and that
        // item's id are non-null, since equals is called on the entry's id. An item whose own id
        // is null matches nothing.
        for (FeeRecord item : this.getChargeItemList()) {
            int newCount = 0;
            for (ChargeDaybook transfer : this.getChargeDaybookList()) {
                if (transfer.getChargeItem().getId().equals(item.getId())) {
                    newCount++;
                    item.setAmountReceived(item.getAmountReceived()
                            + transfer.getChargeAmount());

                    // One matching entry whose transfer state is not TransferProgress.R (compared
                    // by reference) turns the flag to N, and later entries cannot turn it back.
                    // For example, entries of 100 in state R and 50 in another state give received
                    // 150 and full transfer N.
                    if (TransferProgress.R != transfer.getTransferState()) {
                        item.setIsFullTransfer(YesNoType.N);
                    }
                }
            }
            // An item with no matching daybook entry keeps received 0 and is marked N. Only an
            // item with at least one entry, all of them in state R, stays Y.
            if (newCount == 0) {
                item.setIsFullTransfer(YesNoType.N);
            }
        }
    }

    public void setAgeRange(AgeRange ageRange) {
        this.ageRange = ageRange;
    }

    public void setAgentPhoto(AgentBusiness agentPhoto) {
        this.agentPhoto = agentPhoto;
    }

    public void setApplyAllowDriveCarType(CarType applyAllowDriveCarType) {
        this.applyAllowDriveCarType = applyAllowDriveCarType;
    }

    public void setApplyType(DriverLicenseApplyType applyType) {
        this.applyType = applyType;
    }

    /**
     * birthYear is the only input getAge uses; leaving it null makes getAge return 0.
     */
    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthYear2(Integer birthYear2) {
        this.birthYear2 = birthYear2;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthday2(String birthday2) {
        this.birthday2 = birthday2;
    }

    public void setBusDate(String busDate) {
        this.busDate = busDate;
    }

    public void setBusDateFrom(String busDateFrom) {
        this.busDateFrom = busDateFrom;
    }

    public void setBusDateTo(String busDateTo) {
        this.busDateTo = busDateTo;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusId2(String busId2) {
        this.busId2 = busId2;
    }

    /**
     * Setting null is allowed: the next getBusinessList call replaces it with a new empty list.
     */
    public void setBusinessList(List<Object> businessList) {
        this.businessList = businessList;
    }

    public void setChannel(Dictionary channel) {
        this.channel = channel;
    }

    /**
     * Must be called with a non-null list before recountChargeItem, which reads it without a null
     * check.
     */
    public void setChargeDaybookList(List<ChargeDaybook> chargeDaybookList) {
        this.chargeDaybookList = chargeDaybookList;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show up in the totals.
     * Passing null makes the next read create an empty list, and all five totals become 0.0.
     */
    public void setChargeItemList(List<FeeRecord> chargeItemList) {
        this.chargeItemList = chargeItemList;
    }

    public void setCoachingGrid(Dictionary coachingGrid) {
        this.coachingGrid = coachingGrid;
    }

    public void setColorVision(PhysicalExaminationResult colorVision) {
        this.colorVision = colorVision;
    }

    public void setComeFrom(Dictionary comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setDriverLicenseApplyPhoto(String driverLicenseApplyPhoto) {
        this.driverLicenseApplyPhoto = driverLicenseApplyPhoto;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setEmergencyNumber(String emergencyNumber) {
        this.emergencyNumber = emergencyNumber;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public void setEnterTime2(String enterTime2) {
        this.enterTime2 = enterTime2;
    }

    public void setEscortAddress(Dictionary escortAddress) {
        this.escortAddress = escortAddress;
    }

    public void setEvenMakeUpDate(String evenMakeUpDate) {
        this.evenMakeUpDate = evenMakeUpDate;
    }

    public void setExamEscortAddress(Dictionary examEscortAddress) {
        this.examEscortAddress = examEscortAddress;
    }

    /**
     * setExamSchool, setName and setSex feed the fallback comparison in equals, which is used only
     * when neither record has an id.
     */
    public void setExamSchool(Dictionary examSchool) {
        this.examSchool = examSchool;
    }

    public void setExaminationDate(String examinationDate) {
        this.examinationDate = examinationDate;
    }

    /**
     * Pairs with the getExcludeIds override to keep the list in this record's own field.
     */
    @Override
    public void setExcludeIds(List<String> excludeIds) {
        this.excludeIds = excludeIds;
    }

    public void setExcludeStudentList(List<StudentRecord> excludeStudentList) {
        this.excludeStudentList = excludeStudentList;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setExpiredTime2(String expiredTime2) {
        this.expiredTime2 = expiredTime2;
    }

    /**
     * Passing null does not leave the record without extension info: getExtInfo creates a fresh
     * StudentExt on the next read.
     */
    public void setExtInfo(StudentExt extInfo) {
        this.extInfo = extInfo;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setFreeze(YesNoType freeze) {
        this.freeze = freeze;
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }

    public void setFreezeTime2(String freezeTime2) {
        this.freezeTime2 = freezeTime2;
    }

    public void setGuanXiHu(YesNoType guanXiHu) {
        this.guanXiHu = guanXiHu;
    }

    public void setHealthFormPhoto(String healthFormPhoto) {
        this.healthFormPhoto = healthFormPhoto;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setIdentificationAddress(String identificationAddress) {
        this.identificationAddress = identificationAddress;
    }

    public void setIdentificationExpDate(String identificationExpDate) {
        this.identificationExpDate = identificationExpDate;
    }

    /**
     * @param identificationNumber the identificationNumber to set
     */
    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    /**
     * @param identificationType the identificationType to set
     */
    public void setIdentificationType(Dictionary identificationType) {
        this.identificationType = identificationType;
    }

    public void setIdentityPhoto(String identityPhoto) {
        this.identityPhoto = identityPhoto;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public void setImType(ImType imType) {
        this.imType = imType;
    }

    public void setInsure(YesNoType insure) {
        this.insure = insure;
    }

    public void setInsureTime(String insureTime) {
        this.insureTime = insureTime;
    }

    public void setIsCard(YesNoType isCard) {
        this.isCard = isCard;
    }

    public void setIsExpired(StudentExpired isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * @param kind the kind to set
     */
    public void setKind(TrainKind kind) {
        this.kind = kind;
    }

    /**
     * @param leftHearing the leftHearing to set
     */
    public void setLeftHearing(PhysicalExaminationResult leftHearing) {
        this.leftHearing = leftHearing;
    }

    /**
     * @param leftLowerLimb the leftLowerLimb to set
     */
    public void setLeftLowerLimb(PhysicalExaminationResult leftLowerLimb) {
        this.leftLowerLimb = leftLowerLimb;
    }

    /**
     * @param leftUpperLimb the leftUpperLimb to set
     */
    public void setLeftUpperLimb(PhysicalExaminationResult leftUpperLimb) {
        this.leftUpperLimb = leftUpperLimb;
    }

    /**
     * @param leftVision the leftVision to set
     */
    public void setLeftVision(Float leftVision) {
        this.leftVision = leftVision;
    }

    /**
     * @param leftVisionIsCorrection the leftVisionIsCorrection to set
     */
    public void setLeftVisionIsCorrection(YesNoType leftVisionIsCorrection) {
        this.leftVisionIsCorrection = leftVisionIsCorrection;
    }

    public void setLifeAddress(String lifeAddress) {
        this.lifeAddress = lifeAddress;
    }

    public void setLifeArea(Dictionary lifeArea) {
        this.lifeArea = lifeArea;
    }

    public void setLocalCity(YesNoType localCity) {
        this.localCity = localCity;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMedicalExaminationTable(
            AgentBusiness medicalExaminationTable) {
        this.medicalExaminationTable = medicalExaminationTable;
    }

    public void setMedicalHospital(String medicalHospital) {
        this.medicalHospital = medicalHospital;
    }

    public void setMetEffectiveDate(String metEffectiveDate) {
        this.metEffectiveDate = metEffectiveDate;
    }

    /**
     * name is one of the three fields equals falls back to when neither record has an id, so
     * changing it can change equality for records with no id.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(Dictionary nationality) {
        this.nationality = nationality;
    }

    public void setNeedEscort(YesNoType needEscort) {
        this.needEscort = needEscort;
    }

    public void setNowAllowDriveCarType(CarType nowAllowDriveCarType) {
        this.nowAllowDriveCarType = nowAllowDriveCarType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOddMakeUpDate(String oddMakeUpDate) {
        this.oddMakeUpDate = oddMakeUpDate;
    }

    @Override
    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    @Override
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * The three read* setters only store their flag; nothing else in this record changes when a
     * flag is set.
     */
    public void setReadChargeItemList(boolean readChargeItemList) {
        this.readChargeItemList = readChargeItemList;
    }

    public void setReadChargeItemSumList(boolean readChargeItemSumList) {
        this.readChargeItemSumList = readChargeItemSumList;
    }

    public void setReadFeeAuditProject(boolean readFeeAuditProject) {
        this.readFeeAuditProject = readFeeAuditProject;
    }

    public void setReceptionist(Dictionary receptionist) {
        this.receptionist = receptionist;
    }

    public void setReceptionistName(String receptionistName) {
        this.receptionistName = receptionistName;
    }

    public void setRegPoint(Dictionary regPoint) {
        this.regPoint = regPoint;
    }

    public void setRegisterApplyPhoto(String registerApplyPhoto) {
        this.registerApplyPhoto = registerApplyPhoto;
    }

    public void setRegisterSitePhoto(String registerSitePhoto) {
        this.registerSitePhoto = registerSitePhoto;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResidencePermitPhoto(String residencePermitPhoto) {
        this.residencePermitPhoto = residencePermitPhoto;
    }

    /**
     * @param rightHearing the rightHearing to set
     */
    public void setRightHearing(PhysicalExaminationResult rightHearing) {
        this.rightHearing = rightHearing;
    }

    /**
     * @param rightLowerLimb the rightLowerLimb to set
     */
    public void setRightLowerLimb(PhysicalExaminationResult rightLowerLimb) {
        this.rightLowerLimb = rightLowerLimb;
    }

    /**
     * @param rightUpperLimb the rightUpperLimb to set
     */
    public void setRightUpperLimb(PhysicalExaminationResult rightUpperLimb) {
        this.rightUpperLimb = rightUpperLimb;
    }

    /**
     * @param rightVision the rightVision to set
     */
    public void setRightVision(Float rightVision) {
        this.rightVision = rightVision;
    }

    /**
     * @param rightVisionIsCorrection the rightVisionIsCorrection to set
     */
    public void setRightVisionIsCorrection(YesNoType rightVisionIsCorrection) {
        this.rightVisionIsCorrection = rightVisionIsCorrection;
    }

    /**
     * sex is compared in the equals fallback for records with no id, together with name and
     * examSchool.
     */
    public void setSex(GenderType sex) {
        this.sex = sex;
    }

    /**
     * Setting null makes the next getSummary call build a new Summary with both class-hour totals
     * at -1 again.
     */
    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setTempResidenceCertificate(AgentBusiness tempResidenceCertificate) {
        this.tempResidenceCertificate = tempResidenceCertificate;
    }

    public void setTrainCourse(Dictionary trainCourse) {
        this.trainCourse = trainCourse;
    }

    public void setTrainMode(TrainMode trainMode) {
        this.trainMode = trainMode;
    }

    public void setTrainRecordNumber(String trainRecordNumber) {
        this.trainRecordNumber = trainRecordNumber;
    }

    public void setTrainTime(Dictionary trainTime) {
        this.trainTime = trainTime;
    }

    public void setTrainTimeUpLimit(Integer trainTimeUpLimit) {
        this.trainTimeUpLimit = trainTimeUpLimit;
    }

    public void setTrcNumber(String trcNumber) {
        this.trcNumber = trcNumber;
    }

    /**
     * @param trunkNeck the trunkNeck to set
     */
    public void setTrunkNeck(PhysicalExaminationResult trunkNeck) {
        // trunkNeck is stored as given; it takes no part in equals, hashing, the totals or the
        // exclusion lists.
        this.trunkNeck = trunkNeck;
    }

    /**
     * @param truthfulDeclaration1 the truthfulDeclaration1 to set
     */
    public void setTruthfulDeclaration1(String truthfulDeclaration1) {
        this.truthfulDeclaration1 = truthfulDeclaration1;
    }

    /**
     * @param truthfulDeclaration2 the truthfulDeclaration2 to set
     */
    public void setTruthfulDeclaration2(String truthfulDeclaration2) {
        this.truthfulDeclaration2 = truthfulDeclaration2;
    }

    /**
     * type has no logic in this class; it is stored and returned as given.
     */
    public void setType(TrainType type) {
        this.type = type;
    }

}
