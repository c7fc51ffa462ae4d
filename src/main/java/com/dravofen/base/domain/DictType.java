package com.dravofen.base.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 字典类型
 */
public class DictType extends SimpleEntity {

}
