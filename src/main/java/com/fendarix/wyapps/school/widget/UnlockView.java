package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势解锁。手势按经过的点连成字符串（点从左上到右下编号1到9）。
 * 模式22（设置手势）：画完至少4个点后把手势交给OnGestureListener.onGesture(String)；
 * 模式33（验证手势）：画完后用OnUnlockListener.isGestureCorrect(String)判断，通过回调onSuccess()，否则回调onFailure()。
 */
public class UnlockView extends View {

	public static final int MODE_CREATE = 22;
	public static final int MODE_CHECK = 33;
	private static final int MIN_POINTS = 4;

	/** 设置手势时，画好一个手势的回调 */
	public interface OnGestureListener {
		void onGesture(String result);
	}

	/** 验证手势的回调 */
	public interface OnUnlockListener {
		/** 验证失败 */
		void onFailure();

		/** 判断手势是否正确 */
		boolean isGestureCorrect(String result);

		/** 验证成功 */
		void onSuccess();
	}

	private int mode = MODE_CHECK;
	private OnGestureListener gestureListener;
	private OnUnlockListener unlockListener;
	private final List<Integer> selected = new ArrayList<Integer>();
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX = -1;
	private float touchY = -1;
	private boolean error;

	public UnlockView(Context context) {
		this(context, null);
	}

	public UnlockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnlockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(4);
		circlePaint.setColor(Color.GRAY);
		selectedPaint.setColor(0xFF216EDC);
		linePaint.setStrokeWidth(8);
		linePaint.setColor(0xFF216EDC);
	}

	public void setMode(int mode) {
		this.mode = mode;
		selected.clear();
		error = false;
		invalidate();
	}

	public void setGestureListener(OnGestureListener listener) {
		this.gestureListener = listener;
	}

	public void setOnUnlockListener(OnUnlockListener listener) {
		this.unlockListener = listener;
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int index) {
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
	}

	private float centerY(int index) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
	}

	private int pointAt(float x, float y) {
		float radius = cellSize() / 3;
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			if (dx * dx + dy * dy <= radius * radius) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = cellSize() / 4;
		int color = error ? Color.RED : 0xFF216EDC;
		selectedPaint.setColor(color);
		linePaint.setColor(color);
		for (int i = 1; i < selected.size(); i++) {
			int from = selected.get(i - 1);
			int to = selected.get(i);
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
		}
		if (!selected.isEmpty() && touchX >= 0) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
		}
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(centerX(i), centerY(i), radius, circlePaint);
			if (selected.contains(i)) {
				canvas.drawCircle(centerX(i), centerY(i), radius / 2, selectedPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			selected.clear();
			error = false;
			addPoint(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			addPoint(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			touchX = -1;
			finishGesture();
			break;
		case MotionEvent.ACTION_CANCEL:
			touchX = -1;
			selected.clear();
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private void addPoint(float x, float y) {
		touchX = x;
		touchY = y;
		int index = pointAt(x, y);
		if (index >= 0 && !selected.contains(index)) {
			selected.add(index);
		}
	}

	private void finishGesture() {
		if (selected.isEmpty()) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		for (int index : selected) {
			builder.append(index + 1);
		}
		String result = builder.toString();
		if (mode == MODE_CREATE) {
			selected.clear();
			if (result.length() >= MIN_POINTS && gestureListener != null) {
				gestureListener.onGesture(result);
			}
		} else if (unlockListener != null) {
			if (unlockListener.isGestureCorrect(result)) {
				selected.clear();
				unlockListener.onSuccess();
			} else {
				error = true;
				unlockListener.onFailure();
			}
		}
	}
}
