/*
 * Keeps one exam reservation batch for a school: the exam's kind, subject, type, time and
 * deadline, and its list of reservation items. count() goes through the items once and splits them
 * into regular exams (types K1ZK to K4ZK) and make-up exams. From each item's result it also
 * tallies replies and arrangements, then stores these totals and taskIsFinish in fields. The
 * totals are not recalculated when read, so count() has to run again after items or results
 * change. isOutdated() compares the deadline with today's date through DateUtil.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ReserveResult;
import com.dravofen.tm.base.SubjectType;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试预约
 */
public class ExamReserve extends Identity {
    private Dictionary school;

    //考试种类
    private ExamKind examKind;

    /**
     * 科目
     */
    private SubjectType subject;

    private ExamType type;

    /**
     * 考试时间
     */
    private String time;

    /**
     * 截止日期
     */
    private String deadline;

    /**
     * 计划数量
     */
    private Integer planAmount;

    /**
     * 计划补考数量：计算
     */
    private Integer planBkAmount;

    /**
     * 计划正考数量：计算
     */
    private Integer planZkAmount;

    /**
     * 回复数量：计算
     */
    private Integer replyAmount;

    /**
     * 已安排考试数量：计算
     */
    private Integer arrangeAmount;

    /**
     * 已安排正考数量：计算
     */
    private Integer arrangeZkAmount;

    /**
     * 已安排补考数量：计算
     */
    private Integer arrangeBkAmount;

    /**
     * 任务是否完成
     */
    private YesNoType taskIsFinish;

    /**
     * 预约人
     */
    private String operator;

    /**
     * 预约时间
     */
    private String reserveTime;

    //预约项
    private List<ExamReserveItem> reserveItems;

    /**
     * 预约开始
     */
    private String timeFrom;

    /**
     * 预约结束
     */
    private String timeTo;


    public Dictionary getSchool() {
        return school;
    }

    public void setSchool(Dictionary school) {
        this.school = school;
    }

    public ExamKind getExamKind() {
        return examKind;
    }

    public void setExamKind(ExamKind examKind) {
        this.examKind = examKind;
    }

    public SubjectType getSubject() {
        return subject;
    }

    public void setSubject(SubjectType subject) {
        this.subject = subject;
    }

    public ExamType getType() {
        return type;
    }

    public void setType(ExamType type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public Integer getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(Integer planAmount) {
        this.planAmount = planAmount;
    }

    public Integer getPlanBkAmount() {
        return planBkAmount;
    }

    public void setPlanBkAmount(Integer planBkAmount) {
        this.planBkAmount = planBkAmount;
    }

    public Integer getPlanZkAmount() {
        return planZkAmount;
    }

    public void setPlanZkAmount(Integer planZkAmount) {
        this.planZkAmount = planZkAmount;
    }

    /**
     * The reply count's getter and setter are spelled Repy while the field is replyAmount; callers
     * have to use that spelling.
     */
    public Integer getRepyAmount() {
        return replyAmount;
    }

    public void setRepyAmount(Integer replyAmount) {
        this.replyAmount = replyAmount;
    }

    public Integer getArrangeAmount() {
        return arrangeAmount;
    }

    public void setArrangeAmount(Integer arrangeAmount) {
        this.arrangeAmount = arrangeAmount;
    }

    public Integer getArrangeZkAmount() {
        return arrangeZkAmount;
    }

    public void setArrangeZkAmount(Integer arrangeZkAmount) {
        this.arrangeZkAmount = arrangeZkAmount;
    }

    public Integer getArrangeBkAmount() {
        return arrangeBkAmount;
    }

    public void setArrangeBkAmount(Integer arrangeBkAmount) {
        this.arrangeBkAmount = arrangeBkAmount;
    }

    public YesNoType getTaskIsFinish() {
        return taskIsFinish;
    }

    public void setTaskIsFinish(YesNoType taskIsFinish) {
        this.taskIsFinish = taskIsFinish;
    }

    /**
     * Overrides the inherited operator accessors so the reserving operator is kept in this class's
     * own field.
     */
    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public List<ExamReserveItem> getReserveItems() {
        // Creates and stores an empty list when none is set, so count() and callers that add items
        // never get null; additions made through the returned list stay on this object.
        if (reserveItems == null) {
            reserveItems = new ArrayList<ExamReserveItem>();
        }
        return reserveItems;
    }

    public void setReserveItems(List<ExamReserveItem> reserveItems) {
        this.reserveItems = reserveItems;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    public void count() {
        int totalZK = 0;
        int totalBK = 0;
        int totalReply = 0;
        int totalArrange = 0;
        int totalArrangeZK = 0;
        int totalArrangeBK = 0;
        int totalNot = 0;
        for (ExamReserveItem item : getReserveItems()) {
            // Only the four ZK types count as regular exams; every other type, including a null
            // type, counts as a make-up exam.
            if (ExamType.K1ZK == item.getType() || ExamType.K2ZK == item.getType() ||
                    ExamType.K3ZK == item.getType() || ExamType.K4ZK == item.getType()) {
                //正考
                totalZK++;
                // An Arranged item is also counted as a reply in the switch below, so one arranged
                // regular item adds to three totals: arrangeZk, arrange and reply.
                if (ReserveResult.Arranged == item.getResult()) {
                    //已安排正考
                    totalArrangeZK++;
                }
            } else {
                //补考
                totalBK++;
                if (ReserveResult.Arranged == item.getResult()) {
                    //已安排补考
                    totalArrangeBK++;
                }
            }

            // A null result throws NullPointerException here. Accept, Refuse and Arranged all
            // count as replies, and any other result counts towards neither replies nor the finish
            // check.
            switch (item.getResult()) {
                case Accept:
                    totalReply++;
                    break;
                case Refuse:
                    totalNot++;
                    totalReply++;
                    break;
                case Arranged:
                    totalArrange++;
                    totalReply++;
                    break;
            }
        }
        // planAmount is set from the list size before the finish check reads it, so this order has
        // to stay. Each item falls into exactly one branch above, so planZkAmount plus
        // planBkAmount always equals planAmount.
        setPlanAmount(getReserveItems().size());
        setPlanZkAmount(totalZK);
        setPlanBkAmount(totalBK);
        // Goes through the Repy-spelled setter, which writes the replyAmount field.
        setRepyAmount(totalReply);
        setArrangeAmount(totalArrange);
        setArrangeZkAmount(totalArrangeZK);
        setArrangeBkAmount(totalArrangeBK);
        taskIsFinish = YesNoType.N;
        // The task is finished when every item is Arranged or Refuse. For example, 3 Arranged
        // and 2 Refuse out of 5 give 5, so Y; if one Refuse is Accept instead, 4 differs
        // from 5, so N. The reply check only matters for an empty list, which therefore stays N,
        // unlike ExamAudit.count().
        if (totalReply > 0 && (totalArrange + totalNot == planAmount)) {
            taskIsFinish = YesNoType.Y;
        }
    }

    public boolean isOutdated() {
        boolean result = false;
        // A null or blank deadline never expires, so the result stays false.
        if (StringUtil.isNotBlank(getDeadline())) {
            String timeNow = DateUtil.getDateDayFormat();
            // Today's date comes from DateUtil as a day-formatted string, and DateUtil.beforeByDay
            // compares the deadline against it; the result is whatever that comparison returns.
            result = DateUtil.beforeByDay(getDeadline(), timeNow);
        }
        return result;
    }
}
