/*
 * Draws a donut-style pie chart of ScoreItem values, with a marker, leader line, label and
 * formatted value beside each slice, and reports taps on slices. setData and setDataAndSelect
 * reset total and let calculateAngles give each item its colour, offset, ratio and sweep. They
 * then start PieAnimation, which regrows every sweep from zero over one second and redraws on each
 * frame. onDraw records each slice's start angle in sliceStarts. onTouchEvent turns a tap into an
 * angle around the centre and searches sliceStarts for the slice under it. Sizes come from
 * onSizeChanged, so a layout pass must come before drawing or hit-testing.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dravofen.android.base.AppLog;
import unnamed.ScoreItem;

public class PieChart extends View {
    public List<ScoreItem> data;
    public Paint slicePaint;
    public Paint textPaint;
    /**
     * Colours are handed out by position: calculateAngles gives item i entry i.
     */
    public static final int[] SLICE_COLORS = {
            Color.rgb(0, 153, 204),
            Color.rgb(255, 152, 0),
            Color.rgb(0, 153, 102),
            Color.rgb(0, 188, 212),
            Color.rgb(140, 234, 255),
            Color.rgb(217, 58, 73),
            Color.rgb(163, 207, 98),
            Color.rgb(105, 80, 161),
            Color.rgb(217, 184, 149),
            Color.rgb(86, 54, 36),
            Color.rgb(0, 125, 101),
            Color.rgb(245, 143, 152),
            Color.rgb(255, 247, 140),
            Color.rgb(255, 208, 140),
    };

    // 数据总值
    public float total = 0;
    public int chartWidth;
    public int chartHeight;
    // 标签偏移间距
    public int labelOffset = 6;
    /**
     * The hit-test radius, set in onSizeChanged to 0.7 of half the smaller side; onDraw paints
     * with its own local radius instead.
     */
    public float radius;
    // 动画效果加载
    public PieAnimation animation;
    /**
     * Refilled on every onDraw by splitting data on whether each value is zero; an empty
     * nonZeroSlices selects the grey placeholder disc.
     */
    public List<ScoreItem> zeroSlices, nonZeroSlices;
    public float startAngle = 0;
    public int selectedIndex = 0;
    public int clickedIndex = -1;// 点击扇形引起的位置变化
    public float touchX;
    public float touchY;
    public int centerX;
    public int centerY;
    /**
     * Start angle of each slice in draw order, written by onDraw and binary-searched by
     * onTouchEvent; setmData sizes it to the list.
     */
    public float[] sliceStarts;
    public OnItemPieClickListener itemClickListener;

    /**
     * Screen scale against a 720 by 1080 reference, taking the smaller of the two axis ratios.
     */
    public float density;

    public PieChart(Context context) {
        super(context);
        initPaints(context);
    }

    public PieChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 动画处理
     */
    public class PieAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // While the animation runs, each sweep is its final share of 360 degrees times the
            // progress: at t = 0.5, an item worth a quarter of the total sweeps 45 degrees.
            if (interpolatedTime < 1.0f) {
                for (int i = 0; i < data.size(); i++) {
                    ScoreItem si = data.get(i);
                    si.setBase(si.getValue() / total * 360 * interpolatedTime);
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    ScoreItem si = data.get(i);
                    float ratio = si.getValue() / total;
                    si.setRatio(ratio);
                    si.setBase(ratio * 360);
                }
            }
            invalidate();
        }
    }

    public final void initPaints(Context context) {
        zeroSlices = new ArrayList<>();
        nonZeroSlices = new ArrayList<>();
        zeroSlices.clear();
        nonZeroSlices.clear();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 screen gives min(1.5, 1.78) = 1.5, so the text size is
        // round(34.5) = 35 px.
        density = Math.min(dm.widthPixels / 720.0f, dm.heightPixels / 1080.0f);
        int textSize = Math.round(density * 23);

        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slicePaint.setAntiAlias(true);
        slicePaint.setDither(true);
        slicePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);

        animation = new PieAnimation();
        // 设定动画的时间
        animation.setDuration(1000);
    }

    /**
     * 初始化扇形的起始位置
     *
     * @param data
     */
    public final void calculateAngles(List<ScoreItem> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // total must be zero on entry, because this loop adds into it.
        for (int i = 0; i < data.size(); i++) {
            ScoreItem si = data.get(i);
            total += si.getValue();
            si.setCount(SLICE_COLORS[i]);
        }
        float offset = startAngle;
        // Slices follow each other from startAngle. Example: values 1 and 3 give a total of 4,
        // sweeps of 90 and 270, and offsets of 0 and 90.
        for (int i = 0; i < data.size(); i++) {
            ScoreItem si = data.get(i);
            si.setOffset(offset);
            float scale = si.getValue() / total;
            float base = 360 * scale;
            si.setRatio(scale);
            si.setBase(base);
            offset += base;
        }
    }

    private void setmData(List<ScoreItem> cd) {
        // Reset before calculateAngles, which adds into total; without this, a second setData
        // would build on the old sum.
        total = 0;
        data = cd;
        sliceStarts = new float[data.size()];
        calculateAngles(data);
        startAnimation(animation);
        invalidate();
    }

    /**
     * 选择默认高亮饼图区域
     *
     * @param data
     * @param selectedIndex
     */
    public void setDataAndSelect(List<ScoreItem> data, int selectedIndex) {
        setmData(data);
        this.selectedIndex = selectedIndex;
    }

    public void setData(List<ScoreItem> data) {
        setmData(data);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) {
            return;
        }
        centerX = (getRight() - getLeft()) / 2;
        centerY = (getBottom() - getTop()) / 2;
        // Moves the origin to the centre of the padded area, so slices and labels are placed
        // relative to the chart centre, the same frame onTouchEvent uses.
        canvas.translate(getPaddingLeft() + chartWidth / 2, getPaddingTop() + chartHeight / 2);
        float angle = startAngle;
        float startX = 0;
        float startY = 0;
        int i;
        float radius = (Math.min(chartWidth, chartHeight) / 3);
        float radius_center = (radius / 2);
        float radius_logo = (radius / 1.8f);
        RectF rf_pie = new RectF(-radius, -radius, radius, radius);
        RectF rf_cpie = new RectF(-radius_center, -radius_center, radius_center, radius_center);
        RectF rf_pielogo = new RectF(-radius_logo, -radius_logo, radius_logo,
                radius_logo);

        zeroSlices.clear();
        nonZeroSlices.clear();
        for (ScoreItem si : data) {
            if (si.getValue() == 0) {
                zeroSlices.add(si);
            } else {
                nonZeroSlices.add(si);
            }
        }
        // When every value is zero, a grey full disc with the white centre stands in for the
        // chart, and no labels are drawn.
        if (nonZeroSlices.size() == 0) {
            slicePaint.setColor(Color.parseColor("#bfbfbf"));
            canvas.drawArc(rf_pie, angle, 360, true, slicePaint);
            slicePaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawArc(rf_cpie, angle, 360, true, slicePaint);
        } else {
            for (i = 0; i < data.size(); i++) {
                ScoreItem si = data.get(i);
                slicePaint.setColor(si.getCount());
                canvas.drawArc(rf_pie, angle, si.getBase(), true, slicePaint);
                slicePaint.setColor(si.getCount());
                float r = radius + Math.round(20 * density);
                // Places the marker on the slice's mid-angle, angle + sweep / 2, converted to
                // radians, at r, which is 20 density-scaled px beyond the rim. Example: a slice
                // from 0 sweeping 90 puts the marker at 45 degrees, below and right of centre,
                // because canvas y grows downward.
                startX = (float) (Math.cos((angle * 2 + si.getBase()) / 2 * Math.PI / 180) * r);
                startY = (float) (r * Math.sin((angle * 2 + si.getBase()) / 2 * Math.PI / 180));
                canvas.drawCircle(startX, startY, Math.round(7 * density),
                        slicePaint);
                // Recorded before angle advances, so entry i is where slice i begins.
                sliceStarts[i] = angle;
                angle += si.getBase();
                float px = Math.round(20 * density);
                // Lines from markers on the right run horizontally to centerX minus the right
                // padding and a 20 scaled-px inset; markers on the left mirror this, and endY =
                // startY keeps each line level.
                float endX = startX > 0 ? centerX - getPaddingRight() - px : -centerX + getPaddingLeft() + px;
                float endY = startY;
                canvas.drawLine(startX, startY, endX, endY, slicePaint);
                // Positive when the line runs rightwards. In that case the texts end labelOffset
                // short of the line's far end; otherwise they start labelOffset past it.
                int h_or_v = (int) (endX - startX);
                Rect labelBounds = new Rect();
                String text = si.getLabel();
                textPaint.setColor(si.getCount());
                textPaint.getTextBounds(text, 0, text.length(), labelBounds);
                float textWidth = labelBounds.width();
                float textHeight = labelBounds.height();

                // The label's baseline sits below the line by labelOffset plus the label height;
                // the value drawn next sits above the line.
                canvas.drawText(text, 0, text.length(),
                        h_or_v > 0 ? endX - labelOffset - textWidth
                                : endX + labelOffset, endY
                                + labelOffset + textHeight, textPaint);

                Rect valueBounds = new Rect();
                String data_value = si.formatValue();
                textPaint.getTextBounds(data_value, 0, data_value.length(), valueBounds);
                textWidth = valueBounds.width();
                textHeight = valueBounds.height();
                canvas.drawText(data_value, 0, data_value.length(),
                        h_or_v > 0 ? endX - labelOffset - textWidth
                                : endX + labelOffset, endY
                                - labelOffset, textPaint);

            }
            // Uses angle as it stands after the loop, but a full 360-degree sweep makes the start
            // irrelevant; this white disc of half the radius hollows out the centre.
            slicePaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawArc(rf_cpie, angle, 360, true, slicePaint);

            slicePaint.setColor(Color.BLACK);
            slicePaint.setTextSize(80);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartWidth = w - getPaddingLeft() - getPaddingRight();
        chartHeight = h - getPaddingTop() - getPaddingBottom();
        radius = (float) ((Math.min(chartWidth, chartHeight) / 2) * 0.7);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX() - getPaddingLeft() - chartWidth / 2;
                touchY = event.getY() - getPaddingTop() - chartHeight / 2;

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                float floatX = event.getX() - getPaddingLeft() - chartWidth / 2;
                float floatY = event.getY() - getPaddingTop() - chartHeight / 2;

                // A release 5 px or more from the press on either axis counts as a drag and is
                // consumed without a click; the angle and distance below therefore use the press
                // point.
                if (!(Math.abs(touchX - floatX) < 5 && Math.abs(touchY - floatY) < 5)) {
                    return true;
                }

                float tan = 0;
                float stan = 0;

                // atan gives -90 to 90 degrees, and this offset moves the result into 0 to 360 in
                // the canvas direction. Example: (-10, -10) gives 45 + 180 = 225, and (10, -10)
                // gives -45 + 360 = 315.
                if (touchX < 0 && touchY < 0) {
                    stan = 180;
                } else if (touchY < 0 && touchX > 0) {
                    stan = 360;
                } else if (touchY > 0 && touchX < 0) {
                    stan = 180;
                } else {
                    stan = 0;
                }
                tan = (float) (stan + Math.toDegrees(Math.atan(touchY / touchX)));
                // Handles a press straight above the centre: x = 0 makes atan(-infinity) = -90
                // with an offset of 0, which becomes 270.
                if (tan < 0) {
                    tan += 360;
                }

                float distance = (float) Math.sqrt(touchY * touchY + touchX * touchX);
                if (distance < radius) {
                    try {
                        // For a value not in the array, binarySearch returns -(insertionPoint) -
                        // 1, so this yields the insertion point, which is the count of starts
                        // below tan. Example: starts {0, 90} and tan 45 give -2, so clickedIndex
                        // is 1 and the listener receives slice 0.
                        clickedIndex = -Arrays.binarySearch(sliceStarts, tan) - 1;
                    } catch (Exception e) {
                        AppLog.error("PieChart.java", e);
                        break;
                    }
                    invalidate();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(clickedIndex - 1);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 设置饼图点击事件监听
     *
     * @param itemClickListener
     */
    public void setOnItemPieClickListener(OnItemPieClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemPieClickListener {
        void onItemClick(int position);
    }
}
