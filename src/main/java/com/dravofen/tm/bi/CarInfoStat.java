/*
 * Carries one user's vehicle statistics as plain fields: the 专用 and 公共 car counts, counts of cars
 * whose insurance or inspections fall due, and an overall car count. Every count is a primitive
 * int, so an unset count reads as 0 rather than null.
 */
package com.dravofen.tm.bi;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 车辆信息相关统计
 *
 */
public class CarInfoStat extends Identity {

	private String userId;
	
	private int zyAmount;		//专用
	private int gkAmount;		//公共
	
	private int cbAmount;				//a3插保到期
	private int commercialInsurance;	//a4商业险到期
	private int trafficInsurance;		//a5交强险到期
	
	private int yearCheck;		//a6年审到期
	private int safeCheck;		//a7安检到期
	private int operateCheck;	//a8营运到期
	
	/**
	 * Set on its own. Nothing here keeps it equal to zyAmount plus gkAmount, so whoever fills this
	 * object must keep those figures consistent.
	 */
	private int carAmount;	//车辆总数

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getZyAmount() {
		return zyAmount;
	}

	public void setZyAmount(int zyAmount) {
		this.zyAmount = zyAmount;
	}

	public int getGkAmount() {
		return gkAmount;
	}

	public void setGkAmount(int gkAmount) {
		this.gkAmount = gkAmount;
	}

	public int getCbAmount() {
		return cbAmount;
	}

	public void setCbAmount(int cbAmount) {
		this.cbAmount = cbAmount;
	}

	public int getCommercialInsurance() {
		return commercialInsurance;
	}

	public void setCommercialInsurance(int commercialInsurance) {
		this.commercialInsurance = commercialInsurance;
	}

	public int getTrafficInsurance() {
		return trafficInsurance;
	}

	public void setTrafficInsurance(int trafficInsurance) {
		this.trafficInsurance = trafficInsurance;
	}

	public int getYearCheck() {
		return yearCheck;
	}

	public void setYearCheck(int yearCheck) {
		this.yearCheck = yearCheck;
	}

	public int getSafeCheck() {
		return safeCheck;
	}

	public void setSafeCheck(int safeCheck) {
		this.safeCheck = safeCheck;
	}

	public int getOperateCheck() {
		return operateCheck;
	}

	public void setOperateCheck(int operateCheck) {
		this.operateCheck = operateCheck;
	}

	public int getCarAmount() {
		return carAmount;
	}

	public void setCarAmount(int carAmount) {
		this.carAmount = carAmount;
	}	
}
