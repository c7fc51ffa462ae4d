package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): wraps
 * one content view. Pulled down while the content is at its top, it refreshes (onRefresh);
 * pulled up while the content is at its end, it loads more (onLoadMore) unless loading more is
 * off or there is no more data. A line of text at the top or bottom tells the state.
 * Here resetNoMoreData also turns loading more back on.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private final TextView stateText;
    private final int touchSlop;
    private float downY;
    private float pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, 16, 0, 16);
        stateText.setVisibility(GONE);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != stateText) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        showState(null, Gravity.TOP);
    }

    public void finishLoadMore() {
        loading = false;
        showState(null, Gravity.BOTTOM);
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showState("没有更多数据了", Gravity.BOTTOM);
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void resetNoMoreData() {
        noMoreData = false;
        loadMoreEnabled = true;
        showState(null, Gravity.BOTTOM);
    }

    private void showState(String text, int gravity) {
        if (text == null) {
            stateText.setVisibility(GONE);
            return;
        }
        stateText.setText(text);
        ((LayoutParams) stateText.getLayoutParams()).gravity = gravity;
        stateText.setVisibility(VISIBLE);
        stateText.bringToFront();
        stateText.requestLayout();
    }

    private boolean canPullDown() {
        View content = content();
        return refreshListener != null && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return loadMoreListener != null && loadMoreEnabled && !noMoreData && !refreshing && !loading
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = ev.getY() - downY;
                if (pull > 0 && canPullDown()) {
                    showState(pull > threshold() ? "释放立即刷新" : "下拉可以刷新", Gravity.TOP);
                } else if (pull < 0 && canPullUp()) {
                    showState(-pull > threshold() ? "释放立即加载" : "上拉加载更多", Gravity.BOTTOM);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull > threshold() && canPullDown()) {
                    refreshing = true;
                    showState("正在刷新...", Gravity.TOP);
                    refreshListener.onRefresh(this);
                } else if (-pull > threshold() && canPullUp()) {
                    loading = true;
                    showState("正在加载...", Gravity.BOTTOM);
                    loadMoreListener.onLoadMore(this);
                } else if (!refreshing && !loading) {
                    showState(noMoreData ? "没有更多数据了" : null, Gravity.BOTTOM);
                }
                pull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private float threshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }
}
