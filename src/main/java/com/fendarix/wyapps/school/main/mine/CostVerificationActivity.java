/*
 * Shows three CostVerificationListFragment pages in a ViewPager, with three tabs and an underline
 * image that slides under the selected tab. The first page is created ready to show; the second
 * and third call loadData the first time their page is selected, and secondLoaded and thirdLoaded
 * record that it has happened. Tab clicks move the pager, and onPageSelected recolours the tabs
 * and animates the underline from the old page's offset to the new one before saving currentPage.
 * The search button opens CostVerificationSearchActivity, and a result with code 2 is turned into
 * a ten-item list and passed to refreshData on all three fragments.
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

public class CostVerificationActivity  extends BaseFragmentActivity {

	public TextView tab1;
	public TextView tab2;
	public TextView tab3;
	public ViewPager viewPager;
	public MyFragmentPagerAdapter pagerAdapter;
	public ArrayList<Fragment> fragments;
	/**
	 * Pages 0, 1 and 2 hold these fragments in this order, and onPageSelected refers to them by
	 * that index.
	 */
	public CostVerificationListFragment listFragmentOne, listFragmentTwo,listFragmentThree;
	
	public ImageView searchButton;
	public Intent activityIntent;
	public String trainAssessResult;
	public String timeBegin; //起始时间
	public String timeEnding; //结束时间
	
	/** 底部动态图片显示 */
	public ImageView bottomImage;

	/** 动画要移动的偏移量 */
	public int startOffset;
	/** 每个tab的宽度 */
	public int tabWidth;
	/** 记录当前选中页面 */
	public int currentPage;
	/** 移动到结束位置 */
	public int endOffset;
	/**
	 * One-time guards so each lazy page's loadData runs only on its first selection.
	 */
	public boolean secondLoaded = false;
	public boolean thirdLoaded = false;
	public SchoolApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_costverification);
		app = (SchoolApplication) getApplication();
		initView();
	}

	/***
	 * 设置界面
	 */
	public final void initView() {
		tab1 = (TextView) findViewById(R.id.verification_tab01);
		tab2 = (TextView) findViewById(R.id.verification_tab02);
		tab3 = (TextView) findViewById(R.id.verification_tab03);
		tab1.setOnClickListener(new TabClickListener(0));
		tab2.setOnClickListener(new TabClickListener(1));
		tab3.setOnClickListener(new TabClickListener(2));
		fragments = new ArrayList<Fragment>();
		activityIntent = getIntent(); // 获取Intent对象
		// getStringExtra returns null for any extra the starting Intent didn't set.
		trainAssessResult = activityIntent.getStringExtra("train_assess_result"); // 获取查询条件
		timeBegin = activityIntent.getStringExtra("time_begin"); //起始时间
		timeEnding = activityIntent.getStringExtra("time_ending"); //结束时间
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.add(trainAssessResult);
		dataList.add(timeBegin);
		dataList.add(timeEnding);
		listFragmentOne = CostVerificationListFragment.newInstance(1);
		// Pages two and three are built with false and get their first data from loadData in
		// onPageSelected; page one gets only newInstance(1).
		listFragmentTwo = CostVerificationListFragment.newInstance(2,false);
		listFragmentThree = CostVerificationListFragment.newInstance(3,false);
		fragments.add(listFragmentOne);
		fragments.add(listFragmentTwo);
		fragments.add(listFragmentThree);
		viewPager = (ViewPager) findViewById(R.id.verification_vPager);
		viewPager.setCurrentItem(0);
		// A limit of 2 keeps both neighbours of any page alive, so with three pages no fragment is
		// torn down while swiping.
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

		bottomImage = (ImageView) findViewById(R.id.verification_bottomimg);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// For example, a 1080 px wide screen gives tabWidth 360 and endOffset 720; startOffset 0
		// is the first tab.
		tabWidth = (int) ((screenW / 3.0)); // 1/3屏幕宽度
		startOffset = 0;
		endOffset = tabWidth * 2;
		// The cast requires the underline's parent to be a RelativeLayout; the image is made
		// exactly one tab wide.
		RelativeLayout.LayoutParams imageViewParams = (RelativeLayout.LayoutParams) bottomImage
				.getLayoutParams();
		imageViewParams.width = tabWidth;
		bottomImage.setLayoutParams(imageViewParams);
		ImageView backButton = (ImageView) findViewById(R.id.verification_backbtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		this.searchButton = (ImageView) findViewById(R.id.verification_searchbtn);
		this.searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent secondIntent = new Intent(CostVerificationActivity.this,
						CostVerificationSearchActivity.class);
				// onActivityResult checks only the result code, not this request code.
				CostVerificationActivity.this.startActivityForResult(secondIntent, 2); // 跳转到搜索页面
			}
		});
	}

	/***
	 * ViewPager 页面切换监听
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			// 记录当前选中页面，并改变当前选中页面的文本颜色。
			Animation animation = null;
			switch (page) {
			case 0:
				tab1.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_select)); // 选中字体的颜色
				tab2.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_text));
				tab3.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_text));
				// The start of the move comes from the old currentPage's offset; going from page 2
				// to page 0 on a 1080 px screen moves the image from 720 to 0.
				if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, 0, 0, 0);
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(endOffset, 0, 0, 0);
				}
				break;
			case 1:
				tab1.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_text));
				tab2.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_select)); // 选中字体的颜色
				tab3.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_text));
				// The first visit to page 1 triggers loadData(1, 2); later visits only move the
				// underline.
				if (!secondLoaded) {
					secondLoaded = true;
					listFragmentTwo.loadData(1, 2);
				}
				if (currentPage == 0) {
					animation = new TranslateAnimation(startOffset, tabWidth, 0, 0);
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(endOffset, tabWidth, 0, 0);

				}
				break;
			case 2:
				tab1.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_text));
				tab2.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_text));
				tab3.setTextColor(CostVerificationActivity.this.getResources().getColor(
						R.color.tab_select)); // 选中字体的颜色
				// Same lazy load for page 2, with loadData(1, 3).
				if (!thirdLoaded) {
					thirdLoaded = true;
					listFragmentThree.loadData(1, 3);
				}
				if (currentPage == 0) {
					animation = new TranslateAnimation(startOffset, endOffset, 0, 0);
				} else if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, endOffset, 0, 0);

				}
				break;
			}
			// Updated only after the switch, because each case reads the old page to pick the
			// start offset.
			currentPage = page;
			// animation stays null when the old and new page are the same, and the underline stays
			// put.
			if (animation != null) {
				// setFillAfter keeps the image at its end offset after the 100 ms move instead of
				// snapping back to its layout position.
				animation.setFillAfter(true);
				animation.setDuration(100);
				bottomImage.startAnimation(animation);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	public class TabClickListener implements View.OnClickListener {
		public int tabIndex;

		public TabClickListener(int index) {
			super();
			tabIndex = index;
		}

		/**
		 * setCurrentItem fires onPageSelected when the index changes, and that does the colour and
		 * underline work.
		 */
		@Override
		public void onClick(View v) {
			// tab点击监听器
			viewPager.setCurrentItem(tabIndex);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CostVerificationActivity.this.finish();
		}
		return false;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list order is billnumber, applicant, applymoney, project, exam_school, applyFrom,
		// applyTo, audittimefrom, audittimeto, projectId; the same list instance goes to all three
		// fragments.
		if (2 == resultCode) {
			Bundle bundle = data.getExtras();
			String billnumber = bundle.getString("billnumber"); //单据编号
			String applicant = bundle.getString("applicant"); //申请人
			String applymoney = bundle.getString("applymoney"); //申请金额
			String project = bundle.getString("project"); //项目
			String exam_school = bundle.getString("exam_school"); //考试学校
			String applyFrom = bundle.getString("applyFrom"); //开始时间
			String applyTo = bundle.getString("applyTo"); //结束时间
			String audittimefrom = bundle.getString("audittimefrom"); //审核通过开始时间
			String audittimeto = bundle.getString("audittimeto"); //审核通过结束时间
			String projectId = bundle.getString("projectId"); //项目ID
			
			ArrayList<String> dataList = new ArrayList<String>();
			dataList.add(billnumber);
			dataList.add(applicant);
			dataList.add(applymoney);
			dataList.add(project);
			dataList.add(exam_school);
			dataList.add(applyFrom);
			dataList.add(applyTo);
			dataList.add(audittimefrom);
			dataList.add(audittimeto);
			dataList.add(projectId);
			listFragmentOne.refreshData(dataList);
			listFragmentTwo.refreshData(dataList);
			listFragmentThree.refreshData(dataList);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Static accessors over this activity's tab, pager and paging state.
	 */
	public static int getCurrentPage(CostVerificationActivity activity) {
		return activity.currentPage;
	}
	public static CostVerificationListFragment getFragmentTwo(CostVerificationActivity activity) {
		return activity.listFragmentTwo;
	}
	public static CostVerificationListFragment getFragmentThree(CostVerificationActivity activity) {
		return activity.listFragmentThree;
	}
	public static boolean isSecondLoaded(CostVerificationActivity activity) {
		return activity.secondLoaded;
	}
	public static boolean isThirdLoaded(CostVerificationActivity activity) {
		return activity.thirdLoaded;
	}
	public static ViewPager getViewPager(CostVerificationActivity activity) {
		return activity.viewPager;
	}
	public static int getStartOffset(CostVerificationActivity activity) {
		return activity.startOffset;
	}
	public static int getTabWidth(CostVerificationActivity activity) {
		return activity.tabWidth;
	}
	public static int getEndOffset(CostVerificationActivity activity) {
		return activity.endOffset;
	}
	public static TextView getTab1(CostVerificationActivity activity) {
		return activity.tab1;
	}
	public static TextView getTab2(CostVerificationActivity activity) {
		return activity.tab2;
	}
	public static TextView getTab3(CostVerificationActivity activity) {
		return activity.tab3;
	}
	public static ImageView getBottomImage(CostVerificationActivity activity) {
		return activity.bottomImage;
	}
	public static void setCurrentPage(CostVerificationActivity activity,int currentPage) {
		activity.currentPage = currentPage;
	}
	public static void setSecondLoaded(CostVerificationActivity activity,boolean secondLoaded) {
		activity.secondLoaded = secondLoaded;
	}
	public static void setThirdLoaded(CostVerificationActivity activity,boolean thirdLoaded) {
		activity.thirdLoaded = thirdLoaded;
	}
}
