/*
 * One sentence of flow: onDraw, touch handling and getPixelForValues each call prepare first,
 * which recomputes the value ranges and content rectangle that pixelX and pixelY map through.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library com.github.mikephil.charting (not served by any registry):
 * a plain line chart. It draws the left axis with its grid and labels, the x labels, each data
 * set as a polyline (with circles when asked), and a legend row below. A tap picks the nearest
 * point: the marker shows over it and the value listener hears of it; the gesture listener hears
 * every gesture's start and end. No zoom, drag scrolling or animation: animateX redraws at once.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ComponentBase description = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private float downX;
    private float downY;
    private boolean moved;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis only keeps its settings and is never drawn here, while the library draws a
     * right axis by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This stub never draws the description, while the library draws its text in a corner of the
     * chart.
     */
    public ComponentBase getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        List<LegendEntry> entries = new ArrayList<LegendEntry>();
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                String label = set instanceof LineDataSet ? ((LineDataSet) set).getLabel() : "";
                entries.add(new LegendEntry(label, set.getColor(0), legend.getFormSize() * density()));
            }
        }
        legend.setEntries(entries);
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.valueSelectedListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * This stub stores the scale, drag deceleration and friction settings but never uses them,
     * since it has no zoom or fling; in the library they control pinch zoom and fling.
     */
    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Animates the x axis over the given milliseconds; this chart just redraws. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The data changed: redraw with fresh ranges. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Picks a point (null clears the pick). */
    public void highlightValue(Highlight h) {
        highlight = h;
        highlightedEntry = h == null ? null : findEntry(h);
        if (highlightedEntry != null && marker != null) {
            marker.refreshContent(highlightedEntry, h);
        }
        invalidate();
    }

    /** Pixel position of the value (x, y) on this chart. */
    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency dependency) {
        // The axis dependency is ignored, so both sides map through the left axis range; the
        // library uses the transformer of the given axis.
        prepare();
        return new MPPointD(pixelX(x), pixelY(y));
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float sp(float size) {
        return size * getResources().getDisplayMetrics().scaledDensity;
    }

    private List<Entry> entries(ILineDataSet set) {
        return ((LineDataSet) set).getValues();
    }

    /** Works out the value ranges and the content area from the data and the axes. */
    private void prepare() {
        boolean any = false;
        float dataMinX = 0;
        float dataMaxX = 0;
        float dataMinY = 0;
        float dataMaxY = 0;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : entries(set)) {
                    if (!any) {
                        dataMinX = dataMaxX = e.getX();
                        dataMinY = dataMaxY = e.getY();
                        any = true;
                    }
                    dataMinX = Math.min(dataMinX, e.getX());
                    dataMaxX = Math.max(dataMaxX, e.getX());
                    dataMinY = Math.min(dataMinY, e.getY());
                    dataMaxY = Math.max(dataMaxY, e.getY());
                }
            }
        }
        minX = xAxis.minimumOr(dataMinX);
        // The x axis maximum set by setAxisMaximum is never applied here, unlike the library.
        maxX = Math.max(dataMaxX, minX);
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        // The y range here always reaches zero and gets none of the top and bottom spacing that
        // the library adds by default.
        minY = axisLeft.minimumOr(Math.min(0, dataMinY));
        maxY = axisLeft.maximumOr(dataMaxY);
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        paint.setTextSize(sp(axisLeft.textSizeSp()));
        float left = 10 * density();
        if (axisLeft.isEnabled() && axisLeft.drawsLabels()) {
            left = Math.max(paint.measureText(axisLeft.label(maxY)), paint.measureText(axisLeft.label(minY)))
                    + 8 * density();
        }
        float bottom = 6 * density();
        if (xAxis.isEnabled() && xAxis.drawsLabels()) {
            bottom += sp(xAxis.textSizeSp()) + 4 * density();
        }
        if (legend.isEnabled() && legend.getEntries().length > 0) {
            bottom += sp(legend.textSizeSp()) + 10 * density();
        }
        content.set(left, 10 * density(), getWidth() - 10 * density(), getHeight() - bottom);
    }

    private float pixelX(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    private float pixelY(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        // Only the left axis is drawn, and no highlight lines are drawn under the marker; the
        // library draws both by default.
        drawYAxis(canvas);
        drawXAxis(canvas);
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                drawLine(canvas, set);
            }
        }
        drawLegend(canvas);
        if (highlightedEntry != null && marker != null) {
            marker.draw(canvas, pixelX(highlightedEntry.getX()), pixelY(highlightedEntry.getY()));
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        int count = axisLeft.labelCount();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sp(axisLeft.textSizeSp()));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float value = minY + (maxY - minY) * i / (count - 1);
            float y = pixelY(value);
            if (axisLeft.drawsGridLines()) {
                paint.setColor(axisLeft.gridColor());
                paint.setStrokeWidth(1);
                paint.setPathEffect(axisLeft.dashEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.drawsLabels()) {
                paint.setColor(axisLeft.textColor());
                canvas.drawText(axisLeft.label(value), content.left - 4 * density(), y + paint.getTextSize() / 3, paint);
            }
        }
        if (axisLeft.drawsAxisLine()) {
            paint.setColor(axisLeft.gridColor());
            paint.setStrokeWidth(axisLeft.axisLineWidth());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        // X labels always go below the content, whatever setPosition gave, and
        // avoidFirstLastClipping has no effect; the library honours both.
        float step = xAxis.step(minX, maxX);
        paint.setTextSize(sp(xAxis.textSizeSp()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(minX / step) * step; x <= maxX + step / 1000; x += step) {
            float px = pixelX(x);
            if (xAxis.drawsGridLines()) {
                paint.setColor(xAxis.gridColor());
                paint.setStrokeWidth(1);
                paint.setPathEffect(xAxis.dashEffect());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
                paint.setPathEffect(null);
            }
            if (xAxis.drawsLabels()) {
                paint.setColor(xAxis.textColor());
                canvas.drawText(xAxis.label(x), px, content.bottom + paint.getTextSize() + 2 * density(), paint);
            }
        }
        if (xAxis.drawsAxisLine()) {
            paint.setColor(xAxis.gridColor());
            paint.setStrokeWidth(xAxis.axisLineWidth());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        List<Entry> list = entries(set);
        if (list.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < list.size(); i++) {
            float px = pixelX(list.get(i).getX());
            float py = pixelY(list.get(i).getY());
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        // Mode, the filled area, the circle hole and the data set's dash effect are all ignored
        // here; the library draws them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor(0));
        paint.setStrokeWidth(Math.max(1, set.getLineWidth() * density()));
        canvas.drawPath(path, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(((LineDataSet) set).getCircleColor());
            for (Entry e : list) {
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), Math.max(1, set.getCircleRadius() * density()), paint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(sp(axisLeft.textSizeSp()));
            for (Entry e : list) {
                // Values are labelled with the left axis formatter, where the library uses the
                // data set's value formatter.
                canvas.drawText(axisLeft.label(e.getY()), pixelX(e.getX()), pixelY(e.getY()) - 4 * density(), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        paint.setTextSize(sp(legend.textSizeSp()));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = content.left;
        float y = getHeight() - 6 * density();
        for (LegendEntry item : legend.getEntries()) {
            paint.setColor(item.formColor);
            canvas.drawRect(x, y - item.formSize, x + item.formSize, y, paint);
            x += item.formSize + 4 * density();
            paint.setColor(legend.textColor());
            String label = item.label == null ? "" : item.label;
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 12 * density();
        }
    }

    /** The point of the data nearest to the highlight's x in its data set. */
    private Entry findEntry(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        Entry found = null;
        for (Entry e : entries(data.getDataSets().get(h.getDataSetIndex()))) {
            if (found == null || Math.abs(e.getX() - h.getX()) < Math.abs(found.getX() - h.getX())) {
                found = e;
            }
        }
        return found;
    }

    /** The point nearest a tap, within a finger's reach, or null. */
    private Highlight highlightAt(float touchX, float touchY) {
        if (data == null) {
            return null;
        }
        prepare();
        Highlight best = null;
        float bestDistance = 48 * density();
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : entries(sets.get(i))) {
                float distance = (float) Math.hypot(pixelX(e.getX()) - touchX, pixelY(e.getY()) - touchY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    moved = true;
                    if (gestureListener != null && dragEnabled) {
                        // A drag is only reported to the gesture listener; the chart itself
                        // neither pans nor zooms, unlike the library.
                        gestureListener.onChartTranslate(event, event.getX() - downX, event.getY() - downY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (gestureListener != null) {
                        gestureListener.onChartSingleTapped(event);
                    }
                    Highlight h = highlightAt(event.getX(), event.getY());
                    highlightValue(h);
                    if (valueSelectedListener != null) {
                        if (h != null && highlightedEntry != null) {
                            valueSelectedListener.onValueSelected(highlightedEntry, h);
                        } else {
                            valueSelectedListener.onNothingSelected();
                        }
                    }
                    performClick();
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, moved ? ChartTouchListener.ChartGesture.DRAG
                            : ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
