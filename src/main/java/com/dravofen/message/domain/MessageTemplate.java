/*
 * Pairs a template's text with a SecurityLevel stored in the field kind, which is PUBLIC, PRIVATE
 * or null when unset.
 */
package com.dravofen.message.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.SecurityLevel;

/**
 * 短信模板
 */
public class MessageTemplate extends Identity {

	/** 内容 */
	private String content;

	/** 公开范围 */
	private SecurityLevel kind;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public SecurityLevel getKind() {
		return kind;
	}

	public void setKind(SecurityLevel kind) {
		this.kind = kind;
	}
}
