/*
 * Holds four reminder counts as plain ints. Each count starts at 0, so one never set reads 0. No
 * method checks or links the values.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 提醒数（SchoolReportData 的一部分）：首页今日信息的四次、五次未过与科一即将过期、已过期人数。
 */
public class RemindReport extends Identity {

	/**
	 * The setters store any int unchanged, including negatives, and no count is computed from
	 * another.
	 */
	private int fourNoPass = 0;//四次考试未过
	private int fiveNoPass = 0;//五次考试未过
	private int soonExpire = 0;//科一合格即将满三年
	private int expired = 0;//科一合格已满三年

	public int getFourNoPass() {
		return fourNoPass;
	}
	public void setFourNoPass(int fourNoPass) {
		this.fourNoPass = fourNoPass;
	}
	public int getFiveNoPass() {
		return fiveNoPass;
	}
	public void setFiveNoPass(int fiveNoPass) {
		this.fiveNoPass = fiveNoPass;
	}
	public int getSoonExpire() {
		return soonExpire;
	}
	public void setSoonExpire(int soonExpire) {
		this.soonExpire = soonExpire;
	}
	public int getExpired() {
		return expired;
	}
	public void setExpired(int expired) {
		this.expired = expired;
	}
}
