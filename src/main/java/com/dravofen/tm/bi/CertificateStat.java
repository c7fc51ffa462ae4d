/*
 * Carries one user's certificate statistics: totals of normal and expired certificates, and
 * expired counts split into coach certificates, ID cards and driving licences. Every count is an
 * int, so an unset count reads as 0.
 */
package com.dravofen.tm.bi;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 证件信息相关统计
 *
 */
public class CertificateStat extends Identity {

	private String userId;
	
	private int normalAmount;	//正常数量
	/**
	 * Set independently of the three expired counts below. This class does not make it their sum,
	 * so the caller keeps the two views in step.
	 */
	private int expiredAmount;	//到期数量
	
	private int coachCertExpiredAmount;		//教练证到期
	private int idCardExpiredAmount;		//身份证到期
	private int drivingLicenseExpiredAmount;	//驾驶证到期

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getNormalAmount() {
		return normalAmount;
	}

	public void setNormalAmount(int normalAmount) {
		this.normalAmount = normalAmount;
	}

	public int getExpiredAmount() {
		return expiredAmount;
	}

	public void setExpiredAmount(int expiredAmount) {
		this.expiredAmount = expiredAmount;
	}

	public int getCoachCertExpiredAmount() {
		return coachCertExpiredAmount;
	}

	public void setCoachCertExpiredAmount(int coachCertExpiredAmount) {
		this.coachCertExpiredAmount = coachCertExpiredAmount;
	}

	public int getIdCardExpiredAmount() {
		return idCardExpiredAmount;
	}

	public void setIdCardExpiredAmount(int idCardExpiredAmount) {
		this.idCardExpiredAmount = idCardExpiredAmount;
	}

	public int getDrivingLicenseExpiredAmount() {
		return drivingLicenseExpiredAmount;
	}

	public void setDrivingLicenseExpiredAmount(int drivingLicenseExpiredAmount) {
		this.drivingLicenseExpiredAmount = drivingLicenseExpiredAmount;
	}
}
