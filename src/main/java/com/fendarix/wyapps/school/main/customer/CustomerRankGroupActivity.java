/*
 * Shows a five-tab ranking screen in which each tab is a CustomerRankFragment page inside a
 * ViewPager. Each page is built with a type code from 1 to 5 and the same three intent strings.
 * onCreate calls initView, initWidth and initViewPager in that order: initWidth needs bottomLine,
 * which initView finds, and initViewPager needs viewPager. Tapping a tab label only moves the
 * pager. The page change listener then recolors the labels and slides the underline from the old
 * tab's offset to the new one, using currentIndex as the old position.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class CustomerRankGroupActivity extends BaseFragmentActivity {
	public ViewPager viewPager;
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public TextView schoolTab;
	public TextView coachTab;
	public TextView studentTab;
	public TextView agentTab;
	public TextView onlineTab;
	public ImageView bottomLine;
	/**
	 * Index of the page selected last. onPageSelected reads it as the start point of the underline
	 * slide and only then overwrites it. It starts at 0 to match the first page.
	 */
	public int currentIndex = 0;
	/**
	 * The left X, in pixels, of the underline under each tab, stored as multiples of one fifth of
	 * the screen width. These stay 0, apart from zeroOffset, until initWidth runs.
	 */
	public int zeroOffset = 0;
	public int firstTabOffset;
	public int secondTabOffset;
	public int thirdTabOffset;
	public int fourthTabOffset;
	public ImageView backButton;
	
	/**
	 * Raw intent extras, each null when its key is absent. They are handed to every page in the
	 * order begin, ending, sort.
	 */
	public String beginExtra,mendingExtra,sortExtra;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_rank_group);
		// initWidth sizes bottomLine, so it must come after initView has looked that view up.
		initView();
		initWidth();
		initViewPager();
	}

	public final void initView() {
		schoolTab = (TextView) findViewById(R.id.fragment_customer_rank_group_school);
		coachTab = (TextView) findViewById(R.id.fragment_customer_rank_group_coach);
		studentTab = (TextView) findViewById(R.id.fragment_customer_rank_group_student);
		agentTab = (TextView) findViewById(R.id.fragment_customer_rank_group_agent);
		onlineTab = (TextView) findViewById(R.id.fragment_customer_rank_group_online);
		schoolTab.setOnClickListener(new TabClickListener(0));
		coachTab.setOnClickListener(new TabClickListener(1));
		studentTab.setOnClickListener(new TabClickListener(2));
		agentTab.setOnClickListener(new TabClickListener(3));
		onlineTab.setOnClickListener(new TabClickListener(4));
		bottomLine = (ImageView) findViewById(R.id.fragment_customer_rank_group_bottom_line);
		viewPager = (ViewPager) findViewById(R.id.fragment_customer_rank_group_viewpager);
		backButton = (ImageView) findViewById(R.id.fragment_customer_new_student_backbtn);
		// Tapping back only finishes this activity.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	public final void initViewPager() {
		Intent intent = getIntent();
		beginExtra = intent.getStringExtra("mBegin");
		mendingExtra = intent.getStringExtra("mending");
		sortExtra = intent.getStringExtra("mSort");
		// One list object is shared by all five fragments and is passed unchanged, null entries
		// included.
		ArrayList<String> list = new ArrayList<String>();
		list.add(beginExtra);
		list.add(mendingExtra);
		list.add(sortExtra);
		// Type codes 1 to 5 follow the tab order set up in initView. Only the online page, code 5,
		// gets false as the third argument.
		CustomerRankFragment fragmentSchool = CustomerRankFragment.newInstance(1, list,true);
		CustomerRankFragment fragmentCoach = CustomerRankFragment.newInstance(2, list,true);
		CustomerRankFragment fragmentStudent = CustomerRankFragment.newInstance(3, list,true);
		CustomerRankFragment fragmentAgent = CustomerRankFragment.newInstance(4, list,true);
		CustomerRankFragment fragmentOnline = CustomerRankFragment.newInstance(5, list,false);
		fragments.add(fragmentSchool);
		fragments.add(fragmentCoach);
		fragments.add(fragmentStudent);
		fragments.add(fragmentAgent);
		fragments.add(fragmentOnline);
		viewPager.setCurrentItem(0);
		// With five pages, a limit of 5 keeps every other page attached, so swiping never destroys
		// and recreates a fragment.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		// The pager does not report its first page to this listener. The starting tab colors and
		// underline position therefore come from the layout.
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

	}

	/**
	 * Example on a 1080-pixel-wide screen: the underline becomes 216 by 6 pixels, and the offsets
	 * are 0, 216, 432, 648 and 864. For a non-negative width, integer division and the cast of the
	 * double give the same fifth. A width of 1082 gives 216 either way.
	 */
	public final void initWidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		// The params are of type LinearLayout.LayoutParams, and they set the underline to exactly
		// one tab's width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 5, 6);
		bottomLine.setLayoutParams(lp);
		zeroOffset = 0;

		firstTabOffset = (int) (screenWidth / 5.0);
		secondTabOffset = firstTabOffset * 2;

		thirdTabOffset = firstTabOffset * 3;
		fourthTabOffset = firstTabOffset * 4;
	}

	/**
	 * Holds a zero-based page index that matches the tab's position in the pager. Clicking sets
	 * only the current item; all visual updates come from onPageSelected.
	 */
	public class TabClickListener implements View.OnClickListener {
		public int position;

		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(position);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// animation stays null only when the index is outside 0 to 4. Then no slide plays, but
			// currentIndex is still updated.
			Animation animation = null;
			// Each case highlights its own label and resets the other four. It then builds a slide
			// from the old tab's offset to its own. The final else covers reselecting the same
			// index, which makes a zero-length move. Example at 1080 pixels: going from tab 3 to
			// tab 1 slides from 648 to 216.
			switch (arg0) {
			case 0:
				schoolTab.setTextColor(getResources().getColor(
						R.color.tab_select));
				coachTab.setTextColor(getResources().getColor(R.color.tab_text));
				studentTab.setTextColor(getResources().getColor(
						R.color.tab_text));
				agentTab.setTextColor(getResources().getColor(R.color.tab_text));
				onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
				if (currentIndex == 1) {
					// The from-X values are absolute. Because of fillAfter, the underline's layout
					// position never leaves 0, and only the drawn position moves. So every slide
					// must start from the offset of currentIndex rather than from 0.
					animation = new TranslateAnimation(firstTabOffset, 0, 0, 0);
				} else if (currentIndex == 2) {
					animation = new TranslateAnimation(secondTabOffset, 0, 0, 0);
				} else if (currentIndex == 3) {
					animation = new TranslateAnimation(thirdTabOffset, 0, 0, 0);
				} else if (currentIndex == 4) {
					animation = new TranslateAnimation(fourthTabOffset, 0, 0, 0);
				} else {
					animation = new TranslateAnimation(0, 0, 0, 0);
				}
				break;
			case 1:
				schoolTab.setTextColor(getResources().getColor(R.color.tab_text));
				coachTab.setTextColor(getResources().getColor(R.color.tab_select));
				studentTab.setTextColor(getResources().getColor(R.color.tab_text));
				agentTab.setTextColor(getResources().getColor(R.color.tab_text));
				onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
				if (currentIndex == 0) {
					animation = new TranslateAnimation(zeroOffset,
							firstTabOffset, 0, 0);
				} else if (currentIndex == 2) {
					animation = new TranslateAnimation(secondTabOffset,
							firstTabOffset, 0, 0);
				} else if (currentIndex == 3) {
					animation = new TranslateAnimation(thirdTabOffset,
							firstTabOffset, 0, 0);
				} else if (currentIndex == 4) {
					animation = new TranslateAnimation(fourthTabOffset,
							firstTabOffset, 0, 0);
				} else {
					animation = new TranslateAnimation(firstTabOffset,
							firstTabOffset, 0, 0);
				}
				break;
			case 2:
				schoolTab
						.setTextColor(getResources().getColor(R.color.tab_text));
				coachTab.setTextColor(getResources().getColor(R.color.tab_text));
				studentTab.setTextColor(getResources().getColor(
						R.color.tab_select));
				agentTab.setTextColor(getResources().getColor(R.color.tab_text));
				onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
				if (currentIndex == 0) {
					animation = new TranslateAnimation(zeroOffset,
							secondTabOffset, 0, 0);
				} else if (currentIndex == 1) {
					animation = new TranslateAnimation(firstTabOffset,
							secondTabOffset, 0, 0);
				} else if (currentIndex == 3) {
					animation = new TranslateAnimation(thirdTabOffset,
							secondTabOffset, 0, 0);
				} else if (currentIndex == 4) {
					animation = new TranslateAnimation(fourthTabOffset,
							secondTabOffset, 0, 0);
				} else {
					animation = new TranslateAnimation(secondTabOffset,
							secondTabOffset, 0, 0);
				}
				break;
			case 3:
				schoolTab
						.setTextColor(getResources().getColor(R.color.tab_text));
				coachTab.setTextColor(getResources().getColor(R.color.tab_text));
				studentTab.setTextColor(getResources().getColor(
						R.color.tab_text));
				agentTab.setTextColor(getResources().getColor(R.color.tab_select));
				onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
				if (currentIndex == 0) {
					animation = new TranslateAnimation(zeroOffset,
							thirdTabOffset, 0, 0);
				} else if (currentIndex == 1) {
					animation = new TranslateAnimation(firstTabOffset,
							thirdTabOffset, 0, 0);
				} else if (currentIndex == 2) {
					animation = new TranslateAnimation(secondTabOffset,
							thirdTabOffset, 0, 0);
				} else if (currentIndex == 4) {
					animation = new TranslateAnimation(fourthTabOffset,
							thirdTabOffset, 0, 0);
				} else {
					animation = new TranslateAnimation(thirdTabOffset,
							thirdTabOffset, 0, 0);
				}
				break;
			case 4:
				schoolTab
						.setTextColor(getResources().getColor(R.color.tab_text));
				coachTab.setTextColor(getResources().getColor(R.color.tab_text));
				studentTab.setTextColor(getResources().getColor(
						R.color.tab_text));
				agentTab.setTextColor(getResources().getColor(R.color.tab_text));
				onlineTab.setTextColor(getResources().getColor(R.color.tab_select));
				if (currentIndex == 0) {
					animation = new TranslateAnimation(zeroOffset,
							fourthTabOffset, 0, 0);
				} else if (currentIndex == 1) {
					animation = new TranslateAnimation(firstTabOffset,
							fourthTabOffset, 0, 0);
				} else if (currentIndex == 2) {
					animation = new TranslateAnimation(secondTabOffset,
							fourthTabOffset, 0, 0);
				} else if (currentIndex == 3) {
					animation = new TranslateAnimation(thirdTabOffset,
							fourthTabOffset, 0, 0);
				} else {
					animation = new TranslateAnimation(fourthTabOffset,
							fourthTabOffset, 0, 0);
				}
				break;
			}
			// The update has to come after the switch, because every branch compares against the
			// previous index.
			currentIndex = arg0;
			if (animation != null) {
				// fillAfter keeps the underline drawn at the end offset after the 300 ms slide,
				// instead of snapping back to X 0.
				animation.setFillAfter(true);
				animation.setDuration(300);
				bottomLine.startAnimation(animation);
			}
		}

	}

	/**
	 * Only defers to the base class; there is no extra restart handling.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * Only defers to the base class; the pages keep their state through the pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
}
