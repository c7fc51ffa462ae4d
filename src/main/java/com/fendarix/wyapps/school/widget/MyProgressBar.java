/*
 * A ProgressBar that also keeps a percentage string in text, refreshed each time setProgress runs,
 * and owns a white anti-aliased Paint.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
	public Paint paint;
	public String text;

	public MyProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void setTextProgress(int process) {
		// The cast truncates toward zero: with max 200, progress 50 gives 25, so the text is 25%,
		// while progress 199 gives 99.5 and so 99%.
		int result = (int)((process * 1.0f / getMax()) * 100);
		text = String.valueOf(result);
		text = text + "%";
	}
	
	public final void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	
	@Override
	public synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		setTextProgress(progress);
	}
}
