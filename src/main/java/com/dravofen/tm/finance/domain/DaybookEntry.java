/*
 * Carries one daybook record as a plain bean on top of Identity. Alongside the record fields it
 * holds extra values that the accessors simply store and return: an audit status list, a creator
 * array, an exclusion list of other entries, and second audit and record date strings. The only
 * logic is the lazy creation of the audit status list. Every setter keeps the passed reference
 * without copying it. Amounts are boxed Double values, so null means not set.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.common.PayMode;
import com.dravofen.tm.base.domain.AuditResult;

import java.util.ArrayList;
import java.util.List;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.base.domain.Dictionary;

/**
 * 日记账
 */
public class DaybookEntry extends Identity {

    // ~ ------------------------------------------字段定义开始-----------------------------------------------
    /**
     * 审核单号
     */
	private String auditNumber ;

    /**
     * 审核结果
     */
    private AuditResult auditStatus;

    /**
     * 审核结果集合
     */
    private List<AuditResult> auditStatusList;

    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 审核时间：从
     */
    private String auditTime2;

    /**
     * 审核人
     */
    private String auditor;

    /**
     * 单据
     */
    private String billNumber;

	/**
	 * Like busBodyId, only passed through its getter and setter; the class applies no format or
	 * check to either.
	 */
	private String busBody;

    private String busBodyId;

    /**
     * 业务实体
     */
    private Identity busEntity;

    /**
     * 相关单号
     */
    private String busId;

    /**
     * 单据类型
     */
    private String busType;

    /**
     * 创建日期
     */
    private String createDate;

    /**
     * 创建人
     */
    private String creator;

    /**
     * 应付账款
     */
    private Double debtAmount;

    /**
     * 附件
     */
    private String enclosure;

    /**
     * Package-private, unlike the other fields, and null until setExcludeQueryList is called, so
     * getExcludeQueryList can return null.
     */
    List<DaybookEntry> excludeQueryList;

    /**
     * 经手人
     */
    private String handler;

    /**
     * 日记账类型： 支出和收入
     */
    private DaybookKind kind;
    
    /**
     * 账款
     */
    private Double money;

    /**
     * 单号
     */
    private String number;

    /**
     * 收入户头：即收入到哪个户头
     */
    private Dictionary payBank;

    /**
     * 支付方式：现金，转账等
     */
    private PayMode payMode;

    /**
     * 款项单号
     */
    private String payNumber;

    /**
     * 应收账款
     */
    private Double receivableAmount ;

    /**
     * 记账日期
     */
    private String recordDate;
    /**
     * 记账日期起始
     */
    private String recordDate2;

    /**
     * 交易对方: 供应商或客户
     */
    private String relatedUnit;

    /**
     * 备注
     */
    private String remark;

    /**
     * 校区
     */
    private Dictionary school;

    /**
     * 支出科目：就是会计科目
     */
    private Dictionary subject;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 资金户头：支出资金户头
     */
    private Dictionary use;
    
    /**
     * 创建人集合，用于按多个创建人查询日记账
     */
    private String [] creators = {};
    
    // ~ ------------------------------------------字段定义结束-----------------------------------------------

	/**
	 * 获取审核单号
	 */
    public String getAuditNumber() {
        return auditNumber;
    }

    public AuditResult getAuditStatus() {
        return auditStatus;
    }
    /**
     * 审核结果集合，为空时创建
     */
    public List<AuditResult> getAuditStatusList() {
    	// The list is created on first read, so callers can add statuses straight to the returned
    	// list. It is the field itself, so those additions stay on the entity.
    	if(auditStatusList==null){
    		auditStatusList=new ArrayList<AuditResult>();
    	}
        return auditStatusList;
    }

    public String getAuditTime() {
        return auditTime;
    }
    /**
     * A second audit time string kept apart from auditTime; nothing here checks its format or its
     * order against auditTime.
     */
    public String getAuditTime2() {
		return auditTime2;
	}

	public String getAuditor() {
        return auditor;
    }

    /**
	 * @return the billNumber
	 */
	public String getBillNumber() {
		return billNumber;
	}

    public String getBusBody() {
		return busBody;
	}

	public String getBusBodyId() {
		return busBodyId;
	}

	public Identity getBusEntity() {
        return busEntity;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusType() {
		return busType;
	}

    public String getCreateDate() {
		return createDate;
	}

	public String getCreator() {
        return creator;
    }

    /**
     * Returns the field array itself, which starts empty, so it is never null unless
     * setCreators(null) was called; element changes show in the entity.
     */
    public String[] getCreators() {
		return creators;
	}

	/**
	 * Null when no payable amount was set; unboxing it to a double then throws
	 * NullPointerException.
	 */
	public Double getDebtAmount() {
        return debtAmount;
    }

    public String getEnclosure() {
		return enclosure;
	}

    /**
     * Unlike getAuditStatusList, no empty list is created here when the field is null.
     */
    public List<DaybookEntry> getExcludeQueryList() {
		return excludeQueryList;
	}

	public String getHandler() {
        return handler;
    }

    /**
     * Kind is stored independently of the amounts; nothing here derives it from money, debtAmount
     * or receivableAmount.
     */
    public DaybookKind getKind() {
        return kind;
    }

    /**
     * Boxed like the other amounts, so it is null if never set and its sign is not checked.
     */
    public Double getMoney() {
        return money;
    }
    public String getNumber() {
        return number;
    }

    public Dictionary getPayBank() {
		return payBank;
	} 

	public PayMode getPayMode() {
        return payMode;
    }

    /**
	 * @return the payNumber
	 */
	public String getPayNumber() {
		return payNumber;
	}

	public Double getReceivableAmount() {
        return receivableAmount;
    }

    public String getRecordDate() {
        return recordDate;
    }

    /**
     * A second record date string kept apart from recordDate, with no range or format check
     * between them.
     */
    public String getRecordDate2() {
		return recordDate2;
	}

	public String getRelatedUnit() {
        return relatedUnit;
    }

    public String getRemark() {
		return remark;
	}

	/**
	 * school, subject, payBank and use are separate Dictionary references returned as stored;
	 * setting one does not affect the others.
	 */
	public Dictionary getSchool() {
		return school;
	}
	public Dictionary getSubject() {
        return subject;
    }

	/**
     * 摘要
     */
	public String getSummary() {
        return summary;
    }
	
    public Dictionary getUse() {
		return use;
	}
    
    public void setAuditNumber(String auditNumber) {
        this.auditNumber = auditNumber;
    }

    public void setAuditStatus(AuditResult auditStatus) {
        this.auditStatus = auditStatus;
    }
    /**
     * 审核结果集合
     */
    public void setAuditStatusList(List<AuditResult> auditStatusList) {
		// Stores the given list as is. Passing null makes the next getAuditStatusList call create
		// a fresh empty list.
		this.auditStatusList = auditStatusList;
	}

    
    /**
     * 设置审核时间
     */
    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditTime2(String auditTime2) {
		this.auditTime2 = auditTime2;
	}

	/**
     * 设置审核人
     */
    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    /**
	 * @param billNumber the billNumber to set
	 */
	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}
	
	public void setBusBody(String busBody) {
		this.busBody = busBody;
	}

	public void setBusBodyId(String busBodyId) {
		this.busBodyId = busBodyId;
	}

	/**
     * 设置业务实体
     */
    public void setBusEntity(Identity busEntity) {
        this.busEntity = busEntity;
    }

    /**
     * 设置源单号
     */
    public void setBusId(String busId) {
        this.busId = busId;
    }

    /**
     * 设置单据类型
     */
    public void setBusType(String busType) {
		this.busType = busType;
	}

    
    /**
     * 创建日期
     */
    public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
     * 创建人
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

	/**
	 * Passing null removes the empty-array default, after which getCreators returns null.
	 */
	public void setCreators(String[] creators) {
		this.creators = creators;
	}

	/**
     * 设置应付账款
     */
    public void setDebtAmount(Double debtAmount) {
        this.debtAmount = debtAmount;
    }

    /**
     * 附件
     */
    public void setEnclosure(String enclosure) {
		this.enclosure = enclosure;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are visible through the
	 * getter.
	 */
	public void setExcludeQueryList(List<DaybookEntry> excludeQueryList) {
		this.excludeQueryList = excludeQueryList;
	}

	/**
     * 设置经手人
     */
    public void setHandler(String handler) {
        this.handler = handler;
    }

    /**
     * 设置日记账类型
     */
    public void setKind(DaybookKind kind) {
        this.kind = kind;
    }
    /**
     * 设置账款
     *
     */
    public void setMoney(Double money) {
        // Stores the amount without rounding, scale or sign check.
        this.money = money;
    }
    /**
     * 设置单号
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * 设置收入户头
     */
    public void setPayBank(Dictionary payBank) {
		this.payBank = payBank;
	}

    /**
     * 设置支付方式
     */
    public void setPayMode(PayMode payMode) {
        this.payMode = payMode;
    }
    
	/**
	 * @param payNumber the payNumber to set
	 */
	public void setPayNumber(String payNumber) {
		this.payNumber = payNumber;
	}
	/**
     * 设置应收账款
     */
    public void setReceivableAmount(Double receivableAmount) {
        // Stored independently of debtAmount and money; no total or balance is kept in step with
        // them.
        this.receivableAmount = receivableAmount;
    }
    
    
    /**
     * 设置记账日期
     */
    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordDate2(String recordDate2) {
		this.recordDate2 = recordDate2;
	}

	/**
     * 相关单位
     */
    public void setRelatedUnit(String relatedUnit) {
        this.relatedUnit = relatedUnit;
    }

    /**
     * 设置备注
     */
    public void setRemark(String remark) {
		this.remark = remark;
	}
    public void setSchool(Dictionary school) {
		this.school = school;
	}

	/**
     * 设置科目
     *
     */
    public void setSubject(Dictionary subject) {
        this.subject = subject;
    }

    /**
     * 摘要
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
    
    /**
     * 设置资金户头
     */
    public void setUse(Dictionary use) {
		// Stores the Dictionary reference itself, so changes made to that object later show
		// through getUse.
		this.use = use;
	}
}
