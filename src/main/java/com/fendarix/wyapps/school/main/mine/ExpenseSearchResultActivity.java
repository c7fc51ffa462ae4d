/*
 * Shows income and expense search results as three ExpenseListFragment pages in a ViewPager, with
 * three tab labels and an indicator image that slides under the selected tab. onCreate reads the
 * eight search values from the intent into searchParams before setupPager hands that list to each
 * fragment. The first fragment comes from the one-argument factory; the second and third get
 * loadData only the first time their page is selected, tracked by secondLoaded and thirdLoaded.
 * The search icon reopens ExpenseSearchActivity and finishes this screen, and result code 4 in
 * onActivityResult rebuilds the values and refreshes all three fragments.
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

import java.util.ArrayList;

import com.dravofen.android.common.StringUtil;

/**
 * 收支查询结果
 */
public class ExpenseSearchResultActivity extends BaseFragmentActivity {

	public static final String TAG = ExpenseActivity.class.getSimpleName();

	/**
	 * Page index from 0 to 2; onPageSelected reads it as the animation's start slot before
	 * overwriting it.
	 */
	public int currentTab;//当前tab
	public int indicatorStartX;// 游标动画开始位置
	public int indicatorEndX;// 游标动画结束位置
	public int indicatorWidth;// 游标宽度

	public ViewPager viewPager;
	public ImageView bottomImage;// tab游标图片
	public TextView tabOneView;// tab1
	public TextView tabTwoView;// tab2
	public TextView tabThreeView;// tab3
	public ExpenseListFragment firstFragment;// tab1对应的页卡
	public ExpenseListFragment secondFragment;// tab2对应的页卡
	public ExpenseListFragment thirdFragment;// tab3对应的页卡
	public ImageView backButton;// 左边返回按钮
	public ImageView searchButton;// 右边搜索按钮
	public TextView titleView;// tab标题
	/**
	 * Once true, a flag stops its page from calling loadData again on later selections.
	 */
	public boolean secondLoaded = false;//第2页加载过标记
	public boolean thirdLoaded = false;//第3页加载过标记
	/**
	 * Element order is handler, writeoff, school, kind, bookkeepingFrom, bookkeepingTo,
	 * audittimefrom, audittimeto; onActivityResult builds its list in the same order.
	 */
	public ArrayList<String> searchParams;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expense_search_result);
		
		findView();// 获得控件
		// This must come after findView, because it sets titleView, and before setupPager, which
		// passes searchParams on.
		readIntentParams();
		initView();// 初始化相关控件

		setListener();
		setupPager();// 实例化tab页卡内容
	}
	
	/**
	 * 查找控件
	 */
	public final void findView(){
		// 获取控件
		tabOneView = (TextView) findViewById(R.id.verification_tab01);
		tabTwoView = (TextView) findViewById(R.id.verification_tab02);
		tabThreeView = (TextView) findViewById(R.id.verification_tab03);
		titleView = (TextView) findViewById(R.id.exam_audit_item_toptext);
		viewPager = (ViewPager) findViewById(R.id.verification_vPager);
		bottomImage = (ImageView) findViewById(R.id.verification_bottomimg);
		backButton = (ImageView) findViewById(R.id.verification_backbtn);
		searchButton = (ImageView) findViewById(R.id.verification_search_btn);		
	}
	
	/**
	 * 初始化相关控件
	 */
	public final void initView(){
		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills dm with the display size in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 初始设置
		indicatorStartX = 0;
		// 结束值应该：（总宽度/页面标签数量）*（页面标签数量-1）
		indicatorWidth = (int) (dm.widthPixels / 3.0);
		// On a 1080-pixel-wide screen indicatorWidth is 360 and indicatorEndX 720, so the three
		// tab offsets are 0, 360 and 720; the int cast truncates, so 1081 / 3.0 = 360.33 gives
		// 360.
		indicatorEndX = indicatorWidth * 2;

		// 设置游标图片宽度
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) bottomImage
				.getLayoutParams();
		// The cast needs the indicator's parent to be a RelativeLayout, or it throws
		// ClassCastException.
		para.width = indicatorWidth;
		bottomImage.setLayoutParams(para);
	}

	/**
	 * 实例化分页显示内容
	 */
	public final void setupPager(){
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		int flag1 = 1;
		int flag2 = 2;
		int flag3 = 3;

		firstFragment = ExpenseListFragment.newInstance(flag1);
		// The second and third pages use the two-argument factory with false, and their data is
		// loaded later from onPageSelected.
		secondFragment = ExpenseListFragment.newInstance(false, flag2);
		thirdFragment = ExpenseListFragment.newInstance(false, flag3);
		// All three fragments receive the same list instance.
		firstFragment.setParam(searchParams);
		secondFragment.setParam(searchParams);
		thirdFragment.setParam(searchParams);
		fragmentList.add(firstFragment);
		fragmentList.add(secondFragment);
		fragmentList.add(thirdFragment);

		viewPager.setCurrentItem(0);
		// With three pages, a limit of 2 keeps every page retained instead of destroying the one
		// two steps away.
		viewPager.setOffscreenPageLimit(2);
		MyFragmentPagerAdapter mpAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(mpAdapter);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * 设置监听器
	 */
	public final void setListener(){
		// 注册tab1点击事件
		tabOneView.setOnClickListener(new TabClickListener(0));
		// 注册tab2点击事件
		tabTwoView.setOnClickListener(new TabClickListener(1));
		// 注册tab3点击事件
		tabThreeView.setOnClickListener(new TabClickListener(2));
		
		backButton.setOnClickListener((v)->{
			finish();
		});
		// 注册搜索按钮点击事件
		searchButton.setOnClickListener((View v)->{
			openSearchActivity(v);
		});
	}

	/**
	 * 读取上游activty传过来的内容
	 */
	public final void readIntentParams(){
		Intent intent = getIntent();
		String handler1 = intent.getStringExtra("handler");//经办人
		String writeoff1 = intent.getStringExtra("writeoff");//核销
		String school1 = intent.getStringExtra("school");//所属学校
		String kind1 = intent.getStringExtra("kind");//收支性质
		String bookkeepingFrom1 = intent.getStringExtra("bookkeepingFrom");//记账日期（从）
		String bookkeepingTo1 = intent.getStringExtra("bookkeepingTo");//记账日期（至）
		String audittimefrom1 = intent.getStringExtra("audittimefrom");//审核时间（从）
		String audittimeto1 = intent.getStringExtra("audittimeto");//审核时间（至）
		searchParams = new ArrayList<String>();
		searchParams.add(handler1);
		searchParams.add(writeoff1);
		searchParams.add(school1);
		searchParams.add(kind1);
		searchParams.add(bookkeepingFrom1);
		searchParams.add(bookkeepingTo1);
		searchParams.add(audittimefrom1);
		searchParams.add(audittimeto1);
		String title = intent.getStringExtra("title");
		// The heading is replaced only by a non-blank title.
		if(StringUtil.isNotBlank(title)){
			titleView.setText(title);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4 triggers a refresh; extras are read under the same keys as in
		// readIntentParams.
		if(4 == resultCode){
			String handler1 = data.getStringExtra("handler");//经办人
			String writeoff1 = data.getStringExtra("writeoff");//核销
			String school1 = data.getStringExtra("school");//所属学校
			String kind1 = data.getStringExtra("kind");//收支性质
			String bookkeepingFrom1 = data.getStringExtra("bookkeepingFrom");//记账日期（从）
			String bookkeepingTo1 = data.getStringExtra("bookkeepingTo");//记账日期（至）
			String audittimefrom1 = data.getStringExtra("audittimefrom");//审核时间（从）
			String audittimeto1 = data.getStringExtra("audittimeto");//审核时间（至）
			
			// A new list is built, so searchParams keeps the values this screen opened with while
			// the fragments get the new ones through refreshData.
			ArrayList<String> newParams = new ArrayList<String>();
			newParams.add(handler1);
			newParams.add(writeoff1);
			newParams.add(school1);
			newParams.add(kind1);
			newParams.add(bookkeepingFrom1);
			newParams.add(bookkeepingTo1);
			newParams.add(audittimefrom1);
			newParams.add(audittimeto1);
			
			// 刷新列表
			firstFragment.refreshData(newParams);
			secondFragment.refreshData(newParams);
			thirdFragment.refreshData(newParams);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		return false;
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();

	}
	
	/**
	 * 头标点击监听
	 */
	public class TabClickListener implements View.OnClickListener {
		public int tabIndex;
		public TabClickListener(int i) {
			tabIndex = i;
		}
		public void onClick(View v) {
			// When the index differs from the current page, ViewPager calls onPageSelected, which
			// recolours the tabs and moves the indicator.
			viewPager.setCurrentItem(tabIndex);
		}
	}
	
	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			// The animation stays null when the selected page equals currentTab, so no movement
			// starts.
			Animation animation = null;
			switch (page) {
			case 0:
				tabOneView.setTextColor(getResources().getColor(
						R.color.tab_select));
				tabTwoView.setTextColor(getResources().getColor(
						R.color.tab_text));
				tabThreeView.setTextColor(getResources().getColor(
						R.color.tab_text));

				// 平移动画
				if (currentTab == 1) {
					// TranslateAnimation's x values are offsets from the image's laid-out place at
					// x 0, so going from indicatorWidth to 0 slides it from the second slot back
					// to the first.
					animation = new TranslateAnimation(indicatorWidth,
							0, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(indicatorEndX,
							0, 0, 0);
				}
				break;
			case 1:
				tabOneView.setTextColor(getResources().getColor(
						R.color.tab_text));
				tabTwoView.setTextColor(getResources().getColor(
						R.color.tab_select));
				tabThreeView.setTextColor(getResources().getColor(
						R.color.tab_text));

				// The flag is set before loadData, so selecting the page again never reloads it.
				if(!secondLoaded){
					secondLoaded = true;
					// The second argument matches the flag 2 this fragment was created with.
					secondFragment.loadData(1, 2);
				}
				
				// 平移动画
				if (currentTab == 0) {
					animation = new TranslateAnimation(indicatorStartX,
							indicatorWidth, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(indicatorEndX,
							indicatorWidth, 0, 0);
				}
				break;
			case 2:
				tabOneView.setTextColor(getResources().getColor(
						R.color.tab_text));
				tabTwoView.setTextColor(getResources().getColor(
						R.color.tab_text));
				tabThreeView.setTextColor(getResources().getColor(
						R.color.tab_select));

				if(!thirdLoaded){
					thirdLoaded = true;
					thirdFragment.loadData(1, 3);
				}
				
				// 平移动画
				if (currentTab == 0) {
					animation = new TranslateAnimation(indicatorStartX,
							indicatorEndX, 0, 0);
				} else if (currentTab == 1) {
					animation = new TranslateAnimation(indicatorWidth,
							indicatorEndX, 0, 0);
				}
				break;
			}
			// currentTab is updated only after the switch, so every branch compares against the
			// previous page.
			currentTab = page;
			if(animation != null){
				// true:图片停在动画结束位置
				animation.setFillAfter(true);
				// 动画的持续时间：100毫秒
				animation.setDuration(100);
				// Fill-after keeps the image at its end offset; the next animation names its own
				// start, so on 1080 pixels a jump from page 0 to 2 runs 0 to 720 in 100 ms.
				bottomImage.startAnimation(animation);
			}
		}
	}
	
	/**
	 * 开启搜索界面
	 */
	private void openSearchActivity(View v){
		// The new search form launches a fresh result screen when confirmed, so this one finishes
		// instead of waiting for a result.
		Intent i = new Intent(this, ExpenseSearchActivity.class);
		startActivity(i);
		this.finish();
	}
}
