package com.dravofen.tm.base.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 培训方式
 */
public class TrainMode extends SimpleEntity {
}
