/*
 * Holds one vehicle's record as a mutable bean: plate number, school and campus, bound coach, oil
 * card, registration, alarm terminal, model data, insurance and inspection expiry dates with their
 * expired flags, mileage, fuel, costs and audit fields. Each accessor reads or writes one field,
 * except getName and setName, which route to the plate number for NameEntity. Dates and ages are
 * strings that nothing here parses, and no expired flag is derived from a date, so callers must
 * keep the two consistent. Several values have a twin field ending in 2, and a static array names
 * eight of those twins plus excludeQueryList by string.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.common.CarType;
import com.dravofen.framework.domain.entity.NameEntity;
import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.hr.domain.CoachBusiness;
import com.dravofen.tm.hr.domain.Human;

import java.util.List;

/**
 * 车辆信息
 */
public class CarInfo extends SimpleEntity implements NameEntity,CoachBusiness {

	/**
	 * Ends in a slash, so a file name appended directly lands inside the car folder instead of
	 * being fused onto the folder name.
	 */
	public static final String STORE_PATH = "/upload/car/";

	// 状态
	private CarStatus status;
	// 办学点
	private Dictionary school;

	// 教学点
	private Dictionary campus;

	// 绑定教练
	private Human coach;

	// 车牌号
	private String number;

	// 加油卡类型
	private Dictionary oilCardMaster;

	// 加油卡号
	private String oilCardNumber;

	// 加油卡密码
	private String oilCardPassword;

	// 所有人
	private String owner;

	// 车籍省份
	private String province;

	// 车籍市
	private String city;

	// 报警终端-制造商
	private String terminalManufacturer;

	// 报警终端-型号
	private String terminalType;

	// 报警终端-识别号
	private String terminalID;

	// 报警终端-手机号码
	private String terminalMobile;

	// 报警终端-鉴权码
	private String terminalAuthCode;

	// 品牌
	private String brand;

	// 系列
	private String series;

	// 型号
	private String model;

	// 车辆种类
	private Dictionary category;

	// 燃料种类
	private Dictionary fuelType;

	// 是否配备教练卡
	private YesNoType hasCoachCert;

	// 教练卡证号
	private String coachCertNumber;

	// 批准教学项目
	private Dictionary coachingGrid;

	// 教练车型
	private CarType teachCarType;

	// 车辆可供培训科目
	private Dictionary trainingSubject;

	// 核载人数
	private Integer loadNumber;

	// 交强险承保公司
	private String insurer;

	// 交强险保额
	private Double trafficInsuranceAmount;

	// 商业险承保公司
	private String commercialInsurer;

	// 商业险保额
	private Double thirdInsuranceAmount;

	// 商业险到期日期
	private String commercialInsuranceExpirationDate;

	/**
	 * Twin of commercialInsuranceExpirationDate; nothing in this class copies or compares the two,
	 * and its name appears as a string in excludeFields, so renaming it means editing that array
	 * too.
	 */
	private String commercialInsuranceExpirationDate2;

	// 商业险是否到期
	private YesNoType commercialInsuranceIsExpired;

	// 交强险到期日期
	private String trafficInsuranceExpirationDate;

	/**
	 * Twin of trafficInsuranceExpirationDate, stored independently of it and also named in
	 * excludeFields.
	 */
	private String trafficInsuranceExpirationDate2;

	// 交强险是否到期
	private YesNoType trafficInsuranceIsExpired;

	// 损失险到期日期
	private String lossInsuranceExpirationDate;

	/**
	 * Twin of lossInsuranceExpirationDate; unlike the commercial and traffic twins, this name does
	 * not appear in excludeFields.
	 */
	private String lossInsuranceExpirationDate2;

	// 损失险是否到期
	private YesNoType lossInsuranceIsExpired;

	// 三者险到期日期
	private String parkingInsuranceExpirationDate;

	/**
	 * Twin of parkingInsuranceExpirationDate; like the loss-insurance twin it is absent from
	 * excludeFields.
	 */
	private String parkingInsuranceExpirationDate2;

	// 三者险是否到期
	private YesNoType parkingInsuranceIsExpired;

	// 年审到期日期
	private String yearCheckExpirationDate;

	/**
	 * Twin of yearCheckExpirationDate, named in excludeFields.
	 */
	private String yearCheckExpirationDate2;

	// 年审是否到期
	private YesNoType yearCheckIsExpired;

	// 安检到期日期
	private String safeCheckExpirationDate;

	/**
	 * Twin of safeCheckExpirationDate, named in excludeFields.
	 */
	private String safeCheckExpirationDate2;

	// 安检是否到期
	private YesNoType safeCheckIsExpired;

	// 运管检到期日期
	private String operateCheckExpirationDate;

	/**
	 * Twin of operateCheckExpirationDate, named in excludeFields.
	 */
	private String operateCheckExpirationDate2;

	// 运管检是否到期
	private YesNoType operateCheckIsExpired;

	// 当前公里
	private Double currentKil;

	/**
	 * Twin of currentKil, a boxed Double that stays null until set; named in excludeFields.
	 */
	private Double currentKil2;

	// 当前油量，单位：升
	private Double currentOil;

	/**
	 * Twin of currentOil; the class enforces no relation between the two values, and this one is
	 * named in excludeFields.
	 */
	private Double currentOil2;

	// 加油费用
	private Double oilExpenses;

	/**
	 * Twin of oilExpenses, named in excludeFields.
	 */
	private Double oilExpenses2;

	// 维修费
	private Double repairExpenses;

	// 保养费
	private Double maintenanceExpenses;

	// 行驶证号
	private String docNumber;

	// 档案编号
	private String custodian;

	// 发动机号
	private String engineNumber;

	// 车架号
	private String chassisNumber;

	// VIN
	private String vin;

	// 颜色
	private String color;

	// 座位数
	private Integer seatNumber;

	// 生产日期
	private String productionDate;

	// 车龄
	private String yearLimit;
	/**
	 * Twin of yearLimit, and one of the twins not named in excludeFields.
	 */
	private String yearLimit2;

	// 购买日期
	private String purchaseDate;

	// 一卡通领取时间
	private String oneCardTime;

	// 发证机关
	private String distributor;

	// 备注
	private String remark;

	// 创建时间
	private String createDate;

	// 操作时间
	private String operateTime;

	// 操作者
	private String operator;
	

	//欠费
	private YesNoType isOweFee;
	
	
	//车辆信息
	public CarInfo(){}
	
	/**
	 * Status is held exactly as set; no setter here checks or changes it based on other fields.
	 */
	public CarStatus getStatus() {
		return status;
	}

	public void setStatus(CarStatus status) {
		this.status = status;
	}

	/**
	 * The NameEntity name is the plate number itself, read through getNumber, so there is no
	 * separate name field that could fall out of step.
	 */
	public String getName() {
		return getNumber();
	}

	/**
	 * Writing the name overwrites the plate number, e.g. setName("X1") followed by getNumber()
	 * returns "X1".
	 */
	public void setName(String name) {
		this.setNumber(name);
	}

	/**
	 * School and campus are separate Dictionary references; setting one does not check that the
	 * campus belongs to the school.
	 */
	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	public Dictionary getCampus() {
		return campus;
	}

	public void setCampus(Dictionary campus) {
		this.campus = campus;
	}

	public Human getCoach() {
		return coach;
	}

	/**
	 * Stores the caller's Human reference, so later changes made to that object show through this
	 * car.
	 */
	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * The oil card type is a Dictionary entry, while the card number and password beside it are
	 * plain strings.
	 */
	public Dictionary getOilCardMaster() {
		return oilCardMaster;
	}

	public void setOilCardMaster(Dictionary oilCardMaster) {
		this.oilCardMaster = oilCardMaster;
	}

	public String getOilCardNumber() {
		return oilCardNumber;
	}

	public void setOilCardNumber(String oilCardNumber) {
		this.oilCardNumber = oilCardNumber;
	}

	public String getOilCardPassword() {
		return oilCardPassword;
	}

	public void setOilCardPassword(String oilCardPassword) {
		this.oilCardPassword = oilCardPassword;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * The alarm terminal values are five independent strings; this class neither requires nor
	 * validates any of them.
	 */
	public String getTerminalManufacturer() {
		return terminalManufacturer;
	}

	public void setTerminalManufacturer(String terminalManufacturer) {
		this.terminalManufacturer = terminalManufacturer;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public String getTerminalID() {
		return terminalID;
	}

	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}

	public String getTerminalMobile() {
		return terminalMobile;
	}

	public void setTerminalMobile(String terminalMobile) {
		this.terminalMobile = terminalMobile;
	}

	public String getTerminalAuthCode() {
		return terminalAuthCode;
	}

	public void setTerminalAuthCode(String terminalAuthCode) {
		this.terminalAuthCode = terminalAuthCode;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Dictionary getCategory() {
		return category;
	}

	public void setCategory(Dictionary category) {
		this.category = category;
	}

	public Dictionary getFuelType() {
		return fuelType;
	}

	public void setFuelType(Dictionary fuelType) {
		this.fuelType = fuelType;
	}

	/**
	 * hasCoachCert and coachCertNumber are independent: a number can be stored while the flag says
	 * no, and the reverse.
	 */
	public YesNoType getHasCoachCert() {
		return hasCoachCert;
	}

	public void setHasCoachCert(YesNoType hasCoachCert) {
		this.hasCoachCert = hasCoachCert;
	}

	public String getCoachCertNumber() {
		return coachCertNumber;
	}

	public void setCoachCertNumber(String coachCertNumber) {
		this.coachCertNumber = coachCertNumber;
	}

	public Dictionary getCoachingGrid() {
		return coachingGrid;
	}

	public void setCoachingGrid(Dictionary coachingGrid) {
		this.coachingGrid = coachingGrid;
	}

	/**
	 * The teaching car type is a CarType value, distinct from the Dictionary-based category field.
	 */
	public CarType getTeachCarType() {
		return teachCarType;
	}

	public void setTeachCarType(CarType teachCarType) {
		this.teachCarType = teachCarType;
	}

	public Dictionary getTrainingSubject() {
		return trainingSubject;
	}

	public void setTrainingSubject(Dictionary trainingSubject) {
		this.trainingSubject = trainingSubject;
	}

	/**
	 * Load number and seat number are separate boxed Integers; neither setter checks one against
	 * the other, or against zero or negative values.
	 */
	public Integer getLoadNumber() {
		return loadNumber;
	}

	public void setLoadNumber(Integer loadNumber) {
		this.loadNumber = loadNumber;
	}

	public String getInsurer() {
		return insurer;
	}

	public void setInsurer(String insurer) {
		this.insurer = insurer;
	}

	/**
	 * Insurance amounts are boxed Doubles and may be null; unboxing a null into a double throws
	 * NullPointerException.
	 */
	public Double getTrafficInsuranceAmount() {
		return trafficInsuranceAmount;
	}

	public void setTrafficInsuranceAmount(Double trafficInsuranceAmount) {
		this.trafficInsuranceAmount = trafficInsuranceAmount;
	}

	public String getCommercialInsurer() {
		return commercialInsurer;
	}

	public void setCommercialInsurer(String commercialInsurer) {
		this.commercialInsurer = commercialInsurer;
	}

	public Double getThirdInsuranceAmount() {
		return thirdInsuranceAmount;
	}

	public void setThirdInsuranceAmount(Double thirdInsuranceAmount) {
		this.thirdInsuranceAmount = thirdInsuranceAmount;
	}

	/**
	 * The date is a plain string stored without a format or range check; setting it does not
	 * update commercialInsuranceIsExpired.
	 */
	public String getCommercialInsuranceExpirationDate() {
		return commercialInsuranceExpirationDate;
	}

	public void setCommercialInsuranceExpirationDate(
			String commercialInsuranceExpirationDate) {
		this.commercialInsuranceExpirationDate = commercialInsuranceExpirationDate;
	}

	/**
	 * Returns the flag as last set, not the result of comparing the expiry date with today.
	 */
	public YesNoType getCommercialInsuranceIsExpired() {
		return commercialInsuranceIsExpired;
	}

	public void setCommercialInsuranceIsExpired(
			YesNoType commercialInsuranceIsExpired) {
		this.commercialInsuranceIsExpired = commercialInsuranceIsExpired;
	}

	/**
	 * As with the commercial date, this string and trafficInsuranceIsExpired change only through
	 * their own setters.
	 */
	public String getTrafficInsuranceExpirationDate() {
		return trafficInsuranceExpirationDate;
	}

	public void setTrafficInsuranceExpirationDate(
			String trafficInsuranceExpirationDate) {
		this.trafficInsuranceExpirationDate = trafficInsuranceExpirationDate;
	}

	public YesNoType getTrafficInsuranceIsExpired() {
		return trafficInsuranceIsExpired;
	}

	public void setTrafficInsuranceIsExpired(YesNoType trafficInsuranceIsExpired) {
		this.trafficInsuranceIsExpired = trafficInsuranceIsExpired;
	}

	public String getLossInsuranceExpirationDate() {
		return lossInsuranceExpirationDate;
	}

	public void setLossInsuranceExpirationDate(
			String lossInsuranceExpirationDate) {
		this.lossInsuranceExpirationDate = lossInsuranceExpirationDate;
	}

	public YesNoType getLossInsuranceIsExpired() {
		return lossInsuranceIsExpired;
	}

	public void setLossInsuranceIsExpired(YesNoType lossInsuranceIsExpired) {
		this.lossInsuranceIsExpired = lossInsuranceIsExpired;
	}

	public String getParkingInsuranceExpirationDate() {
		return parkingInsuranceExpirationDate;
	}

	public void setParkingInsuranceExpirationDate(
			String parkingInsuranceExpirationDate) {
		this.parkingInsuranceExpirationDate = parkingInsuranceExpirationDate;
	}

	public YesNoType getParkingInsuranceIsExpired() {
		return parkingInsuranceIsExpired;
	}

	public void setParkingInsuranceIsExpired(
			YesNoType parkingInsuranceIsExpired) {
		this.parkingInsuranceIsExpired = parkingInsuranceIsExpired;
	}

	/**
	 * The year-check date and its expired flag are set separately, so a caller that changes one
	 * must decide the other.
	 */
	public String getYearCheckExpirationDate() {
		return yearCheckExpirationDate;
	}

	public void setYearCheckExpirationDate(String yearCheckExpirationDate) {
		this.yearCheckExpirationDate = yearCheckExpirationDate;
	}

	public YesNoType getYearCheckIsExpired() {
		return yearCheckIsExpired;
	}

	public void setYearCheckIsExpired(YesNoType yearCheckIsExpired) {
		this.yearCheckIsExpired = yearCheckIsExpired;
	}

	public String getSafeCheckExpirationDate() {
		return safeCheckExpirationDate;
	}

	public void setSafeCheckExpirationDate(String safeCheckExpirationDate) {
		this.safeCheckExpirationDate = safeCheckExpirationDate;
	}

	public YesNoType getSafeCheckIsExpired() {
		return safeCheckIsExpired;
	}

	public void setSafeCheckIsExpired(YesNoType safeCheckIsExpired) {
		this.safeCheckIsExpired = safeCheckIsExpired;
	}

	public String getOperateCheckExpirationDate() {
		return operateCheckExpirationDate;
	}

	public void setOperateCheckExpirationDate(String operateCheckExpirationDate) {
		this.operateCheckExpirationDate = operateCheckExpirationDate;
	}

	public YesNoType getOperateCheckIsExpired() {
		return operateCheckIsExpired;
	}

	public void setOperateCheckIsExpired(YesNoType operateCheckIsExpired) {
		this.operateCheckIsExpired = operateCheckIsExpired;
	}

	/**
	 * Mileage reading as a boxed Double, null when never set.
	 */
	public Double getCurrentKil() {
		return currentKil;
	}

	public void setCurrentKil(Double currentKil) {
		this.currentKil = currentKil;
	}

	public Double getCurrentOil() {
		return currentOil;
	}

	public void setCurrentOil(Double currentOil) {
		this.currentOil = currentOil;
	}

	public Double getOilExpenses() {
		return oilExpenses;
	}

	public void setOilExpenses(Double oilExpenses) {
		this.oilExpenses = oilExpenses;
	}

	/**
	 * Repair and maintenance costs have no twin fields, unlike oil expenses.
	 */
	public Double getRepairExpenses() {
		return repairExpenses;
	}

	public void setRepairExpenses(Double repairExpenses) {
		this.repairExpenses = repairExpenses;
	}

	public Double getMaintenanceExpenses() {
		return maintenanceExpenses;
	}

	public void setMaintenanceExpenses(Double maintenanceExpenses) {
		this.maintenanceExpenses = maintenanceExpenses;
	}

	public String getDocNumber() {
		return docNumber;
	}

	public void setDocNumber(String docNumber) {
		this.docNumber = docNumber;
	}

	public String getCustodian() {
		return custodian;
	}

	public void setCustodian(String custodian) {
		this.custodian = custodian;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getChassisNumber() {
		return chassisNumber;
	}

	public void setChassisNumber(String chassisNumber) {
		this.chassisNumber = chassisNumber;
	}

	/**
	 * VIN, chassis and engine numbers are stored as given, with no length or format check.
	 */
	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Integer getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(Integer seatNumber) {
		this.seatNumber = seatNumber;
	}

	/**
	 * Production and purchase dates are free strings, and yearLimit is not computed from them
	 * here.
	 */
	public String getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(String productionDate) {
		this.productionDate = productionDate;
	}

	public String getYearLimit() {
		return yearLimit;
	}

	public void setYearLimit(String yearLimit) {
		this.yearLimit = yearLimit;
	}

	public String getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public String getOneCardTime() {
		return oneCardTime;
	}

	public void setOneCardTime(String oneCardTime) {
		this.oneCardTime = oneCardTime;
	}

	public String getDistributor() {
		return distributor;
	}

	public void setDistributor(String distributor) {
		this.distributor = distributor;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * createDate, operateTime and operator are plain values supplied by callers; nothing in this
	 * class stamps them.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Arrears flag as a YesNoType, null until set.
	 */
	public YesNoType getIsOweFee() {
		return isOweFee;
	}

	public void setIsOweFee(YesNoType isOweFee) {
		this.isOweFee = isOweFee;
	}

	/**
	 * The twin-field accessors that follow each read or write only their own field.
	 */
	public String getYearLimit2() {
		return yearLimit2;
	}

	public void setYearLimit2(String yearLimit2) {
		this.yearLimit2 = yearLimit2;
	}

	public String getCommercialInsuranceExpirationDate2() {
		return commercialInsuranceExpirationDate2;
	}

	public void setCommercialInsuranceExpirationDate2(
			String commercialInsuranceExpirationDate2) {
		this.commercialInsuranceExpirationDate2 = commercialInsuranceExpirationDate2;
	}

	public String getTrafficInsuranceExpirationDate2() {
		return trafficInsuranceExpirationDate2;
	}

	public void setTrafficInsuranceExpirationDate2(
			String trafficInsuranceExpirationDate2) {
		this.trafficInsuranceExpirationDate2 = trafficInsuranceExpirationDate2;
	}

	public String getLossInsuranceExpirationDate2() {
		return lossInsuranceExpirationDate2;
	}

	public void setLossInsuranceExpirationDate2(
			String lossInsuranceExpirationDate2) {
		this.lossInsuranceExpirationDate2 = lossInsuranceExpirationDate2;
	}

	public String getParkingInsuranceExpirationDate2() {
		return parkingInsuranceExpirationDate2;
	}

	public void setParkingInsuranceExpirationDate2(
			String parkingInsuranceExpirationDate2) {
		this.parkingInsuranceExpirationDate2 = parkingInsuranceExpirationDate2;
	}

	public String getYearCheckExpirationDate2() {
		return yearCheckExpirationDate2;
	}

	public void setYearCheckExpirationDate2(String yearCheckExpirationDate2) {
		this.yearCheckExpirationDate2 = yearCheckExpirationDate2;
	}

	public String getSafeCheckExpirationDate2() {
		return safeCheckExpirationDate2;
	}

	public void setSafeCheckExpirationDate2(String safeCheckExpirationDate2) {
		this.safeCheckExpirationDate2 = safeCheckExpirationDate2;
	}

	public String getOperateCheckExpirationDate2() {
		return operateCheckExpirationDate2;
	}

	public void setOperateCheckExpirationDate2(
			String operateCheckExpirationDate2) {
		this.operateCheckExpirationDate2 = operateCheckExpirationDate2;
	}

	/**
	 * currentKil2 is independent of currentKil; setting one leaves the other untouched.
	 */
	public Double getCurrentKil2() {
		return currentKil2;
	}

	public void setCurrentKil2(Double currentKil2) {
		this.currentKil2 = currentKil2;
	}

	public Double getCurrentOil2() {
		return currentOil2;
	}

	public void setCurrentOil2(Double currentOil2) {
		this.currentOil2 = currentOil2;
	}

	public Double getOilExpenses2() {
		return oilExpenses2;
	}

	public void setOilExpenses2(Double oilExpenses2) {
		this.oilExpenses2 = oilExpenses2;
	}

	/**
	 * Field names are held as strings, so the compiler does not check them; renaming a listed
	 * field without editing this array leaves an entry naming a field that no longer exists. It
	 * lists eight twins plus excludeQueryList, but not yearLimit2, lossInsuranceExpirationDate2 or
	 * parkingInsuranceExpirationDate2.
	 */
	private static String[] excludeFields = { "commercialInsuranceExpirationDate2",
			"trafficInsuranceExpirationDate2", "yearCheckExpirationDate2",
			"safeCheckExpirationDate2", "operateCheckExpirationDate2",
			"currentKil2", "currentOil2", "oilExpenses2", "excludeQueryList" };

	// 不查的字段
	List<CarInfo> excludeQueryList;

	/**
	 * Returns the stored list itself, so changes made through it alter this car's list; null when
	 * never set.
	 */
	public List<CarInfo> getExcludeQueryList() {
		return excludeQueryList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setExcludeQueryList(List<CarInfo> excludeQueryList) {
		this.excludeQueryList = excludeQueryList;
	}

}
