/*
 * A ScrollView that intercepts a touch only when both its own intercept logic and a
 * GestureDetector agree. Because of the &&, the detector sees an event only when the superclass
 * already wants it. allowScroll drops to false once a scroll step is more horizontal than
 * vertical, and only ACTION_UP sets it back to true.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 控制横纵向滚动
 */
public class MainScrollView extends ScrollView {
    /**
     * 监听手势控制
     */
    public GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
    /**
     * @param context context
     * @param attrs   attrs
     */
    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 是否允许滚动
    public boolean allowScroll = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            allowScroll = true;
        }
        // 此控件垂直滚动
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once false, it stays false for the rest of the gesture, because the test needs
            // allowScroll to be true already. Example: distanceX 5 and distanceY 3 turn it off.
            if(allowScroll && Math.abs(distanceY) >= Math.abs(distanceX)){
                allowScroll = true;
            }else{
                allowScroll = false;
            }

            return allowScroll;
        }
    }
}
