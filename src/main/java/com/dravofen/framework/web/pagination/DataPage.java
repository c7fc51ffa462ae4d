/*
 * Holds one page of entities from PaginationSupport and can pair each entity with a row number and
 * its id. pagingProcess is the only code here that fills that paired list, so getPageItems returns
 * null until pagingProcess or setPageItems has run.
 */
package com.dravofen.framework.web.pagination;

import com.dravofen.framework.domain.identity.IdentityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据，可生成带行号的分页条目
 * @param <T> 实体类型
 */
public class DataPage<T extends IdentityEntity> extends PaginationSupport<T> {

    private List<PageItem<T>> pageItems;

    public DataPage() {
        super();
    }

    public DataPage(List<T> data, int totalCount) {
        super(data, totalCount);
    }

    public DataPage(List<T> data, int totalCount, int startIndex) {
        super(data, totalCount, startIndex);
    }

    public DataPage(List<T> data, int totalCount, int startIndex, int pageSize) {
        super(data, totalCount, startIndex, pageSize);
    }

    public int getDatasetSize() {
        return getTotalCount();
    }

    public int getStartRow() {
        return getOffset();
    }

    public List<T> getData() {
        return getItems();
    }

    public List<PageItem<T>> getPageItems() {
        return pageItems;
    }

    public void setPageItems(List<PageItem<T>> pageItems) {
        this.pageItems = pageItems;
    }

    /**
     * Row numbers start at startRow and rise by one per entity: startRow 20 with three entities
     * gives rows 20, 21, 22. A null data list yields an empty item list rather than null.
     */
    public void pagingProcess(int startRow) {
        List<T> result = getData();
        if (result != null) {
            List<PageItem<T>> items = new ArrayList<>(result.size());
            for (int i = 0; i < result.size(); i++) {
                items.add(new PageItem<>(startRow + i, ((IdentityEntity) result.get(i)).getId(), result.get(i)));
            }
            setPageItems(items);
        } else {
            setPageItems(new ArrayList<>());
        }
    }
}
