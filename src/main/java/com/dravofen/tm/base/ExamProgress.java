/*
 * Stages of exam progress, each holding a name, an integer code, a description and a float ratio.
 * Codes cluster by subject prefix: 100s for K1, 200s for K2 and its 210 and 220 variants, 300s for
 * K3 and 340s for K4. Lookups by code or by description fall back to NONE.
 */
package com.dravofen.tm.base;

public enum ExamProgress {
	NONE("NONE", 0, "未考", 0),
	K1ZK("K1ZK", 100, "科一初考", 20),
	K1BK("K1BK", 101, "科一补考", 5),
	K2ZK("K2ZK", 200, "科二初考", 15),
	K2BK("K2BK", 201, "科二补考", 15),
	K21ZK("K21ZK", 210, "科二倒杆初考", 10),
	K22ZK("K22ZK", 220, "科二2+1初考", 5),
	K2BKDS("K2BKDS", 211, "科二倒杆补考", 5),
	K2BK21("K2BK21", 221, "科二2+1补考", 5),
	K3ZK("K3ZK", 300, "科三初考", 8),
	K3BK("K3BK", 301, "科三补考", 2),
	K4ZK("K4ZK", 340, "科四初考", 8),
	K4BK("K4BK", 341, "科四补考", 2),
	BY("BY", 400, "毕业", 0),
	TX("TX", 500, "退学", 0);

	private String name;
	private int code;
	private String desc;
	/**
	 * Per-stage weight; NONE, BY and TX carry 0, and the nonzero ratios add up to 100
	 * (20+5+15+15+10+5+5+5+8+2+8+2).
	 */
	private float ratio;

	ExamProgress(String name, int code, String desc, float ratio) {
		this.name = name;
		this.code = code;
		this.desc = desc;
		this.ratio = ratio;
	}

	/**
	 * Codes are unique, so the first match is the only one; an unknown code such as 999 returns
	 * NONE.
	 */
	public static ExamProgress getProgress(int code) {
		ExamProgress m = NONE;
		for (ExamProgress e : ExamProgress.values()) {
			if (e.getCode() == code) {
				m = e;
				break;
			}
		}
		return m;
	}

	public static ExamProgress getProgressByDesc(String desc) {
		ExamProgress m = NONE;
		for (ExamProgress e : ExamProgress.values()) {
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

	public float getRatio() {
		return ratio;
	}

}
