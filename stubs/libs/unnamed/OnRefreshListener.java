package unnamed;

/**
 * Stand-in for part of SmartRefreshLayout (com.scwang.smartrefresh, not served by any
 * registry), under the name the app uses: told when the layout is pulled down to refresh.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
