/*
 * A drawable whose content is set later. draw delegates to the inner drawable once it is set and
 * draws nothing before that.
 */
package com.fendarix.wyapps.school.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 富文本中的网络图片：先占位，图片加载完后由 GlideImageGeter 放入，按放入的图片绘制
 */
public class UrlDrawable extends Drawable {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    /**
     * Alpha and color filter are not passed on to the inner drawable.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, whatever the inner drawable is.
        return PixelFormat.TRANSLUCENT;
    }
}
