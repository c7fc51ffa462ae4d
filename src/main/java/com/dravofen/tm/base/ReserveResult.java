/*
 * Four result states, each carrying a name, an integer code and a description. Codes run from 1 to
 * 4 but are declared out of order, so ordinal() differs from the code: NoReply has ordinal 0 and
 * code 3.
 */
package com.dravofen.tm.base;

public enum ReserveResult {
	NoReply("NoReply", 3, "未回复"), Accept("Accept", 1, "接受"), Refuse("Refuse", 2, "拒绝"), Arranged("Arranged", 4, "已安排"),
	;

	private String name;
	private int code;
	private String desc;

	ReserveResult(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Unknown codes, including 0, fall back to NoReply, as does an unmatched description in the
	 * lookup below.
	 */
	public static ReserveResult getReserveResult(int code) {
		ReserveResult m = NoReply;
		for (ReserveResult e : ReserveResult.values()) {
			if (e.getCode() == code) {
				m = e;
				break;
			}
		}
		return m;
	}

	public static ReserveResult getReserveResultWithDesc(String desc) {
		ReserveResult m = NoReply;
		for (ReserveResult e : ReserveResult.values()) {
			if (e.getDesc().equals(desc)) {
				m = e;
				break;
			}
		}
		return m;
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
