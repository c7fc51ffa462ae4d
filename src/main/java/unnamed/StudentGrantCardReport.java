/*
 * Holds two independent grant-card counts that start at 0. setMonthGrantCard does not move the old
 * value into lastMonthGrantCard, so each count must be set separately.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生发证统计（SchoolReportData 的一部分）：首页今日信息的本月、上月发卡数。
 */
public class StudentGrantCardReport extends Identity {

	private int monthGrantCard = 0;//本月发卡
	private int lastMonthGrantCard = 0;//上月发卡

	public int getMonthGrantCard() {
		return monthGrantCard;
	}
	public void setMonthGrantCard(int monthGrantCard) {
		this.monthGrantCard = monthGrantCard;
	}
	public int getLastMonthGrantCard() {
		return lastMonthGrantCard;
	}
	public void setLastMonthGrantCard(int lastMonthGrantCard) {
		this.lastMonthGrantCard = lastMonthGrantCard;
	}
}
