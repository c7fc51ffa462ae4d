/*
 * Mutable workflow task in progress: a business type string and the ProcessNode marking how far
 * the flow has moved. Accessors store references directly with no checks.
 */
package com.dravofen.workflow.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 流程中正在执行的任务
 */
public class Task extends Identity {

	/** 业务类型 */
	private String businessType;

	/** 流程进度 */
	private ProcessNode flowProgress;

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	/**
	 * Returns the stored node reference; advancing the flow means setting a new node here.
	 */
	public ProcessNode getFlowProgress() {
		return flowProgress;
	}

	public void setFlowProgress(ProcessNode flowProgress) {
		this.flowProgress = flowProgress;
	}
}
