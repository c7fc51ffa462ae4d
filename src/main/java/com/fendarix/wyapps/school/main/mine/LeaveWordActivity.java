/*
 * Shows two swipeable message-list pages in a ViewPager, built from list fragments created with
 * arguments 1 and 2, under two tab labels and a cursor image half the screen wide that marks the
 * selected page. Tab clicks only move the pager, and the page-change listener recolours the labels
 * and slides the cursor, using currentIndex to remember the previous page. The add and search
 * buttons open other screens for a result. When either returns result code 2, both fragments are
 * refreshed, and a search also passes its criteria. initView must run after setContentView because
 * it looks up views in that layout.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;

public class LeaveWordActivity extends BaseFragmentActivity {
	public SchoolApplication application;
	public ViewPager viewPager;                   //页卡内容
	public MyFragmentPagerAdapter pagerAdapter;                //适配器
	public ArrayList<Fragment> fragments;            //Tab页面列表
	public ImageView cursorImage;			                //动画图片
	public TextView tabTextOne, tabTextTwo;		                    //页卡名称
	public int cursorWidth;				                //游标宽度

    public int currentIndex;				                //当前页卡编号
    //起始位置
    public int cursorStartX;
	public LeaveWordListFragment firstListFragment;
	public LeaveWordListFragment secondListFragment;
	public ImageView searchButton; //搜索按钮
	public ImageView addButton; //添加留言按钮

	public Intent launchIntent;
	public String assessResult;
	public String timeBegin;
	public String timeEnd;
	/**
	 * Builds both fragments before the adapter is created, because the adapter receives the
	 * finished list.
	 */
	public final void initView() {
		//页卡名称
		tabTextOne = (TextView) findViewById(R.id.charge_item_tab01);
		tabTextTwo = (TextView) findViewById(R.id.charge_item_tab02);
		tabTextOne.setOnClickListener(new TabClickListener(0));
		tabTextTwo.setOnClickListener(new TabClickListener(1));
		fragments = new ArrayList<Fragment>();
		launchIntent = getIntent();
		// Each of these extras is null when the launching intent did not supply it.
		assessResult = launchIntent.getStringExtra("train_assess_result");
		timeBegin = launchIntent.getStringExtra("time_begin");
		timeEnd = launchIntent.getStringExtra("time_ending");
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.add(assessResult);
		dataList.add(timeBegin);
		dataList.add(timeEnd);
		// Keeps both fragments in fields so onActivityResult can call them directly instead of
		// going through the adapter.
		firstListFragment = LeaveWordListFragment.newInstance(1);
		secondListFragment = LeaveWordListFragment.newInstance(2);
		fragments.add(firstListFragment);
		fragments.add(secondListFragment);

		
		//页卡内容
		viewPager = (ViewPager)findViewById(R.id.charge_item_vPager);
		viewPager.setCurrentItem(0);
		// With only two pages, a limit of 1 keeps the non-visible page alive, so both fragments
		// exist whenever a result arrives.
		viewPager.setOffscreenPageLimit(1);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
		//动画图片
		cursorImage = (ImageView) findViewById(R.id.charge_item_bottomimg);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		cursorStartX = 0;
		// For example, a 1080-pixel-wide screen gives a 540-pixel cursor, exactly one tab wide, so
		// the second tab's position is offset 540.
		cursorWidth = (int) (screenW/2.0);	//游标宽度为屏幕宽度的一半
		// The cast requires the cursor's parent in the layout to be a RelativeLayout; otherwise it
		// throws ClassCastException.
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
		para.width = cursorWidth;
		cursorImage.setLayoutParams(para);

		//返回
		ImageView backButton = (ImageView)findViewById(R.id.charge_backbtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		//添加留言
		addButton = (ImageView)findViewById(R.id.leave_add);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(LeaveWordActivity.this, LeaveAddActivity.class);
				// Request code 1 marks the add screen and 2 the search screen; onActivityResult
				// branches on these values.
				startActivityForResult(intent, 1);
			}
		});

		//搜索留言
		searchButton = (ImageView)findViewById(R.id.leave_search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(LeaveWordActivity.this, LeaveSearchActivity.class);
				startActivityForResult(intent, 2);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches require result code 2, so any other result, such as a cancelled screen,
		// changes nothing.
		if(requestCode == 1 && 2 == resultCode) {
			firstListFragment.onRefresh();
			secondListFragment.onRefresh();
		}
		if(requestCode == 2 && 2 == resultCode) {
			// A search result must carry an intent with extras; a null data here would throw
			// NullPointerException.
			Bundle bundle = data.getExtras();
			String searchName = bundle.getString("name");
			String searchContent = bundle.getString("text");
			String searchType = bundle.getString("type");
			String searchPublic = bundle.getString("isPublic");
			// The fragments read this list by position: name, text, type, then isPublic.
			ArrayList<String> searchList = new ArrayList<String>();
			searchList.add(searchName);
			searchList.add(searchContent);
			searchList.add(searchType);
			searchList.add(searchPublic);
			firstListFragment.refresh(searchList);
			secondListFragment.refresh(searchList);
		}
	}

	/**
	 * 头标点击监听
	 */
	public class TabClickListener implements View.OnClickListener {
		/**
		 * Must match the page's position in the fragments list: 0 or 1.
		 */
		public int tabIndex = 0;
		public TabClickListener(int index) {
			this.tabIndex = index;
		}
		@Override
		public void onClick(View v) {
			// Only moves the pager; the colours and the cursor are updated by onPageSelected when
			// the page actually changes.
			viewPager.setCurrentItem(tabIndex);
		}
	};

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageSelected(int position) {
			// Remains null when the selected page equals currentIndex, so reselecting a page does
			// not move the cursor.
			Animation animation = null;
			switch (position) {
				case 0:
					tabTextOne.setTextColor(getResources().getColor(R.color.tab_select));
					tabTextTwo.setTextColor(getResources().getColor(R.color.tab_text));
					if (currentIndex == 1) {
						// TranslateAnimation offsets are relative to the cursor's layout position,
						// which stays at 0, so this slides it from 540 back to 0 in the example
						// above.
						animation = new TranslateAnimation(cursorWidth, 0, 0, 0);
					}
					break;
				case 1:
					tabTextOne.setTextColor(getResources().getColor(R.color.tab_text));
					tabTextTwo.setTextColor(getResources().getColor(R.color.tab_select));
					if (currentIndex == 0) {
						animation = new TranslateAnimation(cursorStartX, cursorWidth, 0, 0);
					}
					break;
			}
			// Updated only after the switch, so the comparisons above still see the previous page.
			currentIndex = position;
			if(animation != null) {
				// The animation does not move the view's layout, so without fill-after the cursor
				// would jump back to offset 0.
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(100);
				cursorImage.startAnimation(animation);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_word);
		application = (SchoolApplication)getApplication();
		initView();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, including the back key after it has called finish.
		if( keyCode==KeyEvent.KEYCODE_BACK ) {
			finish();
		}
		return false;
	}


}
