/*
 * Shows a drawable through an image matrix that the view builds itself. baseMatrix fits the
 * drawable centred in the view, and suppMatrix holds the user's zoom and pan on top of that fit.
 * Pinch, double-tap and scroll events change only suppMatrix. Every change goes through
 * applyMatrix, which combines the two matrices, pulls the image back against the view edges and
 * passes the result to the ImageView. A new drawable or a new frame size rebuilds the fit and
 * drops any zoom.
 */
package com.fendarix.wyapps.school.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先按比例居中显示；双指缩放（1到4倍），双击在1倍和2倍之间切换，放大后可拖动。
 * 单击和长按交给View自己的点击、长按监听。
 */
public class PhotoView extends ImageView {

	/**
	 * Upper zoom bound, relative to the fitted size; the lower bound of 1 is written into the
	 * pinch clamp.
	 */
	private static final float MAX_SCALE = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Scratch output of applyMatrix, equal to the base matrix followed by suppMatrix; it is
	 * rebuilt on each call and never read back as state.
	 */
	private final Matrix drawMatrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Calls the superclass directly because this class's own setScaleType ignores its
		// argument.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = getScale();
				// Clamps the step so the resulting zoom stays between 1 and MAX_SCALE. For
				// example, at zoom 3 a raw factor of 1.5 becomes 4/3, so the zoom ends at exactly
				// 4.
				factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// A zoom below 1.5 goes to 2, and anything else goes back to 1; from zoom 3 the
				// factor is 1/3.
				float target = getScale() < 1.5f ? 2f : 1f;
				float factor = target / getScale();
				suppMatrix.postScale(factor, factor, e.getX(), e.getY());
				applyMatrix();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (getScale() > 1f) {
					// Scroll distances are the previous position minus the current one, so they
					// are negated to move the image with the finger.
					suppMatrix.postTranslate(-dx, -dy);
					applyMatrix();
					// Keeps the parent from taking over the drag while a zoomed image is being
					// panned.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}
		});
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// 缩放由矩阵完成，外部设置的ScaleType不起作用
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView的构造方法里也会调用这里，那时矩阵还没有创建
		if (suppMatrix != null) {
			resetMatrix();
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		if (changed) {
			// The base fit depends on the view size, so a resize refits the image and also resets
			// the zoom to 1.
			resetMatrix();
		}
		return changed;
	}

	public float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// Only the x scale of suppMatrix is read; scaling here is always uniform, so this value is
		// the zoom over the fitted size.
		return values[Matrix.MSCALE_X];
	}

	private void resetMatrix() {
		suppMatrix.reset();
		baseMatrix.reset();
		Drawable d = getDrawable();
		int w = getWidth();
		int h = getHeight();
		// If there is no drawable, no laid-out size or no positive intrinsic size, the base matrix
		// stays identity.
		if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, w, h);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		Drawable d = getDrawable();
		if (d != null) {
			// 放大后图片边缘不离开控件边缘，未放满时居中
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float dx = 0;
			float dy = 0;
			// An image narrower than the view is centred; a wider one has any gap at an edge
			// closed. For example, with a view 1000 wide and an image 800 wide at left 50, dx =
			// 100 - 50 = 50.
			if (rect.width() <= getWidth()) {
				dx = (getWidth() - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < getWidth()) {
				dx = getWidth() - rect.right;
			}
			if (rect.height() <= getHeight()) {
				dy = (getHeight() - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < getHeight()) {
				dy = getHeight() - rect.bottom;
			}
			// The correction goes into suppMatrix so the next gesture starts from the corrected
			// position, and drawMatrix is then rebuilt with it.
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
		}
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Both detectors see every event and the view always claims it, so clicks and long clicks
		// happen only through the gesture listener.
		return true;
	}
}
