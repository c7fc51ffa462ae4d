/*
 * Enumerates the receipt outcomes for a handover detail with codes 1 to 3 and maps a code back to
 * its outcome.
 */
package com.dravofen.tm.base;

/**
 * 移交明细的接收结果
 */
public enum TransferResult {
	Receivable("Receivable", 1, "待收"),
	Received("Received", 2, "接收"),
	Returned("Returned", 3, "退回");

	private String name;
	private int code;
	private String desc;

	private TransferResult(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据编号获取枚举值，未知编号返回 Receivable
	 */
	public static TransferResult getTransferResult(int code) {
		// An unmatched code, including 0, falls back to Receivable, so code 9 reads the same as
		// code 1.
		for (TransferResult e : TransferResult.values()) {
			if (e.getCode() == code) {
				return e;
			}
		}
		return Receivable;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}
}
