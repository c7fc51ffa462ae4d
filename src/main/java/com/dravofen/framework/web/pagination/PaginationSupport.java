/*
 * Holds one page of results with its items, total count over all pages, start offset and size.
 */
package com.dravofen.framework.web.pagination;

import java.util.List;

/**
 * 分页支持：一页的数据、总条数、起始位置和每页条数
 *
 * @param <T> 实体类型
 */
public class PaginationSupport<T> {

	/** 每页条数的默认值 */
	public static final int PAGESIZE = 10;

	private List<T> items;

	private int totalCount;

	private int offset;

	private int pageSize = PAGESIZE;

	/**
	 * The empty constructor leaves items null, totalCount and offset at 0, and pageSize at 10.
	 */
	public PaginationSupport() {
	}

	/**
	 * The shorter constructors chain to the four-argument one, so (items, 25) gives offset 0 and
	 * pageSize 10.
	 */
	public PaginationSupport(List<T> items, int totalCount) {
		this(items, totalCount, 0);
	}

	public PaginationSupport(List<T> items, int totalCount, int startIndex) {
		this(items, totalCount, startIndex, PAGESIZE);
	}

	public PaginationSupport(List<T> items, int totalCount, int startIndex, int pageSize) {
		this.items = items;
		this.totalCount = totalCount;
		this.offset = startIndex;
		this.pageSize = pageSize;
	}

	public List<T> getItems() {
		return items;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getOffset() {
		return offset;
	}
}
