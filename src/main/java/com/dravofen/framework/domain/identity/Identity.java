/*
 * Common base for persisted objects: it holds the key, company, version, operator and operation
 * time, query settings for ordering and row range, and flags and lists that guide updates. A
 * static list of internal property names seeds each instance's exclusion list the first time
 * readExcludePropertys is called, and addExcludeProperty then extends that per-instance copy
 * without touching the shared list. Equality with another IdentityEntity compares ids only.
 * deepClone copies the whole object through Java serialization and marks the copy with entityCopy.
 */
package com.dravofen.framework.domain.identity;

import com.dravofen.framework.domain.entity.BaseModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一般对象的基类
 */
public class Identity extends BaseModel implements
        IdentityEntity {

    /**
     * 主键
     */
    private String id;

    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 操作者
     */
    private String operator;

    /**
     * 操作时间
     */
    private String operateTime;

    /**
     * 排序ORDER BY
     */
    private String orderBy;

    /**
     * 排序类型，升序or降序
     */
    private String sort;

    /**
     * 开始行
     */
    private Integer beginRowNumber;

    /**
     * 结束行
     */
    private Integer endRowNumber;


    /**
     * 操作类型
     */
    private String actionType;
    /**
     * 是否必须更新
     */
    private boolean needUpdate = false;

    /**
     * 是否拷贝对象
     */
    private boolean entityCopy = false;

    /**
     * <p>
     * 默认系统内部的排除属性
     * </p>
     */
    public static final List<String> excludePropertyList;

    static {
        // The capacity of 5 is only an initial size; the list grows to hold all seventeen names
        // added below.
        excludePropertyList = new ArrayList<String>(5);
        // These cover the paging, ordering, version and audit properties declared on this class,
        // along with other internal names, so all of them are excluded by default wherever the
        // exclusion list is read.
        String[] excludeProperties = new String[]{"log", "longId",
                "needUpdate", "entityCopy", "provider", "actionType",
                "hyperlink", "assigned", "beginRowNumber", "endRowNumber", "orderBy", "excludeProperties", "sqlQuery", "version",
                "operator", "operateTime", "operateDate"};
        for (int i = 0; i < excludeProperties.length; i++) {
            excludePropertyList.add(excludeProperties[i]);
        }

    }

    /**
     * 变更的属性名称集合
     */
    private transient String[] changePropNames;
    /**
     * <p>
     * 排除的属性
     * </p>
     */
    private List<String> excludeProperties;
    /**
     * <p>跳过一些实体</p>
     */
    private List<String> excludeIds;

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getId()
     */
    public String getId() {
        return id;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setId(java.lang.String)
     */
    public void setId(String id) {
        this.id = id;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getCompanyId()
     */
    public String getCompanyId() {
        return companyId;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setCompanyId(java.lang.String)
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getVersion()
     */
    public Integer getVersion() {
        return version;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setVersion(Integer)
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getOperator()
     */
    public String getOperator() {
        return operator;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setOperator(java.lang.String)
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getOperateTime()
     */
    public String getOperateTime() {
        return operateTime;
    }

    /* operateTime 的别名 */
    public String getOperateDate() {
        return operateTime;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setOperateTime(java.lang.String)
     */
    @Override
    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    /* operateTime 的别名 */
    public void setOperateDate(String operateDate) {
        this.operateTime = operateDate;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setOrderBy(java.lang.String)
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getBeginRowNumber()
     */
    public Integer getBeginRowNumber() {
        return beginRowNumber;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setBeginRowNumber(java.lang.Integer)
     */
    public void setBeginRowNumber(Integer beginRowNumber) {
        this.beginRowNumber = beginRowNumber;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#getEndRowNumber()
     */
    public Integer getEndRowNumber() {
        return endRowNumber;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setEndRowNumber(java.lang.Integer)
     */
    public void setEndRowNumber(Integer endRowNumber) {
        this.endRowNumber = endRowNumber;
    }

    /**
     * 是否必须更新
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /**
     * 是否必须更新
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isEntityCopy() {
        return entityCopy;
    }


    /**
     * 排除的属性，首次读取时以默认排除属性初始化
     */
    public List<String> readExcludePropertys() {
        // The defaults are copied into a new list rather than shared, so additions made through
        // addExcludeProperty stay with this instance and never reach excludePropertyList.
        if (this.excludeProperties == null) {
            this.excludeProperties = new ArrayList<String>();
            this.excludeProperties.addAll(excludePropertyList);
        }
        return this.excludeProperties;
    }

    /**
     * <p>跳过不需要更新的属性</p>
     *
     * @param excludeProperty
     */
    public void addExcludeProperty(String excludeProperty) {
        // Checks before adding so each name appears once; on a fresh instance, adding "version",
        // already a default, leaves 17 entries, while adding "name" makes 18.
        if (!this.readExcludePropertys().contains(excludeProperty)) {
            this.readExcludePropertys().add(excludeProperty);
        }
    }

    /**
     * 必须更新的属性
     *
     * @return
     */
    public List<String> mustUpdatePropertys() {
        // This base version names no properties, and the list from Collections.emptyList cannot be
        // modified, so adding to the result throws.
        return Collections.emptyList();
    }

    /**
     * <p>跳过的实体</p>
     */
    public List<String> getExcludeIds() {
        return excludeIds;
    }

    /**
     * <p>跳过的实体</p>
     *
     * @param excludeIds
     */
    public void setExcludeIds(List<String> excludeIds) {
        this.excludeIds = excludeIds;
    }

    public String[] getChangePropNames() {
        return changePropNames;
    }

    /* (non-Javadoc)
     * @see com.dravofen.framework.domain.identity.IdentityEntity#setChangePropNames(java.lang.String[])
     */
    public void setChangePropNames(String[] changePropNames) {
        this.changePropNames = changePropNames;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof IdentityEntity) {
            IdentityEntity o = (IdentityEntity) other;
            // Only ids are compared, so two objects with equal ids are equal even when every other
            // field differs; this object's id must be set, since equals is called on it.
            return this.id.equals(o.getId());
        }

        // Arguments that are not IdentityEntity fall back to the superclass's equality.
        return super.equals(other);
    }

    /**
     * Deep clone. Return null if any exception occurs.
     *
     * @return
     */
    @Override
    public Object deepClone() {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(bout);
            // Writes the entire object graph, so this object and everything it references must be
            // serializable or the write throws and null is returned; changePropNames is transient
            // and comes back null in the copy.
            objectOutputStream.writeObject(this);

            ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(bin);

            Identity target = (Identity) objectInputStream.readObject();

            // Set on the copy only after it is read back, so isEntityCopy tells a clone apart from
            // an original that was never cloned.
            target.entityCopy = true;

            return target;
        } catch (Exception e) {
            // Any failure, whether while writing, reading or casting, yields null, so callers must
            // check the result before using it.
            return null;
        }
    }
}
