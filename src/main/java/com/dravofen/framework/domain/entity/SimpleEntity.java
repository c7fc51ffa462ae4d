/*
 * Base entity that adds a name and a lazily created list of extension properties to Identity,
 * along with flags for whether extensions are read in plain and in paged queries. Every lookup
 * walks getPropertyExtList() in order: single-result lookups return the first match or null, and
 * list lookups return a fresh list of all matches, which may be empty. Matching calls equals on
 * each extension's name, type and use range, and an extension with a null type or use range never
 * matches on that field.
 */
package com.dravofen.framework.domain.entity;

import com.dravofen.base.domain.EntityPropertyExt;
import com.dravofen.framework.domain.identity.Identity;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单实体,通用的实体继承这个即可，不用在写一个name属性和getName和setName方法。
 *
 * @see Identity
 * @see NameEntity
 *
 */
public class SimpleEntity extends Identity implements NameEntity, PropertyUnlimitedExtEntity {

    /**
     * 名称
     */
    private String name;

    /**
     * 扩展属性集合
     */
    private List<EntityPropertyExt> propertyExtList;

    /**
     * Defaults to true, so plain list queries load extension properties unless a caller turns this
     * off.
     */
    private boolean readExtPropertyByQuery = true;

    /**
     * Defaults to false, so paged queries skip extension properties unless a caller enables them.
     */
    private boolean readExtPropertyByPaging = false;

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.entity.NameEntity#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.entity.NameEntity#setName(java.lang.String)
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 是否在列表中读取扩展信息
     *
     * @return
     */
    @Override
    public boolean isReadExtPropertyByQuery() {
        return readExtPropertyByQuery;
    }

    /**
     * 是否在列表中读取扩展信息
     *
     * @param readExtPropertyByQuery
     */
    public void setReadExtPropertyByQuery(boolean readExtPropertyByQuery) {
        this.readExtPropertyByQuery = readExtPropertyByQuery;
    }

    /**
     * 是否在分页列表中读取扩展信息
     *
     * @return
     */
    @Override
    public boolean isReadExtPropertyByPaging() {
        return readExtPropertyByPaging;
    }

    /**
     * 是否在分页列表中读取扩展信息
     *
     * @param readExtPropertyByPaging
     */
    public void setReadExtPropertyByPaging(boolean readExtPropertyByPaging) {
        this.readExtPropertyByPaging = readExtPropertyByPaging;
    }

    /**
     * 获取扩展信息
     *
     * @return
     */
    @Override
    public List<EntityPropertyExt> getPropertyExtList() {
        // Created on first access so callers can iterate or add without a null check; a list
        // passed to setPropertyExtList replaces it, and if null is passed there a new empty list
        // is made on the next read.
        if (propertyExtList == null) {
            propertyExtList = new ArrayList<EntityPropertyExt>();
        }
        return propertyExtList;
    }

    /**
     * 扩展信息集合
     *
     * @param propertyExtList
     */
    @Override
    public void setPropertyExtList(List<EntityPropertyExt> propertyExtList) {
        this.propertyExtList = propertyExtList;
    }

    public EntityPropertyExt getExtProperty(String name) {
        for (EntityPropertyExt ext : getPropertyExtList()) {
            if (ext.getName().equals(name)) {
                return ext;
            }
        }
        return null;
    }

    public List<EntityPropertyExt> getExtPropertyByUseRange(String useRange) {
        List<EntityPropertyExt> rtn = new ArrayList<EntityPropertyExt>();
        for (EntityPropertyExt ext : getPropertyExtList()) {
            // Null use ranges are skipped before equals, so a null argument returns an empty list
            // rather than matching entries that have no range.
            if (ext.getUseRange() != null && ext.getUseRange().equals(useRange)) {
                rtn.add(ext);
            }
        }
        return rtn;
    }

    public List<EntityPropertyExt> getExtPropertyByType(String type) {
        List<EntityPropertyExt> rtn = new ArrayList<EntityPropertyExt>();
        for (EntityPropertyExt ext : getPropertyExtList()) {
            // Same filtering as the use-range version, applied to the type; entries with a null
            // type are never included.
            if (ext.getType() != null && ext.getType().equals(type)) {
                rtn.add(ext);
            }
        }
        return rtn;
    }

    public EntityPropertyExt getExtPropertyByUseRange(String name, String useRange) {
        for (EntityPropertyExt ext : getPropertyExtList()) {
            // Both conditions must hold, and the first extension with that name and range wins
            // even if later entries share both.
            if (ext.getName().equals(name) && ext.getUseRange() != null && ext.getUseRange().equals(useRange)) {
                return ext;
            }
        }
        return null;
    }

    public EntityPropertyExt getExtPropertyByType(String name, String type) {
        for (EntityPropertyExt ext : getPropertyExtList()) {
            if (ext.getName().equals(name) && ext.getType() != null && ext.getType().equals(type)) {
                return ext;
            }
        }
        return null;
    }

    public EntityPropertyExt getExtProperty(String name, String type, String useRange) {
        for (EntityPropertyExt ext : getPropertyExtList()) {
            // Name, type and use range must all match together; for example a request for name
            // "x", type "t", range "r" skips an entry with "x", "t" and a null range.
            if (ext.getName().equals(name) && ext.getType() != null && ext.getType().equals(type) && ext.getUseRange() != null && ext.getUseRange().equals(useRange)) {
                return ext;
            }
        }
        return null;
    }

}
