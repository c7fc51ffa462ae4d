/*
 * A ScrollView that reports every scroll-position change to one optional listener, passing itself
 * along with the new and previous horizontal and vertical offsets.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	public ScrollViewListener scrollViewListener;
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class handles the scroll first; the listener runs afterwards, and only when one
		// is set. Calling the setter again replaces the listener.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	public interface ScrollViewListener {
		void onScrollChanged(MyScrollView myScrollView, int l, int t, int oldl, int oldt);
	}
}
