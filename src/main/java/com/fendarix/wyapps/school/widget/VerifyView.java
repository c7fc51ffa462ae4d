package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * 滑块验证图：图片上有一个随机位置的缺口，拼图块随滑动条左右移动。
 * setMove(0到1)移动拼图块，verify(误差)判断拼图块是否落在缺口上，reset()换一个缺口位置并回到最左。
 */
public class VerifyView extends ImageView {

	private final Random random = new Random();
	private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;
	/** 缺口位置，占可移动宽度的比例 */
	private double target;
	/** 拼图块当前位置，占可移动宽度的比例 */
	private double move;

	public VerifyView(Context context) {
		this(context, null);
	}

	public VerifyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerifyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.FIT_XY);
		holePaint.setColor(Color.argb(160, 0, 0, 0));
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3);
		newTarget();
	}

	private void newTarget() {
		// 缺口不靠近起点，拖动才算数
		target = 0.3 + random.nextDouble() * 0.6;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		this.bitmap = bm;
		super.setImageBitmap(bm);
	}

	/** 拼图块移动到progress（0到1）处 */
	public void setMove(double progress) {
		move = Math.max(0, Math.min(1, progress));
		invalidate();
	}

	/** 拼图块与缺口的距离小于tolerance（占可移动宽度的比例）时验证通过 */
	public boolean verify(double tolerance) {
		return Math.abs(move - target) < tolerance;
	}

	public boolean checkMove(double tolerance) {
		return verify(tolerance);
	}

	/** 换一个缺口，拼图块回到起点 */
	public void reset() {
		newTarget();
		move = 0;
		invalidate();
	}

	public void refresh() {
		reset();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (bitmap == null || width == 0 || height == 0) {
			return;
		}
		int size = Math.min(width, height) / 4;
		float top = (height - size) / 2f;
		float holeLeft = (float) (target * (width - size));
		float pieceLeft = (float) (move * (width - size));
		RectF hole = new RectF(holeLeft, top, holeLeft + size, top + size);
		canvas.drawRect(hole, holePaint);
		float sx = bitmap.getWidth() / (float) width;
		float sy = bitmap.getHeight() / (float) height;
		Rect src = new Rect((int) (hole.left * sx), (int) (hole.top * sy), (int) (hole.right * sx), (int) (hole.bottom * sy));
		RectF piece = new RectF(pieceLeft, top, pieceLeft + size, top + size);
		canvas.drawBitmap(bitmap, src, piece, null);
		canvas.drawRect(piece, borderPaint);
	}
}
