/*
 * Extends the school exam month report with one coaching-grid Dictionary reference, so a report
 * row also carries its grid.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;

/**
 * 教练网格（片区）的考试月度统计
 */
public class CoachingGridSchoolExamMonthReport extends SchoolExamMonthReport {

	/** 教练网格 */
	private Dictionary coachingGrid;

	public Dictionary getCoachingGrid() {
		return coachingGrid;
	}

	public void setCoachingGrid(Dictionary coachingGrid) {
		this.coachingGrid = coachingGrid;
	}
}
