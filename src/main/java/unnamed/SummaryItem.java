/*
 * Links one transfer record, one charge daybook entry and one receiving result as plain
 * references. None of the accessors checks its value, so each reference stays null until its
 * setter is called.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.TransferResult;
import com.dravofen.tm.finance.domain.ChargeDaybook;

/**
 * 收支移交明细（与 ChargeTransferItem 同一请求）
 */
public class SummaryItem extends Identity {

	/** 所属移交 */
	private BaseDomainRecord transfer;

	/** 收费日记账 */
	private ChargeDaybook daybook;

	/** 接收结果 */
	private TransferResult isReceive;

	public BaseDomainRecord getTransfer() {
		return transfer;
	}

	public void setTransfer(BaseDomainRecord transfer) {
		this.transfer = transfer;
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
