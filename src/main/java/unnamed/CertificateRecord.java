/*
 * Plain bean for one training entry that links a StudentRecord and a coach with dates, times,
 * item, duration, mileage, photo count and stage. Setters store the references they are given, and
 * getters return those same references.
 */
package unnamed;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.train.domain.TrainUtils;

/**
 * 学员的培训记录，学员为 StudentRecord 的一半所用（与 tm.train.domain.TrainRecord 同一请求）
 */
public class CertificateRecord extends Identity {

	/** 学员 */
	private StudentRecord student;

	/** 教练 */
	private Human coach;

	/** 教练证 */
	private String coachCertName;

	/** 培训日期 */
	private String trainDate;

	/** 培训日期2 */
	private String trainDate2;

	/** 培训项目 */
	private Dictionary trainItem;

	/** 开始时间 */
	private String beginTime;

	/** 结束时间 */
	private String endTime;

	/** 学时（分钟数） */
	private Double classHour;

	/** 里程 */
	private Double trainMileage;

	/** 照片数 */
	private Integer photoAmount;

	/** 阶段 */
	private TrainProgress progress;

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public String getCoachCertName() {
		return coachCertName;
	}

	public void setCoachCertName(String coachCertName) {
		this.coachCertName = coachCertName;
	}

	/**
	 * Dates and times are kept as text and never parsed here, so their format is whatever the
	 * setter was given.
	 */
	public String getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}

	public String getTrainDate2() {
		return trainDate2;
	}

	public void setTrainDate2(String trainDate2) {
		this.trainDate2 = trainDate2;
	}

	public Dictionary getTrainItem() {
		return trainItem;
	}

	public void setTrainItem(Dictionary trainItem) {
		this.trainItem = trainItem;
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

	/** 学时，格式为h:mm（同 TrainRecord.getTrainHour） */
	public String getTrainHour() {
		// Computed from classHour on every call rather than stored, and it has no setter; what a
		// null classHour yields depends on TrainUtils.
		return TrainUtils.formatTrainHour(this.classHour);
	}

	public Double getClassHour() {
		return classHour;
	}

	public void setClassHour(Double classHour) {
		this.classHour = classHour;
	}

	/**
	 * The numeric fields are boxed, so null means not set, and callers that unbox them must check
	 * for null first.
	 */
	public Double getTrainMileage() {
		return trainMileage;
	}

	public void setTrainMileage(Double trainMileage) {
		this.trainMileage = trainMileage;
	}

	public Integer getPhotoAmount() {
		return photoAmount;
	}

	public void setPhotoAmount(Integer photoAmount) {
		this.photoAmount = photoAmount;
	}

	/**
	 * progress and trainItem are objects from other packages, and this class keeps them exactly as
	 * given.
	 */
	public TrainProgress getProgress() {
		return progress;
	}

	public void setProgress(TrainProgress progress) {
		this.progress = progress;
	}
}
