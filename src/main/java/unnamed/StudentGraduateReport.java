package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 学生毕业统计表（SchoolReportData 的一部分，今年与去年各一份）。
 * 各数按服务端记录原样保存，不由其他数相加得出。
 */
public class StudentGraduateReport extends Identity {
	private int monthGraduate = 0;//本月毕业
	private int januaryGraduate = 0;//一月毕业
	private int februaryGraduate = 0;//二月毕业
	private int marchGraduate = 0;//三月毕业
	private int aprilGraduate = 0;//四月毕业
	private int mayGraduate = 0;//五月毕业
	private int juneGraduate = 0;//六月毕业
	private int julyGraduate = 0;//七月毕业
	private int augustGraduate = 0;//八月毕业
	private int septemberGraduate = 0;//九月毕业
	private int octoberGraduate = 0;//十月毕业
	private int novemberGraduate = 0;//十一月毕业
	private int decemberGraduate = 0;//十二月毕业
	private int firstQuarterGraduate = 0;//第一季度毕业
	private int secondQuarterGraduate = 0;//第二季度毕业
	private int thirdQuarterGraduate = 0;//第三季度毕业
	private int fourthQuarterGraduate = 0;//第四季度毕业

	public int getAprilGraduate() {
		return aprilGraduate;
	}

	public int getAugustGraduate() {
		return augustGraduate;
	}

	public int getDecemberGraduate() {
		return decemberGraduate;
	}

	public int getFebruaryGraduate() {
		return februaryGraduate;
	}

	public int getFirstQuarterGraduate() {
		return firstQuarterGraduate;
	}

	public int getFourthQuarterGraduate() {
		return fourthQuarterGraduate;
	}

	public int getJanuaryGraduate() {
		return januaryGraduate;
	}

	public int getJulyGraduate() {
		return julyGraduate;
	}

	public int getJuneGraduate() {
		return juneGraduate;
	}

	public int getMarchGraduate() {
		return marchGraduate;
	}

	public int getMayGraduate() {
		return mayGraduate;
	}

	public int getMonthGraduate() {
		return monthGraduate;
	}

	public int getNovemberGraduate() {
		return novemberGraduate;
	}

	public int getOctoberGraduate() {
		return octoberGraduate;
	}

	public int getSecondQuarterGraduate() {
		return secondQuarterGraduate;
	}

	public int getSeptemberGraduate() {
		return septemberGraduate;
	}

	public int getThirdQuarterGraduate() {
		return thirdQuarterGraduate;
	}

	public void setAprilGraduate(int aprilGraduate) {
		this.aprilGraduate = aprilGraduate;
	}

	public void setAugustGraduate(int augustGraduate) {
		this.augustGraduate = augustGraduate;
	}

	public void setDecemberGraduate(int decemberGraduate) {
		this.decemberGraduate = decemberGraduate;
	}

	public void setFebruaryGraduate(int februaryGraduate) {
		this.februaryGraduate = februaryGraduate;
	}

	public void setFirstQuarterGraduate(int firstQuarterGraduate) {
		this.firstQuarterGraduate = firstQuarterGraduate;
	}

	public void setFourthQuarterGraduate(int fourthQuarterGraduate) {
		this.fourthQuarterGraduate = fourthQuarterGraduate;
	}

	public void setJanuaryGraduate(int januaryGraduate) {
		this.januaryGraduate = januaryGraduate;
	}

	public void setJulyGraduate(int julyGraduate) {
		this.julyGraduate = julyGraduate;
	}

	public void setJuneGraduate(int juneGraduate) {
		this.juneGraduate = juneGraduate;
	}

	public void setMarchGraduate(int marchGraduate) {
		this.marchGraduate = marchGraduate;
	}

	public void setMayGraduate(int mayGraduate) {
		this.mayGraduate = mayGraduate;
	}

	public void setMonthGraduate(int monthGraduate) {
		this.monthGraduate = monthGraduate;
	}

	public void setNovemberGraduate(int novemberGraduate) {
		this.novemberGraduate = novemberGraduate;
	}

	public void setOctoberGraduate(int octoberGraduate) {
		this.octoberGraduate = octoberGraduate;
	}

	public void setSecondQuarterGraduate(int secondQuarterGraduate) {
		this.secondQuarterGraduate = secondQuarterGraduate;
	}

	public void setSeptemberGraduate(int septemberGraduate) {
		this.septemberGraduate = septemberGraduate;
	}

	public void setThirdQuarterGraduate(int thirdQuarterGraduate) {
		this.thirdQuarterGraduate = thirdQuarterGraduate;
	}
}
