/*
 * Holds one coach's monthly audit figures: previous and current audit counts, passes, returned
 * items, this month's quota and next month's reserve. Sorting uses a class-wide ORDER_BY switch
 * that compareTo reads on each call. The switch is separate from ArrangeQuota's and defaults to
 * audit-count ordering.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.hr.domain.Human;

public class AuditQuota extends Identity implements Comparable<AuditQuota> {

    /**
     * These values differ from ArrangeQuota's constants of the same names. For example, 2 selects
     * quota ordering there but audit-count ordering here, and 3 matches no branch here.
     */
    public final static int ORDER_BY_EXAM_QUOTA =1;
    public final static int ORDER_BY_EXAM_NUMBER=2;

    /**
     * Static and mutable, so set it before sorting. Any value other than 1 or 2 leaves every pair
     * equal.
     */
    public static int ORDER_BY = ORDER_BY_EXAM_NUMBER;

    private String auditId;

    private Integer preAuditNumber;

    // 上次审核数
    private Integer auditNumber;

    // 上次验收通过人数
    private Integer passNumber;

    // 本月审核名额
    private Integer auditQuota;

    // 下月预留名额
    private Integer bakAuditQuota;

    private String remark;

    private Human coach;

    // 退件数
    private Integer backNumber;

    private Integer monthAuditNumber;

    public String getAuditId() {
        return auditId;
    }

    public Integer getAuditNumber() {
        return auditNumber;
    }

    public Integer getAuditQuota() {
        return auditQuota;
    }

    public Integer getBackNumber() {
        return backNumber;
    }

    public Integer getBakAuditQuota() {
        return bakAuditQuota;
    }

    public Human getCoach() {
        return coach;
    }

    public Integer getMonthAuditNumber() {
        return monthAuditNumber;
    }

    public Integer getPassNumber() {
        return passNumber;
    }

    public Integer getPreAuditNumber() {
        return preAuditNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setAuditId(String auditUserId) {
        this.auditId = auditUserId;
    }

    public void setAuditNumber(Integer auditNumber) {
        this.auditNumber = auditNumber;
    }

    public void setAuditQuota(Integer auditQuota) {
        this.auditQuota = auditQuota;
    }

    public void setBackNumber(Integer backNumber) {
        this.backNumber = backNumber;
    }

    public void setBakAuditQuota(Integer bakAuditQuota) {
        this.bakAuditQuota = bakAuditQuota;
    }

    public void setCoach(Human coach) {
        this.coach = coach;
    }

    public void setMonthAuditNumber(Integer monthAuditNumber) {
        this.monthAuditNumber = monthAuditNumber;
    }

    public void setPassNumber(Integer passNumber) {
        this.passNumber = passNumber;
    }

    public void setPreAuditNumber(Integer preAuditNumber) {
        this.preAuditNumber = preAuditNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Descending like ArrangeQuota: the higher audit count comes first and more passes break ties,
     * so (10, 7) precedes (10, 5), which precedes (8, 8). Both objects need non-null values for
     * the fields the active branch reads, or NullPointerException is thrown.
     */
    @Override
    public int compareTo(AuditQuota obj2) {
        int compareTo = 0;
        switch(ORDER_BY){
            case ORDER_BY_EXAM_NUMBER:
                compareTo = obj2.getAuditNumber().compareTo(getAuditNumber());
                if (compareTo == 0) {
                    compareTo = obj2.getPassNumber().compareTo(getPassNumber());
                }
                break;
            // Ranks larger quotas first and falls back to audit count. preAuditNumber, backNumber,
            // monthAuditNumber and the reserve never affect ordering.
            case ORDER_BY_EXAM_QUOTA:
                compareTo = obj2.getAuditQuota().compareTo(getAuditQuota());
                if (compareTo == 0) {
                    compareTo = obj2.getAuditNumber().compareTo(getAuditNumber());
                }
                break;
            default:
                break;
        }
        return compareTo;
    }
}
