/*
 * A ViewPager whose swipe handling can be switched off; it starts switched off, since
 * pagingEnabled defaults to false.
 */
package com.fendarix.wyapps.school.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoSlidingLeftAndRightViewPage extends ViewPager {

    public boolean pagingEnabled = false;
    public NoSlidingLeftAndRightViewPage(@NonNull Context context) {
        super(context);
    }

    public NoSlidingLeftAndRightViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@SuppressLint("SupportAnnotationUsage") @NonNull  MotionEvent event) {
        // When disabled, returning false means the pager never takes a gesture away from its
        // pages, so they still receive their own touches.
        if(pagingEnabled){
            return super.onInterceptTouchEvent(event);
        }else {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@SuppressLint("SupportAnnotationUsage") @NonNull  MotionEvent event) {
        // Returning false when disabled declines the gesture, so the pager never drags between
        // pages by touch.
        if(pagingEnabled){
            return super.onTouchEvent(event);
        }else {
            return false;
        }
    }

    public void setPagingEnabled(boolean pagingEnabled){
        this.pagingEnabled = pagingEnabled;
    }

}
