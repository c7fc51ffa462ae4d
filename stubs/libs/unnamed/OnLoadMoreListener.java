package unnamed;

/**
 * Stand-in for part of SmartRefreshLayout (com.scwang.smartrefresh, not served by any
 * registry), under the name the app uses: told when the layout is pulled up at the end of its
 * content to load more.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
