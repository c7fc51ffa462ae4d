/*
 * Holds employee counts and two date strings as a plain bean. Every getter returns its field
 * unchanged, and every setter stores its argument with no check, so nothing here is computed or
 * cross-checked.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 员工信息统计（请求 0905，首页待办事项的员工一栏；HomeBacklogFragment 的 EmployeeStat 即此类）
 */
public class AccountRecord extends Identity {
	/**
	 * Counts are primitive ints, so a count that was never set reads as 0 and cannot be told apart
	 * from a real zero; negative values are stored as given.
	 */
	private int onJobEmployee;			//在职员工
	private int signContract;			//已签合同
	private int unSignContract;			//未签合同
	/**
	 * This count is its own field and is not derived from unSignContract or from the two date
	 * strings.
	 */
	private int thirtyDayUnSignContract;	//入职30天未签合同
	private int contractNearExpire;		//合同临近到期
	private int approachBirthday;		//临近生日
	private int socialSecurity;			//社保
	private int medicalInsurance;		//医保
	private int housingFund;			//公积金
	/**
	 * Both dates stay as text; nothing here parses them or checks their pattern, and they are null
	 * until set.
	 */
	private String today;				//今天 yyyy-MM-dd
	private String nextThirtyDay;		//30天后 yyyy-MM-dd

	public int getOnJobEmployee() {
		return onJobEmployee;
	}
	public void setOnJobEmployee(int onJobEmployee) {
		this.onJobEmployee = onJobEmployee;
	}
	public int getSignContract() {
		return signContract;
	}
	public void setSignContract(int signContract) {
		this.signContract = signContract;
	}
	public int getUnSignContract() {
		return unSignContract;
	}
	public void setUnSignContract(int unSignContract) {
		this.unSignContract = unSignContract;
	}
	public int getThirtyDayUnSignContract() {
		return thirtyDayUnSignContract;
	}
	public void setThirtyDayUnSignContract(int thirtyDayUnSignContract) {
		this.thirtyDayUnSignContract = thirtyDayUnSignContract;
	}
	public int getContractNearExpire() {
		return contractNearExpire;
	}
	public void setContractNearExpire(int contractNearExpire) {
		this.contractNearExpire = contractNearExpire;
	}
	public int getApproachBirthday() {
		return approachBirthday;
	}
	public void setApproachBirthday(int approachBirthday) {
		this.approachBirthday = approachBirthday;
	}
	public int getSocialSecurity() {
		return socialSecurity;
	}
	public void setSocialSecurity(int socialSecurity) {
		this.socialSecurity = socialSecurity;
	}
	public int getMedicalInsurance() {
		return medicalInsurance;
	}
	public void setMedicalInsurance(int medicalInsurance) {
		this.medicalInsurance = medicalInsurance;
	}
	public int getHousingFund() {
		return housingFund;
	}
	public void setHousingFund(int housingFund) {
		this.housingFund = housingFund;
	}
	public String getToday() {
		return today;
	}
	public void setToday(String today) {
		this.today = today;
	}
	public String getNextThirtyDay() {
		return nextThirtyDay;
	}
	public void setNextThirtyDay(String nextThirtyDay) {
		this.nextThirtyDay = nextThirtyDay;
	}
}
