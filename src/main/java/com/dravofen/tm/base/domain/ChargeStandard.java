package com.dravofen.tm.base.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 收费标准
 */
public class ChargeStandard extends SimpleEntity {
}
