/*
 * Describes one coach's teaching plan for a date: the stage, plus a time slot, item and place
 * picked from Dictionary entries. It also keeps a chain of head counts, from the planned ceiling
 * through reservations, accepted reservations and arranged students to students who actually
 * attended. The counts are plain Integers set by callers, and nothing here keeps them in order or
 * under planNumber.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.hr.domain.CoachBusiness;
import com.dravofen.tm.hr.domain.Human;

public class TrainPlan extends Identity implements CoachBusiness {

	/**
	 * 	教学维护项
	 * 
	 * 
	 * 教学阶段
		培训时间
		培训地点  coach.addressCode
		人数
	 *
	 */
	
	//	培训日期
	private String date;
	/**
	 * Stored independently of date, and no check relates the two values.
	 */
	private String date2;
	
	/**
	 * 教练
	 */
	private Human coach;
	
	/**
	 * 阶段
	 */
	private TrainProgress progress;
	
	/**
	 * 	培训时间
	 */
	private Dictionary time;
	
	/**
	 * 	培训项目
	 */
	private Dictionary item;
	
	/**
	 * 	培训地点
	 */
	private Dictionary address;
	
	// 人数：根据教练预约规则，教学计划指定的人数，也就是预约上限
	private Integer planNumber;
	
	// 已预约人数
	private Integer reserveNumber;

	// 已预约且已接收人数
	private Integer reserveAcceptNumber;
	
	// 已安排人数：根据学员状态，有多少已计算上课学员被排课
	private Integer arrangeNumber;
	
	// 实际到人数：来自学时登记，有多少已计算上课学员打卡上课
	private Integer realNumber;
	
	/**
	 * Free-text remark with no length or content check.
	 */
	private String remark;
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public TrainProgress getProgress() {
		return progress;
	}

	public void setProgress(TrainProgress progress) {
		this.progress = progress;
	}

	public Dictionary getTime() {
		return time;
	}

	public void setTime(Dictionary time) {
		this.time = time;
	}

	public Dictionary getItem() {
		return item;
	}

	public void setItem(Dictionary item) {
		this.item = item;
	}

	public Dictionary getAddress() {
		return address;
	}

	public void setAddress(Dictionary address) {
		this.address = address;
	}

	/**
	 * planNumber is the booking ceiling according to its field comment, yet setReserveNumber does
	 * not compare against it, so callers must enforce the limit.
	 */
	public Integer getPlanNumber() {
		return planNumber;
	}

	public void setPlanNumber(Integer planNumber) {
		this.planNumber = planNumber;
	}

	public Integer getReserveNumber() {
		return reserveNumber;
	}

	public void setReserveNumber(Integer reserveNumber) {
		this.reserveNumber = reserveNumber;
	}

	public Integer getReserveAcceptNumber() {
		return reserveAcceptNumber;
	}

	public void setReserveAcceptNumber(Integer reserveAcceptNumber) {
		this.reserveAcceptNumber = reserveAcceptNumber;
	}

	public Integer getArrangeNumber() {
		return arrangeNumber;
	}

	public void setArrangeNumber(Integer arrangeNumber) {
		this.arrangeNumber = arrangeNumber;
	}

	/**
	 * Like the other counts, this is null until set, so callers doing arithmetic on it must check
	 * first.
	 */
	public Integer getRealNumber() {
		return realNumber;
	}

	public void setRealNumber(Integer realNumber) {
		this.realNumber = realNumber;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }


}
