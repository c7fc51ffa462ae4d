/*
 * Represents one bank transfer batch for a campus. It records who sent and who received the money,
 * the counts and totals of transferred, received and returned items, the review details, and the
 * detail lines and summaries the batch groups. Both collection getters create an empty list on
 * first access, so callers can add lines without a null check. The detail list has no setter and
 * is filled only through the list that getList returns.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;

import java.util.ArrayList;
import java.util.List;

/**
 * 收费转账的汇总表(1:n 转账明细)
 */
public class ChargeTransfer extends Identity {
	
	/** 校区  */
	private Dictionary regPoint;
	
	/** 银行  */
	private Dictionary bank;
	   
	/** 流水号  */
	private String depositNumber;
	
	/** 转账人  */
	private String sender;

    /** 转账日期  */
	private String transferTime;
	
	/** 追缴金额截止日期  */
	private String dueDate;
	
	/** 收款人  */
	private String receiver;
	
	/** 收账日期  */
	private String receiveTime;
	
	/** 转账项数  */
	private Integer transferAmount;
	
	/** 收账项数  */
	private Integer receiveAmount;
	
	/** 退回项数  */
	private Integer backAmount;
	
	/** 转账金额  */
	private Double transferMoney;
	
	/** 收款金额  */
	private Double receiveMoney;
	
	/** 是否完成（上班财务）  */
	private YesNoType taskIsFinish;
	
	/** 类型 */
	private ChargeTransferKind kind;
	
	/** 审核人 */
	private String reviewPerson;
	
	/** 审核日期 */
	private String reviewTime;
	
	/** 备注 */
	private String remark;
	
	/** 编辑时保存一次原来收款日的有效部分: 汇总收款日期 */
	private String receiveTime2;
	
	/** 编辑时保存一次原来转账日的有效部分: 汇总转账日期 */
	private String transferTime2;
	
	/** 编辑时保存一次原来审核日的有效部分: 审核日期 */
	private String reviewTime2;
	
	/** 编辑者 */
	private String editor;
	
	/**  最后编辑日期 */
	private String lastEditTime;
	
	/** 转账的明细 */
	private List<ChargeTransferItem> list;
	
	/** 转账的汇总 */
	private List<ChargeTransferSummary> summaryList;

	public Dictionary getRegPoint() {
		return regPoint;
	}

	public void setRegPoint(Dictionary regPoint) {
		this.regPoint = regPoint;
	}

	public Dictionary getBank() {
		return bank;
	}

	public void setBank(Dictionary bank) {
		this.bank = bank;
	}

	public String getDepositNumber() {
		return depositNumber;
	}

	public void setDepositNumber(String depositNumber) {
		this.depositNumber = depositNumber;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getTransferTime() {
		return transferTime;
	}

	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	/**
	 * This is a count of items, not money; the transferred total is held separately in
	 * transferMoney.
	 */
	public Integer getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(Integer transferAmount) {
		this.transferAmount = transferAmount;
	}

	public Integer getReceiveAmount() {
		return receiveAmount;
	}

	public void setReceiveAmount(Integer receiveAmount) {
		this.receiveAmount = receiveAmount;
	}

	/**
	 * Count of returned items, kept alongside transferAmount and receiveAmount; no method here
	 * checks that the counts add up.
	 */
	public Integer getBackAmount() {
		return backAmount;
	}

	public void setBackAmount(Integer backAmount) {
		this.backAmount = backAmount;
	}

	public Double getTransferMoney() {
		return transferMoney;
	}

	public void setTransferMoney(Double transferMoney) {
		this.transferMoney = transferMoney;
	}

	public Double getReceiveMoney() {
		return receiveMoney;
	}

	public void setReceiveMoney(Double receiveMoney) {
		this.receiveMoney = receiveMoney;
	}

	public YesNoType getTaskIsFinish() {
		return taskIsFinish;
	}

	public void setTaskIsFinish(YesNoType taskIsFinish) {
		this.taskIsFinish = taskIsFinish;
	}

	public ChargeTransferKind getKind() {
		return kind;
	}

	public void setKind(ChargeTransferKind kind) {
		this.kind = kind;
	}

	public String getReviewPerson() {
		return reviewPerson;
	}

	public void setReviewPerson(String reviewPerson) {
		this.reviewPerson = reviewPerson;
	}

	public String getReviewTime() {
		return reviewTime;
	}

	public void setReviewTime(String reviewTime) {
		this.reviewTime = reviewTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getLastEditTime() {
		return lastEditTime;
	}

	/**
	 * Created lazily on the first call, so it never returns null and hands back the same instance
	 * afterwards. Adding to the returned list changes this transfer's detail lines directly.
	 */
	public List<ChargeTransferItem> getList() {
		if(list == null){
			list = new ArrayList<ChargeTransferItem>();
		}
		return list;
	}

	public void setLastEditTime(String lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	/**
	 * Stored apart from receiveTime, so setting one never changes the other.
	 */
	public String getReceiveTime2() {
		return receiveTime2;
	}

	public void setReceiveTime2(String receiveTime2) {
		this.receiveTime2 = receiveTime2;
	}

	public String getTransferTime2() {
		return transferTime2;
	}

	public void setTransferTime2(String transferTime2) {
		this.transferTime2 = transferTime2;
	}

	public String getReviewTime2() {
		return reviewTime2;
	}

	public void setReviewTime2(String reviewTime2) {
		this.reviewTime2 = reviewTime2;
	}
	
	/**
	 * Uses the same lazy creation as getList, so it never returns null, even after
	 * setSummaryList(null).
	 */
	public List<ChargeTransferSummary> getSummaryList() {
		if(summaryList == null){
			summaryList = new ArrayList<ChargeTransferSummary>();
		}
		return summaryList;
	}
	
	/**
	 * The given list is stored as is. Null is accepted, because the getter replaces it with a new
	 * empty list on the next access.
	 */
	public void setSummaryList(List<ChargeTransferSummary> summaryList) {
		this.summaryList = summaryList;
	}

}
