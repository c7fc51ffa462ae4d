/*
 * Turns HTML into styled text, loads its images through GlideImageGeter, and wraps each image span
 * in a clickable span. A click reports the sources of all images, in text order, together with the
 * index of the tapped one. The listener field is read at click time, so it can be set before or
 * after setRichText.
 */
package com.fendarix.wyapps.school.richtext;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示 HTML 富文本（如留言的回复）。文中的图片由 GlideImageGeter 加载，点击时把全部图片地址和被点的序号
 * 交给 ImageClickListener
 */
public class RichText extends TextView {

    public interface ImageClickListener {
        void onImageClick(List<String> urlList, int position);
    }

    private ImageClickListener imageClickListener;

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // A null html is shown as empty text. The image getter receives this view.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new GlideImageGeter(getContext(), this), null);
        // Copied into a builder because the Spanned type offers no setSpan.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        final List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            // Taken before the add, so the first image gets index 0, the second 1, and so on.
            final int position = urls.size();
            urls.add(image.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(urls, position);
                    }
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    public void setOnRichTextImageClickListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }
}
