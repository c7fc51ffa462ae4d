/*
 * Collects search filters and hands them back to the calling screen as an activity result. Tapping
 * a selector field starts SelectorActivity with a request code from 1 to 5, and onActivityResult
 * writes the returned "select" string into the matching field. Tapping a date field opens a dialog
 * from createDatePicker, whose buttons write the chosen date, or an empty string, into the begin
 * or end field. The year, month and day fields are shared by every date dialog: they are seeded
 * when a dialog is built and kept current while the user scrolls. searchCarYes packs all eight
 * field texts into the result intent.
 */
package com.fendarix.wyapps.school.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dravofen.common.CarType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.domain.CertStatus;
import com.dravofen.tm.hr.domain.TeachType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.Calendar;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.StringUtil;

public class NormalAmountSearchActivity extends Activity {

	public EditText ownerEdit;
	public TextView schoolText,typeText,stateText,kindText,carTypeText,timeBeginText,timeEndText;
	public int year,month,day;
	public String stateFrom;//接收传过来的状态
	/**
	 * Only prints the date it receives to standard output; the begin and end fields are written by
	 * DialogClickListener.
	 */
	public class DateSetLogger implements DatePickerDialog.OnDateSetListener{

		public DateSetLogger(int target) {
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("onDateSet:" + year + "年" + (monthOfYear+1) + "月" + dayOfMonth + "日");
		}
	}

	/**
	 * Handles both buttons of a date dialog; target 1 writes the begin field, target 2 the end
	 * field, and any other value writes nothing.
	 */
	public class DialogClickListener implements DialogInterface.OnClickListener{
		public int target;
		public DialogClickListener(int target) {
			this.target = target;			
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String strDate = "";
			// Cancel leaves strDate empty, so cancelling clears the target field instead of
			// keeping its old text.
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				
			}else {	
				// Reads the shared year, month and day fields rather than the picker. It relies on
				// createDatePicker having seeded them and on dateChangedListener having tracked
				// each scroll; month is the zero-based Calendar month, e.g. 0 for January.
				strDate = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year) );
			}
			
			switch (target){
			case 1:timeBeginText.setText(strDate);break;
			case 2:timeEndText.setText(strDate);break;
			}
		}		
	}
	/**
	 * Registered through init in createDatePicker; it copies every picker change into the shared
	 * fields that DialogClickListener later formats.
	 */
	public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener(){

		@Override
		public void onDateChanged(DatePicker view, int Year, int monthOfYear,
				int dayOfMonth) {
			year = Year;
			month = monthOfYear;
			day = dayOfMonth;
		}	
	};

	/**
	 * Builds a date dialog for target 1 (begin) or 2 (end) without showing it. It starts from
	 * dateStr when DateUtil can parse it and falls back to DateUtil.getCalendar() otherwise, e.g.
	 * when the field is still empty.
	 */
	@SuppressLint("NewApi") public Dialog createDatePicker(int target, String dateStr) {

		Calendar calendar = DateUtil.parseCalendarDayFormat(dateStr);
		if (calendar == null){
			calendar = DateUtil.getCalendar();
		}

		// Seeding the shared fields here means pressing OK without touching the picker still
		// formats the date the dialog opened on.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog.OnDateSetListener dateSetListener = new DateSetLogger(target);

		DatePickerDialog pickerDialog = new DatePickerDialog (this, dateSetListener, year, month, day);
		pickerDialog.getDatePicker().init(year, month, day, dateChangedListener);

		// Both buttons are set to DialogClickListener, so OK and cancel each decide what the
		// target field shows.
		pickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", new DialogClickListener(target));
		pickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogClickListener(target));		

		return pickerDialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A selector closed without a choice may return no intent; returning early avoids reading
		// an extra from null.
		if(data == null){
			return;
		}
		String reBack = data.getStringExtra("select");
		// Only result code 5 is accepted. The request code, the same one each field's click
		// listener passes to startActivityForResult, picks which field receives the selection.
		if(requestCode == 1 && resultCode == 5){//所属学校
			schoolText.setText(reBack);
		}else if(requestCode == 2 && resultCode == 5){//证件类型
			typeText.setText(reBack);
		}else if(requestCode == 3 && resultCode == 5){//状态
			stateText.setText(reBack);
		}else if(requestCode == 4 && resultCode == 5){//性质
			kindText.setText(reBack);
		}else if(requestCode == 5 && resultCode == 5){//准教车型
			carTypeText.setText(reBack);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_amount_search);
		ownerEdit = (EditText) findViewById(R.id.search_normal_owner);
		schoolText = (TextView) findViewById(R.id.search_normal_school);
		typeText = (TextView) findViewById(R.id.search_normal_type);
		stateText = (TextView) findViewById(R.id.search_normal_state);
		kindText = (TextView) findViewById(R.id.search_normal_kind);
		carTypeText = (TextView) findViewById(R.id.search_normal_car);
		timeBeginText = (TextView) findViewById(R.id.search_normal_from);
		timeEndText = (TextView) findViewById(R.id.search_normal_to);
		
		stateFrom = getIntent().getStringExtra("state_from");
		// A non-empty state passed by the caller replaces the default text in the state field.
		if(StringUtil.isNotEmpty(stateFrom)){
			stateText.setText(stateFrom);
		}
		else{
			stateText.setText("正常");
		}
		timeBeginText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createDatePicker(1,timeBeginText.getText().toString()).show();
			}
		});
		timeEndText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createDatePicker(2,timeEndText.getText().toString()).show();
			}
		});
		
		schoolText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NormalAmountSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "所属学校");
				// Unlike the other four selectors, the school selector receives a name key instead
				// of a selectList.
				intent.putExtra("name", "examSchool");
				startActivityForResult(intent, 1);
			}
		});
		
		typeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NormalAmountSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "证件类型");
				intent.putExtra("selectList", TeachType.toListString());
				startActivityForResult(intent, 2);
			}
		});
		
		stateText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NormalAmountSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "状态");
				intent.putExtra("selectList", CertStatus.toListString());
				startActivityForResult(intent, 3);
			}
		});
		
		kindText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NormalAmountSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "性质");
				intent.putExtra("selectList", TrainKind.toListString());
				startActivityForResult(intent, 4);
			}
		});
		
		carTypeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NormalAmountSearchActivity.this,SelectorActivity.class);
				intent.putExtra("title", "准教车型");
				intent.putExtra("selectList", CarType.toListString());
				startActivityForResult(intent, 5);
			}
		});
	}

	public void searchCarBack(View view){
		finish();
	}
	
	/**
	 * Returns every filter as text, unfilled ones included, under result code 2; the state goes
	 * back under state_from, the same key onCreate reads.
	 */
	public void searchCarYes(View view){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("owner", ownerEdit.getText().toString());
		bundle.putString("school", schoolText.getText().toString());
		bundle.putString("type", typeText.getText().toString());
		bundle.putString("state_from", stateText.getText().toString());
		bundle.putString("kind", kindText.getText().toString());
		bundle.putString("carType", carTypeText.getText().toString());
		bundle.putString("time_begin", timeBeginText.getText().toString());
		bundle.putString("time_ending", timeEndText.getText().toString());
		intent.putExtras(bundle);
		
		setResult(2, intent);
		finish();
	}
}
