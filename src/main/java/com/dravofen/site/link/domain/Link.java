/*
 * Holds a link entry's picture path, visibility flag and owning group as a plain mutable bean. Its
 * setters store values without checking them.
 */
package com.dravofen.site.link.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;
import unnamed.LinkGroup;

/**
 * 链接（广告、海报）
 */
public class Link extends SimpleEntity {

	/** 图片 */
	private String photoPath;

	/** 是否显示 */
	private Integer visible;

	/** 所属分组 */
	private LinkGroup group;

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public Integer getVisible() {
		return visible;
	}

	/**
	 * Any Integer is kept as given, including null, because no set of allowed values is enforced
	 * here.
	 */
	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	public LinkGroup getGroup() {
		return group;
	}

	public void setGroup(LinkGroup group) {
		this.group = group;
	}
}
