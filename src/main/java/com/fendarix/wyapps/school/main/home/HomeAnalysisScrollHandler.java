/*
 * Brings back the analysis page's navigation bar and open button once a scroll view stops moving,
 * by re-checking its scroll offset on a timer until two readings match. The stored offset and
 * message code live in HomeAnalysisScrollListener, which posts the first check when the finger
 * lifts.
 */
package com.fendarix.wyapps.school.main.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;

public class HomeAnalysisScrollHandler extends Handler{
	private final HomeAnalysisScrollListener listener;

	public HomeAnalysisScrollHandler(HomeAnalysisScrollListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		View scrollView = (View) msg.obj;
		if (msg.what == listener.getShowMessageId()) {
			// Two equal readings mean the view has stopped: with a stored 0 and a current 300 the
			// message is re-posted and 300 is stored, and a next reading of 300 shows the
			// controls.
			if (listener.getLastScrollY() == scrollView.getScrollY()) {
				// When the page is not open, nothing is shown and polling simply ends.
				if (HomeAnalysisFragment.isOpen(listener.fragment)) {
					HomeAnalysisFragment.getNavigationBar(listener.fragment).setVisibility(View.VISIBLE);
					HomeAnalysisFragment.getOpenImageButton(listener.fragment).setVisibility(View.VISIBLE);
				}
			} else {
				// 仍在滚动，继续检测直到位置不再变化
				listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.getShowMessageId(), scrollView), ViewConfiguration.getScrollDefaultDelay());
				listener.setLastScrollY(scrollView.getScrollY());
			}
		}
	}
}
