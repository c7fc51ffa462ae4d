/*
 * Holds one fee line of a student's registration: the charge standard it came from, its unit
 * price, discount and class hours, the amounts received, and a separate date, price, discount and
 * received set for a second registration. The amount receivable is never stored.
 * getAmountReceivable derives it from price, discount and class hours, and getOweFeeAmount
 * subtracts the amount received from that result. Vouchers are kept both as a comma-separated
 * string and as a transient list, and each setter updates or resets the other form.
 */
package com.dravofen.tm.finance.domain;

import com.dravofen.android.common.StringUtil;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.domain.ChargeKind;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名费用项目每项各自的明细
 */
public class ChargeItem extends Identity implements StudentBusiness {

	/** 学生 */
	private Student student;
	
	/** 收费标准Id */
	private String standardId;
	
	/** 标准名称 */
	private String standardName;
	
	/** 收费种类 */
	private ChargeKind chargeKind;
	
	/** 标准类型 */
	private String standardType;
	
	/** 标准单价 */
	private Double standardPrice;
	
	/** 代金券列表 */
	private String vouchers;
	
	/** 折扣券 */
	private Double discount;
	
	/** 课时 */
	private Integer classHour;
    
    /** 已收金额 */
	private Double amountReceived;
	
	/** 是否一次性转账 */
	private YesNoType isFullTransfer;
	
	/** 录入日期 */
	private String createDate;
	
	/** 备注 */
	private String remark;
	
	/** 二次报名：录入日期 */
	private String createDate2;
	
	/** 二次报名：标准单价 */
	private Double standardPrice2;
	
	/** 二次报名：折扣券 */
	private Double discount2;
	
	/** 二次报名：已收金额 */
	private Double amountReceived2;
	
	/**
	 * Parsed form of vouchers. setVouchers resets it to null so the next getDiscountVoucherList
	 * call parses the new string, while setDiscountVoucherList stores the caller's list here
	 * directly.
	 */
	private transient List<String> voucherList;
	
	public Student getStudent() {
		return student;
	}
	
	public void setStudent(Student student) {
		this.student = student;
	}

	public String getStandardId() {
		return standardId;
	}

	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	public String getStandardType() {
		return standardType;
	}

	public void setStandardType(String standardType) {
		this.standardType = standardType;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}
	
	public ChargeKind getChargeKind() {
		return chargeKind;
	}

	public void setChargeKind(ChargeKind chargeKind) {
		this.chargeKind = chargeKind;
	}

	public Double getStandardPrice() {
		return standardPrice;
	}

	public void setStandardPrice(Double standardPrice) {
		this.standardPrice = standardPrice;
	}

	public String getVouchers() {
		return vouchers;
	}

	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
		this.voucherList = null;
	}
	
	public String getVouchersName() {
		StringBuilder sb = new StringBuilder();
		for (String item : this.getDiscountVoucherList()) {
		}
		String ret = sb.toString();
		if(ret.endsWith(",")) {
			ret = ret.substring(0, ret.length()-1);
		}
		return ret;
	}
	
	/**
	 * The list is cached in the transient voucherList, so it is not serialized and is rebuilt from
	 * the vouchers string on first use. A non-empty cached list is returned as is until
	 * setVouchers clears it. An empty cache is re-parsed on every call.
	 */
	public List<String> getDiscountVoucherList() {
		if (voucherList != null && !voucherList.isEmpty()) {
			return voucherList;
		}
		// A fresh list replaces the cached one here, so a caller still holding the previous empty
		// list will not see the entries added below.
		voucherList = new ArrayList<String>();
		if (StringUtil.isNotBlank(vouchers)) {
			// Each piece returned by the split becomes one entry, in order and with duplicates
			// kept; for example, vouchers "v1,v2" gives the list [v1, v2].
			String[] vids = StringUtil.split(vouchers, ",");
			for (int i = 0; i < vids.length; i++) {
				voucherList.add(vids[i]);
			}
		}
		return voucherList;
	}
	
	/**
	 * The given list is kept by reference, so later changes to it alter the cached list but not
	 * the vouchers string, which is built only once here.
	 */
	public void setDiscountVoucherList(List<String> vouchers) {
		this.voucherList = vouchers;
		// Cleared first so that a null or empty list leaves vouchers as an empty string instead of
		// the previous value.
		this.vouchers = "";
		if (voucherList == null || voucherList.isEmpty()) {
			return;
		}
		this.vouchers = StringUtil.convertToString(voucherList);
	}
	
	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Integer getClassHour() {
		return classHour;
	}

	public void setClassHour(Integer classHour) {
		this.classHour = classHour;
	}
	
	/**
	 * Returns 0 when price, discount or class hours is null, and otherwise (price - discount) *
	 * hours. For example, price 120, discount 20 and 10 hours give 1000. The discount is
	 * subtracted from the price per hour as an amount, not applied as a rate.
	 */
	public Double getAmountReceivable() {
		if (getStandardPrice() == null
				|| getDiscount() == null 
				|| getClassHour() == null) {
			return 0d;
		}
		return (getStandardPrice().doubleValue() - getDiscount().doubleValue()) * getClassHour().intValue();
	}

	/** 应收金额由单价、折扣和课时计算得出，不单独保存 */
	public void setAmountReceivable(Double amountReceivable) {
	}

	public Double getAmountReceived() {
		return amountReceived;
	}

	public void setAmountReceived(Double amountReceived) {
		this.amountReceived = amountReceived;
	}

	public YesNoType getIsFullTransfer() {
		return isFullTransfer;
	}

	public void setIsFullTransfer(YesNoType isFullTransfer) {
		this.isFullTransfer = isFullTransfer;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateDate2() {
		return createDate2;
	}

	public void setCreateDate2(String createDate2) {
		this.createDate2 = createDate2;
	}

	public Double getStandardPrice2() {
		return standardPrice2;
	}

	public void setStandardPrice2(Double standardPrice2) {
		this.standardPrice2 = standardPrice2;
	}

	public Double getDiscount2() {
		return discount2;
	}

	public void setDiscount2(Double discount2) {
		this.discount2 = discount2;
	}

	public Double getAmountReceived2() {
		return amountReceived2;
	}

	public void setAmountReceived2(Double amountReceived2) {
		this.amountReceived2 = amountReceived2;
	}

	/**
	 * 欠费金额
	 * @return 欠费金额
	 */
	public double getOweFeeAmount() {
		// With nothing received, the whole receivable is owed. Otherwise the result is the
		// difference, which turns negative when more was received than is receivable: receivable
		// 1000 and received 1200 give -200.
		if (this.getAmountReceived() == null) {
			return this.getAmountReceivable();
		}
		return this.getAmountReceivable() - this.getAmountReceived();
	}
	
	/**
	 * Builds a list holding exactly one ChargeItem with every field unset.
	 */
	public static List<ChargeItem> createBeanCollection(){
		List<ChargeItem> collection = new ArrayList<ChargeItem>();

		ChargeItem obj = new ChargeItem();
		collection.add(obj);
 
		return collection;
	}

}
