/*
 * A search form for income and expense records. It collects a handler and write-off text, a school
 * and a kind picked through SelectorActivity, and four date bounds picked in date dialogs, then
 * sends all eight values as string extras to ExpenseSearchResultActivity. The date dialogs share
 * the activity's year, month and day fields: onCreateDateDialog seeds them from the tapped field's
 * text, dateChangedListener updates them as the picker moves, and the dialog's "完成" button formats
 * them into the field chosen by a type code from 1 to 4. Selector results come back through
 * onActivityResult, keyed by request code 1 for school and 2 for kind.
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
import com.dravofen.tm.finance.domain.DaybookKind;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.Calendar;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.StringUtil;

/**
 *  收支查询
 */
public class ExpenseSearchActivity extends BaseActivity {
	public EditText handlerEdit;
	public EditText writeOffEdit;
	public TextView schoolSpinner;
	public TextView kindSpinner;
	public TextView bookkeepingFromEdit;
	public TextView bookkeepingToEdit;
	public TextView auditTimeFromEdit;
	public TextView auditTimeToEdit;
	
	/**
	 * These hold the date last shown or picked in the open dialog; month is zero-based as
	 * Calendar.MONTH returns it, so March is stored as 2.
	 */
	public int year;
	public int month;
	public int day;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expense_search);
		
		// findView must run before setListener and getParam, because both dereference the view
		// fields it assigns.
		findView();
		setListener();
		getParam();
	}
	
	public final void findView(){
		handlerEdit = (EditText) findViewById(R.id.search_handler_edit);
		writeOffEdit = (EditText) findViewById(R.id.search_write_off_edit);
		schoolSpinner = (TextView) findViewById(R.id.school_spinner);
		kindSpinner = (TextView) findViewById(R.id.kind_spinner);
		bookkeepingFromEdit = (TextView) findViewById(R.id.bookkeeping_from_edit);
		bookkeepingToEdit = (TextView) findViewById(R.id.bookkeeping_to_edit);
		auditTimeFromEdit = (TextView) findViewById(R.id.audit_time_from_edit);
		auditTimeToEdit = (TextView) findViewById(R.id.audit_time_to_edit);
	}
	
	public final void setListener(){
		bookkeepingFromEdit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v){
				// Type codes 1 to 4 pick the target field in DialogButtonListener's switch;
				// passing the field's current text reopens the dialog on the date chosen before.
				onCreateDateDialog(1, bookkeepingFromEdit.getText().toString()).show();
			}
		});
		
		bookkeepingToEdit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v){
				onCreateDateDialog(2, bookkeepingToEdit.getText().toString()).show();
			}
		});
		
		auditTimeFromEdit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v){
				onCreateDateDialog(3, auditTimeFromEdit.getText().toString()).show();
			}
		});
		
		auditTimeToEdit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v){
				onCreateDateDialog(4, auditTimeToEdit.getText().toString()).show();
			}
		});
		schoolSpinner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				Intent intent = new Intent(ExpenseSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				// The school selector is given only a "name" key, while the kind selector below
				// gets an explicit list; each result returns under its own request code.
				intent.putExtra("name", "examSchool");
				startActivityForResult(intent, 1);
			}
		});
		kindSpinner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				Intent intent = new Intent(ExpenseSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "收支性质");
				intent.putExtra("selectList", DaybookKind.toArrayList());
				startActivityForResult(intent, 2);
			}
		});
	}
	
	public final void getParam(){
		// A kind passed in by the caller pre-fills the field; a null or empty value leaves the
		// field as laid out.
		String kind = getIntent().getStringExtra("kind");
		if(StringUtil.isNotEmpty(kind)){
			kindSpinner.setText(kind);
		}

	}
	
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int type, String originalDate) {
		// When parsing yields null, the dialog opens on the calendar DateUtil.getCalendar returns.
		Calendar calendar = DateUtil.parseCalendarDayFormat(originalDate);
		if(calendar == null){
			calendar = DateUtil.getCalendar();
		}
		// Seeding the shared fields here matters: if "完成" is pressed without moving the picker,
		// DialogButtonListener formats these values.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// 创建一个DatePickerDialog实现监听
		DateSetLogger dateSetLogger = new DateSetLogger(type);
		// 创建一个DatePickerDialog对象
		DatePickerDialog dateDialog = new DatePickerDialog(this, dateSetLogger, year, month, day);
		// 为DatePickerDialog添加一个日期变化的监听器		
		dateDialog.getDatePicker().init(year, month, day, dateChangedListener);
		// Both buttons share one listener type with the same target, which tells them apart by the
		// button id it receives.
		dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogButtonListener(type));
		dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DialogButtonListener(type));
		
		return dateDialog;
	}
	// 定义一个日期变化的监听器
	public DatePicker.OnDateChangedListener dateChangedListener= new DatePicker.OnDateChangedListener() {
		@Override
        public void onDateChanged(DatePicker view, int year,
				int monthOfYear, int dayOfMonth) {
			// The qualified names are needed because the parameters shadow the activity's fields.
			ExpenseSearchActivity.this.year=year;
			ExpenseSearchActivity.this.month=monthOfYear;
			ExpenseSearchActivity.this.day=dayOfMonth;
		}
	};
	// 定义一个DatePickerDialog的事件被触发时的监听器
	public class DateSetLogger implements DatePickerDialog.OnDateSetListener {
		public DateSetLogger(int target) {
		}
		@Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear + 1 turns the zero-based picker month into a calendar month for the log
			// line, so 0 prints as 1月.
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月"+ dayOfMonth + "日");
		}
	}
	public class DialogButtonListener implements DialogInterface.OnClickListener {
		public int target;
		public DialogButtonListener(int target) {
			this.target = target;
		}
		public void onClick(DialogInterface dialog, int which) {
			// Starting from an empty string is how the negative "删除" button clears the field.
			String date = "";
			if(which==DialogInterface.BUTTON_NEGATIVE){
				//日期清空
			}else{
				// The date comes from the shared fields rather than from the dialog's picker, so
				// it is whatever dateChangedListener last stored or what onCreateDateDialog
				// seeded.
				date = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
			}
			// A target outside 1 to 4 writes nothing.
			switch(target){
			case 1:
				bookkeepingFromEdit.setText(date);
				break;
			case 2:
				bookkeepingToEdit.setText(date);
				break;
			case 3:
				auditTimeFromEdit.setText(date);
				break;
			case 4:
				auditTimeToEdit.setText(date);
				break;
			}
		}
	}
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 5 is taken as a selection, and data is read only then; any other code
		// leaves the field unchanged.
		if(requestCode == 1 && resultCode == 5){
			String select = data.getStringExtra("select");
			schoolSpinner.setText(select);
		}else if(requestCode == 2 && resultCode == 5){
			String select = data.getStringExtra("select");
			kindSpinner.setText(select);
		}
	}
	public void searchStudentBackBtn(View view){
		this.finish();
	}
	/**
	 * All eight values are sent as text, as empty strings where the user touched nothing;
	 * finishing here leaves the result screen in the form's place on the back stack.
	 */
	public void searchStudentYesBtn(View view){
		Intent intent = new Intent(this, ExpenseSearchResultActivity.class);
		intent.putExtra("handler", handlerEdit.getText().toString());
		intent.putExtra("writeoff", writeOffEdit.getText().toString());
		intent.putExtra("school", schoolSpinner.getText().toString());
		intent.putExtra("kind", kindSpinner.getText().toString());
		intent.putExtra("bookkeepingFrom", bookkeepingFromEdit.getText().toString());
		intent.putExtra("bookkeepingTo", bookkeepingToEdit.getText().toString());
		intent.putExtra("audittimefrom", auditTimeFromEdit.getText().toString());
		intent.putExtra("audittimeto", auditTimeToEdit.getText().toString());
		startActivity(intent);
		this.finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity, and the method returns false for every key.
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
}
