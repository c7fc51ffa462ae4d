/*
 * Builds a five-page ViewPager with a clickable text tab per page and an underline that slides
 * under the selected tab. The tab views, tabWidth and bottomLine are set up in onCreateView and
 * read by the page listener. The page fragments live in a list that is kept when the view is
 * recreated. reload pushes one search condition to every page, so the pages must already exist.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 招生统计: the ranking tab of CustomerMainFragment, the pages of CustomerRankGroupActivity in a
 * fragment. One CustomerRankFragment per owner type (1 school, 2 coach, 3 student, 4 agent,
 * 5 online) loads today's ranking; reload applies the period and sort of CustomerRankSearchActivity.
 */
public class CustomerRankGroupFragment extends BaseFragment {
	public ViewPager viewPager;
	/**
	 * Filled once and kept while this fragment object lives, so a rebuilt view reuses the same
	 * pages.
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public TextView[] tabs;
	public ImageView bottomLine;
	public int tabWidth;

	public static CustomerRankGroupFragment newInstance() {
		return new CustomerRankGroupFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_customer_rank_group, container, false);
		int[] tabIds = {R.id.fragment_customer_rank_group_school, R.id.fragment_customer_rank_group_coach,
				R.id.fragment_customer_rank_group_student, R.id.fragment_customer_rank_group_agent,
				R.id.fragment_customer_rank_group_online};
		viewPager = (ViewPager) rootView.findViewById(R.id.fragment_customer_rank_group_viewpager);
		tabs = new TextView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			final int position = i;
			tabs[i] = (TextView) rootView.findViewById(tabIds[i]);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Each tab gets an equal share of the screen width: 1080 pixels over five tabs gives 216
		// each. The underline is that wide and moves by that step.
		tabWidth = displayMetrics.widthPixels / tabIds.length;
		bottomLine = (ImageView) rootView.findViewById(R.id.fragment_customer_rank_group_bottom_line);
		bottomLine.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, 6));
		// Only the first view creation makes pages; later ones hand the same list to a new
		// adapter.
		if (fragments.size() == 0) {
			// No period yet: each page loads today's ranking with no sort.
			ArrayList<String> list = new ArrayList<String>();
			// The three entries follow the order reload uses: start, end and sort.
			list.add("");
			list.add("");
			list.add("");
			// Page i gets owner type i + 1, the same mapping reload uses.
			for (int ownType = 1; ownType <= tabIds.length; ownType++) {
				fragments.add(CustomerRankFragment.newInstance(ownType, list, false));
			}
		}
		// All five pages stay alive, so reload can reach each page's view.
		viewPager.setOffscreenPageLimit(tabIds.length);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabs.length; i++) {
					tabs[i].setTextColor(getResources().getColor(i == position ? R.color.tab_select : R.color.tab_text));
				}
				bottomLine.setTranslationX(position * tabWidth);
			}
		});
		return rootView;
	}

	/**
	 * Reloads every page with the search's mBegin, mending and mSort extras (result 7 of
	 * CustomerRankSearchActivity).
	 */
	public void reload(Intent data) {
		// The extras go in the same start, end, sort order as the initial list.
		ArrayList<String> list = new ArrayList<String>();
		list.add(data.getStringExtra("mBegin"));
		list.add(data.getStringExtra("mending"));
		list.add(data.getStringExtra("mSort"));
		// Each page is cast to CustomerRankFragment; page 0 reloads with type 1 and page 4 with
		// type 5. Before the first onCreateView the list is empty and nothing happens.
		for (int i = 0; i < fragments.size(); i++) {
			((CustomerRankFragment) fragments.get(i)).reload(i + 1, list, true);
		}
	}
}
