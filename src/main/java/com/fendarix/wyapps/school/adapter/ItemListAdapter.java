/*
 * Shows a list of label/value pairs, where each row is a HashMap read by the keys item_tag and
 * item_data, in a two-text layout. Rows alternate backgrounds, odd rows grey and even rows white,
 * and the colour is set on every bind so a recycled view never keeps the wrong one.
 */
package com.fendarix.wyapps.school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 信息展示的listview视图适配器
 *
 */
public class ItemListAdapter extends BaseAdapter {
	/**
	 * A holder slot that every getView call reassigns.
	 */
	ViewHolder holder;
	ArrayList<HashMap<String, Object>> userinfo = new ArrayList<HashMap<String,Object>>();
	ListView   mListView;
	Context    mContext;
	
	public ItemListAdapter(Context context, ArrayList<HashMap<String, Object>> strings) {
		mContext = context;
		userinfo = strings;
	}

	@Override
	public int getCount() {
		return userinfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Every row reports itself as enabled, so every row can be clicked.
	 */
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_student_info, null);
			holder = new ViewHolder();
			holder.itemTag = (TextView) convertView.findViewById(R.id.listview_student_info_text01);
			holder.itemData = (TextView) convertView.findViewById(R.id.listview_student_info_text02);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//隔行变色
		if (position % 2 == 1)
			convertView.setBackgroundColor(Color.parseColor("#E9E7E8"));
		else 
			convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// item_tag must be present because toString is called on it, while a missing item_data
		// shows a single space.
		holder.itemTag.setText(userinfo.get(position).get("item_tag").toString());
		if (userinfo.get(position).get("item_data") != null)
			holder.itemData.setText(userinfo.get(position).get("item_data").toString());
		else 
			holder.itemData.setText(" ");
		return convertView;
	}
	
	public final class ViewHolder {
		TextView itemTag = null;
		TextView itemData = null;
	}

}
