/*
 * Holds one extended property as three free strings, name, type and use range, with plain
 * accessors; DictionaryExt reuses it unchanged.
 */
package com.dravofen.base.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 实体的扩展属性
 */
public class EntityPropertyExt extends Identity {

	/** 属性名称 */
	private String name;

	/** 属性类型 */
	private String type;

	/** 使用范围 */
	private String useRange;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * useRange is not checked against any fixed set of values.
	 */
	public String getUseRange() {
		return useRange;
	}

	public void setUseRange(String useRange) {
		this.useRange = useRange;
	}
}
