/*
 * Collects advanced student-search filters on one form and returns them to the calling activity.
 * Name, phone, remark and number are typed directly. Six date fields open a DatePickerDialog whose
 * day is kept in the shared selectedYear/Month/Day fields and written back by
 * DialogButtonListener. The other filters start SelectorActivity for a result, and
 * onActivityResult copies the chosen string into the field that matches the request code. On
 * confirm, searchStudentYes checks the three date ranges through DateRangeChecker, packs every
 * field's text into a Bundle and finishes with result code 3.
 */
package com.fendarix.wyapps.school.main.train;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.CarType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;

/**
 * Its public view fields are looked up once in initView and never reassigned. Only their text
 * changes after that.
 */
public class StockSearchActivity extends BaseActivity{
	
	
	public SchoolApplication		 	app ;
	public EditText					nameEdit;
	public EditText 					phoneEdit; 
	/**
	 * The address rows and their divider lines are looked up only so initView can hide them. Their
	 * values never reach the result bundle.
	 */
	public RelativeLayout				registeredAddressLayout;//户籍地址
	public RelativeLayout				contactAddressLayout;//联系地址
	public TextView					registeredAddressLine;//户籍地址(竖线)
	public TextView					contactAddressLine;//联系地址(竖线)
	public EditText					remarkEdit;//备注
	/**
	 * The six date fields are filled only through onCreateDateDialog. Each holds a formatted day,
	 * or is blank after "删除". The current text also sets the picker's starting day when the dialog
	 * is reopened.
	 */
	public TextView					signUpStartView;//报名时间
	public TextView					signUpEndView;//至
	public TextView					k4TimeFromView; //从
	public TextView					k4TimeToView;	//至
	public TextView					cardTimeFromView; //从
	public TextView					cardTimeToView; 	//至
	public EditText					numberEdit;
	/**
	 * The fields from here to isCardSpinner get their text from SelectorActivity results.
	 * searchStudentYes sends that displayed text, except for road run and exam arrangement, which
	 * it maps to yes or no.
	 */
	public TextView					coachSpinner; //教练
	public TextView					natureSpinner; //培训性质
	public TextView					examStateSpinner;	//考试状态	
	public TextView					stateFromSpinner;	//从
	public TextView					stateToSpinner;		//至
	public TextView					period1Spinner;	//阶段一状态
	public TextView					period2Spinner;	//阶段二状态
	public TextView					period3Spinner;	//阶段三状态
	public TextView					oweFeeSpinner;	//是否欠费
	public TextView					roadRunSpinner; //路跑 已完成 未完成
	public TextView					examArrangeSpinner;	//考试安排，已安排 ，未安排		
	public TextView					carTypeSpinner;	//车型
	public TextView					schoolSpinner;	//学校
	public TextView					regPointSpinner;//报名点
	public TextView					coachingGridSpinner; //训练场地
	public TextView					channelSpinner;	//渠道
	public TextView					expireSpinner; //是否过期
	public TextView					freezeSpinner; //是否冻结
	public TextView					insureSpinner; //是否投保
	public TextView					isCardSpinner; //是否发卡
	
	
	/**
	 * Scratch date for the open date dialog. onCreateDateDialog seeds it, dateChangedListener
	 * updates it and DialogButtonListener reads it. The month is zero-based as in Calendar.MONTH
	 * and DatePicker, so March is held as 2.
	 */
	public int selectedYear, selectedMonth, selectedDay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there reads from it.
		setContentView(R.layout.activity_student_search);  
		
		initView() ;
	}
	
	/**
	 * Looks up every view, hides the address rows and attaches the click listeners. Date fields
	 * open a dialog of type 1 to 6. Selector fields start SelectorActivity with a request code
	 * from 1 to 20, which onActivityResult uses to route the answer back.
	 */
	public final void initView() {
		app = (SchoolApplication) getApplication() ;
		//姓名 手机
		nameEdit = (EditText) findViewById(R.id.search_student_04_name_edit);
		phoneEdit = (EditText) findViewById(R.id.search_student_04_phone_edit) ;  
		//户籍地址 联系地址 备注  
		//户籍地址 联系地址 应该在高级搜索隐藏掉
		registeredAddressLayout = (RelativeLayout )findViewById(R.id.search_student_registered_address);
		contactAddressLayout = (RelativeLayout)findViewById(R.id.search_student_contact_address);
		registeredAddressLine = (TextView) findViewById(R.id.registered_address_line);
		contactAddressLine = (TextView) findViewById(R.id.contact_address_line);
		
		// Hidden on every create, so no address can be entered on this form.
		registeredAddressLayout.setVisibility(View.GONE);
		contactAddressLayout.setVisibility(View.GONE);
		registeredAddressLine.setVisibility(View.GONE);
		contactAddressLine.setVisibility(View.GONE);
		
		remarkEdit = (EditText) findViewById(R.id.search_student_04_remark_edit);
		
		
		signUpStartView = (TextView) findViewById(R.id.search_student_04_baomingTime_edit);
		signUpEndView = (TextView) findViewById(R.id.search_student_04_baomingTime_ending_edit);
		k4TimeFromView = (TextView) findViewById(R.id.search_k4_time_from_edit);
		k4TimeToView = (TextView) findViewById(R.id.search_k4_time_to_edit); 
		cardTimeFromView = (TextView) findViewById(R.id.search_student_card_time_spinner);
		cardTimeToView = (TextView) findViewById(R.id.search_student_04_card_time_to); 
		
		numberEdit = (EditText) findViewById(R.id.search_student_04_number_edit);
		
		// Each date field passes its dialog type and its current text. A field that already has a
		// day reopens on that day, and otherwise the dialog falls back to DateUtil.getCalendar().
		signUpStartView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDateDialog(1, getSignUpStartView(StockSearchActivity.this).getText().toString()).show();
			}
		});
		
		signUpEndView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDateDialog(2, getSignUpEndView(StockSearchActivity.this).getText().toString()).show();
			}
		});
		k4TimeFromView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDateDialog(3, getK4TimeFromView(StockSearchActivity.this).getText().toString()).show();
			}
		});
		k4TimeToView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDateDialog(4, getK4TimeToView(StockSearchActivity.this).getText().toString()).show();
			}
		});
		cardTimeFromView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 5 belongs to cardTimeFromView, which is reached here through
				// getCardTimeSpinner.
				onCreateDateDialog(5, getCardTimeSpinner(StockSearchActivity.this).getText().toString()).show();
			}
		});
		cardTimeToView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDateDialog(6, getCardTimeToView(StockSearchActivity.this).getText().toString()).show();
			}
		});
		
		//教练
		coachSpinner = (TextView) findViewById(R.id.search_student_spinner_coach);
		
		//培训性质
		natureSpinner = (TextView) findViewById(R.id.search_student_04_xingzhi_spinner); 
		//考试状态
		examStateSpinner = (TextView) findViewById(R.id.search_student_04_spinner1) ;
		//从
		stateFromSpinner = (TextView) findViewById(R.id.search_student_04_spinner2) ;
		//至
		stateToSpinner = (TextView) findViewById(R.id.search_student_04_spinner3) ;
		//阶段一
		period1Spinner = (TextView) findViewById(R.id.search_student_04_spinner4) ;
		//阶段二
		period2Spinner = (TextView) findViewById(R.id.search_student_04_spinner5) ;
		//阶段三
		period3Spinner = (TextView) findViewById(R.id.search_student_04_spinner6) ;
		// 路跑
		roadRunSpinner = (TextView) findViewById(R.id.search_student_04_spinner8) ;
		// 是否欠费
		oweFeeSpinner = (TextView) findViewById(R.id.search_student_04_spinner7) ;
		// 车型
		carTypeSpinner = (TextView) findViewById(R.id.search_student_car_type_spinner) ;
		// 考试安排
		examArrangeSpinner = (TextView) findViewById(R.id.search_student_exam_arrange_spinner) ;
		// 学校
		schoolSpinner = (TextView) findViewById(R.id.search_student_school_spinner) ;
		// 报名点
		regPointSpinner = (TextView) findViewById(R.id.search_student_registration_point_spinner) ;
		// 训练场地
		coachingGridSpinner = (TextView) findViewById(R.id.search_student_04_spinner9) ;
		// 渠道
		channelSpinner = (TextView) findViewById(R.id.search_student_channel_spinner) ;
		// 是否过期
		expireSpinner = (TextView) findViewById(R.id.search_student_spinner_expire) ;
		// 是否冻结
		freezeSpinner = (TextView) findViewById(R.id.search_student_spinner_freeze) ;
		// 是否投保
		insureSpinner = (TextView) findViewById(R.id.search_student_spinner_insure) ;
		// 是否发卡
		isCardSpinner = (TextView) findViewById(R.id.search_student_is_card_spinner) ;
		
		// Request code 1. The chosen label comes back in onActivityResult and replaces this
		// field's text.
		examStateSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试状态");
				intent.putExtra("selectList", ExamType.toArrayList());
				startActivityForResult(intent, 1);
			}
		});
		
		// The start and end of the study-progress range show the same list but use request codes 2
		// and 3, so each answer lands in its own field.
		stateFromSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "学习进度");
				intent.putExtra("selectList", StudyProgress.toArrayList());
				startActivityForResult(intent, 2);
			}
		});
		
		stateToSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "学习进度");
				intent.putExtra("selectList", StudyProgress.toArrayList());
				startActivityForResult(intent, 3);
			}
		});
		
		// The yes/no lists begin with an empty entry so a filter can be set back to blank. This
		// one uses request code 19, which onActivityResult maps to isCardSpinner.
		isCardSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("是");
				strList.add("否");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "是否发卡");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 19);
			}
		});
		
		// The three training-period fields share one list and differ only in their request codes:
		// 4, 5 and 6.
		period1Spinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "培训阶段状态");
				intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
				startActivityForResult(intent, 4);
			}
		});
		
		period2Spinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "培训阶段状态");
				intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
				startActivityForResult(intent, 5);
			}
		});
		
		period3Spinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "培训阶段状态");
				intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
				startActivityForResult(intent, 6);
			}
		});
		
		oweFeeSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("是");
				strList.add("否");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "是否欠费");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 7);
			}
		});
		// Unlike the other yes/no lists, the expiry list has a fourth choice, "无限制".
		expireSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("是");
				strList.add("否");
				strList.add("无限制");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "是否过期");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 8);
			}
		});
		freezeSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("是");
				strList.add("否");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "是否冻结");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 9);
			}
		});
		insureSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("是");
				strList.add("否");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "是否投保");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 10);
			}
		});
		
		
		// The training-nature choices are fixed here as two labels after the blank entry, under
		// request code 11.
		natureSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("自营");
				strList.add("挂靠");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "培训性质");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 11);
			}
		});
		
		roadRunSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("已完成");
				strList.add("未完成");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "路跑");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 12);
			}
		});
		
		examArrangeSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<String> strList = new ArrayList<String>();
				strList.add("");
				strList.add("已安排");
				strList.add("未安排");
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试安排");
				intent.putExtra("selectList", strList);
				startActivityForResult(intent, 13);
			}
		});
		
		
		// The car-type list comes from CarType.toListString rather than toArrayList, under request
		// code 14.
		carTypeSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "申请车型");
				intent.putExtra("selectList", CarType.toListString());
				startActivityForResult(intent, 14);
			}
		});
		
		
		// These selectors send a "name" extra instead of a "selectList", so no list is passed from
		// this activity. The codes are 15, 16, 17 and 20.
		coachingGridSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "训练场地");
				intent.putExtra("name", "coachingGrid");
				startActivityForResult(intent, 15);
			}
		});
		
		channelSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "报名渠道");
				intent.putExtra("name", "recruitStudentChannel");
				startActivityForResult(intent, 16);
			}
		});
		
		schoolSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				startActivityForResult(intent, 17);
			}
		});
		
		regPointSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择报名点");
				intent.putExtra("name", "regPoint");
				startActivityForResult(intent, 20);
			}
		});
		// Coach selection sends only a title, with neither a list nor a name, under request code
		// 18.
		coachSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StockSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "当前教练");
				startActivityForResult(intent, 18);
			}
		});
		
	}

	
	/**
	 * Routes a selector answer to its field by request code, acting only when resultCode is 5. Any
	 * other result code, such as RESULT_CANCELED from a backed-out selector, leaves every field
	 * unchanged. For example, request 14 with result 5 puts the "select" extra into
	 * carTypeSpinner.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String string ;
		// Every branch reads the same "select" extra; only the target view differs. A new filter
		// needs an unused code here and in its startActivityForResult call.
		if((requestCode == 1) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			examStateSpinner.setText(string);
		} else if((requestCode == 2) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			stateFromSpinner.setText(string);
		}else if((requestCode == 3) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			stateToSpinner.setText(string);
		} else if((requestCode == 4) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			period1Spinner.setText(string);
		} else if((requestCode == 5) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			period2Spinner.setText(string);
		} else if((requestCode == 6) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			period3Spinner.setText(string);
		} else if((requestCode == 7) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			oweFeeSpinner.setText(string);
		} else if((requestCode == 8) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			expireSpinner.setText(string);
		} else if((requestCode == 9) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			freezeSpinner.setText(string);
		} else if((requestCode == 10) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			insureSpinner.setText(string);
		} else if((requestCode == 11) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			natureSpinner.setText(string);
		} else if((requestCode == 12) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			roadRunSpinner.setText(string);
		} else if((requestCode == 13) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			examArrangeSpinner.setText(string);
		} else if((requestCode == 14) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			carTypeSpinner.setText(string);
		} else if((requestCode == 15) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			coachingGridSpinner.setText(string);
		} else if((requestCode == 16) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			channelSpinner.setText(string);
		} else if((requestCode == 17) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			schoolSpinner.setText(string);
		} else if((requestCode == 18) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			coachSpinner.setText(string);
		} else if((requestCode == 19) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			isCardSpinner.setText(string);
		}  else if((requestCode == 20) &&(resultCode == 5)){
			string = data.getStringExtra("select");
			regPointSpinner.setText(string);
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

	
	/**
	 * The back key finishes without calling setResult, so the caller receives RESULT_CANCELED and
	 * no filters. The method returns false for every key, including back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
		return false;
	}
	
	/**
	 * Also closes without a result. It takes the clicked View, the signature a layout onClick
	 * handler needs.
	 */
	public void searchStudentBack(View view) {
		this.finish();
	}
	
	/**
	 * Validates the three date ranges, then hands every filter back to the caller. On a failed
	 * check it shows a toast and leaves the form open with its input intact.
	 */
	public void searchStudentYes(View view) {
		
		// Index i of startTimes and endTimes forms one range: 0 is sign-up time, 1 is the k4 time
		// and 2 is card time. Blank fields are passed as empty strings.
		String[] startTimes = new String[3];
		String[] endTimes = new String[3];
		
		startTimes[0] = signUpStartView.getText().toString();
		endTimes[0] = signUpEndView.getText().toString();
		
		startTimes[1] = k4TimeFromView.getText().toString();
		endTimes[1] = k4TimeToView.getText().toString();
		
		startTimes[2] = cardTimeFromView.getText().toString();
		endTimes[2] = cardTimeToView.getText().toString();
		
		// Both checks receive the whole arrays, so one bad pair blocks the search.
		boolean condition = DateRangeChecker.isStartNotAfterEnd(startTimes, endTimes);
		
		if (!condition) {
			Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
		}else {
			// Reached only after the order check passes. This second check asks that the ranges
			// stay within one year.
			if (!DateRangeChecker.isSameYear(startTimes, endTimes)) {
				Toast.makeText(this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Set directly on the intent; putExtras later adds the bundle's keys beside it in
				// the same extras.
				intent.putExtra("isAdvancedsearch", true);//高级查询
				// Values are sent as displayed text, so an untouched field sends an empty string.
				// The caller finds each filter under these key names.
				bundle.putString("idNumber", numberEdit.getText().toString());
				bundle.putString("name", nameEdit.getText().toString());
				bundle.putString("phone", phoneEdit.getText().toString());
				bundle.putString("remark", remarkEdit.getText().toString());
				//培训性质
				bundle.putString("nature", natureSpinner.getText().toString());
				//学校
				bundle.putString("exam_school", schoolSpinner.getText().toString());
				//报名点
				bundle.putString("reg_point", regPointSpinner.getText().toString());
				//训练场地
				bundle.putString("coachingGrid", coachingGridSpinner.getText().toString());
				//教练
				bundle.putString("coach", coachSpinner.getText().toString());
				//报名时间
				bundle.putString("time_begin", signUpStartView.getText().toString());
				// The end of each date range goes under its own key, next to the matching start.
				bundle.putString("time_ending", signUpEndView.getText().toString());
				//科四时间
				bundle.putString("k4_time_begin", k4TimeFromView.getText().toString());
				bundle.putString("k4_time_ending", k4TimeToView.getText().toString());
				//发卡时间
				bundle.putString("cardTime", cardTimeFromView.getText().toString());
				bundle.putString("cardTimeTo", cardTimeToView.getText().toString());
				//考试状态
				bundle.putString("exam_state", examStateSpinner.getText().toString());
				//进度状态
				bundle.putString("state_from", stateFromSpinner.getText().toString());
				// Progress is sent as two labels, state_from and state_to, not as one range value.
				bundle.putString("state_to", stateToSpinner.getText().toString());
				//阶段状态
				bundle.putString("period1IsFull", period1Spinner.getText().toString());
				bundle.putString("period2IsFull", period2Spinner.getText().toString());
				bundle.putString("period3IsFull", period3Spinner.getText().toString());
				// 欠费
				bundle.putString("isOweFee", oweFeeSpinner.getText().toString());
				// 渠道
				bundle.putString("channel", channelSpinner.getText().toString());
				// 过期
				bundle.putString("expire", expireSpinner.getText().toString());
				// 冻结
				bundle.putString("freeze", freezeSpinner.getText().toString());
				// 投保
				bundle.putString("insure", insureSpinner.getText().toString());
				//是否发卡
				bundle.putString("isCard", isCardSpinner.getText().toString());	
				// Road run and exam arrangement are turned from their labels into "是" or "否". Text
				// that matches neither label, including the blank choice, adds no key, so
				// Bundle.getString on the caller's side returns null rather than an empty string.
				String str = "";
				if (roadRunSpinner.getText().toString() != null) {
					str = roadRunSpinner.getText().toString();
					if (str.contains("已完成")) {
						bundle.putString("RoadRunIsFull", "是");
					} else if (str.contains("未完成")){
						bundle.putString("RoadRunIsFull", "否");
					}
				} else {
					bundle.putString("RoadRunIsFull", "");
				}
				// Uses the same mapping for exam arrangement: "已安排" becomes "是" and "未安排" becomes
				// "否".
				if (examArrangeSpinner.getText().toString() != null) {
					str = examArrangeSpinner.getText().toString();
					if (str.contains("已安排")) {
						bundle.putString("isExamArrange", "是");
					} else if (str.contains("未安排")){
						bundle.putString("isExamArrange", "否");
					}
				}else {
					bundle.putString("isExamArrange", "");
				}
				bundle.putString("carType", carTypeSpinner.getText().toString());
				intent.putExtras(bundle);
				// The caller gets result code 3 with these extras. finish must follow so the
				// result is delivered.
				setResult(3, intent);
				finish();
			}
		}
		
	}
	
	/**
	 * Builds the dialog but does not show it; callers call show(). type is 1 to 6 and names the
	 * target field. string is that field's current text.
	 */
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int type, String string) {
		Calendar calendar = DateUtil.parseCalendarDayFormat(string);
		
		// If parsing the field text gives null, the dialog starts from DateUtil.getCalendar()
		// instead.
		if(calendar == null) {
			calendar = DateUtil.getCalendar();
		}
		// Seeding the shared fields here matters. If the user confirms without moving the picker,
		// dateChangedListener never runs and DialogButtonListener writes this seeded day.
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		// DateSetPrinter only prints the picked date. The field itself is updated by
		// DialogButtonListener.
		DateSetPrinter dateSetPrinter = new DateSetPrinter(type);
		DatePickerDialog dpd = new DatePickerDialog(this, dateSetPrinter, selectedYear, selectedMonth, selectedDay);
		// init sets the same day again but also attaches dateChangedListener, which keeps the
		// shared fields current as the user scrolls.
		dpd.getDatePicker().init(selectedYear, selectedMonth, selectedDay, dateChangedListener);
		// Both buttons get a listener for the same field type and are told apart by the which
		// argument. "完成" writes the day, and "删除" clears the field.
		dpd.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DialogButtonListener(type));
		dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, "删除", new DialogButtonListener(type));
		return dpd;
	}
	


	/**
	 * Copies each picker change into the shared fields through the static setters. The month stays
	 * zero-based, as DatePicker reports it.
	 */
	public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			setSelectedYear(StockSearchActivity.this, year);
			setSelectedMonth(StockSearchActivity.this, monthOfYear);
			setSelectedDay(StockSearchActivity.this, dayOfMonth);
		}
	};
	
	
	// Writes the picked date (or clears it on "删除") into the field identified by buttonType
	public class DialogButtonListener implements DialogInterface.OnClickListener {
		/**
		 * Field type 1 to 6, numbered the same way as the type passed to onCreateDateDialog.
		 */
		public int buttonType;
		
		public DialogButtonListener(int type) {
			buttonType = type;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String dateString = "";
			// Delete writes an empty string, so searchStudentYes sends an empty value for this
			// field.
			if(which == DatePickerDialog.BUTTON_NEGATIVE) {
				dateString = "";
			} else {
				// Builds the date from the shared fields, passing month, day and year in that
				// order. It is then formatted with getDateDayFormat, the format parsed back by
				// parseCalendarDayFormat when the dialog reopens.
				dateString = DateUtil.getDateDayFormat(DateUtil.getDate(getSelectedMonth(StockSearchActivity.this),
						getSelectedDay(StockSearchActivity.this), getSelectedYear(StockSearchActivity.this)));
			}
			// A type outside 1 to 6 changes no field.
			switch (buttonType) {
			case 1 :
				getSignUpStartView(StockSearchActivity.this).setText(dateString);
				break;
			case 2 : 
				getSignUpEndView(StockSearchActivity.this).setText(dateString);
				break;
			case 3 :
				getK4TimeFromView(StockSearchActivity.this).setText(dateString);
				break;
			case 4 :
				getK4TimeToView(StockSearchActivity.this).setText(dateString);
				break;
			case 5 :
				getCardTimeSpinner(StockSearchActivity.this).setText(dateString);
				break;
			case 6 :
				getCardTimeToView(StockSearchActivity.this).setText(dateString);
				break;
			default:
				break;
			}
		}
	}
	
	public class DateSetPrinter implements DatePickerDialog.OnDateSetListener {
		
		public DateSetPrinter(int type) {
			
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Adds one to the month for display only, so monthOfYear 0 prints as 1月.
			System.out.println("onDateSet:" + year + "年" + (monthOfYear +1) + "月" + dayOfMonth + "日");
		}
	}
	/**
	 * The static setters and getters take the activity as a parameter. Listeners pass
	 * StockSearchActivity.this to reach the shared date.
	 */
	public static void setSelectedYear(StockSearchActivity stockSearchActivity,
			int selectedYear) {
		stockSearchActivity.selectedYear = selectedYear;
	}

	public static void setSelectedMonth(
			StockSearchActivity stockSearchActivity, int selectedMonth) {
		stockSearchActivity.selectedMonth = selectedMonth;
	}

	public static void setSelectedDay(StockSearchActivity stockSearchActivity,
			int selectedDay) {
		stockSearchActivity.selectedDay = selectedDay;
	}
	
	public static int getSelectedYear(StockSearchActivity stockSearchActivity) {
		return stockSearchActivity.selectedYear;
	}

	public static int getSelectedMonth(StockSearchActivity stockSearchActivity) {
		return stockSearchActivity.selectedMonth;
	}

	public static int getSelectedDay(StockSearchActivity stockSearchActivity) {
		return stockSearchActivity.selectedDay;
	}
	/**
	 * The static view accessors are used by the date click listeners and by DialogButtonListener.
	 * getCardTimeSpinner returns the from-field of the card-time range.
	 */
	public static TextView getCardTimeSpinner(StockSearchActivity activity) {
		return activity.cardTimeFromView;
	}
	public static TextView getCardTimeToView(StockSearchActivity activity) {
		return activity.cardTimeToView;
	}
	public static TextView getSignUpStartView(StockSearchActivity activity) {
		return activity.signUpStartView;
	}
	public static TextView getSignUpEndView(StockSearchActivity activity) {
		return activity.signUpEndView;
	}
	public static TextView getK4TimeFromView(StockSearchActivity activity) {
		return activity.k4TimeFromView;
	}
	public static TextView getK4TimeToView(StockSearchActivity activity) {
		return activity.k4TimeToView;
	}
}
