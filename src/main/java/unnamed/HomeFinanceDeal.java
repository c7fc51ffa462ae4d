/*
 * Fills the finance part of the home screen from a SchoolReportData and turns taps on its income,
 * expense and write-off cells into intents for detail pages. fill copies three independent reports
 * into their cells and skips any report that is null. intentFor reads the reportData field when a
 * tap happens. It picks the period's begin and end dates and the tapped cell's own figure, then
 * hands them to budgetIntent or writeOffIntent, which only build a new Intent and put extras on
 * it. The owe-fee and profit cells are display only, because their ids are not in CLICK_IDS.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.FeeWriteOffActivity;
import com.fendarix.wyapps.school.ui.IncomeAndExpenditureActivity;

/**
 * 首页财务模块：欠费情况（OweFeeReport）、今日昨日本月上月的收支（IncomeExpensesReport）与学员费用核销
 * （FeeAuditStatistics）。收入、支出两格打开该时段的收支明细，核销各格打开该时段该状态的缴费名单，
 * 所带参数与分析页的收支、核销饼图相同。
 */
public class HomeFinanceDeal extends HomeDeal {

    /** 可点的格子：各时段的收入、支出与三种核销状态 */
    private static final int[] CLICK_IDS = {
            R.id.fragment_home_budget_today_income, R.id.fragment_home_budget_today_expenses,
            R.id.fragment_home_budget_yesterday_income,
            R.id.fragment_home_budget_yesterday_expenses, R.id.fragment_home_budget_month_income,
            R.id.fragment_home_budget_month_expenses, R.id.fragment_home_budget_last_month_income,
            R.id.fragment_home_budget_last_month_expenses,
            R.id.fragment_home_write_off_today_pending,
            R.id.fragment_home_write_off_today_auditing, R.id.fragment_home_write_off_today_pass,
            R.id.fragment_home_write_off_yesterday_pending,
            R.id.fragment_home_write_off_yesterday_auditing,
            R.id.fragment_home_write_off_yesterday_pass,
            R.id.fragment_home_write_off_month_pending,
            R.id.fragment_home_write_off_month_auditing, R.id.fragment_home_write_off_month_pass,
            R.id.fragment_home_write_off_last_month_pending,
            R.id.fragment_home_write_off_last_month_auditing,
            R.id.fragment_home_write_off_last_month_pass
    };

    /**
     * CLICK_IDS holds twenty cells: the eight income and expense cells and the twelve write-off
     * cells. The four profit cells and the ten owe-fee cells get values in fill but are left out
     * of this list.
     */
    public HomeFinanceDeal(View rootView, Activity activity) {
        // 财务模块没有自营挂靠分栏
        super(rootView, activity, CLICK_IDS, new int[0]);
    }

    /**
     * Each of the three reports is checked on its own. A report that carries, say, only the income
     * and expense part updates those twelve cells, and this call does not touch the owe-fee or
     * write-off cells.
     */
    @Override
    void fill(SchoolReportData reportData) {
        // Ten owe-fee figures: the total, then the zy and gk split, then the wbb, bbz, k1 to k4
        // and graduation breakdown. Each getter feeds exactly one cell.
        OweFeeReport oweFee = reportData.getStudentOweFeeReport();
        if (oweFee != null) {
            show(R.id.fragment_home_owe_fee_total, oweFee.getStudentOweFeeMoney());
            show(R.id.fragment_home_owe_fee_zy, oweFee.getStudentZyOweFeeMoney());
            show(R.id.fragment_home_owe_fee_gk, oweFee.getStudentGkOweFeeMoney());
            show(R.id.fragment_home_owe_fee_wbb, oweFee.getWbbOweFeeMoney());
            show(R.id.fragment_home_owe_fee_bbz, oweFee.getBbzOweFeeMoney());
            show(R.id.fragment_home_owe_fee_k1, oweFee.getK1OweFeeMoney());
            show(R.id.fragment_home_owe_fee_k2, oweFee.getK2OweFeeMoney());
            show(R.id.fragment_home_owe_fee_k3, oweFee.getK3OweFeeMoney());
            show(R.id.fragment_home_owe_fee_k4, oweFee.getK4OweFeeMoney());
            show(R.id.fragment_home_owe_fee_graduation, oweFee.getGraduationOweFeeMoney());
        }
        // Each of the four periods has an income, an expenses and a profit cell, so this block
        // sets twelve cells.
        IncomeExpensesReport budget = reportData.getIncomeExpensesReport();
        if (budget != null) {
            show(R.id.fragment_home_budget_today_income, budget.getTodayTotalIncome());
            show(R.id.fragment_home_budget_today_expenses, budget.getTodayTotalExpenses());
            // The profit cell takes the report's own profit getter; income minus expenses is not
            // computed here.
            show(R.id.fragment_home_budget_today_profit, budget.getTodayTotalProfit());
            show(R.id.fragment_home_budget_yesterday_income, budget.getYesterdayTotalIncome());
            show(R.id.fragment_home_budget_yesterday_expenses, budget.getYesterdayTotalExpenses());
            show(R.id.fragment_home_budget_yesterday_profit, budget.getYesterdayTotalProfit());
            show(R.id.fragment_home_budget_month_income, budget.getMonthTotalIncome());
            show(R.id.fragment_home_budget_month_expenses, budget.getMonthTotalExpenses());
            show(R.id.fragment_home_budget_month_profit, budget.getMonthTotalProfit());
            show(R.id.fragment_home_budget_last_month_income, budget.getLastMonthTotalIncome());
            show(R.id.fragment_home_budget_last_month_expenses, budget.getLastMonthTotalExpenses());
            show(R.id.fragment_home_budget_last_month_profit, budget.getLastMonthTotalProfit());
        }
        // Write-off cells hold sums per status per period. intentFor calls the same getters, but
        // on the reportData field, so the figure handed to the list page matches the cell when
        // that field holds the report fill was given.
        FeeAuditStatistics feeAudit = reportData.getFeeAuditReport();
        if (feeAudit != null) {
            show(R.id.fragment_home_write_off_today_pending, feeAudit.getTodayFeeAuditPendingSum());
            show(R.id.fragment_home_write_off_today_auditing, feeAudit.getTodayFeeAuditAuditingSum());
            show(R.id.fragment_home_write_off_today_pass, feeAudit.getTodayFeeAuditPassSum());
            show(R.id.fragment_home_write_off_yesterday_pending, feeAudit.getYesterdayFeeAuditPendingSum());
            show(R.id.fragment_home_write_off_yesterday_auditing, feeAudit.getYesterdayFeeAuditAuditingSum());
            show(R.id.fragment_home_write_off_yesterday_pass, feeAudit.getYesterdayFeeAuditPassSum());
            show(R.id.fragment_home_write_off_month_pending, feeAudit.getMonthFeeAuditPendingSum());
            show(R.id.fragment_home_write_off_month_auditing, feeAudit.getMonthFeeAuditAuditingSum());
            show(R.id.fragment_home_write_off_month_pass, feeAudit.getMonthFeeAuditPassSum());
            show(R.id.fragment_home_write_off_last_month_pending, feeAudit.getLastMonthFeeAuditPendingSum());
            show(R.id.fragment_home_write_off_last_month_auditing, feeAudit.getLastMonthFeeAuditAuditingSum());
            show(R.id.fragment_home_write_off_last_month_pass, feeAudit.getLastMonthFeeAuditPassSum());
        }
    }

    /** 报表的收支或核销报表为 null 时不打开 */
    @Override
    Intent intentFor(View view) {
        // Both reports are fetched before the switch. A missing write-off report therefore also
        // disables the income and expense cells, and a missing income report disables the
        // write-off cells, even though each case uses only one of them.
        IncomeExpensesReport budget = reportData.getIncomeExpensesReport();
        FeeAuditStatistics feeAudit = reportData.getFeeAuditReport();
        if (budget == null || feeAudit == null) {
            return null;
        }
        // Each case passes the period's dates, a title and the same figure fill put in that cell.
        // Single-day periods pass one date as both begin and end; month periods pass the first and
        // last day. Example: tapping the yesterday expenses cell calls budgetIntent(yesterday,
        // yesterday, "昨日支出", false, the yesterday expenses figure).
        switch (view.getId()) {
            case R.id.fragment_home_budget_today_income:
                return budgetIntent(reportData.getToday(), reportData.getToday(), "今日收入", true, budget.getTodayTotalIncome());
            case R.id.fragment_home_budget_today_expenses:
                return budgetIntent(reportData.getToday(), reportData.getToday(), "今日支出", false, budget.getTodayTotalExpenses());
            case R.id.fragment_home_budget_yesterday_income:
                return budgetIntent(reportData.getYesterday(), reportData.getYesterday(), "昨日收入", true, budget.getYesterdayTotalIncome());
            case R.id.fragment_home_budget_yesterday_expenses:
                return budgetIntent(reportData.getYesterday(), reportData.getYesterday(), "昨日支出", false, budget.getYesterdayTotalExpenses());
            case R.id.fragment_home_budget_month_income:
                return budgetIntent(reportData.getMonthFirstDay(), reportData.getMonthLastDay(), "本月收入", true, budget.getMonthTotalIncome());
            case R.id.fragment_home_budget_month_expenses:
                return budgetIntent(reportData.getMonthFirstDay(), reportData.getMonthLastDay(), "本月支出", false, budget.getMonthTotalExpenses());
            case R.id.fragment_home_budget_last_month_income:
                return budgetIntent(reportData.getLastMonthFirstDay(), reportData.getLastMonthLastDay(), "上月收入", true, budget.getLastMonthTotalIncome());
            case R.id.fragment_home_budget_last_month_expenses:
                return budgetIntent(reportData.getLastMonthFirstDay(), reportData.getLastMonthLastDay(), "上月支出", false, budget.getLastMonthTotalExpenses());
            // The status string follows the cell's suffix: pending gives "1", auditing "2" and
            // pass "3". All four periods use the same mapping.
            case R.id.fragment_home_write_off_today_pending:
                return writeOffIntent(reportData.getToday(), reportData.getToday(), "1", "今日未申请", feeAudit.getTodayFeeAuditPendingSum());
            case R.id.fragment_home_write_off_today_auditing:
                return writeOffIntent(reportData.getToday(), reportData.getToday(), "2", "今日待审", feeAudit.getTodayFeeAuditAuditingSum());
            case R.id.fragment_home_write_off_today_pass:
                return writeOffIntent(reportData.getToday(), reportData.getToday(), "3", "今日通过", feeAudit.getTodayFeeAuditPassSum());
            case R.id.fragment_home_write_off_yesterday_pending:
                return writeOffIntent(reportData.getYesterday(), reportData.getYesterday(), "1", "昨日未申请", feeAudit.getYesterdayFeeAuditPendingSum());
            case R.id.fragment_home_write_off_yesterday_auditing:
                return writeOffIntent(reportData.getYesterday(), reportData.getYesterday(), "2", "昨日待审", feeAudit.getYesterdayFeeAuditAuditingSum());
            case R.id.fragment_home_write_off_yesterday_pass:
                return writeOffIntent(reportData.getYesterday(), reportData.getYesterday(), "3", "昨日通过", feeAudit.getYesterdayFeeAuditPassSum());
            case R.id.fragment_home_write_off_month_pending:
                return writeOffIntent(reportData.getMonthFirstDay(), reportData.getMonthLastDay(), "1", "本月未申请", feeAudit.getMonthFeeAuditPendingSum());
            case R.id.fragment_home_write_off_month_auditing:
                return writeOffIntent(reportData.getMonthFirstDay(), reportData.getMonthLastDay(), "2", "本月待审", feeAudit.getMonthFeeAuditAuditingSum());
            case R.id.fragment_home_write_off_month_pass:
                return writeOffIntent(reportData.getMonthFirstDay(), reportData.getMonthLastDay(), "3", "本月通过", feeAudit.getMonthFeeAuditPassSum());
            case R.id.fragment_home_write_off_last_month_pending:
                return writeOffIntent(reportData.getLastMonthFirstDay(), reportData.getLastMonthLastDay(), "1", "上月未申请", feeAudit.getLastMonthFeeAuditPendingSum());
            case R.id.fragment_home_write_off_last_month_auditing:
                return writeOffIntent(reportData.getLastMonthFirstDay(), reportData.getLastMonthLastDay(), "2", "上月待审", feeAudit.getLastMonthFeeAuditAuditingSum());
            case R.id.fragment_home_write_off_last_month_pass:
                return writeOffIntent(reportData.getLastMonthFirstDay(), reportData.getLastMonthLastDay(), "3", "上月通过", feeAudit.getLastMonthFeeAuditPassSum());
            // Any id outside the twenty clickable cells gets null, the same result as a missing
            // report.
            default:
                return null;
        }
    }

    /** 收支明细：income 为 true 看收入，否则看支出 */
    private Intent budgetIntent(String begin, String end, String title, boolean income, double money) {
        // The target page gets the range under time_begin and time_ending. The date strings are
        // passed exactly as reportData returns them.
        Intent intent = new Intent(activity, IncomeAndExpenditureActivity.class);
        intent.putExtra("time_begin", begin);
        intent.putExtra("time_ending", end);
        // The amount's key depends on income: an income cell sets income_money and an expense cell
        // sets expenditure_money, and the other key is never put. The amount is sent as a double
        // turned into text by string concatenation, so 1200.5 becomes "1200.5", 300 becomes
        // "300.0", and values of ten million or more take exponent form, such as "1.0E7".
        intent.putExtra(income ? "income_money" : "expenditure_money", "" + money);
        intent.putExtra("title", title);
        // Likewise only one boolean flag is put, income=true or expenditure=true. The receiver
        // finds just one side set.
        intent.putExtra(income ? "income" : "expenditure", true);
        return intent;
    }

    /** 缴费核销名单：index 1 未申请、2 待审、3 通过 */
    private Intent writeOffIntent(String begin, String end, String index, String title, double money) {
        // Same shape as budgetIntent but for the write-off list. Here the range goes under
        // baomingTime_begin and baomingTime_ending, keys that differ from budgetIntent's.
        Intent intent = new Intent(activity, FeeWriteOffActivity.class);
        intent.putExtra("baomingTime_begin", begin);
        intent.putExtra("baomingTime_ending", end);
        // index stays a String, so the receiver gets "1", "2" or "3" as a text extra, not an int.
        intent.putExtra("index", index);
        intent.putExtra("title", title);
        // sum_money is put for every status and uses the same double-to-text concatenation as
        // budgetIntent, so a zero sum arrives as "0.0".
        intent.putExtra("sum_money", "" + money);
        return intent;
    }
}
