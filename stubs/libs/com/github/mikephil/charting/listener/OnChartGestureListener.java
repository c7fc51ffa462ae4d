package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the chart gesture listener: told of each gesture's start and end, taps, long press, drag by
 * (dX, dY), scale and fling.
 */
public interface OnChartGestureListener {

    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartSingleTapped(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartLongPressed(MotionEvent me);

    void onChartTranslate(MotionEvent me, float dX, float dY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
