/*
 * Enumerates workflow node types Start, Task and End with codes 1 to 3, and maps a code back to
 * its constant.
 */
package com.dravofen.workflow.domain;

/**
 * 流程节点类型
 */
public enum NodeType {
	Start("Start", 1, "开始"),
	Task("Task", 2, "任务"),
	End("End", 3, "结束");

	private String name;
	private int code;
	private String desc;

	private NodeType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据编号获取枚举值，未知编号返回 null
	 */
	public static NodeType getNodeType(Integer code) {
		// This guard is required: e.getCode() == code unboxes the Integer, which would throw
		// NullPointerException for null.
		if (code == null) {
			return null;
		}
		for (NodeType e : NodeType.values()) {
			// Comparison is numeric after unboxing; e.g. 2 returns Task, while 0 or 4 match
			// nothing and give null.
			if (e.getCode() == code) {
				return e;
			}
		}
		return null;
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
