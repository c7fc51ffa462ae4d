/*
 * Holds one row of a customer report for an owner on a date: the owner's type, name and id, the
 * year and month, and counts of reports, deals, recommendations and enrollments. Each static
 * string constant holds its own name as its value. All numbers are Integer, so an unset value is
 * null and must be checked before arithmetic, unlike the int counts in the stat classes.
 */
package com.dravofen.tm.crm.domain;

import com.dravofen.framework.domain.identity.Identity;

public class CustomerDayReport extends Identity {

	public static final String ZCJL = "ZCJL";	//总成交率
	public static final String RATE="RATE";
	public static final String ZSL = "ZSL";
	public static final String ZBBL = "ZBBL";
	public static final String BBL = "BBL";
	public static final String TJCJL = "TJCJL";
	public static final String TJL = "TJL";
	public static final String CJL = "CJL";

	private Integer year;
	private Integer month;
	private String reportDate;	//日期
	private String ownerType;
	private String owner;
	private String ownerId;
	/**
	 * Kept apart from ownerType and set on its own. This class never derives one from the other.
	 */
	private String ownerTypes;
	/**
	 * Nullable, like the other counts. None of reportAmount, volume, the recommend counts or
	 * enrollmentAmount is derived from another here.
	 */
	private Integer reportAmount;
	private Integer volume;//成交量
	private Integer recommendAmount;
	private Integer recommendVolume;
	private Integer enrollmentAmount;
	
	/**
	 * A second date string, independent of reportDate. Nothing in this class relates the two.
	 */
	private String reportDate2;

	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}
	public String getReportDate() {
		return reportDate;
	}
	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}
	public String getOwnerType() {
		return ownerType;
	}
	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public Integer getReportAmount() {
		return reportAmount;
	}
	public void setReportAmount(Integer reportAmount) {
		this.reportAmount = reportAmount;
	}
	public Integer getVolume() {
		return volume;
	}
	public void setVolume(Integer volume) {
		this.volume = volume;
	}
	
	public Integer getRecommendAmount() {
		return recommendAmount;
	}
	public void setRecommendAmount(Integer recommendAmount) {
		this.recommendAmount = recommendAmount;
	}
	public Integer getRecommendVolume() {
		return recommendVolume;
	}
	public void setRecommendVolume(Integer recommendVolume) {
		this.recommendVolume = recommendVolume;
	}
	public Integer getEnrollmentAmount() {
		return enrollmentAmount;
	}
	public void setEnrollmentAmount(Integer enrollmentAmount) {
		this.enrollmentAmount = enrollmentAmount;
	}
	public String getReportDate2() {
		return reportDate2;
	}
	public void setReportDate2(String reportDate2) {
		this.reportDate2 = reportDate2;
	}
	public String getOwnerTypes() {
		return ownerTypes;
	}
	public void setOwnerTypes(String ownerTypes) {
		this.ownerTypes = ownerTypes;
	}
}
