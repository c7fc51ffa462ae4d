/*
 * Holds two new-follower counts, last month and this month. Each is an int that starts at 0 and
 * has a plain getter and setter with no check on the value.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 微信公众号粉丝数统计。
 */
public class WeChatFansReport extends Identity {
	private int preMonthAddFans = 0;//上月新增关注
	private int thisMonthAddFans = 0;//本月新增关注

	public int getPreMonthAddFans() {
		return preMonthAddFans;
	}

	public int getThisMonthAddFans() {
		return thisMonthAddFans;
	}

	public void setPreMonthAddFans(int preMonthAddFans) {
		this.preMonthAddFans = preMonthAddFans;
	}

	public void setThisMonthAddFans(int thisMonthAddFans) {
		this.thisMonthAddFans = thisMonthAddFans;
	}
}
