/*
 * Raw comparator that casts both arguments to DictType and sorts them in ascending natural order
 * of getName().
 */
package com.dravofen.base.domain;

import java.util.Comparator;

/**
 * 比较器，自定义列表和数组排序准则 实现定制排序
 *
 */
public class DictTypeComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		DictType dict1 = (DictType) o1;
		DictType dict2 = (DictType) o2;
		return dict1.getName().compareTo(dict2.getName());// 按照名称进行排序
	}
}
