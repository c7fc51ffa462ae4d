/*
 * One detail line of a transfer batch, linking its ChargeTransfer with a ChargeDaybook entry, its
 * position number and whether the money arrived. Adding an item to ChargeTransfer.getList does not
 * set this back reference; setTransfer sets it separately.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TransferResult;

/**
 * 转账明细
 */
public class ChargeTransferItem extends Identity {
	
	/** 收费转账的汇总表 */
	private ChargeTransfer transfer;
	
	/** 第几项  */
	private Integer no;
	
	/** 日清单  */
	private ChargeDaybook daybook;
	
	/** 到账情况  */
	private TransferResult isReceive;

	public ChargeTransfer getTransfer() {
		return transfer;
	}

	public void setTransfer(ChargeTransfer transfer) {
		this.transfer = transfer;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public ChargeDaybook getDaybook() {
		return daybook;
	}

	public void setDaybook(ChargeDaybook daybook) {
		this.daybook = daybook;
	}

	public TransferResult getIsReceive() {
		return isReceive;
	}

	public void setIsReceive(TransferResult isReceive) {
		this.isReceive = isReceive;
	}

}
