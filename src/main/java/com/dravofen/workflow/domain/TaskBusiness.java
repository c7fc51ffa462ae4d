package com.dravofen.workflow.domain;

import com.dravofen.framework.domain.identity.IdentityEntity;

/**
 * 任务业务点
 *
 */
public interface TaskBusiness extends IdentityEntity {
	/**
	 * 得到正在执行的任务
	 *
	 * @return
	 */
	public Task getTask();

	/**
	 * 设置正在执行的任务
	 *
	 * @param task
	 */
	public void setTask(Task task);
}
