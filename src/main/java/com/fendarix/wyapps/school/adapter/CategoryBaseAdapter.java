/*
 * Flattens a list of CategoryFriend groups into one ListView, with a header row followed by friend
 * rows for each group. A group's getItemCount is its row count including the header. A group whose
 * count is 1 (header only) is skipped, so getCount, getItemViewType, getItem and getPosition all
 * walk the groups with the same offsets. Header rows show the group name and are disabled, and
 * friend rows show a name and an avatar.
 */
package com.fendarix.wyapps.school.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.StringUtil;
import com.dravofen.message.domain.CategoryFriend;
import com.dravofen.message.domain.MyFriend;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.DrawCircleBitmap;

import java.io.File;
import java.util.List;

public class CategoryBaseAdapter extends BaseAdapter {
	private List<? extends CategoryFriend> mListData;
	private Context context;
	private LayoutInflater mInflater;
	// 分类
	private static final int TYPE_CATEGORY_ITEM = 0;
	// 内容
	private static final int TYPE_ITEM = 1;
	
	/**
	 * A shared holder slot that every item-row getView call reassigns; it keeps no state from one
	 * row to the next.
	 */
	private ViewHolder viewHolder = null;
	private String path;
	
	public CategoryBaseAdapter(Context context, List<? extends CategoryFriend> list) {
		mListData = list;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.path = AppManager.getAppManager().getImageSavePath(context);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Walks the shown groups, subtracting each group's count, and a row is a header exactly
		// when the remainder reaches 0 at the start of a group. For example, counts 3, 1 and 2
		// make rows 0 and 3 headers, and row 4 an item (remainder 1 in the last group).
		if (mListData == null || position < 0 || position > getCount()) {
			return TYPE_ITEM;
		}

		for (CategoryFriend categoryFriend : mListData) {
			int itemCount = categoryFriend.getItemCount();
			// 没有friends，不显示到列表上
			if (itemCount == 1) {
				continue;
			}

			// 每个分类的第一项是分类标题
			if (position - 0 == 0) {
				return TYPE_CATEGORY_ITEM;
			}

			position -= itemCount;
		}

		return TYPE_ITEM;

	}

	/**
	 * 设置联系人列表显示
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case TYPE_CATEGORY_ITEM: // 分割header条目
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.contact_category_item_header, null);
			}
			((TextView) convertView.findViewById(R.id.header)).setText((String) getItem(position));
			break;
		case TYPE_ITEM: // 联系人名字item
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.contact_category_item, null);
				viewHolder = new ViewHolder();
				viewHolder.content           = (TextView) convertView.findViewById(R.id.content);
				viewHolder.contentIcon       = (ImageView) convertView.findViewById(R.id.content_icon);
				convertView.setTag(viewHolder);
			} else {
				// A reused row is reset to white, which clears any background the view carried
				// before it was reused.
				convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.content.setText(((MyFriend) getItem(position)).getFriendName());
			
			//先获取用户的头像
			String face = ((MyFriend) getItem(position)).getFace();
			// The avatar comes from the first source that applies: a cached file named by the
			// friend id under the app image path, then the face value loaded through
			// DrawCircleBitmap, then the bundled default photo when face is empty.
			File file = new File(path + ((MyFriend)getItem(position)).getFriendId());
			if (file.exists()) {
				Bitmap bitmap = DrawCircleBitmap.getPicByPath(context, ((MyFriend)(getItem(position))).getFriendId());
				viewHolder.contentIcon.setImageBitmap(bitmap);
			} else if (!file.exists() && StringUtil.isNotEmpty(face)) {
				Drawable drawable = DrawCircleBitmap.loadAndGetImage(context, face, ((MyFriend)(getItem(position))).getFriendId());
				viewHolder.contentIcon.setImageDrawable(drawable);
			}else 
				viewHolder.contentIcon.setImageResource(R.drawable.default_photo); 
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_CATEGORY_ITEM;
	}

	@Override
	public int getCount() {
		int count = 0;
		if(mListData != null) {
			for (CategoryFriend categoryFriend : mListData) {
				if(categoryFriend.getItemCount() != 1){
					count += categoryFriend.getItemCount();
				}
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (mListData == null || position < 0 || position > getCount()) {
			return null;
		}
		// k is the first flattened index of the current group, and position - k is the offset
		// passed to that group; for example, counts 3 and 2 map row 4 to offset 1 of the second
		// group.
		int k = 0;
		for (CategoryFriend categoryFriend : mListData) {
			int itemCount = categoryFriend.getItemCount();
			if (itemCount == 1) {
				continue;
			}
			if ((position - k) < itemCount) {
				Object object = categoryFriend.getItem(position - k);	// 得到该位置的条目
				
				return object;
			}
			k += itemCount;
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setmListData(List<? extends CategoryFriend> mListData) {
		this.mListData = mListData;
		notifyDataSetChanged();
	}

	public void setData(List<? extends CategoryFriend> data) {
		setmListData(data);
	}

	public int getPositionForLetter(String letter) {
		return getPosition(letter);
	}

	/**
	 * Returns the flattened index of the header row for the group named header, or -1 if no group
	 * matches; when names repeat, the last match wins. k holds the running start offset, so counts
	 * 3 and 2 give header indexes 0 and 3.
	 */
	public int getPosition(String header) {
		int position = 0;
		int k = 0;
		int index = -1;
		for (CategoryFriend categoryFriend : mListData) {
			int itemCount = categoryFriend.getItemCount();
			if (itemCount == 1) {
				continue;
			}
			String temp = categoryFriend.getmCategoryName();
			
			if (header.equals(temp)) {
				index = k;
			}
			position += itemCount;
			k = position;
		}
		return index;
	}
	
	private class ViewHolder {
		TextView content;
		ImageView contentIcon;
	}
}
