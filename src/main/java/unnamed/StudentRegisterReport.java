package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生招生情况统计表（SchoolReportData 的一部分，今年与去年各一份）。
 * 各数按服务端记录原样保存，不由其他数相加得出。
 */
public class StudentRegisterReport extends Identity {
	private int todayReg = 0;//今日报名
	private int todayZyReg = 0;//今日自营报名
	private int todayGkReg = 0;//今日挂靠报名
	private int yesterdayReg = 0;//昨日报名
	private int monthReg = 0;//本月报名
	private int monthZyReg = 0;//本月自营报名
	private int monthGkReg = 0;//本月挂靠报名
	private int lastMonthReg = 0;//上月报名
	private int yearZyReg = 0;//今年自营报名
	private int yearGkReg = 0;//今年挂靠报名
	private int lastYearReg = 0;//去年报名
	private int januaryReg = 0;//一月报名
	private int februaryReg = 0;//二月报名
	private int marchReg = 0;//三月报名
	private int aprilReg = 0;//四月报名
	private int mayReg = 0;//五月报名
	private int juneReg = 0;//六月报名
	private int julyReg = 0;//七月报名
	private int augustReg = 0;//八月报名
	private int septemberReg = 0;//九月报名
	private int octoberReg = 0;//十月报名
	private int novemberReg = 0;//十一月报名
	private int decemberReg = 0;//十二月报名
	private int firstQuarterReg = 0;//第一季度报名
	private int secondQuarterReg = 0;//第二季度报名
	private int thirdQuarterReg = 0;//第三季度报名
	private int fourthQuarterReg = 0;//第四季度报名

	public int getAprilReg() {
		return aprilReg;
	}

	public int getAugustReg() {
		return augustReg;
	}

	public int getDecemberReg() {
		return decemberReg;
	}

	public int getFebruaryReg() {
		return februaryReg;
	}

	public int getFirstQuarterReg() {
		return firstQuarterReg;
	}

	public int getFourthQuarterReg() {
		return fourthQuarterReg;
	}

	public int getJanuaryReg() {
		return januaryReg;
	}

	public int getJulyReg() {
		return julyReg;
	}

	public int getJuneReg() {
		return juneReg;
	}

	public int getLastMonthReg() {
		return lastMonthReg;
	}

	public int getLastYearReg() {
		return lastYearReg;
	}

	public int getMarchReg() {
		return marchReg;
	}

	public int getMayReg() {
		return mayReg;
	}

	public int getMonthGkReg() {
		return monthGkReg;
	}

	public int getMonthReg() {
		return monthReg;
	}

	public int getMonthZyReg() {
		return monthZyReg;
	}

	public int getNovemberReg() {
		return novemberReg;
	}

	public int getOctoberReg() {
		return octoberReg;
	}

	public int getSecondQuarterReg() {
		return secondQuarterReg;
	}

	public int getSeptemberReg() {
		return septemberReg;
	}

	public int getThirdQuarterReg() {
		return thirdQuarterReg;
	}

	public int getTodayGkReg() {
		return todayGkReg;
	}

	public int getTodayReg() {
		return todayReg;
	}

	public int getTodayZyReg() {
		return todayZyReg;
	}

	public int getYearGkReg() {
		return yearGkReg;
	}

	public int getYearZyReg() {
		return yearZyReg;
	}

	public int getYesterdayReg() {
		return yesterdayReg;
	}

	public void setAprilReg(int aprilReg) {
		this.aprilReg = aprilReg;
	}

	public void setAugustReg(int augustReg) {
		this.augustReg = augustReg;
	}

	public void setDecemberReg(int decemberReg) {
		this.decemberReg = decemberReg;
	}

	public void setFebruaryReg(int februaryReg) {
		this.februaryReg = februaryReg;
	}

	public void setFirstQuarterReg(int firstQuarterReg) {
		this.firstQuarterReg = firstQuarterReg;
	}

	public void setFourthQuarterReg(int fourthQuarterReg) {
		this.fourthQuarterReg = fourthQuarterReg;
	}

	public void setJanuaryReg(int januaryReg) {
		this.januaryReg = januaryReg;
	}

	public void setJulyReg(int julyReg) {
		this.julyReg = julyReg;
	}

	public void setJuneReg(int juneReg) {
		this.juneReg = juneReg;
	}

	public void setLastMonthReg(int lastMonthReg) {
		this.lastMonthReg = lastMonthReg;
	}

	public void setLastYearReg(int lastYearReg) {
		this.lastYearReg = lastYearReg;
	}

	public void setMarchReg(int marchReg) {
		this.marchReg = marchReg;
	}

	public void setMayReg(int mayReg) {
		this.mayReg = mayReg;
	}

	public void setMonthGkReg(int monthGkReg) {
		this.monthGkReg = monthGkReg;
	}

	public void setMonthReg(int monthReg) {
		this.monthReg = monthReg;
	}

	public void setMonthZyReg(int monthZyReg) {
		this.monthZyReg = monthZyReg;
	}

	public void setNovemberReg(int novemberReg) {
		this.novemberReg = novemberReg;
	}

	public void setOctoberReg(int octoberReg) {
		this.octoberReg = octoberReg;
	}

	public void setSecondQuarterReg(int secondQuarterReg) {
		this.secondQuarterReg = secondQuarterReg;
	}

	public void setSeptemberReg(int septemberReg) {
		this.septemberReg = septemberReg;
	}

	public void setThirdQuarterReg(int thirdQuarterReg) {
		this.thirdQuarterReg = thirdQuarterReg;
	}

	public void setTodayGkReg(int todayGkReg) {
		this.todayGkReg = todayGkReg;
	}

	public void setTodayReg(int todayReg) {
		this.todayReg = todayReg;
	}

	public void setTodayZyReg(int todayZyReg) {
		this.todayZyReg = todayZyReg;
	}

	public void setYearGkReg(int yearGkReg) {
		this.yearGkReg = yearGkReg;
	}

	public void setYearZyReg(int yearZyReg) {
		this.yearZyReg = yearZyReg;
	}

	public void setYesterdayReg(int yesterdayReg) {
		this.yesterdayReg = yesterdayReg;
	}
}
