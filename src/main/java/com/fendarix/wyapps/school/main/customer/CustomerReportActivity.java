/*
 * Shows two CustomerListFragment pages in a ViewPager under two tab labels, with an underline that
 * slides between them. onCreate runs initView, initWidth and initViewPager in that order, because
 * the later two use the views found first. Both fragments are built from the CustomerDayReport in
 * the launching intent's "report" extra and differ only in their first argument. Tab clicks move
 * the pager, and the page-change listener recolors the labels and animates the underline. Any
 * returning activity result makes both fragments refresh.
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

import com.dravofen.tm.crm.domain.CustomerDayReport;

/**
 * 客户报备
 */
public class CustomerReportActivity extends BaseFragmentActivity {
	/**
	 * 返回按钮
	 */
	public ImageView backButton;
	public TextView tab1Text;
	public TextView tab2Text;
	/**
	 * 底部线
	 */
	public ImageView bottomLine;

	public ViewPager viewPager;
	/**
	 * 初始线默认偏移量 。
	 */
	public int tabOffset = 0;
	/**
	 * //所有切换页集合 。
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * 1/2 浮标宽度。
	 */
	public int halfWidth;
	/**
	 * //当前页卡编号
	 */
	public int currentPage = 0;
	
	/**
	 * Kept so that onActivityResult can refresh both pages; they are set only in initViewPager.
	 */
	public CustomerListFragment firstFragment;
	public CustomerListFragment secondFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_report);
		initView();
		/**
		 * 初始化浮标宽度
		 */
		initWidth();
		/**
		 * 初始化切换页
		 */
		initViewPager();
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		backButton = (ImageView) this.findViewById(R.id.fragment_customer_new_student_backbtn);
		tab1Text = (TextView) this.findViewById(R.id.fragment_customer_rank_group_tab01);
		tab2Text = (TextView) this.findViewById(R.id.fragment_customer_rank_group_tab02);
		bottomLine = (ImageView) this.findViewById(R.id.fragment_customer_rank_group_bottom_line);
		viewPager =  this.findViewById(R.id.fragment_customer_rank_group_viewpager);

		tab1Text.setOnClickListener(new TabClickListener(0));
		tab2Text.setOnClickListener(new TabClickListener(1));


		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	public final void initWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The underline is half the screen wide and 3 pixels tall, so it covers exactly one tab.
		// For example, a 1080 px screen gives a 540 px line.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 2, 3);
		bottomLine.setLayoutParams(lp);
		tabOffset = 0;
		// Distance the line travels from the left tab to the right tab, which is 540 for a 1080 px
		// screen.
		halfWidth = (int) (1.0 * screenWidth / 2);
	}

	public final void initViewPager() {
		// Fragments are created only while the list is empty, so a repeat call reuses them instead
		// of adding duplicates.
		if (fragments.size() == 0) {
			CustomerDayReport report = (CustomerDayReport) getIntent().getSerializableExtra("report");
			firstFragment = CustomerListFragment.newInstance(0,0,report,true);
			secondFragment = CustomerListFragment.newInstance(1,0,report,true);

			fragments.add(firstFragment);
			fragments.add(secondFragment);
		}
		viewPager.setCurrentItem(0);//上来第一页
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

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
			// The move starts where the line currently sits, based on the previous currentPage,
			// and ends at the new page's x. Going from page 0 to page 1 moves it from 0 to
			// halfWidth; reselecting the same page gives a zero move.
			Animation animation = null;
			switch (arg0) {
			case 0:
				tab1Text.setTextColor(getResources().getColor(R.color.tab_select));
				tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
				if (currentPage == 1) {
					animation = new TranslateAnimation(halfWidth, 0, 0, 0);
				} else {
					animation = new TranslateAnimation(0, 0, 0, 0);
				}
				break;
			case 1:
				tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
				tab2Text.setTextColor(getResources().getColor(R.color.tab_select));
				if (currentPage == 0) {
					animation = new TranslateAnimation(tabOffset, halfWidth, 0, 0);
				} else {
					animation = new TranslateAnimation(halfWidth, halfWidth, 0, 0);
				}
				break;
			}
			// currentPage must be updated here so that the next selection's animation starts from
			// the correct place.
			currentPage = arg0;
			if (animation != null) {
				// setFillAfter keeps the line at its end position after the 300 ms move; without
				// it the line would jump back to x 0.
				animation.setFillAfter(true);
				animation.setDuration(300);
				bottomLine.startAnimation(animation);
			}

		}

	}

	public class TabClickListener implements View.OnClickListener {
		public int tabIndex = 0;

		public TabClickListener(int i) {
			tabIndex = i;
		}

		@Override
		public void onClick(View v) {
			// Changing the pager's page fires onPageSelected, so tab clicks also recolor the
			// labels and move the line.
			viewPager.setCurrentItem(tabIndex);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both lists refresh after any result, whatever the request or result code.
		firstFragment.onRefresh();
		secondFragment.onRefresh();
	}
}
