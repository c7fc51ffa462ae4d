/*
 * Adds a coach to the campus monthly exam figures, so each coach row reuses the same counts, rates
 * and ranking.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.tm.hr.domain.Human;

/**
 * 教练的考试月度统计
 */
public class CoachSchoolExamMonthReport extends SchoolExamMonthReport {

	/** 教练 */
	private Human coach;

	public Human getCoach() {
		return coach;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	/** 排名的方式，由排名列表设置 */
	public static int ORDER_BY = 0;
}
