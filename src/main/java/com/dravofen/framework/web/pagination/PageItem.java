package com.dravofen.framework.web.pagination;

/**
 * 分页中带行号的一条数据
 *
 * @param <T> 实体类型
 */
public class PageItem<T> {

	/** 行号 */
	private int rowNumber;

	/** 实体主键 */
	private String id;

	/** 实体 */
	private T item;

	public PageItem(int rowNumber, String id, T item) {
		this.rowNumber = rowNumber;
		this.id = id;
		this.item = item;
	}
}
