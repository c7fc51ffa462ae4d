/*
 * Describes a service: type, code, name, acquisition modes, training kinds, standard amount,
 * charge flag and linked charge standard. The NameEntity name maps onto serviceName. The mode and
 * kind lists are created lazily by their getters and turned into comma-terminated display text,
 * while their list setters only clear state.
 */
package com.dravofen.tm.base.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.entity.NameEntity;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ServiceGetMode;
import com.dravofen.tm.base.TrainKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目
 */
public class ServiceItem extends Identity implements NameEntity {

	// 服务类别
	private Dictionary serviceType;

	// 服务编码
	private String serviceCode;

	// 服务名称
	private String serviceName;

	// 获取方式
	private String getMode;

	private List<ServiceGetMode> getModeList;

	// 培训种类
	private String trainKind;

	private List<TrainKind> trainKindList;

	// 标准值
	private Integer amount;

	// 是否收费 N | Y
	private YesNoType isCharge;

	// 收费编码
	private ChargeStandard chargeItem;

	// 说明
	private String remark;

	public Dictionary getServiceType() {
		return serviceType;
	}

	public void setServiceType(Dictionary serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	/**
	 * Name and serviceName share one field, so either setter changes what both getters return.
	 */
	public String getName() {
		return serviceName;
	}

	public void setName(String name) {
		this.serviceName = name;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getGetMode() {
		return getMode;
	}

	public void setGetMode(String getMode) {
		this.getMode = getMode;
	}

	/**
	 * Appends each mode's description followed by a comma: two modes with descriptions A and B
	 * give "A,B,", and no modes give an empty string.
	 */
	public String getGetModeName() {
		StringBuilder builder = new StringBuilder();
		for (ServiceGetMode item : this.getGetModeList()) {
			builder.append(item.getDesc());
			builder.append(",");
		}
		return builder.toString();
	}

	/**
	 * A null or empty list is replaced by a new empty ArrayList, and the stored list itself is
	 * returned, so items the caller adds stay on this object.
	 */
	public List<ServiceGetMode> getGetModeList() {
		if (getModeList == null || getModeList.isEmpty()) {
			getModeList = new ArrayList<ServiceGetMode>();
		}
		return getModeList;
	}

	/**
	 * For any argument, getModeList and getMode both end as null; the strings passed in are not
	 * stored, and the next getGetModeList call returns a fresh empty list.
	 */
	public void setGetModeList(List<String> getModeList) {
		this.getModeList = null;
		this.getMode = null;
		if (getModeList == null)
			return;

	}

	public String getTrainKind() {
		return trainKind;
	}

	public void setTrainKind(String trainKind) {
		this.trainKind = trainKind;
	}

	/**
	 * Same joining rule as getGetModeName, over the training kinds.
	 */
	public String getTrainKindName() {
		StringBuilder builder = new StringBuilder();
		for (TrainKind item : this.getTrainKindList()) {
			builder.append(item.getDesc());
			builder.append(",");
		}
		return builder.toString();
	}

	public List<TrainKind> getTrainKindList() {
		if (trainKindList == null || trainKindList.isEmpty()) {
			trainKindList = new ArrayList<TrainKind>();
		}
		return trainKindList;
	}

	/**
	 * Clears trainKindList and trainKind to null for any argument, mirroring setGetModeList.
	 */
	public void setTrainKindList(List<String> trainKindList) {
		this.trainKindList = null;
		this.trainKind = null;
		if (trainKindList == null)
			return;

	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public YesNoType getIsCharge() {
		return isCharge;
	}

	public void setIsCharge(YesNoType isCharge) {
		this.isCharge = isCharge;
	}

	public ChargeStandard getChargeItem() {
		return chargeItem;
	}

	public void setChargeItem(ChargeStandard chargeItem) {
		this.chargeItem = chargeItem;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
