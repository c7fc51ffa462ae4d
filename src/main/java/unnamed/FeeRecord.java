/*
 * Holds one fee payment record: the charge standard, class hours, prices and discounts, amounts
 * received, the student and the vouchers. The amounts due and owed are not stored; they are
 * computed from the fields on each call. Voucher ids are kept both as a comma-separated string and
 * as a lazily built list, and each voucher setter resets the other form.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.android.common.StringUtil;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.domain.ChargeKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录
 */
public class FeeRecord extends Identity{

	private String createDate;
	private String createDate2;
	//缴费类型
	private ChargeKind chargeKind;
	//收费标准名称
	private String standardName;
	//收费标准id
	private String standardId;
	//收费标准类型
	private String standardType;
	//课时
	private Integer classHour;
	//标准单价
	private Double standardPrice;
	//分校标准单价：
	private Double standardPrice2;
	//优惠折扣
	private Double discount;
	// 分校优惠折扣
	private Double discount2;
	//实收金额
	private Double amountReceived;
	//实收金额：
	private Double amountReceived2;
	//是否转账全款支付
	private YesNoType isFullTransfer;
	//备注
	private String remark;
	//学生
	private StudentRecord student;
	//优惠券id
	private String vouchers;
	/**
	 * Cache of the parsed vouchers string. Being transient, it is left out of Java serialization
	 * and is rebuilt from vouchers on first use after that.
	 */
	private transient List<String> voucherList;

	/**
	 * Returns a list holding one empty record with every field unset.
	 */
	public static List<FeeRecord> createBeanCollection() {
		List<FeeRecord> rtn = new ArrayList<FeeRecord>();

		FeeRecord item1 = new FeeRecord();
		rtn.add(item1);

		return rtn;
	}

	public String getRemark() {
		return remark;
	}

	public YesNoType getIsFullTransfer() {
		return isFullTransfer;
	}

	public ChargeKind getChargeKind() {
		return chargeKind;
	}

	public void setChargeKind(ChargeKind chargeKind) {
		this.chargeKind = chargeKind;
	}

	public Integer getClassHour() {
		return classHour;
	}

	public void setClassHour(Integer classHour) {
		this.classHour = classHour;
	}

	public Double getStandardPrice() {
		return standardPrice;
	}

	public void setStandardPrice(Double standardPrice) {
		this.standardPrice = standardPrice;
	}

	public Double getStandardPrice2() {
		return standardPrice2;
	}

	public void setStandardPrice2(Double standardPrice2) {
		this.standardPrice2 = standardPrice2;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getDiscount2() {
		return discount2;
	}

	public void setDiscount2(Double discount2) {
		this.discount2 = discount2;
	}

	/**
	 * The discount is subtracted from the unit price per class hour: price 100, discount 10 and 5
	 * hours give (100 - 10) * 5 = 450. If any of the three is null the result is 0, never null.
	 */
	public Double getAmountReceivable() {
		if (this.getStandardPrice() != null && this.getDiscount() != null && this.getClassHour() != null) {
			return (this.getStandardPrice() - this.getDiscount()) * this.getClassHour();
		} else {
			return 0d;
		}
	}

	/**
	 * Ignores its argument, because the receivable amount is always derived by the getter.
	 */
	public void setAmountReceivable(Double amountReceivable) {
	}

	public Double getAmountReceived() {
		return amountReceived;
	}

	public void setAmountReceived(Double amountReceived) {
		this.amountReceived = amountReceived;
	}

	public Double getAmountReceived2() {
		return amountReceived2;
	}

	public void setAmountReceived2(Double amountReceived2) {
		this.amountReceived2 = amountReceived2;
	}

	public void setIsFullTransfer(YesNoType isFullTransfer) {
		this.isFullTransfer = isFullTransfer;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateDate2() {
		return createDate2;
	}

	public void setCreateDate2(String createDate2) {
		this.createDate2 = createDate2;
	}

	public String getVouchers() {
		return vouchers;
	}

	/**
	 * Drops the cached list so the next getDiscountVoucherList call splits the new string again.
	 */
	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
		this.voucherList = null;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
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

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	/**
	 * Returns receivable minus received: 450 due with 300 received leaves 150. A null received
	 * amount counts as nothing paid, and an overpayment gives a negative result.
	 */
	public double getOweFeeAmount() {
		if (this.getAmountReceived() == null) {
			return this.getAmountReceivable();
		} else {
			return this.getAmountReceivable() - this.getAmountReceived();
		}
	}

	/**
	 * A cached non-empty list is returned as it is, but an empty cache is rebuilt on every call.
	 * The returned list is the cache itself, so adding to it changes later results without
	 * updating vouchers.
	 */
	public List<String> getDiscountVoucherList() {
		if (this.voucherList != null && !this.voucherList.isEmpty()) {
			return this.voucherList;
		}
		this.voucherList = new ArrayList<String>();
		if (StringUtil.isNotEmpty(this.vouchers)) {
			String[] arr = StringUtil.split(this.vouchers, ",");
			for (int i = 0; i < arr.length; i++) {
				this.voucherList.add(arr[i]);
			}
		}
		return this.voucherList;
	}

	/**
	 * Keeps the caller's list as the cache and rewrites vouchers from it. A null or empty list
	 * leaves vouchers as an empty string.
	 */
	public void setDiscountVoucherList(List<String> voucherList) {
		this.voucherList = voucherList;
		this.vouchers = "";
		if (voucherList != null && !voucherList.isEmpty()) {
			this.vouchers = StringUtil.convertToString(voucherList);
		}
	}

	/**
	 * 优惠券名称
	 */
	public String getVouchersName() {
		StringBuilder sb = new StringBuilder();
		List<String> list = this.getDiscountVoucherList();
		for (String vid : list) {
		}
		String vn = sb.toString();
		if (vn.endsWith(",")) {
			vn = vn.substring(0, vn.length() - 1);
		}
		return vn;
	}

}
