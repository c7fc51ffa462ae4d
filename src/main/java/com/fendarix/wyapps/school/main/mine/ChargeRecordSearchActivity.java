/*
 * Shows a search form for charge records and returns the entered criteria to the activity that
 * started it. The form has four text inputs, two pickers that open SelectorActivity, and four date
 * fields that each open a date dialog. While a dialog is open, the shared year, month and day
 * fields hold its current date: onCreateDateDialog sets them first, and dateChangedListener
 * updates them as the wheels turn. The dialog's button listener then formats them into one of the
 * four date fields, chosen by a type number from 1 to 4. On confirm, the two date ranges are
 * checked, and then every field is packed into a Bundle and returned with result code 2.
 */
package com.fendarix.wyapps.school.main.mine;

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
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;

public class ChargeRecordSearchActivity extends BaseActivity{

	public EditText nameEdit;//学生姓名
	public EditText receiveEdit;//接收人
	public EditText receiptEdit; //收据编号
	public EditText reviewEdit; //审核人
	public TextView registerPoint; //报名点
	public TextView examSchool; //考试学校
	
	/************代入参数********************/
	public TextView receivablesFrom; //收费时间从
	public TextView receivablesTo; //收费时间到
	public TextView receiveFrom; //接收时间从
	public TextView receiveTo; //接收时间到
	
	/**
	 * Scratch date shared by whichever date dialog is open; month is zero-based, as Calendar.MONTH
	 * and DatePicker give it.
	 */
	public int year; //日期
	public int month;
	public int day;
	
	//日期改变监听器
	public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int y, int m, int d) {
			year = y;
			month = m;
			day = d;
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_record_search);
		
		nameEdit = (EditText)findViewById(R.id.search_transfer_name_edit);
		receiveEdit = (EditText)findViewById(R.id.search_transfer_receive_edit);
		receiptEdit = (EditText)findViewById(R.id.receipt_number_edit);
		reviewEdit = (EditText)findViewById(R.id.search_transfer_receivables_edit);
		
		registerPoint = (TextView)findViewById(R.id.regis_point_spinner1);
		examSchool = (TextView)findViewById(R.id.exam_school_spinner2);
		
		
		receivablesFrom = (TextView)findViewById(R.id.receivables_from_edit);
		receivablesTo = (TextView)findViewById(R.id.receivables_to_edit);
		receiveFrom = (TextView)findViewById(R.id.receive_time_from_edit);
		receiveTo = (TextView)findViewById(R.id.receive_time_to_edit);
		
		receivablesFrom.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The type picks the target field in DateDialogClickListener: 1 receivablesFrom, 2
				// receivablesTo, 3 receiveFrom, 4 receiveTo. The current text is passed so the
				// picker opens on the date already shown.
				int type = 1;
				String dateStr = getReceivablesFrom(ChargeRecordSearchActivity.this).getText().toString();
				Dialog dialog = onCreateDateDialog(type,dateStr);
				dialog.show();
			}
		});
		
		receivablesTo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int type = 2;
				String dateStr = getReceivablesTo(ChargeRecordSearchActivity.this).getText().toString();
				Dialog dialog = onCreateDateDialog(type,dateStr);
				dialog.show();
			}
		});
		receiveFrom.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int type = 3;
				String dateStr = getReceiveFrom(ChargeRecordSearchActivity.this).getText().toString();
				Dialog dialog = onCreateDateDialog(type,dateStr);
				dialog.show();
			}
		});
		receiveTo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int type = 4;
				String dateStr = getReceiveTo(ChargeRecordSearchActivity.this).getText().toString();
				Dialog dialog = onCreateDateDialog(type,dateStr);
				dialog.show();
			}
		});
		registerPoint.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Request code 1 is matched in onActivityResult to fill registerPoint; examSchool
				// below uses request code 2 in the same way.
				Intent secondIntent = new Intent(ChargeRecordSearchActivity.this,SelectorActivity.class);
				secondIntent.putExtra("title", "选择报名点");
				secondIntent.putExtra("name", "regPoint");
				startActivityForResult(secondIntent,1);
			}
		});
		examSchool.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChargeRecordSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				startActivityForResult(intent,2);
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so the caller gets no search criteria.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	public void searchStudentBackBtn(View v) {
		// Like the back key, this closes the form without a result.
		this.finish();
	}
	// 确定
	public void searchStudentYesBtn(View v) {
		try {
			// Both fields of a range must parse as yyyy-MM-dd for its comparison to run. A ParseException
			// skips only that range's comparison, and the form is still returned.
			long time1 = stringToLong(receivablesFrom.getText().toString(), "yyyy-MM-dd"); 
    		long time2 = stringToLong(receivablesTo.getText().toString(),"yyyy-MM-dd"); 
			// Only a strictly later start is rejected; equal dates pass. For example, a from date
			// one day after the to date gives time1 > time2, shows the toast and keeps the form
			// open.
			if(time1 > time2){
				ToastUtil.showToast(this, "起始时间不能大于结束时间");
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
    		long time3 = stringToLong(receiveFrom.getText().toString(),"yyyy-MM-dd");
    		long time4 = stringToLong(receiveTo.getText().toString(),"yyyy-MM-dd");
    		
			if(time3 > time4){
				ToastUtil.showToast(this, "起始时间不能大于结束时间");
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
			
		// Ten strings are returned under fixed keys; cleared date fields are sent as empty
		// strings, otherwise as yyyy-MM-dd text.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("name", nameEdit.getText().toString()); //转账学生的姓名
		bundle.putString("receive", receiveEdit.getText().toString()); //接收人
		bundle.putString("review", reviewEdit.getText().toString()); //审核人
		bundle.putString("receipt", receiptEdit.getText().toString()); //收据编号
		
		bundle.putString("register", registerPoint.getText().toString()); //报名点
		bundle.putString("exam_school", examSchool.getText().toString()); //考试学校
		
		bundle.putString("receivablesFrom", receivablesFrom.getText().toString());
		bundle.putString("receivablesTo", receivablesTo.getText().toString());
		bundle.putString("receiveFrom", receiveFrom.getText().toString());
		bundle.putString("receiveTo", receiveTo.getText().toString());
		
		intent.putExtras(bundle);
		// Result code 2 is the value the caller must check to know the search was confirmed.
		setResult(2, intent);
		finish();
	}
	/**
	 * If the field text can't be read as a date, DateUtil.parseCalendarDayFormat returns null and
	 * the dialog falls back to DateUtil.getCalendar(). The shared fields are seeded before the
	 * dialog is built, so a click with no wheel change still writes the opening date. "完成" writes
	 * the date, "删除" clears the field, and both use the same type.
	 */
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int type,String dateStr) {
		Calendar cal = DateUtil.parseCalendarDayFormat(dateStr);
		if(cal == null){
			cal = DateUtil.getCalendar();
		}
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		DateSetListener listener = new DateSetListener(type);
		DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month,day);
		// init resets the pickers to the seeded date and attaches dateChangedListener, which is
		// what keeps the shared fields current.
		dialog.getDatePicker().init(year, month, day, dateChangedListener);
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DateDialogClickListener(type));
		dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "删除", new DateDialogClickListener(type));
		return dialog;
		
	}
	
	
	
	/**
	 * Only logs the chosen date, adding 1 to the zero-based month for display; field text is
	 * written by DateDialogClickListener.
	 */
	public class DateSetListener implements DatePickerDialog.OnDateSetListener{
		public DateSetListener(int type) {}

		@Override
		public void onDateSet(DatePicker view, int y, int m, int d) {
			System.out.println("onDateSet:" + y + "年" + (m + 1) + "月" + d + "日");
		}
		
	}
	
	/**
	 * Handles both dialog buttons, using the type it was built with to decide which date field to
	 * write.
	 */
	public class DateDialogClickListener implements DialogInterface.OnClickListener{
		public int dialogType;
		public DateDialogClickListener(int type) {
			dialogType = type;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String dateText = "";
			// Any button other than the negative one formats the shared date; DateUtil.getCalendar
			// takes the arguments in month, day, year order.
			if(DialogInterface.BUTTON_NEGATIVE != which){
				Calendar calendar = DateUtil.getCalendar(month,day,year);
				
				dateText = DateUtil.getDateDayFormat(calendar);
			}else{
				dateText = "";
			}
			// A type outside 1 to 4 matches no case, and no field changes.
			switch(dialogType){
			case 1:
				getReceivablesFrom(ChargeRecordSearchActivity.this).setText(dateText);
				break;
			case 2:
				getReceivablesTo(ChargeRecordSearchActivity.this).setText(dateText);
				break;
			case 3:
				getReceiveFrom(ChargeRecordSearchActivity.this).setText(dateText);
				break;
			case 4:
				getReceiveTo(ChargeRecordSearchActivity.this).setText(dateText);
				break;
			}
		}
		
	}
	
	
	/**
	 * A new SimpleDateFormat is built per call with the default locale. parse throws
	 * ParseException when the start of the text doesn't match the pattern, for example an empty
	 * field.
	 */
	public static Date stringToDate(String strTime, String formatType)throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = formatter.parse(strTime);
		return date;
	}
	
	public static long dateToLong(Date date) {
		return date.getTime();
	}
	
	/**
	 * Returns milliseconds since the epoch, so two parsed dates can be compared with a plain >
	 * check.
	 */
	public static long stringToLong(String strTime, String formatType)throws ParseException {
		Date date = stringToDate(strTime, formatType); 
		if (date == null) {
			return 0;
		} else {
			long currentTime = dateToLong(date); 
			return currentTime;
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 5 carries the choice under "select"; any other code, such as leaving the
		// selector with back, leaves the field as it was.
		if (requestCode == 1
				&& resultCode == 5) {
			String select = data.getStringExtra("select");
			registerPoint.setText(select);
		} else if (requestCode == 2
				&& resultCode == 5) {
			String select = data.getStringExtra("select");
			examSchool.setText(select);
		}
	}
	/**
	 * Static accessors that let the inner listeners and other code reach this instance's fields.
	 */
	public static TextView getReceivablesFrom(ChargeRecordSearchActivity activity) {
		return activity.receivablesFrom;
	}
	public static TextView getReceivablesTo(ChargeRecordSearchActivity activity) {
		return activity.receivablesTo;
	}
	public static TextView getReceiveFrom(ChargeRecordSearchActivity activity) {
		return activity.receiveFrom;
	}
	public static TextView getReceiveTo(ChargeRecordSearchActivity activity) {
		return activity.receiveTo;
	}
	public static int getYear(ChargeRecordSearchActivity activity) {
		return activity.year;
	}
	public static int getMonth(ChargeRecordSearchActivity activity) {
		return activity.month;
	}
	public static int getDay(ChargeRecordSearchActivity activity) {
		return activity.day;
	}
	public static void setYear(ChargeRecordSearchActivity activity, int year) {
		activity.year = year;
	}
	public static void setMonth(ChargeRecordSearchActivity activity, int month) {
		activity.month = month;
	}
	public static void setDay(ChargeRecordSearchActivity activity, int day) {
		activity.day = day;
	}
}
