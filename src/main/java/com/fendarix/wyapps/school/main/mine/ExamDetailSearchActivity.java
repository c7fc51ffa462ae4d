/*
 * Collects advanced search criteria for exam records and hands them back to the activity that
 * started this one. Picker rows launch SelectorActivity or SelectorCoachActivity with a request
 * code, and onActivityResult writes the returned "select" text into the row that matches that
 * code. Date rows open a DatePickerDialog. Its current date is tracked in the shared pickedYear,
 * pickedMonth and pickedDay fields, which ExamDialogClickListener reads when a button is pressed.
 * searchExamYes checks both date ranges, packs every row's text into a Bundle and finishes with
 * result code 2; the back key and examDetailBack finish without setting a result.
 */
package com.fendarix.wyapps.school.main.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.exam.domain.ExamType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.dravofen.android.common.DateUtil;
import unnamed.ConfigCache;
import com.dravofen.android.common.ToastUtil;

public class ExamDetailSearchActivity extends Activity {
	public EditText nameEdit ;
	public EditText phoneEdit;
	public EditText idNumberEdit;
	public TextView enrollTimeStartView;
	public TextView enrollTimeEndView;
	public TextView examTimeStartView;
	public TextView examTimeEndView;

	/**
	 * Date currently shown in the open picker, with the month zero-based as in Calendar.MONTH. One
	 * set of fields serves all four date rows and is reseeded by each createDatePickerDialog call.
	 */
	public int pickedYear;
	public int pickedMonth;
	public int pickedDay;

	public TextView examStateView;
	public TextView stateFromView;
	public TextView stateToView;
	public TextView subjectView;
	public TextView examCoachView;
	public TextView coachView;
	public TextView typeView;
	public TextView resultView;
	public TextView groundView;
	public TextView schoolView;
	public TextView coachK2View;
	public TextView coachK3View;
	/**
	 * Read from ConfigCache in onCreate. When true, the single coach row is hidden and separate K2
	 * and K3 coach rows are shown instead.
	 */
	public boolean subjectCoachSeparate = false;

    /**
     * Registered through DatePicker.init so that every wheel change updates the picked fields; the
     * dialog buttons read these fields rather than the picker itself.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            pickedYear =year;
            pickedMonth = monthOfYear;
            pickedDay = dayOfMonth;
        }
    };

	/**
	 * Passed to the DatePickerDialog constructor. It only prints the chosen date, adding one to
	 * monthOfYear because that value is zero-based, and it does not keep its target argument.
	 */
	public class ExamDateSetListener implements DatePickerDialog.OnDateSetListener {

		public ExamDateSetListener(int target) {
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}
		
	}
	/**
	 * Handles both dialog buttons. target picks the row that receives the text: 1 enrollment
	 * start, 2 enrollment end, 3 exam start, 4 exam end; any other value changes nothing.
	 */
	public class ExamDialogClickListener implements DialogInterface.OnClickListener {
		public int target;
		
		public ExamDialogClickListener(int target) {
			this.target = target;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String date = "";
			// The negative button, labelled 删除, writes an empty string and so clears the row;
			// searchExamYes then skips the range check for that pair.
			if(which==Dialog.BUTTON_NEGATIVE){
				date ="";
			}else{
				// Arguments are passed in the order month, day, year, with the month still
				// zero-based as the picker stored it.
				Calendar calendar = DateUtil.getCalendar(ExamDetailSearchActivity.this.pickedMonth, ExamDetailSearchActivity.this.pickedDay, ExamDetailSearchActivity.this.pickedYear);
				date = DateUtil.getDateDayFormat(calendar);
			}

			switch(target){
			case 1:
				enrollTimeStartView.setText(date);
				break;
			case 2:
				enrollTimeEndView.setText(date);
				break;
			case 3:
				examTimeStartView.setText(date);
				break;
			case 4:
				examTimeEndView.setText(date);
				break;
			}
		}
		

	}
	
	/**
	 * Builds, but does not show, a picker for one date row. preddedValue is the row's current
	 * text; if DateUtil cannot parse it, for example when the row is empty, the picker starts from
	 * DateUtil.getCalendar() instead.
	 */
	@SuppressLint("NewApi") 
	public Dialog createDatePickerDialog(int target ,String preddedValue) {
		
		Calendar calendar = DateUtil.parseCalendarDayFormat(preddedValue);
		if(calendar == null){
			calendar = DateUtil.getCalendar();
		}
		
		// Seeding the shared fields here means that pressing 完成 without moving the wheels writes
		// the initial date, not one left over from an earlier dialog.
		this.pickedYear = calendar.get(Calendar.YEAR);
		this.pickedMonth = calendar.get(Calendar.MONTH);
		this.pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog dp = new DatePickerDialog(this, new ExamDateSetListener(target), this.pickedYear, this.pickedMonth, this.pickedDay);
		// init registers dateChangedListener so that wheel changes reach the picked fields;
		// without it the buttons would only ever see the seeded date.
		dp.getDatePicker().init(this.pickedYear, this.pickedMonth, this.pickedDay, this.dateChangedListener);
		// Both buttons are given ExamDialogClickListener, which uses the which argument to decide
		// whether to write the date or clear the row.
		dp.setButton(Dialog.BUTTON_POSITIVE, "完成", new ExamDialogClickListener(target));
		dp.setButton(Dialog.BUTTON_NEGATIVE, "删除", new ExamDialogClickListener(target));
		return   dp;
	}
	
	
	public void examDetailBack(View v) {
		finish();
	}

	/*
	 * 重写 onActivityResult()方法，判断返回的requestCode和resultCode来匹配跳转到哪个Activity
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only results with code 5 are used, and the request code picks the row: 1 exam state, 2
		// and 3 study progress from and to, 4 subject, 5 exam coach, 6 student coach, 7 exam type,
		// 8 result, 9 training ground, 10 school, 21 and 22 the K2 and K3 coaches. A null intent
		// leaves every row unchanged.
		if (intent != null) {
			String str = intent.getStringExtra("select");
			if (requestCode == 1 && resultCode == 5) {
				examStateView.setText(str);
			}
			else if (requestCode == 2 && resultCode == 5) {
				stateFromView.setText(str);
			}
			else if (requestCode == 3 && resultCode == 5) {
				stateToView.setText(str);
			}
			else if (requestCode == 4 && resultCode == 5) {
				subjectView.setText(str);
			}
			else if (requestCode == 5 && resultCode == 5) {
				examCoachView.setText(str);
			}
			else if (requestCode == 6 && resultCode == 5) {
				coachView.setText(str);
			}
			else if (requestCode == 7 && resultCode == 5) {
				typeView.setText(str);
			}
			else if (requestCode == 8 && resultCode == 5) {
				resultView.setText(str);
			}
			else if (requestCode == 9 && resultCode == 5) {
				groundView.setText(str);
			}
			else if (requestCode == 10 && resultCode == 5) {
				schoolView.setText(str);
			}
			else if (requestCode == 21 && resultCode == 5) {
				coachK2View.setText(str);
			}
			else if (requestCode == 22 && resultCode == 5) {
				coachK3View.setText(str);
			}
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_detail_search);
		// false is passed as the fallback value for the enableSubjectCoachSeparate key.
		subjectCoachSeparate = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);
		nameEdit = (EditText) findViewById(R.id.exam_detail_search_name_edit);
		phoneEdit = (EditText) findViewById(R.id.exam_detail_search_phone_edit);
		idNumberEdit = (EditText) findViewById(R.id.exam_detail_search_number_edit);
		
		enrollTimeStartView = (TextView) findViewById(R.id.search_student_04_baomingTime_edit);
		enrollTimeEndView = (TextView) findViewById(R.id.search_student_04_baomingTime_ending_edit);
		
		examTimeStartView = (TextView) findViewById(R.id.exam_time_edit);
		examTimeEndView = (TextView) findViewById(R.id.exam_time_ending_edit);
		
		examStateView = (TextView) findViewById(R.id.exam_detail_search_state);
		
		subjectView = (TextView) findViewById(R.id.exam_detail_search_subject);
		examCoachView = (TextView) findViewById(R.id.exam_detail_search_exam_coach);
		coachView = (TextView) findViewById(R.id.exam_detail_search_coach);
		coachK2View = (TextView) findViewById(R.id.search_student_spinner_coach_k2);
		coachK3View = (TextView) findViewById(R.id.search_student_spinner_coach_k3);

		typeView = (TextView) findViewById(R.id.exam_detail_search_type);
		resultView = (TextView) findViewById(R.id.exam_detail_search_result);
		schoolView = (TextView) findViewById(R.id.search_student_channel_spinner);
		groundView = (TextView) findViewById(R.id.exam_detail_search_train_ground);
		stateFromView = (TextView) findViewById(R.id.search_student_04_spinner2);
		stateToView = (TextView) findViewById(R.id.search_student_04_spinner3);
		RelativeLayout coachLayout = (RelativeLayout)findViewById(R.id.coach_layout);
		TextView coachLine = (TextView)findViewById(R.id.coach_line);
		RelativeLayout coachK2Layout = (RelativeLayout) findViewById(R.id.coach_k2_layout);
		TextView coachK2Line = (TextView)findViewById(R.id.coach_k2_line);
		RelativeLayout coachK3Layout = (RelativeLayout)findViewById(R.id.coach_k3_layout);
		TextView coachK3Line = (TextView)findViewById(R.id.coach_k3_line);
		// Only one coach layout is visible at a time, but searchExamYes sends coach, coachk2 and
		// coachk3 in every case. Hidden rows cannot be tapped, so they keep their layout text.
		if(subjectCoachSeparate){
			coachLayout.setVisibility(View.GONE);
			coachLine.setVisibility(View.GONE);
			coachK2Layout.setVisibility(View.VISIBLE);
			coachK2Line.setVisibility(View.VISIBLE);
			coachK3Layout.setVisibility(View.VISIBLE);
			coachK3Line.setVisibility(View.VISIBLE);
		} else {
			coachK2Layout.setVisibility(View.GONE);
			coachK3Layout.setVisibility(View.GONE);
			coachLayout.setVisibility(View.VISIBLE);
			coachK2Line.setVisibility(View.GONE);
			coachK3Line.setVisibility(View.GONE);
			coachLine.setVisibility(View.VISIBLE);
		}
		examStateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fixed option lists travel in the selectList extra; the ground and school pickers
				// below pass a name key instead.
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试状态");
				intent.putExtra("selectList", ExamType.toArrayList());
				startActivityForResult(intent, 1);
			}
		});
		stateFromView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "学习进度");
				intent.putExtra("selectList", StudyProgress.toArrayList());
				startActivityForResult(intent, 2);
			}
		});
		
		stateToView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "学习进度");
				intent.putExtra("selectList", StudyProgress.toArrayList());
				startActivityForResult(intent, 3);
			}
		});
		
		subjectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试科目");
				intent.putExtra("selectList", SubjectType.toArrayList());
				startActivityForResult(intent, 4);
			}
		});
		
		examCoachView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Coach rows use SelectorCoachActivity with only a title. Request codes 5, 6, 21
				// and 22 must match the branches in onActivityResult.
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "考试时教练");
				startActivityForResult(intent, 5);
			}
		});		
		
		coachView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "学员教练");
				startActivityForResult(intent, 6);
			}
		});
		coachK2View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "科二教练");
				startActivityForResult(intent, 21);
			}
		});
		coachK3View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "科三教练");
				startActivityForResult(intent, 22);
			}
		});
		
		typeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试类型");
				intent.putExtra("selectList", ExamType.toArrayList2());
				startActivityForResult(intent, 7);
			}
		});
		
		resultView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试结果");
				intent.putExtra("selectList", ExamResult.toArrayList());
				startActivityForResult(intent, 8);
			}
		});
		
		groundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "训练场地");
				intent.putExtra("name", "coachingGrid");
				startActivityForResult(intent, 9);
			}
		});
		
		schoolView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				startActivityForResult(intent, 10);
			}
		});

		// Date targets 1 to 4 are separate from the selector request codes and must match the
		// switch in ExamDialogClickListener. The row's current text is passed so that the picker
		// opens on that date.
		enrollTimeStartView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ExamDetailSearchActivity.this.createDatePickerDialog(1,ExamDetailSearchActivity.this.enrollTimeStartView.getText().toString()).show();
			}
		});
		enrollTimeEndView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExamDetailSearchActivity.this.createDatePickerDialog(2,ExamDetailSearchActivity.this.enrollTimeEndView.getText().toString()).show();
			}
		});
		
		examTimeStartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExamDetailSearchActivity.this.createDatePickerDialog(3,ExamDetailSearchActivity.this.examTimeStartView.getText().toString()).show();
			}
		});
		
		examTimeEndView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExamDetailSearchActivity.this.createDatePickerDialog(4,ExamDetailSearchActivity.this.examTimeEndView.getText().toString()).show();
			}
		});

	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller gets the cancelled result rather
        // than code 2. Returning false for every key, back included, reports the event as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
        }
        return false;
    }
	

	/**
	 * Dates are compared as epoch milliseconds at the start of each day, so an equal start and end
	 * pass. A start later than its end shows a toast and returns before setResult, which leaves
	 * the form open so the user can correct it.
	 */
	public void searchExamYes(View v) {
		try {

			// Each pair of dates is parsed and checked on its own. If a field in a pair is empty or
			// unparsable, ParseException skips only that pair's range check.
			long timeBeginStart = parseMillis(enrollTimeStartView.getText().toString(), "yyyy-MM-dd");
			long timeBeginEnd = parseMillis(enrollTimeEndView.getText().toString(), "yyyy-MM-dd");

			if (timeBeginStart > timeBeginEnd ) {
				ToastUtil.showToast(ExamDetailSearchActivity.this,
						"起始时间不能大于结束时间");
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Runs only when the enrollment pair was empty, unparsable or in order, because a failed
		// enrollment check has already returned.
		try {
			long examTimeStart = parseMillis(examTimeStartView.getText().toString(), "yyyy-MM-dd");
			long examTimeEnd = parseMillis(examTimeEndView.getText().toString(), "yyyy-MM-dd");

			if (examTimeStart > examTimeEnd ) {
				ToastUtil.showToast(ExamDetailSearchActivity.this,
						"起始时间不能大于结束时间");
				return;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent();
		Bundle data = new Bundle();
		// isAdvancedsearch goes on the intent itself, while every other criterion goes into data
		// and is merged by putExtras. Empty rows are sent as empty strings, not left out.
		intent.putExtra("isAdvancedsearch", true);
		data.putString("idNumber", idNumberEdit.getText().toString());
		data.putString("name", nameEdit.getText().toString());
		data.putString("phone", phoneEdit.getText().toString());
		data.putString("subject", subjectView.getText().toString());
		data.putString("exam_school", schoolView.getText().toString());
		data.putString("examCoach", examCoachView.getText().toString());
		data.putString("coach", coachView.getText().toString());
		data.putString("coachk2", coachK2View.getText().toString());
		data.putString("coachk3", coachK3View.getText().toString());
		data.putString("time_begin", enrollTimeStartView.getText().toString());
		data.putString("time_ending", enrollTimeEndView.getText().toString());
		data.putString("exam_begin", examTimeStartView.getText().toString());
		data.putString("exam_ending", examTimeEndView.getText().toString());
		data.putString("exam_state", examStateView.getText().toString());
		data.putString("state_from", stateFromView.getText().toString());
		data.putString("state_to", stateToView.getText().toString());
		data.putString("type", typeView.getText().toString());
		data.putString("result", resultView.getText().toString());
		data.putString("ground", groundView.getText().toString());
		intent.putExtras(data);
		// Only this path sets result code 2, and that code is the one the caller must check for.
		ExamDetailSearchActivity.this.setResult(2, intent);
		finish();
	}

	/**
	 * Builds a new SimpleDateFormat on each call. parse(String) throws ParseException when the
	 * start of dateStr does not match format, and that is how the empty rows above are detected.
	 */
	public static Date parseDate(String dateStr, String format)
			throws ParseException {
		DateFormat f = new SimpleDateFormat(format);
		return f.parse(dateStr);
	}

	/**
	 * Returns milliseconds since the epoch for dateStr, or 0 if parseDate yields null; parse
	 * failures propagate to the caller.
	 */
	public static long parseMillis(String dateStr, String format)
			throws ParseException {
		Date date = parseDate(dateStr, format);
		if (date == null) {
			return 0;
		}
		return toMillis(date);
	}

	public static long toMillis(Date date) {
		return date.getTime();
	}
	
}
