/*
 * Collects a school and a begin and end year-month, then returns them to the caller with result
 * code 3 once the range passes validation. Starting values come from the application's count map,
 * or from today's date if the map lacks them. Each picker dialog hides its day column twice: by
 * child position in the YearMonthPickerDialog constructor, and through the mDaySpinner field after
 * showDatePicker opens it. YearMonthSetListener writes the picked year and month back into the
 * fields and shows them as "yyyy-MM". The OK handler then checks with DateRangeChecker that the
 * start is not after the end and that both fall in the same year.
 */
package com.fendarix.wyapps.school.main.finance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.lang.reflect.Field;
import java.util.Calendar;

import unnamed.DateRangeChecker;
import com.dravofen.android.base.AppLog;

public class BalanceSearchActivity extends BaseActivity {

	public static final String TAG = "BalanceSearchActivity";

	public TextView endToEdit;
	public TextView beginFromEdit;
	public TextView schoolSpinner;

	/**
	 * Holds the dialog most recently built by createPickerDialog. showDatePicker and onDateChanged
	 * both reach the open dialog through this field.
	 */
	public YearMonthPickerDialog datePickerDialog;
	/**
	 * Months are 0-based, as in Calendar. The From and To sets are independent, and each one seeds
	 * its own dialog.
	 */
	public int yearFrom;
	public int yearTo;
	public int monthFrom;
	public int monthTo;
	public int dayFrom;
	public int dayTo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_search);
		SchoolApplication schoolApplication = (SchoolApplication) getApplication();
		// If any of the three From keys is missing, both ends default to today. Otherwise all six
		// keys are read, so the To keys must then be present too, because unboxing a null Integer
		// throws.
		if (schoolApplication.getCountMap().get("mYearFrom") == null ||
				schoolApplication.getCountMap().get("mMonthFrom") == null ||
				schoolApplication.getCountMap().get("mDayFrom") == null) {
			Calendar calendar = Calendar.getInstance();
			yearFrom = yearTo = calendar.get(Calendar.YEAR);
			monthFrom = monthTo = calendar.get(Calendar.MONTH);
			dayFrom = dayTo = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			yearFrom = (Integer) schoolApplication.getCountMap().get("mYearFrom");
			yearTo = (Integer) schoolApplication.getCountMap().get("mYearTo");
			monthFrom = (Integer) schoolApplication.getCountMap().get("mMonthFrom");
			monthTo = (Integer) schoolApplication.getCountMap().get("mMonthTo");
			dayFrom = (Integer) schoolApplication.getCountMap().get("mDayFrom");
			dayTo = (Integer) schoolApplication.getCountMap().get("mDayTo");
		}
		schoolSpinner = (TextView) findViewById(R.id.exam_school_spinner2);
		beginFromEdit = (TextView) findViewById(R.id.begin_from_edit);
		endToEdit = (TextView) findViewById(R.id.end_to_edit);
		schoolSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(BalanceSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				startActivityForResult(intent, 1);
			}
		});
		beginFromEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePicker(1);
			}
		});
		endToEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePicker(2);
			}
		});
	}

	/**
	 * Searches the view tree depth-first and returns the first DatePicker found, or null if the
	 * group is null or holds none.
	 */
	public final DatePicker findDatePicker(ViewGroup group)
	{
		if (group != null)
		{
			for (int i = 0, j = group.getChildCount(); i < j; i++)
			{
				View child = group.getChildAt(i);
				if (child instanceof DatePicker)
				{
					return (DatePicker) child;
				}
				else if (child instanceof ViewGroup)
				{
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	public final void showDatePicker(int i) {
		Dialog dialog = createPickerDialog(i);
		dialog.show();

		// The dialog is shown first so that its content is installed in the window's view tree
		// before the search runs. datePickerDialog is the same object as dialog, because
		// createPickerDialog has just assigned it.
		DatePicker datePicker = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
		if (datePicker != null) {
			Class pickerClass = datePicker.getClass();
			try {
				// Hide the day column so only year and month can be picked
				Field field = pickerClass.getDeclaredField("mDaySpinner");
				field.setAccessible(true);
				((LinearLayout) field.get(datePicker)).setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				AppLog.error(TAG, e);
			}
		}

	}

	public Dialog createPickerDialog(int i) {
		YearMonthSetListener yearMonthSetListener = new YearMonthSetListener(i);
		// Value 1 opens the picker on the begin date; any other value opens it on the end date.
		// The title shows the month plus one, so month 0 appears as 1月.
		if (i == 1) {
			datePickerDialog = new YearMonthPickerDialog(BalanceSearchActivity.this, yearMonthSetListener, yearFrom, monthFrom, dayFrom);
			datePickerDialog.setTitle(yearFrom + "年" + (monthFrom + 1) + "月");
		} else {
			datePickerDialog = new YearMonthPickerDialog(BalanceSearchActivity.this, yearMonthSetListener, yearTo, monthTo, dayTo);
			datePickerDialog.setTitle(yearTo + "年" + (monthTo + 1) + "月");
		}
		datePickerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				// Back dismisses the dialog, and returning false lets the default key handling run
				// as well.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					arg0.dismiss();
				}
				return false;
			}
		});
		return datePickerDialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the school picker launched from schoolSpinner, and result code 5
		// is the one that carries the chosen name in "select".
		if (requestCode == 1 && resultCode == 5) {
			String name = data.getStringExtra("select");
			schoolSpinner.setText(name);
		}
	}

	/**
	 * 键盘监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen without setting a result. Returning false for every key means the
		// event is never reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * Target 1 writes the begin fields and text, target 2 the end ones, and any other value
	 * changes nothing. The picked day is ignored, so dayFrom and dayTo keep their starting values.
	 */
	public class YearMonthSetListener implements DatePickerDialog.OnDateSetListener {

		public int target;

		public YearMonthSetListener(int i) {
			target = i;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			switch (target) {
			case 1:
				yearFrom = year;
				// Month is kept as 0 to 11 here and shown as 1 to 12, e.g. picker month 2 is shown
				// as "03".
				monthFrom = month;
				String monthString1;
				if (monthFrom + 1 < 10) {
					monthString1 = "0" + (monthFrom + 1);
				} else {
					monthString1 = String.valueOf(monthFrom + 1);
				}
				beginFromEdit.setText(yearFrom + "-" + monthString1);
				break;
			case 2:
				yearTo = year;
				monthTo = month;
				String monthString2;
				if (monthTo + 1 < 10) {
					monthString2 = "0" + (monthTo + 1);
				} else {
					monthString2 = String.valueOf(monthTo + 1);
				}
				endToEdit.setText(yearTo + "-" + monthString2);
				break;
			default:
				break;
			}
		}
	}

	public class YearMonthPickerDialog extends DatePickerDialog {

		public YearMonthPickerDialog(Context context, 
				OnDateSetListener callBack, 
				int year, 
				int monthOfYear, 
				int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
			DatePicker datePicker = getDatePicker();
			// Relies on the picker's first child and that child's first child both being
			// ViewGroups. The third child at that level is treated as the day column and hidden if
			// it exists.
			ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
			ViewGroup rootView2 = (ViewGroup) rootView.getChildAt(0);
			View dayView = rootView2.getChildAt(2);
			if (null != dayView) dayView.setVisibility(View.GONE);
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			// Keeps the dialog title in step with the wheels while the user scrolls, before
			// anything is confirmed.
			super.onDateChanged(view, year, month, day);
			datePickerDialog.setTitle(year + "年" + (month + 1) + "月");
		}
	}

	// 点击取消事件
	public void searchStudentBackBtn(View view) {
		this.finish();
	}

	// 点击确定事件
	public void searchStudentYesBtn(View view) {
		// Each text is wrapped in a one-element array for DateRangeChecker. An order error is
		// reported before a year mismatch, so a range that fails both shows only the first
		// message.
		String[] beginTimes = new String[] { beginFromEdit.getText().toString() };
		String[] endTimes = new String[] { endToEdit.getText().toString() };
		if (DateRangeChecker.isStartNotAfterEnd(beginTimes, endTimes)) {
			if (DateRangeChecker.isSameYear(beginTimes, endTimes)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("exam_school", schoolSpinner.getText().toString());
				bundle.putString("baomingTime_begin", beginFromEdit.getText().toString());
				bundle.putString("baomingTime_ending", endToEdit.getText().toString());
				intent.putExtras(bundle);
				// Result code 3 hands the school and both "yyyy-MM" strings back to the caller
				// under the bundle keys above.
				setResult(3, intent);
				this.finish();
			} else {
				Toast.makeText(BalanceSearchActivity.this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(BalanceSearchActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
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
}
