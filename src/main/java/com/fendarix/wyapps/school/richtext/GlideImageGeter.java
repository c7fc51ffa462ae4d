/*
 * Acts as an Html.ImageGetter that returns an empty UrlDrawable placeholder at once and fills it
 * later through Glide. The request loads a GIF or a bitmap depending on the file extension. When a
 * load finishes, a target sizes the image, puts it into the placeholder and re-sets the TextView's
 * text so the layout picks up the new bounds. The TextView keeps this getter as a tag, and
 * recycle() releases the targets and the animated GIFs held in its two sets.
 */
package com.fendarix.wyapps.school.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dravofen.android.base.AppContext;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.MeasureUtil;

import java.util.HashSet;

/**
 * 使用glide自定义ImageGetter
 */
public class GlideImageGeter implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;
    /**
     * Holds every target created by getDrawable until recycle() clears the set.
     */
    private HashSet<Target> targets;
    private HashSet<GifDrawable> gifDrawables;

    /**
     * Clears the callback on each GIF before recycling it, so a stopped animation no longer
     * invalidates the TextView.
     */
    public void recycle() {
        targets.clear();
        for (GifDrawable drawable : gifDrawables) {
            drawable.setCallback(null);
            drawable.recycle();
        }
        gifDrawables.clear();
    }

    public GlideImageGeter(Context context, TextView view) {
        mContext = context;
        mTextView = view;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        // Storing this getter under R.id.img_tag lets other code find it on the view, for example
        // to call recycle().
        mTextView.setTag(R.id.img_tag, this);
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        SimpleTarget target;
        GenericRequestBuilder builder;
        if (isGif(source)) {//动态图片
            // A source that contains "http" anywhere is used as given. Any other source is treated
            // as relative and is prefixed with AppContext.baseUrl.
            builder = source.contains("http") ? Glide.with(mContext).load(source).asGif()
                    : Glide.with(mContext).load(AppContext.baseUrl + source).asGif();
            target = new GifTarget(urlDrawable);
        } else {//静态图片
            builder = source.contains("http") ? Glide.with(mContext).load(source).asBitmap()
                    : Glide.with(mContext).load(AppContext.baseUrl + source).asBitmap();
            target = new BitmapTarget(urlDrawable);
        }
        // The target is added before the load starts, so it is already tracked if the resource
        // arrives at once.
        targets.add(target);
        builder.into(target);
        return urlDrawable;
    }


    /**
     * Compares the text after the last dot, ignoring case. "a/b.GIF" gives true; "x.gif?v=1" gives
     * the extension "gif?v=1" and so false.
     */
    private static boolean isGif(String source) {
        String ext;
        int dotPos = source.lastIndexOf('.');
        // A dot at index 0, or no dot (-1), means there is no extension, so the result is false.
        if (0 < dotPos) {
            ext = source.substring(dotPos + 1);
            return ("gif").toUpperCase().equals(ext.toUpperCase());
        }
        return false;
    }

    private class GifTarget extends SimpleTarget<GifDrawable> {

        private final UrlDrawable urlDrawable;

        private GifTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
            int screenWidth = MeasureUtil.getScreenSize(mContext).x;

            // GIFs are drawn at three times their intrinsic size. A 100×50 GIF gives the bounds
            // (20,20,300,150).
            int biHeight = resource.getIntrinsicHeight() * 3;
            int biWidth = resource.getIntrinsicWidth() * 3;

            // 设置偏移位置
            Rect rect = new Rect(20, 20, biWidth, biHeight);
            // The same bounds go on both the inner drawable and the placeholder, because the
            // placeholder's bounds are what the text layout measures.
            resource.setBounds(rect);
            urlDrawable.setBounds(rect);
            // 设置Drawable
            urlDrawable.setDrawable(resource);
            gifDrawables.add(resource);


            // The callback is set before start() so each frame's invalidation reaches the TextView
            // and the animation redraws.
            resource.setCallback(mTextView);
            resource.start();
            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
            // Re-setting the same text forces the spans to be laid out again with the
            // placeholder's new bounds.
            mTextView.setText(mTextView.getText());
            mTextView.invalidate();
        }
    }

    private class BitmapTarget extends SimpleTarget<Bitmap> {
        private final UrlDrawable urlDrawable;

        public BitmapTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            Drawable result = new BitmapDrawable(mContext.getResources(), resource);

            int screenWidth = MeasureUtil.getScreenSize(mContext).x;
            int biHeight = result.getIntrinsicHeight();
            int biWidth;
            //获取资源图片的宽
            int with = result.getIntrinsicWidth();


            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            //屏幕的宽
            int screenPixWidth = metrics.widthPixels;

            // Only images wider than the screen are scaled. With a 1080 px screen, a 1600×800
            // bitmap becomes 980 wide and 800*980/1600 = 490 high.
            if (with > screenPixWidth) {
                biWidth = screenPixWidth - 100;
                // The multiplication happens before the integer division, so precision is lost
                // only in the final step.
                biHeight = biHeight * biWidth / with;
            } else {
                biWidth = with;
            }

            // 设置偏移位置
            Rect rect = new Rect(20, 20, biWidth, biHeight);
            result.setBounds(rect);
            urlDrawable.setBounds(rect);
            // 设置Drawable
            urlDrawable.setDrawable(result);
            mTextView.setText(mTextView.getText());
            mTextView.invalidate();
        }
    }
}
