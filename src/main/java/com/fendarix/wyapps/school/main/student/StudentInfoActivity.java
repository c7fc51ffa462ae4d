/*
 * Shows the detail screen for one student. onCreate reads the student id from the Intent and, when
 * the network is up, sends request 17 through ThreadManger. onCallbackFromThread receives the
 * record, stores it in student and only then calls initView, which puts six fragments into a
 * ViewPager. Tab rows, pager pages and fragmentsList share the indexes 0 to 5, and
 * MyOnPageChangeListener restyles the tabs and top bar and loads each fragment's data on its first
 * visit. The more menu opens popups for messaging, bookmarks, exam state, password reset and web
 * pages; state changes and resets go back through exeTask as requests 6 and 4097 and return to the
 * same callback.
 */
package com.fendarix.wyapps.school.main.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragmentActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.hr.domain.UserType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.ui.BookMarkActivity;
import com.fendarix.wyapps.school.ui.MessageChatRoomActivity;
import com.fendarix.wyapps.school.utils.BuildErCodeActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.HeadlineNewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConfigCache;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * 页面描述：学员详细信息
 * 
 */
public class StudentInfoActivity extends BaseFragmentActivity implements
		ThreadCallBack {

	/**
	 * Log tag passed to every AppLog.error call in this activity.
	 */
	private static final String TAG = StudentInfoActivity.class.getSimpleName();

	/** 个人信息栏位 */
	private LinearLayout personalBan;
	/**
	 * Reassigned each time showpopup inflates the more menu, so it always holds the message row of
	 * the latest popup.
	 */
	public LinearLayout messageBtn;
	/** 收费记录栏位 */
	private LinearLayout trainBtn;
	/** 培训汇总栏位 */
	private LinearLayout summaryBtn;
	/** 考试记录栏位 */
	private LinearLayout examBtn;
	/** 预考记录栏位 */
	private LinearLayout missBtn;
	/** 费用审核栏位 */
	private LinearLayout feeBtn;
	
	/**
	 * Tab icons and labels. onPageSelected swaps each icon between its normal and pressed or click
	 * drawable and colours the current label #868686 and the other five #cdcdcd.
	 */
	private ImageView mPersonalImg,mTrainImg,mPxhzImg,mTestRecordImg,mTestErrorImg,mFeeImg;
	private TextView mPersonalText,mTrainText,mPxhzText,mTestRecordText,mTestErrorText,mFeeText;
	
	/** 学员ID */
	private String sId;
	/**
	 * Read from the Intent and used as the prefix of every title; string concatenation turns a
	 * missing extra into the text "null" before the suffix.
	 */
	private String studentName;
	
	/**
	 * Created only in initView, after request 17 returns a record, so these stay null until then;
	 * the page listener, forecast button and onActivityResult call them directly rather than
	 * through fragmentsList.
	 */
	private StudentTrainInfoFragment mStudentTrainInfoFragment;
	private StudentBaseInfoFragment mStudentBaseInfoFragment;
	private StudentFeeAuditFragment mStudentFeeAuditFragment;
	private StudentTrainSummaryFragment mStudentTrainSummaryFragment;
	private StudentExamInfoFragment mStudentExamInfoFragment;
	private StudentExamHistoryFragment mStudentExamHistoryFragment;
	
	/**
	 * Title bar text, rewritten on every page change as studentName plus the page name.
	 */
	private TextView topText;
	/**
	 * Starts as the Intent's "BookMark" extra and is replaced by the value BookMarkActivity
	 * returns in onActivityResult.
	 */
	private String bookMark;
	// 存放fragment
	private ArrayList<Fragment> fragmentsList;
	// viewpager
	private ViewPager mPager;
	// 设置适配器
	private MyFragmentPagerAdapter adapter;
	@SuppressWarnings("unused")
	private SchoolApplication schoolApplication;
	/**
	 * Shown only while page 3 is selected; every other page hides it.
	 */
	public Button trainRefresh;
	public TextView allocationRecord;
	/**
	 * Shown while request 17 or request 4097 is pending; initView and the 4097 branch of the
	 * callback hide it again.
	 */
	private ProgressBar mProgess;
	
	/**
	 * Looked up and given a new click listener each time page 3 is selected, so the latest
	 * listener replaces the earlier one.
	 */
	private TextView xueshi;
	
	private Button more;

	/** 学员信息 */
	private StudentRecord student = null;
	
	/**
	 * One flag per lazily loaded fragment. Each is set right after beginGetData so that returning
	 * to a page does not load again; page 0 has no flag because the base info fragment receives
	 * the record when it is created.
	 */
	private boolean mStudentFeeAuditFragmentHasGetData = false;
	private boolean mStudentTrainInfoFragmentHasGetData = false;
	private boolean mStudentTrainSummaryFragmentHasGetData = false;
	private boolean mStudentExamInfoFragmentHasGetData = false;
	private boolean mStudentExamHistoryFragmentHasGetData = false;
	/**
	 * Visible only on page 5, where it opens the score popup.
	 */
	public TextView forecast;
	
	/** 90分合格分数，作为控制预考记录中合格时的颜色显示而用的变量 */
	private int score90 = 90;
	/** 判断返回信息是否以OK开头时截取的长度 */
	private int two = 2;
	/** 是否开放修改学员状态的配置key */
	private String enableChangeStudentState = "enableChangeStudentState";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_info);
		// The progress bar and title are looked up before anything else because onCreate itself
		// uses both below.
		mProgess = (ProgressBar) findViewById(R.id.progressbar);
		topText = (TextView) findViewById(R.id.student_info_toptext);
		schoolApplication = (SchoolApplication) getApplication();
		
		// Wires only the top bar; the tab listeners wait for initView, since the pager has no
		// adapter until the record has loaded.
		initTextView();
		Intent intent = getIntent();
		String studentId = intent.getStringExtra("studentId");
		this.studentName = intent.getStringExtra("studentName");
		// Defaults to false when the extra is absent; it only decides the end of the state range
		// in the query.
		boolean isComplaint = intent.getBooleanExtra("isComplaint", false);
		topText.setText(studentName+"个人信息");
		topText.setSelected(true);
		// With no id, a placeholder record with id "null" is kept and an error logged; no request
		// is sent, so initView is never called from this path.
		if (StringUtil.isEmpty(studentId)) {
			student = new StudentRecord();
			student.setId("null");
			AppLog.error(TAG, AppException.run(new NullPointerException("进入学员详细界面时发生错误，没有得到Student对象")));
		} else {
			mProgess.setVisibility(View.VISIBLE);
			// Query filter sent with request 17: not expired, not frozen, and a state range on the
			// summary; the id itself travels in the map.
			StudentRecord param = new StudentRecord();
			param.setIsExpired(StudentExpired.N);
			param.setFreeze(YesNoType.N);
			if (isComplaint) {	// 区分是否是客诉
				// Both ranges start at ZLSL; a complaint ends the range at TX, otherwise it ends
				// at BY.
				param.getSummary().setStateFrom(StudyProgress.ZLSL.getCode());
				param.getSummary().setStateTo(StudyProgress.TX.getCode());
			} else {
				param.getSummary().setStateFrom(StudyProgress.ZLSL.getCode());
				param.getSummary().setStateTo(StudyProgress.BY.getCode());
			}
			// Capacity 16 is only the initial table size; the map holds the single studentId
			// entry.
			Map<String, String> map = new HashMap<>(16);
			map.put("studentId", studentId);
			// When offline nothing is sent and the progress bar shown above stays visible.
			if (DeviceUtils.isNetworkAvailable(StudentInfoActivity.this)) {
				// Request code 17 is matched by case 17 in onCallbackFromThread, which stores the
				// record and builds the pages.
				ThreadManger.exeTask(this, this, 17, false, param, map);
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initTextView(){
		// 个人信息栏位
		personalBan = (LinearLayout) findViewById(R.id.studnet_info_btnModule01);
		
		// 收费记录栏位
		trainBtn = (LinearLayout) findViewById(R.id.studnet_info_btnModule02);
		
		// 培训汇总栏位
		summaryBtn = (LinearLayout) findViewById(R.id.studnet_info_btnModule03);
						
		// 找控件
		examBtn = (LinearLayout) findViewById(R.id.studnet_info_btnModule04);
		
		// Row for page 5, the exam history fragment.
		missBtn = (LinearLayout) findViewById(R.id.studnet_info_btnModule05);
		
		// Module 06 in the layout maps to page 2, not 6; layout order and page order differ only
		// for this row.
		feeBtn = (LinearLayout) findViewById(R.id.studnet_info_btnModule06);
		
		// Icons and labels are looked up once here and restyled by onPageSelected.
		mPersonalImg = (ImageView) this.findViewById(R.id.student_info_img_personal);
		mTrainImg = (ImageView) this.findViewById(R.id.student_info_img_train);
		mPxhzImg = (ImageView) this.findViewById(R.id.student_info_img_pxhz);
		mTestRecordImg = (ImageView) this.findViewById(R.id.student_info_img_testrecord);
		mTestErrorImg = (ImageView) this.findViewById(R.id.student_info_img_testerror);
		mFeeImg = (ImageView) this.findViewById(R.id.student_info_img_fee);
		
		mPersonalText = (TextView) this.findViewById(R.id.student_info_text_personal);
		mTrainText = (TextView) this.findViewById(R.id.student_info_text_train);
		mPxhzText = (TextView) this.findViewById(R.id.student_info_text_pxhz);
		mTestRecordText = (TextView) this.findViewById(R.id.student_info_text_testrecord);
		mTestErrorText = (TextView) this.findViewById(R.id.student_info_text_testerror);
		mFeeText = (TextView) this.findViewById(R.id.student_info_text_fee);
		
		// Hidden by onPageSelected on every page except 5.
		forecast = (TextView) findViewById(R.id.forecast);	//二级页面预考记录
		more = (Button) findViewById(R.id.more); 			// 点击  更多  设置
		// Refresh button in the top bar; its visibility is managed per page by onPageSelected.
		trainRefresh = (Button) findViewById(R.id.studnet_info_loadNewBtn);
		//权限控制部分
		if(AppContext.userType == UserType.Manager.getCode()){
			// For manager users, whose AppContext.userType equals UserType.Manager's code, the
			// button starts hidden.
			trainRefresh.setVisibility(View.GONE);
		}
		// Shown only while page 3 is selected.
		allocationRecord = (TextView) findViewById(R.id.student_info_allocation_record); // 分配记录
		/**
		 * 点击预考记录  获取科目一科目四的分数 显示成绩
		 */
		forecast.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the K1 and K4 scores from the history fragment at tap time; this depends
				// on initView having created that fragment.
				showScore(v, mStudentExamHistoryFragment.k1Score(), mStudentExamHistoryFragment.k4Score());
			}
		});
		findViewById(R.id.student_info_backbtn).setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				// Delegates to studentInfoBack, which finishes the activity without setting a
				// result itself.
				studentInfoBack(arg0);
			}
		});
		
		// The more button's listener is set here, separately from the tab listeners that initView
		// adds later.
		initListener();
	}
	
	private void initListener() {
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 当前学员的考试状态code:int 
				// 获取当前学员的code 直接传递到更改弹窗显示勾勾
				Integer code = null;
				// No popup opens when the record or its summary is missing; a null exam state
				// still opens it, and updateStatu then highlights no option.
				if (student != null && student.getSummary() != null) {
					code = student.getSummary().getExamState();
					StudentInfoActivity.this.showpopup(v,code);
				}
			}
		});
	}
	
	/**
	 * 初始化Fragment
	 */
	private void initView() {
		// 找点击事件
		personalBan.setOnClickListener(new TabClickListener(0));
		// Each index must equal the position of the matching fragment in fragmentsList: feeBtn
		// uses 2 because the fee audit fragment is the third one added below.
		trainBtn.setOnClickListener(new TabClickListener(1));
		feeBtn.setOnClickListener(new TabClickListener(2));
		summaryBtn.setOnClickListener(new TabClickListener(3));
		examBtn.setOnClickListener(new TabClickListener(4));
		missBtn.setOnClickListener(new TabClickListener(5));

		// The bookmark from the Intent is handed to the base info fragment so it can show tags on
		// first display.
		bookMark = getIntent().getStringExtra("BookMark");
		// sId is set only here, so the reset password request, which sends sId, works only after
		// the record has loaded.
		sId = student.getId();
		// 初始化数组
		fragmentsList = new ArrayList<Fragment>();
		// The base info and training summary fragments receive the whole record; the others
		// receive the id and, for exam info, a licence-type description.
		mStudentBaseInfoFragment = StudentBaseInfoFragment.newInstance(1, student,bookMark);
		mStudentTrainInfoFragment = StudentTrainInfoFragment.newInstance(sId);
		mStudentFeeAuditFragment = StudentFeeAuditFragment.newInstance(sId);
		mStudentTrainSummaryFragment = StudentTrainSummaryFragment.newInstance(sId, student);
		// getApplyAllowDriveCarType() may be null here; an empty description is passed then.
		mStudentExamInfoFragment = StudentExamInfoFragment.newInstance(sId, student.getApplyAllowDriveCarType() == null ? "" : student.getApplyAllowDriveCarType().getDesc());
		 if(student.getSummary().getSysAccount()==null){
			 // A student without a system account also uses student.getId().
			 mStudentExamHistoryFragment = StudentExamHistoryFragment.newInstance(student.getId());
		 }else{
			 mStudentExamHistoryFragment = StudentExamHistoryFragment.newInstance(student.getId());
		 }
		
		// The order of adds fixes each page index; TabClickListener indexes and the onPageSelected
		// cases both rely on it.
		fragmentsList.add(mStudentBaseInfoFragment);
		fragmentsList.add(mStudentTrainInfoFragment);
		fragmentsList.add(mStudentFeeAuditFragment);
		fragmentsList.add(mStudentTrainSummaryFragment);
		fragmentsList.add(mStudentExamInfoFragment);
		fragmentsList.add(mStudentExamHistoryFragment);

		// The record has arrived by this point, so the spinner shown in onCreate is hidden.
		mProgess.setVisibility(View.GONE);
//		提前初始化Fragment之间的切换
		mPager = (ViewPager) findViewById(R.id.student_info_vPager);
		mPager.setCurrentItem(0);
		// With six pages, a limit of 5 keeps every page attached whichever one is current, so
		// swiping never recreates a fragment; data loading is still deferred by the HasGetData
		// flags.
		mPager.setOffscreenPageLimit(5);
		// The adapter serves pages straight from fragmentsList through the support fragment
		// manager.
		adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentsList);
		mPager.setAdapter(adapter);
		// The listener is added after the adapter, so it reacts only to later page changes, from
		// swipes or from TabClickListener.
		mPager.addOnPageChangeListener(new MyOnPageChangeListener());

	}


	/**
	 * viewpager的监听事件
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		
			// Each case has the same shape: reset six icons and six label colours, set the
			// visibility of more, trainRefresh, forecast and allocationRecord, set the title, then
			// load data on the first visit. For example, selecting page 2 presses the fee icon,
			// titles the bar studentName plus "费用核销" and, the first time only, calls beginGetData
			// on the fee audit fragment.
			switch (arg0) {
			case 0:
				StudentInfoActivity.this.mPersonalImg.setImageResource(R.drawable.personalinfo_normal);
				StudentInfoActivity.this.mTrainImg.setImageResource(R.drawable.tabbar_finance_normal);
				StudentInfoActivity.this.mPxhzImg.setImageResource(R.drawable.trainsummary_normal_1);
				StudentInfoActivity.this.mTestRecordImg.setImageResource(R.drawable.testrecord_normal_1);
				StudentInfoActivity.this.mTestErrorImg.setImageResource(R.drawable.mockrecord_normal_1);
				StudentInfoActivity.this.mFeeImg.setImageResource(R.drawable.fee_normal);
				
				StudentInfoActivity.this.mPersonalText.setTextColor(Color.parseColor("#868686"));
				StudentInfoActivity.this.mTrainText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mPxhzText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestErrorText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestRecordText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mFeeText.setTextColor(Color.parseColor("#cdcdcd"));
	
				// Page 0 is the only page that shows the more button, so the action menu is
				// reachable only from personal info.
				StudentInfoActivity.this.trainRefresh.setVisibility(View.GONE);
				StudentInfoActivity.this.more.setVisibility(View.VISIBLE);
				StudentInfoActivity.this.forecast.setVisibility(View.GONE);
				StudentInfoActivity.this.allocationRecord.setVisibility(View.GONE);
				
				StudentInfoActivity.this.topText.setText(studentName+"个人信息");
				break;
			case 1:
				StudentInfoActivity.this.mPersonalImg.setImageResource(R.drawable.personalinfo_normal_1);
				StudentInfoActivity.this.mTrainImg.setImageResource(R.drawable.tabbar_finance_pressed);
				StudentInfoActivity.this.mPxhzImg.setImageResource(R.drawable.trainsummary_normal_1);
				StudentInfoActivity.this.mTestRecordImg.setImageResource(R.drawable.testrecord_normal_1);
				StudentInfoActivity.this.mTestErrorImg.setImageResource(R.drawable.mockrecord_normal_1);
				StudentInfoActivity.this.mFeeImg.setImageResource(R.drawable.fee_normal);
				
				StudentInfoActivity.this.mPersonalText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTrainText.setTextColor(Color.parseColor("#868686"));
				StudentInfoActivity.this.mPxhzText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestErrorText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestRecordText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mFeeText.setTextColor(Color.parseColor("#cdcdcd"));
				
				StudentInfoActivity.this.trainRefresh.setVisibility(View.GONE);
				StudentInfoActivity.this.more.setVisibility(View.GONE);
				StudentInfoActivity.this.forecast.setVisibility(View.GONE);
				StudentInfoActivity.this.allocationRecord.setVisibility(View.GONE);
				StudentInfoActivity.this.topText.setText(studentName+"收费记录");
//				收费记录
				if(!mStudentTrainInfoFragmentHasGetData){
					mStudentTrainInfoFragment.beginGetData();
					mStudentTrainInfoFragmentHasGetData=true;
				}
				break;
			case 2:
				StudentInfoActivity.this.mPersonalImg.setImageResource(R.drawable.personalinfo_normal_1);
				StudentInfoActivity.this.mTrainImg.setImageResource(R.drawable.tabbar_finance_normal);
				StudentInfoActivity.this.mPxhzImg.setImageResource(R.drawable.trainsummary_normal_1);
				StudentInfoActivity.this.mTestRecordImg.setImageResource(R.drawable.testrecord_normal_1);
				StudentInfoActivity.this.mTestErrorImg.setImageResource(R.drawable.mockrecord_normal_1);
				StudentInfoActivity.this.mFeeImg.setImageResource(R.drawable.fee_pressed);
				
				StudentInfoActivity.this.mPersonalText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTrainText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mPxhzText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestErrorText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestRecordText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mFeeText.setTextColor(Color.parseColor("#868686"));
				
				StudentInfoActivity.this.trainRefresh.setVisibility(View.GONE);
				StudentInfoActivity.this.more.setVisibility(View.GONE);
				StudentInfoActivity.this.forecast.setVisibility(View.GONE);
				StudentInfoActivity.this.allocationRecord.setVisibility(View.GONE);
				StudentInfoActivity.this.topText.setText(studentName+"费用核销");
//				费用核销
				if(!mStudentFeeAuditFragmentHasGetData){
					mStudentFeeAuditFragment.beginGetData();
					mStudentFeeAuditFragmentHasGetData=true;
				}
				break;
			case 3:
				StudentInfoActivity.this.mPersonalImg.setImageResource(R.drawable.personalinfo_normal_1);
				StudentInfoActivity.this.mTrainImg.setImageResource(R.drawable.tabbar_finance_normal);
				StudentInfoActivity.this.mPxhzImg.setImageResource(R.drawable.trainsummary_click_1);
				StudentInfoActivity.this.mTestRecordImg.setImageResource(R.drawable.testrecord_normal_1);
				StudentInfoActivity.this.mTestErrorImg.setImageResource(R.drawable.mockrecord_normal_1);
				StudentInfoActivity.this.mFeeImg.setImageResource(R.drawable.fee_normal);
				
				StudentInfoActivity.this.mPersonalText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTrainText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mPxhzText.setTextColor(Color.parseColor("#868686"));
				StudentInfoActivity.this.mTestErrorText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestRecordText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mFeeText.setTextColor(Color.parseColor("#cdcdcd"));
				
				// Page 3 shows both the refresh button and the allocation record link, whatever
				// the user type.
				StudentInfoActivity.this.trainRefresh.setVisibility(View.VISIBLE);
				StudentInfoActivity.this.more.setVisibility(View.GONE);
				StudentInfoActivity.this.forecast.setVisibility(View.GONE);
				StudentInfoActivity.this.allocationRecord.setVisibility(View.VISIBLE);
				StudentInfoActivity.this.topText.setText(studentName+"培训汇总");
				// The hours view is part of the activity layout, so it can be looked up here; its
				// listener opens the hour requirement popup for the held record.
				xueshi = (TextView) findViewById(R.id.student_info_xueshi);//点击学时列表
				xueshi.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(student != null) {
							showPopup(student,v);
						}
					}

				});
				// The training summary fragment loads on the first visit only, the same pattern as
				// the other pages.
				if(!mStudentTrainSummaryFragmentHasGetData){
					mStudentTrainSummaryFragment.beginGetData();
					mStudentTrainSummaryFragmentHasGetData=true;
				}
				
				break;
			case 4:
				StudentInfoActivity.this.mPersonalImg.setImageResource(R.drawable.personalinfo_normal_1);
				StudentInfoActivity.this.mTrainImg.setImageResource(R.drawable.tabbar_finance_normal);
				StudentInfoActivity.this.mPxhzImg.setImageResource(R.drawable.trainsummary_normal_1);
				StudentInfoActivity.this.mTestRecordImg.setImageResource(R.drawable.testrecord_click_1);
				StudentInfoActivity.this.mTestErrorImg.setImageResource(R.drawable.mockrecord_normal_1);
				StudentInfoActivity.this.mFeeImg.setImageResource(R.drawable.fee_normal);
				
				StudentInfoActivity.this.mPersonalText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTrainText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mPxhzText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestErrorText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestRecordText.setTextColor(Color.parseColor("#868686"));
				StudentInfoActivity.this.mFeeText.setTextColor(Color.parseColor("#cdcdcd"));
				
				StudentInfoActivity.this.trainRefresh.setVisibility(View.GONE);
				StudentInfoActivity.this.more.setVisibility(View.GONE);
				StudentInfoActivity.this.forecast.setVisibility(View.GONE);
				StudentInfoActivity.this.allocationRecord.setVisibility(View.GONE);
				
				StudentInfoActivity.this.topText.setText(studentName+"考试记录");
				// First visit to page 4 starts the exam info load.
				if(!mStudentExamInfoFragmentHasGetData){
					mStudentExamInfoFragment.beginGetData();
					mStudentExamInfoFragmentHasGetData = true;
				}
				break;
			case 5:
				StudentInfoActivity.this.mPersonalImg.setImageResource(R.drawable.personalinfo_normal_1);
				StudentInfoActivity.this.mTrainImg.setImageResource(R.drawable.tabbar_finance_normal);
				StudentInfoActivity.this.mPxhzImg.setImageResource(R.drawable.trainsummary_normal_1);
				StudentInfoActivity.this.mTestRecordImg.setImageResource(R.drawable.testrecord_normal_1);
				StudentInfoActivity.this.mTestErrorImg.setImageResource(R.drawable.mockrecord_click_1);
				StudentInfoActivity.this.mFeeImg.setImageResource(R.drawable.fee_normal);
				
				StudentInfoActivity.this.mPersonalText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTrainText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mPxhzText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mTestErrorText.setTextColor(Color.parseColor("#868686"));
				StudentInfoActivity.this.mTestRecordText.setTextColor(Color.parseColor("#cdcdcd"));
				StudentInfoActivity.this.mFeeText.setTextColor(Color.parseColor("#cdcdcd"));
				
				StudentInfoActivity.this.trainRefresh.setVisibility(View.GONE);
				StudentInfoActivity.this.more.setVisibility(View.GONE);
				// Only page 5 shows the forecast button, whose popup reads scores from the history
				// fragment loaded just below.
				StudentInfoActivity.this.forecast.setVisibility(View.VISIBLE);
				StudentInfoActivity.this.allocationRecord.setVisibility(View.GONE);
				StudentInfoActivity.this.topText.setText(studentName+"预考记录");
				if(!mStudentExamHistoryFragmentHasGetData){
					mStudentExamHistoryFragment.beginGetData();
					mStudentExamHistoryFragmentHasGetData = true;
				}
				break;
			}
		}
	}

	/**
	 * 学时要求弹框
	 * @param v
	 * @param tl 学员
	 */
	public void showPopup(final StudentRecord tl, View v) {
		LayoutInflater inflater = LayoutInflater.from(StudentInfoActivity.this);
		View contentView = inflater.inflate(R.layout.pupup_hours, null);
		// The popup spans the screen width; focusable plus outside-touchable lets a tap outside
		// close it.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// 背景图
		StudentInfoActivity.this.darkenBackground(0.5f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		ImageView mHours = (ImageView)contentView.findViewById(R.id.hours_img);
		ImageView mClose = (ImageView)contentView.findViewById(R.id.hours_close);
		if (tl != null) {
			if (tl.getApplyAllowDriveCarType() != null) {
				boolean isMinCj = false;
				// indexOf returning 0 means the company id starts with the fixed prefix; only C1
				// and C2 have a separate image for that case.
				if (tl.getCompanyId().indexOf("0598") == 0) {
					isMinCj = true;
				}
				// B1, B2, A1 and A3 each have one image; any other licence type falls back to the
				// C1 image.
				switch (tl.getApplyAllowDriveCarType()) {
					case C1:
						if (isMinCj) {
							mHours.setImageResource(R.drawable.hours_require_c1_sm);
						} else {
							mHours.setImageResource(R.drawable.hours_require_c1);
						}
						break;
					case C2:
						if (isMinCj) {
							mHours.setImageResource(R.drawable.hours_require_c2_sm);
						} else {
							mHours.setImageResource(R.drawable.hours_require_c2);
						}
						break;
					case B1:
						mHours.setImageResource(R.drawable.hours_require_b1);
						break;
					case B2:
						mHours.setImageResource(R.drawable.hours_require_b2);
						break;
					case A1:
						mHours.setImageResource(R.drawable.hours_require_a1);
						break;
					case A3:
						mHours.setImageResource(R.drawable.hours_require_a3);
						break;
					default:
						mHours.setImageResource(R.drawable.hours_require_c1);
						break;
				}
			} else {
				// A missing licence type, like a null record below, also shows the C1 image.
				mHours.setImageResource(R.drawable.hours_require_c1);
			}
		} else {
			mHours.setImageResource(R.drawable.hours_require_c1);
		}
		mClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The background is set before showing so outside touches and the shaped frame apply to
		// this popup.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		// Centred on the screen of the window that holds v.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		// 当弹出的popView消失时,背景恢复到1f
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				StudentInfoActivity.this.darkenBackground(1.0f);
			}
		});
		// An outside touch dismisses the popup; returning false in both branches leaves the
		// popup's own touch handling in place.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return false;
				}
				return false;
			}
		});
	}
	
	/**
	 * 背景变暗
	 * 
	 * @param bgAlpha 透明度
	 */
	public void darkenBackground(Float bgAlpha) {
		// Window alpha is set on the current attributes, which only take effect once setAttributes
		// is called at the end.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		// The Float is unboxed and compared as 1.0, so only exactly 1 clears the dim flag; 0.5 or
		// 0.8 adds FLAG_DIM_BEHIND along with the lower alpha.
		if (bgAlpha == 1) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getWindow().setAttributes(lp);
	}
	
	public void studentInfoBack(View v){
		// Closes the screen; any result for the caller has to be set before this, as
		// onActivityResult does.
		finish();
	}
	
	/**
	 * 弹出框
	 * 
	 * @param v
	 * @param code
	 */
	@SuppressWarnings("deprecation")
	public void showpopup(View v, Integer code) {
		LayoutInflater inflater = LayoutInflater.from(StudentInfoActivity.this);
		View contentView = inflater.inflate(R.layout.student_info_dialog, null);
		// Wrap-content action menu; each row below dismisses it as part of its own click handling.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 背景图
		StudentInfoActivity.this.darkenBackground(.80f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 发消息按钮
		messageBtn = (LinearLayout) contentView.findViewById(R.id.studnet_info_messageBtn);
		messageBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Either value missing leads to the single prompt whose confirm button calls
					// CallAndSMS.callPhone with the student's phone.
					if (student.getSummary().getAppIsInstall() == null 
							|| student.getSummary().getSysAccount() ==null) {
							AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
							builder.setMessage("该学员未安装51学车助手，是否给该学员发送短信？");
							builder.setTitle("是否发送短信");
							builder.setPositiveButton("确定",new   android.content.DialogInterface.OnClickListener() {  
					            /** 
					             * 发送按钮的点击事件，发送短信 
					             */  
					            public void onClick(DialogInterface dialog, int which) {  
					            	CallAndSMS.callPhone(StudentInfoActivity.this, student.getPhone());
					            }
					        });  
					        builder.setNegativeButton("取消", null); 
					        builder.create().show();  
					} else {
						// Only an install flag of Y together with a system account offers the chat
						// option; any other flag value falls to the else branch below, which shows
						// the same single prompt as the null case.
						if (YesNoType.Y == student.getSummary().getAppIsInstall()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
							builder.setMessage("该学员已经安装了51学车助手，请选择发送方式");
							builder.setTitle("发送方式选择");
							builder.setPositiveButton("发短信", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									CallAndSMS.callPhone(StudentInfoActivity.this, student.getPhone());
								}
							});
							builder.setNegativeButton("发消息", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(StudentInfoActivity.this, MessageChatRoomActivity.class);
									// The chat receiver is the system account from the summary,
									// not the student record id.
									intent.putExtra("receiverId", student.getSummary().getSysAccount());
									intent.putExtra("receiverName", student.getName());
									intent.putExtra("companyId",AppContext.companyId);
									startActivity(intent);
								}
							});
							builder.create().show();
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
							builder.setMessage("该学员未安装51学车助手，是否给该学员发送短信？");
							builder.setTitle("是否发送短信");
							builder.setPositiveButton("确定",new   android.content.DialogInterface.OnClickListener() {  
					            /** 
					             * 发送按钮的点击事件，发送短信 
					             */  
					            public void onClick(DialogInterface dialog, int which) {  
					            	CallAndSMS.callPhone(StudentInfoActivity.this, student.getPhone());
					            }
					        });  
					        builder.setNegativeButton("取消", null); 
					        builder.create().show();
						}
					}
				} catch (Exception e) {
					// Any exception while building the dialogs, for example from a null summary,
					// is logged and no dialog is shown.
					AppLog.error(TAG, e);
				}
				// Runs after the try block, so the menu closes whether or not a dialog opened.
				popupWindow.dismiss();
			
			}
		});
		
		// 修改学员状态
		LinearLayout updateStatu = (LinearLayout) contentView.findViewById(R.id.update_state);
		TextView manageStudentStatu = (TextView) contentView.findViewById(R.id.line_label);
		// Reads the enableChangeStudentState flag, defaulting to false; when off, both the row and
		// its label line are hidden and no listener is set.
		if (!ConfigCache.getBooleanConfig(enableChangeStudentState, false)) {
			updateStatu.setVisibility(View.GONE); 
			manageStudentStatu.setVisibility(View.GONE);
		} else {
			updateStatu.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The menu is dismissed first, which restores full opacity through its dismiss
					// listener; updateStatu then dims again for its own popup, and the reverse
					// order would leave the screen undimmed.
					popupWindow.dismiss();
					updateStatu(v,code);
				}
			});
		}
		
		//点击标注按钮
		LinearLayout mBiaozhuang = (LinearLayout) contentView
		.findViewById(R.id.label);
		mBiaozhuang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentInfoActivity.this,
						BookMarkActivity.class);
				// The extra key is spelled "studnetId"; whatever reads it must use the same
				// spelling.
				intent.putExtra("studnetId", student.getId());
				if (DeviceUtils.isNetworkAvailable(StudentInfoActivity.this)) {
					
					// Request code 7 is the one onActivityResult checks for. When offline the
					// activity is not started, but the menu still closes.
					startActivityForResult(intent, 7);// 增加requestCode
				}
				popupWindow.dismiss();

			}
		});
		
		LinearLayout exam_order = (LinearLayout) contentView.findViewById(R.id.exam_order);
		exam_order.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// An empty configured address falls back to the fixed one below, so this row
				// always opens a page.
				String examReserveUrl = ConfigCache.getStringConfig("examReserveUrl", "");
				if("".equals(examReserveUrl)){
					examReserveUrl = "http://fj.122.gov.cn/drv/apply/v201705/mainbd/index";
				}
				Intent  intent = new Intent(StudentInfoActivity.this, HeadlineNewsActivity.class);
				intent.putExtra("url", examReserveUrl);
				startActivity(intent);
			}
		});
		
		LinearLayout train_hours = (LinearLayout) contentView.findViewById(R.id.train_hours);
		train_hours.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				String trainHoursUrl = ConfigCache.getStringConfig("trainHoursUrl", "");
				if ("".equals(trainHoursUrl)) {
					// Unlike exam_order, this row has no fallback: an empty config only shows a
					// toast.
					ToastUtil.showToast(StudentInfoActivity.this, "该功能未开启");
				} else {
					 Intent intent = new Intent(StudentInfoActivity.this, HeadlineNewsActivity.class);
					 intent.putExtra("url", trainHoursUrl);
					 // Passes the whole record as an extra, so StudentRecord has to be
					 // serializable or parcelable for this call to compile.
					 intent.putExtra("student", student);
					 intent.putExtra("isMain", true);
					 startActivity(intent);
				}
			}
		});
		
		/** 生成二维码  */
		LinearLayout er_code = (LinearLayout) contentView.findViewById(R.id.er_code);
		er_code.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Opens BuildErCodeActivity with the student's id and name.
				Intent intent = new Intent(StudentInfoActivity.this, BuildErCodeActivity.class);
				intent.putExtra("studentId", student.getId());
				intent.putExtra("studentName", student.getName());
				startActivity(intent);
			}
		});
		
		LinearLayout mReset = (LinearLayout) contentView
		.findViewById(R.id.reset);
		mReset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
				// Nothing is sent until the user confirms; the negative button only closes the
				// dialog.
				builder.setTitle("提示").setMessage("是否重置该学员密码？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mProgess.setVisibility(View.VISIBLE);
						Map<String, String> map = new HashMap<>(16);
						map.put("studentId", sId);
						// Request 4097 carries the record and the id from sId; case 4097 in the
						// callback reports the outcome and hides the progress bar.
						ThreadManger.exeTask(StudentInfoActivity.this, StudentInfoActivity.this, 4097, false, student, map);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				builder.show();
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));    
        // Unlike the other popups, this one is anchored under the more button rather than centred.
        popupWindow.showAsDropDown(v);  
		 popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
			    @Override  
		    public void onDismiss() {  
		    	StudentInfoActivity.this.darkenBackground(1f);  
		    }  
		});  
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){  
                	popupWindow.dismiss();  
                    return false;  
                }  
                return false;  
            }  
        });  
	}
	/**
	 * 修改考试状态
	 * 
	 * @param v
	 * @param code
	 */
	@SuppressWarnings("deprecation")
	public void updateStatu(View v, final Integer code) {
		// A null code highlights no option. The
		// current exam state is highlighted in #55aded. A code that matches no listed ExamType
		// leaves every option in its default color. Each option sends its label to choicestate,
		// which asks for confirmation before anything changes.
		LayoutInflater inflater = LayoutInflater.from(StudentInfoActivity.this);
		// Lists every exam state as a tappable label inside a centred popup.
		View contentView = inflater.inflate(R.layout.my_dialog, null);
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		StudentInfoActivity.this.darkenBackground(0.80f);// 背景图
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		TextView wk_text = (TextView) contentView.findViewById(R.id.wk_text);	//	未考
		TextView k1zk_text = (TextView) contentView.findViewById(R.id.k1zk_text);	//	科一初考
		TextView k1bk_text = (TextView) contentView.findViewById(R.id.k1bk_text);	//	科一补考
		TextView k2zk_text = (TextView) contentView.findViewById(R.id.k2zk_text);	//	科二初考
		TextView k2bk_text = (TextView) contentView.findViewById(R.id.k2bk_text);	//	科二补考
		TextView k3zk_text = (TextView) contentView.findViewById(R.id.k3zk_text);	//	科三初考
		TextView k3bk_text = (TextView) contentView.findViewById(R.id.k3bk_text);	//	科三补考
		TextView k4zk_text = (TextView) contentView.findViewById(R.id.k4zk_text);	//	科四初考
		TextView k4bk_text = (TextView) contentView.findViewById(R.id.k4bk_text);	//	科四补考
		TextView by_text = (TextView) contentView.findViewById(R.id.by_text);		//	毕业
		TextView tx_text = (TextView) contentView.findViewById(R.id.tx_text);		//	退学
		ImageView cancle = (ImageView)contentView.findViewById(R.id.cancle);
		
		if (code == null) {
			// 无考试状态时不设置颜色
		} else if (code.equals(ExamType.WK.getCode())) {	//	如果学员code和未考的code相等 设置颜色
			wk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K1ZK.getCode())) {
			k1zk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K1BK.getCode())) {
			k1bk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K2ZK.getCode())) {
			k2zk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K2BK.getCode())) {
			k2bk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K3ZK.getCode())) {
			k3zk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K3BK.getCode())) {
			k3bk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K4ZK.getCode())) {
			k4zk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.K4BK.getCode())) {
			k4bk_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.BY.getCode())) {
			by_text.setTextColor(Color.parseColor("#55aded"));
		} else if (code.equals(ExamType.TX.getCode())) {
			tx_text.setTextColor(Color.parseColor("#55aded"));
		}
		// Each label passes the exact Chinese text that choicestate compares; changing one string
		// without the other leaves the record unchanged.
		wk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("未考");
				popupWindow.dismiss();
			}
		});
		k1zk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科一初考");
				popupWindow.dismiss();
			}
		});
		k1bk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科一补考");
				popupWindow.dismiss();
			}
		});
		k2zk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科二初考");
				popupWindow.dismiss();
			}
		});
		k2bk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科二补考");
				popupWindow.dismiss();
			}
		});
		k3zk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科三初考");
				popupWindow.dismiss();
			}
		});
		k3bk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科三补考");
				popupWindow.dismiss();
			}
		});
		k4zk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科四初考");
				popupWindow.dismiss();
			}
		});
		k4bk_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("科四补考");
				popupWindow.dismiss();
			}
		});
		by_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("毕业");
				popupWindow.dismiss();
			}
		});
		tx_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				choicestate("退学");
				popupWindow.dismiss();
			}
		});
		// Cancel only closes the popup; no state is sent.
		cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));    
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);  
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
		// 在dismess中恢复透明度  
		    @Override  
		    public void onDismiss() {  
		    	StudentInfoActivity.this.darkenBackground(1f);  
		    }  
		});  
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {  
		    @Override  
		    public boolean onTouch(View v, MotionEvent event) {  
		        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){  
		        	popupWindow.dismiss();  
		            return false;  
		        }  
		        return false;  
		    }  
		});  
	}
	
	public void choicestate(final String state){
		// Asks for confirmation, then writes the chosen state into the held record and sends it.
		AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
		builder.setTitle("修改学员状态");
		builder.setMessage("该学员状态将被设置为"+state);
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 // Each label sets a matching pair of codes; first and retake attempts of one
				 // subject share one progress code, for example "科二补考" gives K2BK with K2. A label
				 // that matches none leaves the summary unchanged but the record is still sent.
				 if("未考".equals(state)){
					 student.getSummary().setExamState(ExamType.WK.getCode());
					 student.getSummary().setState(StudyProgress.ZLSL.getCode());
				 }else if("科一初考".equals(state)){
					 student.getSummary().setExamState(ExamType.K1ZK.getCode());
					 student.getSummary().setState(StudyProgress.K1.getCode());
				 }else if("科一补考".equals(state)){
					 student.getSummary().setExamState(ExamType.K1BK.getCode());
					 student.getSummary().setState(StudyProgress.K1.getCode());
				 }else if("科二初考".equals(state)){
					 student.getSummary().setExamState(ExamType.K2ZK.getCode());
					 student.getSummary().setState(StudyProgress.K2.getCode());
				 }else if("科二补考".equals(state)){
					 student.getSummary().setExamState(ExamType.K2BK.getCode());
					 student.getSummary().setState(StudyProgress.K2.getCode());
				 }else if("科三初考".equals(state)){
					 student.getSummary().setExamState(ExamType.K3ZK.getCode());
					 student.getSummary().setState(StudyProgress.K3.getCode());
				 }else if("科三补考".equals(state)){
					 student.getSummary().setExamState(ExamType.K3BK.getCode());
					 student.getSummary().setState(StudyProgress.K3.getCode());
				 }else if("科四初考".equals(state)){
					 student.getSummary().setExamState(ExamType.K4ZK.getCode());
					 student.getSummary().setState(StudyProgress.K4.getCode());
				 }else if("科四补考".equals(state)){
					 student.getSummary().setExamState(ExamType.K4BK.getCode());
					 student.getSummary().setState(StudyProgress.K4.getCode());
				 }else if("毕业".equals(state)){
					 student.getSummary().setExamState(ExamType.BY.getCode());
					 student.getSummary().setState(StudyProgress.BY.getCode());
				 }else if("退学".equals(state)){
					 student.getSummary().setExamState(ExamType.TX.getCode());
					 student.getSummary().setState(StudyProgress.TX.getCode());
				 }
				 // Request 6 sends the record without a parameter map. Because the summary was
				 // changed in place, the next more-menu popup highlights the new exam state
				 // whatever the server replies.
				 ThreadManger.exeTask(StudentInfoActivity.this, StudentInfoActivity.this, 6, false, student);
			}
		});
		builder.setNegativeButton("关闭", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	
	/**
	 * 预计分数
	 * @param v
	 * @param k1Score 科目一
	 * @param k4Score 科目四
	 */
	@SuppressWarnings("deprecation")
	public void showScore(View v, int k1Score, int k4Score) {
		LayoutInflater inflater = LayoutInflater.from(StudentInfoActivity.this);
		View contentView = inflater.inflate(R.layout.show_score, null);
		// Score popup for the exam history page, centred and dimmed to 0.8 like the state popup.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 背景图
		StudentInfoActivity.this.darkenBackground(.80f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		TextView k1_score = (TextView) contentView.findViewById(R.id.k1_score);		// 科目一的分数
		TextView k4_score = (TextView) contentView.findViewById(R.id.k4_score);		// 科目四的分数
		ImageView sure = (ImageView) contentView.findViewById(R.id.sure);
		// String.valueOf is needed because setText with an int treats the value as a resource id.
		k1_score.setText(String.valueOf(k1Score));
		k4_score.setText(String.valueOf(k4Score));
		// Scores below score90 are red and 90 or more green: 89 shows red, 90 and 100 show green.
		if (score90 > k1Score) {
			k1_score.setTextColor(Color.RED);
		} else {
			k1_score.setTextColor(Color.parseColor("#3CB371"));
		}
		if (score90 > k4Score) {
			k4_score.setTextColor(Color.RED);
		} else {
			k4_score.setTextColor(Color.parseColor("#3CB371"));
		}
		sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));    
        // Centred on screen; the sure icon, an outside tap or back closes it and the dismiss
        // listener restores opacity.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);  
		 popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
			    @Override  
		    public void onDismiss() {  
		    	StudentInfoActivity.this.darkenBackground(1f);  
		    }  
		});  
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){  
                	popupWindow.dismiss();
                    return false;  
                }  
                return false;  
            }  
        });  
	}
	
	
	@Override
	public void onPause() {

		super.onPause();
	
	}

	/**
	 * 活动恢复
	 */
	@Override
	public void onRestart() {

		super.onRestart();
	}

	/**
	 * 书签内容结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must be 7 before the bookmark is read from
		// data.
		if (requestCode == 7 && resultCode == 7) {// resultCode为回传的标记，在二级Activity中回传的
			this.bookMark = data.getStringExtra("BookMark");
			// The base info fragment redraws its tags from the new bookmark text right away.
			mStudentBaseInfoFragment.showTags(bookMark);
			
			Intent intent = new Intent();
			intent.putExtra("studentId", student.getId());
			intent.putExtra("BookMark", bookMark);
			// Result code 6 hands the id and new bookmark back to the screen that opened this one;
			// it is delivered when this activity finishes.
			setResult(6, intent);			// 获取返回的数据，赋值返回上一界面

		}
	}
	/**
	 * 栏位点击监听，切换到对应的子界面
	 */
	public class TabClickListener implements OnClickListener {
		// 每个按钮对应的子索引
		private int tabIndex = 0;

		// 构造函数
		public TabClickListener(int i) {
			// The index is fixed when the listener is built; setCurrentItem with it triggers
			// onPageSelected, which restyles the tabs and loads data on first visit.
			tabIndex = i;
		}

		// 重写点击方法，
		@Override
		public void onClick(View v) {
			// 设置点击哪个按钮，就跳到哪个子界面。
			StudentInfoActivity.this.mPager.setCurrentItem(tabIndex);

		}

	}
	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> requestParam, AppException errInfo) {

	}

	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> requestParam, ResultData callBackData) {
		// Dispatches on the request code passed to ThreadManger.exeTask: 17 loads the record, 4097
		// resets the password and 6 changes the state.
		switch (requestCode) {
		case 17:			// 根据学员ID 获取学员详细信息
			try {
				// An empty result gets the same placeholder as a missing id in onCreate, and
				// initView is not called.
				if (callBackData.getList().isEmpty()) {
					student = new StudentRecord();
					student.setId("null");
					AppLog.error(TAG, AppException.run(new NullPointerException("进入学员详细界面时发生错误，没有得到Student对象")));
				} else {
					// Only the first element is used; initView runs only after student holds the
					// loaded record.
					student = (StudentRecord) callBackData.getList().get(0);
					initView();
				}
			} catch (Exception e) {
				// A null list or a failed cast is logged here, and initView does not run.
				AppLog.error(TAG, e);
			}
			break;
		case 4097:			// 根据学员ID 重置 密码
			try {
				String result = (String) callBackData.getList().get(0);
				// The length check keeps substring in range: "O" counts as failure, while a reply
				// such as "OK, done" is shown in full as the toast.
				if (result.length()>=two && "OK".equals(result.substring(0, two))) {
					Toast.makeText(StudentInfoActivity.this, result, Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText(StudentInfoActivity.this, "重置失败", Toast.LENGTH_LONG).show();
				}
				mProgess.setVisibility(View.GONE);
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
			break;
		case 6:			// 修改学员状态
			try {
					String result = (String) callBackData.getList().get(0);
					// Same "OK" prefix test as 4097, but the toast shows fixed success or failure
					// text instead of the reply.
					if (result.length()>=two && "OK".equals(result.substring(0, two))) {
						Toast.makeText(StudentInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(StudentInfoActivity.this, "修改失败", Toast.LENGTH_LONG).show();
					}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
			break;
		default:
			break;
		}
	}
}
