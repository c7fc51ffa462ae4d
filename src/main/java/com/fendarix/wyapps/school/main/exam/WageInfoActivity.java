/*
 * Shows one month's report for a single coach: wage figures, exam counts, pass lists and pass
 * rates for four exam subjects, then enrollment and long-training figures. onCreate takes the
 * year, month and list position from the launching Intent and picks the matching report object
 * from the application-wide cache. It then calls initView to bind every view and install a scroll
 * listener, and setData to copy the report's values into those views. While the page scrolls, a
 * title bar pinned at the top is renamed to match the section in view. Tapping one of the eight
 * pass-list texts copies its text to the clipboard.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.exam.domain.CoachExamEnrollmentMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.MyScrollView;

import java.util.List;

import com.dravofen.android.common.ToastUtil;

/**
 * Registered as the click listener only for the pass-list TextViews of the four subjects; any
 * other view routed to onClick is ignored.
 */
public class WageInfoActivity extends BaseActivity implements View.OnClickListener{
	private final String tag = WageInfoActivity.class.getSimpleName();
	private SchoolApplication app;
	
	/**
	 * Header text whose content is built from the coach's name in initView.
	 */
	private TextView topText;
	private TextView yearText;
	private TextView monthText;
	
	/**
	 * The pinned title bar and its label; the scroll listener shows, hides and renames them while
	 * the user scrolls.
	 */
	private TextView infoTitleText;
	private RelativeLayout infoRelay;
	private TextView coachNameText;
	private TextView basicWageText;
	private TextView k2WageText;
	private TextView k3WageText;
	private TextView totalWageText;
	
	/**
	 * Each subject block holds seven views in the same order: first-attempt count, first-attempt
	 * passes, first-attempt pass list, markup count, markup passes, markup pass list, pass rate.
	 */
	private TextView k1FirstNumberText;
	private TextView k1FirstPassNumberText;
	private TextView k1FirstPassListText;
	private TextView k1MarkupNumberText;
	private TextView k1MarkupPassNumberText;
	private TextView k1MarkupPassListText;
	private TextView k1PassRateText;
	
	private TextView k2FirstNumberText;
	private TextView k2FirstPassNumberText;
	private TextView k2FirstPassListText;
	private TextView k2MarkupNumberText;
	private TextView k2MarkupPassNumberText;
	private TextView k2MarkupPassListText;
	private TextView k2PassRateText;
	
	private TextView k3FirstNumberText;
	private TextView k3FirstPassNumberText;
	private TextView k3FirstPassListText;
	private TextView k3MarkupNumberText;
	private TextView k3MarkupPassNumberText;
	private TextView k3MarkupPassListText;
	private TextView k3PassRateText;
	
	private TextView k4FirstNumberText;
	private TextView k4FirstPassNumberText;
	private TextView k4FirstPassListText;
	private TextView k4MarkupNumberText;
	private TextView k4MarkupPassNumberText;
	private TextView k4MarkupPassListText;
	private TextView k4PassRateText;
	
	/**
	 * Count and list pairs for the enrollment section shown at the bottom of the page.
	 */
	private TextView enrollmentNumberText;
	private TextView enrollmentListText;
	private TextView studentEnrollmentNumberText;
	private TextView studentEnrollmentListText;
	private TextView outEnrollmentNumberText;
	private TextView outEnrollmentListText;
	private TextView outStudentEnrollmentNumberText;
	private TextView outStudentEnrollmentListText;
	private TextView longTrainTimesText;
	private TextView longTrainListText;
	
	/**
	 * Each section has a header layout followed by a content container; their measured heights set
	 * the scroll thresholds that pick the pinned title.
	 */
	private MyScrollView scrollView;
	private RelativeLayout infoLayout;
	private RelativeLayout k1Layout;
	private RelativeLayout k2Layout;
	private RelativeLayout k3Layout;
	private RelativeLayout k4Layout;
	private LinearLayout infoContainer;
	private LinearLayout k1Container;
	private LinearLayout k2Container;
	private LinearLayout k3Container;
	private LinearLayout k4Container;
	

	/**
	 * Replaced in onCreate before any view is filled; the empty instance only keeps the field
	 * non-null until then.
	 */
	private CoachExamEnrollmentMonthReport monthReport = new CoachExamEnrollmentMonthReport();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wage_info);
		
		Intent intent = getIntent();
		// Missing extras default to 0, so a bare Intent reads position 0 of the cache entry keyed
		// "0-0".
		int position = intent.getIntExtra("position", 0);
		int year = intent.getIntExtra("Year", 0);
		int month = intent.getIntExtra("Month", 0);
		app = (SchoolApplication) getApplication();
		
		// The key has no zero padding: year 7 and month 3 give "7-3". The entry for that key must
		// exist and hold more than position reports, or the lookup and get(position) throw before
		// any view is set up.
		monthReport = (CoachExamEnrollmentMonthReport) ((List) app.getEnrollmentReports().get(year+"-"+month)).get(position);
		
		// The order matters: initView assigns every TextView field that setData writes into, and
		// initView itself reads monthReport, so the report must be assigned first.
		initView();
		setData();
	}
	
	/**
	 * Both lifecycle overrides only pass through to the superclass.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onRestart()
	{
		super.onRestart();
	}
	
	/**
	 * Has the public void (View) shape that an android:onClick attribute in a layout requires;
	 * nothing in this class calls it.
	 */
	public void wageInfoBackBtn(View view)
	{
		finish();
	}
	
	/**
	 * 设置数据
	 */
	public void setData()
	{
		// Each null check skips its setText, so the view keeps whatever text the layout gave it.
		// Numbers are turned into text by appending an empty string.
		if (monthReport.getYear() != null) {
			yearText.setText(monthReport.getYear()+"");
		}
		if (monthReport.getMonth() != null) {
			monthText.setText(monthReport.getMonth()+"");
		}
		if (monthReport.getCoach() != null) {
			coachNameText.setText(monthReport.getCoach().getName());
		}
		// Both coach fields share the same null guard, so when the coach is missing the name and
		// basic wage both stay at their layout text.
		if (monthReport.getCoach() != null) {
			basicWageText.setText(monthReport.getCoach().getBasicWage()+"");
		}
		// The three wage values are written with no null check, unlike the other fields.
		k2WageText.setText(monthReport.getK2Wage()+"");
		k3WageText.setText(monthReport.getK3Wage()+"");
		totalWageText.setText(monthReport.getTotalWage()+"");
		
		if (monthReport.getK1FirstNumber() != null) {
			k1FirstNumberText.setText(monthReport.getK1FirstNumber()+"");
		}
		if (monthReport.getK1FirstPassNumber() != null) {
			k1FirstPassNumberText.setText(monthReport.getK1FirstPassNumber()+"");
		}
		if (monthReport.getK1FirstPassList() != null) {
			// The first-pass list is handed to setText as it is, while the markup list below is
			// converted with an appended empty string.
			k1FirstPassListText.setText(monthReport.getK1FirstPassList());
		}
		if (monthReport.getK1MarkupNumber() != null) {
			k1MarkupNumberText.setText(monthReport.getK1MarkupNumber()+"");
		}
		if (monthReport.getK1MarkupPassNumber() != null) {
			k1MarkupPassNumberText.setText(monthReport.getK1MarkupPassNumber()+"");
		}
		if (monthReport.getK1MarkupPassList() != null) {
			k1MarkupPassListText.setText(monthReport.getK1MarkupPassList()+"");
		}
		if (monthReport.getK1PassRate() != null) {
			// The pass rate is shown with a percent sign added: a value of 85 shows as "85%". Any
			// scaling has to happen before this point.
			k1PassRateText.setText(monthReport.getK1PassRate()+"%");
		}
		
		if (monthReport.getK2FirstNumber() != null) {
			k2FirstNumberText.setText(monthReport.getK2FirstNumber()+"");
		}
		if (monthReport.getK2FirstPassNumber() != null) {
			k2FirstPassNumberText.setText(monthReport.getK2FirstPassNumber()+"");
		}
		if (monthReport.getK2FirstPassList() != null) {
			k2FirstPassListText.setText(monthReport.getK2FirstPassList());
		}
		if (monthReport.getK2MarkupNumber() != null) {
			k2MarkupNumberText.setText(monthReport.getK2MarkupNumber()+"");
		}
		if (monthReport.getK2MarkupPassNumber() != null) {
			k2MarkupPassNumberText.setText(monthReport.getK2MarkupPassNumber()+"");
		}
		if (monthReport.getK2MarkupPassList() != null) {
			k2MarkupPassListText.setText(monthReport.getK2MarkupPassList()+"");
		}
		if (monthReport.getK2PassRate() != null) {
			k2PassRateText.setText(monthReport.getK2PassRate()+"%");
		}
		
		if (monthReport.getK3FirstNumber() != null) {
			k3FirstNumberText.setText(monthReport.getK3FirstNumber()+"");
		}
		if (monthReport.getK3FirstPassNumber() != null) {
			k3FirstPassNumberText.setText(monthReport.getK3FirstPassNumber()+"");
		}
		if (monthReport.getK3FirstPassList() != null) {
			k3FirstPassListText.setText(monthReport.getK3FirstPassList());
		}
		if (monthReport.getK3MarkupNumber() != null) {
			k3MarkupNumberText.setText(monthReport.getK3MarkupNumber()+"");
		}
		if (monthReport.getK3MarkupPassNumber() != null) {
			k3MarkupPassNumberText.setText(monthReport.getK3MarkupPassNumber()+"");
		}
		if (monthReport.getK3MarkupPassList() != null) {
			k3MarkupPassListText.setText(monthReport.getK3MarkupPassList()+"");
		}
		if (monthReport.getK3PassRate() != null) {
			k3PassRateText.setText(monthReport.getK3PassRate()+"%");
		}
		
		if (monthReport.getK4FirstNumber() != null) {
			k4FirstNumberText.setText(monthReport.getK4FirstNumber()+"");
		}
		if (monthReport.getK4FirstPassNumber() != null) {
			k4FirstPassNumberText.setText(monthReport.getK4FirstPassNumber()+"");
		}
		if (monthReport.getK4FirstPassList() != null) {
			k4FirstPassListText.setText(monthReport.getK4FirstPassList());
		}
		if (monthReport.getK4MarkupNumber() != null) {
			k4MarkupNumberText.setText(monthReport.getK4MarkupNumber()+"");
		}
		if (monthReport.getK4MarkupPassNumber() != null) {
			k4MarkupPassNumberText.setText(monthReport.getK4MarkupPassNumber()+"");
		}
		if (monthReport.getK4MarkupPassList() != null) {
			k4MarkupPassListText.setText(monthReport.getK4MarkupPassList()+"");
		}
		if (monthReport.getK4PassRate() != null) {
			k4PassRateText.setText(monthReport.getK4PassRate()+"%");
		}
		
		// Enrollment figures use the same rule as above: a null getter leaves the layout's text in
		// place.
		if (monthReport.getEnrollmentNumber() != null) {
			enrollmentNumberText.setText(monthReport.getEnrollmentNumber()+"");
		}
		if (monthReport.getEnrollmentList() != null) {
			enrollmentListText.setText(monthReport.getEnrollmentList());
		}
		if (monthReport.getStudentEnrollmentNumber() != null) {
			studentEnrollmentNumberText.setText(monthReport.getStudentEnrollmentNumber()+"");
		}
		if (monthReport.getStudentEnrollmentList() != null) {
			studentEnrollmentListText.setText(monthReport.getStudentEnrollmentList());
		}
		if (monthReport.getOutEnrollmentNumber() != null) {
			outEnrollmentNumberText.setText(monthReport.getOutEnrollmentNumber()+"");
		}
		if (monthReport.getOutEnrollmentList() != null) {
			outEnrollmentListText.setText(monthReport.getOutEnrollmentList());
		}
		if (monthReport.getOutStudentEnrollmentNumber() != null) {
			outStudentEnrollmentNumberText.setText(monthReport.getOutStudentEnrollmentNumber()+"");
		}
		if (monthReport.getOutStudentEnrollmentList() != null) {
			outStudentEnrollmentListText.setText(monthReport.getOutStudentEnrollmentList());
		}
		
		if (monthReport.getLongTrainTimes() != null) {
			longTrainTimesText.setText(monthReport.getLongTrainTimes()+"");
		}
		if (monthReport.getLongTrainList() != null) {
			longTrainListText.setText(monthReport.getLongTrainList());
		}
		
		
	}

	/**
	 * 初始化页面
	 */
	public void initView()
	{
		// Every lookup casts to the view type the layout must provide; an ID whose view has
		// another type fails here with a ClassCastException.
		topText = (TextView)findViewById(R.id.wage_info_toptext);
		yearText = (TextView)findViewById(R.id.wage_info_text01);
		monthText = (TextView)findViewById(R.id.wage_info_text02);
		coachNameText = (TextView)findViewById(R.id.wage_info_text03);
		basicWageText = (TextView)findViewById(R.id.wage_info_text04);
		k2WageText = (TextView)findViewById(R.id.wage_info_text05);
		k3WageText = (TextView)findViewById(R.id.wage_info_text06);
		totalWageText = (TextView)findViewById(R.id.wage_info_text07);
		
		k1FirstNumberText = (TextView)findViewById(R.id.wage_info_K1text01);
		k1FirstPassNumberText = (TextView)findViewById(R.id.wage_info_K1text02);
		k1FirstPassListText = (TextView)findViewById(R.id.wage_info_K1text03);
		k1MarkupNumberText = (TextView)findViewById(R.id.wage_info_K1text04);
		k1MarkupPassNumberText = (TextView)findViewById(R.id.wage_info_K1text05);
		k1MarkupPassListText = (TextView)findViewById(R.id.wage_info_K1text06);
		k1PassRateText = (TextView)findViewById(R.id.wage_info_K1text07);
		// Only the two pass-list views of each subject get this listener; onClick lists the same
		// eight IDs.
		k1FirstPassListText.setOnClickListener(this);
		k1MarkupPassListText.setOnClickListener(this);
		
		k2FirstNumberText = (TextView)findViewById(R.id.wage_info_K2text01);
		k2FirstPassNumberText = (TextView)findViewById(R.id.wage_info_K2text02);
		k2FirstPassListText = (TextView)findViewById(R.id.wage_info_K2text03);
		k2MarkupNumberText = (TextView)findViewById(R.id.wage_info_K2text04);
		k2MarkupPassNumberText = (TextView)findViewById(R.id.wage_info_K2text05);
		k2MarkupPassListText = (TextView)findViewById(R.id.wage_info_K2text06);
		k2PassRateText = (TextView)findViewById(R.id.wage_info_K2text07);
		k2FirstPassListText.setOnClickListener(this);
		k2MarkupPassListText.setOnClickListener(this);
		
		k3FirstNumberText = (TextView)findViewById(R.id.wage_info_K3text01);
		k3FirstPassNumberText = (TextView)findViewById(R.id.wage_info_K3text02);
		k3FirstPassListText = (TextView)findViewById(R.id.wage_info_K3text03);
		k3MarkupNumberText = (TextView)findViewById(R.id.wage_info_K3text04);
		k3MarkupPassNumberText = (TextView)findViewById(R.id.wage_info_K3text05);
		k3MarkupPassListText = (TextView)findViewById(R.id.wage_info_K3text06);
		k3PassRateText = (TextView)findViewById(R.id.wage_info_K3text07);
		k3FirstPassListText.setOnClickListener(this);
		k3MarkupPassListText.setOnClickListener(this);
		
		k4FirstNumberText = (TextView)findViewById(R.id.wage_info_K4text01);
		k4FirstPassNumberText = (TextView)findViewById(R.id.wage_info_K4text02);
		k4FirstPassListText = (TextView)findViewById(R.id.wage_info_K4text03);
		k4MarkupNumberText = (TextView)findViewById(R.id.wage_info_K4text04);
		k4MarkupPassNumberText = (TextView)findViewById(R.id.wage_info_K4text05);
		k4MarkupPassListText = (TextView)findViewById(R.id.wage_info_K4text06);
		k4PassRateText = (TextView)findViewById(R.id.wage_info_K4text07);
		k4FirstPassListText.setOnClickListener(this);
		k4MarkupPassListText.setOnClickListener(this);
		
		enrollmentNumberText = (TextView)findViewById(R.id.wage_info_Moretext01);
		enrollmentListText = (TextView)findViewById(R.id.wage_info_Moretext02);
		studentEnrollmentNumberText = (TextView)findViewById(R.id.wage_info_Moretext03);
		studentEnrollmentListText = (TextView)findViewById(R.id.wage_info_Moretext04);
		outEnrollmentNumberText = (TextView)findViewById(R.id.wage_info_Moretext05);
		outEnrollmentListText = (TextView)findViewById(R.id.wage_info_Moretext06);
		outStudentEnrollmentNumberText = (TextView)findViewById(R.id.wage_info_Moretext07);
		outStudentEnrollmentListText = (TextView)findViewById(R.id.wage_info_Moretext08);
		
		longTrainTimesText = (TextView)findViewById(R.id.wage_info_LPtext01);
		longTrainListText = (TextView)findViewById(R.id.wage_info_LPtext02);
		// A custom scroll view whose listener interface reports each scroll position change; it
		// drives the pinned title below.
		scrollView = (MyScrollView)findViewById(R.id.wage_scroll);
		
		infoRelay = (RelativeLayout)findViewById(R.id.wage_info_relay);
		infoTitleText = (TextView)findViewById(R.id.info_tv);
		
		infoLayout = (RelativeLayout)findViewById(R.id.wage_info_layout);
		k1Layout = (RelativeLayout)findViewById(R.id.wage_k1_layout);
		k2Layout = (RelativeLayout)findViewById(R.id.wage_k2_layout);
		k3Layout = (RelativeLayout)findViewById(R.id.wage_k3_layout);
		k4Layout = (RelativeLayout)findViewById(R.id.wage_k4_layout);
		
		infoContainer = (LinearLayout)findViewById(R.id.wage_info);
		k1Container = (LinearLayout)findViewById(R.id.wage_k1);
		k2Container = (LinearLayout)findViewById(R.id.wage_k2);
		k3Container = (LinearLayout)findViewById(R.id.wage_k3);
		k4Container = (LinearLayout)findViewById(R.id.wage_k4);
		
		// Reads the coach with no null check, so the report must carry a coach even though setData
		// guards against a missing one.
		topText.setText(monthReport.getCoach().getName()+"工资详情");
		// Sticky section title follows the section currently scrolled to
		scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
			
			@Override
			public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Heights are read again on every scroll event rather than cached, so the
				// thresholds follow the current layout, including sections that grew when setData
				// filled their text.
				int layoutHeight = infoLayout.getHeight();
				int containerHeight = infoContainer.getHeight();
				
				int k1layoutHeight = k1Layout.getHeight();
				int k1containerHeight = k1Container.getHeight();
				
				int k2layoutHeight = k2Layout.getHeight();
				int k2containerHeight = k2Container.getHeight();
				
				int k3layoutHeight = k3Layout.getHeight();
				int k3containerHeight = k3Container.getHeight();
				
				int k4layoutHeight = k4Layout.getHeight();
				int k4containerHeight = k4Container.getHeight();
				
				// Thresholds are running sums of header and container heights in page order. With
				// every header 100 and every container 500 this branch covers 100 to 700, subject
				// one covers 700 to 1300, subject two 1300 to 1900, subject three 1900 to 2500,
				// subject four 2500 to 3000, and beyond 3000 shows the enrollment title. Only this
				// branch makes the bar visible; the later branches change only its text.
				if (y > layoutHeight && y < containerHeight+layoutHeight+k1layoutHeight) {
					infoRelay.setVisibility(View.VISIBLE);
					infoTitleText.setText("工资信息");
				}
				else if (y > containerHeight+layoutHeight+k1layoutHeight && y < containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight)
				{
					infoTitleText.setText("科一考试情况");
				}
				else if (y > containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight && y < containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight+k2containerHeight+k3layoutHeight)
				{
					infoTitleText.setText("科二考试情况");
				}
				else if (y > containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight+k2containerHeight+k3layoutHeight && y < containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight+k2containerHeight+k3layoutHeight+k3containerHeight+k4layoutHeight)
				{
					infoTitleText.setText("科三考试情况");
				}
				else if (y > containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight+k2containerHeight+k3layoutHeight+k3containerHeight+k4layoutHeight && y < containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight+k2containerHeight+k3layoutHeight+k3containerHeight+k4layoutHeight+k4containerHeight)
				{
					infoTitleText.setText("科四考试情况");
				}
				else if (y > containerHeight+layoutHeight+k1layoutHeight+k1containerHeight+k2layoutHeight+k2containerHeight+k3layoutHeight+k3containerHeight+k4layoutHeight+k4containerHeight)
				{
					infoTitleText.setText("招生统计");
				}
				else if (y < layoutHeight) {
					infoRelay.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Resource IDs are used directly as case labels, so this switch needs them to be
		// compile-time constants.
		switch (view.getId()) {
		case R.id.wage_info_K1text03:
		case R.id.wage_info_K1text06:
		case R.id.wage_info_K2text03:
		case R.id.wage_info_K2text06:
		case R.id.wage_info_K3text03:
		case R.id.wage_info_K3text06:
		case R.id.wage_info_K4text03:
		case R.id.wage_info_K4text06:
			onClickCopyToClipboard(view);
			break;
		}
	}
	
	/**
	 * Copies whatever the view shows at the moment of the tap, which is the layout's default text
	 * when the report had no list. The clip label is fixed and only the text matters to a paste.
	 */
	public void onClickCopyToClipboard(View view) {
		if (view instanceof TextView) {
			String textStr = ((TextView)view).getText().toString();
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Label", textStr);
			clipboard.setPrimaryClip(clip);
			// The toast repeats the copied text in brackets, so long lists give long toasts.
			ToastUtil.showToast(this, "【"+textStr+"】已复制到剪切板");
		}
	}
}
