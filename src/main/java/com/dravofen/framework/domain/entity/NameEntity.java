/*
 * Adds a name getter and setter to the keyed-entity contract of IdentityEntity.
 */
package com.dravofen.framework.domain.entity;

import com.dravofen.framework.domain.identity.IdentityEntity;

/**
 * 带名称的实体
 *
 * @see SimpleEntity
 */
public interface NameEntity extends IdentityEntity {

	public String getName();

	public void setName(String name);
}
