/*
 * Keeps the zoom and pan state of a chart's content area: a transform matrix, the content
 * rectangle inside the view, scale limits and edge offsets. Gestures build a candidate matrix with
 * buildZoomMatrix or panTo and pass it to applyMatrix, which runs constrainMatrix to clamp scale
 * and translation, stores the result in the shared matrix and can redraw the view. scaleX, scaleY,
 * transX and transY mirror the last constrained matrix and drive the zoom and range checks.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ZoomState {


    public final float[] valuesBuffer;

    public final Matrix matrix;

    public float[] matrixValues;

    public Matrix touchMatrix;

    public float scaleX;

    public float scaleY;

    public float transX;

    public float transY;

    /**
     * Inner area in view pixels; its right and bottom edges are kept relative to contentWidth and
     * contentHeight, see setContentRect.
     */
    public RectF contentRect;

    public float contentWidth;

    public float contentHeight;

    public float maxScaleX;

    public float minScaleX;

    public float maxScaleY;
    public float minScaleY;
    public float offsetX;
    public float offsetY;

    public ZoomState() {
        contentRect = new RectF();
        contentWidth = 0;
        contentHeight = 0;
        minScaleY = 1;
        maxScaleY = Float.MAX_VALUE;
        minScaleX = 1;
        maxScaleX = Float.MAX_VALUE;
        scaleX = 1;
        scaleY = 1;
        transX = 0;
        transY = 0;
        offsetX = 0;
        offsetY = 0;
        matrix = new Matrix();
        valuesBuffer = new float[9];
        matrixValues = new float[9];
        touchMatrix = new Matrix();
    }

    public float getBottom() {

        return contentRect.bottom;
    }

    public float getBottomOffset() {

        return contentHeight - contentRect.bottom;
    }

    public float getContentHeight() {

        return contentHeight;
    }

    public float getContentLeft() {

        return contentRect.left;
    }


    public float getContentWidth() {

        return contentWidth;
    }


    public float getRightOffset() {

        return contentWidth - contentRect.right;
    }

    public float getContentTop() {

        return contentRect.top;
    }

    /**
     * Clamps a copy in the shared matrix, then writes the clamped values back into srcDstMatrix,
     * so after the call both hold the same transform and the scale and translation fields reflect
     * it.
     */
    public Matrix applyMatrix(Matrix srcDstMatrix, View view, boolean invalidate) {

        // reuse the shared matrix instead of allocating a new one
        matrix.set(srcDstMatrix);
        constrainMatrix(matrix, contentRect);
        if (invalidate) {
            view.invalidate();
        }
        srcDstMatrix.set(matrix);
        return srcDstMatrix;
    }


    public void panTo(float[] canvasPoint, View view) {
        touchMatrix.reset();
        touchMatrix.set(matrix);
        float x = canvasPoint[0];
        float y = canvasPoint[1];
        // Shifts so the given point lands on the content's top-left corner: a point at (150, 80)
        // with the content at left 10 and top 20 translates by (-140, -60), which clamping may
        // then cut back.
        float dx = -(x - getContentLeft());
        float dy = -(y - getContentTop());
        touchMatrix.postTranslate(dx, dy);
        applyMatrix(touchMatrix, view, true);
    }


    public void setContentRect(float left, float top, float right, float bottom) {

        // right and bottom are margins, not coordinates: with contentWidth 400 and right 20 the
        // rectangle's right edge is 380.
        contentRect.set(left, top, contentWidth - right, contentHeight - bottom);
    }


    /**
     * Reads all four margins before the size changes so they survive a resize: a right margin of
     * 20 puts the right edge at 480 after the width changes from 400 to 500.
     */
    public void setDimensions(float width, float height) {
        float left = getContentLeft();
        float top = getContentTop();
        float right = getRightOffset();
        float bottom = getBottomOffset();

        contentHeight = height;
        contentWidth = width;

        setContentRect(left, top, right, bottom);
    }


    public void setOffsetX(float dp) {

        offsetX = DensityUtils.convertDpToPixel(dp);
    }

    public void setOffsetY(float dp) {

        offsetY = DensityUtils.convertDpToPixel(dp);
    }


    public void setMaximumScaleX(float max) {

        // A maximum of 0 means no limit. Each limit setter reclamps the current matrix at once, so
        // a tighter limit takes effect without waiting for a gesture.
        maxScaleX = (max == 0) ? Float.MAX_VALUE : max;
        constrainMatrix(matrix, contentRect);
    }


    public void setMaximumScaleY(float max) {

        maxScaleY = (max == 0) ? Float.MAX_VALUE : max;
        constrainMatrix(matrix, contentRect);
    }


    public void setMinimumScaleX(float min) {

        // The minimum never drops below 1, so the content cannot be zoomed out beyond its unscaled
        // size.
        minScaleX = (min < 1) ? 1 : min;
        constrainMatrix(matrix, contentRect);
    }

    public void setMinimumScaleY(float min) {

        minScaleY = (min < 1) ? 1 : min;
        constrainMatrix(matrix, contentRect);
    }


    /**
     * The matrix parameter shadows the field: the field is the source and the parameter receives
     * the result. Nothing is clamped here; the caller passes the result to applyMatrix.
     */
    public void buildZoomMatrix(float zoomX, float zoomY, float pivotX, float pivotY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.matrix);
        matrix.postScale(zoomX, zoomY, pivotX, pivotY);
    }


    public boolean canZoomInX() {

        return scaleX < maxScaleX;
    }


    public boolean canZoomInY() {

        return scaleY < maxScaleY;
    }


    public boolean canZoomOutX() {

        return scaleX > minScaleX;
    }


    public boolean canZoomOutY() {

        return scaleY > minScaleY;
    }


    /**
     * Only the scale and translation entries change; the other matrix entries are written back as
     * read. Scales are clamped first because the translation limits depend on them.
     */
    public void constrainMatrix(Matrix matrix, RectF bounds) {
        matrix.getValues(valuesBuffer);

        float transX = valuesBuffer[Matrix.MTRANS_X];
        float scaleX = valuesBuffer[Matrix.MSCALE_X];

        float transY = valuesBuffer[Matrix.MTRANS_Y];
        float scaleY = valuesBuffer[Matrix.MSCALE_Y];

        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);

        float width = 0;
        float height = 0;
        if (bounds != null) {
            width = bounds.width();
            height = bounds.height();
        }
        // Horizontal translation may range from -width*(scaleX-1)-offsetX up to offsetX: with
        // width 100, scaleX 2 and offsetX 0 it is held within [-100, 0].
        this.transX = Math.min(Math.max(transX, -width * (this.scaleX - 1) - offsetX), offsetX);
        // Vertical translation uses the mirrored range, from -offsetY up to
        // height*(scaleY-1)+offsetY: height 50, scaleY 3 and offsetY 0 give [0, 100].
        this.transY = Math.max(Math.min(transY, height * (this.scaleY - 1) + offsetY), -offsetY);

        valuesBuffer[Matrix.MTRANS_X] = this.transX;
        valuesBuffer[Matrix.MSCALE_X] = this.scaleX;
        valuesBuffer[Matrix.MTRANS_Y] = this.transY;
        valuesBuffer[Matrix.MSCALE_Y] = this.scaleY;

        matrix.setValues(valuesBuffer);
    }

    // Getters

    public float getLeft() {

        return contentRect.left;
    }

    public float getHeight() {

        return contentRect.height();
    }

    public float getRight() {

        return contentRect.right;
    }

    public float getTop() {

        return contentRect.top;
    }

    public float getWidth() {

        return contentRect.width();
    }

    public ChartPoint getCenter() {

        return ChartPoint.getInstance(contentRect.centerX(), contentRect.centerY());
    }

    public RectF getContentRect() {

        return contentRect;
    }

    public Matrix getMatrix() {

        return matrix;
    }

    public float getScaleX() {

        return scaleX;
    }

    public float getScaleY() {

        return scaleY;
    }

    public float getMinDimension() {

        return Math.min(contentRect.width(), contentRect.height());
    }

    public boolean hasNoOffset() {

        return offsetX <= 0 && offsetY <= 0;
    }

    public boolean isWithinScaleBounds() {
        return isScaleXInRange() && isScaleYInRange();
    }

    public boolean isScaleXInRange() {
        // True only when scaleX is at or below minScaleX and minScaleX is at most 1, that is,
        // fully zoomed out with the lowest allowed minimum.
        return !(scaleX > minScaleX || minScaleX > 1);
    }

    public boolean isScaleYInRange() {
        return !(scaleY > minScaleY || minScaleY > 1);
    }

    public boolean isInBounds(float x, float y) {

        return isHorizontallyInBounds(x) && isVerticallyInBounds(y);
    }

    public boolean isHorizontallyInBounds(float x) {

        return isLeftBounded(x) && isRightBounded(x);
    }

    public boolean isVerticallyInBounds(float y) {

        return isTopBounded(y) && isBottomBounded(y);
    }

    public boolean isBottomBounded(float bottom) {

        // The argument is cut to two decimals toward zero before comparing, so 200.129 is tested
        // as 200.12.
        return contentRect.bottom >= (int) (bottom * 100) / 100f;
    }

    public boolean isLeftBounded(float left) {

        // Allows one pixel of slack: a left edge at 10 passes for x as low as 9.
        return contentRect.left <= left + 1;
    }

    public boolean isRightBounded(float right) {

        // Truncates to two decimals like isBottomBounded and allows one pixel of slack, so an edge
        // at 380 passes for a value up to 381.
        return contentRect.right >= -1 + (int) (right * 100) / 100f;
    }

    public boolean isTopBounded(float top) {

        return contentRect.top <= top;
    }
}
