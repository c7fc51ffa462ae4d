/*
 * Shows two TakePartExamListFragment pages in a ViewPager under two tabs, created with types 1 and
 * 2, with an image bar under the tabs marking the selected one. onCreate copies the launching
 * intent's extras into fields before initView runs, because initView builds the shared parameter
 * list of subject, begin time and end time from those fields. Tab clicks move the pager. Page
 * changes recolour the tabs and slide the bar, using lastPosition to pick the direction.
 */
package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.main.mine.ProblemFeedbackActivity;

import java.util.ArrayList;

public class TakePartExamActivity extends BaseFragmentActivity {

	public static final String TAG = ProblemFeedbackActivity.class.getSimpleName();

	//标签栏
	public TextView tabOne,tabTwo;
	//指示图片
	public ImageView bottomImage;
	//指示图片移动的坐标
	public int indicatorStart;
	//指示图片宽度
	public int indicatorWidth;
	//归属页
	public ViewPager viewPager;
	//页面适配器
	public MyFragmentPagerAdapter pagerAdapter;
	//页面集合
	public ArrayList<Fragment> fragments;
	public Intent intent;
	public String title;	
	public String subject;	
	public String dealFlag;	
	public String firstTimeBegin;	
	public String firstTimeEnding;

	//页卡内容
    public TakePartExamListFragment firstFragment;
	public TakePartExamListFragment secondFragment;

	public int lastPosition;

	@Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_part_exam);
		intent = getIntent();
		if(intent != null){
			title = intent.getStringExtra("title");
			subject=intent.getStringExtra("subject");
			dealFlag=intent.getStringExtra("isDeal");
			firstTimeBegin=intent.getStringExtra("firstTime_begin");
			firstTimeEnding=intent.getStringExtra("firstTime_ending");
		}
		initView();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	//初始化控件
	public final void initView() {
		tabOne = (TextView) findViewById(R.id.feedback_tab01);
		tabTwo = (TextView) findViewById(R.id.feedback_tab02);

		tabOne.setOnClickListener(new TabClickListener(0));
		tabTwo.setOnClickListener(new TabClickListener(1));

		// Both fragments receive the same list in the order subject, begin, end; a missing extra
		// is added as a null entry.
		ArrayList<String> params = new ArrayList<String>();
		params.add(subject);
		params.add(firstTimeBegin);
		params.add(firstTimeEnding);
		fragments = new ArrayList<Fragment>();
		firstFragment  = TakePartExamListFragment.newInstance(1, params);
		secondFragment = TakePartExamListFragment.newInstance(2, params);
		fragments.add(firstFragment);
		fragments.add(secondFragment);

		viewPager = (ViewPager) findViewById(R.id.feedback_vPager);
		viewPager.setCurrentItem(0);
		// With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
		viewPager.setOffscreenPageLimit(1);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

		bottomImage = (ImageView) findViewById(R.id.verification_bottomimg);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		indicatorStart = 0;
		// The bar spans half the screen, one tab's width; on a display 1080 pixels wide it is 540
		// pixels, which is also the distance it slides between tabs.
		indicatorWidth = (int) (dm.widthPixels / 2.0);
		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) bottomImage.getLayoutParams();
		imageParams.width = indicatorWidth;
		bottomImage.setLayoutParams(imageParams);
		
		((ImageView)findViewById(R.id.feedback_back)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	//tab分页点击事件
	public class TabClickListener implements View.OnClickListener {
		public int tabIndex = 0;

		public TabClickListener(int i) {
			tabIndex = i;
		}
		@Override
		public void onClick(View c) {
			viewPager.setCurrentItem(tabIndex);
		}
	}

	//页面切换监听器
	//当页面切换后，该函数会响应
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int i, float v, int j) {

		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}

		@Override
		public void onPageSelected(int i) {
			TranslateAnimation translateAnimation = null;
			switch (i) {
			case 0:
				tabOne.setTextColor(getResources().getColor(R.color.tab_select));
				tabTwo.setTextColor(getResources().getColor(R.color.tab_text));
				// lastPosition starts at 0, so the first selection of page 0 gets no animation;
				// the bar moves only when the page actually changed.
				if (lastPosition == 1) {
					// Slides the bar from indicatorWidth back to 0, e.g. from 540 to 0 pixels.
					translateAnimation = new TranslateAnimation(indicatorWidth, 0.0F, 0, 0F);
				}
				break;
			case 1:
				tabOne.setTextColor(getResources().getColor(R.color.tab_text));
				tabTwo.setTextColor(getResources().getColor(R.color.tab_select));
				if (lastPosition == 0) {
					// Slides the bar from 0 to indicatorWidth, under the second tab.
					translateAnimation = new TranslateAnimation(indicatorStart, indicatorWidth, 0, 0);
				}
				break;
			}

			// Recorded after the switch so that the next selection compares against this page.
			lastPosition = i;
			if (translateAnimation != null) {
				// Fill-after keeps the bar at the animation's end point; the animation itself does
				// not change the view's layout position.
				translateAnimation.setFillAfter(true);
				translateAnimation.setDuration(100);
				bottomImage.startAnimation(translateAnimation);
			}
        	
        }    
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. Every key, back included, returns false, which reports the
		// event as not consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
}
