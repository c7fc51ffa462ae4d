/*
 * Collects exam-arrangement search criteria (a begin day, an end day, a subject and a school) and
 * hands them as text extras to AuditSearchResultActivity. Each day field opens a DatePickerDialog
 * seeded from the field's current text. The dialog's buttons either write the chosen day back or
 * clear the field, using the mYear/mMonth/mDay fields that the dialog setup and its change
 * listener keep current. Subject and school are picked in SelectorActivity and come back through
 * onActivityResult under request codes 1 and 2. A screenshot listener runs while the screen is
 * visible and pops a leave prompt when a screenshot is taken.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.tm.base.SubjectType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ArrangeSearchActivity extends BaseActivity{

	private TextView editTimeBegin;			//开始时间
	private TextView editTimeEnding;		//结束时间
	private TextView spinner01;				//考试科目
	private TextView spinnerSchool;			//选择学校
	/**
	 * Shared by both date dialogs: set when a dialog is built, updated on each wheel change, and
	 * read when the positive button is pressed, so they hold whatever the last dialog touched.
	 */
	private int mYear;						//当前年
	private int mMonth;						//当前月
	private int mDay;						//当前日
	/**
	 * Started in onCreate, stopped in onStop and started again in onRestart, so screenshots are
	 * reported only while the activity is visible.
	 */
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);//截屏监听
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrange_search);	
		
		editTimeBegin = (TextView) findViewById(R.id.search_student_06_examTime_edit);
		editTimeEnding = (TextView) findViewById(R.id.search_student_06_examTime_ending_edit);
		
		editTimeBegin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Id 1 routes the dialog's result to the begin field, and that field's current
				// text seeds the picker.
				onCreateDateDialog(1,editTimeBegin.getText().toString()).show();
			}
		});
		editTimeEnding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDateDialog(2,editTimeEnding.getText().toString()).show();
			}
		});
		
		spinner01 = (TextView)findViewById(R.id.search_student_06_spinner1);
		spinnerSchool = (TextView)findViewById(R.id.search_student_06_spinner2);
		spinner01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent selectorIntent = new Intent(ArrangeSearchActivity.this,
						SelectorActivity.class);
				selectorIntent.putExtra("title", "考试科目");
				// Request code 1 marks the subject pick, so onActivityResult writes the answer
				// into spinner01.
				selectorIntent.putExtra("selectList", SubjectType.toArrayList());
				startActivityForResult(selectorIntent, 1);
			}
		});
		spinnerSchool.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent selectorIntent = new Intent(ArrangeSearchActivity.this,
						SelectorActivity.class);
				selectorIntent.putExtra("title", "选择学校");
				// The school list is named by a key rather than passed as a list; request code 2
				// routes the answer to spinnerSchool.
				selectorIntent.putExtra("name", "examSchool");				
				startActivityForResult(selectorIntent, 2);
			}
		});
		
		//截屏监听
		manager.startListen();//开启监听
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			public void onShot(String imagePath) {// 回调函数
				//截屏，弹出离开界面提示框
				MyLeaveWindow mlw = new MyLeaveWindow();
				mlw.createPopWindow(ArrangeSearchActivity.this, spinner01, imagePath);
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		manager.stopListen();// 关闭监听
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		manager.startListen();// 重新监听
	}

	@SuppressLint("NewApi")
	@SuppressWarnings({"static-access"})
	protected Dialog onCreateDateDialog(int id, String date) {
		// When parsing the field text gives null, the picker starts from DateUtil.getCalendar()
		// instead.
		Calendar cal = DateUtil.parseCalendarDayFormat(date);
		if (cal == null) {
			cal = DateUtil.getCalendar();
		}
		// Calendar.MONTH is zero-based, the same convention the DatePickerDialog constructor and
		// init use, so no shift is applied.
		mYear = cal.get(cal.YEAR);
		mMonth = cal.get(cal.MONTH);
		mDay = cal.get(cal.DATE);

		MyDateSetListener mDateSetListener = new MyDateSetListener(id);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				mDateSetListener, mYear, mMonth, mDay);
		// Re-initialising with a change listener keeps mYear/mMonth/mDay in step with the wheels,
		// because the positive button reads those fields rather than the picker.
		datePickerDialog.getDatePicker().init(mYear, mMonth, mDay,
				onDateChangedListener);

		// Both buttons share one listener class that tells them apart by the which argument; the
		// negative button clears the field instead of just cancelling.
		datePickerDialog.setButton(datePickerDialog.BUTTON_POSITIVE, "完成",
				new MyClickListener(id));
		datePickerDialog.setButton(datePickerDialog.BUTTON_NEGATIVE, "删除",
				new MyClickListener(id));
		return datePickerDialog;
	}

	DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
		public void onDateChanged(DatePicker datePicker, int year,
				int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
		}
	};

	/**
	 * Takes an argument but ignores it, and only logs the set day with the month shifted to
	 * one-based; the fields themselves are written by MyClickListener.
	 */
	public class MyDateSetListener implements DatePickerDialog.OnDateSetListener {
		public MyDateSetListener(int arg) {
		}

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月"
					+ dayOfMonth + "日");
		}
	}

	public class MyClickListener implements DialogInterface.OnClickListener {
		private int id = 0;

		public MyClickListener(int arg) {
			this.id = arg;
		}

		/**
		 * Negative writes an empty string; otherwise the shared fields are formatted as a day
		 * string. Id 1 targets the begin field, 2 the end field, and any other id changes nothing.
		 */
		public void onClick(DialogInterface dialog, int which) {
			String strDate = null;
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				strDate = "";
			} else {
				Date date = DateUtil.getDate(mMonth, mDay, mYear);
				strDate = DateUtil.getDateDayFormat(date);
			}
			switch (id) {
			case 1:
				editTimeBegin.setText(strDate);
				break;
			case 2:
				editTimeEnding.setText(strDate);
				break;
			}
		}
	}
	
	/**
	 * 返回按钮
	 * @param view
	 */
	public void searchStudentBack(View view) {
		finish();
	}
	
	/**
	 * 确定按钮
	 * @param view
	 */
	public void searchStudentYesBtn(View view) {
		// The order check blocks only when both fields parse and start is later than end. If
		// either field is empty or malformed, the ParseException is printed and the search still
		// goes ahead with the raw text.
		Intent intent = new Intent(ArrangeSearchActivity.this, AuditSearchResultActivity.class);
		try {
			long start = stringToLong(editTimeBegin.getText().toString(),"yyyy-MM-dd");
			long end = stringToLong(editTimeEnding.getText().toString(),"yyyy-MM-dd");
			if (start > end) {
				ToastUtil.showToast(ArrangeSearchActivity.this, "起始时间不能大于结束时间");
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// All four criteria travel as raw strings, empty ones included. The form is finished, so
		// back from the results does not return to it.
		intent.putExtra("time_begin", editTimeBegin.getText().toString());
		intent.putExtra("time_ending", editTimeEnding.getText().toString());
		intent.putExtra("exam_subject", spinner01.getText().toString());
		intent.putExtra("exam_school", spinnerSchool.getText().toString());
		startActivity(intent);
		finish();
	}

	/**
	 * 捕捉用户点击返回键的事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and returning false for every key leaves further handling to
		// the system.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 5 is accepted, so any other result, such as a cancel, leaves the field
		// unchanged.
		if (requestCode == 1 && resultCode == 5) {
			String select = data.getStringExtra("select");
			spinner01.setText(select);
		}else if (requestCode == 2 && resultCode == 5) {
			String select = data.getStringExtra("select");
			spinnerSchool.setText(select);
		}
	} 
	
	/**
	 * Date类型转为Long类型
	 * @param date
	 * @return
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}
	 
	public static long stringToLong(String strTime, String formatType)
			throws ParseException {
		Date date = stringToDate(strTime, formatType); // String类型转成date类型
		if (date == null) {
			return 0;
		} else {
			long currentTime = dateToLong(date); // date类型转成long类型
			return currentTime;
		}
	}
	
	public static Date stringToDate(String strTime, String formatType)
			throws ParseException {
		// A new formatter is built per call. parse throws ParseException when the text does not
		// begin with a day in the given pattern, empty text included.
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = null;
		date = formatter.parse(strTime);
		return date;
	}
}
