/*
 * Hides the analysis page's navigation bar, and also the open button when the page is open, while
 * a finger is down or moving on a scroll view. When the finger lifts, it posts a message to its
 * handler, which keeps polling the scroll offset and shows the controls again once the offset
 * stops changing. The listener holds the offset and message code that the handler reads and
 * updates.
 */
package com.fendarix.wyapps.school.main.home;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class HomeAnalysisScrollListener implements View.OnTouchListener{
	// 记录上一次滚动条滚动位置
	private int lastScrollY = 0;
	// 滚动停止的标记
	private int showMessageId = -9983761;

	public final HomeAnalysisFragment fragment;
	/**
	 * Built with this before the constructor sets fragment; the handler reads fragment only when a
	 * message runs, by which time it is set. Handler() binds to the looper of the constructing
	 * thread.
	 */
	public Handler handler = new HomeAnalysisScrollHandler(this);

	public int getLastScrollY() {
		return lastScrollY;
	}

	public void setLastScrollY(int lastScrollY) {
		this.lastScrollY = lastScrollY;
	}

	public int getShowMessageId() {
		return showMessageId;
	}

	public HomeAnalysisScrollListener(HomeAnalysisFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View scrollView, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 滚动条开始滚动
		case MotionEvent.ACTION_MOVE:
			// 滚动开始后滚动条以下的控件隐藏起来
			if (HomeAnalysisFragment.isOpen(fragment)) {
				HomeAnalysisFragment.getNavigationBar(fragment).setVisibility(View.GONE);
				HomeAnalysisFragment.getOpenImageButton(fragment).setVisibility(View.GONE);
			} else {
				HomeAnalysisFragment.getNavigationBar(fragment).setVisibility(View.GONE);
			}
			HomeAnalysisFragment.setRollFlag(fragment, false);
			break;
		case MotionEvent.ACTION_UP:
			// First check 5 ms after lift-off, then once per scroll delay while the view is still moving.
			handler.sendMessageDelayed(handler.obtainMessage(showMessageId, scrollView), 5L);
			break;
		}
		// Returning false leaves the touch unconsumed, so the view still scrolls normally.
		return false;
	}

}
