/*
 * Holds a year label and a set of SchoolExamMonthReport objects: one per calendar month, one per
 * quarter, two half years, the year, and slots named month, lastMonth, quarter, lastQuarter and
 * lastYear. Every report field starts as a new SchoolExamMonthReport, so its getter returns a
 * non-null object until a setter stores null. Getters return the stored instance itself, and
 * setters replace it without any check.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;

public class SchoolExamYearReport extends Identity {
	/**
	 * A compile-time constant, so classes compiled against it keep the old text until they are
	 * recompiled if this value changes.
	 */
	public static final String SCHOOL_EXAM_YEAR_REPORT_FLAG = "schoolExamYearReport";
	/**
	 * The year is kept as a String with no format check, and unlike the report fields it has no
	 * initializer.
	 */
	private String year;

	/**
	 * Each of the twelve month slots gets its own instance, so filling one month never affects
	 * another.
	 */
	private SchoolExamMonthReport januarySchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport februarySchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport marchSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport aprilSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport maySchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport juneSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport julySchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport augustSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport septemberSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport octoberSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport novemberSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport decemberSchoolExamMonthReport = new SchoolExamMonthReport();
	/**
	 * These two slots are objects separate from the twelve named months; nothing in this class
	 * links them to a calendar month, so callers must fill them.
	 */
	private SchoolExamMonthReport monthSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport lastMonthSchoolExamMonthReport = new SchoolExamMonthReport();

	/**
	 * Quarter slots work the same way: four named quarters plus quarter and lastQuarter, each
	 * independent. No quarter is computed from its months here.
	 */
	private SchoolExamMonthReport firstQuarterSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport secondQuarterSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport thirdQuarterSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport fourthQuarterSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport quarterSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport lastQuarterSchoolExamMonthReport = new SchoolExamMonthReport();

	/**
	 * Half-year and year slots are stored, not derived, so setting month reports does not update
	 * them.
	 */
	private SchoolExamMonthReport firstHalfYearSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport secondHalfYearSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport yearSchoolExamMonthReport = new SchoolExamMonthReport();
	private SchoolExamMonthReport lastYearSchoolExamMonthReport = new SchoolExamMonthReport();

	/**
	 * Returns the live instance rather than a copy, so edits made through it show up in this
	 * report.
	 */
	public SchoolExamMonthReport getAprilSchoolExamMonthReport() {
		return aprilSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getAugustSchoolExamMonthReport() {
		return augustSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getDecemberSchoolExamMonthReport() {
		return decemberSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getFebruarySchoolExamMonthReport() {
		return februarySchoolExamMonthReport;
	}

	public SchoolExamMonthReport getFirstHalfYearSchoolExamMonthReport() {
		return firstHalfYearSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getFirstQuarterSchoolExamMonthReport() {
		return firstQuarterSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getFourthQuarterSchoolExamMonthReport() {
		return fourthQuarterSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getJanuarySchoolExamMonthReport() {
		return januarySchoolExamMonthReport;
	}

	public SchoolExamMonthReport getJulySchoolExamMonthReport() {
		return julySchoolExamMonthReport;
	}

	public SchoolExamMonthReport getJuneSchoolExamMonthReport() {
		return juneSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getLastMonthSchoolExamMonthReport() {
		return lastMonthSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getLastQuarterSchoolExamMonthReport() {
		return lastQuarterSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getLastYearSchoolExamMonthReport() {
		return lastYearSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getMarchSchoolExamMonthReport() {
		return marchSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getMaySchoolExamMonthReport() {
		return maySchoolExamMonthReport;
	}

	public SchoolExamMonthReport getMonthSchoolExamMonthReport() {
		return monthSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getNovemberSchoolExamMonthReport() {
		return novemberSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getOctoberSchoolExamMonthReport() {
		return octoberSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getQuarterSchoolExamMonthReport() {
		return quarterSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getSecondHalfYearSchoolExamMonthReport() {
		return secondHalfYearSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getSecondQuarterSchoolExamMonthReport() {
		return secondQuarterSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getSeptemberSchoolExamMonthReport() {
		return septemberSchoolExamMonthReport;
	}

	public SchoolExamMonthReport getThirdQuarterSchoolExamMonthReport() {
		return thirdQuarterSchoolExamMonthReport;
	}

	/**
	 * Null until setYear is called, since the field starts unset.
	 */
	public String getYear() {
		return year;
	}

	public SchoolExamMonthReport getYearSchoolExamMonthReport() {
		return yearSchoolExamMonthReport;
	}

	/**
	 * Setters accept null, after which the matching getter returns null instead of the default
	 * instance.
	 */
	public void setAprilSchoolExamMonthReport(
			SchoolExamMonthReport aprilSchoolExamMonthReport) {
		this.aprilSchoolExamMonthReport = aprilSchoolExamMonthReport;
	}

	public void setAugustSchoolExamMonthReport(
			SchoolExamMonthReport augustSchoolExamMonthReport) {
		this.augustSchoolExamMonthReport = augustSchoolExamMonthReport;
	}

	public void setDecemberSchoolExamMonthReport(
			SchoolExamMonthReport decemberSchoolExamMonthReport) {
		this.decemberSchoolExamMonthReport = decemberSchoolExamMonthReport;
	}

	public void setFebruarySchoolExamMonthReport(
			SchoolExamMonthReport februarySchoolExamMonthReport) {
		this.februarySchoolExamMonthReport = februarySchoolExamMonthReport;
	}

	public void setFirstHalfYearSchoolExamMonthReport(
			SchoolExamMonthReport firstHalfYearSchoolExamMonthReport) {
		this.firstHalfYearSchoolExamMonthReport = firstHalfYearSchoolExamMonthReport;
	}

	public void setFirstQuarterSchoolExamMonthReport(
			SchoolExamMonthReport firstQuarterSchoolExamMonthReport) {
		this.firstQuarterSchoolExamMonthReport = firstQuarterSchoolExamMonthReport;
	}

	public void setFourthQuarterSchoolExamMonthReport(
			SchoolExamMonthReport fourthQuarterSchoolExamMonthReport) {
		this.fourthQuarterSchoolExamMonthReport = fourthQuarterSchoolExamMonthReport;
	}

	public void setJanuarySchoolExamMonthReport(
			SchoolExamMonthReport januarySchoolExamMonthReport) {
		this.januarySchoolExamMonthReport = januarySchoolExamMonthReport;
	}

	public void setJulySchoolExamMonthReport(
			SchoolExamMonthReport julySchoolExamMonthReport) {
		this.julySchoolExamMonthReport = julySchoolExamMonthReport;
	}

	public void setJuneSchoolExamMonthReport(
			SchoolExamMonthReport juneSchoolExamMonthReport) {
		this.juneSchoolExamMonthReport = juneSchoolExamMonthReport;
	}

	public void setLastMonthSchoolExamMonthReport(
			SchoolExamMonthReport lastMonthSchoolExamMonthReport) {
		this.lastMonthSchoolExamMonthReport = lastMonthSchoolExamMonthReport;
	}

	public void setLastQuarterSchoolExamMonthReport(
			SchoolExamMonthReport lastQuarterSchoolExamMonthReport) {
		this.lastQuarterSchoolExamMonthReport = lastQuarterSchoolExamMonthReport;
	}

	public void setLastYearSchoolExamMonthReport(
			SchoolExamMonthReport lastYearSchoolExamMonthReport) {
		this.lastYearSchoolExamMonthReport = lastYearSchoolExamMonthReport;
	}

	public void setMarchSchoolExamMonthReport(
			SchoolExamMonthReport marchSchoolExamMonthReport) {
		this.marchSchoolExamMonthReport = marchSchoolExamMonthReport;
	}

	public void setMaySchoolExamMonthReport(
			SchoolExamMonthReport maySchoolExamMonthReport) {
		this.maySchoolExamMonthReport = maySchoolExamMonthReport;
	}

	public void setMonthSchoolExamMonthReport(
			SchoolExamMonthReport monthSchoolExamMonthReport) {
		this.monthSchoolExamMonthReport = monthSchoolExamMonthReport;
	}

	public void setNovemberSchoolExamMonthReport(
			SchoolExamMonthReport novemberSchoolExamMonthReport) {
		this.novemberSchoolExamMonthReport = novemberSchoolExamMonthReport;
	}

	public void setOctoberSchoolExamMonthReport(
			SchoolExamMonthReport octoberSchoolExamMonthReport) {
		this.octoberSchoolExamMonthReport = octoberSchoolExamMonthReport;
	}

	public void setQuarterSchoolExamMonthReport(
			SchoolExamMonthReport quarterSchoolExamMonthReport) {
		this.quarterSchoolExamMonthReport = quarterSchoolExamMonthReport;
	}

	public void setSecondHalfYearSchoolExamMonthReport(
			SchoolExamMonthReport secondHalfYearSchoolExamMonthReport) {
		this.secondHalfYearSchoolExamMonthReport = secondHalfYearSchoolExamMonthReport;
	}

	public void setSecondQuarterSchoolExamMonthReport(
			SchoolExamMonthReport secondQuarterSchoolExamMonthReport) {
		this.secondQuarterSchoolExamMonthReport = secondQuarterSchoolExamMonthReport;
	}

	public void setSeptemberSchoolExamMonthReport(
			SchoolExamMonthReport septemberSchoolExamMonthReport) {
		this.septemberSchoolExamMonthReport = septemberSchoolExamMonthReport;
	}

	public void setThirdQuarterSchoolExamMonthReport(
			SchoolExamMonthReport thirdQuarterSchoolExamMonthReport) {
		this.thirdQuarterSchoolExamMonthReport = thirdQuarterSchoolExamMonthReport;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setYearSchoolExamMonthReport(
			SchoolExamMonthReport yearSchoolExamMonthReport) {
		this.yearSchoolExamMonthReport = yearSchoolExamMonthReport;
	}
}
