package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生退学统计表（SchoolReportData 的一部分，今年与去年各一份）。
 * 各数按服务端记录原样保存，不由其他数相加得出。
 */
public class StudentQuitSchoolReport extends Identity {
	private int monthQuitSchool = 0;//本月退学
	private int januaryQuitSchool = 0;//一月退学
	private int februaryQuitSchool = 0;//二月退学
	private int marchQuitSchool = 0;//三月退学
	private int aprilQuitSchool = 0;//四月退学
	private int mayQuitSchool = 0;//五月退学
	private int juneQuitSchool = 0;//六月退学
	private int julyQuitSchool = 0;//七月退学
	private int augustQuitSchool = 0;//八月退学
	private int septemberQuitSchool = 0;//九月退学
	private int octoberQuitSchool = 0;//十月退学
	private int novemberQuitSchool = 0;//十一月退学
	private int novemberGkQuitSchool = 0;//十一月挂靠退学
	private int decemberQuitSchool = 0;//十二月退学
	private int firstQuarterQuitSchool = 0;//第一季度退学
	private int secondQuarterQuitSchool = 0;//第二季度退学
	private int thirdQuarterQuitSchool = 0;//第三季度退学
	private int fourthQuarterQuitSchool = 0;//第四季度退学

	public int getAprilQuitSchool() {
		return aprilQuitSchool;
	}

	public int getAugustQuitSchool() {
		return augustQuitSchool;
	}

	public int getDecemberQuitSchool() {
		return decemberQuitSchool;
	}

	public int getFebruaryQuitSchool() {
		return februaryQuitSchool;
	}

	public int getFirstQuarterQuitSchool() {
		return firstQuarterQuitSchool;
	}

	public int getFourthQuarterQuitSchool() {
		return fourthQuarterQuitSchool;
	}

	public int getJanuaryQuitSchool() {
		return januaryQuitSchool;
	}

	public int getJulyQuitSchool() {
		return julyQuitSchool;
	}

	public int getJuneQuitSchool() {
		return juneQuitSchool;
	}

	public int getMarchQuitSchool() {
		return marchQuitSchool;
	}

	public int getMayQuitSchool() {
		return mayQuitSchool;
	}

	public int getMonthQuitSchool() {
		return monthQuitSchool;
	}

	public int getNovemberGkQuitSchool() {
		return novemberGkQuitSchool;
	}

	public int getNovemberQuitSchool() {
		return novemberQuitSchool;
	}

	public int getOctoberQuitSchool() {
		return octoberQuitSchool;
	}

	public int getSecondQuarterQuitSchool() {
		return secondQuarterQuitSchool;
	}

	public int getSeptemberQuitSchool() {
		return septemberQuitSchool;
	}

	public int getThirdQuarterQuitSchool() {
		return thirdQuarterQuitSchool;
	}

	public void setAprilQuitSchool(int aprilQuitSchool) {
		this.aprilQuitSchool = aprilQuitSchool;
	}

	public void setAugustQuitSchool(int augustQuitSchool) {
		this.augustQuitSchool = augustQuitSchool;
	}

	public void setDecemberQuitSchool(int decemberQuitSchool) {
		this.decemberQuitSchool = decemberQuitSchool;
	}

	public void setFebruaryQuitSchool(int februaryQuitSchool) {
		this.februaryQuitSchool = februaryQuitSchool;
	}

	public void setFirstQuarterQuitSchool(int firstQuarterQuitSchool) {
		this.firstQuarterQuitSchool = firstQuarterQuitSchool;
	}

	public void setFourthQuarterQuitSchool(int fourthQuarterQuitSchool) {
		this.fourthQuarterQuitSchool = fourthQuarterQuitSchool;
	}

	public void setJanuaryQuitSchool(int januaryQuitSchool) {
		this.januaryQuitSchool = januaryQuitSchool;
	}

	public void setJulyQuitSchool(int julyQuitSchool) {
		this.julyQuitSchool = julyQuitSchool;
	}

	public void setJuneQuitSchool(int juneQuitSchool) {
		this.juneQuitSchool = juneQuitSchool;
	}

	public void setMarchQuitSchool(int marchQuitSchool) {
		this.marchQuitSchool = marchQuitSchool;
	}

	public void setMayQuitSchool(int mayQuitSchool) {
		this.mayQuitSchool = mayQuitSchool;
	}

	public void setMonthQuitSchool(int monthQuitSchool) {
		this.monthQuitSchool = monthQuitSchool;
	}

	public void setNovemberGkQuitSchool(int novemberGkQuitSchool) {
		this.novemberGkQuitSchool = novemberGkQuitSchool;
	}

	public void setNovemberQuitSchool(int novemberQuitSchool) {
		this.novemberQuitSchool = novemberQuitSchool;
	}

	public void setOctoberQuitSchool(int octoberQuitSchool) {
		this.octoberQuitSchool = octoberQuitSchool;
	}

	public void setSecondQuarterQuitSchool(int secondQuarterQuitSchool) {
		this.secondQuarterQuitSchool = secondQuarterQuitSchool;
	}

	public void setSeptemberQuitSchool(int septemberQuitSchool) {
		this.septemberQuitSchool = septemberQuitSchool;
	}

	public void setThirdQuarterQuitSchool(int thirdQuarterQuitSchool) {
		this.thirdQuarterQuitSchool = thirdQuarterQuitSchool;
	}
}
