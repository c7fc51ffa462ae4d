/*
 * A TextView that paints a filled circle behind its text, in the color set by setBackColor.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形底色的TextView，用作图表浮框里各条线的颜色标记。
 */
public class CircularTextView extends TextView {

	/**
	 * A new Paint is black, so the circle is black until setBackColor is called.
	 */
	private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircularTextView(Context context) {
		super(context);
	}

	public CircularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置圆的颜色 */
	public void setBackColor(int color) {
		backPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, so a 40×30 view gets a 15 px circle at its centre.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, backPaint);
		// The text is drawn after the circle so that it sits on top.
		super.onDraw(canvas);
	}
}
