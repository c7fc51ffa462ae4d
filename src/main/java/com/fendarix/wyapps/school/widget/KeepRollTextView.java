/*
 * A TextView that always reports itself as focused, so marquee scrolling, which TextView runs only
 * for focused or selected views, keeps going without the view ever holding real focus.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class KeepRollTextView extends AppCompatTextView {
    public KeepRollTextView(Context context) {
        super(context);
    }

    public KeepRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepRollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    //重写方法，让textview获取焦点
    @Override
    public boolean isFocused() {
        return true;
    }
}
