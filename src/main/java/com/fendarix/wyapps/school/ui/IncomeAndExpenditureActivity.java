/*
 * Shows income and expenditure lists in a ViewPager under two tab labels with a sliding underline,
 * or a single list when the launching intent sets the "income" or "expenditure" flag. onCreate
 * runs its steps in a fixed order: read the intent extras, bind views, size the underline, attach
 * listeners, then build the pages. Tapping a tab switches pages. MyOnPageChangeListener then
 * recolours the tabs, slides the underline and loads the expenditure list the first time page 1 is
 * shown. It also redraws the summary bar through updateSummary, which combines the stored counts
 * with the amounts passed in the intent.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.main.mine.ExpenseListFragment;

import java.util.ArrayList;

import com.dravofen.android.common.StringUtil;

/**
 * 收支记录
 */
public class IncomeAndExpenditureActivity extends BaseFragmentActivity{
	/**列表适配器*/
	public MyFragmentPagerAdapter mpAdapter;
	/**收支列表*/
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**收入*/
	public ExpenseListFragment incomeFragment;
	/**支出*/
	public ExpenseListFragment expenditureFragment;
	/**收入文本框*/
	public TextView incomeTextView;
	/**支出文本框*/
	public TextView expenditureTextView;
	/**返回图片框*/
	public ImageView backImageView;
	/**页面标题文本框 */
	public TextView titleText;
	/**总计交易笔数 **/
	public TextView totalTextView;
	/** 合计 **/
	public TextView totalNumberTextView;
	/** 合计小条 **/
	public RelativeLayout totalLayout;
	/**底部划线图片框*/
	public ImageView bottomLine;
	/**滚动组件*/
	public ViewPager viewPager;
	/**选中颜色*/
	public String selectedColor = "#40ABF0";
	/**偏移值*/
	public int lineStartX = 0;
	/**总计值*/
	public String incomeMoney;
	/**总计值*/
	public String expenditureMoney;
	/**收入总笔数**/
	public int incomeCount;
	/**支出总笔数**/
	public int expenditureCount;
	/**Intent启动页面*/
	public Intent intent;
	/**是否是收入类型*/
	public boolean income;
	/**是否是支出类型*/
	public boolean expenditure;
	/**标题*/
	public String title;

	/**偏移值*/
	public int halfWidth;
	/**当前页数*/
	public int currentPage = 0;
	/**支出列表是否已加载*/
	public boolean expenditureLoaded = false;
	/**开始时间**/
	public String timeBegin;
	/**结束时间**/
	public String timeEnding;
	/**支出合计是否尚未显示**/
	public boolean incomeSummaryPending = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_and_expenditure);
		// Must run before findView and setupViewPager: findView shows the title extra, and
		// setupViewPager reads the type flags and the time range set here.
		getParam();
		findView();
		// Sets halfWidth, which the page listener later uses as the underline's offset for page 1.
		initWidth();
		bindClickListeners();
		setupViewPager();
	}

	/** 获取参数设置显示 **/
	public final void getParam() {
		intent = getIntent();
		income = intent.getBooleanExtra("income", false);
		expenditure = intent.getBooleanExtra("expenditure", false);
		title = intent.getStringExtra("title");
		incomeMoney = intent.getStringExtra("income_money");
		expenditureMoney = intent.getStringExtra("expenditure_money");
		timeBegin = intent.getStringExtra("time_begin");
		timeEnding = intent.getStringExtra("time_ending");
	}

	/**
	 * 初始化组件
	 */
	public final void findView() {
		backImageView = (ImageView) findViewById(R.id.activity_income_and_expenditure_title_back);
		incomeTextView = (TextView) findViewById(R.id.activity_income_and_expenditure_info_top_income_text_view);
		expenditureTextView = (TextView) findViewById(R.id.activity_income_and_expenditure_info_top_expenditure_text_view);
		bottomLine = (ImageView) findViewById(R.id.activity_income_and_expenditure_bottom_line);
		viewPager = (ViewPager) findViewById(R.id.activity_income_and_expenditure_view_page);
		titleText = (TextView) findViewById(R.id.activity_income_and_expenditure_title_text);
		totalTextView = (TextView) findViewById(R.id.activity_income_and_expenditure_total_tv);
		totalNumberTextView = (TextView) findViewById(R.id.activity_income_and_expenditure_total_number);
		totalLayout = (RelativeLayout) findViewById(R.id.activity_income_and_expenditure_total_layout);
		// An alpha of 150 out of 255 makes the summary bar's background partly see-through.
		totalLayout.getBackground().setAlpha(150);

		titleText.setText(title);
	}

	/**
	 * 初始化屏幕宽度
	 */
	public final void initWidth() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// The underline is half the screen wide and 6 px tall, so it covers exactly one tab; on a
		// 1080 px screen it is 540×6.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width / 2, 6);
		bottomLine.setLayoutParams(para);
		lineStartX = 0;
		// Integer truncation: a 1081 px screen gives 540.
		halfWidth = (int) ((double) width / 2);
	}
	/** 绑定点击器**/
	public final void bindClickListeners() {
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The tab indexes match the fragment order built in setupViewPager: 0 is income, 1 is
		// expenditure.
		incomeTextView.setOnClickListener(new TabClickListener(0));
		expenditureTextView.setOnClickListener(new TabClickListener(1));
	}
	/**
	 * 更新总计
	 * @param count 笔数
	 * @param type true为收入，false为支出
	 */
	public void updateSummary(int count,boolean type){
		// Clearing first means a zero count or an empty amount leaves the bar blank instead of
		// showing the other tab's figures.
		totalTextView.setText("");
		totalNumberTextView.setText("");

		if(type){
			if (count != 0) {
				if (StringUtil.isNotEmpty(incomeMoney)) {
					// The count is stored only when it is shown, so onPageSelected can redraw the
					// same figures on later visits.
					incomeCount = count;
					// With count 3 and incomeMoney "120.50" the first line reads "共3笔 合计:120.50";
					// the second line shows the amount after StringUtil.toCapitalAmount.
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append("共");
					stringBuffer.append(incomeCount);
					stringBuffer.append("笔");
					stringBuffer.append(" ");
					stringBuffer.append("合计:");
					stringBuffer.append(incomeMoney);
					totalTextView.setText(stringBuffer.toString());
					
					stringBuffer = new StringBuffer();
					stringBuffer.append("合计：");
					stringBuffer.append(StringUtil.toCapitalAmount(incomeMoney));
					totalNumberTextView.setText(stringBuffer.toString());
					
				}
			}
		}else{
			if (count != 0) {
				if (StringUtil.isNotEmpty(expenditureMoney)) {
					// Once cleared, onPageSelected redraws the expenditure summary on each later
					// visit to page 1 instead of blanking the bar.
					incomeSummaryPending = false;
					expenditureCount = count;
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append("共");
					stringBuffer.append(expenditureCount);
					stringBuffer.append("笔");
					stringBuffer.append(" ");
					stringBuffer.append("合计:");
					stringBuffer.append(expenditureMoney);
					totalTextView.setText(stringBuffer.toString());
					
					stringBuffer = new StringBuffer();
					stringBuffer.append("合计：");
					stringBuffer.append(StringUtil.toCapitalAmount(expenditureMoney));
					totalNumberTextView.setText(stringBuffer.toString());
					
				}
			}
		}
	}
	
	

	/**
	 * TabClickListener 点击事件处理
	 */
	public class TabClickListener implements View.OnClickListener {

		/**ViewPage项目标识*/
		public int tabIndex;

		public TabClickListener(int tabIndex) {
			super();
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}
	}

	/**
	 * 设置ViewPage
	 */
	public final void setupViewPager() {

		//未指定类型时显示收入和支出两页
		if (!expenditure&&!income) {
			// The guard keeps already-built fragments if this method runs again while the list is
			// filled.
			if (fragments.size() == 0) {
				//收入
				incomeFragment = ExpenseListFragment.newInstance(1,timeBegin,timeEnding);
				//支出
				expenditureFragment = ExpenseListFragment.newInstance();
				
				// The expenditure fragment is created without arguments; its data is fetched only
				// by the loadData call the first time page 1 is selected.
				fragments.add(incomeFragment);
				fragments.add(expenditureFragment);
			}
			// Keeps one neighbouring page alive, so with two pages both fragments stay in memory
			// while swiping.
			viewPager.setOffscreenPageLimit(1);
		}else{
			LinearLayout layout = (LinearLayout) findViewById(R.id.activity_income_and_expenditure_info_top_item_bar);
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_income_and_expenditure_bottom_line_layout);
			// With only one page, the tab bar and underline have nothing to switch between, so
			// both are hidden.
			linearLayout.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
			if (income) {
				// Cleared so the adapter gets exactly one page.
				fragments.clear();
				//收入
				incomeFragment = ExpenseListFragment.newInstance(1,timeBegin,timeEnding);
				fragments.add(incomeFragment);
				
			}else if (expenditure) {
				//支出
				fragments.clear();
				expenditureFragment = ExpenseListFragment.newInstance(2,timeBegin,timeEnding);
				fragments.add(expenditureFragment);
			}
			
		}

		// The list order sets the page indexes that TabClickListener and onPageSelected rely on.
		this.mpAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

		viewPager.setAdapter(mpAdapter);
		viewPager.setCurrentItem(0);
		// The listener is added after setCurrentItem(0), so the initial page does not pass through
		// onPageSelected.
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 选择变化时改变显示
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int currentItem) {
			Animation animation = null;
			switch (currentItem) {
			case 0:
				// 收入
				incomeTextView.setTextColor(Color.parseColor(selectedColor));
				expenditureTextView.setTextColor(Color.BLACK);
				// 左滑上一页
				if (currentPage == 1) {
					// Returning from page 1 slides the underline from halfWidth to 0 (540 to 0 on
					// a 1080 px screen); otherwise a zero-length move keeps it at 0.
					animation = new TranslateAnimation(halfWidth, 0, 0, 0);
				} else {
					animation = new TranslateAnimation(0, 0, 0, 0);
				}
				updateSummary(incomeCount,true);
				break;
			case 1:
				// 支出
				//首次切换到支出页时加载数据
				if(!expenditureLoaded){
					// The flag is set before loading, so later visits to page 1 never load again.
					expenditureLoaded = true;
					expenditureFragment.loadData(2,timeBegin,timeEnding);
				}
				expenditureTextView.setTextColor(Color.parseColor(selectedColor));
				incomeTextView.setTextColor(Color.BLACK);
				// 右滑下一页
				if (currentPage == 0) {
					// Coming from page 0 slides the underline from lineStartX to halfWidth;
					// otherwise it stays at halfWidth.
					animation = new TranslateAnimation(lineStartX, halfWidth, 0, 0);
				} else {
					animation = new TranslateAnimation(halfWidth, halfWidth, 0, 0);
				}
				// The expenditure summary is redrawn only after updateSummary has once shown
				// expenditure figures; until then the bar is blanked.
				if(!incomeSummaryPending){
					updateSummary(expenditureCount,false);
				} else {
					totalTextView.setText("");
					totalNumberTextView.setText("");
				}
				break;
			}
			// Updated after the switch because the animation choice above depends on the previous
			// page.
			currentPage = currentItem;
			if (animation != null) {
				// A TranslateAnimation moves only the drawing, so fillAfter keeps the underline at
				// its end offset, and each offset is measured from the layout position.
				animation.setFillAfter(true);
				animation.setDuration(300);
				bottomLine.startAnimation(animation);
			}
		}
	}

}
