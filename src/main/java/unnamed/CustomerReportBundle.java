/*
 * Holds the inputs and results of a customer report as one mutable bean. Its string fields are
 * named as first and last days of the current period, each month, each quarter and the same spans
 * of the previous year; other fields hold year and month numbers, a user id, and report objects
 * for pre-registration, registration and per-channel figures. No method computes or checks
 * anything: values arrive only through the setters and leave only through the getters. Five
 * getters create an empty object or list on first read and keep it, so callers can fill those
 * parts in place without calling a setter first. The total report getter does not do this and
 * returns null until a report is set.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends Identity. No member of Identity is read or overridden in this class, so its state
 * travels with each bundle untouched by the code below.
 */
public class CustomerReportBundle extends Identity {

    /**
     * Like every FirstDay/LastDay pair below, this pair is stored as plain strings that go in and
     * out unchanged. There is no parsing, no format check and no test that the first precedes the
     * last, so a swapped or malformed pair reaches readers as is.
     */
    private String aprilFirstDay;

    private String aprilLastDay;

    private String augustFirstDay;

    private String augustLastDay;

    /**
     * Null until first read or set. getChannelTypeList swaps null for an empty ArrayList, so code
     * that reads this field directly, not through the getter, can still see null.
     */
    private List<ChannelReport> channelTypeList;

    /**
     * Current-period pre-registration report. If nothing was set, its getter creates an empty one
     * on first read, and every caller of that getter then shares it by reference.
     */
    private CustomerPreRegisterReport customerPreRegisterReport;

    /**
     * Current-period registration report, created lazily in the same way and kept in this field
     * once created.
     */
    private CustomerRegisterReport customerRegisterReport;

    private String decemberFirstDay;

    private String decemberLastDay;

    private String februaryFirstDay;

    private String februaryLastDay;

    /**
     * Quarter bounds for the current year are stored apart from the month bounds. Nothing checks
     * that firstQuarterFirstDay matches januaryFirstDay or that firstQuarterLastDay matches
     * marchLastDay, so each must be set on its own.
     */
    private String firstQuarterFirstDay;

    private String firstQuarterLastDay;

    private String fourthQuarterFirstDay;

    private String fourthQuarterLastDay;

    private String januaryFirstDay;

    private String januaryLastDay;

    private String julyFirstDay;

    private String julyLastDay;

    private String juneFirstDay;

    private String juneLastDay;

    /**
     * Previous-month bounds, held apart from monthFirstDay and monthLastDay. Changing month does
     * not shift these, so the caller must set both pairs.
     */
    private String lastMonthFirstDay;

    private String lastMonthLastDay;

    /**
     * Previous-quarter bounds, separate from quarterFirstDay and quarterLastDay and from the
     * lastYear quarter fields, even where the spans would coincide.
     */
    private String lastQuarterFirstDay;

    private String lastQuarterLastDay;

    /**
     * Stored apart from year, so setYear alone leaves this value as it was. As a boxed Integer it
     * may be null, and unboxing a null into an int throws NullPointerException.
     */
    private Integer lastYear;

    private String lastYearAprilFirstDay;

    private String lastYearAprilLastDay;

    private String lastYearAugustFirstDay;

    private String lastYearAugustLastDay;

    /**
     * Prior-year counterpart of customerPreRegisterReport. Lazy creation makes a separate
     * instance, so filling one report never writes into the other unless a caller sets the same
     * object into both.
     */
    private CustomerPreRegisterReport lastYearCustomerPreRegisterReport;

    /**
     * Prior-year registration report, created lazily and kept separate from customerRegisterReport
     * in the same way.
     */
    private CustomerRegisterReport lastYearCustomerRegisterReport;

    private String lastYearDecemberFirstDay;

    private String lastYearDecemberLastDay;

    private String lastYearFebruaryFirstDay;

    private String lastYearFebruaryLastDay;

    /**
     * Start of the previous-year span, paired with lastYearLastDay. Like the month and quarter
     * fields, it is not derived from lastYear.
     */
    private String lastYearFirstDay;

    private String lastYearFirstQuarterFirstDay;

    private String lastYearFirstQuarterLastDay;

    private String lastYearFourthQuarterFirstDay;

    private String lastYearFourthQuarterLastDay;

    private String lastYearJanuaryFirstDay;

    private String lastYearJanuaryLastDay;

    private String lastYearJulyFirstDay;

    private String lastYearJulyLastDay;

    private String lastYearJuneFirstDay;

    private String lastYearJuneLastDay;

    private String lastYearLastDay;

    private String lastYearMarchFirstDay;

    private String lastYearMarchLastDay;

    private String lastYearMayFirstDay;

    private String lastYearMayLastDay;

    private String lastYearNovemberFirstDay;

    private String lastYearNovemberLastDay;

    private String lastYearOctoberFirstDay;

    private String lastYearOctoberLastDay;

    private String lastYearSecondQuarterFirstDay;

    private String lastYearSecondQuarterLastDay;

    private String lastYearSeptemberFirstDay;

    private String lastYearSeptemberLastDay;

    private String lastYearThirdQuarterFirstDay;

    private String lastYearThirdQuarterLastDay;

    private String marchFirstDay;

    private String marchLastDay;

    private String mayFirstDay;

    private String mayLastDay;

    /**
     * Boxed month number with no range check. Any Integer, including null or a value outside a
     * calendar's months, is kept as given.
     */
    private Integer month;

    /**
     * Bounds of the current month, kept apart from the twelve named month pairs. Nothing copies
     * values between them.
     */
    private String monthFirstDay;

    private String monthLastDay;

    private String novemberFirstDay;

    private String novemberLastDay;

    private String octoberFirstDay;

    private String octoberLastDay;

    /**
     * Current-quarter bounds, separate from the four numbered quarter pairs. Which of those it
     * equals is left to the caller.
     */
    private String quarterFirstDay;

    private String quarterLastDay;

    private String secondQuarterFirstDay;

    private String secondQuarterLastDay;

    private String septemberFirstDay;

    private String septemberLastDay;

    private String thirdQuarterFirstDay;

    private String thirdQuarterLastDay;

    /**
     * Plain string like the date bounds. yesterday is stored separately and is not computed from
     * it.
     */
    private String today;

    /**
     * Aggregate report kept apart from channelTypeList. Unlike the other report fields it is never
     * created on read, so it stays null until setTotalReport is called.
     */
    private ChannelReport totalReport;

    /**
     * Identifier string passed through unchanged; nothing here checks it for null or emptiness.
     */
    private String userId;

    /**
     * Boxed year number that may be null. No other field is recalculated when it changes.
     */
    private Integer year;

    private String yesterday;

    public String getAprilFirstDay() {
        return aprilFirstDay;
    }

    public String getAprilLastDay() {
        return aprilLastDay;
    }

    public String getAugustFirstDay() {
        return augustFirstDay;
    }

    public String getAugustLastDay() {
        return augustLastDay;
    }

    /**
     * Returns the live list, never a copy, so additions by a caller become part of this bundle. On
     * the first read after construction, or after setChannelTypeList(null), it stores and returns
     * a new empty ArrayList.
     */
    public List<ChannelReport> getChannelTypeList() {
        // The check runs on every call, so repeated reads return the same list object until the
        // setter replaces the field.
        if (channelTypeList == null) {
            channelTypeList = new ArrayList<>();
        }
        return channelTypeList;
    }

    /**
     * Same lazy pattern as getChannelTypeList: a null field is filled with a new
     * CustomerPreRegisterReport, and later calls return that same object. Callers can therefore
     * set its values without calling a setter first.
     */
    public CustomerPreRegisterReport getCustomerPreRegisterReport() {
        if (customerPreRegisterReport == null) {
            customerPreRegisterReport = new CustomerPreRegisterReport();
        }
        return customerPreRegisterReport;
    }

    /**
     * Lazy getter. The created CustomerRegisterReport is stored, so two reads return one object
     * rather than two empty copies.
     */
    public CustomerRegisterReport getCustomerRegisterReport() {
        if (customerRegisterReport == null) {
            customerRegisterReport = new CustomerRegisterReport();
        }
        return customerRegisterReport;
    }

    public String getDecemberFirstDay() {
        return decemberFirstDay;
    }

    public String getDecemberLastDay() {
        return decemberLastDay;
    }

    public String getFebruaryFirstDay() {
        return februaryFirstDay;
    }

    public String getFebruaryLastDay() {
        return februaryLastDay;
    }

    public String getFirstQuarterFirstDay() {
        return firstQuarterFirstDay;
    }

    public String getFirstQuarterLastDay() {
        return firstQuarterLastDay;
    }

    public String getFourthQuarterFirstDay() {
        return fourthQuarterFirstDay;
    }

    public String getFourthQuarterLastDay() {
        return fourthQuarterLastDay;
    }

    public String getJanuaryFirstDay() {
        return januaryFirstDay;
    }

    public String getJanuaryLastDay() {
        return januaryLastDay;
    }

    public String getJulyFirstDay() {
        return julyFirstDay;
    }

    public String getJulyLastDay() {
        return julyLastDay;
    }

    public String getJuneFirstDay() {
        return juneFirstDay;
    }

    public String getJuneLastDay() {
        return juneLastDay;
    }

    public String getLastMonthFirstDay() {
        return lastMonthFirstDay;
    }

    public String getLastMonthLastDay() {
        return lastMonthLastDay;
    }

    public String getLastQuarterFirstDay() {
        return lastQuarterFirstDay;
    }

    public String getLastQuarterLastDay() {
        return lastQuarterLastDay;
    }

    /**
     * May return null, so callers that unbox into an int must set lastYear first.
     */
    public Integer getLastYear() {
        return lastYear;
    }

    public String getLastYearAprilFirstDay() {
        return lastYearAprilFirstDay;
    }

    public String getLastYearAprilLastDay() {
        return lastYearAprilLastDay;
    }

    public String getLastYearAugustFirstDay() {
        return lastYearAugustFirstDay;
    }

    public String getLastYearAugustLastDay() {
        return lastYearAugustLastDay;
    }

    /**
     * If none was set, creates and keeps a CustomerPreRegisterReport distinct from the
     * current-period one, so prior-year and current figures do not mix by default.
     */
    public CustomerPreRegisterReport getLastYearCustomerPreRegisterReport() {
        if (lastYearCustomerPreRegisterReport == null) {
            lastYearCustomerPreRegisterReport = new CustomerPreRegisterReport();
        }
        return lastYearCustomerPreRegisterReport;
    }

    /**
     * Lazy prior-year registration report. After setLastYearCustomerRegisterReport(null), the next
     * call creates a fresh empty one.
     */
    public CustomerRegisterReport getLastYearCustomerRegisterReport() {
        if (lastYearCustomerRegisterReport == null) {
            lastYearCustomerRegisterReport = new CustomerRegisterReport();
        }
        return lastYearCustomerRegisterReport;
    }

    public String getLastYearDecemberFirstDay() {
        return lastYearDecemberFirstDay;
    }

    public String getLastYearDecemberLastDay() {
        return lastYearDecemberLastDay;
    }

    public String getLastYearFebruaryFirstDay() {
        return lastYearFebruaryFirstDay;
    }

    public String getLastYearFebruaryLastDay() {
        return lastYearFebruaryLastDay;
    }

    public String getLastYearFirstDay() {
        return lastYearFirstDay;
    }

    public String getLastYearFirstQuarterFirstDay() {
        return lastYearFirstQuarterFirstDay;
    }

    public String getLastYearFirstQuarterLastDay() {
        return lastYearFirstQuarterLastDay;
    }

    public String getLastYearFourthQuarterFirstDay() {
        return lastYearFourthQuarterFirstDay;
    }

    public String getLastYearFourthQuarterLastDay() {
        return lastYearFourthQuarterLastDay;
    }

    public String getLastYearJanuaryFirstDay() {
        return lastYearJanuaryFirstDay;
    }

    public String getLastYearJanuaryLastDay() {
        return lastYearJanuaryLastDay;
    }

    public String getLastYearJulyFirstDay() {
        return lastYearJulyFirstDay;
    }

    public String getLastYearJulyLastDay() {
        return lastYearJulyLastDay;
    }

    public String getLastYearJuneFirstDay() {
        return lastYearJuneFirstDay;
    }

    public String getLastYearJuneLastDay() {
        return lastYearJuneLastDay;
    }

    public String getLastYearLastDay() {
        return lastYearLastDay;
    }

    public String getLastYearMarchFirstDay() {
        return lastYearMarchFirstDay;
    }

    public String getLastYearMarchLastDay() {
        return lastYearMarchLastDay;
    }

    public String getLastYearMayFirstDay() {
        return lastYearMayFirstDay;
    }

    public String getLastYearMayLastDay() {
        return lastYearMayLastDay;
    }

    public String getLastYearNovemberFirstDay() {
        return lastYearNovemberFirstDay;
    }

    public String getLastYearNovemberLastDay() {
        return lastYearNovemberLastDay;
    }

    public String getLastYearOctoberFirstDay() {
        return lastYearOctoberFirstDay;
    }

    public String getLastYearOctoberLastDay() {
        return lastYearOctoberLastDay;
    }

    public String getLastYearSecondQuarterFirstDay() {
        return lastYearSecondQuarterFirstDay;
    }

    public String getLastYearSecondQuarterLastDay() {
        return lastYearSecondQuarterLastDay;
    }

    public String getLastYearSeptemberFirstDay() {
        return lastYearSeptemberFirstDay;
    }

    public String getLastYearSeptemberLastDay() {
        return lastYearSeptemberLastDay;
    }

    public String getLastYearThirdQuarterFirstDay() {
        return lastYearThirdQuarterFirstDay;
    }

    public String getLastYearThirdQuarterLastDay() {
        return lastYearThirdQuarterLastDay;
    }

    public String getMarchFirstDay() {
        return marchFirstDay;
    }

    public String getMarchLastDay() {
        return marchLastDay;
    }

    public String getMayFirstDay() {
        return mayFirstDay;
    }

    public String getMayLastDay() {
        return mayLastDay;
    }

    /**
     * Returns the boxed month as stored, possibly null.
     */
    public Integer getMonth() {
        return month;
    }

    public String getMonthFirstDay() {
        return monthFirstDay;
    }

    public String getMonthLastDay() {
        return monthLastDay;
    }

    public String getNovemberFirstDay() {
        return novemberFirstDay;
    }

    public String getNovemberLastDay() {
        return novemberLastDay;
    }

    public String getOctoberFirstDay() {
        return octoberFirstDay;
    }

    public String getOctoberLastDay() {
        return octoberLastDay;
    }

    public String getQuarterFirstDay() {
        return quarterFirstDay;
    }

    public String getQuarterLastDay() {
        return quarterLastDay;
    }

    public String getSecondQuarterFirstDay() {
        return secondQuarterFirstDay;
    }

    public String getSecondQuarterLastDay() {
        return secondQuarterLastDay;
    }

    public String getSeptemberFirstDay() {
        return septemberFirstDay;
    }

    public String getSeptemberLastDay() {
        return septemberLastDay;
    }

    public String getThirdQuarterFirstDay() {
        return thirdQuarterFirstDay;
    }

    public String getThirdQuarterLastDay() {
        return thirdQuarterLastDay;
    }

    public String getToday() {
        return today;
    }

    /**
     * Plain getter with no lazy creation. It returns null until a total report has been set, so
     * callers must check before use.
     */
    public ChannelReport getTotalReport() {
        return totalReport;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the boxed year as stored, or null if it was never set.
     */
    public Integer getYear() {
        return year;
    }

    /**
     * Returns the string as set; no relation to today is enforced.
     */
    public String getYesterday() {
        return yesterday;
    }

    /**
     * Each setter below stores its argument as given, null included, and touches no other field.
     * Setting a first day never updates the matching last day.
     */
    public void setAprilFirstDay(String aprilFirstDay) {
        this.aprilFirstDay = aprilFirstDay;
    }

    public void setAprilLastDay(String aprilLastDay) {
        this.aprilLastDay = aprilLastDay;
    }

    public void setAugustFirstDay(String augustFirstDay) {
        this.augustFirstDay = augustFirstDay;
    }

    public void setAugustLastDay(String augustLastDay) {
        this.augustLastDay = augustLastDay;
    }

    /**
     * Stores the caller's list by reference, so changes made through either the caller's handle or
     * getChannelTypeList are visible to both. Passing null makes the next get start a new empty
     * list.
     */
    public void setChannelTypeList(List<ChannelReport> channelTypeList) {
        this.channelTypeList = channelTypeList;
    }

    /**
     * Replaces the report object. Passing null makes the getter create a new empty report on its
     * next call instead of returning null.
     */
    public void setCustomerPreRegisterReport(CustomerPreRegisterReport customerPreRegisterReport) {
        this.customerPreRegisterReport = customerPreRegisterReport;
    }

    public void setCustomerRegisterReport(CustomerRegisterReport customerRegisterReport) {
        this.customerRegisterReport = customerRegisterReport;
    }

    public void setDecemberFirstDay(String decemberFirstDay) {
        this.decemberFirstDay = decemberFirstDay;
    }

    public void setDecemberLastDay(String decemberLastDay) {
        this.decemberLastDay = decemberLastDay;
    }

    public void setFebruaryFirstDay(String februaryFirstDay) {
        this.februaryFirstDay = februaryFirstDay;
    }

    public void setFebruaryLastDay(String februaryLastDay) {
        this.februaryLastDay = februaryLastDay;
    }

    public void setFirstQuarterFirstDay(String firstQuarterFirstDay) {
        this.firstQuarterFirstDay = firstQuarterFirstDay;
    }

    public void setFirstQuarterLastDay(String firstQuarterLastDay) {
        this.firstQuarterLastDay = firstQuarterLastDay;
    }

    public void setFourthQuarterFirstDay(String fourthQuarterFirstDay) {
        this.fourthQuarterFirstDay = fourthQuarterFirstDay;
    }

    public void setFourthQuarterLastDay(String fourthQuarterLastDay) {
        this.fourthQuarterLastDay = fourthQuarterLastDay;
    }

    public void setJanuaryFirstDay(String januaryFirstDay) {
        this.januaryFirstDay = januaryFirstDay;
    }

    public void setJanuaryLastDay(String januaryLastDay) {
        this.januaryLastDay = januaryLastDay;
    }

    public void setJulyFirstDay(String julyFirstDay) {
        this.julyFirstDay = julyFirstDay;
    }

    public void setJulyLastDay(String julyLastDay) {
        this.julyLastDay = julyLastDay;
    }

    public void setJuneFirstDay(String juneFirstDay) {
        this.juneFirstDay = juneFirstDay;
    }

    public void setJuneLastDay(String juneLastDay) {
        this.juneLastDay = juneLastDay;
    }

    public void setLastMonthFirstDay(String lastMonthFirstDay) {
        this.lastMonthFirstDay = lastMonthFirstDay;
    }

    public void setLastMonthLastDay(String lastMonthLastDay) {
        this.lastMonthLastDay = lastMonthLastDay;
    }

    public void setLastQuarterFirstDay(String lastQuarterFirstDay) {
        this.lastQuarterFirstDay = lastQuarterFirstDay;
    }

    public void setLastQuarterLastDay(String lastQuarterLastDay) {
        this.lastQuarterLastDay = lastQuarterLastDay;
    }

    /**
     * Sets lastYear only; year and every lastYear-prefixed date field keep their values.
     */
    public void setLastYear(Integer lastYear) {
        this.lastYear = lastYear;
    }

    public void setLastYearAprilFirstDay(String lastYearAprilFirstDay) {
        this.lastYearAprilFirstDay = lastYearAprilFirstDay;
    }

    public void setLastYearAprilLastDay(String lastYearAprilLastDay) {
        this.lastYearAprilLastDay = lastYearAprilLastDay;
    }

    public void setLastYearAugustFirstDay(String lastYearAugustFirstDay) {
        this.lastYearAugustFirstDay = lastYearAugustFirstDay;
    }

    public void setLastYearAugustLastDay(String lastYearAugustLastDay) {
        this.lastYearAugustLastDay = lastYearAugustLastDay;
    }

    /**
     * Storing the same instance here and in setCustomerPreRegisterReport makes both getters return
     * one object, so writes through either show in both.
     */
    public void setLastYearCustomerPreRegisterReport(CustomerPreRegisterReport lastYearCustomerPreRegisterReport) {
        this.lastYearCustomerPreRegisterReport = lastYearCustomerPreRegisterReport;
    }

    /**
     * Follows the same reference rules as the other report setters, and null defers to lazy
     * creation.
     */
    public void setLastYearCustomerRegisterReport(CustomerRegisterReport lastYearCustomerRegisterReport) {
        this.lastYearCustomerRegisterReport = lastYearCustomerRegisterReport;
    }

    public void setLastYearDecemberFirstDay(String lastYearDecemberFirstDay) {
        this.lastYearDecemberFirstDay = lastYearDecemberFirstDay;
    }

    public void setLastYearDecemberLastDay(String lastYearDecemberLastDay) {
        this.lastYearDecemberLastDay = lastYearDecemberLastDay;
    }

    public void setLastYearFebruaryFirstDay(String lastYearFebruaryFirstDay) {
        this.lastYearFebruaryFirstDay = lastYearFebruaryFirstDay;
    }

    public void setLastYearFebruaryLastDay(String lastYearFebruaryLastDay) {
        this.lastYearFebruaryLastDay = lastYearFebruaryLastDay;
    }

    public void setLastYearFirstDay(String lastYearFirstDay) {
        this.lastYearFirstDay = lastYearFirstDay;
    }

    public void setLastYearFirstQuarterFirstDay(String lastYearFirstQuarterFirstDay) {
        this.lastYearFirstQuarterFirstDay = lastYearFirstQuarterFirstDay;
    }

    public void setLastYearFirstQuarterLastDay(String lastYearFirstQuarterLastDay) {
        this.lastYearFirstQuarterLastDay = lastYearFirstQuarterLastDay;
    }

    public void setLastYearFourthQuarterFirstDay(String lastYearFourthQuarterFirstDay) {
        this.lastYearFourthQuarterFirstDay = lastYearFourthQuarterFirstDay;
    }

    public void setLastYearFourthQuarterLastDay(String lastYearFourthQuarterLastDay) {
        this.lastYearFourthQuarterLastDay = lastYearFourthQuarterLastDay;
    }

    public void setLastYearJanuaryFirstDay(String lastYearJanuaryFirstDay) {
        this.lastYearJanuaryFirstDay = lastYearJanuaryFirstDay;
    }

    public void setLastYearJanuaryLastDay(String lastYearJanuaryLastDay) {
        this.lastYearJanuaryLastDay = lastYearJanuaryLastDay;
    }

    public void setLastYearJulyFirstDay(String lastYearJulyFirstDay) {
        this.lastYearJulyFirstDay = lastYearJulyFirstDay;
    }

    public void setLastYearJulyLastDay(String lastYearJulyLastDay) {
        this.lastYearJulyLastDay = lastYearJulyLastDay;
    }

    public void setLastYearJuneFirstDay(String lastYearJuneFirstDay) {
        this.lastYearJuneFirstDay = lastYearJuneFirstDay;
    }

    public void setLastYearJuneLastDay(String lastYearJuneLastDay) {
        this.lastYearJuneLastDay = lastYearJuneLastDay;
    }

    public void setLastYearLastDay(String lastYearLastDay) {
        this.lastYearLastDay = lastYearLastDay;
    }

    public void setLastYearMarchFirstDay(String lastYearMarchFirstDay) {
        this.lastYearMarchFirstDay = lastYearMarchFirstDay;
    }

    public void setLastYearMarchLastDay(String lastYearMarchLastDay) {
        this.lastYearMarchLastDay = lastYearMarchLastDay;
    }

    public void setLastYearMayFirstDay(String lastYearMayFirstDay) {
        this.lastYearMayFirstDay = lastYearMayFirstDay;
    }

    public void setLastYearMayLastDay(String lastYearMayLastDay) {
        this.lastYearMayLastDay = lastYearMayLastDay;
    }

    public void setLastYearNovemberFirstDay(String lastYearNovemberFirstDay) {
        this.lastYearNovemberFirstDay = lastYearNovemberFirstDay;
    }

    public void setLastYearNovemberLastDay(String lastYearNovemberLastDay) {
        this.lastYearNovemberLastDay = lastYearNovemberLastDay;
    }

    public void setLastYearOctoberFirstDay(String lastYearOctoberFirstDay) {
        this.lastYearOctoberFirstDay = lastYearOctoberFirstDay;
    }

    public void setLastYearOctoberLastDay(String lastYearOctoberLastDay) {
        this.lastYearOctoberLastDay = lastYearOctoberLastDay;
    }

    public void setLastYearSecondQuarterFirstDay(String lastYearSecondQuarterFirstDay) {
        this.lastYearSecondQuarterFirstDay = lastYearSecondQuarterFirstDay;
    }

    public void setLastYearSecondQuarterLastDay(String lastYearSecondQuarterLastDay) {
        this.lastYearSecondQuarterLastDay = lastYearSecondQuarterLastDay;
    }

    public void setLastYearSeptemberFirstDay(String lastYearSeptemberFirstDay) {
        this.lastYearSeptemberFirstDay = lastYearSeptemberFirstDay;
    }

    public void setLastYearSeptemberLastDay(String lastYearSeptemberLastDay) {
        this.lastYearSeptemberLastDay = lastYearSeptemberLastDay;
    }

    public void setLastYearThirdQuarterFirstDay(String lastYearThirdQuarterFirstDay) {
        this.lastYearThirdQuarterFirstDay = lastYearThirdQuarterFirstDay;
    }

    public void setLastYearThirdQuarterLastDay(String lastYearThirdQuarterLastDay) {
        this.lastYearThirdQuarterLastDay = lastYearThirdQuarterLastDay;
    }

    public void setMarchFirstDay(String marchFirstDay) {
        this.marchFirstDay = marchFirstDay;
    }

    public void setMarchLastDay(String marchLastDay) {
        this.marchLastDay = marchLastDay;
    }

    public void setMayFirstDay(String mayFirstDay) {
        this.mayFirstDay = mayFirstDay;
    }

    public void setMayLastDay(String mayLastDay) {
        this.mayLastDay = mayLastDay;
    }

    /**
     * No range or null check, and the month bound strings are not updated.
     */
    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setMonthFirstDay(String monthFirstDay) {
        this.monthFirstDay = monthFirstDay;
    }

    public void setMonthLastDay(String monthLastDay) {
        this.monthLastDay = monthLastDay;
    }

    public void setNovemberFirstDay(String novemberFirstDay) {
        this.novemberFirstDay = novemberFirstDay;
    }

    public void setNovemberLastDay(String novemberLastDay) {
        this.novemberLastDay = novemberLastDay;
    }

    public void setOctoberFirstDay(String octoberFirstDay) {
        this.octoberFirstDay = octoberFirstDay;
    }

    public void setOctoberLastDay(String octoberLastDay) {
        this.octoberLastDay = octoberLastDay;
    }

    /**
     * Sets only quarterFirstDay; lastQuarterFirstDay and the numbered quarter fields are
     * unaffected.
     */
    public void setQuarterFirstDay(String quarterFirstDay) {
        this.quarterFirstDay = quarterFirstDay;
    }

    public void setQuarterLastDay(String quarterLastDay) {
        this.quarterLastDay = quarterLastDay;
    }

    public void setSecondQuarterFirstDay(String secondQuarterFirstDay) {
        this.secondQuarterFirstDay = secondQuarterFirstDay;
    }

    public void setSecondQuarterLastDay(String secondQuarterLastDay) {
        this.secondQuarterLastDay = secondQuarterLastDay;
    }

    public void setSeptemberFirstDay(String septemberFirstDay) {
        this.septemberFirstDay = septemberFirstDay;
    }

    public void setSeptemberLastDay(String septemberLastDay) {
        this.septemberLastDay = septemberLastDay;
    }

    public void setThirdQuarterFirstDay(String thirdQuarterFirstDay) {
        this.thirdQuarterFirstDay = thirdQuarterFirstDay;
    }

    public void setThirdQuarterLastDay(String thirdQuarterLastDay) {
        this.thirdQuarterLastDay = thirdQuarterLastDay;
    }

    public void setToday(String today) {
        this.today = today;
    }

    /**
     * Stores the reference. A null set here stays null on read, because getTotalReport does not
     * create a report.
     */
    public void setTotalReport(ChannelReport totalReport) {
        this.totalReport = totalReport;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets year alone. lastYear and the date strings are not derived from it and must be set
     * separately.
     */
    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Stores yesterday apart from today, so a caller updating one day must update both.
     */
    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

}
