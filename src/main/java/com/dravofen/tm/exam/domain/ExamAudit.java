/*
 * Keeps one exam audit batch: who sent and audited it, how many of its items are pending, passed
 * or returned, the audit items themselves and the exam places shared out among coaches.
 * initCoachAuditQuota() splits zyQuota among the ZY coaches and gkQuota among all other coaches,
 * in proportion to each coach's car count, and writes each share into that coach's AuditQuota
 * entry. count() goes through the items once, stores the four amounts and taskIsFinish in fields,
 * and rebuilds coachIds. The stored amounts are not recalculated when read, so count() has to run
 * again after items or their results change. Both methods read the lists through lazy getters, so
 * they also work on an object whose lists were never set.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.hr.domain.CoachKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 考试审核(学员信息|考试安排)
 */
public class ExamAudit extends Identity {

    private static String[] excludeFields = new String[]{"itemList", "auditTime2", "sendTime2"};

    private Dictionary school;

    /**
     * 审核类型
     */
    private AuditType auditType;

    /**
     * 审核项目
     */
    private AuditItem auditItem;

    /**
     * 审核人
     */
    private String auditor;

    /**
     * 审核时间
     */
    private String auditTime;

    /**
     * 送审人
     */
    private String sender;

    /**
     * 送审时间
     */
    private String sendTime;

    //项目统计
    /**
     * 申请数量
     */
    private Integer applyAmount;

    /**
     * 待审数量
     */
    private Integer sendAmount;

    /**
     * 审核通过数量
     */
    private Integer passAmount;

    /**
     * 审核退回数量
     */
    private Integer backAmount;

    //状态
    /**
     * 任务是否完成
     */
    private YesNoType taskIsFinish;

    /**
     * 数据来源
     */
    private String dataSource;

    /**
     * 备注
     */
    private String remark;

    /**
     * 欠款数量
     */
    private Integer oweFeeAmount;

    /**
     * 最后更新时间
     */
    private String lastUpdateTime;

    private String auditTime2;

    private String sendTime2;

    /**
     * 审核项
     */
    private List<ExamAuditItem> itemList;

    //ZY教练的名额总数
    private Integer zyQuota;

    //其他教练的名额总数
    private Integer gkQuota;
    /**
     * 考试名额分配
     */
    private List<AuditQuota> quotaList;

    /**
     * 审核项涉及的教练ID，以逗号分隔
     */
    private String coachIds;


    public Dictionary getSchool() {
        return school;
    }

    public void setSchool(Dictionary school) {
        this.school = school;
    }

    public AuditType getAuditType() {
        return auditType;
    }

    public void setAuditType(AuditType auditType) {
        this.auditType = auditType;
    }

    public AuditItem getAuditItem() {
        return auditItem;
    }

    public void setAuditItem(AuditItem auditItem) {
        this.auditItem = auditItem;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public Integer getOweFeeAmount() {
        return oweFeeAmount;
    }

    public void setOweFeeAmount(Integer oweFeeAmount) {
        this.oweFeeAmount = oweFeeAmount;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(Integer applyAmount) {
        this.applyAmount = applyAmount;
    }

    public Integer getSendAmount() {
        return sendAmount;
    }

    public void setSendAmount(Integer sendAmount) {
        this.sendAmount = sendAmount;
    }

    public Integer getPassAmount() {
        return passAmount;
    }

    public void setPassAmount(Integer passAmount) {
        this.passAmount = passAmount;
    }

    public Integer getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(Integer backAmount) {
        this.backAmount = backAmount;
    }

    public YesNoType getTaskIsFinish() {
        return taskIsFinish;
    }

    public void setTaskIsFinish(YesNoType taskIsFinish) {
        this.taskIsFinish = taskIsFinish;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getAuditTime2() {
        return auditTime2;
    }

    public void setAuditTime2(String auditTime2) {
        this.auditTime2 = auditTime2;
    }

    public String getSendTime2() {
        return sendTime2;
    }

    public void setSendTime2(String sendTime2) {
        this.sendTime2 = sendTime2;
    }

    public List<ExamAuditItem> getItemList() {
        // Creates and stores an empty list when none is set, so count() and callers that add items
        // never get null; additions made through the returned list stay on this object.
        if (itemList == null) {
            itemList = new ArrayList<ExamAuditItem>();
        }
        return itemList;
    }

    public void setItemList(List<ExamAuditItem> itemList) {
        this.itemList = itemList;
    }

    public Integer getZyQuota() {
        return zyQuota;
    }

    public void setZyQuota(Integer zyQuota) {
        this.zyQuota = zyQuota;
    }

    public Integer getGkQuota() {
        return gkQuota;
    }

    public void setGkQuota(Integer gkQuota) {
        this.gkQuota = gkQuota;
    }

    public List<AuditQuota> getQuotaList() {
        // Creates the list lazily in the same way as getItemList, so initCoachAuditQuota finds
        // nothing to allocate when no quota entries were set.
        if (quotaList == null) {
            quotaList = new ArrayList<AuditQuota>();
        }
        return quotaList;
    }

    public void setQuotaList(List<AuditQuota> quotaList) {
        this.quotaList = quotaList;
    }

    public String getCoachIds() {
        return coachIds;
    }

    public void setCoachIds(String coachIds) {
        this.coachIds = coachIds;
    }

    /**
     * 教练考试名额分配：按教练车数量分配名额，余数依次加一
     */
    public void initCoachAuditQuota() {
        //01 分配
        if (zyQuota == null) {
            // A null total is written back onto the object as 0, so getZyQuota() returns 0 after
            // this call and the later check skips the ZY allocation.
            zyQuota = 0;
        }
        if (gkQuota == null) {
            gkQuota = 0;
        }
        List<AuditQuota> tmpZYQuotas = new ArrayList<AuditQuota>();
        List<AuditQuota> tmpGKQuotas = new ArrayList<AuditQuota>();
        for (AuditQuota quota : getQuotaList()) {
            // Only coaches of kind ZY go into the first group; every other kind, including a null
            // kind, is allocated from gkQuota.
            if (CoachKind.ZY == quota.getCoach().getCoachKind()) {
                tmpZYQuotas.add(quota);
            } else {
                tmpGKQuotas.add(quota);
            }
        }

        ///////////////////////////ZY教练 名额分配 start////////////////////
        Collections.sort(tmpZYQuotas);
        // The sort uses AuditQuota's natural order, and that order decides which coaches get the
        // leftover places first. An empty group or a total of 0 or less leaves each entry's
        // existing auditQuota unchanged.
        if (!tmpZYQuotas.isEmpty() && zyQuota > 0) {
            //求平均
            int zyCarSumAmount = 0;
            for (AuditQuota quota : tmpZYQuotas) {
                //没有教练车的按1计
                zyCarSumAmount += (quota.getCoach().getCarAmount() > 0 ? quota.getCoach().getCarAmount() : 1);
            }
            // Integer division gives the places per car, rounded down. Each coach counts at least
            // one car, so the divisor is at least the group size and is never zero. For example,
            // 13 places and coaches with 3, 0 and 1 cars give 3 + 1 + 1 = 5, so 2 places per car.
            int uintZYQuota = zyQuota / zyCarSumAmount;
            int zySum = 0;
            for (AuditQuota quota : tmpZYQuotas) {
                // Each entry's quota is replaced, not added to, with the unit times its car count:
                // in the example that gives 6, 2 and 2, which sum to 10.
                quota.setAuditQuota(uintZYQuota * (quota.getCoach().getCarAmount() > 0 ? quota.getCoach().getCarAmount() : 1));
                zySum += quota.getAuditQuota();
            }
            // The remainder is smaller than the car total but can be larger than the number of
            // coaches. For example, 11 places over coaches with 5 and 1 cars give 1 per car, so 5
            // and 1 with a remainder of 5, and three passes end at 8 and 3.
            int remainder = zyQuota - zySum;
            // Passes in sorted order repeat until no place is left, each pass giving one extra place per coach.
            while (remainder > 0) {
                for (AuditQuota quota : tmpZYQuotas) {
                    // Stops partway through a pass once the last place is given, so in the final
                    // pass only the first coaches in sorted order get an extra place.
                    if (remainder == 0) {
                        break;
                    }
                    quota.setAuditQuota(quota.getAuditQuota() + 1);
                    remainder--;
                }
            }
        }
        ///////////////////////////ZY教练 名额分配 end////////////////////


        ///////////////////////////其他教练 名额分配 start////////////////////
        Collections.sort(tmpGKQuotas);
        // Repeats the ZY steps using gkQuota. The two totals are allocated separately, so places
        // never move from one group to the other.
        if (!tmpGKQuotas.isEmpty() && gkQuota > 0) {
            int carSumAmount = 0;
            for (AuditQuota quota : tmpGKQuotas) {
                //没有教练车的按1计
                carSumAmount += (quota.getCoach().getCarAmount() > 0 ? quota.getCoach().getCarAmount() : 1);
            }
            int uintGKQuota = gkQuota / carSumAmount;
            int gkSum = 0;
            for (AuditQuota quota : tmpGKQuotas) {
                quota.setAuditQuota(uintGKQuota * (quota.getCoach().getCarAmount() > 0 ? quota.getCoach().getCarAmount().intValue() : 1));
                gkSum += quota.getAuditQuota();
            }
            int remainder = gkQuota - gkSum;
            while (remainder > 0) {
                for (AuditQuota quota : tmpGKQuotas) {
                    if (remainder == 0) {
                        break;
                    }
                    quota.setAuditQuota(quota.getAuditQuota() + 1);
                    remainder--;
                }
            }
        }
        ///////////////////////////其他教练 名额分配 end////////////////////
    }

    /**
     * 统计审核项：
     * Auditing：待审
     * Pass：通过
     * NotPass：退回
     * 并汇总审核项涉及的教练ID
     */
    public void count() {
        // The total counts every item whatever its result, so applyAmount also includes items
        // whose result matches none of the three cases.
        int total = getItemList().size();
        int waiting = 0;
        int pass = 0;
        int back = 0;
        for (ExamAuditItem item : getItemList()) {
            // Every item's result must be non-null, because a switch on a null enum throws
            // NullPointerException.
            switch (item.getAuditResult()) {
                case Auditing:
                    waiting++;
                    break;
                case Pass:
                    pass++;
                    break;
                case NotPass:
                    back++;
                    break;
            }
        }
        setApplyAmount(total);
        setSendAmount(waiting);
        setPassAmount(pass);
        setBackAmount(back);
        taskIsFinish = YesNoType.N;
        // The task counts as finished when no item is Auditing or in some other state. For
        // example, 5 items with 3 Pass and 2 NotPass give 5 == 5, so Y; if one is Auditing
        // instead, 4 differs from 5, so N. An empty list gives 0 == 0 and is marked Y.
        if (applyAmount == pass + back) {
            taskIsFinish = YesNoType.Y;
        }

        //获取审核项涉及的教练
        StringBuilder sb = new StringBuilder();
        // Keying the map by coach id removes duplicates when several items share a coach; items
        // with no coach are skipped.
        Map<String, String> ids = new HashMap<String, String>(16);
        for (ExamAuditItem item : getItemList()) {
            if (item.getCoach() == null) continue;
            ids.put(item.getCoach().getId(), item.getCoach().getId());
        }
        // The string starts and ends with a comma, for example ",7,12," for two coaches or just
        // "," for none, so every id sits between two commas. The ids follow the map's iteration
        // order, not the order of the items.
        sb.append(",");
        for (String key : ids.keySet()) {
            sb.append(key);
            sb.append(",");
        }
        coachIds = sb.toString();
    }

    /**
     * 文件路径
     */
    public static final String STORE_PATH = "/upload/examAudit/";

    /**
     * Only the reference is dropped. A list passed in through setItemList is shared, so the list
     * object itself is left as it is.
     */
    @Override
    protected void finalize() throws Throwable {
        if (itemList != null) {
            itemList = null;
        }
        super.finalize();
    }
}
