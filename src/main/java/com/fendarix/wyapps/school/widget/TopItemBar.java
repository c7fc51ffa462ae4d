package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部的选项卡栏：一行等宽的标题，选中的一项高亮。点击任一项（包括当前项）都会回调
 * onItemClick(index) 并把它设为选中；setSelectedItem 只改变高亮，不回调。
 */
public class TopItemBar extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(int index);
	}

	public interface OnItemClick extends OnItemClickListener {
	}

	private final List<TextView> itemViews = new ArrayList<TextView>();
	private OnItemClickListener onItemClickListener;
	private int selectedIndex = 0;

	public TopItemBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public TopItemBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** 设置各项的标题，第一项为选中项 */
	public void setItems(List<String> items) {
		removeAllViews();
		itemViews.clear();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		for (int i = 0; i < items.size(); i++) {
			final int index = i;
			TextView item = new TextView(getContext());
			item.setText(items.get(i));
			item.setGravity(Gravity.CENTER);
			item.setTextSize(15);
			item.setPadding(0, padding, 0, padding);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectedItem(index);
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(index);
					}
				}
			});
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			itemViews.add(item);
		}
		setSelectedItem(0);
	}

	public void setTitles(List<String> titles) {
		setItems(titles);
	}

	public void setOnItemClick(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/** 高亮第index项 */
	public void setSelectedItem(int index) {
		selectedIndex = index;
		for (int i = 0; i < itemViews.size(); i++) {
			TextView item = itemViews.get(i);
			boolean selected = i == selectedIndex;
			item.setSelected(selected);
			item.setTextColor(getResources().getColor(selected ? R.color.tab_select : R.color.tab_text));
		}
	}
}
