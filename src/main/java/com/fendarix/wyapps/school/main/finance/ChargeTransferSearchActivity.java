/*
 * Collects search conditions for transfer records and returns them to the caller. The form has
 * three text fields, a registration point picked through SelectorActivity, and six date fields
 * holding from/to pairs for transfer, receive and review time. Each date field opens
 * onCreateDateDialog with a target from 1 to 6. The picker's change listener keeps selectedYear,
 * selectedMonth and selectedDay current, and DateDialogClickListener writes them, formatted, into
 * the targeted field or clears that field. searchStudentYesBtn checks the three ranges with
 * DateRangeChecker, then returns all ten values in a Bundle and finishes.
 */
package com.fendarix.wyapps.school.main.finance;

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
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.Calendar;

import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;

/**
 * 
 * 划款列表页查询
 */
public class ChargeTransferSearchActivity extends BaseActivity
{
	private EditText nameEdit;//建表人
	private EditText receiveEdit;//收款人
	private EditText reviewEdit;//复核人
	
	private TextView regPointView;//报名点

	private TextView transferFromView;//划款时间范围
	private TextView transferToView;
	private TextView receiveFromView;//收款时间范围
	private TextView receiveToView;
	private TextView reviewFromView;//复核时间范围
	private TextView reviewToView;
	
	//time
	private int selectedYear;
	/**
	 * Together with selectedYear, these hold the date shown in the open picker. The month is
	 * zero-based, as Calendar and DatePicker use it.
	 */
	private int selectedMonth;
	private int selectedDay;
	
	/**
	 * Attached through init in onCreateDateDialog. It updates the shared fields as the user
	 * scrolls, so the confirm button reads the current choice.
	 */
	private DatePicker.OnDateChangedListener changedListener = new DatePicker.OnDateChangedListener() {
		
		@Override
		public void onDateChanged(DatePicker datePicker, int year, int month,
				int day) {
			selectedYear = year;
			selectedMonth = month;
			selectedDay = day;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_transfer_search);
		
		nameEdit = (EditText) findViewById(R.id.search_transfer_name_edit);
		receiveEdit = (EditText) findViewById(R.id.search_transfer_receive_edit);
		reviewEdit = (EditText) findViewById(R.id.search_transfer_review_edit);
		regPointView=(TextView) findViewById(R.id.regis_point_spinner1);

		transferFromView = (TextView) findViewById(R.id.transfer_from_edit);
		transferToView = (TextView) findViewById(R.id.transfer_to_edit);
		receiveFromView = (TextView) findViewById(R.id.receive_time_from_edit);
		receiveToView = (TextView) findViewById(R.id.receive_time_to_edit);
		reviewFromView = (TextView) findViewById(R.id.review_time_from_edit);
		reviewToView = (TextView) findViewById(R.id.review_time_to_edit);
		
		transferFromView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number tells the dialog which field receives the date. The field's current
				// text preselects the picker.
				onCreateDateDialog(1, transferFromView.getText().toString()).show();
			}
		});
		
		transferToView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCreateDateDialog(2, transferToView.getText().toString()).show();
			}
		});
		
		receiveFromView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCreateDateDialog(3, receiveFromView.getText().toString()).show();
			}
		});
		
		
		receiveToView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCreateDateDialog(4, receiveToView.getText().toString()).show();
			}
		});
		
		reviewFromView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCreateDateDialog(5, reviewFromView.getText().toString()).show();
			}
		});
		reviewToView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCreateDateDialog(6, reviewToView.getText().toString()).show();
			}
		});
		regPointView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Asks SelectorActivity for a "regPoint" choice with request code 1, which
				// onActivityResult handles.
				Intent selectedPoint = new Intent(ChargeTransferSearchActivity.this, SelectorActivity.class);
				selectedPoint.putExtra("title", "选择报名点");
				selectedPoint.putExtra("name", "regPoint");
				startActivityForResult(selectedPoint, 1);
			}
		});
	}
	/**
	 * 获取报名点
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 answered with result code 5 is accepted. Its "select" text becomes the
		// registration point.
		if(requestCode == 1 && resultCode == 5) {
			String name = data.getStringExtra("select");
			regPointView.setText(name);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the screen without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return false;

	}


	// 返回上一个页面，也就是直接关闭本页面
	public void searchStudentBackBtn(View view)
	{
		finish();
	}

	// 校验时间范围后返回查询条件
	public void searchStudentYesBtn(View view)
	{
		// The two arrays pair by index: 0 is transfer, 1 is receive and 2 is review.
		String[] fromDates = {transferFromView.getText().toString(), 
				receiveFromView.getText().toString(), reviewFromView.getText().toString()};
		String[] toDates = {transferToView.getText().toString(), 
				receiveToView.getText().toString(), reviewToView.getText().toString()};
		
		// The start-before-end check runs before the same-year check. The first failure shows a
		// toast and keeps the form open.
		if(!DateRangeChecker.checkStartNotAfterEnd(fromDates, toDates)) {
			Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
			return;
		}
		if (!DateRangeChecker.checkSameYear(fromDates, toDates)) {
			Toast.makeText(this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
			return;
		}
		Intent i = new Intent();
	    Bundle bundle = new Bundle();
	    bundle.putString("name", nameEdit.getText().toString());
	    bundle.putString("receive", receiveEdit.getText().toString());
	    bundle.putString("review", reviewEdit.getText().toString());
	    // The registration point is returned as its display text under the key "register".
	    bundle.putString("register", regPointView.getText().toString());
	    bundle.putString("transferFrom", transferFromView.getText().toString());
	    bundle.putString("transferTo", transferToView.getText().toString());
	    bundle.putString("receiveFrom", receiveFromView.getText().toString());
	    bundle.putString("receiveTo", receiveToView.getText().toString());
	    bundle.putString("reviewFrom", reviewFromView.getText().toString());
	    bundle.putString("reviewTo", reviewToView.getText().toString());
	    
	    // The caller receives this bundle with result code 1.
	    i.putExtras(bundle);
	    /**
		 * 如果返回数据，调用此方法
		 * setResult参数一：结果代码，framework中预定义了两种情况
		 * RESULT_CANCELED:操作被取消
		 * RESULT_OK:操作成功
		 * 参数二：Intent类型，用于传递Bundle数据
		 */
	    setResult(1, i);
	    finish();
	}
	
	/**
	 * 选择日期后打印所选日期
	 */
	public class DateSetListener implements DatePickerDialog.OnDateSetListener{
		/**
		 * Ignores its target and only prints the date. The fields are filled by
		 * DateDialogClickListener instead.
		 */
		public DateSetListener(int target) {}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}
	}
	
	public class DateDialogClickListener implements DialogInterface.OnClickListener {
		/**
		 * Selects which of the six date fields this button writes to.
		 */
		int target;
		//target 1: transferFrom; 2: transferTo; 3: receiveFrom; 4: receiveTo;
		//5: reviewFrom; 6: reviewTo;
		public DateDialogClickListener(int target) {
			this.target = target;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String str = "";
			// -2 is DialogInterface.BUTTON_NEGATIVE, the "删除" button, which empties the field. The
			// confirm button formats the picked date instead.
			if(which == -2) {
				str = "";
			} else {
				// DateUtil.getDate takes month, day and year in that order.
				str = DateUtil.getDateDayFormat(DateUtil.getDate(selectedMonth, selectedDay, selectedYear));
			}
			// A target outside 1 to 6 changes no field.
			switch (target) {
			case 1:
				transferFromView.setText(str);
				break;
			case 2:
				transferToView.setText(str);
				break;
			case 3:
				receiveFromView.setText(str);
				break;
			case 4:
				receiveToView.setText(str);
				break;
			case 5:
				reviewFromView.setText(str);
				break;
			case 6:
				reviewToView.setText(str);
				break;
			}
		}
	}

	/**
	 * 创建Dialog
	 * @param target:1 transferFrom; 2 transferTo;3 receiveFrom;4 receiveTo;5 reviewFrom;6 reviewTo
	 * @param time 当前显示的日期
	 */
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int target, String time) {
		// An empty or unparsable field falls back to DateUtil.getCalendar().
		Calendar calendar = DateUtil.parseCalendarDayFormat(time);
		if (calendar == null) {
			calendar = DateUtil.getCalendar();
		}
		// Seeding the shared fields here means that pressing "完成" without moving the picker keeps
		// the preselected date.
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog datePickerDialog = null;
		DateSetListener setListener = new DateSetListener(target);
		datePickerDialog = new DatePickerDialog(ChargeTransferSearchActivity.this, setListener, selectedYear, selectedMonth, selectedDay);
		
		// init is what registers changedListener. Without it the shared fields would not follow
		// the picker.
		datePickerDialog.getDatePicker().init(selectedYear, selectedMonth, selectedDay, changedListener);
		// Both buttons use DateDialogClickListener. Its which argument tells confirm and delete
		// apart.
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DateDialogClickListener(target));
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DateDialogClickListener(target));
		
		return datePickerDialog;
	}
	
}
