/*
 * Records one charge paid by a student: the fee record it applies to, amount, charge time, receipt
 * number, payee and bank, then its hand-over to a receiver with receive time and a transfer state.
 * All fields are plain accessors with no checks or derived values.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TransferProgress;
import unnamed.FeeRecord;
import unnamed.StudentRecord;

/**
 * 学员的收费日记账
 */
public class ChargeDaybook extends Identity {

	/** 学员 */
	private StudentRecord student;

	/** 收费项目 */
	private FeeRecord chargeItem;

	/** 收费金额 */
	private Double chargeAmount;

	/** 收费时间 */
	private String chargeTime;

	/** 收费时间2 */
	private String chargeTime2;

	/** 收据号 */
	private String receiptNumber;

	/** 收款人 */
	private String payee;

	/** 银行 */
	private Dictionary bank;

	/** 接收人 */
	private String receiver;

	/** 接收时间 */
	private String receiveTime;

	/** 接收时间2 */
	private String receiveTime2;

	/** 移交状态 */
	private TransferProgress transferState;

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public FeeRecord getChargeItem() {
		return chargeItem;
	}

	public void setChargeItem(FeeRecord chargeItem) {
		this.chargeItem = chargeItem;
	}

	/**
	 * The amount is a nullable boxed Double and is not checked against chargeItem.
	 */
	public Double getChargeAmount() {
		return chargeAmount;
	}

	public void setChargeAmount(Double chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public String getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}

	/**
	 * chargeTime2 is a second time string kept beside chargeTime; nothing here orders the two or
	 * checks their format.
	 */
	public String getChargeTime2() {
		return chargeTime2;
	}

	public void setChargeTime2(String chargeTime2) {
		this.chargeTime2 = chargeTime2;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public Dictionary getBank() {
		return bank;
	}

	public void setBank(Dictionary bank) {
		this.bank = bank;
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
	 * receiveTime2 pairs with receiveTime the same way, with no ordering or format check.
	 */
	public String getReceiveTime2() {
		return receiveTime2;
	}

	public void setReceiveTime2(String receiveTime2) {
		this.receiveTime2 = receiveTime2;
	}

	public TransferProgress getTransferState() {
		return transferState;
	}

	/**
	 * Setting the transfer state does not touch receiver or receiveTime; keeping them consistent
	 * is left to callers.
	 */
	public void setTransferState(TransferProgress transferState) {
		this.transferState = transferState;
	}
}
