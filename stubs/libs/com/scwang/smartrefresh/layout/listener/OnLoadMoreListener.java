package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for part of SmartRefreshLayout (com.scwang.smartrefresh, not served by any
 * registry): told when the layout is pulled up at the end of its
 * content to load more.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
