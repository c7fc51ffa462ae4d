package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * the chart gesture listener. a = gesture start, j = gesture end,
 * d = single tap, e = double tap, h = long press, b = drag by (dX, dY), i = scale, c = fling.
 */
public interface OnChartGestureListener {

    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void j(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void d(MotionEvent me);

    void e(MotionEvent me);

    void h(MotionEvent me);

    void b(MotionEvent me, float dX, float dY);

    void i(MotionEvent me, float scaleX, float scaleY);

    void c(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
