/*
 * Holds one coach's exam arrangement figures: the previous pass rate, exam and pass counts, this
 * month's quota, next month's reserve and whether performance allows exams. Sorting goes through
 * compareTo, which reads the class-wide ORDER_BY switch on every call. Set the switch before
 * sorting, because it applies to every instance at once.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.model.YesNoType;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.hr.domain.Human;

public class ArrangeQuota extends Identity implements Comparable<ArrangeQuota> {

    // 上次考试通过率
    public final static int ORDER_BY_PASS_RATE = 1;
    // 考试名额
    public final static int ORDER_BY_EXAM_QUOTA = 2;
    // 考试人次
    public final static int ORDER_BY_EXAM_NUMBER = 3;

    /**
     * Static and mutable, so one assignment changes the order of all comparisons in the process.
     * Any value other than the three constants makes every pair compare equal, and a stable sort
     * then keeps the input order.
     */
    public static int ORDER_BY = ORDER_BY_PASS_RATE;

    private String arrangeId;

    // 上次考试的通过率
    private Double preExamRate;

    // 上次考试人数
    private Integer examNumber;

    // 考试通过人数
    private Integer passNumber;

    // 本月考试名额
    private Integer examQuota;

    // 绩效是否达标
    private YesNoType allowExam;

    private String remark;

    private Human coach;

    // 下月预留名额
    private Integer bakExamQuota;

    private Integer monthExamNumber;

    public YesNoType getAllowExam() {
        return allowExam;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public Integer getBakExamQuota() {
        return bakExamQuota;
    }

    public Human getCoach() {
        return coach;
    }

    public Integer getExamNumber() {
        return examNumber;
    }

    public Integer getExamQuota() {
        return examQuota;
    }

    public Integer getMonthExamNumber() {
        return monthExamNumber;
    }

    public Integer getPassNumber() {
        return passNumber;
    }

    public Double getPreExamRate() {
        return preExamRate;
    }

    public String getRemark() {
        return remark;
    }

    public void setAllowExam(YesNoType allowExam) {
        this.allowExam = allowExam;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public void setBakExamQuota(Integer bakExamQuota) {
        this.bakExamQuota = bakExamQuota;
    }

    public void setCoach(Human coach) {
        this.coach = coach;
    }

    public void setExamNumber(Integer examNumber) {
        this.examNumber = examNumber;
    }

    public void setExamQuota(Integer examQuota) {
        this.examQuota = examQuota;
    }

    public void setMonthExamNumber(Integer monthExamNumber) {
        this.monthExamNumber = monthExamNumber;
    }

    public void setPassNumber(Integer passNumber) {
        this.passNumber = passNumber;
    }

    public void setPreExamRate(Double preExamRate) {
        this.preExamRate = preExamRate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Orders descending, because obj2's value is compared against this one's. A pass rate of 0.8
     * therefore sorts ahead of 0.6, and each criterion's single tie-breaker is descending too.
     */
    @Override
    public int compareTo(ArrangeQuota obj2) {
        int compareTo = 0;
        // The fields read by the active branch must be non-null on both objects, or the Integer or
        // Double compareTo throws NullPointerException.
        switch(ORDER_BY){
            // Exam count first and pass count on ties, so (5 exams, 3 passed) comes before (5, 2),
            // which comes before (4, 4).
            case ORDER_BY_EXAM_NUMBER:
                compareTo = obj2.getExamNumber().compareTo(getExamNumber());
                if (compareTo == 0) {
                    compareTo = obj2.getPassNumber().compareTo(getPassNumber());
                }
                break;
            // Larger monthly quota first; equal quotas fall back to the higher exam count.
            case ORDER_BY_EXAM_QUOTA:
                compareTo = obj2.getExamQuota().compareTo(getExamQuota());
                if (compareTo == 0) {
                    compareTo = obj2.getExamNumber().compareTo(getExamNumber());
                }
                break;
            // Pass rate first, with the quota breaking exact ties: (0.8, quota 3) precedes (0.8,
            // quota 2), and both precede (0.6, quota 9).
            case ORDER_BY_PASS_RATE:
                compareTo = obj2.getPreExamRate().compareTo(getPreExamRate());
                if (compareTo == 0) {
                    compareTo = obj2.getExamQuota().compareTo(getExamQuota());
                }
                break;
            default:
                break;
        }
        return compareTo;
    }
}
