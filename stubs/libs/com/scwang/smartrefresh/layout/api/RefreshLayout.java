package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for part of SmartRefreshLayout (com.scwang.smartrefresh, not served by any
 * registry): a layout that refreshes its content when pulled down.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh that a pull started. */
    void finishRefresh();
}
