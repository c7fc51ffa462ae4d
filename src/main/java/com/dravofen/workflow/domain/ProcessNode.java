/*
 * Defines one workflow node: the flow it belongs to, its sequence number, an integer type, its
 * name, a branch flag, an extra action, a page link, the handling role, the allowed handling time
 * and the residence time. Every member is a plain field accessor except getNodeType, which
 * converts the stored integer type through NodeType.
 */
package com.dravofen.workflow.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.model.YesNoType;

/**
 * 任务处理节点定义
 *
 */
public class ProcessNode extends SimpleEntity {
	/**
	 * 所属流程
	 */
	private String flow;

	/**
	 * 节点序号
	 */
	private Integer number;

	/**
	 * 类型
	 */
	private Integer type;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 是否分支节点
	 */
	private YesNoType branchNode;

	/**
	 * 任务处理额外执行的动作
	 */
	private String action;

	/**
	 * 流转问界面链接地址
	 */
	private String busUrl;

	/**
	 * 处理角色
	 */
	private String role;


	/**
	 * 该节点允许处理时限
	 */
	private Float timeAllowed;

	/**
	 * 驻留时间
	 */
	private Integer residenceTime;


	public String getFlow() {
		return flow;
	}


	public void setFlow(String flow) {
		this.flow = flow;
	}


	public Integer getNumber() {
		return number;
	}


	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * Computed on each call from the raw type integer, so setType changes its result;
	 * NodeType.getNodeType decides what a null or unknown code maps to.
	 */
	public NodeType getNodeType(){
		return NodeType.getNodeType(this.type);
	}

	public Integer getType() {
		return type;
	}


	public void setType(Integer type) {
		this.type = type;
	}


	/**
	 * Overrides the parent's name accessors so they use this class's own name field.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}


	public YesNoType getBranchNode() {
		return branchNode;
	}


	public void setBranchNode(YesNoType branchNode) {
		this.branchNode = branchNode;
	}


	public String getAction() {
		return action;
	}


	public void setAction(String action) {
		this.action = action;
	}


	public String getBusUrl() {
		return busUrl;
	}


	public void setBusUrl(String busUrl) {
		this.busUrl = busUrl;
	}


	public String getRole() {
		return role;
	}


	public void setRole(String role) {
		this.role = role;
	}


	public Float getTimeAllowed() {
		return timeAllowed;
	}


	public void setTimeAllowed(Float timeAllowed) {
		this.timeAllowed = timeAllowed;
	}


	public Integer getResidenceTime() {
		return residenceTime;
	}


	public void setResidenceTime(Integer residenceTime) {
		this.residenceTime = residenceTime;
	}

}
