/*
 * Hides the day page's navigation bar layout, and also the open button when the page is open, on
 * touch down and move. On lift it starts a polling loop in HomeDayScrollHandler that shows them
 * again once the scroll offset holds still. Unlike the analysis listener, it never touches the
 * roll flag itself.
 */
package com.fendarix.wyapps.school.main.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class HomeDayScrollListener implements View.OnTouchListener{
	// 记录上一次滚动条滚动位置
	private int lastScrollY = 0;
	// 滚动停止的标记
	private int showMessageId = -9983761;

	public final HomeDayFragment fragment;
	/**
	 * Constructed with this before fragment is assigned; safe because fragment is read only when
	 * messages run. The handler shares lastScrollY through the getter and setter.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new HomeDayScrollHandler(this);

	public int getLastScrollY() {
		return lastScrollY;
	}

	public void setLastScrollY(int lastScrollY) {
		this.lastScrollY = lastScrollY;
	}

	public int getShowMessageId() {
		return showMessageId;
	}

	public HomeDayScrollListener(HomeDayFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View scrollView, MotionEvent event) {
		switch (event.getAction()) {
		// Down and move apply the same hiding, so the controls stay hidden for the whole gesture
		// even if the open state changes mid-drag.
		case MotionEvent.ACTION_DOWN: // 滚动条开始滚动
			// 滚动开始后滚动条以下的控件隐藏起来
			if (!HomeDayFragment.getIsOpen(fragment)) {
				HomeDayFragment.getNavigationBarLayout(fragment).setVisibility(View.GONE);
			} else {
				HomeDayFragment.getNavigationBarLayout(fragment).setVisibility(View.GONE);
				HomeDayFragment.getOpenButton(fragment).setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (HomeDayFragment.getIsOpen(fragment)) {
				HomeDayFragment.getNavigationBarLayout(fragment).setVisibility(View.GONE);
				HomeDayFragment.getOpenButton(fragment).setVisibility(View.GONE);
			} else {
				HomeDayFragment.getNavigationBarLayout(fragment).setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			// First check runs 5 ms after lift; further checks come from the handler.
			handler.sendMessageDelayed(handler.obtainMessage(showMessageId, scrollView), 5L);
			break;
		}
		// Returning false lets the view handle the touch and scroll.
		return false;
	}

}
