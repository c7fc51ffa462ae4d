/*
 * A filter screen for searching student dropout records. The user fills text fields, picks values
 * from SelectorActivity lists and chooses dates from picker dialogs. Confirming returns every
 * filter as a string in a result Intent. Selector results come back through onActivityResult,
 * keyed by request codes 1 to 6. The coach list is read from the application's session list, or
 * fetched by CoachLoadTask on the executor; the task then posts to the handler, which dismisses
 * the progress dialog and calls loadCoaches again. The date dialogs share the year, month and day
 * fields with the date-change listener.
 */
package com.fendarix.wyapps.school.main.mine;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import unnamed.SchoolApiClient;
import unnamed.ThreadPools;

public class StudentDropoutSearchActivity extends BaseActivity {
	private final static String TAG = StudentDropoutSearchActivity.class.getSimpleName();	
	private ImageView backButton;
	private EditText nameEdit;
	private EditText applicantEdit;
	private EditText auditorEdit;
	private TextView coachText;
	private TextView schoolText;//选择学校
	private TextView kindText;
	private TextView typeText;
	private TextView stateFromText;
	private TextView stateToText;
	private TextView registerFromText;
	private TextView registerToText;
	private TextView applyFromText;
    private TextView applyToText;
    private TextView approvalFromText;
    private TextView approvalToText;
    /**
     * Shown only while CoachLoadTask runs; the handler dismisses it whichever way the task ends.
     */
    private ProgressDialog progressDialog;
    private SchoolApplication app;
    /**
     * The date currently shown in the open picker. onCreateDateDialog seeds these fields,
     * dateChangedListener updates them on each change, and DateDialogClickListener formats them.
     * month is zero-based, as Calendar gives it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Replaced by the session list in loadCoaches, or by the query result in CoachLoadTask.
     */
    private List<Human> coaches = new ArrayList<Human>();
	private ThreadPools executor = new ThreadPools();
	/**
	 * Built as a field initializer, so it is bound to the looper of the thread that constructs the
	 * activity. CoachLoadTask's results are therefore handled there rather than on the executor
	 * thread.
	 */
	private Handler handler = new  Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				// A task can finish after the user has left the screen; touching dialogs or views
				// of a finishing activity is skipped.
				if(isFinishing()) {
					return;
				}

				if(progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// -1 is sent when the coach query throws, and 100 when it succeeds. Other codes
				// only close the dialog.
				switch(msg.what) {
				case -1:
					Toast.makeText(StudentDropoutSearchActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
					break;
				case 100:
					// The session list was filled by the task, so this call now succeeds and wires
					// up the coach selector.
					loadCoaches();
					break;
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
	};
    
    /**
     * Keeps the shared date fields in step with the picker, so the positive button reads the date
     * the user last scrolled to.
     */
    private DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
    // action when date changed
	@Override
	public void onDateChanged(DatePicker datepicker, int y, int m, int d) {
		year = y;
		month = m;
		day = d;
	}
	};
	/**
	 * 日期设置回调，只输出所选日期
	 */
	public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public DateSetListener(int type) {

			super();
		}

		@Override
		public void onDateSet(DatePicker dp, int year, int month, int day) {
			System.out.println("onDateSet:" + year + "年" + (month + 1) + "月"
					+ day + "日");
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_dropout_search);
		app = (SchoolApplication) getApplication();
		// 获取页面基础元素
		backButton = (ImageView) findViewById(R.id.search_dropout_back);
		nameEdit = (EditText) findViewById(R.id.search_dropout_name_edit);
		applicantEdit = (EditText) findViewById(R.id.search_dropout_applicant);
		auditorEdit = (EditText) findViewById(R.id.search_dropout_auditor);
		coachText = (TextView) findViewById(R.id.search_dropout_coach);
		schoolText = (TextView) findViewById(R.id.search_dropout_school);
		kindText = (TextView) findViewById(R.id.search_dropout_kind);
		typeText = (TextView) findViewById(R.id.search_dropout_type);
		stateFromText = (TextView) findViewById(R.id.search_student_04_spinner2);
		stateToText = (TextView) findViewById(R.id.search_student_04_spinner3);
		registerFromText = (TextView) findViewById(R.id.register_from_edit);
		registerToText = (TextView) findViewById(R.id.register_to_edit);
		applyFromText = (TextView) findViewById(R.id.apply_from_edit);
        applyToText = (TextView) findViewById(R.id.apply_to_edit);
        approvalFromText = (TextView) findViewById(R.id.approval_from_edit);
        approvalToText = (TextView) findViewById(R.id.approval_to_edit);
        setupListeners();
	}
    
    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int id, String value){

         Dialog dialog = null;  
         // Starts the picker at the date already in the field. If the text does not parse, for
         // example when it is empty, the picker starts at the calendar DateUtil returns instead.
         Calendar calendar = DateUtil.parseCalendarDayFormat(value);
         if(calendar == null)
         {
        	 calendar = DateUtil.getCalendar();
         }
         year = calendar.get(Calendar.YEAR);
         month = calendar.get(Calendar.MONTH);
         day = calendar.get(Calendar.DAY_OF_MONTH);
         
         DatePickerDialog datePickerDialog =
                new DatePickerDialog(this,
                                       new DateSetListener(id),
                                       year, month, day);
         // init attaches dateChangedListener. Without it, the shared fields would keep their
         // starting values and the positive button would ignore any change the user made.
         datePickerDialog.getDatePicker().init(
                 year, month,day, dateChangedListener);         
         // The positive button writes the picked date, and the negative button clears the field;
         // both are routed by id.
         datePickerDialog.setButton(
                 DatePickerDialog.BUTTON_POSITIVE, 
                 "完成", new DateDialogClickListener(id));
         datePickerDialog.setButton(
      		   DatePickerDialog.BUTTON_NEGATIVE, 
      		   "删除", new DateDialogClickListener(id));
         dialog = datePickerDialog;                                
     return dialog;   
   }
    
  /**
   * dateType maps to the fields: 1 apply-from, 2 apply-to, 3 approval-from, 4 approval-to, 5
   * register-from, 6 register-to. Any other value changes nothing.
   */
  public class DateDialogClickListener implements DialogInterface.OnClickListener{
    	
	  private int dateType;
	  
	  public DateDialogClickListener(int type) {

		super();
		dateType = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			
		// Only the negative button clears the field. Every other button value, including the
		// positive one, falls to the default branch and writes a date.
		switch(which){
		  case DialogInterface.BUTTON_NEGATIVE:
	           if (dateType == 1)
	           {
	        	   applyFromText.setText("");
	           }
	           else if (dateType == 2)
	           {
	        	   applyToText.setText("");
	           }
	           else if (dateType == 3)
	           {
	        	   approvalFromText.setText("");
	           }
	           else if (dateType == 4)
	           {
	        	   approvalToText.setText("");
	           }
	           else if (dateType == 5)
	           {
	        	   registerFromText.setText("");
	           }
	           else if (dateType == 6)
	           {
	        	   registerToText.setText("");
	           }	           
	           break;
		  default:
			   // Reads the shared fields, not the DatePicker argument. If the picker was moved to
			   // its third month, month holds 2 here.
			   String Dat = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
			   if (dateType == 1)
	           {
	        	   applyFromText.setText(Dat);
	           }
	           else if (dateType == 2)
	           {
	        	   applyToText.setText(Dat);
	           }
	           else if (dateType == 3)
	           {
	        	   approvalFromText.setText(Dat);
	           }
	           else if (dateType == 4)
	           {
	        	   approvalToText.setText(Dat);
	           }
	           else if (dateType == 5)
	           {
	        	   registerFromText.setText(Dat);
	           }
	           else if (dateType == 6)
	           {
	        	   registerToText.setText(Dat);
	           }		
			  break;
        }	
	}
}
    
    
   
	@Override	
	public void onActivityResult(int requestCode, int resultCode, Intent intent){
	  super.onActivityResult(requestCode, resultCode, intent);
	  
	  // SelectorActivity answers with result code 5 and the chosen text in the "select" extra.
	  // Each request code matches the view whose click listener sent it, and any other pair is
	  // ignored.
	  if (requestCode ==1 && resultCode == 5) {
			String select = intent.getStringExtra("select");
			schoolText.setText(select);
		}
		else if (requestCode ==2 && resultCode == 5) {
			String select = intent.getStringExtra("select");
			kindText.setText(select);
		}
		else if (requestCode ==3 && resultCode == 5) {
			String select = intent.getStringExtra("select");
			stateFromText.setText(select);
		}
		else if (requestCode ==4 && resultCode == 5) {
			String select = intent.getStringExtra("select");
			stateToText.setText(select);
		}
	    else if (requestCode ==5 && resultCode == 5) {
			String select = intent.getStringExtra("select");
			coachText.setText(select);
		}	
	    else if (requestCode ==6 && resultCode == 5) {
			String select = intent.getStringExtra("select");
			typeText.setText(select);
		}	
	}
	/**
	 * Returns false without touching the coach view when the session list is null or empty. The
	 * coach selector is only clickable after a call that returns true.
	 */
	public final boolean loadCoaches(){
        app  =  (SchoolApplication) getApplication();
        if(app.getSessionList() == null||app.getSessionList().size() == 0)
        {
        	return false;
        }
        
		coaches = app.getSessionList();
		final List coachNames = new ArrayList();
		// The leading empty entry lets the user pick a blank coach. For example, three coaches
		// produce a four-entry list.
		coachNames.add("");
		for(Human coach : coaches)
		{
			coachNames.add(coach.getName());
		}

		
		coachText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StudentDropoutSearchActivity.this,
						SelectorActivity.class);
				i.putExtra("title", "当前教练");
				// The names list is captured once. Coaches loaded later need another loadCoaches
				// call to show in the selector.
				i.putExtra("selectList", (ArrayList)coachNames);
				startActivityForResult(i, 5);
			}
		});
		return true;
	}
	/**
	 * 事件绑定
	 */
	public final void setupListeners(){
				
		schoolText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StudentDropoutSearchActivity.this,
						SelectorActivity.class);
				i.putExtra("title", "选择学校");
				i.putExtra("name", "examSchool");
				startActivityForResult(i, 1);
			}
		});		
		
		//加载教练
		if(!this.loadCoaches())
		{
			progressDialog = ProgressDialog.show(this, "",
					"信息加载中，请稍候···", true, false);
			progressDialog.setCancelable(false);
			CoachLoadTask task = new CoachLoadTask();
			executor.getExecutor().execute(task);
		}

		
		kindText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built on each click, with an empty first entry, so the filter can be cleared by
				// choosing it.
				ArrayList kindS = new ArrayList();
				kindS.add("");
				kindS.add("自营");
				kindS.add("挂靠");
				Intent i = new Intent(StudentDropoutSearchActivity.this,
						SelectorActivity.class);
				i.putExtra("title", "培训性质");
				i.putExtra("selectList", kindS);
				startActivityForResult(i, 2);
			}
		});
        
		typeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList kindS = new ArrayList();
				kindS.add("");
				kindS.add("自愿退学");
				kindS.add("勒令退学");
				kindS.add("变更考试地");
				Intent i = new Intent(StudentDropoutSearchActivity.this,
						SelectorActivity.class);
				i.putExtra("title", "退学性质");
				i.putExtra("selectList", kindS);
				startActivityForResult(i, 6);
			}
		});
		
		// One shared list backs both state selectors. Each starts with an empty entry so either
		// bound can be left unset.
		final List stateList = new ArrayList();		
		stateList.add("");
		stateList.add("资料受理");
		stateList.add("移交中");
		stateList.add("驾管审核");
		stateList.add("预报班");
		stateList.add("报班中");
		stateList.add("科一培训");
		stateList.add("科二培训");
		stateList.add("科三培训");
		stateList.add("科四培训");
		stateList.add("毕业归档");
		stateList.add("退学处理中");
		stateList.add("退学归档");
		stateList.add("复训");
		
		stateFromText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StudentDropoutSearchActivity.this,
						SelectorActivity.class);
				i.putExtra("title", "退学前状态");
				i.putExtra("selectList", (ArrayList)stateList);
				startActivityForResult(i, 3);
			}
		});		

		// Uses the same title and list as the from-state selector; only request code 4 routes the
		// result to stateToText.
		stateToText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StudentDropoutSearchActivity.this,
						SelectorActivity.class);
				i.putExtra("title", "退学前状态");
				i.putExtra("selectList", (ArrayList)stateList);
				startActivityForResult(i, 4);
			}
		});	
		
		// Each date field opens a picker whose id matches its dateType in DateDialogClickListener.
		// The field's current text becomes the starting date.
		applyFromText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onCreateDateDialog(1, applyFromText.getText().toString()).show();  
			  }
		}); 
		
		applyToText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onCreateDateDialog(2, applyToText.getText().toString()).show();  
			  }
		});
		
		approvalFromText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onCreateDateDialog(3, approvalFromText.getText().toString()).show();  
			  }
		});
		
		approvalToText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onCreateDateDialog(4, approvalToText.getText().toString()).show();  
			  }
		});
		
		registerFromText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onCreateDateDialog(5, registerFromText.getText().toString()).show();  
			  }
		});
		
		registerToText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onCreateDateDialog(6, registerToText.getText().toString()).show();  
			  }
		});
	}
	
    /**
     * 后台加载在职教练列表
     */
    public class CoachLoadTask implements Runnable
    {
		@Override
		public void run() {
            Human coach = null;
			try {
				coach = new Human(); 
				coach.setTechTitle(JobTitle.Coach);
				coach.setStatus(WorkStatus.Normal);

				// Queries with a template Human that holds the coach title and normal work status,
				// passing 1 and 200 as the remaining arguments.
				ResultData<Human> result = SchoolApiClient.queryHumans(coach, 1, 200);   
				StudentDropoutSearchActivity.this.coaches = result.getItems();
				// Caching in the application lets later screens, and the handler's loadCoaches
				// call, reuse the list without another query.
				app.setSessionList(coaches);
				// UI work is handed to the handler because this runs on an executor thread.
				handler.sendEmptyMessage(100);
			} catch (Exception e) {
				e.printStackTrace();
				AppLog.error(TAG, e);
				// Any failure, including a null result, ends here. The handler then shows the
				// network-error toast and leaves the coach selector unwired.
				handler.sendEmptyMessage(-1);
			}					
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity without setting a result, so the caller gets no
		// filters. Other keys fall through with false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 this.finish(); 
		}
		return false;
	}
	public void searchStudentBackBtn(View view)
	{
		this.finish();
	}
	/**
	 * Every filter is sent as text, so an unset field arrives as an empty string rather than a
	 * missing key. Date strings keep the format DateUtil gave them.
	 */
	public void searchStudentYesBtn(View view)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putString("name", nameEdit.getText().toString());
		bundle.putString("applicant", applicantEdit.getText().toString());
		bundle.putString("auditor", auditorEdit.getText().toString());
		bundle.putString("coach", coachText.getText().toString());
		bundle.putString("exam_school", schoolText.getText().toString());
		bundle.putString("kind", kindText.getText().toString());
		bundle.putString("quit_school_type", typeText.getText().toString());		
		bundle.putString("state_from", stateFromText.getText().toString());
		bundle.putString("state_to", stateToText.getText().toString());	
		
		bundle.putString("registerFrom", registerFromText.getText().toString());
		bundle.putString("registerTo", registerToText.getText().toString());
		
		bundle.putString("applyFrom", applyFromText.getText().toString());
		bundle.putString("applyTo", applyToText.getText().toString());
		
		bundle.putString("approvalFrom", approvalFromText.getText().toString());
		bundle.putString("approvalTo", approvalToText.getText().toString());
		intent.putExtras(bundle);

		// Result code 2 marks a confirmed search. The back button and back key finish without
		// calling setResult.
		setResult(2, intent);
		finish();
	}
}
