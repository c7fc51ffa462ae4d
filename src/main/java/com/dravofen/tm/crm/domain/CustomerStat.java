/*
 * Collects a user's customer statistics for a reference year and month. It holds the boundary
 * dates of today, yesterday, the month and the quarter as strings, report and register counts for
 * those spans, and a per-channel breakdown with a total row. The dates and counts are independent
 * fields, so whoever fills the object must count over the matching dates. Counts are int and read
 * 0 when unset, while year and month are Integer and read null.
 */
package com.dravofen.tm.crm.domain;

import com.dravofen.framework.domain.identity.Identity;

import java.util.List;

public class CustomerStat extends Identity {

	private String userId;
	
	private Integer year;
	private Integer month;

	/**
	 * Dates are plain strings in whatever form the caller stores. Nothing here parses or checks
	 * them.
	 */
	private String today;
	private String yesterday;
	private String monthFirstDay;
	private String monthLastDay;
	private String quarterFirstDay;
	private String quarterLastDay;
	
	private int todayReport;
	private int yesterdayReport;
	/**
	 * Yesterday has only a report count; there is no matching register count for that day.
	 */
	private int todayRegister;
	
	private int monthReport;
	private int monthRegister;
	
	private int quarterReport;
	private int quarterRegister;
	
	/**
	 * Starts null, unlike totalReport, so readers must handle a missing list.
	 */
	private List<CustomerMonthReport> channelTypeList;	//渠道类型列表
	/**
	 * Created eagerly, so getTotalReport returns a usable object on a new instance and is null
	 * only after setTotalReport(null). It is not computed from channelTypeList here.
	 */
	private CustomerMonthReport totalReport = new CustomerMonthReport();

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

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

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getYesterday() {
		return yesterday;
	}

	public void setYesterday(String yesterday) {
		this.yesterday = yesterday;
	}

	public String getMonthFirstDay() {
		return monthFirstDay;
	}

	public void setMonthFirstDay(String monthFirstDay) {
		this.monthFirstDay = monthFirstDay;
	}

	public String getMonthLastDay() {
		return monthLastDay;
	}

	public void setMonthLastDay(String monthLastDay) {
		this.monthLastDay = monthLastDay;
	}

	public String getQuarterFirstDay() {
		return quarterFirstDay;
	}

	public void setQuarterFirstDay(String quarterFirstDay) {
		this.quarterFirstDay = quarterFirstDay;
	}

	public String getQuarterLastDay() {
		return quarterLastDay;
	}

	public void setQuarterLastDay(String quarterLastDay) {
		this.quarterLastDay = quarterLastDay;
	}

	public int getTodayReport() {
		return todayReport;
	}

	public void setTodayReport(int todayReport) {
		this.todayReport = todayReport;
	}

	public int getYesterdayReport() {
		return yesterdayReport;
	}

	public void setYesterdayReport(int yesterdayReport) {
		this.yesterdayReport = yesterdayReport;
	}

	public int getTodayRegister() {
		return todayRegister;
	}

	public void setTodayRegister(int todayRegister) {
		this.todayRegister = todayRegister;
	}

	public int getMonthReport() {
		return monthReport;
	}

	public void setMonthReport(int monthReport) {
		this.monthReport = monthReport;
	}

	public int getMonthRegister() {
		return monthRegister;
	}

	public void setMonthRegister(int monthRegister) {
		this.monthRegister = monthRegister;
	}

	public int getQuarterReport() {
		return quarterReport;
	}

	public void setQuarterReport(int quarterReport) {
		this.quarterReport = quarterReport;
	}

	public int getQuarterRegister() {
		return quarterRegister;
	}

	public void setQuarterRegister(int quarterRegister) {
		this.quarterRegister = quarterRegister;
	}

	public List<CustomerMonthReport> getChannelTypeList() {
		return channelTypeList;
	}

	public void setChannelTypeList(List<CustomerMonthReport> channelTypeList) {
		this.channelTypeList = channelTypeList;
	}

	public CustomerMonthReport getTotalReport() {
		return totalReport;
	}

	public void setTotalReport(CustomerMonthReport totalReport) {
		this.totalReport = totalReport;
	}
}
