/*
 * Collects search criteria for training plans and returns them to the calling activity. Tapping a
 * from/to date field opens a DateDialog, and its picker writes the chosen day into the shared
 * year, month and day fields. The dialog's buttons then format those fields into the tapped field
 * or clear it. The time-period and coach fields start selector activities with request codes 1 and
 * 0, and onActivityResult copies the returned "select" string into the matching field. Either
 * search button packs the four field texts into a result intent with result code 0 and finishes.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;

import java.util.ArrayList;
import java.util.Calendar;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;

public class TrainPlanSearchActivity extends BaseActivity {
	public ImageView backButton; // 返回
    public TextView timeView; // 时间
    public TextView coachView;
    public TextView dateFromView; // 开始时间
    public TextView dateToView; // 结束时间
    public DateDialog dateDialog;
    public Button sureButton;  //搜索
    public ImageView beginButton; // 搜索
    /**
     * Picker state shared by the dialogs and listeners. Month is zero-based as in Calendar, so
     * titles add 1: March is stored as 2 and shown as 3月.
     */
    public int year, month, day;
    public Context context;
    
    /* 日期 */
    public final void setDate(){
    	// Resets the picker fields to today. createDateDialog calls this every time, so each
    	// dialog opens on the current day rather than on the last chosen one.
    	final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH); 
    }
    
    public final void findView(){
		backButton = (ImageView)this.findViewById(R.id.training_search_back);
		beginButton =(ImageView)this.findViewById(R.id.training_search_begin);
		dateFromView = (TextView)this.findViewById(R.id.training_search_date_from);
		dateToView = (TextView) this.findViewById(R.id.training_search_date_to);
		timeView = (TextView) this.findViewById(R.id.training_search_date_time);
		coachView = (TextView)this.findViewById(R.id.select_student_coach);
		sureButton = (Button) this.findViewById(R.id.training_search_sure);
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
    	super.onActivityResult(requestCode, resultCode, intent);
    	// A selector closed without returning data gives a null intent, and the fields keep their
    	// text. The result code is not checked, so any non-null intent is applied.
    	if(intent == null){
    		return;
    	}
    	String value = intent.getStringExtra("select");
		// Request codes match the callers: 1 comes from onTimeClick and 0 from the coach listener.
		switch (requestCode) {
		case 1: // 显示时间段
			timeView.setText(value);
			break;
		case 0: // 显示教练
			coachView.setText(value);
			break;
		}
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_train_plan_search);
		context=this;
		// Order matters: setContentView must run before findView, and findView before setListener,
		// which uses the found views.
		this.setDate();
		this.findView();
		this.setListener();
	}
    
	/* 返回 */
 	public final void setBackListener() {
 		backButton.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				TrainPlanSearchActivity.this.finish();
 			}
 		});
 	}
	
	public final void setListener(){
		this.setBackListener();
		this.setDateListeners();
		this.setCoachListener();
		this.setSubmitListeners();
	}
	
	public final void setDateListeners() {
		dateFromView.setOnClickListener(v -> onDateFromClick(v));
		dateToView.setOnClickListener(v -> onDateToClick(v));
		timeView.setOnClickListener(v -> onTimeClick(v));
	}

	private void onDateFromClick(View view) {
		Dialog dialog = this.createDateDialog(DateDialog.DATE_STATUS_FROM);
		dialog.show();
	}
	
	private void onDateToClick(View view) {
		Dialog dialog = this.createDateDialog(DateDialog.DATE_STATUS_TO);
		dialog.show();
	}
	
	private void onTimeClick(View view) {
		Intent intent = new Intent(context,SelectorActivity.class);
		intent.putExtra("title", "时间段");  
		// The dictionary names for trainTimePeriod are the selectable list. The picked name comes
		// back through onActivityResult with request code 1.
		intent.putExtra("selectList",(ArrayList<?>) DictionaryUtil.getDictNameList("trainTimePeriod"));
		TrainPlanSearchActivity.this.startActivityForResult(intent,1);
	}
	
	public static boolean onDialogKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Back dismisses the dialog explicitly. Returning false leaves the key event unconsumed,
		// so the dialog's default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}
		return false;
	}
	
	public Dialog createDateDialog(final int status) {
		DateSetListener mDateSetListener = new DateSetListener();
		this.setDate();
        // The new dialog replaces the dateDialog field, which DateDialog.onDateChanged uses to
        // retitle itself.
        dateDialog = new DateDialog(this,mDateSetListener,year, month, day);
        dateDialog.setTitle(year + "年" + (month + 1) + "月" + day + "日");
        // The positive button gets the given status and the negative gets status+1, which the
        // constants make the matching clear code: FROM (0) becomes FROM_CLEAR (1) and TO (2)
        // becomes TO_CLEAR (3).
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DateDialogClickListener(status));
        dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DateDialogClickListener(status+1));
        dateDialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
		return dateDialog;
	}

	
	/**
	 * Copies the final picked date into the activity fields. DateDialog.onDateChanged also does
	 * this on each change, so the fields stay in step either way.
	 */
	public class DateSetListener implements DatePickerDialog.OnDateSetListener{

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			TrainPlanSearchActivity.this.year = year;
            TrainPlanSearchActivity.this.month = monthOfYear;
            TrainPlanSearchActivity.this.day = dayOfMonth; 
		}
	}

	public class DateDialogClickListener implements DialogInterface.OnClickListener {
		public int index;

		public DateDialogClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			String date = "";
			// Only the confirm button reaches the formatting branch. Cancel carries a clear index,
			// so the switch empties the field in either case.
			if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
				date = "";
			} else {
				// Formats the shared fields as last set by the picker. DateUtil.getDate takes
				// month first, then day, then year.
				date = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
			}
			switch (index) {
			case DateDialog.DATE_STATUS_FROM:
				dateFromView.setText(date);
				break;
			case DateDialog.DATE_STATUS_TO:
				dateToView.setText(date);
				break;
			case DateDialog.DATE_STATUS_FROM_CLEAR:
				dateFromView.setText("");
				break;
			case DateDialog.DATE_STATUS_TO_CLEAR:
				dateToView.setText("");
				break;
			}
		}
	}
	
	/**
	 * The constants pair each field with its clear code, laid out so that clear = set + 1.
	 */
	public class DateDialog extends DatePickerDialog {

		public static final int DATE_STATUS_FROM = 0;

		public static final int DATE_STATUS_FROM_CLEAR = 1;

		public static final int DATE_STATUS_TO = 2;

		public static final int DATE_STATUS_TO_CLEAR = 3;

		public DateDialog(Context context, DatePickerDialog.OnDateSetListener callBack,
				int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month,
				int day) {
			super.onDateChanged(view, year, month, day);
			// Retitles through the activity's dateDialog field, which holds the dialog most
			// recently built by createDateDialog. It then mirrors the picked values into the
			// activity so that the confirm button formats them.
			dateDialog.setTitle(year + "年" + (month + 1) + "月" + day+ "日");
			TrainPlanSearchActivity.this.year = year;
            TrainPlanSearchActivity.this.month = month;
            TrainPlanSearchActivity.this.day = day; 
		}
	}
	
	/* 切换教练 */
 	public final void setCoachListener() {
 		coachView.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				// Opens the coach selector with request code 0. Its "select" result is shown in
 				// coachView by onActivityResult.
 				Intent intent = new Intent(getContext(TrainPlanSearchActivity.this),SelectorCoachActivity.class);
 				intent.putExtra("title", "选择教练");  
 				startActivityForResult(intent,0);
 			}
 		});
 	}
	
	public final void setSubmitListeners() {
		sureButton.setOnClickListener(v -> onSureClick(v));
		beginButton.setOnClickListener(v -> onBeginClick(v));
	}
	
	private void onSureClick(View view){
		submitResult();
	}
	
	private void onBeginClick(View view){
		submitResult();
	}
	
	
	public final void submitResult() {
		Intent intent = new Intent();
		// getText returns a CharSequence, so these extras are stored as CharSequences, not
		// Strings. An untouched or cleared field sends its current, possibly empty, text.
		intent.putExtra("date_from", this.dateFromView.getText());
		intent.putExtra("date_to", this.dateToView.getText());
		intent.putExtra("time", this.timeView.getText());
		intent.putExtra("coach", this.coachView.getText());
		// The caller reads these four keys under result code 0.
		this.setResult(0, intent);
		this.finish();
	}
	
	/**
	 * Static accessors that read and write the activity's fields for code holding an instance.
	 */
	public static Context getContext(TrainPlanSearchActivity o) {
		return o.context;
	}
	public static int getDay(TrainPlanSearchActivity o) {
		return o.day;
	}
	public static DateDialog getDateDialog(TrainPlanSearchActivity o) {
		return o.dateDialog;
	}
	public static int getMonth(TrainPlanSearchActivity o) {
		return o.month;
	}
	public static int getYear(TrainPlanSearchActivity o) {
		return o.year;
	}
	public static TextView getDateFromView(TrainPlanSearchActivity o) {
		return o.dateFromView;
	}
	public static TextView getDateToView(TrainPlanSearchActivity o) {
		return o.dateToView;
	}
	public static void setDay(TrainPlanSearchActivity o,int value) {
		o.day = value;
	}
	public static void setMonth(TrainPlanSearchActivity o,int value) {
		o.month = value;
	}
	public static void setYear(TrainPlanSearchActivity o,int value) {
		o.year = value;
	}
}
