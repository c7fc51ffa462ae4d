/*
 * Holds a flat set of mutable fields on top of Identity, reached through plain getters and setters
 * that store and return values as given. Every field is a boxed or reference type, so each reads
 * null until it is set, and the date and time fields are kept as strings that nothing here parses.
 * The two list fields are created lazily on first read, so callers can add to them straight away
 * without a null check.
 */
package unnamed;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.finance.domain.ChargeTransferKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setter stores its argument unchanged, so null, negative amounts and malformed time strings
 * are all accepted.
 */
public class BaseDomainRecord extends Identity {

    /**
     * Counts are boxed Integers: an unset one reads null, and unboxing it to an int would throw
     * NullPointerException.
     */
    private Integer backAmount;
    private Dictionary bank;
    private String depositNumber;
    /**
     * Dates and times in this record are plain Strings with no enforced format, so sorting them
     * compares text, not time.
     */
    private String dueDate;
    private String editor;
    private ChargeTransferKind kind;
    private String lastEditTime;
    /**
     * Has no setter; it is filled only through the list returned by getList.
     */
    private List<SummaryItem> list;
    private Integer receiveAmount;
    /**
     * Money values are Doubles, so adding them can carry binary floating-point rounding error.
     */
    private Double receiveMoney;
    private String receiveTime;
    /**
     * Each time field and its companion ending in 2 are set separately, and nothing here keeps the
     * two ordered or consistent.
     */
    private String receiveTime2;
    private String receiver;
    private Dictionary regPoint;
    private String remark;
    private String reviewPerson;
    private String reviewTime;
    private String reviewTime2;
    private String sender;
    /**
     * Declared as List<Object>, so anything may be added and readers must cast what they get back.
     */
    private List<Object> summaryList;
    /**
     * A YesNoType rather than a boolean, so it can also be null when never set.
     */
    private YesNoType taskIsFinish;
    private Integer transferAmount;
    private Double transferMoney;
    private String transferTime;
    private String transferTime2;

    public Integer getBackAmount() {
        return backAmount;
    }

    public Dictionary getBank() {
        return bank;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEditor() {
        return editor;
    }

    public ChargeTransferKind getKind() {
        return kind;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    /**
     * Creates the list on the first call and returns that same instance afterwards. Items added to
     * the result therefore stay in this record, and the getter never returns null.
     */
    public List<SummaryItem> getList() {
        if (list == null)
            list = new ArrayList<SummaryItem>();

        return list;
    }

    public Integer getReceiveAmount() {
        return receiveAmount;
    }

    public Double getReceiveMoney() {
        return receiveMoney;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReceiveTime2() {
        return receiveTime2;
    }

    public String getReceiver() {
        return receiver;
    }

    public Dictionary getRegPoint() {
        return regPoint;
    }

    public String getRemark() {
        return remark;
    }

    public String getReviewPerson() {
        return reviewPerson;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public String getReviewTime2() {
        return reviewTime2;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Same lazy creation as getList. After setSummaryList(null), the next call installs a fresh
     * empty list.
     */
    public List<Object> getSummaryList() {
        if (summaryList == null)
            summaryList = new ArrayList<Object>();

        return summaryList;
    }

    public YesNoType getTaskIsFinish() {
        return taskIsFinish;
    }

    public Integer getTransferAmount() {
        return transferAmount;
    }

    public Double getTransferMoney() {
        return transferMoney;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getTransferTime2() {
        return transferTime2;
    }

    public void setBackAmount(Integer backAmount) {
        this.backAmount = backAmount;
    }

    public void setBank(Dictionary bank) {
        this.bank = bank;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setKind(ChargeTransferKind kind) {
        this.kind = kind;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public void setReceiveAmount(Integer receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setReceiveMoney(Double receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiveTime2(String receiveTime2) {
        this.receiveTime2 = receiveTime2;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRegPoint(Dictionary regPoint) {
        this.regPoint = regPoint;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviewPerson(String reviewPerson) {
        this.reviewPerson = reviewPerson;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setReviewTime2(String reviewTime2) {
        this.reviewTime2 = reviewTime2;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getSummaryList.
     */
    public void setSummaryList(List<Object> summaryList) {
        this.summaryList = summaryList;
    }

    public void setTaskIsFinish(YesNoType taskIsFinish) {
        this.taskIsFinish = taskIsFinish;
    }

    public void setTransferAmount(Integer transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferMoney(Double transferMoney) {
        this.transferMoney = transferMoney;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public void setTransferTime2(String transferTime2) {
        this.transferTime2 = transferTime2;
    }

}
