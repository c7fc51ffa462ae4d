/*
 * Defines a directed workflow transition from a source ProcessNode to a target ProcessNode within
 * one flow. It carries a name, an opinion code shown in to-do lists and a sort index for the
 * outgoing-transition screen, and all its members are plain accessors.
 */
package com.dravofen.workflow.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 任务转换定义
 *
 */
public class ProcessTransition extends SimpleEntity {
	/**
	 * 对应的任务流程
	 */
	private String flow;
	
	/**
	 * 转换名称
	 */
	private String name;
	
	/**
	 * 来源节点
	 */
	private ProcessNode from;
	
	/**
	 * 目标节点
	 */
	private ProcessNode to;

	/**
	 * 待办的列表展现出来的意见
	 */
	private Integer opinion;

	/**
	 * 转出界面排序索引
	 */
	private Integer fromIndex;



	public String getFlow() {
		return flow;
	}


	public void setFlow(String flow) {
		this.flow = flow;
	}


	/**
	 * Uses this class's own name field in place of the parent's.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public ProcessNode getFrom() {
		return from;
	}

	public void setFrom(ProcessNode from) {
		this.from = from;
	}

	public ProcessNode getTo() {
		return to;
	}

	public void setTo(ProcessNode to) {
		this.to = to;
	}
	public Integer getOpinion() {
		return opinion;
	}

	public void setOpinion(Integer opinion) {
		this.opinion = opinion;
	}

	public Integer getFromIndex() {
		return fromIndex;
	}

	public void setFromIndex(Integer fromIndex) {
		this.fromIndex = fromIndex;
	}
	
}
