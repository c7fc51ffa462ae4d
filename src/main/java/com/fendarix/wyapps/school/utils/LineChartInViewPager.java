/*
 * Line chart that keeps its parent from intercepting touch gestures, while handing clearly
 * vertical drags back to the parent. dispatchTouchEvent blocks parent interception on every event.
 * onTouchEvent records the down point, and once the finger has moved more than 30 px vertically
 * from it, re-allows interception and stops handling that event.
 */
package com.fendarix.wyapps.school.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartInViewPager extends LineChart {
	
	public PointF touchDownPoint = new PointF();
	
	public float lastRawY; 

	public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true); 
        
        return super.dispatchTouchEvent(event);
    }
    
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent me) {
    	 switch (me.getAction()) {
		     case MotionEvent.ACTION_DOWN: 
		    	touchDownPoint.x = me.getX();
		    	touchDownPoint.y = me.getY();
		    	lastRawY = me.getRawY();
		    	
		        break;
		     case MotionEvent.ACTION_MOVE: 
		    	 // getScaleX is the view's own X scale. When it is above 1, a horizontal move of
		    	 // more than 5 px from the down point blocks parent interception.
		    	 if(getScaleX() > 1) {
		    		 if(Math.abs(me.getX() - touchDownPoint.x) > 5) {
		    			 getParent().requestDisallowInterceptTouchEvent(true); 
		    		 }
		    	 }
		    	 
		    	 // For example, a move 40 px below the down point returns false here, skipping
		    	 // super.onTouchEvent so the chart ignores this move.
		    	 if(Math.abs(me.getY() - touchDownPoint.y) > 30) {
		    		 getParent().requestDisallowInterceptTouchEvent(false); 
		    		 return false;
		    	 }
		    	 lastRawY = me.getRawY();
		          
		        break;
    	 }
    	 

         return super.onTouchEvent(me);
    }
    
}
