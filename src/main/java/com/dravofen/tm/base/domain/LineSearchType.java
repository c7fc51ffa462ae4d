/*
 * Search categories coded 1 to 11 in declaration order, each with a name and a description; the
 * code lookup is the only reverse mapping.
 */
package com.dravofen.tm.base.domain;

public enum LineSearchType {
	Exam("Exam",1,"考试"), 
	Income("Income",2,"收支"), 
	QuitSchool("QuitSchool",3,"退学"), 
	Audit("Audit",4,"核销"),
	Graduation("Graduation",5,"毕业"),
	ReportClass("ReportClass",6,"报班"), 
	Enroll("Enroll",7,"报名"),
	Report("Report",8,"报备"),
	Train("Train",9,"培训"),
	Inventory("Inventory",10,"库存"),
	Deal("Deal",11,"成交")
	
	;

	private String name;
	private int code;
	private String desc;

	LineSearchType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Unknown codes fall back to Income (code 2), not to the first constant, so both 0 and 12 give
	 * Income.
	 */
	public static LineSearchType getCodeResult(int code) {
		LineSearchType m = Income;
		for (LineSearchType e : LineSearchType.values()) {
			if (e.getCode() == code) {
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
