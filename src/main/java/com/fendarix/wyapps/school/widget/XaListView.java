package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * The header (position 0 of the adapter positions, so rows start at position 1) grows while the
 * list is pulled down at its top; released past its full height it calls onRefresh. The footer
 * shows while loading more is enabled (setPullLoadEnable, showFooter and its other names); then
 * pulling up at the end, scrolling to it or tapping it calls onLoadMore. Callers end both with
 * stopRefresh and stopLoadMore.
 */
public class XaListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新与加载更多的回调 */
	public interface OnXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface IXaListViewListener extends OnXListViewListener {
	}

	public interface IXListViewListener extends OnXListViewListener {
	}

	public interface XListViewListener extends OnXListViewListener {
	}

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	/** 拖动的阻尼 */
	private static final float OFFSET_RADIO = 1.8f;

	private OnXListViewListener listViewListener;
	private OnScrollListener userScrollListener;

	private LinearLayout headerView;
	private TextView headerHintText;
	private TextView headerTimeText;
	private int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean refreshing = false;
	private int headerState = STATE_NORMAL;

	private LinearLayout footerView;
	private LinearLayout footerContent;
	private TextView footerHintText;
	private ProgressBar footerProgress;
	private boolean enablePullLoad = false;
	private boolean loading = false;
	private int footerState = STATE_NORMAL;
	private boolean footerAdded = false;

	private float lastY = -1;
	private int footerPull = 0;

	public XaListView(Context context) {
		super(context);
		init(context);
	}

	public XaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XaListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		headerHeight = dp(60);

		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerHintText = new TextView(context);
		headerHintText.setText("下拉刷新");
		headerTimeText = new TextView(context);
		headerTimeText.setTextSize(12);
		headerView.addView(headerHintText);
		headerView.addView(headerTimeText);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setMinimumHeight(dp(48));
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerHintText = new TextView(context);
		footerHintText.setText("查看更多");
		footerContent.addView(footerProgress);
		footerContent.addView(footerHintText);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		updateFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, as the last view of the list.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	public void setXListViewListener(OnXListViewListener l) {
		listViewListener = l;
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void disablePullRefresh() {
		setPullRefreshEnable(false);
	}

	/** 是否允许上拉加载更多 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		loading = false;
		footerState = STATE_NORMAL;
		updateFooter();
	}

	/** 显示页尾：还有数据可以加载 */
	public void showFooter() {
		enablePullLoad = true;
		updateFooter();
	}

	/** 隐藏页尾：没有更多数据 */
	public void hideFooter() {
		enablePullLoad = false;
		loading = false;
		footerState = STATE_NORMAL;
		updateFooter();
	}

	public void enableLoadMore() {
		showFooter();
	}

	public void disableLoadMore() {
		hideFooter();
	}

	public void enablePullLoad() {
		showFooter();
	}

	public void disablePullLoad() {
		hideFooter();
	}

	public void showLoadMore() {
		showFooter();
	}

	public void hideLoadMore() {
		hideFooter();
	}

	public void addFooter() {
		showFooter();
	}

	public void removeFooter() {
		hideFooter();
	}

	public void addFooterView() {
		showFooter();
	}

	public void removeFooterView() {
		hideFooter();
	}

	/** 页头页尾回到初始状态 */
	public void initState() {
		stopRefresh();
		initFooter();
	}

	public void initFooter() {
		loading = false;
		footerState = STATE_NORMAL;
		updateFooter();
	}

	/** 停止刷新 */
	public void stopRefresh() {
		refreshing = false;
		headerState = STATE_NORMAL;
		setHeaderHeight(0);
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		loading = false;
		footerState = STATE_NORMAL;
		updateFooter();
	}

	/** 设置最后一次刷新的时间 */
	public void setRefreshTime(String time) {
		headerTimeText.setText("最后更新：" + time);
	}

	/** 显示刷新中的页头并通知监听者刷新 */
	public void startRefresh() {
		if (!enablePullRefresh || refreshing) {
			return;
		}
		setHeaderHeight(headerHeight);
		headerState = STATE_LOADING;
		updateHeader();
		if (listViewListener != null) {
			refreshing = true;
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading || refreshing) {
			return;
		}
		loading = true;
		footerState = STATE_LOADING;
		updateFooter();
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
		updateHeader();
	}

	private int getHeaderVisibleHeight() {
		return headerView.getLayoutParams().height;
	}

	private void updateHeader() {
		if (headerState == STATE_LOADING) {
			headerHintText.setText("正在加载...");
		} else if (headerState == STATE_READY) {
			headerHintText.setText("松开刷新数据");
		} else {
			headerHintText.setText("下拉刷新");
		}
	}

	private void updateFooter() {
		boolean visible = enablePullLoad;
		footerContent.setVisibility(visible ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(footerState == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (footerState == STATE_LOADING) {
			footerHintText.setText("正在加载...");
		} else if (footerState == STATE_READY) {
			footerHintText.setText("松开载入更多");
		} else {
			footerHintText.setText("查看更多");
		}
	}

	private boolean atBottom() {
		ListAdapter adapter = getAdapter();
		return adapter != null && getLastVisiblePosition() >= adapter.getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			footerPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 下拉：页头跟随手指变高
				setHeaderHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
				headerState = getHeaderVisibleHeight() >= headerHeight ? STATE_READY : STATE_NORMAL;
				updateHeader();
			} else if (!loading && atBottom() && (footerPull > 0 || deltaY < 0)) {
				// 上拉：累计拖动距离
				footerPull = Math.max(0, (int) (footerPull - deltaY / OFFSET_RADIO));
				if (enablePullLoad) {
					footerState = footerPull >= dp(50) ? STATE_READY : STATE_NORMAL;
					updateFooter();
				}
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && getHeaderVisibleHeight() > 0) {
				if (headerState == STATE_READY) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (footerState == STATE_READY) {
				footerState = STATE_NORMAL;
				updateFooter();
				startLoadMore();
			}
			footerPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部时自动加载下一页
		if (scrollState == SCROLL_STATE_IDLE && atBottom()) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
