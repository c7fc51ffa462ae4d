/*
 * Contract for keyed entities: id and company id, an Integer version, operator and operate time,
 * begin and end row numbers for paging, an order-by setter, and hooks for copying and for listing
 * excluded, must-update and changed properties.
 */
package com.dravofen.framework.domain.identity;

import java.util.List;

/**
 * 带主键的实体接口
 *
 * @see Identity
 */
public interface IdentityEntity {

	public String getId();

	public void setId(String id);

	public String getCompanyId();

	public void setCompanyId(String companyId);

	public Integer getVersion();

	public void setVersion(Integer version);

	public String getOperator();

	public void setOperator(String operator);

	public String getOperateTime();

	public void setOperateTime(String operateTime);

	public void setOrderBy(String orderBy);

	public Integer getBeginRowNumber();

	public void setBeginRowNumber(Integer beginRowNumber);

	public Integer getEndRowNumber();

	public void setEndRowNumber(Integer endRowNumber);

	public boolean isEntityCopy();

	public List<String> readExcludePropertys();

	public List<String> mustUpdatePropertys();

	public void setChangePropNames(String[] changePropNames);

	/**
	 * deepClone returns Object, so callers cast the result back to the entity type.
	 */
	public Object deepClone();
}
