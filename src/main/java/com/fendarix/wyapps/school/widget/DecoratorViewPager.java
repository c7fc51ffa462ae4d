/*
 * Lets a ViewPager sit inside another scrolling container and keep horizontal swipes for itself.
 * Once a parent is set with setNestedpParent, every dispatched, intercepted and handled touch asks
 * that parent not to intercept. onInterceptTouchEvent also adds up the absolute X and Y movement
 * since ACTION_DOWN, and it takes over the gesture as soon as the horizontal total is larger than
 * the vertical one. The four public float fields carry this per-gesture state between calls, and
 * each ACTION_DOWN resets them.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 增加ViewPager的监听方法使ViewPager可嵌套内部的ViewPager
 */
public class DecoratorViewPager extends ViewPager {
    //纪录X轴的方向的总偏移值
    public float sumDx;
    //纪录Y轴的方向的总偏移值
    public float sumDy;
    //纪录事件上一刹那的X轴坐标
    public float lastX;
    //纪录事件上一刹那的Y轴坐标
    public float lastY;
    //嵌套父View对象
    public ViewGroup nestedParent;

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 监听触摸事件
     *
     * @param e 触摸对象
     * @return 处理完毕
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The request is repeated on every event because a ViewGroup clears its disallow-intercept
        // flag when a new ACTION_DOWN arrives, so setting it once would not carry over to later
        // gestures.
        if (null != nestedParent) {
            //设置让父View不去拦截触摸事件
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * 监听拦截触摸事件
     *
     * @param e 触摸对象
     * @return 返回ture为已处理掉事件，返回false为事件不做处理交给（父View||子View）处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (null != nestedParent) {
            //设置让父View不去拦截触摸事件
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }

        // getAction keeps the pointer-index bits, so only the plain DOWN and MOVE codes match the
        // branches below; every other action goes straight to the superclass.
        int action = e.getAction();
        //手指落下，开始一连串的手势动作
        if (MotionEvent.ACTION_DOWN == action) {
            sumDx = 0;
            sumDy = 0;
            lastX = e.getX();
            lastY = e.getY();
        }
        //移动中，滑动的手势
        else if (MotionEvent.ACTION_MOVE == action) {
            //获取当前的滑动位置
            float currX = e.getX();
            // Example: a first MOVE from (0,0) to (6,2) gives sumDx 6 and sumDy 2, so the gesture
            // is claimed on that first move.
            float currY = e.getY();

            //计算每次滑动的X轴偏移值
            float mlDx = Math.abs(currX - lastX);
            //计算每次滑动的Y轴偏移值
            float mlDy = Math.abs(currY - lastY);

            //累计偏移值
            sumDx += mlDx;
            sumDy += mlDy;

            //刷新最后滑动的位置
            lastX = currX;
            lastY = currY;

            //X轴的距离大于Y轴的距离，拦截此事件，否则放行
            if (sumDx > sumDy) {
                //调用自定义的触摸事件，处理掉
                onTouchEvent(e);
                // Returning true takes the rest of the gesture away from the children; the current
                // MOVE is passed to onTouchEvent first so the pager's drag handling also receives
                // it.
                return true;
            }
        }

        // Ties and moves that are mostly vertical fall back to ViewPager's own intercept logic
        // rather than being refused outright.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 增加触摸事件的监听
     *
     * @param e 触摸对象
     * @return 是否处理完毕
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //禁止父View对触摸事件的拦截
        if (null != nestedParent) {
            //设置让父View不去拦截触摸事件
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(e);
    }

    /**
     * 设置嵌套父View
     *
     * @param parent ：父View
     */
    public void setNestedpParent(ViewGroup parent) {
        // While nestedParent is null, the three overrides skip the parent request and only the
        // direction check in onInterceptTouchEvent remains.
        this.nestedParent = parent;
    }
}
