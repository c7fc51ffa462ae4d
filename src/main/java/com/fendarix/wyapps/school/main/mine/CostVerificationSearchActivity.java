/*
 * Shows a search form for cost verification records and hands the chosen filters back to the
 * activity that opened it. On start it fills the view fields, wires the four date fields to picker
 * dialogs and the school field to a selector screen, then runs background request 4145; when that
 * returns, the list of process definitions is stored and only then does the project field open a
 * selector. The four date dialogs share the mYear/mMonth/mDay fields, so only one dialog's values
 * are live at a time. Tapping confirm checks both date ranges, packs every field into a result
 * bundle with result code 2 and closes.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.dravofen.workflow.domain.ProcessDefinition;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class CostVerificationSearchActivity extends BaseActivity implements ThreadCallBack{
	private ImageView back;
	private EditText applicant,billnumber,applymoney;
	private TextView project,school,applyFrom,applyTo,audittimefrom,audittimeto;
	/**
	 * Working date for whichever picker dialog was opened last; mMonth uses the zero-based month
	 * numbering of Calendar and DatePicker.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Parallel lists: the id at index i in gridIdlist belongs to the name at index i in
	 * coachingGridList, and searchStudentYes relies on that alignment to map a project name to its
	 * id.
	 */
	private List<String> gridIdlist = new ArrayList<String>();
	private ArrayList<String> coachingGridList = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_verification_search);
		back = (ImageView) findViewById(R.id.search_student_04_backbtn);
		applicant = (EditText)findViewById(R.id.applicant_edit);
		billnumber = (EditText)findViewById(R.id.bill_number_edit);
		applymoney = (EditText)findViewById(R.id.apply_money_edit);
		project = (TextView)findViewById(R.id.program_spinner);
		school = (TextView)findViewById(R.id.school_spinner);
		applyFrom = (TextView)findViewById(R.id.apply_from_edit);
		applyTo = (TextView)findViewById(R.id.apply_to_edit);
		audittimefrom = (TextView)findViewById(R.id.audit_time_from_edit);
		audittimeto = (TextView)findViewById(R.id.audit_time_to_edit);
		// Each date field passes its own index (1 to 4) and its current text, so the dialog opens
		// on the date already shown and the result is written back to the same field.
		applyFrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(1, applyFrom.getText().toString()).show();
			}
		});
		applyTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(2, applyTo.getText().toString()).show();
			}
		});
		audittimefrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(3, audittimefrom.getText().toString()).show();
			}
		});
		audittimeto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDateDialog(4, audittimeto.getText().toString()).show();
			}
		});
		
		// Request code 1 marks a school pick; onActivityResult uses it to tell this reply apart
		// from the project selector's.
		school.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CostVerificationSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name" , "examSchool");
				startActivityForResult(intent, 1);
			}
		});
		back.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CostVerificationSearchActivity.this.finish();
			}
		});
		loadData();
	}
	/**
	 * Keeps mYear/mMonth/mDay in step with the picker as the user scrolls; the "完成" button reads
	 * these fields rather than the picker itself.
	 */
	DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
		
		@Override
		public void onDateChanged(DatePicker datePicker, int i, int j, int k) {
			mYear = i;
			mMonth = j;
			mDay = k;
		}
	};
	/**
	 * The index passed to the constructor is not stored, and onDateSet only prints the chosen
	 * date, so this listener never updates a field.
	 */
	public class DateSetListener implements DatePickerDialog.OnDateSetListener {
		public DateSetListener(int fidx) {
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}
	}
	/**
	 * Falls back to the current date when the field text does not parse, for example when it is
	 * still empty. It then seeds the shared date fields and the picker from that calendar.
	 */
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int fidx, String fdate) {
		Calendar c;
		c = DateUtil.parseCalendarDayFormat(fdate);
		if (c == null) {
			c = DateUtil.getCalendar();
		}
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		DateSetListener mdtl = new DateSetListener(fidx);
		DatePickerDialog dialog = new DatePickerDialog(this, mdtl, mYear, mMonth, mDay);
		dialog.getDatePicker().init(mYear, mMonth, mDay, onDateChangedListener);
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DateDialogButtonListener(fidx));
		dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "删除", new DateDialogButtonListener(fidx));
		return dialog;
	}
	/**
	 * Writes the outcome of one date dialog into the field chosen by fieldIndex.
	 */
	public class DateDialogButtonListener implements DialogInterface.OnClickListener {
		public int fieldIndex;

		public DateDialogButtonListener(int fidx) {
			this.fieldIndex = fidx;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String datestr = "";
			// The negative button "删除" leaves datestr empty, which clears the field; any other
			// button formats the date held in the shared fields.
			switch (which) {
			case DatePickerDialog.BUTTON_NEGATIVE:
				break;
			default:
				datestr = DateUtil.getDateDayFormat(DateUtil.getDate(mMonth, mDay, mYear));
				break;
			}
			// An index outside 1 to 4 changes no field.
			switch (this.fieldIndex) {
			case 1:
				applyFrom.setText(datestr);
				break;
			case 2:
				applyTo.setText(datestr);
				break;
			case 3:
				audittimefrom.setText(datestr);
				break;
			case 4:
				audittimeto.setText(datestr);
				break;
			default:
			}

		}
	}
	private void loadData() {
		// The request id 4145 must match the check in onCallbackFromThread, or the result is
		// ignored.
		ThreadManger.exeTask(this, this, 4145, false);
		
		
	}
	@Override
	public void onCallbackFromThread(int requestId, Map<String, String> urlValues, ResultData pageResult) {
		if (requestId == 4145){
			// A blank first entry in both lists lets the user pick "no project"; its id is also
			// blank, so the lists stay aligned.
			coachingGridList.add("");
			gridIdlist.add("");
			
			for (int i = 0; i < pageResult.getList().size(); i++) {
				ProcessDefinition flow = (ProcessDefinition)pageResult.getList().get(i);
				coachingGridList.add(flow.getName()) ;
				gridIdlist.add(flow.getId());
			}
			// The project field gets its click listener only here, so until the list loads, or if
			// the load fails, tapping it does nothing.
			project.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CostVerificationSearchActivity.this, SelectorActivity.class);
					intent.putExtra("title", "核销项目");
					intent.putExtra("selectList", getCoachingGridList(CostVerificationSearchActivity.this));
					startActivityForResult(intent, 2);
				}
			});		
		}
		
		
	}
	@Override
	public void onCallbackFromThreadWithFail(int request_id, Map<String, String> parms, AppException error) {
		
	}
	/**
	 * These static accessors read or set the fields of the instance passed in.
	 */
	public static TextView getApplyFrom(CostVerificationSearchActivity casearch) {
		return casearch.applyFrom;
	}

	public static long dateToLong(Date time) {
		return time.getTime();
	}
	/**
	 * Converts text in the given pattern to epoch milliseconds; text that cannot be parsed raises
	 * ParseException from SimpleDateFormat.parse.
	 */
	public static long stringToLong(String strTime, String formatType) throws ParseException {
		
		Date date = stringToDate(strTime, formatType); // String类型转成data类型
		if (date == null) {
			return 0;
		} else {
			long currentTime = dateToLong(date); // date类型转成long类型
			return currentTime;
		}
	}
	public static Date stringToDate(String strTime, String formatType) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = null;
		date = formatter.parse(strTime);
		return date;
	}

	public static TextView getApplyTo(CostVerificationSearchActivity casearch) {
		return casearch.applyTo;
	}

	public static TextView getAuditTimeFrom(CostVerificationSearchActivity casearch) {
		return casearch.audittimefrom;
	}

	public static TextView getAuditTimeTo(CostVerificationSearchActivity casearch) {
		return casearch.audittimeto;
	}
	public static ArrayList getCoachingGridList(CostVerificationSearchActivity casearch) {
		return casearch.coachingGridList;
	}
	public static int getMonth(CostVerificationSearchActivity casearch){
		return casearch.mMonth;
	}
	public static int getDay(CostVerificationSearchActivity casearch){
		return casearch.mDay;
	}
	public static int getYear(CostVerificationSearchActivity casearch){
		return casearch.mYear;
	}
	public static void setYear(CostVerificationSearchActivity casearch,int year){
		casearch.mYear = year;
	}
	public static void setMonth(CostVerificationSearchActivity casearch,int month){
		casearch.mMonth = month;
	}
	public static void setDay(CostVerificationSearchActivity casearch,int day){
		casearch.mDay = day;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
	public void searchStudentBack(View v){
		this.finish();
	}
	public void searchStudentYes(View v){
		// If a date field is empty or malformed, the exception skips the range check for that
		// pair only, and the search still goes ahead.
		try {
			long starttime = stringToLong(applyFrom.getText().toString(),  "yyyy-MM-dd");
			long endtime = stringToLong(applyTo.getText().toString(),  "yyyy-MM-dd");
			// Both values are milliseconds from the same pattern, so a start later than its end
			// shows a toast and stops the search without closing the screen.
			if(starttime > endtime){
				ToastUtil.showToast(this, "起始时间不能大于结束时间");
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			long auditstarttime = stringToLong(audittimefrom.getText().toString(),  "yyyy-MM-dd");
			long auditendtime = stringToLong(audittimeto.getText().toString(),  "yyyy-MM-dd");
			if(auditstarttime > auditendtime){
				ToastUtil.showToast(this, "起始时间不能大于结束时间");
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		bundle.putString("billnumber", billnumber.getText().toString());
		bundle.putString("applicant", applicant.getText().toString());
		bundle.putString("applymoney", applymoney.getText().toString());
		// Finds the id of the shown project by name. With names ["", "A", "B"] and ids ["", "x",
		// "y"], a project showing "B" matches at i = 2 and puts "y". If nothing matches, for
		// example before the list loads, no projectId key is added.
		for (int i = 0; i < coachingGridList.size(); i++) {
			if (project.getText().toString().equals(coachingGridList.get(i))) {
				bundle.putString("projectId", gridIdlist.get(i));
				break;
			}	
		}
		
		bundle.putString("project", project.getText().toString());
		bundle.putString("exam_school", school.getText().toString());
		bundle.putString("applyFrom", applyFrom.getText().toString());
		bundle.putString("applyTo", applyTo.getText().toString());
		bundle.putString("audittimefrom", audittimefrom.getText().toString());
		bundle.putString("audittimeto", audittimeto.getText().toString());
		intent.putExtras(bundle);
		// Result code 2 tells the caller that a search was confirmed.
		setResult(2, intent);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies with result code 5 from the selector are used, so the field keeps its text
		// when the selector is left any other way.
		if (requestCode == 1 && resultCode == 5) {
			String selectStr = data.getStringExtra("select");
			school.setText(selectStr);
		} else if (requestCode == 2 && resultCode == 5) {
			String selectStr = data.getStringExtra("select");
			project.setText(selectStr);
		}
	}
}
