/*
 * Dictionary entry that sits as a node in an entity tree and carries its dictionary type, update
 * date, extension properties, a system-dictionary flag and an operator. It keeps its own parent
 * reference: setNewParent accepts any object but stores it only when it is null or a Dictionary,
 * while the typed setParent leaves the field untouched. The NameEntity constructor copies id and
 * name and starts with a new, empty DictType.
 */
package com.dravofen.base.domain;

import com.dravofen.framework.domain.entity.NameEntity;
import com.dravofen.framework.domain.tree.EntityTreeNode;

import java.util.List;

/**
 * 字典
 * 
 */
public class Dictionary extends EntityTreeNode<Dictionary> {

	/** 拥有子字典的字典的上级 */
	private Dictionary parent = null;

	/**
	 * 字典类型
	 */
	private DictType dictType;
	/**
	 * 更新时间
	 */
	private String updateDate;
	private List<DictionaryExt> extPropertys;
	/**
	 * 是否是系统字典
	 */
	private boolean sysDict = false;

	private String operator;

	public Dictionary() {
		super();
	}

	public Dictionary(NameEntity nameEntity) {
		super();
		dictType = new DictType();
		this.setId(nameEntity.getId());
		this.setName(nameEntity.getName());
	}

	@Override
	public Dictionary getParent() {
		return this.parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNewParent(Object parent) {
		if (parent == null) {
			this.parent = null;
		} else if (parent instanceof Dictionary) {
			// Any other non-null argument is ignored, so the previous parent stays in place.
			this.parent = (Dictionary) parent;
		}

	}

	@Override
	public void setParent(Dictionary parent) {

	}

	public DictType getDictType() {
		return dictType;
	}

	public void setDictType(DictType dictType) {
		this.dictType = dictType;
	}

	public boolean isSysDict() {
		return sysDict;
	}

	public void setSysDict(boolean sysDict) {
		this.sysDict = sysDict;
	}

	@Override
	public String getOperator() {
		return operator;
	}

	@Override
	public void setOperator(String operator) {
		this.operator = operator;
	}


	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
