/*
 * Arranges its children in a grid of fixed-size cells, filling each row left to right and then
 * wrapping to the next row. onMeasure measures each child to fit within one cell. onLayout works
 * out the column count from the laid-out width and centres each child in its cell. Both passes
 * read cellWidth and cellHeight, so set these through the setters, which request a new layout,
 * before the first layout pass. cellWidth must be positive, because it divides the container
 * width.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayout extends ViewGroup {
	
	/** 单元格的宽度 */
	public int cellWidth;
	/** 单元格的高度 */
	public int cellHeight;
	
	/** 要显示的列数 */
	public int columns = 1;
	
	/**
	 * Holds the count from the latest onLayout; before any layout pass it is the initial 1.
	 */
	public int getColumns() {
		return columns;
	}

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int childWidth = cellWidth;// 子视图宽度
		int childHeight = cellHeight;// 子视图高度
		int containerWidth = r - l;// 容器视图的宽度
		// Example: a 300 px wide container with 100 px cells gives 3 columns; a 250 px one also
		// gives 2 full columns plus an empty remainder.
		columns = containerWidth / childWidth;// 容器的列数
		if (columns < 1) {
			columns = 1;
		}
		int childCount = getChildCount();// 子视图的数量
		int nextX = 0, nextY = 0;// 每个子视图的坐标
		int column = 0;// 列
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			int childRealWidth = childView.getMeasuredWidth();// 视图实际测量出来的宽度
			int childRealHeight = childView.getMeasuredHeight();// 视图实际测量出来的高度
			// Centres the child in its cell: an 80 px wide child in a 100 px cell sits 10 px in
			// from the cell's left edge.
			int childRealX = nextX + (childWidth - childRealWidth) / 2;// 视图实际的X坐标
			int childRealY = nextY + (childHeight - childRealHeight) / 2;// 视图实际的Y坐标
			childView.layout(childRealX, childRealY,
					childRealX + childRealWidth, childRealY + childRealHeight);
			
			// 计算下一个视图的位置
			if (column >= this.columns - 1) {
				nextX = 0;
				nextY += childHeight;
				column = 0;
			} else {
				nextX += childWidth;
				column++;
			}
		}
		
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpect = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
		int heightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);
		
		int childCount = getChildCount();
		// 告知所有子视图要用指定的View大小来展示
		for(int i = 0; i < childCount; i ++) {
			View childView = getChildAt(i);
			childView.measure(widthSpect, heightSpec);
		}
		
		// Requests childCount cells in each direction, as if the children formed one row and one
		// column at once; resolveSize then fits this to the parent's spec.
		int containerWidth = cellWidth * childCount;
		int containerHeight = cellHeight * childCount;
		setMeasuredDimension(View.resolveSize(containerWidth, widthMeasureSpec),
				View.resolveSize(containerHeight, heightMeasureSpec));
	}
	
	public void setmCellHeight(int h) {
		cellHeight = h;
		requestLayout();
	}

	public void setmCellWidth(int w) {
		cellWidth = w;
		requestLayout();
	}
}
