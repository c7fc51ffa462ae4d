package com.dravofen.framework.domain.entity;

import java.io.Serializable;

/**
 * 所有实体的根类：可序列化，Identity 的深拷贝依赖于此。
 */
public class BaseModel implements Serializable {

}
