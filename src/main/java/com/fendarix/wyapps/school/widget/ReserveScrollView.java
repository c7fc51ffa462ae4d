/*
 * A ScrollView that stores a scrollable flag, a HorizontalScrollView and a screen width passed in
 * through setters, and otherwise scrolls just as ScrollView does.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class ReserveScrollView extends ScrollView {

    public boolean scrollable;
    public HorizontalScrollView horizontalView;
    public int screenWidth;

    public ReserveScrollView(final Context context) {
        super(context);
    }

    public ReserveScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ReserveScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalView) {
        this.horizontalView = horizontalView;
    }

    public void setHl(ScrollListener hl){

    }

    public interface ScrollListener {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both the ACTION_UP branch and the path for every other action return ScrollView's own
        // result, so touch handling matches the base class.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
