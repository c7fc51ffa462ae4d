/*
 * Raw comparator that casts both arguments to Dictionary and sorts them in ascending natural order
 * of getOrder().
 */
package com.dravofen.base.domain;

import java.util.Comparator;

/**
 * 排序类型
 *
 */
public class DictComparator  implements Comparator {
	public int compare(Object o1, Object o2) {
		Dictionary dict1 = (Dictionary) o1;
		Dictionary dict2 = (Dictionary) o2;
		return dict1.getOrder().compareTo(dict2.getOrder());//按照顺序进行排序
	}
}
