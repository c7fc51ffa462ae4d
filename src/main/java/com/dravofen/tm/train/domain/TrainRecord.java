/*
 * Holds one training session record as a property bag covering the plan, date, coach and
 * certificate details, vehicle, device, time slot, item, place, times, duration, mileage,
 * evaluations, result and audit fields. Most accessors only read or write their field. The student
 * pair keeps studentName and the Student object in step, and each fills in the side that lacks a
 * name. getTrainHour renders classHour through TrainUtils as an h:mm string. readExcludePropertys
 * adds the three auxiliary date fields declared near the end of the class to the parent's
 * exclusion list.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.hr.domain.CoachBusiness;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

import java.util.List;

/**
 * 培训记录
 *
 */
public class TrainRecord extends Identity implements StudentBusiness, CoachBusiness {
	/**
	 * Names of the three auxiliary properties that readExcludePropertys appends, in this order, to
	 * the list the parent class returns.
	 */
	static private String[] excludeFields = new String[] {"trainDate2", "arrangeTime2", "operateTime2"};
	/**依据的培训计划**/
	private TrainPlan plan;
	/**培训日期**/
	private String trainDate;
	/**教练**/
	private Human coach;
	/**教练姓名**/
	private String coachName;
	/**教练证号**/
	private String coachCert;
	/**教练证姓名**/
	private String coachCertName;
	/**教练证件号**/
	private String coachCertID;
	/**车牌号**/
	private String carNumber;

	/**培训设备**/
	private String device;
	/**时间段**/
	private Dictionary trainTime;
	/**培训项目**/
	private Dictionary trainItem;
	/**培训项目类别**/
	private TrainItemType trainItemType;
	/**培训地点**/
	private Dictionary address;
	/**人工录入，排班人**/
	private String arranger;
	/**人工录入，排班时间**/
	private String arrangeTime;
	/**学员姓名**/
	private String studentName;
	/**学员**/
	private Student student;
	/**培训起始时间**/
	private String beginTime;
	/**培训结束时间**/
	private String endTime;
	/**培训时长**/
	private Double classHour;
	/**培训里程**/
	private Double trainMileage;
	/**学员评价**/
	private EvaluateType studentEval;
	/**教练评价**/
	private EvaluateType coachEval;
	/**录入数据来源**/
	private TrainDataSource dataSource;
	/**最终培训结果**/
	private TrainResult status;

	/**照片数量**/
	private Integer photoAmount;

	/**评语**/
	private String review;
	
	/**备注**/
	private String remark;

	/**操作人**/
	private String operator;
	/**操作时间**/
	private String operateTime;

	private TrainProgress progress;

	public TrainPlan getPlan() {
		return plan;
	}

	public void setPlan(TrainPlan plan) {
		this.plan = plan;
	}

	public String getTrainDate() {
		return trainDate;
	}

	/**
	 * The date and time fields such as trainDate, arrangeTime, beginTime and endTime are free-form
	 * strings, and this class never parses them or checks their format.
	 */
	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}
	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	
	public String getCoachName() {
		return coachName;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public String getCoachCert() {
		return coachCert;
	}

	public void setCoachCert(String coachCert) {
		this.coachCert = coachCert;
	}

	public String getCoachCertName() {
		return coachCertName;
	}

	public void setCoachCertName(String coachCertName) {
		this.coachCertName = coachCertName;
	}

	public String getCoachCertID() {
		return coachCertID;
	}

	public void setCoachCertID(String coachCertID) {
		this.coachCertID = coachCertID;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public Dictionary getTrainTime() {
		return trainTime;
	}

	public void setTrainTime(Dictionary trainTime) {
		this.trainTime = trainTime;
	}

	public TrainProgress getProgress() {
		return progress;
	}

	public void setProgress(TrainProgress progress) {
		this.progress = progress;
	}

	public Dictionary getTrainItem() {
		return trainItem;
	}

	public void setTrainItem(Dictionary trainItem) {
		this.trainItem = trainItem;
	}

	public TrainItemType getTrainItemType() {
		return trainItemType;
	}

	public void setTrainItemType(TrainItemType trainItemType) {
		this.trainItemType = trainItemType;
	}

	public Dictionary getAddress() {
		return address;
	}

	public void setAddress(Dictionary address) {
		this.address = address;
	}

	public String getArranger() {
		return arranger;
	}

	public void setArranger(String arranger) {
		this.arranger = arranger;
	}

	public String getArrangeTime() {
		return arrangeTime;
	}

	public void setArrangeTime(String arrangeTime) {
		this.arrangeTime = arrangeTime;
	}

	/**
	 * Mutates the held Student: if its name is blank, the name stored on this record is written
	 * into it before it is returned, so callers see a name even when the loaded Student has none;
	 * a null student is returned as is.
	 */
	public Student getStudent() {
		if((student != null) && StringUtil.isBlank(student.getName())){
			// 学员无姓名时用记录中保存的学员姓名补充
			student.setName(this.studentName);
		}
		
		return student;
	}

	/**
	 * Only a non-blank name overwrites studentName, so a student whose name is blank or null
	 * leaves the earlier recorded name in place, and getStudent later copies that name back into
	 * the student. Passing null clears the student but keeps studentName.
	 */
	public void setStudent(Student student) {
		this.student = student;
		if((student != null) && StringUtil.isNotBlank(student.getName())){
			this.studentName = student.getName();
		}
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Derived on each call, not stored: classHour is passed as a minute count, so 95.0 gives 1:35,
	 * and null or 0 gives 0:00.
	 */
	public String getTrainHour(){
		return TrainUtils.formatTrainHour(this.classHour);
	}

	public Double getClassHour() {
		return classHour;
	}

	public void setClassHour(Double classHour) {
		this.classHour = classHour;
	}

	public Double getTrainMileage() {
		return trainMileage;
	}

	public void setTrainMileage(Double trainMileage) {
		this.trainMileage = trainMileage;
	}

	public EvaluateType getStudentEval() {
		return studentEval;
	}

	public void setStudentEval(EvaluateType studentEval) {
		this.studentEval = studentEval;
	}

	public EvaluateType getCoachEval() {
		return coachEval;
	}

	public void setCoachEval(EvaluateType coachEval) {
		this.coachEval = coachEval;
	}

	public TrainResult getStatus() {
		return status;
	}

	public void setStatus(TrainResult status) {
		this.status = status;
	}

	public Integer getPhotoAmount() {
		return photoAmount;
	}

	public void setPhotoAmount(Integer photoAmount) {
		this.photoAmount = photoAmount;
	}

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public TrainDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(TrainDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * Auxiliary date and time strings with plain accessors; they are exactly the entries of
	 * excludeFields, so readExcludePropertys reports them along with the parent's excluded
	 * properties.
	 */
	private String trainDate2;

	private String arrangeTime2;

	private String operateTime2;

	public String getTrainDate2() {
		return trainDate2;
	}

	public void setTrainDate2(String trainDate2) {
		this.trainDate2 = trainDate2;
	}

	public String getArrangeTime2() {
		return arrangeTime2;
	}

	public void setArrangeTime2(String arrangeTime2) {
		this.arrangeTime2 = arrangeTime2;
	}

	public String getOperateTime2() {
		return operateTime2;
	}

	public void setOperateTime2(String operateTime2) {
		this.operateTime2 = operateTime2;
	}

	/**
	 * Adds the excludeFields entries straight into the list the parent returns, so that list must
	 * be modifiable. No duplicate check is made, so a name the parent already lists would appear
	 * twice.
	 */
	public List<String> readExcludePropertys() {
		List<String> list = super.readExcludePropertys();
		for(int i = 0; i < TrainRecord.excludeFields.length; i++) {
			list.add(TrainRecord.excludeFields[i]);
		}
		return list;
	}
}
