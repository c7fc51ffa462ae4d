/*
 * Holds one campus's exam figures for a year and month, or a range ending at month2, by car type:
 * class audit and pass counts, and for each of the four subjects the sitting, pass, fail,
 * unregistered and missed counts, overall and split into ZY and GK, with their pass rates. Every
 * figure is a nullable boxed value set from outside; nothing here derives a rate from counts or
 * checks that parts sum to totals. compareTo ranks reports by one rate picked through getSort(),
 * highest first and missing rates last.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.common.CarType;
import com.dravofen.framework.domain.identity.Identity;

/**
 * 校区的考试月度统计
 */
public class SchoolExamMonthReport extends Identity implements Comparable<SchoolExamMonthReport> {

	/** 校区 */
	private Dictionary school;

	/** 年份 */
	private Integer year;

	/** 月份 */
	private Integer month;

	/** 截止月份 */
	private Integer month2;

	/** 车型 */
	private CarType carType;

	/** 车型集合 */
	private String carTypes;

	/** 报班审核人数 */
	private Integer classAuditNumber;

	/** 报班通过人数 */
	private Integer classPassNumber;

	/** 报班通过率 */
	private Double classPassRate;

	/** 科1考试人次 */
	private Integer k1ExamNumber;

	/** 科1通过人次 */
	private Integer k1PassNumber;

	/** 科1通过率 */
	private Double k1PassRate;

	/** 科1未登记人次 */
	private Integer k1NoRegNumber;

	/** 科1未通过人次 */
	private Integer k1NoPassNumber;

	/** 科1缺考人次 */
	private Integer k1MissExamNumber;

	/** 科1自营考试人次 */
	private Integer k1ZYExamNumber;

	/** 科1自营通过人次 */
	private Integer k1ZYPassNumber;

	/** 科1自营未通过人次 */
	private Integer k1ZYNoPassNumber;

	/** 科1自营缺考人次 */
	private Integer k1ZYMissExamNumber;

	/** 科1挂靠考试人次 */
	private Integer k1GKExamNumber;

	/** 科1挂靠通过人次 */
	private Integer k1GKPassNumber;

	/** 科1挂靠未通过人次 */
	private Integer k1GKNoPassNumber;

	/** 科1挂靠缺考人次 */
	private Integer k1GKMissExamNumber;

	/** 科2考试人次 */
	private Integer k2ExamNumber;

	/** 科2通过人次 */
	private Integer k2PassNumber;

	/** 科2通过率 */
	private Double k2PassRate;

	/** 科2未通过人次 */
	/** 科2未登记人次 */
	private Integer k2NoRegNumber;

	/**
	 * Failed k2 sittings, held apart from the unregistered and missed counts around it.
	 */
	private Integer k2NoPassNumber;

	/** 科2缺考人次 */
	private Integer k2MissExamNumber;

	/** 科2自营考试人次 */
	private Integer k2ZYExamNumber;

	/** 科2自营通过人次 */
	private Integer k2ZYPassNumber;

	/** 科2自营未通过人次 */
	private Integer k2ZYNoPassNumber;

	/** 科2自营缺考人次 */
	private Integer k2ZYMissExamNumber;

	/** 科2挂靠考试人次 */
	private Integer k2GKExamNumber;

	/** 科2挂靠通过人次 */
	private Integer k2GKPassNumber;

	/** 科2挂靠未通过人次 */
	private Integer k2GKNoPassNumber;

	/** 科2挂靠缺考人次 */
	private Integer k2GKMissExamNumber;

	/** 科3考试人次 */
	private Integer k3ExamNumber;

	/** 科3通过人次 */
	private Integer k3PassNumber;

	/** 科3通过率 */
	private Double k3PassRate;

	/** 科3未通过人次 */
	/** 科3未登记人次 */
	private Integer k3NoRegNumber;

	/**
	 * Failed k3 sittings, stored separately from the unregistered and missed k3 counts.
	 */
	private Integer k3NoPassNumber;

	/** 科3缺考人次 */
	private Integer k3MissExamNumber;

	/** 科3自营考试人次 */
	private Integer k3ZYExamNumber;

	/** 科3自营通过人次 */
	private Integer k3ZYPassNumber;

	/** 科3自营未通过人次 */
	private Integer k3ZYNoPassNumber;

	/** 科3自营缺考人次 */
	private Integer k3ZYMissExamNumber;

	/** 科3挂靠考试人次 */
	private Integer k3GKExamNumber;

	/** 科3挂靠通过人次 */
	private Integer k3GKPassNumber;

	/** 科3挂靠未通过人次 */
	private Integer k3GKNoPassNumber;

	/** 科3挂靠缺考人次 */
	private Integer k3GKMissExamNumber;

	/** 科4考试人次 */
	private Integer k4ExamNumber;

	/** 科4通过人次 */
	private Integer k4PassNumber;

	/** 科4通过率 */
	private Double k4PassRate;

	/** 科4未通过人次 */
	/** 科4未登记人次 */
	private Integer k4NoRegNumber;

	/**
	 * Failed k4 sittings, stored separately from the unregistered and missed k4 counts.
	 */
	private Integer k4NoPassNumber;

	/** 科4缺考人次 */
	private Integer k4MissExamNumber;

	/** 科4自营考试人次 */
	private Integer k4ZYExamNumber;

	/** 科4自营通过人次 */
	private Integer k4ZYPassNumber;

	/** 科4自营未通过人次 */
	private Integer k4ZYNoPassNumber;

	/** 科4自营缺考人次 */
	private Integer k4ZYMissExamNumber;

	/** 科4挂靠考试人次 */
	private Integer k4GKExamNumber;

	/** 科4挂靠通过人次 */
	private Integer k4GKPassNumber;

	/** 科4挂靠未通过人次 */
	private Integer k4GKNoPassNumber;

	/** 科4挂靠缺考人次 */
	private Integer k4GKMissExamNumber;

	/**
	 * The campus is a Dictionary reference, null until set; compareTo never reads it, so reports
	 * from different campuses rank against each other by rate alone.
	 */
	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	/**
	 * Year, month and month2 are stored without range checks, so values such as 0 or 13 pass
	 * through unchanged.
	 */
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

	public Integer getMonth2() {
		return month2;
	}

	/**
	 * Nothing here requires month2 to be set or to fall on or after month.
	 */
	public void setMonth2(Integer month2) {
		this.month2 = month2;
	}

	/**
	 * Single car type held as a CarType value; nullable, and not looked at by compareTo.
	 */
	public CarType getCarType() {
		return carType;
	}

	public void setCarType(CarType carType) {
		this.carType = carType;
	}

	public String getCarTypes() {
		return carTypes;
	}

	/**
	 * carTypes is free text kept beside the single carType; setting either leaves the other as it
	 * was.
	 */
	public void setCarTypes(String carTypes) {
		this.carTypes = carTypes;
	}

	public Integer getClassAuditNumber() {
		return classAuditNumber;
	}

	/**
	 * Class audit and pass counts are stored independently of classPassRate, which is not
	 * recomputed when they change.
	 */
	public void setClassAuditNumber(Integer classAuditNumber) {
		this.classAuditNumber = classAuditNumber;
	}

	public Integer getClassPassNumber() {
		return classPassNumber;
	}

	public void setClassPassNumber(Integer classPassNumber) {
		this.classPassNumber = classPassNumber;
	}

	/**
	 * Read by getRank when the sort value is "7"; if null, this report sorts after every report
	 * that has a class pass rate.
	 */
	public Double getClassPassRate() {
		return classPassRate;
	}

	public void setClassPassRate(Double classPassRate) {
		this.classPassRate = classPassRate;
	}

	/**
	 * Returns null until set; a caller summing counts across reports must handle null, since
	 * unboxing a null Integer throws NullPointerException.
	 */
	public Integer getK1ExamNumber() {
		return k1ExamNumber;
	}

	/**
	 * k1ExamNumber is not tied to its parts: the pass, no-pass, missed and no-reg counts are
	 * stored on their own and need not add up to it.
	 */
	public void setK1ExamNumber(Integer k1ExamNumber) {
		this.k1ExamNumber = k1ExamNumber;
	}

	public Integer getK1PassNumber() {
		return k1PassNumber;
	}

	public void setK1PassNumber(Integer k1PassNumber) {
		this.k1PassNumber = k1PassNumber;
	}

	/**
	 * Read by getRank when the sort value is "3"; it is stored as given, so changing k1PassNumber
	 * or k1ExamNumber does not update it.
	 */
	public Double getK1PassRate() {
		return k1PassRate;
	}

	public void setK1PassRate(Double k1PassRate) {
		this.k1PassRate = k1PassRate;
	}

	public Integer getK1NoRegNumber() {
		return k1NoRegNumber;
	}

	public void setK1NoRegNumber(Integer k1NoRegNumber) {
		this.k1NoRegNumber = k1NoRegNumber;
	}

	public Integer getK1NoPassNumber() {
		return k1NoPassNumber;
	}

	public void setK1NoPassNumber(Integer k1NoPassNumber) {
		this.k1NoPassNumber = k1NoPassNumber;
	}

	public Integer getK1MissExamNumber() {
		return k1MissExamNumber;
	}

	public void setK1MissExamNumber(Integer k1MissExamNumber) {
		this.k1MissExamNumber = k1MissExamNumber;
	}

	/**
	 * ZY and GK figures split the same subject's counts, but their sums are never checked against
	 * the overall k1 figures.
	 */
	public Integer getK1ZYExamNumber() {
		return k1ZYExamNumber;
	}

	public void setK1ZYExamNumber(Integer k1ZYExamNumber) {
		this.k1ZYExamNumber = k1ZYExamNumber;
	}

	public Integer getK1ZYPassNumber() {
		return k1ZYPassNumber;
	}

	public void setK1ZYPassNumber(Integer k1ZYPassNumber) {
		this.k1ZYPassNumber = k1ZYPassNumber;
	}

	public Integer getK1ZYNoPassNumber() {
		return k1ZYNoPassNumber;
	}

	public void setK1ZYNoPassNumber(Integer k1ZYNoPassNumber) {
		this.k1ZYNoPassNumber = k1ZYNoPassNumber;
	}

	public Integer getK1ZYMissExamNumber() {
		return k1ZYMissExamNumber;
	}

	public void setK1ZYMissExamNumber(Integer k1ZYMissExamNumber) {
		this.k1ZYMissExamNumber = k1ZYMissExamNumber;
	}

	public Integer getK1GKExamNumber() {
		return k1GKExamNumber;
	}

	/**
	 * Setting a GK count leaves the matching ZY count and the overall k1 count untouched.
	 */
	public void setK1GKExamNumber(Integer k1GKExamNumber) {
		this.k1GKExamNumber = k1GKExamNumber;
	}

	public Integer getK1GKPassNumber() {
		return k1GKPassNumber;
	}

	public void setK1GKPassNumber(Integer k1GKPassNumber) {
		this.k1GKPassNumber = k1GKPassNumber;
	}

	public Integer getK1GKNoPassNumber() {
		return k1GKNoPassNumber;
	}

	public void setK1GKNoPassNumber(Integer k1GKNoPassNumber) {
		this.k1GKNoPassNumber = k1GKNoPassNumber;
	}

	public Integer getK1GKMissExamNumber() {
		return k1GKMissExamNumber;
	}

	public void setK1GKMissExamNumber(Integer k1GKMissExamNumber) {
		this.k1GKMissExamNumber = k1GKMissExamNumber;
	}

	/**
	 * k2 fields repeat the k1 layout: overall exam, pass, rate, no-reg, no-pass and missed counts,
	 * then the ZY and GK splits.
	 */
	public Integer getK2ExamNumber() {
		return k2ExamNumber;
	}

	public void setK2ExamNumber(Integer k2ExamNumber) {
		this.k2ExamNumber = k2ExamNumber;
	}

	public Integer getK2PassNumber() {
		return k2PassNumber;
	}

	public void setK2PassNumber(Integer k2PassNumber) {
		this.k2PassNumber = k2PassNumber;
	}

	/**
	 * Read by getRank when the sort value is "4"; a null k2 rate puts the report last in that
	 * ranking.
	 */
	public Double getK2PassRate() {
		return k2PassRate;
	}

	public void setK2PassRate(Double k2PassRate) {
		this.k2PassRate = k2PassRate;
	}

	public Integer getK2NoRegNumber() {
		return k2NoRegNumber;
	}

	public void setK2NoRegNumber(Integer k2NoRegNumber) {
		this.k2NoRegNumber = k2NoRegNumber;
	}

	public Integer getK2NoPassNumber() {
		return k2NoPassNumber;
	}

	public void setK2NoPassNumber(Integer k2NoPassNumber) {
		this.k2NoPassNumber = k2NoPassNumber;
	}

	public Integer getK2MissExamNumber() {
		return k2MissExamNumber;
	}

	public void setK2MissExamNumber(Integer k2MissExamNumber) {
		this.k2MissExamNumber = k2MissExamNumber;
	}

	public Integer getK2ZYExamNumber() {
		return k2ZYExamNumber;
	}

	public void setK2ZYExamNumber(Integer k2ZYExamNumber) {
		this.k2ZYExamNumber = k2ZYExamNumber;
	}

	public Integer getK2ZYPassNumber() {
		return k2ZYPassNumber;
	}

	public void setK2ZYPassNumber(Integer k2ZYPassNumber) {
		this.k2ZYPassNumber = k2ZYPassNumber;
	}

	public Integer getK2ZYNoPassNumber() {
		return k2ZYNoPassNumber;
	}

	public void setK2ZYNoPassNumber(Integer k2ZYNoPassNumber) {
		this.k2ZYNoPassNumber = k2ZYNoPassNumber;
	}

	public Integer getK2ZYMissExamNumber() {
		return k2ZYMissExamNumber;
	}

	public void setK2ZYMissExamNumber(Integer k2ZYMissExamNumber) {
		this.k2ZYMissExamNumber = k2ZYMissExamNumber;
	}

	/**
	 * GK counts for k2 are independent of the ZY ones; neither group's sum is kept equal to
	 * k2ExamNumber.
	 */
	public Integer getK2GKExamNumber() {
		return k2GKExamNumber;
	}

	public void setK2GKExamNumber(Integer k2GKExamNumber) {
		this.k2GKExamNumber = k2GKExamNumber;
	}

	public Integer getK2GKPassNumber() {
		return k2GKPassNumber;
	}

	public void setK2GKPassNumber(Integer k2GKPassNumber) {
		this.k2GKPassNumber = k2GKPassNumber;
	}

	public Integer getK2GKNoPassNumber() {
		return k2GKNoPassNumber;
	}

	public void setK2GKNoPassNumber(Integer k2GKNoPassNumber) {
		this.k2GKNoPassNumber = k2GKNoPassNumber;
	}

	public Integer getK2GKMissExamNumber() {
		return k2GKMissExamNumber;
	}

	public void setK2GKMissExamNumber(Integer k2GKMissExamNumber) {
		this.k2GKMissExamNumber = k2GKMissExamNumber;
	}

	public Integer getK3ExamNumber() {
		return k3ExamNumber;
	}

	public void setK3ExamNumber(Integer k3ExamNumber) {
		this.k3ExamNumber = k3ExamNumber;
	}

	public Integer getK3PassNumber() {
		return k3PassNumber;
	}

	public void setK3PassNumber(Integer k3PassNumber) {
		this.k3PassNumber = k3PassNumber;
	}

	/**
	 * Read by getRank when the sort value is "5"; for example rates 0.82 and 0.75 rank the 0.82
	 * report first.
	 */
	public Double getK3PassRate() {
		return k3PassRate;
	}

	public void setK3PassRate(Double k3PassRate) {
		this.k3PassRate = k3PassRate;
	}

	public Integer getK3NoRegNumber() {
		return k3NoRegNumber;
	}

	public void setK3NoRegNumber(Integer k3NoRegNumber) {
		this.k3NoRegNumber = k3NoRegNumber;
	}

	public Integer getK3NoPassNumber() {
		return k3NoPassNumber;
	}

	public void setK3NoPassNumber(Integer k3NoPassNumber) {
		this.k3NoPassNumber = k3NoPassNumber;
	}

	/**
	 * Missed, no-pass and no-reg k3 counts are separate fields; this class never adds them into
	 * k3ExamNumber.
	 */
	public Integer getK3MissExamNumber() {
		return k3MissExamNumber;
	}

	public void setK3MissExamNumber(Integer k3MissExamNumber) {
		this.k3MissExamNumber = k3MissExamNumber;
	}

	public Integer getK3ZYExamNumber() {
		return k3ZYExamNumber;
	}

	public void setK3ZYExamNumber(Integer k3ZYExamNumber) {
		this.k3ZYExamNumber = k3ZYExamNumber;
	}

	public Integer getK3ZYPassNumber() {
		return k3ZYPassNumber;
	}

	public void setK3ZYPassNumber(Integer k3ZYPassNumber) {
		this.k3ZYPassNumber = k3ZYPassNumber;
	}

	public Integer getK3ZYNoPassNumber() {
		return k3ZYNoPassNumber;
	}

	public void setK3ZYNoPassNumber(Integer k3ZYNoPassNumber) {
		this.k3ZYNoPassNumber = k3ZYNoPassNumber;
	}

	/**
	 * ZY missed k3 sittings; the ZY pass, no-pass and missed counts are not kept summing to
	 * k3ZYExamNumber.
	 */
	public Integer getK3ZYMissExamNumber() {
		return k3ZYMissExamNumber;
	}

	public void setK3ZYMissExamNumber(Integer k3ZYMissExamNumber) {
		this.k3ZYMissExamNumber = k3ZYMissExamNumber;
	}

	public Integer getK3GKExamNumber() {
		return k3GKExamNumber;
	}

	public void setK3GKExamNumber(Integer k3GKExamNumber) {
		this.k3GKExamNumber = k3GKExamNumber;
	}

	public Integer getK3GKPassNumber() {
		return k3GKPassNumber;
	}

	public void setK3GKPassNumber(Integer k3GKPassNumber) {
		this.k3GKPassNumber = k3GKPassNumber;
	}

	public Integer getK3GKNoPassNumber() {
		return k3GKNoPassNumber;
	}

	public void setK3GKNoPassNumber(Integer k3GKNoPassNumber) {
		this.k3GKNoPassNumber = k3GKNoPassNumber;
	}

	public Integer getK3GKMissExamNumber() {
		return k3GKMissExamNumber;
	}

	public void setK3GKMissExamNumber(Integer k3GKMissExamNumber) {
		this.k3GKMissExamNumber = k3GKMissExamNumber;
	}

	public Integer getK4ExamNumber() {
		return k4ExamNumber;
	}

	public void setK4ExamNumber(Integer k4ExamNumber) {
		this.k4ExamNumber = k4ExamNumber;
	}

	public Integer getK4PassNumber() {
		return k4PassNumber;
	}

	public void setK4PassNumber(Integer k4PassNumber) {
		this.k4PassNumber = k4PassNumber;
	}

	/**
	 * Read by getRank when the sort value is "6", the last of the four subject rates it can
	 * choose.
	 */
	public Double getK4PassRate() {
		return k4PassRate;
	}

	public void setK4PassRate(Double k4PassRate) {
		this.k4PassRate = k4PassRate;
	}

	public Integer getK4NoRegNumber() {
		return k4NoRegNumber;
	}

	public void setK4NoRegNumber(Integer k4NoRegNumber) {
		this.k4NoRegNumber = k4NoRegNumber;
	}

	public Integer getK4NoPassNumber() {
		return k4NoPassNumber;
	}

	public void setK4NoPassNumber(Integer k4NoPassNumber) {
		this.k4NoPassNumber = k4NoPassNumber;
	}

	/**
	 * Missed k4 sittings; k4ZYMissExamNumber and k4GKMissExamNumber are separate fields and are
	 * not summed into this one.
	 */
	public Integer getK4MissExamNumber() {
		return k4MissExamNumber;
	}

	public void setK4MissExamNumber(Integer k4MissExamNumber) {
		this.k4MissExamNumber = k4MissExamNumber;
	}

	public Integer getK4ZYExamNumber() {
		return k4ZYExamNumber;
	}

	public void setK4ZYExamNumber(Integer k4ZYExamNumber) {
		this.k4ZYExamNumber = k4ZYExamNumber;
	}

	public Integer getK4ZYPassNumber() {
		return k4ZYPassNumber;
	}

	public void setK4ZYPassNumber(Integer k4ZYPassNumber) {
		this.k4ZYPassNumber = k4ZYPassNumber;
	}

	public Integer getK4ZYNoPassNumber() {
		return k4ZYNoPassNumber;
	}

	public void setK4ZYNoPassNumber(Integer k4ZYNoPassNumber) {
		this.k4ZYNoPassNumber = k4ZYNoPassNumber;
	}

	/**
	 * Each setter replaces the value outright; there is no increment method, so tallying is done
	 * by the caller reading, adding and setting back.
	 */
	public Integer getK4ZYMissExamNumber() {
		return k4ZYMissExamNumber;
	}

	public void setK4ZYMissExamNumber(Integer k4ZYMissExamNumber) {
		this.k4ZYMissExamNumber = k4ZYMissExamNumber;
	}

	public Integer getK4GKExamNumber() {
		return k4GKExamNumber;
	}

	public void setK4GKExamNumber(Integer k4GKExamNumber) {
		this.k4GKExamNumber = k4GKExamNumber;
	}

	public Integer getK4GKPassNumber() {
		return k4GKPassNumber;
	}

	public void setK4GKPassNumber(Integer k4GKPassNumber) {
		this.k4GKPassNumber = k4GKPassNumber;
	}

	public Integer getK4GKNoPassNumber() {
		return k4GKNoPassNumber;
	}

	public void setK4GKNoPassNumber(Integer k4GKNoPassNumber) {
		this.k4GKNoPassNumber = k4GKNoPassNumber;
	}

	public Integer getK4GKMissExamNumber() {
		return k4GKMissExamNumber;
	}

	public void setK4GKMissExamNumber(Integer k4GKMissExamNumber) {
		this.k4GKMissExamNumber = k4GKMissExamNumber;
	}

	/**
	 * 按 sort 排名，通过率高的在前：sort 为 "7" 比较报班通过率，"3" 到 "6" 比较科一到科四的通过率。
	 * 没有通过率的排在最后，其他 sort 不改变顺序。
	 */
	@Override
	public int compareTo(SchoolExamMonthReport other) {
		// Each report reads its rate through its own getSort() value, so reports sorted together
		// rank by the same rate only when they share that value.
		Double rate = getRank();
		Double otherRate = other.getRank();
		// A null rate sorts after any real rate and ties with another null: rates 0.9, null, 0.7
		// sort to 0.9, 0.7, null. With a sort value outside 3 to 7 every rate is null, every
		// comparison returns 0, and a stable sort such as Collections.sort keeps the input order.
		if (rate == null) {
			return otherRate == null ? 0 : 1;
		}
		if (otherRate == null) {
			return -1;
		}
		// The operands are swapped to put higher rates first: this 0.9 against other 0.7 gives
		// 0.7.compareTo(0.9) = -1, so this report comes first. Double.compareTo treats NaN as
		// larger than any number, so a NaN rate would rank at the top.
		return otherRate.compareTo(rate);
	}

	/**
	 * 按 sort 取排名所用的通过率
	 */
	private Double getRank() {
		// The sort value is matched by equals on string literals, so a null sort is handled and,
		// like "1", "2" or any other value, yields no rate. Only the class rate and the four
		// overall subject rates can drive ranking; the ZY and GK rates are never read here.
		String sort = getSort();
		if ("7".equals(sort)) {
			return classPassRate;
		} else if ("3".equals(sort)) {
			return k1PassRate;
		} else if ("4".equals(sort)) {
			return k2PassRate;
		} else if ("5".equals(sort)) {
			return k3PassRate;
		} else if ("6".equals(sort)) {
			return k4PassRate;
		}
		return null;
	}

	/** 科一自营未登记人数 */
	private Integer k1ZYNoRegNumber;

	/** 科一挂靠未登记人数 */
	private Integer k1GKNoRegNumber;

	/** 科一自营通过率 */
	private Double k1ZYPassRate;

	/** 科一挂靠通过率 */
	private Double k1GKPassRate;

	/** 科二自营未登记人数 */
	private Integer k2ZYNoRegNumber;

	/** 科二挂靠未登记人数 */
	private Integer k2GKNoRegNumber;

	/** 科二自营通过率 */
	private Double k2ZYPassRate;

	/** 科二挂靠通过率 */
	private Double k2GKPassRate;

	/** 科三自营未登记人数 */
	private Integer k3ZYNoRegNumber;

	/** 科三挂靠未登记人数 */
	private Integer k3GKNoRegNumber;

	/** 科三自营通过率 */
	private Double k3ZYPassRate;

	/** 科三挂靠通过率 */
	private Double k3GKPassRate;

	/** 科四自营未登记人数 */
	private Integer k4ZYNoRegNumber;

	/** 科四挂靠未登记人数 */
	private Integer k4GKNoRegNumber;

	/** 科四自营通过率 */
	private Double k4ZYPassRate;

	/** 科四挂靠通过率 */
	private Double k4GKPassRate;

	/**
	 * The no-reg and rate fields declared after compareTo follow the same rules: nullable, set
	 * from outside, and not derived from other fields.
	 */
	public Integer getK1ZYNoRegNumber() {
		return k1ZYNoRegNumber;
	}

	public void setK1ZYNoRegNumber(Integer k1ZYNoRegNumber) {
		this.k1ZYNoRegNumber = k1ZYNoRegNumber;
	}

	public Integer getK1GKNoRegNumber() {
		return k1GKNoRegNumber;
	}

	public void setK1GKNoRegNumber(Integer k1GKNoRegNumber) {
		this.k1GKNoRegNumber = k1GKNoRegNumber;
	}

	/**
	 * ZY and GK pass rates are never read by getRank, so no sort value ranks reports by them.
	 */
	public Double getK1ZYPassRate() {
		return k1ZYPassRate;
	}

	public void setK1ZYPassRate(Double k1ZYPassRate) {
		this.k1ZYPassRate = k1ZYPassRate;
	}

	public Double getK1GKPassRate() {
		return k1GKPassRate;
	}

	public void setK1GKPassRate(Double k1GKPassRate) {
		this.k1GKPassRate = k1GKPassRate;
	}

	public Integer getK2ZYNoRegNumber() {
		return k2ZYNoRegNumber;
	}

	public void setK2ZYNoRegNumber(Integer k2ZYNoRegNumber) {
		this.k2ZYNoRegNumber = k2ZYNoRegNumber;
	}

	public Integer getK2GKNoRegNumber() {
		return k2GKNoRegNumber;
	}

	public void setK2GKNoRegNumber(Integer k2GKNoRegNumber) {
		this.k2GKNoRegNumber = k2GKNoRegNumber;
	}

	/**
	 * Like the k1 split rates, stored as given and not recomputed from k2ZYPassNumber or
	 * k2ZYExamNumber.
	 */
	public Double getK2ZYPassRate() {
		return k2ZYPassRate;
	}

	public void setK2ZYPassRate(Double k2ZYPassRate) {
		this.k2ZYPassRate = k2ZYPassRate;
	}

	public Double getK2GKPassRate() {
		return k2GKPassRate;
	}

	public void setK2GKPassRate(Double k2GKPassRate) {
		this.k2GKPassRate = k2GKPassRate;
	}

	public Integer getK3ZYNoRegNumber() {
		return k3ZYNoRegNumber;
	}

	public void setK3ZYNoRegNumber(Integer k3ZYNoRegNumber) {
		this.k3ZYNoRegNumber = k3ZYNoRegNumber;
	}

	/**
	 * k3 ZY and GK no-reg counts are not checked against k3NoRegNumber.
	 */
	public Integer getK3GKNoRegNumber() {
		return k3GKNoRegNumber;
	}

	public void setK3GKNoRegNumber(Integer k3GKNoRegNumber) {
		this.k3GKNoRegNumber = k3GKNoRegNumber;
	}

	public Double getK3ZYPassRate() {
		return k3ZYPassRate;
	}

	public void setK3ZYPassRate(Double k3ZYPassRate) {
		this.k3ZYPassRate = k3ZYPassRate;
	}

	public Double getK3GKPassRate() {
		return k3GKPassRate;
	}

	public void setK3GKPassRate(Double k3GKPassRate) {
		this.k3GKPassRate = k3GKPassRate;
	}

	public Integer getK4ZYNoRegNumber() {
		return k4ZYNoRegNumber;
	}

	public void setK4ZYNoRegNumber(Integer k4ZYNoRegNumber) {
		this.k4ZYNoRegNumber = k4ZYNoRegNumber;
	}

	/**
	 * GK no-reg count for k4, stored independently of k4NoRegNumber and k4ZYNoRegNumber.
	 */
	public Integer getK4GKNoRegNumber() {
		return k4GKNoRegNumber;
	}

	public void setK4GKNoRegNumber(Integer k4GKNoRegNumber) {
		this.k4GKNoRegNumber = k4GKNoRegNumber;
	}

	public Double getK4ZYPassRate() {
		return k4ZYPassRate;
	}

	public void setK4ZYPassRate(Double k4ZYPassRate) {
		this.k4ZYPassRate = k4ZYPassRate;
	}

	public Double getK4GKPassRate() {
		return k4GKPassRate;
	}

	/**
	 * Last of the split rates; like the others it is null until set and plays no part in
	 * compareTo.
	 */
	public void setK4GKPassRate(Double k4GKPassRate) {
		this.k4GKPassRate = k4GKPassRate;
	}
}
