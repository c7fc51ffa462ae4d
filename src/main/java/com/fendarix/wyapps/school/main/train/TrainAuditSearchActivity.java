/*
 * Collects search filters for the training assessment list: a school picked on SelectorActivity,
 * and a begin and end date picked in date dialogs. The confirm handler checks the dates with
 * DateRangeChecker and, if they pass, finishes with result code 4 carrying both dates and the
 * school text. The year, month and day fields hold the picker's current value from the time the
 * dialog is built, through each date change, until the positive button writes the text.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.Calendar;

import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;

public class TrainAuditSearchActivity extends BaseActivity {
	
	public TextView beginEdit;
	public TextView endEdit;
	public int year;
	public int month;
	public int day;

	public TextView schoolSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_audit_search);	
		
		initView();
	}
	
	public final void initView(){
		beginEdit = (TextView) findViewById(R.id.train_assess_search_edit1);
		endEdit = (TextView) findViewById(R.id.train_assess_search_edit2);
		schoolSpinner = (TextView) findViewById(R.id.train_assess_search_school_spinner);
		
		schoolSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TrainAuditSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				// Request code 1 matches onActivityResult, which takes the choice only when the
				// result code is 5.
				startActivityForResult(intent, 1);
			}
		});
		
		//“开始时间”按钮响应事件
		beginEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//请求类型1表示点击的是“开始时间”按钮
				//以当前选定日期为默认值，创建日期时间选择器对话框对象
				onCreateDateDialog(1,beginEdit.getText().toString()).show();
			}
		});
		
		//“结束时间”按钮响应事件
		endEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				    //请求类型2表示点击的是“结束时间”按钮
				    //以当前选定日期为默认值，创建日期时间选择器对话框对象
					onCreateDateDialog(2,endEdit.getText().toString()).show();
			}
		});
	}
	
	/**
	 * Finishes without calling setResult, so no filter values are returned.
	 */
	public void trainAssessSearchBackBtn(View view) {
		finish();
	}
	
	public void trainAssessSearchYesBtn(View view) {
		
		// The begin-before-end check runs first and the same-year check second. The first one that
		// fails shows its message, and the screen stays open with the fields unchanged.
		if(!DateRangeChecker.isBeginNotAfterEnd(new String[]{beginEdit.getText().toString()},new String[]{endEdit.getText().toString(), null})){
			Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
		}else if(!DateRangeChecker.isSameYear(new String[]{beginEdit.getText().toString()},new String[]{endEdit.getText().toString(), null})){
			Toast.makeText(this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent();
			
			intent.putExtra("time_begin", beginEdit.getText().toString());
			intent.putExtra("time_ending", endEdit.getText().toString());
			intent.putExtra("train_assess_result", schoolSpinner.getText().toString());
			
			// The caller reads result code 4 and the three extras; an empty date field is sent as
			// an empty string.
			setResult(4, intent);
			finish();
		}
	}
	
	//设置日期对话框监听器DateSetListener
	public class DateSetListener implements DatePickerDialog.OnDateSetListener{

		/**
		 * Ignores requestType. Writing the chosen date into a field is done by DialogClickListener
		 * on the dialog buttons.
		 */
		public DateSetListener(int requestType) {
		}
		
		@Override
		//重写OnDateSetListener接口中的onDateSet方法
		public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
			//打印所选日期，其中月需要加一
			System.out.println("onDateSet:"+year+"年"+(monthOfYear + 1)+"月"+dayOfMonth+"日");
		}
	}
	
	//创建日期时间选择对话框，参数requestType表示请求类型
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int requestType,String time) {
		// Starts from the date already in the field; when parsing yields null, the current date is
		// used instead.
		Calendar calendar = DateUtil.parseCalendarDayFormat(time);
        if(calendar == null){
            calendar = DateUtil.getCalendar();
        }
       
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
      
        DateSetListener dl = new DateSetListener(requestType);
        DatePickerDialog dpd = new DatePickerDialog(this,dl, year, month, day);

		// Re-initialising the picker attaches dateChangedListener, which keeps year, month and day
		// in step with each change, so the positive button formats the date last shown.
		dpd.getDatePicker().init(year, month, day, dateChangedListener);
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogClickListener(requestType));
        // Both buttons use the same listener type and tell each other apart by which. The negative
        // button writes an empty string, which clears the field.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DialogClickListener(requestType));
        return dpd;
	}

	public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
			TrainAuditSearchActivity.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;
		}
	};
	
	public class DialogClickListener implements DialogInterface.OnClickListener{
		
		public int requestType;

		public DialogClickListener(int requestType) {

			this.requestType = requestType;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String dateStr = "";
			if(which != DialogInterface.BUTTON_NEGATIVE){
				// month is the 0-based month taken from Calendar or the picker.
				dateStr = (DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year)));
			}
			
			// requestType 1 targets the begin field and 2 the end field, matching the values
			// passed by the two click handlers.
			switch (requestType) {
			case 1:
				beginEdit.setText(dateStr);
				break;
			case 2:
				endEdit.setText(dateStr);
				break;
			}
		}

	}

	
	//复写onKeyDown方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a school pick from request 1 that finishes with result code 5 updates the school
		// text; other results leave it unchanged.
		if(requestCode == 1 && resultCode == 5){
			String result = data.getStringExtra("select");
			schoolSpinner.setText(result);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		
	}
}
