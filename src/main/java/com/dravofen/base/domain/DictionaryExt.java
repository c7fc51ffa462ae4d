package com.dravofen.base.domain;

/**
 * 字典的扩展属性
 */
public class DictionaryExt extends EntityPropertyExt {

}
