/*
 * Contract for an entity carrying a list of EntityPropertyExt entries plus two boolean flags, one
 * named for queries and one for paging.
 */
package com.dravofen.framework.domain.entity;

import com.dravofen.base.domain.EntityPropertyExt;

import java.util.List;

/**
 * 可带任意扩展属性的实体
 */
public interface PropertyUnlimitedExtEntity {

	public boolean isReadExtPropertyByQuery();

	public boolean isReadExtPropertyByPaging();

	public List<EntityPropertyExt> getPropertyExtList();

	public void setPropertyExtList(List<EntityPropertyExt> propertyExtList);
}
