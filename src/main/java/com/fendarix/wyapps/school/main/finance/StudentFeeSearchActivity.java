/*
 * Collects search criteria for fee write-off audits and returns them to the caller. onCreate binds
 * the form, links the four date fields to date dialogs and the school field to SelectorActivity,
 * then loadData requests the project list (4145). Its callback fills the parallel name and id
 * lists, each starting with an empty entry, and only then enables the project selector. In each
 * dialog, onDateChangedListener keeps mYear, mMonth and mDay current, and DialogButtonListener
 * either writes that date into the field or clears it. searchStudentYesBtn checks the date ranges
 * with DateRangeChecker and returns the criteria in a Bundle with result code 5.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import com.dravofen.workflow.domain.ProcessDefinition;
import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;

/**
 * @Description		费用核销-审核-列表-条件查询
 * 
 */
public class StudentFeeSearchActivity extends BaseActivity implements ThreadCallBack{
	private ImageView back;
	private EditText applicant,billNumber,applyMoney;
	private TextView school,project,applyFrom,applyTo,auditTimeFrom,auditTimeTo;
	/**
	 * Parallel lists: the same index holds a project's id here and its name in coachingGridList,
	 * with an empty pair at index 0.
	 */
	private ArrayList<String> gridIdList = new ArrayList<String>();
	private ArrayList<String> coachingGridList = new ArrayList<String>();
	
	/**
	 * Date held by the open dialog; the month is 0-based as in Calendar.
	 */
	private int mMonth,mYear,mDay;
	/**
	 * Milliseconds since the epoch for the given Date.
	 */
	public static long dateToLong(Date date){
		return date.getTime();
	}
	
	/**
	 * Static accessors give the listener classes access to the private fields.
	 */
	public static TextView getApplyFrom(StudentFeeSearchActivity fragment) {//通过静态方法访问类中的私有成员。
		return fragment.applyFrom;
	}
	
	public static TextView getApplyTo(StudentFeeSearchActivity fragment) {
		return fragment.applyTo;
	}
	
	public static TextView getAuditTimeFrom(StudentFeeSearchActivity fragment) {
		return fragment.auditTimeFrom;
	}
	
	public static TextView getAuditTimeTo(StudentFeeSearchActivity fragment) {
		return fragment.auditTimeTo;
	}
	
	public static ArrayList getCoachingGridList(StudentFeeSearchActivity fragment) {
		return fragment.coachingGridList;
	}
	public static void setDay(StudentFeeSearchActivity fragment, int day) {
		fragment.mDay=day;
	}
	public static void setMonth(StudentFeeSearchActivity fragment, int month) {
		fragment.mMonth=month;
	}
	public static void setYear(StudentFeeSearchActivity fragment, int year) {
		fragment.mYear=year;
	}
	public static int getDay(StudentFeeSearchActivity fragment) {
		return fragment.mDay;
	}

	public static int getMonth(StudentFeeSearchActivity fragment) {
		return fragment.mMonth;
	}
	public static int getYear(StudentFeeSearchActivity fragment) {
		return fragment.mYear;
	}
	//查询核销项目列表
	private void loadData() {
		// Request 4145 carries no parameters; its result is handled in onCallbackFromThread.
		ThreadManger.exeTask(this, this,
				4145, false);
	}
	/*
	 * 当Activity第二次启动的时候调用onRestart()和onStart()
	 */
	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	public static Date stringToDate(String strTime,String formatStr) throws ParseException{
		// A new formatter is built on each call; parse throws ParseException when the text can't
		// be read in formatStr.
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		return formatter.parse(strTime);
	}
	
	public static long stringToLong(String strTime, String formatStr) throws ParseException{
		// Parses with stringToDate and returns epoch milliseconds; the 0 branch covers a null
		// Date.
		Date date=stringToDate(strTime, formatStr);
		if(date == null){
			return 0;
		}else{
			long l=dateToLong(date);
			return l;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//后退键
		// The back key finishes the activity, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			StudentFeeSearchActivity.this.finish();
		}
		return false;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studentfee_search);//直接设置布局文件
		back = (ImageView) findViewById(R.id.search_student_04_backbtn);
		
		applicant = (EditText) findViewById(R.id.applicant_edit);//申请人
		billNumber = (EditText)findViewById(R.id.bill_number_edit);
		applyMoney = (EditText)findViewById(R.id.apply_money_edit);
		
		project=(TextView) findViewById(R.id.program_spinner);//核销项目
		school= (TextView) findViewById(R.id.school_spinner);//校区
		
		applyFrom = (TextView) findViewById(R.id.apply_from_edit);//申请起始日期
		applyTo = (TextView) findViewById(R.id.apply_to_edit);//结束日期
		auditTimeFrom = (TextView) findViewById(R.id.audit_time_from_edit);//审核起始日期
		auditTimeTo = (TextView) findViewById(R.id.audit_time_to_edit);//结束日期
		//申请起始日期
		applyFrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field's current text is passed so the dialog opens on the date already
				// shown.
				onCreateDateDialog(1, getApplyFrom(StudentFeeSearchActivity.this).getText().toString()).show();//创建并显示对话框
			}
		});
		//申请结束日期
		applyTo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCreateDateDialog(2, getApplyTo(StudentFeeSearchActivity.this).getText().toString()).show();
			}
		});
		//审核起始日期
		auditTimeFrom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCreateDateDialog(3, getAuditTimeFrom(StudentFeeSearchActivity.this).getText().toString()).show();
			}
		});
		//审核结束日期
		auditTimeTo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCreateDateDialog(4, getAuditTimeTo(StudentFeeSearchActivity.this).getText().toString()).show();
			}
		});
		//校区			
		school.setOnClickListener(new View.OnClickListener() {//点击进入选择校区
			public void onClick(View v) {
				Intent intent = new Intent(StudentFeeSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "选择学校");
				intent.putExtra("name", "examSchool");
				// Request code 1 is matched in onActivityResult, which writes the chosen school.
				startActivityForResult(intent, 1);
			}
		});
		
		//返回事件
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StudentFeeSearchActivity.this.finish();
				
			}
		});
		
		// Runs after all views are bound; the project selector stays inactive until its response
		// arrives.
		loadData();//查询

	}
	@SuppressLint("NewApi")
	public Dialog onCreateDateDialog(int id, String date) {//创建并显示对话框

		// Empty or unreadable text falls back to the current date.
		Calendar now = DateUtil.parseCalendarDayFormat(date);//日历
		if (now == null) {
			now = DateUtil.getCalendar();
		}
		mYear = now.get(Calendar.YEAR);//年
		mMonth = now.get(Calendar.MONTH);//月
		mDay = now.get(Calendar.DAY_OF_MONTH);//日
		
		DatePickerListener datePickerListener = new DatePickerListener(id);//实例化日期监听器，将id传递给监听器

		DatePickerDialog mDatePickerDialog = new DatePickerDialog(this,datePickerListener, mYear, mMonth, mDay);//创建一个日期对话框
		
		// The change listener keeps mYear, mMonth and mDay current as the user scrolls; if nothing
		// changes, the values set above remain.
		mDatePickerDialog.getDatePicker().init(mYear,mMonth,mDay,onDateChangedListener);//用初始年月日初始化日期选择器，并设置日期变化监听
		// Both buttons share one DialogButtonListener with the same id, and the pressed button is
		// told apart by which.
		mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",new DialogButtonListener(id));//添加“完成”按钮
		mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除",new DialogButtonListener(id));//添加“删除”按钮
		return mDatePickerDialog;
	}
	//日期变化时保存选中的年月日
    DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {

		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			StudentFeeSearchActivity.setYear(StudentFeeSearchActivity.this, year);
			StudentFeeSearchActivity.setMonth(StudentFeeSearchActivity.this, monthOfYear);
			StudentFeeSearchActivity.setDay(StudentFeeSearchActivity.this, dayOfMonth);
		}
	};
	/*
	 * 内部类，日历点完成或删除后事件
	 */
	public class DialogButtonListener implements DialogInterface.OnClickListener {

		/**
		 * Selects the target field: 1 apply from, 2 apply to, 3 audit from, 4 audit to.
		 */
		public int id = 0;

		public DialogButtonListener(int pId) {
			id = pId;
		}

		public void onClick(DialogInterface dialog, int which) {// which 为被点击的按钮
			String time = "";
			// "删除" clears the field; any other button formats the stored date, passed to
			// DateUtil.getDate as month, day, year.
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				time = "";//按钮为BUTTON_NEGATIVE时，时间设为空		
			} else {
				time = DateUtil.getDateDayFormat(
						DateUtil.getDate(getMonth(StudentFeeSearchActivity.this),
								getDay(StudentFeeSearchActivity.this),
								getYear(StudentFeeSearchActivity.this)));
			}
			switch (id) {
			case 1:
				getApplyFrom(StudentFeeSearchActivity.this).setText(time);
				break;

			case 2:
				getApplyTo(StudentFeeSearchActivity.this).setText(time);
				break;
				
			case 3:
				getAuditTimeFrom(StudentFeeSearchActivity.this).setText(time);
				break;
				
			case 4:
				getAuditTimeTo(StudentFeeSearchActivity.this).setText(time);
			

			default:
				break;
			}

		}
	}

	public class DatePickerListener implements DatePickerDialog.OnDateSetListener {//当用户单击'设置'按钮时调用的回调，用于指示用户已选择日期

		public DatePickerListener(int pId) {
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only logs the chosen date with a 1-based month; field text is written by
			// DialogButtonListener.
			System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  //接收选择结果
		super.onActivityResult(requestCode, resultCode, data);
		// SelectorActivity's result code 5 carries the choice in "select"; request 1 is the
		// school, 2 the project.
		if (requestCode == 1 && resultCode == 5) {//当为1+5执行以下操作
			String result = data.getStringExtra("select");//接收数据为string
			school.setText(result);
		} else if (requestCode == 2 && resultCode == 5) {
			String result = data.getStringExtra("select");
			project.setText(result);//传递进核销项目
		}
	}

	@Override
	public void onCallbackFromThread(int requestCode,
			Map<String, String> requestParams, ResultData page) {
		if (requestCode == 4145) {//核销项目查询
			// A leading empty entry lets the selector offer a blank choice that maps to an empty
			// id.
			coachingGridList.add("");
			gridIdList.add("");
			for (int i = 0; i < page.getList().size(); i++) {
				ProcessDefinition item = (ProcessDefinition) page.getList().get(i);
				coachingGridList.add(item.getName());//添加名字
				gridIdList.add(item.getId());//添加id
			}
			// The project field gets a click listener only here, once the list has loaded.
			project.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(StudentFeeSearchActivity.this,
							SelectorActivity.class);
					intent.putExtra("title", "选择核销项目");
					intent.putExtra(
							"selectList",
							getCoachingGridList(StudentFeeSearchActivity.this));
					startActivityForResult(intent, 2);
				}
			});
		}
	}

	/**
	 * On failure nothing runs, so the project field gets no click listener.
	 */
	@Override
	public void onCallbackFromThreadWithFail(int requestCode,
			Map<String, String> requestParams, AppException error) {
		
	}
	/*
	 * 点击返回键退出该activity，关闭该activity 
	 */
	public void searchStudentBackBtn(View view){//onClick
		finish();
	}
	
	/*
	 * 点击确定键把查询条件返回给调用方
	 */
	public void searchStudentYesBtn(View view) {//onClick
		
		// Index 0 pairs the audit range and index 1 the apply range for DateRangeChecker.
		String[] fromArray = new String[]{auditTimeFrom.getText().toString(),applyFrom.getText().toString()};//fromArray放审核起始日期和申请起始日期
		String[] toArray = new String[]{auditTimeTo.getText().toString(),applyTo.getText().toString()};
		
		// Each start must not be after its end, then both ends must share a year, before anything
		// is returned.
		if(!DateRangeChecker.isStartNotAfterEnd(fromArray, toArray)){//起始时间不能大于结束时间
			Toast.makeText(StudentFeeSearchActivity.this,"起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
		}else if(!DateRangeChecker.isSameYear(fromArray, toArray)){//查询的年份不同
			Toast.makeText(StudentFeeSearchActivity.this,"请在同一年份中查询", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent();//创建intent对象用于传递数据
			Bundle bundle = new Bundle();//创建bundle保存查询条件
			bundle.putString("billnumber",billNumber.getText().toString());//票据编号
			bundle.putString("applicant",applicant.getText().toString());
			bundle.putString("applymoney",applyMoney.getText().toString());
			bundle.putString("project",project.getText().toString());//核销项目
			// Maps the chosen name to its id; the last matching entry wins, and with no match
			// "projectId" is left out of the bundle.
			for(int i=0; i<coachingGridList.size();i++){
				if(coachingGridList.get(i).equals(project.getText().toString())){
					bundle.putString("projectId",gridIdList.get(i));
				}
			}//核销项目id
			// The school is stored under "exam_school", unlike the other keys, which match the
			// fragment's field names.
			bundle.putString("exam_school",school.getText().toString());//校区
			bundle.putString("applyFrom", applyFrom.getText().toString());
			bundle.putString("applyTo", applyTo.getText().toString());
			bundle.putString("audittimefrom", auditTimeFrom.getText().toString());
			bundle.putString("audittimeto", auditTimeTo.getText().toString());//审核时间
			intent.putExtras(bundle);//将Bundle对象存入Intent中
			// Result code 5 returns the bundle to the calling activity.
			setResult(5, intent);//setResult(返回码，传值);
			StudentFeeSearchActivity.this.finish();			
		}		
	}
}
