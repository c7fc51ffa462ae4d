/*
 * Holds four statistics objects that travel together: consultation and registration figures for
 * the current year, and the same two for last year. The getters and setters read and write the
 * fields directly with no checks. Any report may therefore be null until set, and a caller should
 * null-check each one before reading it.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 客户咨询与报名的统计（请求 0902），含今年与去年
 */
public class DateRangeReport extends Identity {

	/** 咨询统计 */
	private CustomerPreRegisterReport customerPreRegisterReport;

	/** 报名统计 */
	private CustomerRegisterReport customerRegisterReport;

	/** 去年的咨询统计 */
	private CustomerPreRegisterReport lastYearCustomerPreRegisterReport;

	/** 去年的报名统计 */
	private CustomerRegisterReport lastYearCustomerRegisterReport;

	public CustomerPreRegisterReport getCustomerPreRegisterReport() {
		return customerPreRegisterReport;
	}

	public void setCustomerPreRegisterReport(CustomerPreRegisterReport customerPreRegisterReport) {
		this.customerPreRegisterReport = customerPreRegisterReport;
	}

	public CustomerRegisterReport getCustomerRegisterReport() {
		return customerRegisterReport;
	}

	public void setCustomerRegisterReport(CustomerRegisterReport customerRegisterReport) {
		this.customerRegisterReport = customerRegisterReport;
	}

	/**
	 * The last-year pair is independent of the current-year pair; setting one never touches the
	 * other.
	 */
	public CustomerPreRegisterReport getLastYearCustomerPreRegisterReport() {
		return lastYearCustomerPreRegisterReport;
	}

	public void setLastYearCustomerPreRegisterReport(CustomerPreRegisterReport lastYearCustomerPreRegisterReport) {
		this.lastYearCustomerPreRegisterReport = lastYearCustomerPreRegisterReport;
	}

	public CustomerRegisterReport getLastYearCustomerRegisterReport() {
		return lastYearCustomerRegisterReport;
	}

	public void setLastYearCustomerRegisterReport(CustomerRegisterReport lastYearCustomerRegisterReport) {
		this.lastYearCustomerRegisterReport = lastYearCustomerRegisterReport;
	}
}
