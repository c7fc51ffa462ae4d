/*
 * Turns yearly statistics objects into one ordered list of chart values, held in a ReportData.
 * Each public build method stores its arguments in the shared fields and creates a fresh output.
 * When the source report is non-null, it then calls one dispatcher, which picks a branch by
 * matching the description string of a chosen enum (subject and exam result, line type, audit
 * result or daybook kind) against fixed case labels. The chosen add method takes this year's or
 * last year's statistics according to thisYear and appends twelve or four values according to
 * byMonth, in calendar order. A description that matches no label adds nothing, and the returned
 * ReportData stays empty.
 */
package unnamed;

import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.base.domain.LineSearchType;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.finance.domain.DaybookKind;

/**
 * Fills a chart line with twelve monthly values (byMonth = Y) or four quarterly values
 * taken from this year's or last year's reports.
 */
public class ReportBuilder {
    /**
     * Source for the student, exam, fee audit and income/expense lines. It offers a current-year
     * and a last-year getter for every statistic, and thisYear chooses between them. Four build
     * methods set it; buildCustomerReport leaves it as an earlier call set it.
     */
    public SchoolReportData reports;
    /**
     * Source for the two customer lines only. Only buildCustomerReport sets it, and only
     * addCustomerReport and its two leaf methods read it.
     */
    public DateRangeReport customerReports;
    /**
     * Receives the appended values. Every build method replaces it with a new ReportData, so it is
     * null until the first build, and an add method called directly before then throws
     * NullPointerException at its first addValue.
     */
    public ReportData output;
    /**
     * Its description selects the student or customer line. buildSchoolExam stores it as well, but
     * the exam dispatch reads subjectType and examResult instead.
     */
    public LineSearchType lineType;
    /**
     * Only YesNoType.Y selects the current-year getters. N, or null, selects last year's, because
     * the comparisons call equals on the constant.
     */
    public YesNoType thisYear;
    /**
     * Only YesNoType.Y yields twelve monthly values. N or null yields four quarterly values.
     */
    public YesNoType byMonth;
    public TrainKind trainKind;
    /**
     * *
     * 申请查询状态
     */
    public AuditResult auditResult;
    /**
     * Its description must equal one of the four case labels in addSchoolExamReports, or no exam
     * values are added.
     */
    public SubjectType subjectType;
    /**
     * Only two descriptions lead anywhere: "合格" reaches a pass-rate method and "缺考" reaches a
     * missed-exam-count method.
     */
    public ExamResult examResult;
    /**
     * Its description chooses income or expenses in addIncomeExpenses; only buildIncomeExpense
     * sets it.
     */
    public DaybookKind daybookKind;

    /**
     * Selects one of eight leaf methods from two descriptions: the subject picks K1 to K4, and the
     * exam result picks pass rates or missed-exam counts. For example, subject "科三" with result
     * "缺考" reaches addK3MissCounts. Unlike addFeeAuditReports and addIncomeExpenses, it returns
     * quietly when reports is null instead of throwing.
     */
    public final void addSchoolExamReports() {
        SchoolExamYearReport schoolExamYearReport = null;
        // schoolExamYearReport is left null when reports or the selected year's exam report is
        // null, and then no values are added.
        if (reports != null) {
            // The year is chosen here, once, and the chosen report is passed down, so the eight
            // exam leaf methods never read thisYear themselves.
            if (YesNoType.Y.equals(thisYear))
                schoolExamYearReport = reports.getSchoolExamYearReport();
            else
                schoolExamYearReport = reports.getLastYearSchoolExamYearReport();
        }
        if (schoolExamYearReport == null)
            return;
        // A switch on a String throws NullPointerException if getDesc() returns null, and
        // subjectType itself must be non-null. A subject matching none of the four labels adds
        // nothing, because there is no default branch.
        switch (subjectType.getDesc()) {
            case "科一":
                // The constant is the receiver of equals, so a null result description does not
                // throw here. It simply matches neither branch, and no values are added.
                if ("合格".equals(examResult.getDesc())) {
                    addK1PassRates(schoolExamYearReport);
                } else if ("缺考".equals(examResult.getDesc())) {
                    addK1MissCounts(schoolExamYearReport);
                }
                break;
            // Same two-way choice as the first subject, feeding the K2 leaf methods.
            case "科二":
                if ("合格".equals(examResult.getDesc())) {
                    addK2PassRates(schoolExamYearReport);
                } else if ("缺考".equals(examResult.getDesc())) {
                    addK2MissCounts(schoolExamYearReport);
                }
                break;
            // Same two-way choice, feeding the K3 leaf methods.
            case "科三":
                if ("合格".equals(examResult.getDesc())) {
                    addK3PassRates(schoolExamYearReport);
                } else if ("缺考".equals(examResult.getDesc())) {
                    addK3MissCounts(schoolExamYearReport);
                }
                break;
            // Same two-way choice, feeding the K4 leaf methods. Each case ends in break, so only
            // one leaf runs per call.
            case "科四":
                if ("合格".equals(examResult.getDesc())) {
                    addK4PassRates(schoolExamYearReport);
                } else if ("缺考".equals(examResult.getDesc())) {
                    addK4MissCounts(schoolExamYearReport);
                }
                break;
        }
    }

    /**
     * Precondition: reports must be non-null, since it is dereferenced without a check;
     * buildFeeAudit tests this before calling. The audit-result description then sends the
     * selected year's statistics to exactly one of three leaf methods.
     */
    public final void addFeeAuditReports() {
        FeeAuditStatistics feeAuditStatistics;
        // With thisYear Y the current statistics are used; any other value, null included, uses
        // last year's. The result is passed on unchecked, so a null statistics object makes the
        // leaf method throw.
        if (YesNoType.Y.equals(thisYear))
            feeAuditStatistics = reports.getFeeAuditReport();
        else
            feeAuditStatistics = reports.getLastYearFeeAuditReport();
        // There is no default branch. An audit description outside the three labels leaves output
        // empty, and a null description throws NullPointerException in the string switch.
        switch (auditResult.getDesc()) {
            case "通过":
                addFeeAuditPass(feeAuditStatistics);
                break;
            case "审核中":
                addFeeAuditAuditing(feeAuditStatistics);
                break;
            case "未申请":
                addFeeAuditPending(feeAuditStatistics);
                break;
        }
    }

    /**
     * Four line types map to four leaf methods. Each of those leaves, not this dispatcher, reads
     * thisYear and fetches its own report from reports.
     */
    public final void addStudentReports() {
        if (reports != null) {
            // lineType and its description must be non-null. Any other description, such as the
            // two customer labels, adds nothing here.
            switch (lineType.getDesc()) {
                case "报名":
                    addRegisterCounts();
                    break;
                case "报班":
                    addClassArrangements();
                    break;
                case "毕业":
                    addGraduates();
                    break;
                case "退学":
                    addQuitSchool();
                    break;
            }
        }
    }

    /**
     * Reads customerReports only. Its two labels do not overlap the four in addStudentReports, so
     * any one line-type description produces values in at most one of the two dispatchers.
     */
    public final void addCustomerReport() {

        // Also keeps a direct call, one that bypasses buildCustomerReport, from throwing when
        // customerReports is null; in that case output stays as it was.
        if (customerReports != null) {
            switch (lineType.getDesc()) {
                case "成交":
                    addCustomerRegisters();
                    break;
                case "报备":
                    addCustomerPreRegisters();
                    break;
            }
        }
    }

    /**
     * Requires reports to be non-null; buildIncomeExpense and buildDaybookLine check that first.
     * The daybook-kind description then chooses income or expense totals from the selected year's
     * report.
     */
    public final void addIncomeExpenses() {
        IncomeExpensesReport incomeExpenses;
        // Any thisYear value other than Y, null included, selects last year's report.
        if (YesNoType.Y.equals(thisYear))
            incomeExpenses = reports.getIncomeExpensesReport();
        else
            incomeExpenses = reports.getLastYearIncomeExpensesReport();
        // Only two labels are matched; any other kind leaves output empty. A null kind, or a null
        // description, throws in the string switch.
        switch (daybookKind.getDesc()) {
            case "收入":
                addIncome(incomeExpenses);
                break;
            case "支出":
                addExpenses(incomeExpenses);
                break;
        }
    }

    /**
     * Appends expense totals from the report it is given, so the caller decides the year, and
     * incomeExpenses must be non-null. With byMonth Y, output gains 12 entries, January at index 0
     * and December at index 11. Otherwise it gains 4, with the first quarter at index 0.
     */
    public final void addExpenses(IncomeExpensesReport incomeExpenses) {
        if (YesNoType.Y.equals(byMonth)) {
            // addValue receives only the number, so an entry's position in output is the only
            // thing linking it to its month; reordering these calls changes which period each
            // index holds. Each total is cast to float first.
            output.addValue((float) incomeExpenses.getJanuaryTotalExpenses());
            output.addValue((float) incomeExpenses.getFebruaryTotalExpenses());
            output.addValue((float) incomeExpenses.getMarchTotalExpenses());
            output.addValue((float) incomeExpenses.getAprilTotalExpenses());
            output.addValue((float) incomeExpenses.getMayTotalExpenses());
            output.addValue((float) incomeExpenses.getJuneTotalExpenses());
            output.addValue((float) incomeExpenses.getJulyTotalExpenses());
            output.addValue((float) incomeExpenses.getAugustTotalExpenses());
            output.addValue((float) incomeExpenses.getSeptemberTotalExpenses());
            output.addValue((float) incomeExpenses.getOctoberTotalExpenses());
            output.addValue((float) incomeExpenses.getNovemberTotalExpenses());
            output.addValue((float) incomeExpenses.getDecemberTotalExpenses());
        } else {
            // Quarter totals are read from the report's own quarter getters, not summed here from
            // the twelve monthly values.
            output.addValue((float) incomeExpenses.getFirstQuarterTotalExpenses());
            output.addValue((float) incomeExpenses.getSecondQuarterTotalExpenses());
            output.addValue((float) incomeExpenses.getThirdQuarterTotalExpenses());
            output.addValue((float) incomeExpenses.getFourthQuarterTotalExpenses());
        }
    }

    /**
     * Same layout as addExpenses, for income totals: 12 entries in month order or 4 in quarter
     * order, each cast to float. incomeExpenses must be non-null.
     */
    public final void addIncome(IncomeExpensesReport incomeExpenses) {
        if (YesNoType.Y.equals(byMonth)) {
            // Index 0 is January. A 12-entry line means byMonth was Y; any other byMonth value
            // gives 4 entries.
            output.addValue((float) incomeExpenses.getJanuaryTotalIncome());
            output.addValue((float) incomeExpenses.getFebruaryTotalIncome());
            output.addValue((float) incomeExpenses.getMarchTotalIncome());
            output.addValue((float) incomeExpenses.getAprilTotalIncome());
            output.addValue((float) incomeExpenses.getMayTotalIncome());
            output.addValue((float) incomeExpenses.getJuneTotalIncome());
            output.addValue((float) incomeExpenses.getJulyTotalIncome());
            output.addValue((float) incomeExpenses.getAugustTotalIncome());
            output.addValue((float) incomeExpenses.getSeptemberTotalIncome());
            output.addValue((float) incomeExpenses.getOctoberTotalIncome());
            output.addValue((float) incomeExpenses.getNovemberTotalIncome());
            output.addValue((float) incomeExpenses.getDecemberTotalIncome());
        } else {
            // The four quarter getters fill indexes 0 to 3, first quarter first.
            output.addValue((float) incomeExpenses.getFirstQuarterTotalIncome());
            output.addValue((float) incomeExpenses.getSecondQuarterTotalIncome());
            output.addValue((float) incomeExpenses.getThirdQuarterTotalIncome());
            output.addValue((float) incomeExpenses.getFourthQuarterTotalIncome());
        }
    }

    /**
     * Unlike the exam, fee and income leaves, this method chooses the year itself from thisYear
     * and reads reports directly. So reports must be non-null, and so must the selected
     * quit-school report. Values go to addValue without a cast.
     */
    public final void addQuitSchool() {
        StudentQuitSchoolReport studentQuitSchoolReport;
        if (YesNoType.Y.equals(thisYear))
            studentQuitSchoolReport = reports.getStudentQuitSchoolReport();
        else
            studentQuitSchoolReport = reports.getLastYearStudentQuitSchoolReport();
        // Example: byMonth Y with thisYear N gives twelve entries from last year's report, January
        // at index 0; byMonth null gives four quarterly entries instead.
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(studentQuitSchoolReport.getJanuaryQuitSchool());
            output.addValue(studentQuitSchoolReport.getFebruaryQuitSchool());
            output.addValue(studentQuitSchoolReport.getMarchQuitSchool());
            output.addValue(studentQuitSchoolReport.getAprilQuitSchool());
            output.addValue(studentQuitSchoolReport.getMayQuitSchool());
            output.addValue(studentQuitSchoolReport.getJuneQuitSchool());
            output.addValue(studentQuitSchoolReport.getJulyQuitSchool());
            output.addValue(studentQuitSchoolReport.getAugustQuitSchool());
            output.addValue(studentQuitSchoolReport.getSeptemberQuitSchool());
            output.addValue(studentQuitSchoolReport.getOctoberQuitSchool());
            output.addValue(studentQuitSchoolReport.getNovemberQuitSchool());
            output.addValue(studentQuitSchoolReport.getDecemberQuitSchool());
        } else {
            output.addValue(studentQuitSchoolReport.getFirstQuarterQuitSchool());
            output.addValue(studentQuitSchoolReport.getSecondQuarterQuitSchool());
            output.addValue(studentQuitSchoolReport.getThirdQuarterQuitSchool());
            output.addValue(studentQuitSchoolReport.getFourthQuarterQuitSchool());
        }
    }

    /**
     * Same year-then-period selection as addQuitSchool, applied to the graduate report. It is
     * reached from addStudentReports on the "毕业" label.
     */
    public final void addGraduates() {
        StudentGraduateReport studentGraduateReport;
        if (YesNoType.Y.equals(thisYear))
            studentGraduateReport = reports.getStudentGraduateReport();
        else
            studentGraduateReport = reports.getLastYearStudentGraduateReport();
        // Twelve monthly graduate counts in calendar order when byMonth is Y.
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(studentGraduateReport.getJanuaryGraduate());
            output.addValue(studentGraduateReport.getFebruaryGraduate());
            output.addValue(studentGraduateReport.getMarchGraduate());
            output.addValue(studentGraduateReport.getAprilGraduate());
            output.addValue(studentGraduateReport.getMayGraduate());
            output.addValue(studentGraduateReport.getJuneGraduate());
            output.addValue(studentGraduateReport.getJulyGraduate());
            output.addValue(studentGraduateReport.getAugustGraduate());
            output.addValue(studentGraduateReport.getSeptemberGraduate());
            output.addValue(studentGraduateReport.getOctoberGraduate());
            output.addValue(studentGraduateReport.getNovemberGraduate());
            output.addValue(studentGraduateReport.getDecemberGraduate());
        } else {
            // First to fourth quarter fill indexes 0 to 3 in that order.
            output.addValue(studentGraduateReport.getFirstQuarterGraduate());
            output.addValue(studentGraduateReport.getSecondQuarterGraduate());
            output.addValue(studentGraduateReport.getThirdQuarterGraduate());
            output.addValue(studentGraduateReport.getFourthQuarterGraduate());
        }
    }

    /**
     * Chooses this year's or last year's class-arrangement report, then appends its monthly or
     * quarterly counts. It is reached on the "报班" label, and the selected report must be non-null.
     */
    public final void addClassArrangements() {
        StudentClassArrangeReport studentClassArrangeReport;
        if (YesNoType.Y.equals(thisYear))
            studentClassArrangeReport = reports.getStudentClassArrangeReport();
        else
            studentClassArrangeReport = reports.getLastYearStudentClassArrangeReport();
        // byMonth Y gives 12 entries, anything else gives 4.
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(studentClassArrangeReport.getJanuaryClassArrange());
            output.addValue(studentClassArrangeReport.getFebruaryClassArrange());
            output.addValue(studentClassArrangeReport.getMarchClassArrange());
            output.addValue(studentClassArrangeReport.getAprilClassArrange());
            output.addValue(studentClassArrangeReport.getMayClassArrange());
            output.addValue(studentClassArrangeReport.getJuneClassArrange());
            output.addValue(studentClassArrangeReport.getJulyClassArrange());
            output.addValue(studentClassArrangeReport.getAugustClassArrange());
            output.addValue(studentClassArrangeReport.getSeptemberClassArrange());
            output.addValue(studentClassArrangeReport.getOctoberClassArrange());
            output.addValue(studentClassArrangeReport.getNovemberClassArrange());
            output.addValue(studentClassArrangeReport.getDecemberClassArrange());
        } else {
            output.addValue(studentClassArrangeReport.getFirstQuarterClassArrange());
            output.addValue(studentClassArrangeReport.getSecondQuarterClassArrange());
            output.addValue(studentClassArrangeReport.getThirdQuarterClassArrange());
            output.addValue(studentClassArrangeReport.getFourthQuarterClassArrange());
        }
    }

    /**
     * Reads customerReports, not reports, so it depends on buildCustomerReport or an earlier
     * caller having set that field. It is reached on the "成交" label, and the selected register
     * report must be non-null.
     */
    public final void addCustomerRegisters() {
        CustomerRegisterReport customerRegisterReport;
        if (YesNoType.Y.equals(thisYear))
            customerRegisterReport = customerReports.getCustomerRegisterReport();
        else
            customerRegisterReport = customerReports.getLastYearCustomerRegisterReport();
        // Twelve monthly register counts, January first, when byMonth is Y; otherwise four quarter
        // counts.
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(customerRegisterReport.getJanuaryRegister());
            output.addValue(customerRegisterReport.getFebruaryRegister());
            output.addValue(customerRegisterReport.getMarchRegister());
            output.addValue(customerRegisterReport.getAprilRegister());
            output.addValue(customerRegisterReport.getMayRegister());
            output.addValue(customerRegisterReport.getJuneRegister());
            output.addValue(customerRegisterReport.getJulyRegister());
            output.addValue(customerRegisterReport.getAugustRegister());
            output.addValue(customerRegisterReport.getSeptemberRegister());
            output.addValue(customerRegisterReport.getOctoberRegister());
            output.addValue(customerRegisterReport.getNovemberRegister());
            output.addValue(customerRegisterReport.getDecemberRegister());
        } else {
            output.addValue(customerRegisterReport.getFirstQuarterRegister());
            output.addValue(customerRegisterReport.getSecondQuarterRegister());
            output.addValue(customerRegisterReport.getThirdQuarterRegister());
            output.addValue(customerRegisterReport.getFourthQuarterRegister());
        }
    }

    /**
     * Same pattern as addCustomerRegisters for the "报备" label, but with the pre-register report,
     * whose getters end in Report. It also reads customerReports only.
     */
    public final void addCustomerPreRegisters() {
        CustomerPreRegisterReport customerPreRegisterReport;
        if (YesNoType.Y.equals(thisYear))
            customerPreRegisterReport = customerReports.getCustomerPreRegisterReport();
        else
            customerPreRegisterReport = customerReports.getLastYearCustomerPreRegisterReport();
        // Month order fixes the index of each value, January at index 0.
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(customerPreRegisterReport.getJanuaryReport());
            output.addValue(customerPreRegisterReport.getFebruaryReport());
            output.addValue(customerPreRegisterReport.getMarchReport());
            output.addValue(customerPreRegisterReport.getAprilReport());
            output.addValue(customerPreRegisterReport.getMayReport());
            output.addValue(customerPreRegisterReport.getJuneReport());
            output.addValue(customerPreRegisterReport.getJulyReport());
            output.addValue(customerPreRegisterReport.getAugustReport());
            output.addValue(customerPreRegisterReport.getSeptemberReport());
            output.addValue(customerPreRegisterReport.getOctoberReport());
            output.addValue(customerPreRegisterReport.getNovemberReport());
            output.addValue(customerPreRegisterReport.getDecemberReport());
        } else {
            output.addValue(customerPreRegisterReport.getFirstQuarterReport());
            output.addValue(customerPreRegisterReport.getSecondQuarterReport());
            output.addValue(customerPreRegisterReport.getThirdQuarterReport());
            output.addValue(customerPreRegisterReport.getFourthQuarterReport());
        }
    }

    /**
     * Walks the twelve month sub-reports of the given year report, or its four quarter
     * sub-reports, taking each one's K4 missed-exam number and converting it with intValue().
     * Every sub-report and every number read must be non-null. A null one throws
     * NullPointerException partway through, leaving the values already appended in output.
     */
    public final void addK4MissCounts(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK4MissExamNumber().intValue());
        } else {
            // Quarter figures come from four separate quarter sub-reports, read the same way as
            // the monthly ones rather than computed from them.
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK4MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK4MissExamNumber().intValue());
        }
    }

    /**
     * Same walk as addK4MissCounts, but reads the K4 pass rate and converts it with floatValue(),
     * so the line can hold fractional values rather than whole counts. It is reached for subject
     * "科四" with result "合格".
     */
    public final void addK4PassRates(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK4PassRate().floatValue());
        } else {
            // Each quarter rate comes from the quarter sub-report's own getter, not from averaging
            // months.
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK4PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK4PassRate().floatValue());
        }
    }

    /**
     * Reached for subject "科三" with result "缺考". It appends K3 missed-exam numbers as ints, 12 by
     * month or 4 by quarter, and needs every sub-report and number non-null.
     */
    public final void addK3MissCounts(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK3MissExamNumber().intValue());
        } else {
            // Quarter counts fill indexes 0 to 3, first quarter first.
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK3MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK3MissExamNumber().intValue());
        }
    }

    /**
     * Reached for subject "科三" with result "合格". It appends K3 pass rates converted with
     * floatValue(), 12 in month order or 4 in quarter order.
     */
    public final void addK3PassRates(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK3PassRate().floatValue());
        } else {
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK3PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK3PassRate().floatValue());
        }
    }

    /**
     * Reached for subject "科一" with result "缺考". It reads each sub-report's K1 missed-exam number;
     * a null sub-report or number stops the method with earlier values already in output.
     */
    public final void addK1MissCounts(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK1MissExamNumber().intValue());
        } else {
            // Four quarter values when byMonth is anything but Y.
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK1MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK1MissExamNumber().intValue());
        }
    }

    /**
     * Reached for subject "科一" with result "合格". It appends K1 pass rates as floats, January or
     * the first quarter at index 0.
     */
    public final void addK1PassRates(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK1PassRate().floatValue());
        } else {
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK1PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK1PassRate().floatValue());
        }
    }

    /**
     * Reached for subject "科二" with result "缺考". It appends K2 missed-exam numbers converted with
     * intValue(), in calendar order.
     */
    public final void addK2MissCounts(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK2MissExamNumber().intValue());
        } else {
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK2MissExamNumber().intValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK2MissExamNumber().intValue());
        }
    }

    /**
     * Reached for subject "科二" with result "合格". It appends K2 pass rates converted with
     * floatValue(), 12 monthly or 4 quarterly.
     */
    public final void addK2PassRates(SchoolExamYearReport schoolExamYearReport) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(schoolExamYearReport.getJanuarySchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFebruarySchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMarchSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAprilSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getMaySchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJuneSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getJulySchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getAugustSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSeptemberSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getOctoberSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getNovemberSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getDecemberSchoolExamMonthReport().getK2PassRate().floatValue());
        } else {
            output.addValue(schoolExamYearReport.getFirstQuarterSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getSecondQuarterSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getThirdQuarterSchoolExamMonthReport().getK2PassRate().floatValue());
            output.addValue(schoolExamYearReport.getFourthQuarterSchoolExamMonthReport().getK2PassRate().floatValue());
        }
    }

    /**
     * Reached from the "未申请" label in addFeeAuditReports. It appends pending sums cast to float.
     * feeAuditStatistics must be non-null, since the dispatcher passes on whatever the year getter
     * returned.
     */
    public final void addFeeAuditPending(FeeAuditStatistics feeAuditStatistics) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue((float) feeAuditStatistics.getJanuaryFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getFebruaryFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getMarchFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getAprilFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getMayFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getJuneFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getJulyFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getAugustFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getSeptemberFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getOctoberFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getNovemberFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getDecemberFeeAuditPendingSum());
        } else {
            // Quarter sums come from the statistics' own quarter getters, first to fourth at
            // indexes 0 to 3.
            output.addValue((float) feeAuditStatistics.getFirstQuarterFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getSecondQuarterFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getThirdQuarterFeeAuditPendingSum());
            output.addValue((float) feeAuditStatistics.getFourthQuarterFeeAuditPendingSum());
        }
    }

    /**
     * Reached from the "审核中" label. It appends the auditing sums for each month or quarter, cast
     * to float, in calendar order.
     */
    public final void addFeeAuditAuditing(FeeAuditStatistics feeAuditStatistics) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue((float) feeAuditStatistics.getJanuaryFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getFebruaryFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getMarchFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getAprilFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getMayFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getJuneFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getJulyFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getAugustFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getSeptemberFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getOctoberFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getNovemberFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getDecemberFeeAuditAuditingSum());
        } else {
            output.addValue((float) feeAuditStatistics.getFirstQuarterFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getSecondQuarterFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getThirdQuarterFeeAuditAuditingSum());
            output.addValue((float) feeAuditStatistics.getFourthQuarterFeeAuditAuditingSum());
        }
    }

    /**
     * Reached from the "通过" label. It appends the pass sums cast to float: 12 entries with byMonth
     * Y, 4 otherwise.
     */
    public final void addFeeAuditPass(FeeAuditStatistics feeAuditStatistics) {
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue((float) feeAuditStatistics.getJanuaryFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getFebruaryFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getMarchFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getAprilFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getMayFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getJuneFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getJulyFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getAugustFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getSeptemberFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getOctoberFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getNovemberFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getDecemberFeeAuditPassSum());
        } else {
            output.addValue((float) feeAuditStatistics.getFirstQuarterFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getSecondQuarterFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getThirdQuarterFeeAuditPassSum());
            output.addValue((float) feeAuditStatistics.getFourthQuarterFeeAuditPassSum());
        }
    }

    /**
     * Reached on the "报名" label. It chooses the year's register report from reports by thisYear,
     * so reports and the chosen report must be non-null, then appends its monthly or quarterly
     * counts.
     */
    public final void addRegisterCounts() {
        StudentRegisterReport studentRegisterReport;
        if (YesNoType.Y.equals(thisYear))
            studentRegisterReport = reports.getStudentRegisterReport();
        else
            studentRegisterReport = reports.getLastYearStudentRegisterReport();
        // Example: byMonth Y and thisYear Y give twelve current-year counts, January at index 0.
        if (YesNoType.Y.equals(byMonth)) {
            output.addValue(studentRegisterReport.getJanuaryReg());
            output.addValue(studentRegisterReport.getFebruaryReg());
            output.addValue(studentRegisterReport.getMarchReg());
            output.addValue(studentRegisterReport.getAprilReg());
            output.addValue(studentRegisterReport.getMayReg());
            output.addValue(studentRegisterReport.getJuneReg());
            output.addValue(studentRegisterReport.getJulyReg());
            output.addValue(studentRegisterReport.getAugustReg());
            output.addValue(studentRegisterReport.getSeptemberReg());
            output.addValue(studentRegisterReport.getOctoberReg());
            output.addValue(studentRegisterReport.getNovemberReg());
            output.addValue(studentRegisterReport.getDecemberReg());
        } else {
            output.addValue(studentRegisterReport.getFirstQuarterReg());
            output.addValue(studentRegisterReport.getSecondQuarterReg());
            output.addValue(studentRegisterReport.getThirdQuarterReg());
            output.addValue(studentRegisterReport.getFourthQuarterReg());
        }
    }

    /**
     * Every build method replaces output with a fresh ReportData and overwrites only the fields
     * it takes as parameters. Fields it does not take keep whatever an earlier call left in them.
     * All inputs and the result live in fields rather than locals, so two threads sharing one
     * instance would overwrite each other's inputs and output.
     */
    public ReportData buildSchoolExam(SchoolReportData reports, YesNoType byMonth, LineSearchType lineType,
                                        TrainKind trainKind, YesNoType thisYear, SubjectType subjectType, ExamResult examResult) {
        // Because each call makes a new ReportData, a result returned by an earlier build is never
        // appended to by later builds; only a direct add call after this one would extend it.
        output = new ReportData();
        this.reports = reports;
        this.byMonth = byMonth;
        this.lineType = lineType;
        this.trainKind = trainKind;
        this.thisYear = thisYear;
        this.subjectType = subjectType;
        this.examResult = examResult;
        // With reports null the caller gets an empty ReportData rather than null. The dispatcher's
        // own null check is a second guard for direct calls.
        if (reports != null)
            addSchoolExamReports();
        return output;
    }

    /**
     * subjectType, examResult, auditResult, daybookKind and customerReports keep whatever earlier
     * calls set; the student path reads none of them.
     */
    public ReportData buildStudentReport(SchoolReportData reports, YesNoType byMonth, LineSearchType lineType,
                                           TrainKind trainKind, YesNoType thisYear) {
        output = new ReportData();
        this.reports = reports;
        this.byMonth = byMonth;
        this.lineType = lineType;
        this.trainKind = trainKind;
        this.thisYear = thisYear;
        // The check means a null reports returns an empty line. The chosen leaf method still needs
        // its own year report to be non-null.
        if (reports != null)
            addStudentReports();
        return output;
    }

    /**
     * Sets customerReports but leaves reports as it was. A null customerReports yields an empty
     * ReportData.
     */
    public ReportData buildCustomerReport(DateRangeReport customerReports, YesNoType byMonth, LineSearchType lineType,
                                            TrainKind trainKind, YesNoType thisYear) {
        output = new ReportData();
        this.customerReports = customerReports;
        this.byMonth = byMonth;
        this.lineType = lineType;
        this.trainKind = trainKind;
        this.thisYear = thisYear;
        // Without this check, addCustomerReport would still return quietly, because it repeats the
        // same null test.
        if (customerReports != null)
            addCustomerReport();
        return output;
    }

    /**
     * Does not set lineType, which the fee path never reads; auditResult alone chooses the branch.
     */
    public ReportData buildFeeAudit(SchoolReportData reports, YesNoType byMonth, AuditResult auditResult,
                                      TrainKind trainKind, YesNoType thisYear) {
        output = new ReportData();
        this.reports = reports;
        this.byMonth = byMonth;
        this.trainKind = trainKind;
        this.thisYear = thisYear;
        this.auditResult = auditResult;
        // This check is what keeps addFeeAuditReports from dereferencing a null reports.
        if (reports != null)
            addFeeAuditReports();
        return output;
    }

    /**
     * Does not set lineType or auditResult; daybookKind alone chooses between income and expenses.
     */
    public ReportData buildIncomeExpense(SchoolReportData reports, YesNoType byMonth, DaybookKind daybookKind,
                                           TrainKind trainKind, YesNoType thisYear) {
        output = new ReportData();
        this.reports = reports;
        this.byMonth = byMonth;
        this.trainKind = trainKind;
        this.daybookKind = daybookKind;
        this.thisYear = thisYear;
        // Guards addIncomeExpenses, which reads reports without checking it.
        if (reports != null)
            addIncomeExpenses();
        return output;
    }

    /** The lines of the analysis screen's last-year charts, under the names it calls them by. */
    public ReportData buildFeeAuditLine(SchoolReportData reports, YesNoType byMonth, AuditResult auditResult,
                                        TrainKind trainKind, YesNoType thisYear) {
        // Passes thisYear through unchanged, so the caller's value, not this method, decides which
        // year's statistics are read.
        return buildFeeAudit(reports, byMonth, auditResult, trainKind, thisYear);
    }

    public ReportData buildExamLine(SchoolReportData reports, YesNoType byMonth, LineSearchType lineType,
                                    TrainKind trainKind, YesNoType thisYear, SubjectType subjectType, ExamResult examResult) {
        // Delegates with every argument in the same order. lineType is stored even though the exam
        // dispatch does not read it.
        return buildSchoolExam(reports, byMonth, lineType, trainKind, thisYear, subjectType, examResult);
    }

    public ReportData buildDaybookLine(SchoolReportData reports, YesNoType byMonth, DaybookKind daybookKind,
                                       TrainKind trainKind, YesNoType thisYear) {
        // Delegates to buildIncomeExpense with the same arguments, so a null reports here also
        // yields an empty ReportData.
        return buildIncomeExpense(reports, byMonth, daybookKind, trainKind, thisYear);
    }
}
