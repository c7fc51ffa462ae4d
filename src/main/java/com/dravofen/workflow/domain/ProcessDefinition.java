package com.dravofen.workflow.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 审批流程定义
 */
public class ProcessDefinition extends SimpleEntity {
}
