/*
 * A list whose rows can be swiped left to reveal a panel behind their content, with one row open
 * at a time. Each row must be a ViewGroup whose child 0 is the content, with
 * LinearLayout.LayoutParams, and whose child 1 is a panel with a fixed layout width. A press picks
 * the row and widens its content to the screen width. Leftward moves give the content a negative
 * left margin, and release snaps the row open or shut.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SlideListView extends XaListView {

    public int pressX = 0;
    public int releaseX = 0;
    public int itemWidth;
    public ViewGroup slideContainer;
    public int screenWidth;
    public int downX;
    public int downY;
    public boolean isOpen;
    public LinearLayout.LayoutParams slideParams;

    public SlideListView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int status = ev.getAction();
        switch (status) {
            case MotionEvent.ACTION_DOWN:
                pressX = (int) ev.getX();
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves skip the super call at the bottom; handleMove decides whether the list's
                // own handling runs.
                return handleMove(ev);
            case MotionEvent.ACTION_UP:
                releaseX = (int) ev.getX();
                handleUp();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public final void handleDown(MotionEvent ev) {
        // Closes the row left open by the previous gesture before a new one starts.
        if(isOpen){
            resetSlide();
        }
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        int position = this.pointToPosition(downX, downY);
        // Converts the adapter position to an index among the visible rows. A press that misses
        // every row gets -1 from pointToPosition, which gives a negative index and so null.
        slideContainer = (ViewGroup) this.getChildAt(position - this.getFirstVisiblePosition());
        if (slideContainer != null) {
            itemWidth = slideContainer.getChildAt(1).getLayoutParams().width;
            slideParams = (LinearLayout.LayoutParams) slideContainer.getChildAt(0).getLayoutParams();
            slideParams.width = screenWidth;
            slideContainer.getChildAt(0).setLayoutParams(slideParams);
        }
    }

    public final boolean handleMove(MotionEvent ev) {
        int moveX = (int) ev.getX();
        int moveY = (int) ev.getY();
        if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
            if (moveX < downX) {
                // Half the travel is doubled and then capped at itemWidth. For example, with a 100
                // px panel, 80 px travel gives a margin of -80, and 250 px gives -100.
                int margin = (moveX - downX) / 2;
                if (-margin >= itemWidth) {
                    margin = -itemWidth;
                }
                if (slideParams != null) {
                    slideParams.leftMargin = Math.max(margin * 2, -itemWidth);
                    if (slideContainer != null) {
                        slideContainer.getChildAt(0).setLayoutParams(slideParams);
                    }
                }
            }
            // Inside this branch the horizontal distance already exceeds the vertical, so this
            // returns true only for moves of 6 px or less. Larger horizontal swipes return false
            // without reaching the list's own handler.
            return Math.abs(moveX - downX) <= Math.abs(moveY - downY) || Math.abs(moveX - downX) <= 6;
        }
        // Mostly vertical moves go to the list's own handler, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    public final void handleUp() {
        if (slideParams != null) {
            // Snaps open once at least half the panel is showing: with a 100 px panel, a margin of
            // -60 opens fully to -100, while -40 resets to 0.
            if (-slideParams.leftMargin >= itemWidth / 2) {
                slideParams.leftMargin = -itemWidth;
                isOpen = true;
            } else {
                resetSlide();
            }
            if (slideContainer != null) {
                slideContainer.getChildAt(0).setLayoutParams(slideParams);
            }
        }
    }

    /**
     * Public so callers can close an open row; it does nothing until some row has been pressed.
     */
    public void resetSlide(){
        if(slideParams != null){
            slideParams.leftMargin = 0;
            if(slideContainer != null){
                slideContainer.getChildAt(0).setLayoutParams(slideParams);
            }
            isOpen = false;
        }
    }
}
