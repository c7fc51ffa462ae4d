/*
 * Contract for an entity in a parent and child hierarchy, with a child list, a code string and a
 * Boolean disabled flag; the child list is a raw List, so its elements need a cast.
 */
package com.dravofen.framework.domain.entity;

import java.util.List;

/**
 * 有上下级关系的实体
 *
 * @see com.dravofen.framework.domain.tree.EntityTreeNode
 */
public interface RelationEntity {

	public List getChildren();

	public void setChildren(List children);

	public String getCode();

	public void setCode(String code);

	public Boolean getDisabled();

	public void setDisabled(Boolean disabled);
}
