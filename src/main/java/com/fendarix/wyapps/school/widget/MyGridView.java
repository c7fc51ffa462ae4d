/*
 * A GridView subclass that offers the three standard view constructors, so it can be built in code
 * or inflated from XML with or without a default style, and otherwise defers to GridView.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void smoothScrollToPositionFromTop(int position, int offset) {
        super.smoothScrollToPositionFromTop(position,offset);
    }

    public void setGridViewListener(GridViewListener listener) {
    }

    public interface GridViewListener {

    }
}
