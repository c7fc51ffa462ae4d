/*
 * Shows pass-rate rankings for a chosen month range on five swipeable tabs: class enrolment and
 * the four subjects. onCreate reads the range, school and car type from the Intent and takes three
 * report maps shared through the application object. It then builds the tabs, the pager and the
 * sliding underline. The school query (work flag 147) and the grid query (150) start together, and
 * only the school result starts the coach query (149). The coach result rebuilds the fragments,
 * shows the pager and hides the progress bar.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.BaseFragmentActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过率排行查询结果页面
 *
 */
public class PassSearchResultActivity extends BaseFragmentActivity implements
		ThreadCallBack {
	/**
	 * Used only as the log tag when MyHandler catches an exception.
	 */
	private static final String TAG = PassSearchResultActivity.class
			.getSimpleName();
	private ViewPager mPager;// 页卡内容
	private ImageView mBack;
	private TextView mTopText;
	private TextView tab01, tab02, tab03, tab04, tab05;// 顶部五个选项卡
	private String carType;
	private ImageView ivBottomLine;// 底部线条
	/**
	 * Page the underline currently sits under; onPageSelected reads it to pick the animation start
	 * and then overwrites it.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int offset = 0;
	/**
	 * Pixel x offsets of tabs one to four, set by initWidth as multiples of one fifth of the
	 * screen width.
	 */
	private int positionOne, positionTwo, positionThree,positionFour;// 页卡滑动时的坐标
	/**
	 * The three maps below are replaced in onCreate by the application's maps, so anything
	 * MyHandler puts into them outlives this activity.
	 */
	private Map<String, List<CoachSchoolExamMonthReport>> coachExamMonthReport = new HashMap<String, List<CoachSchoolExamMonthReport>>();
	private Map<String, List<SchoolExamMonthReport>> schoolExamMonthReport = new HashMap<String, List<SchoolExamMonthReport>>();
	private Map<String, List<CoachingGridSchoolExamMonthReport>> coachingGridReport = new HashMap<String, List<CoachingGridSchoolExamMonthReport>>();
	/**
	 * Latest list received for each query; replaced wholesale when each result arrives.
	 */
	private List<CoachSchoolExamMonthReport> monthReportList = new ArrayList<CoachSchoolExamMonthReport>();
	private List<SchoolExamMonthReport> schoolReportList = new ArrayList<SchoolExamMonthReport>();
	private List<CoachingGridSchoolExamMonthReport> coachingGridList = new ArrayList<CoachingGridSchoolExamMonthReport>();
	private MyHandler myHandler;
	/**
	 * Nothing in this class assigns the day fields, so they keep their default 0.
	 */
	private int mYearFrom, mMonthFrom,mDayFrom;
	private int mYearTo, mMonthTo,mDayTo;
	private String mSchoolName;
	private String time;
	private SchoolApplication myApp;
	private MyFragmentPagerAdapter adapter;
	ArrayList<Fragment> fragmentsList;
	/**
	 * Filled with six range entries when the coach result arrives.
	 */
	private Map<String, Integer> date = new HashMap<String, Integer>();
	private ProgressBar mprogress;
	private TextView topText;
	/**
	 * Created while the activity is being constructed, with this activity passed in.
	 */
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_search_result);
		myApp = (SchoolApplication) getApplication();
		Intent intent = getIntent();
		// Missing extras give year 0; a missing month extra becomes month 1 after the +1 below.
		mYearFrom = intent.getIntExtra("mYearFrom", 0);
		mYearTo = intent.getIntExtra("mYearTo", 0);
		// The stored month is the extra plus one, so an extra of 2 becomes month 3.
		mMonthFrom = intent.getIntExtra("mMonthFrom", 0)+1;
		mMonthTo = intent.getIntExtra("mMonthTo", 0)+1;
		mSchoolName = intent.getStringExtra("schoolName");
		carType = intent.getStringExtra("carType");
		myHandler = new MyHandler(this);
		coachExamMonthReport = myApp.getCoachExamMonthReportMap();
		schoolExamMonthReport = myApp.getSchoolExamMonthReportMap();
		coachingGridReport = myApp.getCoachingGridReport();
		// initView must run before initViewPager because it sets time, which every fragment
		// receives.
		initView();
		initViewPager();
		initWidth();
	}

	private void initView() {
		mprogress = (ProgressBar) findViewById(R.id.progressbar);
		// Both lists are still the empty field initialisers here, so the progress bar starts
		// visible.
		if (monthReportList.size() == 0 && schoolReportList.size() == 0) {
			mprogress.setVisibility(View.VISIBLE);
		} else {
			mprogress.setVisibility(View.GONE);
		}
		tab01 = (TextView) findViewById(R.id.pass_rank_tab01);
		tab02 = (TextView) findViewById(R.id.pass_rank_tab02);
		tab03 = (TextView) findViewById(R.id.pass_rank_tab03);
		tab04 = (TextView) findViewById(R.id.pass_rank_tab04);
		tab05 = (TextView) findViewById(R.id.pass_rank_tab05);
		tab01.setText("报班");
		tab02.setText("科一");
		tab03.setText("科二");
		tab04.setText("科三");
		tab05.setText("科四");
		// Each listener's index equals the pager page of that tab.
		tab01.setOnClickListener(new MyOnClickListener(0));
		tab02.setOnClickListener(new MyOnClickListener(1));
		tab03.setOnClickListener(new MyOnClickListener(2));
		tab04.setOnClickListener(new MyOnClickListener(3));
		tab05.setOnClickListener(new MyOnClickListener(4));
		// Tab one starts highlighted to match setCurrentItem(0) in initViewPager.
		tab01.setTextColor(getResources().getColor(R.color.tab_select));
		tab02.setTextColor(getResources().getColor(R.color.tab_text));
		tab03.setTextColor(getResources().getColor(R.color.tab_text));
		tab04.setTextColor(getResources().getColor(R.color.tab_text));
		tab05.setTextColor(getResources().getColor(R.color.tab_text));
		mBack = (ImageView) findViewById(R.id.exam_arrange_backbtn);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopText = (TextView) findViewById(R.id.exam_arrange_toptext);
		// Equal months give a title such as 5月通过率排行; months 3 and 5 give 3~5月. The same text
		// without the suffix goes into time.
		if(mMonthFrom == mMonthTo){
			mTopText.setText(mMonthTo+"月通过率排行");
			time = mMonthTo+"月";
		}else{
			mTopText.setText(mMonthFrom+"~"+mMonthTo+"月通过率排行");
			time = mMonthFrom+"~"+mMonthTo+"月";
		}
		// Screenshot listening runs from creation or restart until the next stop.
		manager.startListen();
		// A detected screenshot opens a MyLeaveWindow popup anchored at the title, with the image
		// path passed in.
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			@Override
			public void onShot(String imagePath) {
				MyLeaveWindow myLeaveWindow = new MyLeaveWindow();
				myLeaveWindow.createPopWindow(PassSearchResultActivity.this,mTopText,imagePath);
			}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with the startListen calls in initView and onRestart.
		manager.stopListen();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		manager.startListen();
	}

	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.pass_rank_vPager);
		monthReportList = new ArrayList<CoachSchoolExamMonthReport>();
		// The pager stays hidden until the coach result arrives in MyHandler.
		mPager.setVisibility(View.GONE);
		// The coach query is not started here; MyHandler starts it after the school result.
		loadSchoolPassRankData(mYearFrom, mMonthFrom, mMonthTo, mSchoolName);
		loadPassSchoolData(mYearFrom, mMonthFrom, mMonthTo);
		fragmentsList = new ArrayList<Fragment>();
		// The key is year, "-", start month, "-", end month, then a literal 1. Months 3 to 5 give
		// a key ending in -3-51. MyHandler stores each result list under exactly this key, so the
		// two must stay identical.
		PassSearchRankFragment f1 = PassSearchRankFragment.newInstance(0, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
		PassSearchRankFragment f2 = PassSearchRankFragment.newInstance(3, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
		PassSearchRankFragment f3 = PassSearchRankFragment.newInstance(4, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
		PassSearchRankFragment f4 = PassSearchRankFragment.newInstance(5, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
		PassSearchRankFragment f5 = PassSearchRankFragment.newInstance(6, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
		fragmentsList.add(f1);
		fragmentsList.add(f2);
		fragmentsList.add(f3);
		fragmentsList.add(f4);
		fragmentsList.add(f5);
		// These placeholder fragments are swapped later through adapter.setFragments in MyHandler.
		adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		mPager.setAdapter(adapter);
		mPager.setCurrentItem(0);
		mPager.addOnPageChangeListener(new MyOnPageChangeListener());
	}

	// 初始化
	private void initWidth() {
		ivBottomLine = (ImageView) findViewById(R.id.pass_rank_bottomimg);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// The underline is one fifth of the screen wide and 5 pixels high.
		LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				screenW / 5, 5);
		ivBottomLine.setLayoutParams(lp);
		offset = 0;
		// On a 1080-pixel-wide screen the positions are 216, 432, 648 and 864.
		positionOne = (int) (screenW / 5.0);
		positionTwo = positionOne * 2;
		positionThree = positionOne * 3;
		positionFour = positionOne * 4;
	}

	@Override
	public void onCallbackFromThread(int workFlag,
			Map<String, String> jsonattrs, ResultData result) {
		Message msg;
		// Results are posted to myHandler, which was created in onCreate, so the lists are applied
		// on that thread's looper. Flags other than these three are ignored.
		switch (workFlag) {
		case 149:// 教练通过率排行
			msg = myHandler.obtainMessage();
			msg.what = workFlag;
			msg.obj = result.getList();
			msg.arg1 = result.getDatasetSize();
			// The coach message also carries the dataset size and the startRow attribute, parsed
			// with 1 passed as the default.
			msg.arg2 = GetterUtil.get(jsonattrs.get("startRow"), 1);
			myHandler.sendMessage(msg);
			break;

		case 147:// 学校通过率排行
			msg = myHandler.obtainMessage();
			msg.what = workFlag;
			msg.obj = result.getList();
			myHandler.sendMessage(msg);
			break;
			
		case 150:// 培训网格通过率
			msg = myHandler.obtainMessage();
			msg.what = workFlag;
			msg.obj = result.getList();
			myHandler.sendMessage(msg);
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int workFlag,
			Map<String, String> jsonattrs, AppException e) {
		// Any failing query hides the progress bar. Only a coach result makes the pager visible.
		this.mprogress.setVisibility(View.GONE);
	}

	/**
	 * 加载学校通过率排行数据到list(月)
	 */
	private void loadSchoolPassRankData(int mYearFrom, int mMonthFrom,
			int mMonthTo, String mSchoolName) {
		// Only the start year and both months are sent. The school name is mapped through the
		// examSchool dictionary, and a blank school or car type leaves that filter unset.
		SchoolExamMonthReport condition = new SchoolExamMonthReport();
		condition.setYear(mYearFrom);
		condition.setMonth(mMonthFrom);
		condition.setMonth2(mMonthTo);
		if (StringUtil.isTrimNotEmpty(mSchoolName)) {
			condition.setSchool(DictionaryUtil.getDictionary("examSchool",
					mSchoolName));
		}
		if (StringUtil.isTrimNotEmpty(carType)) {
			condition.setCarTypes(carType);
		}
		Map<String, String> map = new HashMap<String, String>();
		// Flag 147 is how onCallbackFromThread recognises this result; no extra attributes are
		// passed.
		ThreadManger.exeTask(this, this,
				147, false,
				condition, map);
	}

	/**
	 * 加载通过率排行数据到list(月)
	 */
	private void loadPassRankData(int mYearFrom, int mMonthFrom,
			int mMonthTo) {
		// Same filters as the school query, under flag 149. It is called only from MyHandler once
		// the school result has arrived.
		CoachSchoolExamMonthReport condition = new CoachSchoolExamMonthReport();
		condition.setYear(mYearFrom);
		condition.setMonth(mMonthFrom);
		condition.setMonth2(mMonthTo);
		if (StringUtil.isTrimNotEmpty(mSchoolName)) {
			condition.setSchool(DictionaryUtil.getDictionary("examSchool",
					mSchoolName));
		}
		if (StringUtil.isTrimNotEmpty(carType)) {
			condition.setCarTypes(carType);
		}
		Map<String, String> map = new HashMap<String, String>();
		ThreadManger.exeTask(this, this,
				149, false, condition,
				map);
	}

	/**
	 * 加载通过率排行数据到list(月)
	 */
	private void loadPassSchoolData(int mYearFrom, int mMonthFrom,
			int mMonthTo) {
		// Same filters again, under flag 150; its result is only stored and does not affect what
		// is shown.
		CoachingGridSchoolExamMonthReport condition = new CoachingGridSchoolExamMonthReport();
		condition.setYear(mYearFrom);
		condition.setMonth(mMonthFrom);
		condition.setMonth2(mMonthTo);
		if (StringUtil.isTrimNotEmpty(mSchoolName)) {
			condition.setSchool(DictionaryUtil.getDictionary("examSchool",
					mSchoolName));
		}
		if (StringUtil.isTrimNotEmpty(carType)) {
			condition.setCarTypes(carType);
		}
		Map<String, String> map = new HashMap<String, String>();
		ThreadManger.exeTask(this, this,
				150, false, condition,
				map);
	}

	/**
	 * Runs the main-thread side of each query. Each list is stored under the same key the
	 * fragments receive, and the chained coach query and pager refresh are driven from here.
	 */
	class MyHandler extends Handler {
		WeakReference<PassSearchResultActivity> mFragment;

		MyHandler(PassSearchResultActivity activity) {
			mFragment = new WeakReference<PassSearchResultActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				PassSearchResultActivity activity = mFragment.get();
				switch (msg.what) {
				case 150:
					coachingGridList = (List<CoachingGridSchoolExamMonthReport>) msg
							.obj;
					// The grid result may arrive before or after the coach result; it is only
					// filed in the shared map.
					coachingGridReport.put(mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", coachingGridList);
					break;
				case 147:
					schoolReportList = (List<SchoolExamMonthReport>) msg.obj;
					schoolExamMonthReport.put(mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", schoolReportList);
					// Chaining keeps the coach query from starting until the school result is in
					// the shared map.
					loadPassRankData(mYearFrom, mMonthFrom,mMonthTo);
					break;
				case 149:
					monthReportList = (List<CoachSchoolExamMonthReport>) msg.obj;
					coachExamMonthReport.put(mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", monthReportList);
					date.put("mYearFrom", mYearFrom);
					date.put("mMonthFrom", mMonthFrom);
					date.put("mDayFrom", mDayFrom);
					date.put("mYearTo", mYearTo);
					date.put("mMonthTo", mMonthTo);
					date.put("mDayTo", mDayTo);
					// New fragments are built after the coach list is in the map, replacing the
					// placeholders from initViewPager.
					fragmentsList = new ArrayList<Fragment>();
					PassSearchRankFragment f1 = PassSearchRankFragment.newInstance(0, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
					PassSearchRankFragment f2 = PassSearchRankFragment.newInstance(3, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
					PassSearchRankFragment f3 = PassSearchRankFragment.newInstance(4, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
					PassSearchRankFragment f4 = PassSearchRankFragment.newInstance(5, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
					PassSearchRankFragment f5 = PassSearchRankFragment.newInstance(6, mYearFrom+"-"+mMonthFrom+"-"+mMonthTo+"1", mSchoolName, time);
					fragmentsList.add(f1);
					fragmentsList.add(f2);
					fragmentsList.add(f3);
					fragmentsList.add(f4);
					fragmentsList.add(f5);
					adapter.setFragments(fragmentsList);
					mPager.setVisibility(View.VISIBLE);
					// The loading state ends here only on a successful coach result.
					mprogress.setVisibility(View.GONE);
					break;
				}
			} catch (Exception e) {
				// Any exception during handling, such as a failed list cast, is logged and that
				// message is dropped.
				AppLog.error(TAG, e);
			}
		}
	}

	/**
	 * Colours the selected tab and slides the underline from the previous tab's offset to the new
	 * one.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
			switch (arg0) {
			case 0:
				tab01.setTextColor(getResources()
						.getColor(R.color.tab_select));
				tab02.setTextColor(getResources().getColor(R.color.tab_text));
				tab03.setTextColor(getResources().getColor(R.color.tab_text));
				tab04.setTextColor(getResources().getColor(R.color.tab_text));
				tab05.setTextColor(getResources().getColor(R.color.tab_text));
				// currIndex still holds the previous page here, so it gives the animation's start
				// offset.
				if (currIndex == 1) {
					animation = new TranslateAnimation(positionOne, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(positionTwo, 0, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(positionThree, 0, 0, 0);
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(positionFour, 0, 0, 0);
				}
				break;
			case 1:
				tab01.setTextColor(getResources().getColor(R.color.tab_text));
				tab02.setTextColor(getResources()
						.getColor(R.color.tab_select));
				tab03.setTextColor(getResources().getColor(R.color.tab_text));
				tab04.setTextColor(getResources().getColor(R.color.tab_text));
				tab05.setTextColor(getResources().getColor(R.color.tab_text));
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, positionOne, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(positionTwo, positionOne,
							0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(positionThree, positionOne, 0, 0);
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(positionFour, positionOne, 0, 0);
				}
				break;
			case 2:
				tab01.setTextColor(getResources().getColor(R.color.tab_text));
				tab02.setTextColor(getResources().getColor(R.color.tab_text));
				tab03.setTextColor(getResources()
						.getColor(R.color.tab_select));
				tab04.setTextColor(getResources().getColor(R.color.tab_text));
				tab05.setTextColor(getResources().getColor(R.color.tab_text));
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, positionTwo, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(positionOne, positionTwo,
							0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(positionThree, positionTwo, 0, 0);
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(positionFour, positionTwo, 0, 0);
				}
				break;
			case 3:
				tab01.setTextColor(getResources().getColor(R.color.tab_text));
				tab02.setTextColor(getResources().getColor(R.color.tab_text));
				tab03.setTextColor(getResources().getColor(R.color.tab_text));
				tab04.setTextColor(getResources()
						.getColor(R.color.tab_select));
				tab05.setTextColor(getResources().getColor(R.color.tab_text));
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, positionThree, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(positionOne, positionThree,
							0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(positionTwo, positionThree, 0, 0);
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(positionFour, positionThree, 0, 0);
				}
				break;
			case 4:
				tab01.setTextColor(getResources().getColor(R.color.tab_text));
				tab02.setTextColor(getResources().getColor(R.color.tab_text));
				tab03.setTextColor(getResources().getColor(R.color.tab_text));
				tab04.setTextColor(getResources().getColor(R.color.tab_text));
				tab05.setTextColor(getResources()
						.getColor(R.color.tab_select));
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, positionFour, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(positionOne, positionFour,
							0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(positionTwo, positionFour, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(positionThree, positionFour, 0, 0);
				}
				break;
			}
			// Updated only after the animation is chosen, since each case reads the old value.
			currIndex = arg0;
			// animation stays null when the selected page equals currIndex, so nothing moves.
			if(animation != null){
				// The underline's layout position never changes, so fillAfter keeps it drawn at
				// the destination. Each animation therefore starts from an absolute offset: moving
				// from tab two to four on a 1080-pixel screen slides it from 216 to 648.
				animation.setFillAfter(true);
				animation.setDuration(100);
				ivBottomLine.startAnimation(animation);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}

	/**
	 * Maps a tab click to its pager page.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Changing the page makes the pager call onPageSelected, which handles the colours and
			// the underline.
			mPager.setCurrentItem(index);
		}
	}

}
