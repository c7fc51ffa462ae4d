/*
 * Holds a system parameter as a type, a code, content text and an enabled flag, all stored without
 * validation.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;

/**
 * 系统参数
 */
public class SystemParameter extends Identity {

	/** 类型 */
	private String type;

	/** 编码 */
	private String code;

	/** 内容 */
	private String content;

	/** 是否启用 */
	private YesNoType enabled;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public YesNoType getEnabled() {
		return enabled;
	}

	/**
	 * enabled is an enum reference that stays null until set, which is neither a yes nor a no
	 * value.
	 */
	public void setEnabled(YesNoType enabled) {
		this.enabled = enabled;
	}
}
