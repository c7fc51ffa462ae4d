/*
 * Builds the filter form for a student search and returns the chosen filters to the activity that
 * opened it. Each text field is filled in one of two ways. Choice fields open a selector activity
 * and take its "select" extra back in onActivityResult, matched by request code. Date fields open
 * a DatePickerDialog, whose button listener writes the date from the shared year/month/day fields.
 * searchStudentYes checks the two date ranges, packs every field's text into a Bundle, hands it
 * back with result code 4 and finishes.
 */
package com.fendarix.wyapps.school.main.student;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ConfigCache;
import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;

public class StudentGroupSearchActivity extends AppCompatActivity {
	public SchoolApplication schoolApplication;
	public TextView examStateFromView;
	public TextView examStateToView;
	public TextView expireView;
	public TextView enrollBeginTimeView;
	public TextView enrollEndTimeView;
	public TextView studentStateFromView;
	public TextView studentStateToView;
	public TextView groupBeginTimeView;
	public TextView groupEndTimeView;
	public TextView studentNameView;
	public TextView identityCardView;
	public TextView phoneView;
	public TextView coachView;
	public TextView subjectView;
	public TextView trainAreaView;
	/**
	 * Read once in onCreate from ConfigCache with a default of false; when false the subject row
	 * is hidden.
	 */
	public boolean subjectCoachSeparate;

	/**
	 * Working date shared by the picker and its button listener. It is seeded by
	 * showDatePickerDialog, updated by dateChangedListener on every spin, and read by
	 * DateDialogButtonListener. month is zero-based, following Calendar.MONTH and DatePicker, so
	 * March is 2.
	 */
	public int year;
	public int month;
	public int day;
	/**
	 * Keeps the shared fields in step with the picker while the user scrolls. The button listener
	 * reads these fields rather than the picker itself, so without this the dialog would write
	 * back the starting date.
	 */
	public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			StudentGroupSearchActivity.this.year = year;
			StudentGroupSearchActivity.this.month = monthOfYear;
			day = dayOfMonth;
		}
	};

	@SuppressLint("NewApi")
	public Dialog showDatePickerDialog(int type, String date) {
		// The current field text seeds the picker. If it cannot be parsed and null comes back, as
		// for a field still empty, today's date is used instead.
		Calendar calendar = DateUtil.parseCalendarDayFormat(date);
		if (calendar == null) {
			calendar = DateUtil.getCalendar();
		}
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);

		DateSetLogger dateSetLogger = new DateSetLogger(type);
		DatePickerDialog dialog = new DatePickerDialog(this, dateSetLogger, year, month, day);
		// init() is called again so the change listener is attached; the DatePickerDialog
		// constructor alone does not set it.
		dialog.getDatePicker().init(year, month, day, dateChangedListener);
		// The positive ("done") and negative ("delete") buttons share one listener class, which
		// tells them apart by the button id. type picks the target field: 1 enroll begin, 2 enroll
		// end, 3 group begin, 4 group end.
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DateDialogButtonListener(type));
		dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "删除", new DateDialogButtonListener(type));
		return dialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, for example when the selector is left without a result, leaves every
		// field unchanged.
		if (null != data) {
			String string = data.getStringExtra("select");
			// Result code 5 is the only one accepted. Request codes match the launches in
			// bindClickListeners: 1 coach, 2 subject, 3 train area, 4 exam state from, 9 exam
			// state to, 5 expire, 6 student state from, 7 student state to.
			if (requestCode == 1 && resultCode == 5) {
				coachView.setText(string);
			} else if (requestCode == 2 && resultCode == 5) {
				subjectView.setText(string);
			} else if (requestCode == 3 && resultCode == 5) {
				trainAreaView.setText(string);
			} else if (requestCode == 4 && resultCode == 5) {
				examStateFromView.setText(string);
			} else if (requestCode == 9 && resultCode == 5) {
				examStateToView.setText(string);
			} else if (requestCode == 5 && resultCode == 5) {
				expireView.setText(string);
			} else if (requestCode == 6 && resultCode == 5) {
				studentStateFromView.setText(string);
			} else if (requestCode == 7 && resultCode == 5) {
				studentStateToView.setText(string);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_group_search);
		this.schoolApplication = (SchoolApplication)getApplication();

		// Looked up before the views are bound because it decides below which rows stay visible.
		this.subjectCoachSeparate = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);
		this.coachView = (TextView) findViewById(R.id.student_group_search_select_coach);
		this.subjectView = (TextView) findViewById(R.id.student_group_search_select_subject);
		this.studentNameView = (TextView) findViewById(R.id.student_group_search_select_student_name);
		this.identityCardView = (TextView) findViewById(R.id.student_group_search_select_identity_card);
		this.phoneView = (TextView) findViewById(R.id.student_group_search_select_phone);
		this.trainAreaView = (TextView) findViewById(R.id.student_group_search_select_train_area);
		this.examStateFromView = (TextView) findViewById(R.id.student_group_search_select_exam_state_from);
		this.examStateToView = (TextView) findViewById(R.id.student_group_search_select_exam_state_to);
		this.expireView = (TextView) findViewById(R.id.student_group_search_select_expire);
		this.enrollBeginTimeView = (TextView) findViewById(R.id.student_group_search_select_enroll_begin_time);
		this.enrollEndTimeView = (TextView) findViewById(R.id.student_group_search_select_enroll_end_time);
		this.studentStateFromView = (TextView) findViewById(R.id.student_group_search_select_student_state_from);
		this.studentStateToView = (TextView) findViewById(R.id.student_group_search_select_student_state_to);
		this.groupBeginTimeView = (TextView) findViewById(R.id.student_group_search_select_group_begin_time);
		this.groupEndTimeView = (TextView) findViewById(R.id.student_group_search_select_group_end_time);

		// With the setting off, the subject row is removed from the layout (GONE) and the coach
		// divider line is shown in its place.
		if (!this.subjectCoachSeparate) {
			RelativeLayout subjectLayout = (RelativeLayout) findViewById(R.id.subject_layout);
			TextView coachLine = (TextView) findViewById(R.id.coach_line);
			subjectLayout.setVisibility(View.GONE);
			coachLine.setVisibility(View.VISIBLE);
		}

		// Runs after all findViewById calls, because every listener it installs dereferences these
		// fields.
		bindClickListeners();
	}

	public final void bindClickListeners() {
		this.coachView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The coach picker is a separate selector activity that gets only a title, with no
				// preset list; its answer arrives under request code 1.
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "当前教练");
				startActivityForResult(intent, 1);
			}
		});

		this.subjectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> arrayList = new ArrayList<String>();
				// The leading empty entry gives a blank choice, so the subject filter can be
				// cleared back to "no filter".
				arrayList.add("");
				arrayList.add("科一");
				arrayList.add("科二");
				arrayList.add("科三");
                arrayList.add("科四");
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择科目");
				intent.putExtra("selectList", arrayList);
				startActivityForResult(intent, 2);
			}
		});

		this.trainAreaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "训练场地");
				// Passes a "name" key instead of a selectList, so the selector receives no list of
				// options from here. The same "coachingGrid" key is used for this field in the
				// result bundle.
				intent.putExtra("name", "coachingGrid");
				startActivityForResult(intent, 3);
			}
		});

		this.examStateFromView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试状态");
				intent.putExtra("selectList", ExamType.toArrayList());
				startActivityForResult(intent, 4);
			}
		});

		this.examStateToView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "考试状态");
				intent.putExtra("selectList", ExamType.toArrayList());
				// Same list and title as the "from" picker. Only the request code 9 differs, and
				// it decides which field receives the answer.
				startActivityForResult(intent, 9);
			}
		});

		this.expireView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> arrayList = new ArrayList<String>();
				// Blank, yes, no: the empty string means no expiry filter.
				arrayList.add("");
				arrayList.add("是");
				arrayList.add("否");
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "是否过期");
				intent.putExtra("selectList", arrayList);
				startActivityForResult(intent, 5);
			}
		});

		this.studentStateFromView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "学员状态");
				intent.putExtra("selectList", StudyProgress.toArrayList());
				startActivityForResult(intent, 6);
			}
		});

		this.studentStateToView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentGroupSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "学员状态");
				intent.putExtra("selectList", StudyProgress.toArrayList());
				startActivityForResult(intent, 7);
			}
		});

		this.enrollBeginTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field's own text is passed in, so reopening the dialog starts at the date
				// already chosen.
				showDatePickerDialog(1, enrollBeginTimeView.getText().toString()).show();
			}
		});

		this.enrollEndTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog(2, enrollEndTimeView.getText().toString()).show();
			}
		});

		this.groupBeginTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog(3, groupBeginTimeView.getText().toString()).show();
			}
		});

		this.groupEndTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog(4, groupEndTimeView.getText().toString()).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key ends the activity without setting a result. false is returned for every
		// key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StudentGroupSearchActivity.this.finish();
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void searchStudentYes(View v) {
		// Two parallel arrays: index 0 pairs the enroll begin and end dates, and index 1 pairs the
		// group begin and end dates.
		String[] start = {enrollBeginTimeView.getText().toString(), groupBeginTimeView.getText().toString()};
		String[] end = {enrollEndTimeView.getText().toString(), groupEndTimeView.getText().toString()};
		// If a start is later than its end, a toast is shown and the form stays open. The
		// same-year check only runs once this one passes.
		if(!DateRangeChecker.isValidRange(start, end)) {
			Toast.makeText(StudentGroupSearchActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
			return;
		}
		if(!DateRangeChecker.isSameYear(start, end)) {
			Toast.makeText(StudentGroupSearchActivity.this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
			return;
		}

		// The Intent only carries the bundle back through setResult; it is never started from
		// here.
		Intent student_coachInfo_Activity = new Intent(StudentGroupSearchActivity.this, StudentCoachInfoFragment.class);
		Bundle bundle = new Bundle();
		// Keys are read by the caller. Empty fields go through as empty strings. The enroll dates
		// map to time_begin/time_ending and the group dates to k4_time_begin/k4_time_ending.
		bundle.putString("coach", coachView.getText().toString());
		bundle.putString("subject", subjectView.getText().toString());
		bundle.putString("name", studentNameView.getText().toString());
		bundle.putString("idNumber", identityCardView.getText().toString());
		bundle.putString("phone", phoneView.getText().toString());
		bundle.putString("coachingGrid", trainAreaView.getText().toString());
		bundle.putString("EXAM_STATE_FROM", examStateFromView.getText().toString());
		bundle.putString("EXAM_STATE_TO", examStateToView.getText().toString());
		bundle.putString("expire", expireView.getText().toString());
		bundle.putString("time_begin", enrollBeginTimeView.getText().toString());
		bundle.putString("time_ending", enrollEndTimeView.getText().toString());
		bundle.putString("state_from", studentStateFromView.getText().toString());
		bundle.putString("state_to", studentStateToView.getText().toString());
		bundle.putString("k4_time_begin", groupBeginTimeView.getText().toString());
		bundle.putString("k4_time_ending", groupEndTimeView.getText().toString());
		student_coachInfo_Activity.putExtras(bundle);

		// Result code 4 is how the caller can tell a submitted search apart from the back paths,
		// which set no result.
		setResult(4, student_coachInfo_Activity);
		StudentGroupSearchActivity.this.finish();
	}

	public void searchStudentBack(View v) {
		StudentGroupSearchActivity.this.finish();
	}

	/**
	 * Prints the date set on the dialog and changes nothing. The fields are written only by
	 * DateDialogButtonListener, and the type argument is not kept.
	 */
	public class DateSetLogger implements DatePickerDialog.OnDateSetListener {
		public DateSetLogger(int type) {
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}
	}

	public class DateDialogButtonListener implements DialogInterface.OnClickListener {
		/**
		 * Same codes as showDatePickerDialog: 1 to 4 pick the enroll or group begin or end field.
		 * Any other value matches no case, so no field changes.
		 */
		public int type;
		public DateDialogButtonListener(int type) {
			this.type = type;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The negative button clears the field; otherwise the picked date is written
			String string = "";

			if (which != DialogInterface.BUTTON_NEGATIVE) {
				// Formats the shared working date, not the picker, so the result is whatever
				// dateChangedListener last stored. With nothing scrolled, that is the starting
				// date set by showDatePickerDialog.
				string = DateUtil.getDateDayFormat(DateUtil.getCalendar(month, day, year));
			}
			switch (this.type) {
			case 1:
				enrollBeginTimeView.setText(string);
				break;
			case 2:
				enrollEndTimeView.setText(string);
				break;
			case 3:
				groupBeginTimeView.setText(string);
				break;
			case 4:
				groupEndTimeView.setText(string);
				break;
			default:
				break;
			}
		}
	}
}
