/*
 * Holds a category name and its friends as one flat sequence, where position 0 yields the name and
 * later positions yield friends.
 */
package com.dravofen.message.domain;

import java.util.ArrayList;
import java.util.List;

public class CategoryFriend {
	public CategoryFriend(String categoryName) {
		mCategoryName = categoryName;
	}

	private List<MyFriend> mCategoryItem = new ArrayList<MyFriend>();

	private String mCategoryName;

	public List<MyFriend> getmCategoryItem() {
		return mCategoryItem;
	}

	public String getmCategoryName() {
		return mCategoryName;
	}

	public void addItem(MyFriend myFriend) {
		mCategoryItem.add(myFriend);
	}

	public Object getItem(int subPosition) {
		// 增加分类标题
		if (subPosition == 0) {
			return mCategoryName;
		} else {
			// Positions shift by one for the title, so subPosition 1 returns the first friend; a
			// position past getItemCount throws from the list.
			return mCategoryItem.get(subPosition - 1);
		}
	}

	public int getItemCount() {
		// 算上标题
		return mCategoryItem.size() + 1;
	}

}
