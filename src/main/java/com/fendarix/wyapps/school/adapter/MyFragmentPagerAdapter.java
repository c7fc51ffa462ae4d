/*
 * Serves a replaceable list of Fragments to a ViewPager, keying pages by Fragment instance.
 */
package com.fendarix.wyapps.school.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器：按列表顺序显示各页。setFragments换上一组新的Fragment后，各页按新的实例重建。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// A null list becomes an empty one, so getCount returns 0 instead of throwing; otherwise
		// the caller's list is kept, not copied.
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
		// This call makes the pager ask getItemPosition for each live page, which drops pages not
		// in the new list.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/** 每个Fragment实例对应一个id，换了实例的页会重新创建 */
	@Override
	public long getItemId(int position) {
		// The id follows the instance, so a new instance at the same position gets a different id
		// and a fresh page.
		return System.identityHashCode(fragments.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// A fragment still in the list reports its current index; one that is gone reports
		// POSITION_NONE and is removed.
		int position = fragments.indexOf(object);
		return position >= 0 ? position : POSITION_NONE;
	}
}
